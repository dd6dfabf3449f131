/*
 * Holds a sticker's brightness, contrast and saturation as chained setters over plain doubles.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * The colour adjustments of a single sticker.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PESDKFileAdjustments {
    /**
     * Primitive doubles are never null, so NON_NULL never drops them, and a value that was never
     * set is written as 0.0.
     */
    private double brightness;
    private double contrast;
    private double saturation;

    public double getBrightness() {
        return brightness;
    }

    public PESDKFileAdjustments setBrightness(double brightness) {
        this.brightness = brightness;
        return this;
    }

    public double getContrast() {
        return contrast;
    }

    public PESDKFileAdjustments setContrast(double contrast) {
        this.contrast = contrast;
        return this;
    }

    public double getSaturation() {
        return saturation;
    }

    public PESDKFileAdjustments setSaturation(double saturation) {
        this.saturation = saturation;
        return this;
    }
}
