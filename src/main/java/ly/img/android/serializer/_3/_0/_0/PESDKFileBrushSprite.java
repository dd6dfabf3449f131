/*
 * Marks the sprite as type brush through the base constructor and stores brush options in the
 * inherited options field, returning this.
 */
package ly.img.android.serializer._3._0._0;

/**
 * The brush strokes layer.
 * Written as {@code {"type": "brush", "options": {...}}}.
 */
public class PESDKFileBrushSprite extends PESDKFileSprite {
    public PESDKFileBrushSprite() {
        super("brush");
    }

    public PESDKFileBrushSprite setOptions(PESDKFileBrushOptions options) {
        this.options = options;
        return this;
    }
}
