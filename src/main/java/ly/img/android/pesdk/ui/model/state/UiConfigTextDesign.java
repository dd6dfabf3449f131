/*
 * Holds the text design tool's configuration: a list of selectable text designs, a list of text
 * colors, and lazily chosen defaults for the selected design id and text color. The no-arg
 * constructor fills both lists with built-in entries. When no value is set, getLayoutId and
 * getTextColor fall back to the first usable list entry and cache that choice in the field. The
 * object travels between Android components as a Parcelable: the Parcel constructor reads the base
 * Settings state and then its own fields, in exactly the order writeToParcel writes them.
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.ColorValue;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.utils.DataList;
import ly.img.android.pesdk.ui.utils.ItemList;
import ly.img.android.pesdk.ui.panels.item.TextDesignItem;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.panels.item.ColorPickerItem;
import ly.img.android.pesdk.ui.panels.item.SimpleColorItem;
import ly.img.android.pesdk.ui.text_design.R;

/**
 * Configuration of the text design tool: the available text designs and text colors.
 */
public class UiConfigTextDesign extends Settings<UiConfigTextDesign.TextDesignEvent> implements Parcelable {
    /**
     * Android Parcelable factory; createFromParcel delegates to the protected Parcel constructor,
     * so restored instances take their lists from the parcel instead of the built-in defaults of
     * the no-arg constructor.
     */
    public static final Parcelable.Creator<UiConfigTextDesign> CREATOR = new Creator<UiConfigTextDesign>() {
        @Override
        public UiConfigTextDesign createFromParcel(Parcel source) {
            return new UiConfigTextDesign(source);
        }

        @Override
        public UiConfigTextDesign[] newArray(int size) {
            return new UiConfigTextDesign[size];
        }
    };
    /**
     * Design entries in display order; the first entry is the fallback used by getLayoutId.
     */
    private ItemList<TextDesignItem> textDesignList = new ItemList<TextDesignItem>();
    /**
     * Color entries in display order; getTextColor falls back to the first entry that is not a
     * ColorPickerItem.
     */
    private DataList<ColorItem> textColorList = new DataList<ColorItem>();
    /**
     * Null means no color has been chosen yet; getTextColor then derives one and caches it here.
     */
    private Integer textColor = null;
    /**
     * Null means no design has been chosen yet; getLayoutId then takes the first design's id and
     * caches it here.
     */
    private String layoutId = null;

