/*
 * Ties the type name "radial" to PESDKFileRadialFocusOptions through setOptions, which returns
 * this.
 */
package ly.img.android.serializer._3._0._0;

/**
 * A radial focus.
 * Written as {@code {"type": "radial", "options": {...}}}.
 */
public class PESDKFileRadialFocus extends PESDKFileFocusOptions {
    public PESDKFileRadialFocus() {
        super("radial");
    }

    public PESDKFileRadialFocus setOptions(PESDKFileRadialFocusOptions options) {
        this.options = options;
        return this;
    }
}
