/*
 * Names a font by id alone; parcelling writes and reads just that string.
 */
package ly.img.android.pesdk.backend.model.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A font, known by its id.
 */
public class FontAsset implements Parcelable {
    public static final Parcelable.Creator<FontAsset> CREATOR = new Creator<FontAsset>() {
        @Override
        public FontAsset createFromParcel(Parcel source) {
            // The id is the only field, so the string written by writeToParcel is all there is to
            // read.
            return new FontAsset(source.readString());
        }

        @Override
        public FontAsset[] newArray(int size) {
            return new FontAsset[size];
        }
    };

    private final String id;

    public FontAsset(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }
}
