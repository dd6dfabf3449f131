/*
 * Tags the operation as type adjustments through the base constructor and stores the options in
 * the inherited options field; setOptions returns this for chaining.
 */
package ly.img.android.serializer._3._0._0;

/**
 * The colour adjustments of the image.
 * Written as {@code {"type": "adjustments", "options": {...}}}.
 */
public class PESDKFileAdjustmentsOperation extends PESDKFileOperation {
    public PESDKFileAdjustmentsOperation() {
        super("adjustments");
    }

    public PESDKFileAdjustmentsOperation setOptions(PESDKFileAdjustmentsOptions options) {
        this.options = options;
        return this;
    }
}
