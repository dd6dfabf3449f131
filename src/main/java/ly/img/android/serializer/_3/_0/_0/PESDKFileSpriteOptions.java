/*
 * Collects sprites in the order they are added, and that order is the order of the written list.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of a {@link PESDKFileSpriteOperation}: the sprites in layer order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PESDKFileSpriteOptions {
    /**
     * Final and never null, so the list is always written, as [] when nothing was added.
     * getSprites returns this live list itself.
     */
    private final List<PESDKFileSprite> sprites = new ArrayList<>();

    public List<PESDKFileSprite> getSprites() {
        return sprites;
    }

    /**
     * Appends a sprite; null (a layer that was not written) is skipped.
     *
     * @param sprite the sprite or null
     * @return this
     */
    public PESDKFileSpriteOptions addSprite(PESDKFileSprite sprite) {
        // A null argument leaves the list unchanged and still returns this, so a chain of
        // addSprite calls never breaks on it.
        if (sprite != null) {
            sprites.add(sprite);
        }
        return this;
    }
}
