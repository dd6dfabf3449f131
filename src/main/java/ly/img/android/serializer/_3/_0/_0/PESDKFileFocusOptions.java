/*
 * Serves as the base for the focus kinds: each subclass passes its type name to the constructor
 * and fills the protected options field, and Jackson reads both through the getters.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * The options of a {@link PESDKFileFocusOperation}: one kind of focus with its own options.
 * Every kind is written as {@code {"type": "<name>", "options": {...}}}; the subclasses fix the
 * name and the options class.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"type", "options"})
public abstract class PESDKFileFocusOptions {
    // The type is set once in the constructor and is final, and JsonPropertyOrder writes it before
    // options.
    private final String type;
    protected Object options;

    protected PESDKFileFocusOptions(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Object getOptions() {
        return options;
    }

    /**
     * Finishes the chain: the focus kind as the focus operation takes it.
     *
     * @return this
     */
    public PESDKFileFocusOptions createFocusOptions() {
        // Returns the same instance, so a chain of subclass setters can end by yielding the base
        // type that setOptions of the focus operation takes.
        return this;
    }
}
