/*
 * Holds the overlay asset, blend mode and intensity of the overlay layer, and parcels them. The
 * defaults are no overlay, normal blending and full intensity. The class keeps the base null layer
 * order and builds no drawing layer of its own, so addLayer puts it at the end of the list and the
 * update methods skip it.
 */
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.b.OverlayAsset;
import ly.img.android.pesdk.backend.model.constant.BlendMode;

/**
 * The overlay blended onto the image, a layer of the layer list.
 */
public class OverlaySettings extends LayerListSettings.LayerSettings<OverlaySettings.Event> {
    public static final Parcelable.Creator<OverlaySettings> CREATOR = new Creator<OverlaySettings>() {
        @Override
        public OverlaySettings createFromParcel(Parcel source) {
            return new OverlaySettings(source);
        }

        @Override
        public OverlaySettings[] newArray(int size) {
            return new OverlaySettings[size];
        }
    };

    private OverlayAsset overlay = OverlayAsset.NONE;
    private BlendMode blendMode = BlendMode.NORMAL;
    private float intensity = 1f;

    public OverlaySettings() {
        super(Event.class);
    }

    protected OverlaySettings(Parcel in) {
        super(in);
        // Reads in the order writeToParcel writes; the asset is rebuilt from its id alone, and
        // BlendMode.valueOf throws IllegalArgumentException on a name it does not know.
        overlay = new OverlayAsset(in.readString());
        blendMode = BlendMode.valueOf(in.readString());
        intensity = in.readFloat();
    }

    /**
     * @return the overlay, {@link OverlayAsset#NONE} for none
     */
    public OverlayAsset getOverlayAsset() {
        return overlay;
    }

    public BlendMode getBlendMode() {
        return blendMode;
    }

    /**
     * @return from 0 (not shown) to 1 (fully shown)
     */
    public float getIntensity() {
        return intensity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the asset's id rather than the asset, and the blend mode by name, so the Parcel
        // constructor can rebuild both.
        dest.writeString(overlay.getId());
        dest.writeString(blendMode.name());
        dest.writeFloat(intensity);
    }

    public enum Event {
        STATE_REVERTED
    }
}
