/*
 * Fixes the sprite type name "textdesign" and narrows setOptions to
 * PESDKFileTextDesignSpriteOptions, returning this.
 */
package ly.img.android.serializer._3._0._0;

/**
 * A text design layer.
 * Written as {@code {"type": "textdesign", "options": {...}}}.
 */
public class PESDKFileTextDesignSprite extends PESDKFileSprite {
    public PESDKFileTextDesignSprite() {
        super("textdesign");
    }

    public PESDKFileTextDesignSprite setOptions(PESDKFileTextDesignSpriteOptions options) {
        this.options = options;
        return this;
    }
}
