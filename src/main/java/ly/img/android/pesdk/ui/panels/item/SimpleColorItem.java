package ly.img.android.pesdk.ui.panels.item;

import ly.img.android.pesdk.backend.model.config.ColorValue;

/**
 * A fixed colour of a colour list.
 */
public class SimpleColorItem extends ColorItem {

    public SimpleColorItem(int titleRes, ColorValue color) {
        super(titleRes, color);
    }
}