    public UiConfigTextDesign() {
        // Registers TextDesignEvent as the event type of the Settings base before the default
        // lists are filled.
        super(TextDesignEvent.class);

        // Each design pairs an id string, a display name resource and an icon; the id string is
        // what getLayoutId returns.
        textDesignList.addItem(new TextDesignItem("imgly_text_design_blocks", R.string.pesdk_textDesign_asset_blocks, ImageSource.create(R.drawable.imgly_icon_text_design_blocks)));
        textDesignList.addItem(new TextDesignItem("imgly_text_design_rotated", R.string.pesdk_textDesign_asset_rotated, ImageSource.create(R.drawable.imgly_icon_text_design_rotated)));
        textDesignList.addItem(new TextDesignItem("imgly_text_design_blocks_light", R.string.pesdk_textDesign_asset_blocksLight, ImageSource.create(R.drawable.imgly_icon_text_design_blocks_light)));
        textDesignList.addItem(new TextDesignItem("imgly_text_design_equal_width", R.string.pesdk_textDesign_asset_equalWidth, ImageSource.create(R.drawable.imgly_icon_text_design_equal_width)));
        textDesignList.addItem(new TextDesignItem("imgly_text_design_masked", R.string.pesdk_textDesign_asset_masked, ImageSource.create(R.drawable.imgly_icon_text_design_masked)));
        textDesignList.addItem(new TextDesignItem("imgly_text_design_celebrate", R.string.pesdk_textDesign_asset_celebrate, ImageSource.create(R.drawable.imgly_icon_text_design_celebrate)));
        textDesignList.addItem(new TextDesignItem("imgly_text_design_sunshine", R.string.pesdk_textDesign_asset_sunshine, ImageSource.create(R.drawable.imgly_icon_text_design_sunshine)));
        textDesignList.addItem(new TextDesignItem("imgly_text_design_masked_badge", R.string.pesdk_textDesign_asset_maskedBadge, ImageSource.create(R.drawable.imgly_icon_text_design_masked_badge)));
        textDesignList.addItem(new TextDesignItem("imgly_text_design_blocks_condensed", R.string.pesdk_textDesign_asset_blocksCondensed, ImageSource.create(R.drawable.imgly_icon_text_design_blocks_condensed)));
        textDesignList.addItem(new TextDesignItem("imgly_text_design_celebrate_simple", R.string.pesdk_textDesign_asset_celebrateSimple, ImageSource.create(R.drawable.imgly_icon_text_design_celebrate_simple)));
        textDesignList.addItem(new TextDesignItem("imgly_text_design_equal_width_fat", R.string.pesdk_textDesign_asset_equalWidthFat, ImageSource.create(R.drawable.imgly_icon_text_design_equal_width_fat)));
        textDesignList.addItem(new TextDesignItem("imgly_text_design_watercolor", R.string.pesdk_textDesign_asset_watercolor, ImageSource.create(R.drawable.imgly_icon_text_design_watercolor)));
        textDesignList.addItem(new TextDesignItem("imgly_text_design_particles", R.string.pesdk_textDesign_asset_particles, ImageSource.create(R.drawable.imgly_icon_text_design_particles)));
        textDesignList.addItem(new TextDesignItem("imgly_text_design_masked_speech_bubble", R.string.pesdk_textDesign_asset_maskedSpeechBubble, ImageSource.create(R.drawable.imgly_icon_text_design_masked_speech_bubble)));
        textDesignList.addItem(new TextDesignItem("imgly_text_design_masked_speech_bubble_comic", R.string.pesdk_textDesign_asset_maskedSpeechBubbleComic, ImageSource.create(R.drawable.imgly_icon_text_design_masked_speech_bubble_comic)));
        textDesignList.addItem(new TextDesignItem("imgly_text_design_multiline", R.string.pesdk_textDesign_asset_multiline, ImageSource.create(R.drawable.imgly_icon_text_design_multiline)));

        // Each color item pairs a display name resource with a ColorValue built from a packed
        // color int.
        textColorList.add(new SimpleColorItem(R.string.pesdk_common_title_whiteColor, new ColorValue(0xFFFFFFFF)));
        textColorList.add(new SimpleColorItem(R.string.pesdk_common_title_grayColor, new ColorValue(0xFF7d7d7d)));
        textColorList.add(new SimpleColorItem(R.string.pesdk_common_title_blackColor, new ColorValue(0xFF000000)));
        textColorList.add(new SimpleColorItem(R.string.pesdk_common_title_lightBlueColor, new ColorValue(0xFF66ccff)));
        textColorList.add(new SimpleColorItem(R.string.pesdk_common_title_blueColor, new ColorValue(0xFF6686ff)));
        textColorList.add(new SimpleColorItem(R.string.pesdk_common_title_purpleColor, new ColorValue(0xFF8666ff)));
        textColorList.add(new SimpleColorItem(R.string.pesdk_common_title_orchidColor, new ColorValue(0xFFbd67e3)));
        textColorList.add(new SimpleColorItem(R.string.pesdk_common_title_pinkColor, new ColorValue(0xFFff65cb)));
        textColorList.add(new SimpleColorItem(R.string.pesdk_common_title_redColor, new ColorValue(0xFFe75050)));
        textColorList.add(new SimpleColorItem(R.string.pesdk_common_title_orangeColor, new ColorValue(0xFFf28855)));
        textColorList.add(new SimpleColorItem(R.string.pesdk_common_title_goldColor, new ColorValue(0xFFfecc66)));
        textColorList.add(new SimpleColorItem(R.string.pesdk_common_title_yellowColor, new ColorValue(0xFFfff763)));
        textColorList.add(new SimpleColorItem(R.string.pesdk_common_title_oliveColor, new ColorValue(0xFFcbff65)));
        textColorList.add(new SimpleColorItem(R.string.pesdk_common_title_greenColor, new ColorValue(0xFF9cef96)));
        textColorList.add(new SimpleColorItem(R.string.pesdk_common_title_aquamarinColor, new ColorValue(0xFF54ffea)));
    }

