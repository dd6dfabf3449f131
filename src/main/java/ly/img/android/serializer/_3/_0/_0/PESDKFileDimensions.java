/*
 * Holds a sticker's width and height as doubles. Both are primitives, so NON_NULL never omits
 * them, and a side that was never set is written as 0.0.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * The width and height of a sticker.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PESDKFileDimensions {
    private double width;
    private double height;

    public double getWidth() {
        return width;
    }

    public PESDKFileDimensions setWidth(double width) {
        this.width = width;
        return this;
    }

    public double getHeight() {
        return height;
    }

    public PESDKFileDimensions setHeight(double height) {
        this.height = height;
        return this;
    }
}
