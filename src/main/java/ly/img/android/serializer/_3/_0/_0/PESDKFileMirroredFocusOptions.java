/*
 * Describes a mirrored focus as two points, which fix the focus line, plus three scalar sizes. The
 * setters return this so they chain.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Options of a {@link PESDKFileMirroredFocus}: the two ends of the focus line, the size of the
 * sharp band, the blur radius and the width of the gradient.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PESDKFileMirroredFocusOptions {
    /**
     * Both points are stored as the given references, not copied, so later changes to a
     * PESDKFileVector show up in the output. A null point is omitted.
     */
    private PESDKFileVector start;
    private PESDKFileVector end;
    /**
     * The three doubles are always written, as 0.0 when never set, because NON_NULL drops only
     * null references.
     */
    private double size;
    private double blurRadius;
    private double gradientSize;

    public PESDKFileVector getStart() {
        return start;
    }

    public PESDKFileMirroredFocusOptions setStart(PESDKFileVector start) {
        this.start = start;
        return this;
    }

    public PESDKFileVector getEnd() {
        return end;
    }

    public PESDKFileMirroredFocusOptions setEnd(PESDKFileVector end) {
        this.end = end;
        return this;
    }

    public double getSize() {
        return size;
    }

    public PESDKFileMirroredFocusOptions setSize(double size) {
        this.size = size;
        return this;
    }

    public double getBlurRadius() {
        return blurRadius;
    }

    public PESDKFileMirroredFocusOptions setBlurRadius(double blurRadius) {
        this.blurRadius = blurRadius;
        return this;
    }

    public double getGradientSize() {
        return gradientSize;
    }

    public PESDKFileMirroredFocusOptions setGradientSize(double gradientSize) {
        this.gradientSize = gradientSize;
        return this;
    }
}
