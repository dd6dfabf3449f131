/*
 * Holds one point as two doubles, with setters that return this so x and y can be set in one
 * chain.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * A point (x, y); positions are relative to the cropped image, 0..1.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PESDKFileVector {
    /**
     * Both coordinates are always written, as 0.0 when unset, so a freshly created vector is the
     * point (0, 0).
     */
    private double x;
    private double y;

    public double getX() {
        return x;
    }

    public PESDKFileVector setX(double x) {
        this.x = x;
        return this;
    }

    public double getY() {
        return y;
    }

    public PESDKFileVector setY(double y) {
        this.y = y;
        return this;
    }
}
