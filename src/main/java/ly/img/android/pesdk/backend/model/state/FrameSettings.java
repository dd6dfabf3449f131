/*
 * Holds the frame drawn around the cropped image: the frame source, its border width as a share of
 * the cropped image's shorter side, and its opacity. As a layer setting it creates a FrameLayer
 * and is enabled only while the frame is not empty. The setter turns null into NONE, and the
 * values are parcelled in a fixed order after the superclass data.
 */
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.layer.FrameLayer;
import ly.img.android.pesdk.backend.layer.base.BaseLayer;
import ly.img.android.pesdk.backend.model.config.FrameSource;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * The frame around the cropped image: which one, its border width (scale) and its opacity.
 */
public class FrameSettings extends LayerListSettings.LayerSettings<FrameSettings.Event> {
    public static final Parcelable.Creator<FrameSettings> CREATOR = new Creator<FrameSettings>() {
        @Override
        public FrameSettings createFromParcel(Parcel source) {
            return new FrameSettings(source);
        }

        @Override
        public FrameSettings[] newArray(int size) {
            return new FrameSettings[size];
        }
    };

    @Settings.RevertibleField
    private FrameSource frame = FrameSource.NONE;
    @Settings.RevertibleField
    private float scale = 0.05f;
    @Settings.RevertibleField
    private float filterStrength = 1f;

    public FrameSettings() {
        super(Event.class);
    }

    protected FrameSettings(Parcel in) {
        super(in);
        // The frame is itself a Parcelable and is read with its own class loader, in the position
        // writeToParcel put it.
        frame = in.readParcelable(FrameSource.class.getClassLoader());
        scale = in.readFloat();
        filterStrength = in.readFloat();
    }

    /**
     * @return the frame, {@link FrameSource#NONE} for none
     */
    public FrameSource getFrame() {
        return frame;
    }

    public void setFrame(FrameSource frame) {
        // Null is stored as NONE, so the setter never leaves a null frame behind. For example, a
        // null argument gives the same state as passing NONE.
        this.frame = frame != null ? frame : FrameSource.NONE;
        notifyPropertyChanged(Event.FRAME_CONFIG);
    }

    /**
     * @return the border's width as a share of the cropped image's shorter side
     */
    public float getScale() {
        return scale;
    }

    /**
     * @return the frame's opacity, 0 to 1
     */
    public float getFilterStrength() {
        return filterStrength;
    }

    @Override
    public boolean hasNonDefaults() {
        // The frame alone decides this; a changed scale or opacity with no frame is not a
        // non-default.
        return !frame.isEmpty();
    }

    @Override
    protected BaseLayer createLayer() {
        // The layer gets these settings, so it reads the current frame, scale and opacity from
        // them.
        return new FrameLayer(getStateHandler(), this);
    }

    @Override
    public String getLayerToolId() {
        return null;
    }

    @Override
    public boolean isLayerEnabled() {
        return !frame.isEmpty();
    }

    @Override
    public float getZoomFactor() {
        return 1f;
    }

    /**
     * Above the stickers.
     */
    @Override
    public Integer getLayerOrder() {
        return 30;
    }

    @Override
    public void releaseLayer() {
        if (hasLayer()) {
            getLayer().release();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The frame is written in the same position the parcel constructor reads it, between the
        // superclass data and the two floats.
        dest.writeParcelable(frame, flags);
        dest.writeFloat(scale);
        dest.writeFloat(filterStrength);
    }

    public enum Event {
        STATE_REVERTED, FRAME_CONFIG
    }
}
