/*
 * Fixes the type name "transform" and narrows setOptions to PESDKFileTransformOptions, returning
 * this for chaining.
 */
package ly.img.android.serializer._3._0._0;

/**
 * The crop and fine rotation of the image.
 * Written as {@code {"type": "transform", "options": {...}}}.
 */
public class PESDKFileTransformOperation extends PESDKFileOperation {
    public PESDKFileTransformOperation() {
        super("transform");
    }

    public PESDKFileTransformOperation setOptions(PESDKFileTransformOptions options) {
        this.options = options;
        return this;
    }
}
