/*
 * Holds everything written for one sticker layer: what it shows, how it is tinted, sized, placed,
 * turned, flipped and faded, and its adjustments. Every setter returns this so a sticker can be
 * built in one chain.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Options of a {@link PESDKFileStickerSprite}.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PESDKFileStickerSpriteOptions {
    private String identifier;
    /**
     * Stored as a PESDKFileSuperColor, so it is written as an object with an rgba member and not
     * as a bare colour. It is omitted while null.
     */
    private PESDKFileSuperColor tintColor;
    private PESDKFileDimensions dimensions;
    /**
     * A PESDKFileVector, whose coordinates are relative to the cropped image in 0..1.
     */
    private PESDKFileVector position;
    /**
     * The primitives from here on (rotation, both flips, alpha) are always written. For example, a
     * sticker built with only setIdentifier still writes rotation 0.0, both flips false and alpha
     * 0.0.
     */
    private double rotation;
    private boolean flipHorizontally;
    private boolean flipVertically;
    private double alpha;
    /**
     * Like identifier, tintColor, dimensions and position, this reference is omitted from the
     * output while null.
     */
    private PESDKFileAdjustments adjustments;

    public String getIdentifier() {
        return identifier;
    }

    public PESDKFileStickerSpriteOptions setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public PESDKFileSuperColor getTintColor() {
        return tintColor;
    }

    public PESDKFileStickerSpriteOptions setTintColor(PESDKFileSuperColor tintColor) {
        this.tintColor = tintColor;
        return this;
    }

    public PESDKFileDimensions getDimensions() {
        return dimensions;
    }

    public PESDKFileStickerSpriteOptions setDimensions(PESDKFileDimensions dimensions) {
        this.dimensions = dimensions;
        return this;
    }

    public PESDKFileVector getPosition() {
        return position;
    }

    public PESDKFileStickerSpriteOptions setPosition(PESDKFileVector position) {
        this.position = position;
        return this;
    }

    public double getRotation() {
        return rotation;
    }

    public PESDKFileStickerSpriteOptions setRotation(double rotation) {
        this.rotation = rotation;
        return this;
    }

    public boolean getFlipHorizontally() {
        return flipHorizontally;
    }

    public PESDKFileStickerSpriteOptions setFlipHorizontally(boolean flipHorizontally) {
        this.flipHorizontally = flipHorizontally;
        return this;
    }

    public boolean getFlipVertically() {
        return flipVertically;
    }

    public PESDKFileStickerSpriteOptions setFlipVertically(boolean flipVertically) {
        this.flipVertically = flipVertically;
        return this;
    }

    public double getAlpha() {
        return alpha;
    }

    public PESDKFileStickerSpriteOptions setAlpha(double alpha) {
        this.alpha = alpha;
        return this;
    }

    public PESDKFileAdjustments getAdjustments() {
        return adjustments;
    }

    public PESDKFileStickerSpriteOptions setAdjustments(PESDKFileAdjustments adjustments) {
        this.adjustments = adjustments;
        return this;
    }
}
