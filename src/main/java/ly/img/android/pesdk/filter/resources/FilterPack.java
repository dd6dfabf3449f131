/*
 * Builds the filter tool's list of filter assets: a no-filter entry with no image, then colour
 * lookup tables, each pairing a string id with a drawable wrapped as an image source. Every call
 * makes a fresh list with fresh assets, so callers can change their copy without touching
 * another's. The list holds 62 entries: the no-filter entry at index 0 and lookup tables at
 * indices 1 to 61, ordered alphabetically by id.
 */
package ly.img.android.pesdk.filter.resources;

import ly.img.android.pesdk.a.a.a.ResourceIds;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.FilterAsset;
import ly.img.android.pesdk.ui.utils.ItemList;

/**
 * The filter pack: no filter, then one filter for each colour lookup table (LUT) drawable.
 */
public final class FilterPack {

    /**
     * Private so the class is used only through its static method and never instantiated.
     */
    private FilterPack() {
    }

    /**
     * @return a new list of the pack's filters.
     */
    public static ItemList<FilterAsset> createFilterList() {
        // A new list each call; nothing is cached between calls.
        ItemList<FilterAsset> filters = new ItemList<FilterAsset>();
        // Uses the one-argument constructor, the only entry without an image source; being first,
        // it sits at index 0 ahead of the sorted entries.
        filters.add(new FilterAsset("imgly_filter_none"));
        // Each lookup table id is the prefix imgly_lut_ plus a name, while most drawable fields
        // add a suffix to that name, as here where ad1920 pairs with imgly_lut_ad1920_5_5_128; the
        // id string and the field are written separately, so renaming a drawable leaves the id as
        // it is.
        filters.add(new FilterAsset("imgly_lut_ad1920", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_ad1920_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_ancient", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_ancient_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_bleached", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_bleached_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_bleachedblue", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_bleachedblue_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_blues", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_blues_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_blueshadows", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_blueshadows_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_breeze", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_breeze_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_bw", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_bw_5_5_128)));
        // celsius, at index 9, is the first entry whose drawable field has no suffix and equals
        // the id; chest, fixie, fridge, front, k2, lomo, mellow, sin and texas take the same form,
        // so a resource change must check which form each entry uses.
        filters.add(new FilterAsset("imgly_lut_celsius", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_celsius)));
        filters.add(new FilterAsset("imgly_lut_chest", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_chest)));
        // From here the suffixed form resumes; a new entry goes where its name sorts to keep the
        // list alphabetical.
        filters.add(new FilterAsset("imgly_lut_classic", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_classic_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_colorful", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_colorful_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_cool", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_cool_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_cottoncandy", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_cottoncandy_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_creamy", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_creamy_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_eighties", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_eighties_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_elder", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_elder_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_evening", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_evening_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_fall", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_fall_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_fixie", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_fixie)));
        filters.add(new FilterAsset("imgly_lut_food", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_food_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_fridge", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_fridge)));
        filters.add(new FilterAsset("imgly_lut_front", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_front)));
        filters.add(new FilterAsset("imgly_lut_glam", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_glam_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_gobblin", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_gobblin_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_highcarb", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_highcarb_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_highcontrast", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_highcontrast_5_5_128)));
        // Ids sort character by character, so k1 (index 28) precedes k2 and k6, and kdynamic and
        // keen come after k6 because 'd' and 'e' sort after '6'.
        filters.add(new FilterAsset("imgly_lut_k1", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_k1_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_k2", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_k2)));
        filters.add(new FilterAsset("imgly_lut_k6", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_k6_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_kdynamic", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_kdynamic_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_keen", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_keen_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_lenin", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_lenin_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_litho", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_litho_5_5_128)));
        // lomo (index 35) uses the unsuffixed drawable while lomo100 on the next line uses the
        // suffixed one; the two ids differ only by trailing digits, so each must stay paired with
        // its own field.
        filters.add(new FilterAsset("imgly_lut_lomo", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_lomo)));
        filters.add(new FilterAsset("imgly_lut_lomo100", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_lomo100_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_lucid", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_lucid_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_mellow", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_mellow)));
        filters.add(new FilterAsset("imgly_lut_neat", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_neat_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_nogreen", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_nogreen_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_orchid", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_orchid_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_pale", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_pale_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_pitched", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_pitched_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_plate", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_plate_5_5_128)));
        // pola669 precedes polasx because digits sort before letters, the same rule the rest of
        // the list follows.
        filters.add(new FilterAsset("imgly_lut_pola669", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_pola669_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_polasx", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_polasx_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_pro400", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_pro400_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_quozi", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_quozi_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_sepiahigh", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_sepiahigh_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_settled", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_settled_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_seventies", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_seventies_5_5_128)));
        // sin at index 52 is another unsuffixed drawable between suffixed neighbours, so copying a
        // neighbouring line as a template needs its field name checked.
        filters.add(new FilterAsset("imgly_lut_sin", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_sin)));
        filters.add(new FilterAsset("imgly_lut_soft", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_soft_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_steel", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_steel_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_summer", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_summer_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_sunset", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_sunset_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_tender", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_tender_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_texas", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_texas)));
        filters.add(new FilterAsset("imgly_lut_twilight", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_twilight_5_5_128)));
        filters.add(new FilterAsset("imgly_lut_winter", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_winter_5_5_128)));
        // x400 is the last entry at index 61; a name that sorts later goes after it.
        filters.add(new FilterAsset("imgly_lut_x400", ImageSource.create(ResourceIds.DrawableIds.imgly_lut_x400_5_5_128)));
        // The caller owns the returned list; this class keeps no reference to it.
        return filters;
    }
}
