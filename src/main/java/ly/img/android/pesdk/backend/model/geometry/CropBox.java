/*
 * Holds a crop as fractions of an image so it outlives changes of image size: setFrom turns a
 * pixel crop into fractions, applyTo turns fractions back into pixels of any rect, and the image
 * aspect is stored alongside. Instances are mutable, so clone gives an independent copy, and the
 * parcel form is the five doubles in field order.
 */
package ly.img.android.pesdk.backend.model.geometry;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A crop rect normalised to the image: (0, 0, 1, 1) is the whole image, whatever its size. Each
 * side is measured in its own axis, x in image widths and y in image heights. The aspect is the
 * image's width / height.
 */
public class CropBox implements Parcelable, Cloneable {

    /**
     * Largest difference for which {@link #isEqual(double, double, double, double)} holds.
     */
    private static final double TOLERANCE = 0.00001;

    private double left;
    private double top;
    private double right;
    private double bottom;
    /**
     * Set only by the constructors and setFrom; set leaves it untouched.
     */
    private double aspect;

    public CropBox(double left, double top, double right, double bottom, double aspect) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.aspect = aspect;
    }

    /**
     * Reads the five doubles in the order writeToParcel writes them.
     */
    protected CropBox(Parcel in) {
        left = in.readDouble();
        top = in.readDouble();
        right = in.readDouble();
        bottom = in.readDouble();
        aspect = in.readDouble();
    }

    public double getLeft() {
        return left;
    }

    public double getTop() {
        return top;
    }

    public double getRight() {
        return right;
    }

    public double getBottom() {
        return bottom;
    }

    public double getWidth() {
        return right - left;
    }

    public double getHeight() {
        return bottom - top;
    }

    public double getCenterX() {
        return (left + right) / 2;
    }

    public double getCenterY() {
        return (top + bottom) / 2;
    }

    /**
     * Changes only the four sides; aspect keeps its value.
     */
    public void set(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Normalises the crop rect into the image rect. Example: image (0, 0, 400, 200) and crop
     * (100, 50, 300, 150) give (0.25, 0.25, 0.75, 0.75) with aspect 2.
     */
    public void setFrom(Rect imageRect, RectF cropRect) {
        // An image rect of zero width or height makes the divisions give infinite or NaN sides,
        // since double division does not throw.
        double width = imageRect.width();
        double height = imageRect.height();
        set((cropRect.left - imageRect.left) / width, (cropRect.top - imageRect.top) / height,
                (cropRect.right - imageRect.left) / width, (cropRect.bottom - imageRect.top) / height);
        aspect = width / height;
    }

    /**
     * Scales this box into the given rect, the inverse of {@link #setFrom(Rect, RectF)}.
     *
     * @return the store rect
     */
    public MutableRectF applyTo(MutableRectF store, Rect inRect) {
        // Example: the box (0.25, 0.25, 0.75, 0.75) applied to (100, 0, 900, 400) gives (300, 100,
        // 700, 300); the stored aspect is not used.
        double width = inRect.width();
        double height = inRect.height();
        store.set(
                (float) (inRect.left + left * width), (float) (inRect.top + top * height),
                (float) (inRect.left + right * width), (float) (inRect.top + bottom * height));
        return store;
    }

    /**
     * @return true if the sides match the given ones within 0.00001
     */
    public boolean isEqual(double left, double top, double right, double bottom) {
        // The aspect is not compared, and each difference must be strictly below the tolerance.
        return Math.abs(this.left - left) < TOLERANCE && Math.abs(this.top - top) < TOLERANCE
                && Math.abs(this.right - right) < TOLERANCE && Math.abs(this.bottom - bottom) < TOLERANCE;
    }

    @Override
    public CropBox clone() {
        try {
            // Every field is a primitive, so the shallow copy from Object.clone shares nothing;
            // the class implements Cloneable, so the catch is not reached.
            return (CropBox) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor.
        dest.writeDouble(left);
        dest.writeDouble(top);
        dest.writeDouble(right);
        dest.writeDouble(bottom);
        dest.writeDouble(aspect);
    }

    public static final Parcelable.Creator<CropBox> CREATOR = new Parcelable.Creator<CropBox>() {
        @Override
        public CropBox createFromParcel(Parcel source) {
            return new CropBox(source);
        }

        @Override
        public CropBox[] newArray(int size) {
            return new CropBox[size];
        }
    };
}
