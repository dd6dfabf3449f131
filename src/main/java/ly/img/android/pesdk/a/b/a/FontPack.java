/*
 * Builds a fresh list of four font assets in display order, each naming a built-in family by the
 * name Typeface.create accepts. Every call makes new FontAsset objects, so changes to one returned
 * list do not affect another.
 */
package ly.img.android.pesdk.a.b.a;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.ui.utils.ItemList;

/**
 * The font pack: Android's built-in font families, each known by its family name
 * (as {@link android.graphics.Typeface#create(String, int)} takes it).
 */
public final class FontPack {

    private FontPack() {
    }

    /**
     * @return a new list of the pack's fonts.
     */
    public static ItemList<FontAsset> createFontList() {
        ItemList<FontAsset> fonts = new ItemList<FontAsset>();
        // sans-serif comes first, so it is the entry at index 0 of the list.
        fonts.add(new FontAsset("sans-serif"));
        fonts.add(new FontAsset("sans-serif-condensed"));
        fonts.add(new FontAsset("serif"));
        fonts.add(new FontAsset("monospace"));
        return fonts;
    }
}
