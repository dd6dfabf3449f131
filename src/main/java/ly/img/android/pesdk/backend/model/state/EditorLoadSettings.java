/*
 * Holds the photo the editor opens and two flags about leaving the editor. The photo's pixel size
 * is read from the source lazily and cached, with -1 marking it as unknown, and setting a new
 * source clears the cache. applyShowState passes a known size to EditorShowState as its image
 * rect. These settings are not change tracked.
 */
package ly.img.android.pesdk.backend.model.state;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.ImageSize;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * The photo that the editor opens, and how it may be left.
 */
public class EditorLoadSettings extends Settings<EditorLoadSettings.Event> {
    public static final Parcelable.Creator<EditorLoadSettings> CREATOR = new Creator<EditorLoadSettings>() {
        @Override
        public EditorLoadSettings createFromParcel(Parcel source) {
            return new EditorLoadSettings(source);
        }

        @Override
        public EditorLoadSettings[] newArray(int size) {
            return new EditorLoadSettings[size];
        }
    };

    private Uri sourceUri = null;
    /**
     * -1 while the image size is not known.
     */
    private int imageWidth = -1;
    private int imageHeight = -1;
    private boolean directCloseAllowed = true;
    private boolean exportSkipped = false;

    public EditorLoadSettings() {
        super(Event.class);
    }

    protected EditorLoadSettings(Parcel in) {
        super(in);
        // The fields are read back in the order writeToParcel wrote them, so a known size survives
        // parcelling without reading the photo again.
        sourceUri = in.readParcelable(Uri.class.getClassLoader());
        imageWidth = in.readInt();
        imageHeight = in.readInt();
        directCloseAllowed = in.readByte() != 0;
        exportSkipped = in.readByte() != 0;
    }

    /**
     * Sets the photo to open; its size is read when it is first needed.
     */
    public EditorLoadSettings setImageSource(Uri sourceUri) {
        this.sourceUri = sourceUri;
        // Resetting to -1 makes the next getImageSize read the new photo instead of returning the
        // old photo's size.
        imageWidth = -1;
        imageHeight = -1;
        notifyPropertyChanged(Event.SOURCE_IMAGE);
        return this;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public ImageSource getImageSource() {
        return sourceUri != null ? ImageSource.create(sourceUri) : null;
    }

    /**
     * Reads the photo's size if it is not known yet.
     *
     * @return the size, or {@link ImageSize#ZERO} without a readable photo.
     */
    public synchronized ImageSize getImageSize() {
        // The size is read at most until a positive one is found. A read that gives a zero width
        // or height leaves the -1 marker, so the next call tries again and returns ZERO meanwhile.
        // For a 4000×3000 photo the first call stores and returns 4000×3000, and later calls skip
        // the read.
        if (imageWidth < 0 && sourceUri != null) {
            ImageSize size = getImageSource().getSize();
            if (size.width > 0 && size.height > 0) {
                imageWidth = size.width;
                imageHeight = size.height;
            }
        }
        return imageWidth < 0 ? ImageSize.ZERO : new ImageSize(imageWidth, imageHeight);
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public double getImageAspect() {
        return imageWidth / (double) imageHeight;
    }

    public boolean allowsDirectClose() {
        return directCloseAllowed;
    }

    public boolean isExportSkipped() {
        return exportSkipped;
    }

    /**
     * Hands the photo's size to the show state, as its image rect, once it is known.
     */
    public void applyShowState(EditorShowState showState) {
        ImageSize size = getImageSize();
        // With no positive width known, the show state's rect is left as it was.
        if (size.width > 0) {
            showState.setImageRect(new Rect(0, 0, size.width, size.height));
        }
    }

    @Override
    public boolean isChangeTracked() {
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(sourceUri, flags);
        dest.writeInt(imageWidth);
        dest.writeInt(imageHeight);
        // Parcel has no boolean write here, so each flag goes as one byte, 1 or 0, and is read
        // back as true for any non-zero byte.
        dest.writeByte(directCloseAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(exportSkipped ? (byte) 1 : (byte) 0);
    }

    public enum Event {
        SOURCE_IMAGE
    }
}
