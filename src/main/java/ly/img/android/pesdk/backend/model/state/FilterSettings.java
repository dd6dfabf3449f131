/*
 * Holds the chosen filter asset, or null for none, and its intensity. The filter is parcelled as
 * its id string after the superclass data and rebuilt from that id on restore.
 */
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.config.FilterAsset;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * The filter on the image and how strongly it applies.
 */
public class FilterSettings extends Settings<FilterSettings.Event> {
    public static final Parcelable.Creator<FilterSettings> CREATOR = new Creator<FilterSettings>() {
        @Override
        public FilterSettings createFromParcel(Parcel source) {
            return new FilterSettings(source);
        }

        @Override
        public FilterSettings[] newArray(int size) {
            return new FilterSettings[size];
        }
    };

    /**
     * null while no filter is chosen.
     */
    private FilterAsset filter = null;
    private float intensity = 1f;

    public FilterSettings() {
        super(Event.class);
    }

    protected FilterSettings(Parcel in) {
        super(in);
        String filterId = in.readString();
        // A null id was written when no filter was chosen, so restore keeps null rather than
        // making an asset with no id.
        filter = filterId != null ? new FilterAsset(filterId) : null;
        intensity = in.readFloat();
    }

    public FilterAsset getFilter() {
        return filter;
    }

    /**
     * @return from 0 (no effect) to 1 (full effect)
     */
    public float getIntensity() {
        return intensity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Only the id goes into the parcel; the asset is rebuilt from it by the parcel
        // constructor.
        dest.writeString(filter != null ? filter.getId() : null);
        dest.writeFloat(intensity);
    }

    public enum Event {
        STATE_REVERTED
    }
}
