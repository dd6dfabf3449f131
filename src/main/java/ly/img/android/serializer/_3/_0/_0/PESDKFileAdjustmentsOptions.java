/*
 * Carries the eleven image adjustment values as float fields, each with a getter that Jackson
 * reads and a setter that returns this. Because the fields are primitives, NON_NULL has no effect
 * here, and every value is always written, including those never set.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Options of a {@link PESDKFileAdjustmentsOperation}: one value for each colour adjustment.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PESDKFileAdjustmentsOptions {
    /**
     * Each field starts at 0.0f. There is no flag for "unset", so a reader of the JSON cannot tell
     * an untouched value from one set to 0.
     */
    private float brightness;
    private float saturation;
    private float contrast;
    private float gamma;
    private float clarity;
    private float exposure;
    private float shadows;
    private float highlights;
    private float whites;
    private float blacks;
    private float temperature;

    public float getBrightness() {
        return brightness;
    }

    /**
     * For example, new PESDKFileAdjustmentsOptions().setBrightness(0.2f).setContrast(0.1f) leaves
     * the other nine values at 0 and still writes all eleven.
     */
    public PESDKFileAdjustmentsOptions setBrightness(float brightness) {
        this.brightness = brightness;
        return this;
    }

    public float getSaturation() {
        return saturation;
    }

    public PESDKFileAdjustmentsOptions setSaturation(float saturation) {
        this.saturation = saturation;
        return this;
    }

    public float getContrast() {
        return contrast;
    }

    public PESDKFileAdjustmentsOptions setContrast(float contrast) {
        this.contrast = contrast;
        return this;
    }

    public float getGamma() {
        return gamma;
    }

    public PESDKFileAdjustmentsOptions setGamma(float gamma) {
        this.gamma = gamma;
        return this;
    }

    public float getClarity() {
        return clarity;
    }

    public PESDKFileAdjustmentsOptions setClarity(float clarity) {
        this.clarity = clarity;
        return this;
    }

    public float getExposure() {
        return exposure;
    }

    public PESDKFileAdjustmentsOptions setExposure(float exposure) {
        this.exposure = exposure;
        return this;
    }

    public float getShadows() {
        return shadows;
    }

    public PESDKFileAdjustmentsOptions setShadows(float shadows) {
        this.shadows = shadows;
        return this;
    }

    public float getHighlights() {
        return highlights;
    }

    public PESDKFileAdjustmentsOptions setHighlights(float highlights) {
        this.highlights = highlights;
        return this;
    }

    public float getWhites() {
        return whites;
    }

    public PESDKFileAdjustmentsOptions setWhites(float whites) {
        this.whites = whites;
        return this;
    }

    public float getBlacks() {
        return blacks;
    }

    public PESDKFileAdjustmentsOptions setBlacks(float blacks) {
        this.blacks = blacks;
        return this;
    }

    public float getTemperature() {
        return temperature;
    }

    public PESDKFileAdjustmentsOptions setTemperature(float temperature) {
        this.temperature = temperature;
        return this;
    }
}
