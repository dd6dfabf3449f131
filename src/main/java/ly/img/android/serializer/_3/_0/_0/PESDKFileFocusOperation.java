/*
 * Tags the operation as type focus through the base constructor and keeps the chosen focus kind as
 * its options.
 */
package ly.img.android.serializer._3._0._0;

/**
 * The focus (blur) of the image; its options say which kind.
 * Written as {@code {"type": "focus", "options": {...}}}.
 */
public class PESDKFileFocusOperation extends PESDKFileOperation {
    public PESDKFileFocusOperation() {
        super("focus");
    }

    public PESDKFileFocusOperation setOptions(PESDKFileFocusOptions options) {
        this.options = options;
        return this;
    }
}
