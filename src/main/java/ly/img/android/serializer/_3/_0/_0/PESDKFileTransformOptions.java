/*
 * Holds the crop rectangle as two corner points and the fine rotation, with setters that return
 * this.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Options of a {@link PESDKFileTransformOperation}: the crop corners (start is top left, end
 * bottom right, relative to the image) and the fine rotation in radians.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PESDKFileTransformOptions {
    /**
     * With the 0..1 range noted on PESDKFileVector, a crop that keeps the whole image is start (0,
     * 0) and end (1, 1). A null corner is omitted.
     */
    private PESDKFileVector start;
    private PESDKFileVector end;
    /**
     * Always written; when unset it is 0.0, meaning no fine rotation.
     */
    private double rotation;

    public PESDKFileVector getStart() {
        return start;
    }

    public PESDKFileTransformOptions setStart(PESDKFileVector start) {
        this.start = start;
        return this;
    }

    public PESDKFileVector getEnd() {
        return end;
    }

    public PESDKFileTransformOptions setEnd(PESDKFileVector end) {
        this.end = end;
        return this;
    }

    public double getRotation() {
        return rotation;
    }

    public PESDKFileTransformOptions setRotation(double rotation) {
        this.rotation = rotation;
        return this;
    }
}
