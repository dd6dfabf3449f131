/*
 * Holds one sticker's config, placement and colour look, and turns them into what the sticker
 * layer draws with. Placement is read and written through Transformation, which maps the stored
 * shares to pixels of a given rect and back; its set method marks the sticker as placed.
 * getColorMatrix folds saturation, contrast, brightness, ink or tint colour and opacity into a
 * single colour matrix. The annotated fields are the ones Settings saves and restores on revert;
 * aspect ratio and edit mode are not among them, and every field but edit mode is parcelled.
 */
package ly.img.android.pesdk.backend.model.state.layer;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.layer.ImageStickerLayer;
import ly.img.android.pesdk.backend.layer.base.BaseLayer;
import ly.img.android.pesdk.backend.model.config.StickerConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * One sticker on the image: its config, placement and look. The placement is kept independent of
 * the image's size: the centre as a share of the image's width and height, the size (the side of
 * the square the sticker is fitted into) as a share of the image's shorter side, the rotation in
 * degrees.
 */
public class ImageStickerLayerSettings extends LayerListSettings.LayerSettings<ImageStickerLayerSettings.Event> {
    public static final Parcelable.Creator<ImageStickerLayerSettings> CREATOR = new Creator<ImageStickerLayerSettings>() {
        @Override
        public ImageStickerLayerSettings createFromParcel(Parcel source) {
            return new ImageStickerLayerSettings(source);
        }

        @Override
        public ImageStickerLayerSettings[] newArray(int size) {
            return new ImageStickerLayerSettings[size];
        }
    };

    /**
     * Final and not revertible; in getColorMatrix it decides whether the sticker is drawn in its
     * ink colour.
     */
    private final StickerConfig stickerConfig;
    @Settings.RevertibleField
    private boolean hasInitialPosition = false;
    @Settings.RevertibleField
    private double x = 0.5;
    @Settings.RevertibleField
    private double y = 0.5;
    @Settings.RevertibleField
    private float size = 0.75f;
    @Settings.RevertibleField
    private float rotation = 0f;
    @Settings.RevertibleField
    private boolean horizontalFlipped = false;
    /**
     * Transparent means no tint: getColorMatrix skips the tint step for it.
     */
    @Settings.RevertibleField
    private int tintColor = Color.TRANSPARENT;
    @Settings.RevertibleField
    private int inkColor = Color.BLACK;
    @Settings.RevertibleField
    private float alpha = 1f;
    @Settings.RevertibleField
    private float brightness = 0f;
    @Settings.RevertibleField
    private float contrast = 0f;
    @Settings.RevertibleField
    private float saturation = 0f;
    /**
     * The sticker image's width over its height, given through setAspectRatio; it splits size into
     * width and height.
     */
    private double aspectRatio = 1.0;
    /**
     * Not parcelled, so a sticker rebuilt from a parcel is not in edit mode.
     */
    private boolean inEditMode = false;

    public ImageStickerLayerSettings(StickerConfig stickerConfig) {
        super(Event.class);
        this.stickerConfig = stickerConfig;
    }

    protected ImageStickerLayerSettings(Parcel in) {
        super(in);
        // Reads field for field in the order writeToParcel writes; the two booleans come back from
        // bytes, where non-zero means true.
        stickerConfig = in.readParcelable(StickerConfig.class.getClassLoader());
        hasInitialPosition = in.readByte() != 0;
        x = in.readDouble();
        y = in.readDouble();
        size = in.readFloat();
        rotation = in.readFloat();
        horizontalFlipped = in.readByte() != 0;
        tintColor = in.readInt();
        inkColor = in.readInt();
        alpha = in.readFloat();
        brightness = in.readFloat();
        contrast = in.readFloat();
        saturation = in.readFloat();
        aspectRatio = in.readDouble();
    }

    public StickerConfig getStickerConfig() {
        return stickerConfig;
    }

    /**
     * @return the sticker's placement in the coordinates of the given rect (the image rect as it is
     * drawn); its {@link Transformation#set} changes these settings
     */
    public Transformation getTransformation(Rect rect) {
        // Each call takes a snapshot of the rect, while the returned object reads the placement
        // fields live.
        return new Transformation(rect);
    }

    /**
     * @return true once the sticker has been placed
     */
    public boolean hasInitialPosition() {
        return hasInitialPosition;
    }

