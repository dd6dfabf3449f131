/*
 * Loads an image from a drawable resource id or a Uri, and reads its size, mime type and kind
 * once, on first use. Every public query first runs readInfo, which tells an XML drawable from an
 * image file. getBitmap then either draws the drawable into a new bitmap or decodes the file with
 * a power-of-two sample size. One static, lazily built theme resolves all drawables, and sources
 * compare by resource id and Uri only.
 */
package ly.img.android.pesdk.backend.decoder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;

import ly.img.android.SdkContext;
import ly.img.android.pesdk.backend.model.ImageSize;

/**
 * An image that can be loaded at a wanted size: a drawable resource or a file, content or
 * android.resource Uri. Image files (resources and Uris) are decoded with BitmapFactory in their
 * own pixels; XML drawables (vectors, shapes, state lists...) are drawn into a bitmap.
 */
public class ImageSource {
    /**
     * Theme used to resolve drawables, 0 for the app's default theme.
     */
    private static int themeId = 0;
    /**
     * Cache of the theme for themeId; null means getTheme builds it on its next call.
     */
    private static Resources.Theme theme = null;

    private final int resourceId;
    private final Uri uri;

    /**
     * Set once readInfo has run, even when the read failed, so the source is never probed again
     * and a failed read keeps size ZERO.
     */
    private boolean infoRead = false;
    private ImageSize size = ImageSize.ZERO;
    private String mimeType = null;
    private boolean drawable = false;
    private boolean vector = false;
    private boolean stateful = false;

    private ImageSource(int resourceId, Uri uri) {
        this.resourceId = resourceId;
        this.uri = uri;
    }

    /**
     * @param resourceId a drawable resource id
     * @return the source of the resource
     */
    public static ImageSource create(int resourceId) {
        return new ImageSource(resourceId, null);
    }

    /**
     * @param uri a file://, content:// or android.resource:// uri of an image file
     * @return the source of the uri
     */
    public static ImageSource create(Uri uri) {
        return new ImageSource(0, uri);
    }

    /**
     * Sets the theme used to resolve drawables.
     *
     * @param themeId a style resource id, 0 for the app's default theme
     */
    public static synchronized void setTheme(int themeId) {
        ImageSource.themeId = themeId;
        // Drops the cached theme so the next getTheme builds one for the new id; info that sources
        // have already read is kept.
        theme = null;
    }

    private static synchronized Resources.Theme getTheme() {
        // Built on first use under the class lock: a nonzero themeId gets a new theme with that
        // style applied, while 0 uses the app context's theme.
        if (theme == null) {
            if (themeId != 0) {
                theme = SdkContext.getAppResources().newTheme();
                theme.applyStyle(themeId, true);
            } else {
                theme = SdkContext.getAppContext().getTheme();
            }
        }
        return theme;
    }

    public boolean hasResourceId() {
        return resourceId != 0;
    }

    public int getResourceId() {
        return resourceId;
    }

    /**
     * @return true for a resource that is a plain image file, which can be shown as it is.
     */
    public boolean isStaticImage() {
        readInfo();
        return hasResourceId() && !drawable;
    }

    /**
     * @return true if the image depends on the drawable state (e.g. a state list).
     */
    public boolean isStateful() {
        readInfo();
        return stateful;
    }

    /**
     * @return true for a drawable that is not a bitmap, which can be drawn at any size.
     */
    public boolean isVector() {
        readInfo();
        return vector;
    }

    /**
     * @return the size of the image in pixels (the intrinsic size for drawables), ZERO if unknown.
     */
    public ImageSize getSize() {
        readInfo();
        return size;
    }

    /**
     * @return the mime type of the image file, like "image/jpeg"; null for drawables and unreadable sources.
     */
    public String getMimeType() {
        readInfo();
        return mimeType;
    }

    /**
     * @return the image at its full size, null if it can't be read or has no size.
     */
    public Bitmap getBitmap() {
        ImageSize size = getSize();
        // A drawable with no intrinsic size, such as a shape without one, or an unreadable file
        // gives null here rather than an empty bitmap.
        if (size.width <= 0 || size.height <= 0) {
            return null;
        }
        if (drawable) {
            return drawBitmap(size.width, size.height, null);
        }
        return decode(1);
    }

    /**
     * @see #getBitmap(int, int, boolean, int[])
     */
    public Bitmap getBitmap(int width, int height, boolean minSize) {
        return getBitmap(width, height, minSize, null);
    }

