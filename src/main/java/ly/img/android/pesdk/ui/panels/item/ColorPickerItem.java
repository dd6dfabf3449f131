package ly.img.android.pesdk.ui.panels.item;

import ly.img.android.pesdk.backend.model.config.ColorValue;

/**
 * The entry of a colour list that opens a colour picker; its colour is the last one picked.
 */
public class ColorPickerItem extends ColorItem {

    public ColorPickerItem(int titleRes, ColorValue color) {
        super(titleRes, color);
    }
}
