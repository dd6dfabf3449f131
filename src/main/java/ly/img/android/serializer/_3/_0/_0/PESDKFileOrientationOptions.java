/*
 * Holds the rotation and horizontal flip of the image, with setters that return this.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Options of a {@link PESDKFileOrientationOperation}: rotation in degrees (0, 90, 180, 270) and
 * the horizontal flip.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PESDKFileOrientationOptions {
    /**
     * Both fields are primitives and always written: unset, they come out as rotation 0 and
     * flipHorizontally false. The setter stores any int as given.
     */
    private int rotation;
    private boolean flipHorizontally;

    public int getRotation() {
        return rotation;
    }

    public PESDKFileOrientationOptions setRotation(int rotation) {
        this.rotation = rotation;
        return this;
    }

    public boolean getFlipHorizontally() {
        return flipHorizontally;
    }

    public PESDKFileOrientationOptions setFlipHorizontally(boolean flipHorizontally) {
        this.flipHorizontally = flipHorizontally;
        return this;
    }
}
