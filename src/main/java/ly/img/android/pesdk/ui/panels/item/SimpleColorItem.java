/*
 * A colour entry with a fixed colour, parcelled through ColorItem's title and colour ints.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.config.ColorValue;

/**
 * A fixed colour of a colour list.
 */
public class SimpleColorItem extends ColorItem {
    public static final Parcelable.Creator<SimpleColorItem> CREATOR = new Creator<SimpleColorItem>() {
        @Override
        public SimpleColorItem createFromParcel(Parcel source) {
            // The two reads run in argument order, title and then colour value, the order
            // ColorItem writes them.
            return new SimpleColorItem(source.readInt(), new ColorValue(source.readInt()));
        }

        @Override
        public SimpleColorItem[] newArray(int size) {
            return new SimpleColorItem[size];
        }
    };

    public SimpleColorItem(int titleRes, ColorValue color) {
        super(titleRes, color);
    }
}
