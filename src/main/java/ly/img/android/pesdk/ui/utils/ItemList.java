/*
 * A DataList of a tool's items, with a reader for lists written by Parcel.writeList.
 */
package ly.img.android.pesdk.ui.utils;

import android.os.Parcel;

import ly.img.android.pesdk.utils.DataList;

/**
 * A list of the items that a tool offers.
 */
public class ItemList<T> extends DataList<T> {

    /**
     * Reads a list written with {@link Parcel#writeList(java.util.List)}.
     */
    public static <T> ItemList<T> readFromParcel(Parcel in, ClassLoader classLoader) {
        ItemList<T> list = new ItemList<>();
        // readList appends to the new, empty list, using the class loader to rebuild each element.
        in.readList(list, classLoader);
        return list;
    }

    public void addItem(T item) {
        add(item);
    }
}
