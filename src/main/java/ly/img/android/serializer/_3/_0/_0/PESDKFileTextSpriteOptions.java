/*
 * Holds everything written for one text layer: the text and font, its layout limits and alignment,
 * two colours, and its placement, rotation and flip. Alignment is an enum written under its
 * lower-case JSON name, and fromValue maps such a name back to the constant.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Options of a {@link PESDKFileTextSprite}.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PESDKFileTextSpriteOptions {
    /**
     * text, fontIdentifier, alignment, both colours and position are omitted while null. fontSize,
     * maxWidth, rotation and flipHorizontally are primitives and always written, as 0.0 or false
     * when unset.
     */
    private String text;
    private String fontIdentifier;
    private double fontSize;
    private double maxWidth;
    private Alignment alignment;
    /**
     * Both colours are PESDKFileSuperColor, so each is written as an object with an rgba member.
     * Leaving backgroundColor null drops the key from the output entirely.
     */
    private PESDKFileSuperColor color;
    private PESDKFileSuperColor backgroundColor;
    /**
     * Coordinates relative to the cropped image, in 0..1, as PESDKFileVector notes.
     */
    private PESDKFileVector position;
    private double rotation;
    private boolean flipHorizontally;

    /**
     * How the lines of the text are aligned, written under its JSON name.
     */
    public enum Alignment {
        /**
         * Each constant carries the exact string written to the file, so CENTER is written as
         * "center".
         */
        LEFT("left"),
        CENTER("center"),
        RIGHT("right");

        private final String value;

        Alignment(String value) {
            this.value = value;
        }

        @JsonValue
        public String getValue() {
            return value;
        }

        /**
         * @param value the JSON name, e.g. "center"
         * @return the alignment of that name
         * @throws IllegalArgumentException if no alignment has that name
         */
        public static Alignment fromValue(String value) {
            // Case-sensitive scan with equals over the three constants: fromValue("center")
            // returns CENTER, while fromValue("Center") reaches the throw. A null argument also
            // reaches it, because no constant's value is null.
            for (Alignment alignment : values()) {
                if (alignment.value.equals(value)) {
                    return alignment;
                }
            }
            throw new IllegalArgumentException("Unknown alignment: " + value);
        }
    }

    public String getText() {
        return text;
    }

    public PESDKFileTextSpriteOptions setText(String text) {
        this.text = text;
        return this;
    }

    public String getFontIdentifier() {
        return fontIdentifier;
    }

    public PESDKFileTextSpriteOptions setFontIdentifier(String fontIdentifier) {
        this.fontIdentifier = fontIdentifier;
        return this;
    }

    public double getFontSize() {
        return fontSize;
    }

    public PESDKFileTextSpriteOptions setFontSize(double fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public double getMaxWidth() {
        return maxWidth;
    }

    public PESDKFileTextSpriteOptions setMaxWidth(double maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public Alignment getAlignment() {
        return alignment;
    }

    public PESDKFileTextSpriteOptions setAlignment(Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public PESDKFileSuperColor getColor() {
        return color;
    }

    public PESDKFileTextSpriteOptions setColor(PESDKFileSuperColor color) {
        this.color = color;
        return this;
    }

    public PESDKFileSuperColor getBackgroundColor() {
        return backgroundColor;
    }

    public PESDKFileTextSpriteOptions setBackgroundColor(PESDKFileSuperColor backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public PESDKFileVector getPosition() {
        return position;
    }

    public PESDKFileTextSpriteOptions setPosition(PESDKFileVector position) {
        this.position = position;
        return this;
    }

    public double getRotation() {
        return rotation;
    }

    public PESDKFileTextSpriteOptions setRotation(double rotation) {
        this.rotation = rotation;
        return this;
    }

    public boolean getFlipHorizontally() {
        return flipHorizontally;
    }

    public PESDKFileTextSpriteOptions setFlipHorizontally(boolean flipHorizontally) {
        this.flipHorizontally = flipHorizontally;
        return this;
    }
}
