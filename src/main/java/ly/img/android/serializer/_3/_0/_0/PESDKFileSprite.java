/*
 * Base of every sprite layer. A subclass passes its fixed type name to the constructor and stores
 * its options in the shared protected field. @JsonPropertyOrder writes type before options.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * One layer of a {@link PESDKFileSpriteOptions} sprite list.
 * Every kind is written as {@code {"type": "<name>", "options": {...}}}; the subclasses fix the
 * name and the options class.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"type", "options"})
public abstract class PESDKFileSprite {
    // Final and set once by the constructor, so a sprite's kind cannot change later.
    private final String type;
    // Object so each subclass can keep its own options class; null until setOptions, and omitted
    // while null.
    protected Object options;

    protected PESDKFileSprite(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Object getOptions() {
        return options;
    }

    /**
     * Finishes the chain: the sprite as it goes into the sprite list.
     *
     * @return this
     */
    public PESDKFileSprite createSprite() {
        return this;
    }
}
