package ly.img.android.pesdk.ui.panels.item;

import ly.img.android.pesdk.backend.model.config.ColorValue;
import ly.img.android.pesdk.ui.model.data.TitledItem;

/**
 * A colour that a tool offers.
 */
public abstract class ColorItem extends TitledItem {
    private final ColorValue color;

    public ColorItem(int titleRes, ColorValue color) {
        super(titleRes);
        this.color = color;
    }

    public ColorValue getColor() {
        return color;
    }
}
