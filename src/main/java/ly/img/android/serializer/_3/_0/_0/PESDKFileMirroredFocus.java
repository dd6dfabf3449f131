/*
 * Ties the type name "mirrored" to its options class: setOptions accepts only
 * PESDKFileMirroredFocusOptions and returns this.
 */
package ly.img.android.serializer._3._0._0;

/**
 * A mirrored (tilt shift) focus.
 * Written as {@code {"type": "mirrored", "options": {...}}}.
 */
public class PESDKFileMirroredFocus extends PESDKFileFocusOptions {
    public PESDKFileMirroredFocus() {
        super("mirrored");
    }

    public PESDKFileMirroredFocus setOptions(PESDKFileMirroredFocusOptions options) {
        this.options = options;
        return this;
    }
}
