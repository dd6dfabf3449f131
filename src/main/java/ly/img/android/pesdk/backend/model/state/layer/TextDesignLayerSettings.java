/*
 * Holds a text design layer's design, text, seed, colour and placement, and parcels them. All
 * values are set at construction or read back from a parcel; the getters expose them and nothing
 * in this class changes them. The layer order stays the base null, so addLayer puts the layer at
 * the end of the list, and no drawing layer is built here.
 */
package ly.img.android.pesdk.backend.model.state.layer;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.text_design.c.TextDesign;

/**
 * A text laid out by a text design, a layer of the layer list. Its centre is relative to the
 * image (0..1), its width and padding to the image's shorter side, its rotation in degrees.
 */
public class TextDesignLayerSettings extends LayerListSettings.LayerSettings<TextDesignLayerSettings.Event> {
    public static final Parcelable.Creator<TextDesignLayerSettings> CREATOR = new Creator<TextDesignLayerSettings>() {
        @Override
        public TextDesignLayerSettings createFromParcel(Parcel source) {
            return new TextDesignLayerSettings(source);
        }

        @Override
        public TextDesignLayerSettings[] newArray(int size) {
            return new TextDesignLayerSettings[size];
        }
    };

    /**
     * Rebuilt from its id alone when read from a parcel.
     */
    private TextDesign textDesign;
    /**
     * May be null, since Parcel writes and reads null strings unchanged.
     */
    private String text;
    /**
     * Seeds the design's random choices, so the same seed lays the text out the same way.
     */
    private long seed = 0;
    private int color = Color.WHITE;
    /**
     * A share of the image's shorter side, like the width.
     */
    private float padding = 0f;
    private double centerX = 0.5;
    private double centerY = 0.5;
    private float rotation = 0f;
    private boolean inverted = false;
    private float width = 0.75f;
    private boolean horizontalFlipped = false;

    public TextDesignLayerSettings(TextDesign textDesign, String text) {
        super(Event.class);
        this.textDesign = textDesign;
        this.text = text;
    }

    protected TextDesignLayerSettings(Parcel in) {
        super(in);
        // Reads in the order writeToParcel writes; the booleans come back from bytes, where
        // non-zero means true.
        textDesign = new TextDesign(in.readString());
        text = in.readString();
        seed = in.readLong();
        color = in.readInt();
        padding = in.readFloat();
        centerX = in.readDouble();
        centerY = in.readDouble();
        rotation = in.readFloat();
        inverted = in.readByte() != 0;
        width = in.readFloat();
        horizontalFlipped = in.readByte() != 0;
    }

    public TextDesign getTextDesign() {
        return textDesign;
    }

    public String getText() {
        return text;
    }

    public long getSeed() {
        return seed;
    }

    public int getColor() {
        return color;
    }

    public float getPadding() {
        return padding;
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

    public boolean isInverted() {
        return inverted;
    }

    public float getWidth() {
        return width;
    }

    public boolean isHorizontalFlipped() {
        return horizontalFlipped;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Needs a non-null design, since only its id is written; the booleans go as bytes 1 or 0.
        dest.writeString(textDesign.getId());
        dest.writeString(text);
        dest.writeLong(seed);
        dest.writeInt(color);
        dest.writeFloat(padding);
        dest.writeDouble(centerX);
        dest.writeDouble(centerY);
        dest.writeFloat(rotation);
        dest.writeByte(inverted ? (byte) 1 : (byte) 0);
        dest.writeFloat(width);
        dest.writeByte(horizontalFlipped ? (byte) 1 : (byte) 0);
    }

    public enum Event {
        STATE_REVERTED
    }
}
