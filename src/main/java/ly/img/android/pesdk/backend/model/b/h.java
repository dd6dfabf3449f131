package ly.img.android.pesdk.backend.model.b;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * An overlay, known by its id; {@link #a} stands for no overlay. An overlay of a pack also has its
 * image; it is parcelled with that image's resource id.
 */
public class h implements Parcelable {
    public static final h a = new h("imgly_overlay_none");
    public static final Parcelable.Creator<h> CREATOR = new Creator<h>() {
        @Override
        public h createFromParcel(Parcel source) {
            String id = source.readString();
            int imageResourceId = source.readInt();
            return new h(id, imageResourceId != 0 ? ImageSource.create(imageResourceId) : null);
        }

        @Override
        public h[] newArray(int size) {
            return new h[size];
        }
    };

    private final String id;
    private final ImageSource image;

    public h(String id) {
        this(id, null);
    }

    /**
     * @param image the overlay's image, null for none
     */
    public h(String id, ImageSource image) {
        this.id = id;
        this.image = image;
    }

    public String l() {
        return id;
    }

    public ImageSource getImage() {
        return image;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof h && id.equals(((h) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(image != null ? image.getResourceId() : 0);
    }
}
