package ly.img.android.pesdk.utils;

import java.util.ArrayList;

/**
 * A list of the editor's data items.
 */
public class DataList<T> extends ArrayList<T> {
}
