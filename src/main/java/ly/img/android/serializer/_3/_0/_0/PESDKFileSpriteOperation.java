/*
 * Fixes the operation type name "sprite" and narrows setOptions to PESDKFileSpriteOptions,
 * returning this for chaining.
 */
package ly.img.android.serializer._3._0._0;

/**
 * The layers (stickers, texts, brush, frame, overlay) on top of the image.
 * Written as {@code {"type": "sprite", "options": {...}}}.
 */
public class PESDKFileSpriteOperation extends PESDKFileOperation {
    public PESDKFileSpriteOperation() {
        super("sprite");
    }

    public PESDKFileSpriteOperation setOptions(PESDKFileSpriteOptions options) {
        this.options = options;
        return this;
    }
}
