/*
 * Pairs a frame id with an optional image; the image alone decides emptiness, and across a parcel
 * it travels only as its resource id, with 0 for none.
 */
package ly.img.android.pesdk.backend.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * A frame: an image drawn around the cropped photo (see
 * {@link ly.img.android.pesdk.backend.frame.FrameRenderer}). {@link #NONE} is no frame.
 * It is parcelled with its image's resource id.
 */
public class FrameSource implements Parcelable {
    /**
     * Its null image is what makes isEmpty true.
     */
    public static final FrameSource NONE = new FrameSource("imgly_frame_none", null);
    public static final Parcelable.Creator<FrameSource> CREATOR = new Creator<FrameSource>() {
        @Override
        public FrameSource createFromParcel(Parcel source) {
            String id = source.readString();
            int resourceId = source.readInt();
            // 0 is the marker writeToParcel writes for a missing image, so it comes back as null
            // and the frame as empty.
            return new FrameSource(id, resourceId != 0 ? ImageSource.create(resourceId) : null);
        }

        @Override
        public FrameSource[] newArray(int size) {
            return new FrameSource[size];
        }
    };

    private final String id;
    private final ImageSource imageSource;

    /**
     * @param imageSource the frame's image, null for no frame
     */
    public FrameSource(String id, ImageSource imageSource) {
        this.id = id;
        this.imageSource = imageSource;
    }

    public String getId() {
        return id;
    }

    public ImageSource getImageSource() {
        return imageSource;
    }

    /**
     * @return true for no frame
     */
    public boolean isEmpty() {
        // The id plays no part: a frame with any id but no image is empty.
        return imageSource == null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // Same marker the creator reads: 0 when there is no image.
        dest.writeInt(imageSource != null ? imageSource.getResourceId() : 0);
    }
}
