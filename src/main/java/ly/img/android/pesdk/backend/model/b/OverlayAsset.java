/*
 * Describes an overlay by its id and an optional image, and carries it through a Parcel. Only the
 * id and the image's resource id are written, and reading rebuilds a resource-based ImageSource
 * from that id. Equality and hashing use the id alone.
 */
package ly.img.android.pesdk.backend.model.b;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * An overlay, known by its id; {@link #NONE} stands for no overlay. An overlay of a pack also has its
 * image; it is parcelled with that image's resource id.
 */
public class OverlayAsset implements Parcelable {
    public static final OverlayAsset NONE = new OverlayAsset("imgly_overlay_none");
    public static final Parcelable.Creator<OverlayAsset> CREATOR = new Creator<OverlayAsset>() {
        @Override
        public OverlayAsset createFromParcel(Parcel source) {
            String id = source.readString();
            int imageResourceId = source.readInt();
            // A written 0, from no image or from an image without a resource id, reads back as a
            // null image.
            return new OverlayAsset(id, imageResourceId != 0 ? ImageSource.create(imageResourceId) : null);
        }

        @Override
        public OverlayAsset[] newArray(int size) {
            return new OverlayAsset[size];
        }
    };

    private final String id;
    private final ImageSource image;

    public OverlayAsset(String id) {
        this(id, null);
    }

    /**
     * @param image the overlay's image, null for none
     */
    public OverlayAsset(String id, ImageSource image) {
        this.id = id;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public ImageSource getImage() {
        return image;
    }

    @Override
    public boolean equals(Object o) {
        // Only ids count, so NONE equals any asset with its id, whatever the image.
        return o instanceof OverlayAsset && id.equals(((OverlayAsset) o).id);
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
        // Written in the order createFromParcel reads: the id string, then the image's resource id
        // or 0.
        dest.writeString(id);
        dest.writeInt(image != null ? image.getResourceId() : 0);
    }
}