    /**
     * Loads the image at about the wanted size, keeping its aspect ratio. Image files are
     * subsampled by powers of two (never enlarged), drawables are drawn at the size.
     * Callers that need an exact size stretch the bitmap when they draw it.
     *
     * @param width         wanted width
     * @param height        wanted height
     * @param minSize       true: the result is at least width x height (unless the image is smaller);
     *                      false: it fits within width x height
     * @param drawableState the state applied to stateful drawables, or null
     * @return the bitmap, null if the source can't be read
     */
    public Bitmap getBitmap(int width, int height, boolean minSize, int[] drawableState) {
        ImageSize size = getSize();
        // Zero or negative requests are raised to 1, so the scales and bitmap sizes below stay
        // positive.
        width = Math.max(1, width);
        height = Math.max(1, height);
        if (drawable) {
            if (size.width > 0 && size.height > 0) {
                float scaleX = width / (float) size.width;
                float scaleY = height / (float) size.height;
                // Scales the intrinsic size to cover (max) or fit (min) the request with its
                // aspect kept. For 24 x 48 asked as 100 x 100, minSize gives scale 4.17 and 100 x
                // 200, and without it scale 2.08 gives 50 x 100.
                float scale = minSize ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
                width = Math.max(1, Math.round(size.width * scale));
                height = Math.max(1, Math.round(size.height * scale));
            }
            // Without an intrinsic size, the drawable is drawn at the requested size as given.
            return drawBitmap(width, height, drawableState);
        }
        // An unreadable file has size ZERO and nothing to decode.
        if (size.width <= 0 || size.height <= 0) {
            return null;
        }
        int sampleSize = 1;
        if (minSize) {
            // Doubles while the halved image still covers the request, so the result stays at
            // least as large. For example, 4000 x 3000 for 1000 x 1000 stops at 2 (2000 x 1500),
            // since 3000 / 4 = 750 is too short.
            while (size.width / (sampleSize * 2) >= width && size.height / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        } else {
            // Doubles until the image fits: 4000 x 3000 for 1000 x 1000 goes 1, 2, 4 and decodes
            // to 1000 x 750. An image already within the request keeps 1 and is never enlarged.
            while (size.width / sampleSize > width || size.height / sampleSize > height) {
                sampleSize *= 2;
            }
        }
        return decode(sampleSize);
    }

    /**
     * Reads size, type and kind of the source once.
     */
    private synchronized void readInfo() {
        // Synchronized, so concurrent first calls read the source only once.
        if (infoRead) {
            return;
        }
        infoRead = true;
        if (hasResourceId()) {
            // As Android does: a drawable resource in an .xml file is a drawable, else an image file.
            TypedValue value = new TypedValue();
            // With resolveRefs true, the value is followed to the resource's file, whose path is
            // in value.string.
            SdkContext.getAppResources().getValue(resourceId, value, true);
            drawable = value.string != null && value.string.toString().endsWith(".xml");
        }
        if (drawable) {
            Drawable loaded = loadDrawable();
            // Anything but a BitmapDrawable counts as drawable at any size; negative intrinsic
            // sizes, which mean none, are clamped to 0.
            vector = !(loaded instanceof BitmapDrawable);
            stateful = loaded.isStateful();
            size = new ImageSize(Math.max(0, loaded.getIntrinsicWidth()), Math.max(0, loaded.getIntrinsicHeight()));
        } else if (hasResourceId() || uri != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth, outHeight and outMimeType without allocating
            // pixels. Both sides must be positive to be kept; otherwise size stays ZERO and
            // mimeType null.
            options.inJustDecodeBounds = true;
            decode(options);
            if (options.outWidth > 0 && options.outHeight > 0) {
                size = new ImageSize(options.outWidth, options.outHeight);
                mimeType = options.outMimeType;
            }
        }
    }

    private Drawable loadDrawable() {
        return SdkContext.getAppResources().getDrawable(resourceId, getTheme());
    }

    private Bitmap drawBitmap(int width, int height, int[] drawableState) {
        Drawable loaded = loadDrawable();
        if (drawableState != null && loaded.isStateful()) {
            loaded.setState(drawableState);
        }
        // The bounds cover the whole bitmap, so the drawable is stretched to width x height
        // whatever its intrinsic size; ARGB_8888 keeps its transparency.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        loaded.setBounds(0, 0, width, height);
        loaded.draw(new Canvas(bitmap));
        return bitmap;
    }

    private Bitmap decode(int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return decode(options);
    }

    /**
     * Decodes the image file in its own pixels (no density scaling).
     */
    private Bitmap decode(BitmapFactory.Options options) {
        // try-with-resources closes the stream on every path. A null stream from the content
        // resolver, an IOException while opening or reading, or data BitmapFactory can't decode
        // all give null.
        try (InputStream stream = hasResourceId()
                ? SdkContext.getAppResources().openRawResource(resourceId)
                : SdkContext.getAppContext().getContentResolver().openInputStream(uri)) {
            return stream != null ? BitmapFactory.decodeStream(stream, null, options) : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ImageSource that = (ImageSource) o;
        // Sources are equal by what they point at; cached info and the theme play no part, so two
        // sources created for the same resource id match.
        return resourceId == that.resourceId && (uri != null ? uri.equals(that.uri) : that.uri == null);
    }

    @Override
    public int hashCode() {
        return 31 * resourceId + (uri != null ? uri.hashCode() : 0);
    }
}
