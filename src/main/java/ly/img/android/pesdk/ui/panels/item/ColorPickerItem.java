/*
 * A colour entry whose type alone marks it as the picker entry. It is parcelled through
 * ColorItem's two ints, title first and then colour.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.config.ColorValue;

/**
 * The entry of a colour list that opens a colour picker; its colour is the last one picked.
 */
public class ColorPickerItem extends ColorItem {
    public static final Parcelable.Creator<ColorPickerItem> CREATOR = new Creator<ColorPickerItem>() {
        @Override
        public ColorPickerItem createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the title is read before the colour,
            // matching ColorItem.writeToParcel.
            return new ColorPickerItem(source.readInt(), new ColorValue(source.readInt()));
        }

        @Override
        public ColorPickerItem[] newArray(int size) {
            return new ColorPickerItem[size];
        }
    };

    public ColorPickerItem(int titleRes, ColorValue color) {
        super(titleRes, color);
    }
}
