/*
 * Holds the list of font assets that the text tool offers, as a settings model that travels in a
 * Parcel. Base Settings data comes first and the font list second, on both the write and the read
 * side, so the two methods must stay in step. The list is shared by reference through the getter
 * and setter.
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.utils.ItemList;

/**
 * Configuration of the text tool: the fonts it offers.
 */
public class UiConfigText extends Settings<UiConfigText.TextEvent> implements Parcelable {
    public static final Parcelable.Creator<UiConfigText> CREATOR = new Creator<UiConfigText>() {
        @Override
        public UiConfigText createFromParcel(Parcel source) {
            return new UiConfigText(source);
        }

        @Override
        public UiConfigText[] newArray(int size) {
            return new UiConfigText[size];
        }
    };
    private ItemList<FontAsset> fontList = new ItemList<FontAsset>();

    public UiConfigText() {
        super(TextEvent.class);
    }

    protected UiConfigText(Parcel in) {
        super(in);
        // Pairs with writeList in writeToParcel; FontAsset's class loader rebuilds each font
        // entry.
        fontList = ItemList.readFromParcel(in, FontAsset.class.getClassLoader());
    }

    /**
     * @return the fonts of the text tool.
     */
    public ItemList<FontAsset> getFontList() {
        return fontList;
    }

    /**
     * Sets the fonts of the text tool.
     */
    public void setFontList(ItemList<FontAsset> fontList) {
        this.fontList = fontList;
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
        // Written after the base data, the position the Parcel constructor reads it from.
        dest.writeList(this.fontList);
    }

    enum TextEvent {
        CONFIG_DIRTY
    }
}
