/*
 * Holds a text layer's config and its placement on the image, and parcels them. The config is not
 * parcelled as an object: it is split into its text, font id, alignment name, colour and
 * background colour, and rebuilt from those on read. No setters or drawing layer live here, and
 * the null layer order puts the layer at the end of the list.
 */
package ly.img.android.pesdk.backend.model.state.layer;

import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import ly.img.android.pesdk.backend.model.b.TextConfig;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;

/**
 * A text on the image, a layer of the layer list. Its centre is relative to the image (0..1),
 * its sizes to the image's shorter side, its rotation in degrees.
 */
public class TextLayerSettings extends LayerListSettings.LayerSettings<TextLayerSettings.Event> {
    public static final Parcelable.Creator<TextLayerSettings> CREATOR = new Creator<TextLayerSettings>() {
        @Override
        public TextLayerSettings createFromParcel(Parcel source) {
            return new TextLayerSettings(source);
        }

        @Override
        public TextLayerSettings[] newArray(int size) {
            return new TextLayerSettings[size];
        }
    };

    private TextConfig config;
    private double centerX = 0.5;
    private double centerY = 0.5;
    private float rotation = 0f;
    /**
     * A share of the image's shorter side: 0.1 on a side of 1080 pixels is 108 pixels.
     */
    private float fontSize = 0.1f;
    private float maxWidth = 0.75f;
    private boolean horizontalFlipped = false;

    public TextLayerSettings(TextConfig config) {
        super(Event.class);
        this.config = config;
    }

    protected TextLayerSettings(Parcel in) {
        super(in);
        // Java evaluates arguments left to right, so the five reads run in the order writeToParcel
        // writes them. The alignment is upper-cased with Locale.ROOT so that Paint.Align.valueOf
        // matches its constants under any device locale.
        config = new TextConfig(in.readString(), new FontAsset(in.readString()),
                Paint.Align.valueOf(in.readString().toUpperCase(Locale.ROOT)), in.readInt(), in.readInt());
        centerX = in.readDouble();
        centerY = in.readDouble();
        rotation = in.readFloat();
        fontSize = in.readFloat();
        maxWidth = in.readFloat();
        horizontalFlipped = in.readByte() != 0;
    }

    public TextConfig getConfig() {
        return config;
    }

    public double getX() {
        return centerX;
    }

    public double getY() {
        return centerY;
    }

    public float getRotation() {
        return rotation;
    }

    public float getFontSize() {
        return fontSize;
    }

    public float getMaxWidth() {
        return maxWidth;
    }

    public boolean isHorizontalFlipped() {
        return horizontalFlipped;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(config.getText());
        dest.writeString(config.getFont().getId());
        // The alignment goes as a string; the reader upper-cases it before looking up the
        // Paint.Align constant.
        dest.writeString(config.getAlignment());
        dest.writeInt(config.getColor());
        dest.writeInt(config.getBackgroundColor());
        // The placement follows the config's five values, in the order the Parcel constructor
        // reads them.
        dest.writeDouble(centerX);
        dest.writeDouble(centerY);
        dest.writeFloat(rotation);
        dest.writeFloat(fontSize);
        dest.writeFloat(maxWidth);
        dest.writeByte(horizontalFlipped ? (byte) 1 : (byte) 0);
    }

    public enum Event {
        STATE_REVERTED
    }
}
