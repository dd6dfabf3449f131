/*
 * Describes one crop aspect ratio by id and integer sides, derives the ratio as a BigDecimal, and
 * parcels itself as id, width, height so the creator below rebuilds it field for field.
 */
package ly.img.android.pesdk.backend.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * A crop aspect ratio, width to height; {@link #FREE_CROP} has none and lets the crop take any.
 */
public class AspectRatio implements Parcelable {
    /**
     * Both sides -1 make isFreeCrop true and getAspect return -1.
     */
    public static final AspectRatio FREE_CROP = new AspectRatio("imgly_crop_free", -1, -1);
    public static final Parcelable.Creator<AspectRatio> CREATOR = new Creator<AspectRatio>() {
        @Override
        public AspectRatio createFromParcel(Parcel source) {
            // Reads in the order writeToParcel writes: id, then width, then height.
            return new AspectRatio(source.readString(), source.readInt(), source.readInt());
        }

        @Override
        public AspectRatio[] newArray(int size) {
            return new AspectRatio[size];
        }
    };

    private final String id;
    private final int width;
    private final int height;

    public AspectRatio(String id, int width, int height) {
        this.id = id;
        this.width = width;
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public boolean isFreeCrop() {
        // Any side of zero or less counts, so a ratio of 0 by 5 is also free.
        return width <= 0 || height <= 0;
    }

    /**
     * @return width / height, or -1 for free crop.
     */
    public BigDecimal getAspect() {
        // DECIMAL64 rounds to 16 significant digits: 16 by 9 gives 1.777777777777778.
        return isFreeCrop() ? BigDecimal.ONE.negate()
                : new BigDecimal(width).divide(new BigDecimal(height), MathContext.DECIMAL64);
    }

    @Override
    public boolean equals(Object o) {
        // Only the id is compared, matching hashCode, so two ratios with one id but different
        // sides are equal.
        return o instanceof AspectRatio && id.equals(((AspectRatio) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
