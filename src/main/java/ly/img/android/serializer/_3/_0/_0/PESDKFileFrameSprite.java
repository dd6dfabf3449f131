/*
 * Marks the sprite as type frame through the base constructor and stores frame options in the
 * inherited options field, returning this.
 */
package ly.img.android.serializer._3._0._0;

/**
 * The frame around the image.
 * Written as {@code {"type": "frame", "options": {...}}}.
 */
public class PESDKFileFrameSprite extends PESDKFileSprite {
    public PESDKFileFrameSprite() {
        super("frame");
    }

    public PESDKFileFrameSprite setOptions(PESDKFileFrameSpriteOptions options) {
        this.options = options;
        return this;
    }
}