    /**
     * @return the centre's x, a share of the image's width
     */
    public double getX() {
        return x;
    }

    /**
     * @return the centre's y, a share of the image's height
     */
    public double getY() {
        return y;
    }

    /**
     * @return the width, a share of the image's shorter side
     */
    public float getWidth() {
        // The longer side takes the full size: with size 0.75, aspect ratio 2 gives a width of
        // 0.75 and aspect ratio 0.5 gives 0.75 * 0.5 = 0.375.
        return aspectRatio >= 1 ? size : (float) (size * aspectRatio);
    }

    /**
     * @return the height, a share of the image's shorter side
     */
    public float getHeight() {
        // Mirrors getWidth: with size 0.75, aspect ratio 2 gives 0.75 / 2 = 0.375 and aspect ratio
        // 0.5 gives the full 0.75.
        return aspectRatio >= 1 ? (float) (size / aspectRatio) : size;
    }

    /**
     * @return the rotation in degrees, in image space
     */
    public float getRotation() {
        return rotation;
    }

    public boolean isHorizontalFlipped() {
        return horizontalFlipped;
    }

    /**
     * Mirrors the sticker about its vertical axis.
     */
    public void flipHorizontal() {
        horizontalFlipped = !horizontalFlipped;
        // A flip is reported as a placement change.
        notifyPropertyChanged(Event.POSITION);
    }

