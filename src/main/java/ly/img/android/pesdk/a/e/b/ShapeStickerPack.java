/*
 * Builds the shape sticker pack's list. Each call makes a fresh ItemList with two ink stickers, a
 * circle and a square. Each sticker wraps its drawable resource in an ImageSource and uses the
 * resource's name as its id.
 */
package ly.img.android.pesdk.a.e.b;

import ly.img.android.R;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.StickerConfig;
import ly.img.android.pesdk.ui.utils.ItemList;

/**
 * The shape sticker pack: plain shapes, drawn in the ink colour.
 */
public final class ShapeStickerPack {

    /**
     * Holds only a static factory, so it is never instantiated.
     */
    private ShapeStickerPack() {
    }

    /**
     * @return a new list of the pack's stickers.
     */
    public static ItemList<StickerConfig> createStickerList() {
        ItemList<StickerConfig> stickers = new ItemList<StickerConfig>();
        stickers.add(new StickerConfig("imgly_sticker_shapes_circle", ImageSource.create(R.drawable.imgly_sticker_shapes_circle), StickerConfig.Type.INK_STICKER));
        stickers.add(new StickerConfig("imgly_sticker_shapes_square", ImageSource.create(R.drawable.imgly_sticker_shapes_square), StickerConfig.Type.INK_STICKER));
        return stickers;
    }
}
