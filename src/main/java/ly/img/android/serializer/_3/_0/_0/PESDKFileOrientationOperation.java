/*
 * Fixes the type name "orientation" and narrows setOptions to PESDKFileOrientationOptions,
 * returning this so createOperation can follow in the same chain.
 */
package ly.img.android.serializer._3._0._0;

/**
 * The 90 degree orientation and horizontal flip of the image.
 * Written as {@code {"type": "orientation", "options": {...}}}.
 */
public class PESDKFileOrientationOperation extends PESDKFileOperation {
    public PESDKFileOrientationOperation() {
        super("orientation");
    }

    public PESDKFileOrientationOperation setOptions(PESDKFileOrientationOptions options) {
        this.options = options;
        return this;
    }
}
