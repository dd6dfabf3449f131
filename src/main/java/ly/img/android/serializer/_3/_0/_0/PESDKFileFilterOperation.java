/*
 * Tags the operation as type filter through the base constructor and keeps its options in the
 * inherited options field.
 */
package ly.img.android.serializer._3._0._0;

/**
 * The colour filter applied to the image.
 * Written as {@code {"type": "filter", "options": {...}}}.
 */
public class PESDKFileFilterOperation extends PESDKFileOperation {
    public PESDKFileFilterOperation() {
        super("filter");
    }

    public PESDKFileFilterOperation setOptions(PESDKFileFilterOptions options) {
        this.options = options;
        return this;
    }
}
