/*
 * Names a filter and optionally carries its lookup-table image; across a parcel the image travels
 * only as its resource id, and the creator turns that id back into an ImageSource.
 */
package ly.img.android.pesdk.backend.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * A filter, known by its id; "imgly_filter_none" is no filter. A filter of a pack also has its
 * colour lookup table (LUT) image; it is parcelled with that image's resource id.
 */
public class FilterAsset implements Parcelable {
    public static final Parcelable.Creator<FilterAsset> CREATOR = new Creator<FilterAsset>() {
        @Override
        public FilterAsset createFromParcel(Parcel source) {
            String id = source.readString();
            int lutResourceId = source.readInt();
            // A resource id of 0 is the marker writeToParcel uses for no lookup table, so it is
            // read back as null.
            return new FilterAsset(id, lutResourceId != 0 ? ImageSource.create(lutResourceId) : null);
        }

        @Override
        public FilterAsset[] newArray(int size) {
            return new FilterAsset[size];
        }
    };

    private final String id;
    private final ImageSource lut;

    public FilterAsset(String id) {
        // A filter made this way has no lookup table.
        this(id, null);
    }

    /**
     * @param lut the filter's colour lookup table image, null for none
     */
    public FilterAsset(String id, ImageSource lut) {
        this.id = id;
        this.lut = lut;
    }

    public String getId() {
        return id;
    }

    public ImageSource getLut() {
        return lut;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // Only the resource id is written, with 0 standing for no lookup table.
        dest.writeInt(lut != null ? lut.getResourceId() : 0);
    }
}
