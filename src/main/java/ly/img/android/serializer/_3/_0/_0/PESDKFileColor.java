/*
 * Holds a colour as four float channels for JSON; setColor is the one setter, and it splits a
 * packed ARGB int.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A colour as its four channels, each a float from 0 to 1.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PESDKFileColor {
    private float red;
    private float green;
    private float blue;
    private float alpha;

    /**
     * Takes the channels of an Android colour int.
     *
     * @param argb the colour as 0xAARRGGBB
     * @return this
     */
    public PESDKFileColor setColor(int argb) {
        // Each channel is shifted down to the low byte, masked to 0..255 and divided by 255. For
        // example, 0x80FF0000 gives alpha 128/255 ≈ 0.502, red 1, green 0 and blue 0.
        alpha = ((argb >>> 24) & 0xFF) / 255f;
        red = ((argb >> 16) & 0xFF) / 255f;
        green = ((argb >> 8) & 0xFF) / 255f;
        blue = (argb & 0xFF) / 255f;
        return this;
    }

    public float getRed() {
        return red;
    }

    public float getGreen() {
        return green;
    }

    public float getBlue() {
        return blue;
    }

    public float getAlpha() {
        return alpha;
    }
}
