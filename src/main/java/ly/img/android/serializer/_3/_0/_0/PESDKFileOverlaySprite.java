/*
 * Fixes the sprite type name "overlay" and narrows setOptions to PESDKFileOverlaySpriteOptions,
 * returning this for chaining.
 */
package ly.img.android.serializer._3._0._0;

/**
 * The overlay image blended onto the photo.
 * Written as {@code {"type": "overlay", "options": {...}}}.
 */
public class PESDKFileOverlaySprite extends PESDKFileSprite {
    public PESDKFileOverlaySprite() {
        super("overlay");
    }

    public PESDKFileOverlaySprite setOptions(PESDKFileOverlaySpriteOptions options) {
        this.options = options;
        return this;
    }
}
