/*
 * Base for colour entries: a title resource plus a ColorValue, written to a Parcel as two ints. It
 * has no CREATOR of its own; each subclass reads the two ints back in the order written.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.config.ColorValue;
import ly.img.android.pesdk.ui.model.data.TitledItem;

/**
 * A colour that a tool offers.
 */
public abstract class ColorItem extends TitledItem implements Parcelable {
    private final ColorValue color;

    public ColorItem(int titleRes, ColorValue color) {
        super(titleRes);
        this.color = color;
    }

    public ColorValue getColor() {
        return color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the title and the colour, which each subclass's CREATOR reads in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getTitleRes());
        // Only the colour's int value is written, so subclasses rebuild it with new
        // ColorValue(int).
        dest.writeInt(color.getValue());
    }
}
