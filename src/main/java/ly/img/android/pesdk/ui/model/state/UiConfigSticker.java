/*
 * Holds the sticker packs that the sticker tool offers: an ordered list of item lists, one per
 * pack. writeToParcel writes the base Settings data, then the number of packs, then each pack as
 * its own list. The Parcel constructor reads them back in exactly that order. setStickerLists
 * replaces the whole list of packs, while the getter hands out the live list.
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import ly.img.android.pesdk.backend.model.config.StickerConfig;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.utils.ItemList;
import ly.img.android.pesdk.utils.DataList;

/**
 * Configuration of the sticker tool: the sticker packs it offers, each a list of stickers.
 */
public class UiConfigSticker extends Settings<UiConfigSticker.StickerEvent> implements Parcelable {
    public static final Parcelable.Creator<UiConfigSticker> CREATOR = new Creator<UiConfigSticker>() {
        @Override
        public UiConfigSticker createFromParcel(Parcel source) {
            return new UiConfigSticker(source);
        }

        @Override
        public UiConfigSticker[] newArray(int size) {
            return new UiConfigSticker[size];
        }
    };
    private DataList<ItemList<StickerConfig>> stickerLists = new DataList<ItemList<StickerConfig>>();

    public UiConfigSticker() {
        super(StickerEvent.class);
    }

    /**
     * Reads the packs in the order writeToParcel wrote them: their count, then each pack.
     */
    protected UiConfigSticker(Parcel in) {
        super(in);
        // By now super(in) has returned and the field initializer has run, so the packs are
        // appended to an empty list; a count of 0 leaves the tool with no packs.
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            // Each pack is read as one writeList block, in the order written, so pack order
            // survives the trip.
            stickerLists.add(ItemList.<StickerConfig>readFromParcel(in, StickerConfig.class.getClassLoader()));
        }
    }

    /**
     * @return the sticker packs of the sticker tool, in the order they were set.
     */
    public DataList<ItemList<StickerConfig>> getStickerLists() {
        return stickerLists;
    }

    /**
     * Sets the sticker packs of the sticker tool, replacing the ones set before.
     */
    @SafeVarargs
    public final void setStickerLists(ItemList<StickerConfig>... stickerLists) {
        // A new list is built instead of clearing the old one, so a list obtained earlier from
        // getStickerLists keeps the old packs.
        this.stickerLists = new DataList<ItemList<StickerConfig>>();
        // Called with no arguments, this leaves the tool with no packs.
        this.stickerLists.addAll(Arrays.asList(stickerLists));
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
        // The count goes first so the Parcel constructor knows how many writeList blocks follow.
        dest.writeInt(this.stickerLists.size());
        for (ItemList<StickerConfig> stickerList : this.stickerLists) {
            dest.writeList(stickerList);
        }
    }

    enum StickerEvent {
        CONFIG_DIRTY
    }
}
