/*
 * Holds the width, height and mime type of the source image, with setters that return this so they
 * chain.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * The source image of a {@link PESDKFile}: its size in pixels and its mime type.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PESDKFileImage {
    /**
     * Width and height are ints and are always written, as 0 when unset, because NON_NULL skips
     * only a null type.
     */
    private int width;
    private int height;
    private String type;

    public int getWidth() {
        return width;
    }

    public PESDKFileImage setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public PESDKFileImage setHeight(int height) {
        this.height = height;
        return this;
    }

    public String getType() {
        return type;
    }

    public PESDKFileImage setType(String type) {
        this.type = type;
        return this;
    }
}
