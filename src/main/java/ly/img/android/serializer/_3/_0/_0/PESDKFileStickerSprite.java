/*
 * Fixes the sprite type name "sticker" and narrows setOptions to PESDKFileStickerSpriteOptions,
 * returning this.
 */
package ly.img.android.serializer._3._0._0;

/**
 * An image sticker layer.
 * Written as {@code {"type": "sticker", "options": {...}}}.
 */
public class PESDKFileStickerSprite extends PESDKFileSprite {
    public PESDKFileStickerSprite() {
        super("sticker");
    }

    public PESDKFileStickerSprite setOptions(PESDKFileStickerSpriteOptions options) {
        this.options = options;
        return this;
    }
}
