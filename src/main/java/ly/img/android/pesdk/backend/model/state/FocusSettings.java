/*
 * Holds the focus blur settings: a type and an area given in shares of the image, so they do not
 * depend on the image's pixel size. As a layer setting it creates a FocusLayer and is enabled only
 * while a focus type other than NO_FOCUS is set. FocusArea turns the shares into the coordinates
 * of a given rect and writes changes back into the outer fields, notifying POSITION. The fields
 * are parcelled in a fixed order, the type as its ordinal.
 */
package ly.img.android.pesdk.backend.model.state;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.layer.FocusLayer;
import ly.img.android.pesdk.backend.layer.base.BaseLayer;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * The focus: its type and its area, kept independent of the image's size. The centre is a share of
 * the image's width and height, the radii a share of its shorter side, the angle in degrees.
 */
public class FocusSettings extends LayerListSettings.LayerSettings<FocusSettings.Event> {
    public static final Parcelable.Creator<FocusSettings> CREATOR = new Creator<FocusSettings>() {
        @Override
        public FocusSettings createFromParcel(Parcel source) {
            return new FocusSettings(source);
        }

        @Override
        public FocusSettings[] newArray(int size) {
            return new FocusSettings[size];
        }
    };

    @Settings.RevertibleField
    private FocusType focusType = FocusType.NO_FOCUS;
    @Settings.RevertibleField
    private float focusX = 0.5f;
    @Settings.RevertibleField
    private float focusY = 0.5f;
    @Settings.RevertibleField
    private float focusAngle = 0f;
    @Settings.RevertibleField
    private float focusInnerRadius = 0.2f;
    @Settings.RevertibleField
    private float focusOuterRadius = 0.4f;
    @Settings.RevertibleField
    private float intensity = 0.5f;

    public FocusSettings() {
        super(Event.class);
    }

    protected FocusSettings(Parcel in) {
        super(in);
        // The type is parcelled as its ordinal, so reordering or inserting FocusType constants
        // would restore a different type from an older parcel.
        focusType = FocusType.values()[in.readInt()];
        focusX = in.readFloat();
        focusY = in.readFloat();
        focusAngle = in.readFloat();
        focusInnerRadius = in.readFloat();
        focusOuterRadius = in.readFloat();
        intensity = in.readFloat();
    }

    public FocusType getFocusType() {
        return focusType;
    }

    public void setFocusType(FocusType focusType) {
        this.focusType = focusType;
        notifyPropertyChanged(Event.MODE);
    }

    /**
     * @return the centre's x, a share of the image's width
     */
    public float getFocusX() {
        return focusX;
    }

    /**
     * @return the centre's y, a share of the image's height
     */
    public float getFocusY() {
        return focusY;
    }

    /**
     * @return the angle in degrees, in image space
     */
    public float getFocusAngle() {
        return focusAngle;
    }

    /**
     * @return the radius of the sharp area, a share of the image's shorter side
     */
    public float getFocusInnerRadius() {
        return focusInnerRadius;
    }

    /**
     * @return the radius where the blur is full, a share of the image's shorter side
     */
    public float getFocusOuterRadius() {
        return focusOuterRadius;
    }

    /**
     * @return the blur's strength, 0 to 1
     */
    public float getIntensity() {
        return intensity;
    }

    /**
     * @param rect the image rect, in the coordinates the area is to have
     * @return the focus area in the rect's coordinates; its set methods change these settings
     */
    public FocusArea createFocusArea(Rect rect) {
        return new FocusArea(rect);
    }

    @Override
    public boolean hasNonDefaults() {
        // Only the type decides this; moving or resizing the area while the type is NO_FOCUS does
        // not count as a change.
        return focusType != FocusType.NO_FOCUS;
    }

    @Override
    protected BaseLayer createLayer() {
        return new FocusLayer(getStateHandler());
    }

    @Override
    public String getLayerToolId() {
        return null;
    }