    protected UiConfigTextDesign(Parcel in) {
        // Base Settings state is read first, mirroring writeToParcel, which writes it first.
        super(in);
        textDesignList = ItemList.readFromParcel(in, TextDesignItem.class.getClassLoader());
        textColorList = ItemList.readFromParcel(in, ColorItem.class.getClassLoader());
        // readValue restores the boxed Integer, so a null written by writeValue comes back as null
        // and the lazy default in getTextColor still applies.
        textColor = (Integer) in.readValue(Integer.class.getClassLoader());
        layoutId = in.readString();
    }

    @Override
    public boolean isChangeTracked() {
        return false;
    }


    /**
     * Returns the live field rather than a copy, so callers can add or remove colors before
     * getTextColor first caches a value.
     */
    public DataList<ColorItem> getTextColorList() {
        return textColorList;
    }

    /**
     * @return returns the list of available text designs icons in the text design tool.
     */
    public ItemList<TextDesignItem> getTextDesignList() {
        return textDesignList;
    }

    /**
     * Lazily resolves the text color, and once a value is cached, later changes to textColorList
     * no longer affect the result. Example: for a list [picker, white, gray], the loop keeps the
     * picker, moves on, stops at white, and white's value is cached. If every entry is a
     * ColorPickerItem, the loop ends on the last one and that color is used. An empty list with no
     * color set throws a RuntimeException.
     */
    public int getTextColor() {
        if (textColor == null) {
            if (textColorList.size() > 0) {
                // Use the first entry that is not a color picker item.
                ColorItem entry = null;
                for (ColorItem textColorEntry : textColorList) {
                    entry = textColorEntry;
                    if (!(textColorEntry instanceof ColorPickerItem)) {
                        break;
                    }
                }
                // entry is non-null here because the list was checked to hold at least one
                // element.
                textColor = entry.getColor().getValue();
            } else {
                throw new RuntimeException("The UiConfigTextDesign.textColorList is empty, please provide at minimum one item or set UiConfigTextDesign.setDefaultTextColor(int color)");
            }
        }
        return textColor;
    }

    /**
     * Lazily resolves the design id and caches it in layoutId; with the default list the result is
     * "imgly_text_design_blocks". An empty list with no id set throws a RuntimeException.
     */
    public String getLayoutId() {
        if (layoutId != null) {
            return layoutId;
        }
        if (textDesignList.size() > 0) {
            // The assignment caches the id and returns it in one step.
            return layoutId = textDesignList.get(0).getId();
        } else {
            throw new RuntimeException("The UiConfigTextDesign.textDesignList is empty, please provide at minimum one item or set UiConfigTextDesign.setDefaultLayoutId((String id)");
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Fields are written in the same order the Parcel constructor reads them: text designs, text
     * colors, text color, layout id. A new field must go at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.textDesignList);
        dest.writeList(this.textColorList);
        // Unlike writeInt, writeValue can carry null, which keeps an unset color unset after the
        // object is restored.
        dest.writeValue(this.textColor);
        dest.writeString(this.layoutId);
    }

    /**
     * Event type parameter for the Settings base; it has a single constant.
     */
    enum TextDesignEvent {
        CONFIG_DIRTY
    }
}
