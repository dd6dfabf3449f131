/*
 * Fixes the sprite type name "text" and narrows setOptions to PESDKFileTextSpriteOptions,
 * returning this.
 */
package ly.img.android.serializer._3._0._0;

/**
 * A text layer.
 * Written as {@code {"type": "text", "options": {...}}}.
 */
public class PESDKFileTextSprite extends PESDKFileSprite {
    public PESDKFileTextSprite() {
        super("text");
    }

    public PESDKFileTextSprite setOptions(PESDKFileTextSpriteOptions options) {
        this.options = options;
        return this;
    }
}
