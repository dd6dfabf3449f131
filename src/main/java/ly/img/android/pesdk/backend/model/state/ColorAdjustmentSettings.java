/*
 * Holds eleven colour adjustment values for the image, each a float whose default leaves the image
 * unchanged. Only getters are public; the values come from the defaults or from a parcel.
 * writeToParcel and the parcel constructor walk the fields in one fixed order after the superclass
 * data.
 */
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * The colour adjustments of the image. Each is 0 when it leaves the image as it is, gamma 1.
 */
public class ColorAdjustmentSettings extends Settings<ColorAdjustmentSettings.Event> {
    public static final Parcelable.Creator<ColorAdjustmentSettings> CREATOR = new Creator<ColorAdjustmentSettings>() {
        @Override
        public ColorAdjustmentSettings createFromParcel(Parcel source) {
            return new ColorAdjustmentSettings(source);
        }

        @Override
        public ColorAdjustmentSettings[] newArray(int size) {
            return new ColorAdjustmentSettings[size];
        }
    };

    /**
     * Gamma is a multiplier, so its neutral value is 1 rather than 0 like the other adjustments.
     */
    private float gamma = 1f;
    private float saturation = 0f;
    private float brightness = 0f;
    private float contrast = 0f;
    private float whites = 0f;
    private float blacks = 0f;
    private float highlights = 0f;
    private float shadows = 0f;
    private float exposure = 0f;
    private float clarity = 0f;
    private float temperature = 0f;

    public ColorAdjustmentSettings() {
        super(Event.class);
    }

    protected ColorAdjustmentSettings(Parcel in) {
        super(in);
        // Parcel floats carry no names, so these reads must keep exactly the order of the writes
        // in writeToParcel; swapping two lines would swap those values on restore.
        gamma = in.readFloat();
        saturation = in.readFloat();
        brightness = in.readFloat();
        contrast = in.readFloat();
        whites = in.readFloat();
        blacks = in.readFloat();
        highlights = in.readFloat();
        shadows = in.readFloat();
        exposure = in.readFloat();
        clarity = in.readFloat();
        temperature = in.readFloat();
    }

    public float getGamma() {
        return gamma;
    }

    public float getSaturation() {
        return saturation;
    }

    public float getBrightness() {
        return brightness;
    }

    public float getContrast() {
        return contrast;
    }

    public float getWhites() {
        return whites;
    }

    public float getBlacks() {
        return blacks;
    }

    public float getHighlights() {
        return highlights;
    }

    public float getShadows() {
        return shadows;
    }

    public float getExposure() {
        return exposure;
    }

    public float getClarity() {
        return clarity;
    }

    public float getTemperature() {
        return temperature;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Same order as the parcel constructor; adding a field means adding it at the same place
        // in both.
        dest.writeFloat(gamma);
        dest.writeFloat(saturation);
        dest.writeFloat(brightness);
        dest.writeFloat(contrast);
        dest.writeFloat(whites);
        dest.writeFloat(blacks);
        dest.writeFloat(highlights);
        dest.writeFloat(shadows);
        dest.writeFloat(exposure);
        dest.writeFloat(clarity);
        dest.writeFloat(temperature);
    }

    public enum Event {
        STATE_REVERTED
    }
}
