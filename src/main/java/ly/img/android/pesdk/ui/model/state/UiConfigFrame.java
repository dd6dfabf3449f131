/*
 * Holds the list of frame sources that the frame tool offers, as a settings model that can be
 * written to and rebuilt from a Parcel. The Parcel constructor reads the base Settings data first
 * and the list second, the same order writeToParcel uses, so the two must change together. The
 * getter returns the stored list itself, so edits through it change this configuration.
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.config.FrameSource;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.utils.ItemList;

/**
 * Configuration of the frame tool: the frames it offers.
 */
public class UiConfigFrame extends Settings<UiConfigFrame.FrameEvent> implements Parcelable {
    public static final Parcelable.Creator<UiConfigFrame> CREATOR = new Creator<UiConfigFrame>() {
        @Override
        public UiConfigFrame createFromParcel(Parcel source) {
            return new UiConfigFrame(source);
        }

        @Override
        public UiConfigFrame[] newArray(int size) {
            return new UiConfigFrame[size];
        }
    };
    private ItemList<FrameSource> frameList = new ItemList<FrameSource>();

    public UiConfigFrame() {
        super(FrameEvent.class);
    }

    protected UiConfigFrame(Parcel in) {
        super(in);
        // ItemList.readFromParcel pairs with the writeList call in writeToParcel; FrameSource's
        // class loader lets the Parcel rebuild each item.
        frameList = ItemList.readFromParcel(in, FrameSource.class.getClassLoader());
    }

    /**
     * @return the frames of the frame tool.
     */
    public ItemList<FrameSource> getFrameList() {
        return frameList;
    }

    /**
     * Sets the frames of the frame tool.
     */
    public void setFrameList(ItemList<FrameSource> frameList) {
        // The list is stored, not copied, so later edits by the caller show up here.
        this.frameList = frameList;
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
        dest.writeList(this.frameList);
    }

    enum FrameEvent {
        CONFIG_DIRTY
    }
}
