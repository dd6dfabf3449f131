/*
 * Base of every operation entry. A subclass passes its fixed type name to the constructor and
 * stores its own options in the shared protected field. @JsonPropertyOrder writes type before
 * options.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * One entry of the operations list of a {@link PESDKFile}.
 * Every kind is written as {@code {"type": "<name>", "options": {...}}}; the subclasses fix the
 * name and the options class.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"type", "options"})
public abstract class PESDKFileOperation {
    // Final and set only by the constructor, so an operation's type name never changes after
    // creation.
    private final String type;
    // Typed as Object so each subclass can keep its own options class here. It stays null until
    // setOptions runs, and NON_NULL omits it while null.
    protected Object options;

    protected PESDKFileOperation(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Object getOptions() {
        return options;
    }

    /**
     * Finishes the chain: the operation as it goes into the file's operations list.
     *
     * @return this
     */
    public PESDKFileOperation createOperation() {
        return this;
    }
}
