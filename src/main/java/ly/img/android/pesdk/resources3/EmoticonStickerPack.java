/*
 * Builds the emoticon sticker list: each entry pairs a string id with its drawable wrapped as an
 * image source and marks it as an image sticker. Each call returns a new list of new configs, 58
 * in all, ordered alphabetically by id from alien at index 0 to wrestler at index 57. ResourceIds
 * is not imported, so it resolves to the class of this same package.
 */
package ly.img.android.pesdk.resources3;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.StickerConfig;
import ly.img.android.pesdk.ui.utils.ItemList;

/**
 * The emoticon sticker pack.
 */
public final class EmoticonStickerPack {

    /**
     * Private so the pack is reached only through its static factory.
     */
    private EmoticonStickerPack() {
    }

    /**
     * @return a new list of the pack's stickers.
     */
    public static ItemList<StickerConfig> createStickerList() {
        // A fresh list on every call, so one caller's edits never reach another's.
        ItemList<StickerConfig> stickers = new ItemList<StickerConfig>();
        // Unlike the filter ids, each sticker id equals its drawable field name exactly, so a
        // renamed drawable needs the same change in the id string or the two drift apart.
        stickers.add(new StickerConfig("imgly_sticker_emoticons_alien", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_alien), StickerConfig.Type.IMAGE_STICKER));
        // All 58 entries share the third argument Type.IMAGE_STICKER; none in this pack uses
        // another type.
        stickers.add(new StickerConfig("imgly_sticker_emoticons_angel", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_angel), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_angry", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_angry), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_anxious", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_anxious), StickerConfig.Type.IMAGE_STICKER));
        // asleep (index 4), sleepy (index 45) and tired (index 52) are separate stickers, each
        // sorted under its own first letter.
        stickers.add(new StickerConfig("imgly_sticker_emoticons_asleep", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_asleep), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_attention", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_attention), StickerConfig.Type.IMAGE_STICKER));
        // baby_chicken (index 6) and chicken (index 12) are separate entries; the longer id sorts
        // by its first letter, not by the shared word.
        stickers.add(new StickerConfig("imgly_sticker_emoticons_baby_chicken", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_baby_chicken), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_batman", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_batman), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_beer", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_beer), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_blush", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_blush), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_boxer", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_boxer), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_business", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_business), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_chicken", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_chicken), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_cool", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_cool), StickerConfig.Type.IMAGE_STICKER));
        // cry (index 14), loud_cry (index 30) and sobbing (index 48) are three distinct stickers,
        // each with its own drawable.
        stickers.add(new StickerConfig("imgly_sticker_emoticons_cry", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_cry), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_deceased", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_deceased), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_devil", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_devil), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_duckface", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_duckface), StickerConfig.Type.IMAGE_STICKER));
        // furious at index 18 and steaming_furious at index 50 follow the same rule: a prefix
        // moves an entry to where the prefix sorts.
        stickers.add(new StickerConfig("imgly_sticker_emoticons_furious", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_furious), StickerConfig.Type.IMAGE_STICKER));
        // grin (index 19) and wide_grin (index 55) likewise sit far apart.
        stickers.add(new StickerConfig("imgly_sticker_emoticons_grin", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_grin), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_guitar", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_guitar), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_harry_potter", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_harry_potter), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_hippie", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_hippie), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_hitman", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_hitman), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_humourous", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_humourous), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_idea", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_idea), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_impatient", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_impatient), StickerConfig.Type.IMAGE_STICKER));
        // kiss (index 27) sorts before kisses (index 28) because the shorter id is a prefix of the
        // longer one.
        stickers.add(new StickerConfig("imgly_sticker_emoticons_kiss", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_kiss), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_kisses", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_kisses), StickerConfig.Type.IMAGE_STICKER));
        // laugh precedes loud_cry and loving because 'a' sorts before 'o', and loud_cry precedes
        // loving because 'u' sorts before 'v'.
        stickers.add(new StickerConfig("imgly_sticker_emoticons_laugh", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_laugh), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_loud_cry", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_loud_cry), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_loving", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_loving), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_masked", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_masked), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_music", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_music), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_nerd", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_nerd), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_ninja", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_ninja), StickerConfig.Type.IMAGE_STICKER));
        // The longest id in the pack; underscores separate words in ids just as in the drawable
        // field names.
        stickers.add(new StickerConfig("imgly_sticker_emoticons_not_speaking_to_you", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_not_speaking_to_you), StickerConfig.Type.IMAGE_STICKER));
        // Each ImageSource.create call receives the drawable's resource id, giving one image
        // source per entry.
        stickers.add(new StickerConfig("imgly_sticker_emoticons_pig", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_pig), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_pumpkin", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_pumpkin), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_question", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_question), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_rabbit", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_rabbit), StickerConfig.Type.IMAGE_STICKER));
        // sad, then sick, skateboard, skull and sleepy: the second letters a, i, k, k, l decide
        // the order.
        stickers.add(new StickerConfig("imgly_sticker_emoticons_sad", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_sad), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_sick", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_sick), StickerConfig.Type.IMAGE_STICKER));
        // skateboard precedes skull because 'a' sorts before 'u'.
        stickers.add(new StickerConfig("imgly_sticker_emoticons_skateboard", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_skateboard), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_skull", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_skull), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_sleepy", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_sleepy), StickerConfig.Type.IMAGE_STICKER));
        // smile precedes smoking because 'i' sorts before 'o'.
        stickers.add(new StickerConfig("imgly_sticker_emoticons_smile", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_smile), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_smoking", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_smoking), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_sobbing", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_sobbing), StickerConfig.Type.IMAGE_STICKER));
        // star (index 49) precedes steaming_furious because 'a' sorts before 'e'.
        stickers.add(new StickerConfig("imgly_sticker_emoticons_star", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_star), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_steaming_furious", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_steaming_furious), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_sunbathing", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_sunbathing), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_tired", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_tired), StickerConfig.Type.IMAGE_STICKER));
        // tongue_out_wink (index 53) and wink (index 56) both exist; the prefixed one sorts under
        // 't'.
        stickers.add(new StickerConfig("imgly_sticker_emoticons_tongue_out_wink", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_tongue_out_wink), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_wave", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_wave), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_wide_grin", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_wide_grin), StickerConfig.Type.IMAGE_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_emoticons_wink", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_wink), StickerConfig.Type.IMAGE_STICKER));
        // wrestler closes the list at index 57; a new sticker whose id sorts later belongs after
        // it.
        stickers.add(new StickerConfig("imgly_sticker_emoticons_wrestler", ImageSource.create(ResourceIds.DrawableIds.imgly_sticker_emoticons_wrestler), StickerConfig.Type.IMAGE_STICKER));
        // The caller owns the list; this class keeps no reference to it.
        return stickers;
    }
}
