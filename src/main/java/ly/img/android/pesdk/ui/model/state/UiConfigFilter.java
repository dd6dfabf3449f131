/*
 * Holds the filter tool's list of filter assets as editor settings that can travel in a Parcel.
 * The Parcel constructor must read the base fields and then the list in the order writeToParcel
 * writes them, or the list is read from the wrong bytes.
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.config.FilterAsset;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.utils.ItemList;

/**
 * Configuration of the filter tool: the filters it offers.
 */
public class UiConfigFilter extends Settings<UiConfigFilter.FilterEvent> implements Parcelable {
    public static final Parcelable.Creator<UiConfigFilter> CREATOR = new Creator<UiConfigFilter>() {
        @Override
        public UiConfigFilter createFromParcel(Parcel source) {
            return new UiConfigFilter(source);
        }

        @Override
        public UiConfigFilter[] newArray(int size) {
            return new UiConfigFilter[size];
        }
    };
    /**
     * Starts empty, so a config made with the no-argument constructor holds no filters until
     * setFilterList is called.
     */
    private ItemList<FilterAsset> filterList = new ItemList<FilterAsset>();

    public UiConfigFilter() {
        super(FilterEvent.class);
    }

    protected UiConfigFilter(Parcel in) {
        super(in);
        filterList = ItemList.readFromParcel(in, FilterAsset.class.getClassLoader());
    }

    /**
     * @return the filters of the filter tool.
     */
    public ItemList<FilterAsset> getFilterList() {
        return filterList;
    }

    /**
     * Sets the filters of the filter tool.
     */
    public void setFilterList(ItemList<FilterAsset> filterList) {
        // Only swaps the reference: no event is raised here, and the caller's list itself is kept,
        // not copied.
        this.filterList = filterList;
    }

    @Override
    public boolean isChangeTracked() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.filterList);
    }

    enum FilterEvent {
        CONFIG_DIRTY
    }
}