    /**
     * Tells the settings the sticker image's width / height, which gives its width and height.
     */
    public void setAspectRatio(double aspectRatio) {
        // An equal value sends no event; PLACEMENT_INVALID tells listeners that width and height
        // have changed.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            notifyPropertyChanged(Event.PLACEMENT_INVALID);
        }
    }

    /**
     * @return the colour an image sticker is tinted with; transparent for none
     */
    public int getTintColor() {
        return tintColor;
    }

    /**
     * @return the colour an ink sticker is drawn in
     */
    public int getInkColor() {
        return inkColor;
    }

    /**
     * @return the opacity, 0 to 1
     */
    public float getAlpha() {
        return alpha;
    }

    /**
     * @return the brightness change, -1 to 1, 0 for none
     */
    public float getBrightness() {
        return brightness;
    }

    /**
     * @return the contrast change, -1 to 1, 0 for none
     */
    public float getContrast() {
        return contrast;
    }

    /**
     * @return the saturation change, -1 to 1, 0 for none
     */
    public float getSaturation() {
        return saturation;
    }

    /**
     * @return the 4x5 colour matrix (as for {@link ColorMatrix}) of the sticker's look: ink or
     * tint colour, brightness, contrast, saturation and opacity
     */
    public float[] getColorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 passes 1 and keeps the colours; -1 passes 1 + -1 = 0, which gives grey.
        matrix.setSaturation(1 + saturation);
        // Contrast scales each channel about mid-grey 128, and brightness shifts it by up to 255.
        // With contrast 0.5 the scale is 1.5 and the offset is 128 * -0.5 = -64, so 128 stays 128
        // and 200 becomes 236; a brightness of 0.2 adds a further 51.
        float scale = 1 + contrast;
        float offset = 128 * (1 - scale) + 255 * brightness;
        // postConcat applies each matrix after the ones before it, so the steps run as written:
        // saturation, contrast and brightness, colour, then opacity.
        matrix.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0}));
        // For an ink sticker the colour rows ignore the input and write the ink colour, and alpha
        // is scaled by the ink's alpha over 255, so only the shape survives; any tint colour is
        // ignored.
        if (stickerConfig != null && stickerConfig.getType() == StickerConfig.Type.INK_STICKER) {
            matrix.postConcat(new ColorMatrix(new float[]{
                    0, 0, 0, 0, Color.red(inkColor),
                    0, 0, 0, 0, Color.green(inkColor),
                    0, 0, 0, 0, Color.blue(inkColor),
                    0, 0, 0, Color.alpha(inkColor) / 255f, 0}));
        } else if (tintColor != Color.TRANSPARENT) {
            // A tint multiplies each channel by the tint's channel over 255, so a white tint
            // leaves the colours as they are.
            matrix.postConcat(new ColorMatrix(new float[]{
                    Color.red(tintColor) / 255f, 0, 0, 0, 0,
                    0, Color.green(tintColor) / 255f, 0, 0, 0,
                    0, 0, Color.blue(tintColor) / 255f, 0, 0,
                    0, 0, 0, 1, 0}));
        }
        // Opacity comes last, scaling alpha by 0 to 1 after every colour step.
        matrix.postConcat(new ColorMatrix(new float[]{
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, alpha, 0}));
        // Row-major, four rows of five, where the fifth column is the offset added to each
        // channel.
        return matrix.getArray();
    }

    public boolean isInEditMode() {
        return inEditMode;
    }

    /**
     * @param inEditMode true while the sticker is selected: its handles show and gestures change it
     */
    public void setInEditMode(boolean inEditMode) {
        // Sends EDIT_MODE even when the value has not changed.
        this.inEditMode = inEditMode;
        notifyPropertyChanged(Event.EDIT_MODE);
    }

    @Override
    protected BaseLayer createLayer() {
        // Called lazily from getLayer, handing the new layer the state handler and these settings.
        return new ImageStickerLayer(getStateHandler(), this);
    }

    @Override
    public String getLayerToolId() {
        return null;
    }

    @Override
    public boolean isLayerEnabled() {
        return true;
    }

    @Override
    public float getZoomFactor() {
        return 1f;
    }

    /**
     * Above the focus, below the frame; newer stickers above older ones.
     */
    @Override
    public Integer getLayerOrder() {
        return 20;
    }

    @Override
    public void releaseLayer() {
        // Checks hasLayer so that releasing does not build a layer just to free it.
        if (hasLayer()) {
            getLayer().release();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order must match the Parcel constructor field for field; edit mode is left out.
        dest.writeParcelable(stickerConfig, flags);
        dest.writeByte(hasInitialPosition ? (byte) 1 : (byte) 0);
        dest.writeDouble(x);
        dest.writeDouble(y);
        dest.writeFloat(size);
        dest.writeFloat(rotation);
        dest.writeByte(horizontalFlipped ? (byte) 1 : (byte) 0);
        dest.writeInt(tintColor);
        dest.writeInt(inkColor);
        dest.writeFloat(alpha);
        dest.writeFloat(brightness);
        dest.writeFloat(contrast);
        dest.writeFloat(saturation);
        dest.writeDouble(aspectRatio);
    }

    public enum Event {
        STATE_REVERTED, CONFIG, POSITION, PLACEMENT_INVALID, EDIT_MODE, COLOR_FILTER
    }

    /**
     * The sticker's placement in the coordinates of a rect: centre, rotation, size and flip.
     */
    public class Transformation {
        /**
         * A copy, so later changes to the caller's rect do not move the sticker.
         */
        private final Rect rect;
        /**
         * The rect's shorter side is the unit of size; the rect needs a non-zero width and height,
         * since set divides by them.
         */
        private final float side;

        Transformation(Rect rect) {
            this.rect = new Rect(rect);
            side = Math.min(rect.width(), rect.height());
        }

        public float getX() {
            // With the rect (100, 50, 1100, 650), width 1000, an x of 0.5 gives 100 + 500 = 600; a
            // y of 0.5 over height 600 gives 50 + 300 = 350.
            return (float) (rect.left + x * rect.width());
        }

        public float getY() {
            return (float) (rect.top + y * rect.height());
        }

        public float getRotation() {
            return rotation;
        }

        /**
         * @return the side of the square the sticker is fitted into
         */
        public float getSize() {
            // In the same rect the side is 600, so a size of 0.75 gives 450 pixels.
            return size * side;
        }

        public boolean isFlipped() {
            return horizontalFlipped;
        }

        /**
         * Places the sticker; from then on it has its initial position.
         */
        public void set(float x, float y, float rotation, float size) {
            // Inverts getX, getY and getSize: in the rect above, x 600 gives (600 - 100) / 1000 =
            // 0.5 and size 450 gives 450 / 600 = 0.75. The rotation is stored as given.
            ImageStickerLayerSettings.this.x = (x - rect.left) / (double) rect.width();
            ImageStickerLayerSettings.this.y = (y - rect.top) / (double) rect.height();
            ImageStickerLayerSettings.this.rotation = rotation;
            ImageStickerLayerSettings.this.size = size / side;
            hasInitialPosition = true;
            notifyPropertyChanged(Event.POSITION);
        }
    }
}
