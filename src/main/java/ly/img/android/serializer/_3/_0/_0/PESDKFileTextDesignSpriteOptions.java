/*
 * Holds everything written for one text design layer: its identifier, text, seed, colour, padding,
 * placement, width and two flags. Every setter returns this for chaining.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Options of a {@link PESDKFileTextDesignSprite}.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PESDKFileTextDesignSpriteOptions {
    /**
     * identifier, text, color and position are references and are omitted while null. All other
     * fields are primitives and always written.
     */
    private String identifier;
    private String text;
    /**
     * A long, so it is written as a whole number and defaults to 0 when never set.
     */
    private long seed;
    /**
     * Written as an object with an rgba member, because it is a PESDKFileSuperColor.
     */
    private PESDKFileSuperColor color;
    private double padding;
    /**
     * Coordinates relative to the cropped image, 0..1, as PESDKFileVector notes.
     */
    private PESDKFileVector position;
    /**
     * Rotation and width default to 0.0, and both flags to false, when they are not set.
     */
    private double rotation;
    private double width;
    private boolean inverted;
    private boolean flipHorizontally;

    public String getIdentifier() {
        return identifier;
    }

    public PESDKFileTextDesignSpriteOptions setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public String getText() {
        return text;
    }

    public PESDKFileTextDesignSpriteOptions setText(String text) {
        this.text = text;
        return this;
    }

    public long getSeed() {
        return seed;
    }

    public PESDKFileTextDesignSpriteOptions setSeed(long seed) {
        this.seed = seed;
        return this;
    }

    public PESDKFileSuperColor getColor() {
        return color;
    }

    public PESDKFileTextDesignSpriteOptions setColor(PESDKFileSuperColor color) {
        this.color = color;
        return this;
    }

    public double getPadding() {
        return padding;
    }

    public PESDKFileTextDesignSpriteOptions setPadding(double padding) {
        this.padding = padding;
        return this;
    }

    public PESDKFileVector getPosition() {
        return position;
    }

    public PESDKFileTextDesignSpriteOptions setPosition(PESDKFileVector position) {
        this.position = position;
        return this;
    }

    public double getRotation() {
        return rotation;
    }

    public PESDKFileTextDesignSpriteOptions setRotation(double rotation) {
        this.rotation = rotation;
        return this;
    }

    public double getWidth() {
        return width;
    }

    public PESDKFileTextDesignSpriteOptions setWidth(double width) {
        this.width = width;
        return this;
    }

    public boolean getInverted() {
        return inverted;
    }

    public PESDKFileTextDesignSpriteOptions setInverted(boolean inverted) {
        this.inverted = inverted;
        return this;
    }

    public boolean getFlipHorizontally() {
        return flipHorizontally;
    }

    public PESDKFileTextDesignSpriteOptions setFlipHorizontally(boolean flipHorizontally) {
        this.flipHorizontally = flipHorizontally;
        return this;
    }
}