    @Override
    public boolean isLayerEnabled() {
        return focusType != FocusType.NO_FOCUS;
    }

    @Override
    public float getZoomFactor() {
        return 1f;
    }

    /**
     * Below the stickers and the frame.
     */
    @Override
    public Integer getLayerOrder() {
        return 5;
    }

    @Override
    public void releaseLayer() {
        // The layer is released only when one was created, so an unused setting does not make one
        // just to release it.
        if (hasLayer()) {
            getLayer().release();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(focusType.ordinal());
        dest.writeFloat(focusX);
        dest.writeFloat(focusY);
        dest.writeFloat(focusAngle);
        dest.writeFloat(focusInnerRadius);
        dest.writeFloat(focusOuterRadius);
        dest.writeFloat(intensity);
    }

    public enum FocusType {
        NO_FOCUS, RADIAL, MIRRORED, LINEAR, GAUSSIAN
    }

    public enum Event {
        STATE_REVERTED, MODE, POSITION
    }

    /**
     * The focus in the coordinates of a rect: centre, angle, inner radius and outer radius (the
     * height of the outer handles, also called the scale). The outer radius is never below the
     * inner one.
     */
    public class FocusArea {
        private final Rect rect;
        private final float side;

        FocusArea(Rect rect) {
            // The rect is copied, so a later change to the caller's rect does not move the area.
            // The shorter side scales both radii.
            this.rect = new Rect(rect);
            side = Math.min(rect.width(), rect.height());
        }

        public float getCenterX() {
            // Shares map into the rect: for a rect (100, 50, 900, 650), 800×600, a focusX of 0.5
            // gives 100 + 400 = 500.
            return rect.left + focusX * rect.width();
        }

        public float getCenterY() {
            return rect.top + focusY * rect.height();
        }

        public float getRotation() {
            return focusAngle;
        }

        public float getRadius() {
            // With that rect the side is 600, so the default inner radius 0.2 is 120 pixels and
            // the default outer 0.4 is 240.
            return focusInnerRadius * side;
        }

        public float getHeight() {
            return focusOuterRadius * side;
        }

        public float getScale() {
            return getHeight();
        }

        /**
         * Sets the inner radius.
         */
        public void set(float radius) {
            // Raising the outer radius to at least the new inner radius keeps the invariant.
            // Setting 300 when the outer is 240 gives both radii 300.
            setRadii(radius, Math.max(radius, getHeight()));
        }

        /**
         * Sets the angle and the outer radius.
         */
        public void set(float angle, float height) {
            set(angle, getRadius(), height);
        }

        /**
         * Sets the angle and both radii.
         */
        public void set(float angle, float radius, float height) {
            focusAngle = angle;
            setRadii(radius, height);
        }

        /**
         * Moves the centre and sets the angle and the inner radius; the outer radius keeps its
         * ratio to the inner one.
         */
        public void set(float x, float y, float angle, float radius) {
            // These invert getCenterX and getCenterY: a point in rect coordinates becomes shares
            // of the rect's width and height.
            focusX = (x - rect.left) / rect.width();
            focusY = (y - rect.top) / rect.height();
            focusAngle = angle;
            // The old ratio carries to the new size. With inner 0.2 and outer 0.4 the ratio is 2,
            // so a radius of 90 in a 600 side rect gives 180 and the shares 0.15 and 0.3. A zero
            // inner radius would divide by zero, so the ratio falls back to 1.
            float ratio = focusInnerRadius > 0 ? focusOuterRadius / focusInnerRadius : 1;
            setRadii(radius, radius * ratio);
        }

        private void setRadii(float radius, float height) {
            // Negative radii are clamped to 0 before dividing by the side, so shares are never
            // negative.
            focusInnerRadius = Math.max(0, radius) / side;
            // The outer share is raised to the inner one when smaller, so a height below the
            // radius gives equal radii.
            focusOuterRadius = Math.max(focusInnerRadius, Math.max(0, height) / side);
            notifyPropertyChanged(Event.POSITION);
        }
    }
}
