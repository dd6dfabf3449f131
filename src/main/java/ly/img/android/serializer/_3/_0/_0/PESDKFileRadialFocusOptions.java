/*
 * Describes a radial focus as two points plus a blur radius and a gradient radius. The setters
 * return this for chaining.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Options of a {@link PESDKFileRadialFocus}: the centre (start), a point on the sharp circle
 * (end), the blur radius and the width of the gradient.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PESDKFileRadialFocusOptions {
    /**
     * Stored as the given references; a null point is left out of the output.
     */
    private PESDKFileVector start;
    private PESDKFileVector end;
    /**
     * Both radii are doubles, so they are always written, as 0.0 when unset.
     */
    private double blurRadius;
    private double gradientRadius;

    public PESDKFileVector getStart() {
        return start;
    }

    public PESDKFileRadialFocusOptions setStart(PESDKFileVector start) {
        this.start = start;
        return this;
    }

    public PESDKFileVector getEnd() {
        return end;
    }

    public PESDKFileRadialFocusOptions setEnd(PESDKFileVector end) {
        this.end = end;
        return this;
    }

    public double getBlurRadius() {
        return blurRadius;
    }

    public PESDKFileRadialFocusOptions setBlurRadius(double blurRadius) {
        this.blurRadius = blurRadius;
        return this;
    }

    public double getGradientRadius() {
        return gradientRadius;
    }

    public PESDKFileRadialFocusOptions setGradientRadius(double gradientRadius) {
        this.gradientRadius = gradientRadius;
        return this;
    }
}
