/*
 * Holds the list of overlay assets that the overlay tool offers, as a settings model that travels
 * in a Parcel. The Parcel constructor reads the base Settings data and then the list, in the order
 * writeToParcel writes them, so a new field must be added to both at the same position. Getter and
 * setter hand the same list instance back and forth without copying.
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.b.OverlayAsset;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.utils.ItemList;

/**
 * Configuration of the overlay tool: the overlays it offers.
 */
public class UiConfigOverlay extends Settings<UiConfigOverlay.OverlayEvent> implements Parcelable {
    public static final Parcelable.Creator<UiConfigOverlay> CREATOR = new Creator<UiConfigOverlay>() {
        @Override
        public UiConfigOverlay createFromParcel(Parcel source) {
            return new UiConfigOverlay(source);
        }

        @Override
        public UiConfigOverlay[] newArray(int size) {
            return new UiConfigOverlay[size];
        }
    };
    private ItemList<OverlayAsset> overlayList = new ItemList<OverlayAsset>();

    public UiConfigOverlay() {
        super(OverlayEvent.class);
    }

    protected UiConfigOverlay(Parcel in) {
        super(in);
        // Pairs with dest.writeList in writeToParcel; OverlayAsset's class loader lets the Parcel
        // rebuild each element.
        overlayList = ItemList.readFromParcel(in, OverlayAsset.class.getClassLoader());
    }

    /**
     * @return the overlays of the overlay tool.
     */
    public ItemList<OverlayAsset> getOverlayList() {
        return overlayList;
    }

    /**
     * Sets the overlays of the overlay tool.
     */
    public void setOverlayList(ItemList<OverlayAsset> overlayList) {
        // The caller's list becomes the live one, so edits the caller makes afterwards also change
        // this configuration.
        this.overlayList = overlayList;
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
        dest.writeList(this.overlayList);
    }

    enum OverlayEvent {
        CONFIG_DIRTY
    }
}
