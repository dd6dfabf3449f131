/*
 * Holds an overlay layer's identifier, blend mode and intensity. The blend mode is an enum that
 * Jackson writes under its camel-case JSON name, and fromValue maps such a name back to its
 * constant.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Options of a {@link PESDKFileOverlaySprite}: the overlay's identifier, blend mode and intensity.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PESDKFileOverlaySpriteOptions {
    private String identifier;
    private BlendMode blendMode;
    /**
     * Always written, as 0.0 when never set, while identifier and blendMode are omitted as long as
     * they are null.
     */
    private double intensity;

    /**
     * How the overlay is blended onto the image, written under its JSON name.
     */
    public enum BlendMode {
        /**
         * Each constant carries the exact string written to the file, so HARD_LIGHT is written as
         * "hardLight" and not as its constant name.
         */
        NORMAL("normal"),
        OVERLAY("overlay"),
        HARD_LIGHT("hardLight"),
        SOFT_LIGHT("softLight"),
        MULTIPLY("multiply"),
        DARKEN("darken"),
        LIGHTEN("lighten"),
        SCREEN("screen"),
        COLOR_BURN("colorBurn");

        private final String value;

        BlendMode(String value) {
            this.value = value;
        }

        @JsonValue
        public String getValue() {
            return value;
        }

        /**
         * @param value the JSON name, e.g. "hardLight"
         * @return the blend mode of that name
         * @throws IllegalArgumentException if no blend mode has that name
         */
        public static BlendMode fromValue(String value) {
            // Linear scan over all nine constants using equals, so the match is case-sensitive:
            // "hardLight" gives HARD_LIGHT, but "hardlight" or "HARD_LIGHT" falls through to the
            // throw.
            for (BlendMode mode : values()) {
                // mode.value is never null, so a null argument matches no constant and ends in the
                // IllegalArgumentException below, not a NullPointerException.
                if (mode.value.equals(value)) {
                    return mode;
                }
            }
            throw new IllegalArgumentException("Unknown blend mode: " + value);
        }
    }

    public String getIdentifier() {
        return identifier;
    }

    public PESDKFileOverlaySpriteOptions setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public BlendMode getBlendMode() {
        return blendMode;
    }

    public PESDKFileOverlaySpriteOptions setBlendMode(BlendMode blendMode) {
        this.blendMode = blendMode;
        return this;
    }

    public double getIntensity() {
        return intensity;
    }

    public PESDKFileOverlaySpriteOptions setIntensity(double intensity) {
        this.intensity = intensity;
        return this;
    }
}
