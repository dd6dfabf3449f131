package ly.img.android.pesdk.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.SdkContext;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.ImageSize;
import ly.img.android.pesdk.utils.BitmapUtils;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * This class is an extension to {@link ImageView}, which is able to load and show an {@link ImageSource}.
 * ImageSource may be loaded the correct size asynchronously.
 */
public class ImageSourceView
        extends ImageView
        implements Handler.Callback {
    /**
     * The currently used source call back interface.
     */
    private volatile ImageSource imageSource = null;

    /**
     * The loaded and ready to be shown bitmap.
     * It can be null, if no valued image was found
     */
    private volatile Bitmap loadedBitmap;

    /**
     * Time of the last request to load.
     */
    private volatile long lastLoadRequestTime;

    /**
     * Current size requested for the image source.
     */
    private volatile ImageSize requestedSize = ImageSize.ZERO;
    /**
     * True while the view is attached to a window.
     */
    private volatile boolean attachedToWindow = false;
    /**
     * The current drawable state used to load the bitmap.
     */
    private volatile int[] drawableState = null;
    /**
     * Incremented, as soon the state changes.
     */
    private volatile int stateVersion = 0;

    /**
     * The state version of the currently shown image.
     * It changes, as soon the image is shown.
     */
    private volatile int shownStateVersion = 0;
    /**
     * True if the last loaded source is stateful.
     */
    private boolean sourceStateful = false;
    /**
     * True once a loaded bitmap is shown.
     */
    private boolean bitmapVisible = true;
    /**
     * Lock to lock changes, synchronized with stateVersion and loadedBitmap.
     */
    private Lock stateLock = new ReentrantLock();
    /**
     * Current view width to detect size changes.
     */
    private int viewWidth = 0;
    /**
     * Current view height to detect size changes.
     */
    private int viewHeight = 0;

    /**
     * Main loop handler to publish the new image on it.
     */
    private final Handler mainHandler;
    /**
     * Runnable that loads the bitmap of the image source.
     * This runnable will be started asynchronously.
     */
    private ThreadUtils.ThreadRunnable sourceLoader;

    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public ImageSourceView(Context context) {
        this(context, null);
    }

    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public ImageSourceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Perform inflation from XML and apply a class-specific base style from a
     * theme attribute. This constructor of View allows subclasses to use their
     * own base style when they are inflating. For example, a Button class's
     * constructor would call this version of the super class constructor and
     * supply <code>R.attr.buttonStyle</code> for <var>defStyleAttr</var>; this
     * allows the theme's button style to modify all of the base view attributes
     * (in particular its background) as well as the Button class's attributes.
     *
     * @param context      The Context the view is running in, through which it can
     *                     access the current theme, resources, etc.
     * @param attrs        The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     *                     reference to a style resource that supplies default values for
     *                     the view. Can be 0 to not look for defaults.
     */
    public ImageSourceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mainHandler = new Handler(Looper.getMainLooper(), this);

        // Loads the bitmap off the main thread. It reads the version and source under stateLock
        // and publishes the result only if no state change happened while loading.
        sourceLoader = new ThreadUtils.ThreadRunnable("ImageSourceView-SourceLoader" + System.identityHashCode(this)) {
            @Override
            public void run() {
                // With CENTER the bitmap is loaded at the source's own size rather than the view
                // size. getScaleType is overridden so it can be called from this thread.
                boolean useSourceSize = getScaleType() == ScaleType.CENTER;
                int width = viewWidth;
                int height = viewHeight;

                Bitmap bitmap = null;

                // The version and source are read together, so the bitmap is tagged with the
                // version it was requested for.
                stateLock.lock();
                int currentVersion = stateVersion;
                ImageSource imageSource = ImageSourceView.this.imageSource;
                stateLock.unlock();

                if (imageSource != null) {
                    if (useSourceSize) {
                        ImageSize size = imageSource.getSize();
                        width = size.width;
                        height = size.height;
                    }
                    // A zero or negative size skips loading entirely, and nothing is published.
                    if (width > 0 && height > 0) {

                        // While detached the bitmap stays null, so loadedBitmap is cleared and
                        // handleMessage shows nothing.
                        if (attachedToWindow) {
                            bitmap = imageSource.getBitmap(width, height, true, drawableState);
                        }
                        sourceStateful = imageSource.isStateful();

                        stateLock.lock();
                        // If setImageSource, setImageBitmap, setImageResource or a drawable state
                        // change bumped stateVersion meanwhile, this result is dropped.
                        if (currentVersion == stateVersion) {
                            loadedBitmap = bitmap;
                            sendStateMessage(currentVersion);
                        }
                        stateLock.unlock();
                    }
                }
            }
        };

        if (attrs != null) {
            for (int i = 0, l = attrs.getAttributeCount(); i < l; i++) {
                String name = attrs.getAttributeName(i);
                if (name.equals("src") || name.equals("srcCompat")) {

                    String attribute = attrs.getAttributeValue(i);
                    // Only "@" resource references are resolved; literal values are ignored.
                    if (attribute.startsWith("@")) {
                        Resources resources = SdkContext.getAppResources();

                        // The lookup first tries the value without its leading "@", then retries
                        // with the raw value if that gives 0.
                        int id = resources.getIdentifier(attribute.substring(1),
                                null, SdkContext.getAppContext().getPackageName());
                        if (id == 0) {
                            id = resources.getIdentifier(attribute,
                                    null, SdkContext.getAppContext().getPackageName());
                        }
                        setImageSource(ImageSource.create(id));
                    }
                }
            }
        }
    }

    /**
     * This methods checks if the source must be re-loaded and these conditions are given.
     */
    private void requestSourceLoad() {
        boolean useSourceSize = getScaleType() == ScaleType.CENTER;

        boolean isOkToLoad = true;
        // True while a version exists whose bitmap has not been shown yet.
        boolean isInvalidating = stateVersion != shownStateVersion;

        // Check if size is valid
        isOkToLoad &= useSourceSize || (viewWidth > 0 && viewHeight > 0);

        // Check if the size differs from the last request
        boolean changedSize = (requestedSize.width != viewWidth || requestedSize.height != viewHeight);
        // A load is only queued if there is an unshown version, a changed view size, or a stateful
        // source whose bitmap may depend on drawable state.
        isOkToLoad &= isInvalidating
                || changedSize
                || sourceStateful;

        if (attachedToWindow && isOkToLoad) {
            // The view size is recorded even with CENTER, so a later unchanged size does not
            // trigger another load.
            requestedSize = new ImageSize(viewWidth, viewHeight);
            lastLoadRequestTime = SystemClock.elapsedRealtime();

            // Ask the thread util for a loader slot.
            ThreadUtils.getWorker().addTask(sourceLoader);
        }
    }

    /**
     * This sends the state change to the Main Thread.
     *
     * @param state current state sent to the main thread
     */
    private void sendStateMessage(int state) {
        // The message's what field carries the state version, which handleMessage compares with
        // the current one.
        mainHandler.sendEmptyMessage(state);
    }

    /**
     * {@inheritDoc}
     * <p>
     * Overwritten {@link ImageView#drawableStateChanged()} to switch bitmaps.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // The drawable state is stored before the version bump so the queued loader sees it.
        drawableState = getDrawableState();

        stateLock.lock();
        // Bumping the version invalidates any load already in flight.
        stateVersion += 1;
        requestSourceLoad();
        stateLock.unlock();
    }

    /**
     * {@inheritDoc}
     * <p>
     * Overwritten {@link ImageView#getScaleType()} to allow calling it
     * from the loader thread.
     */
    @SuppressLint("WrongThread")
    @Override
    public ScaleType getScaleType() {
        return super.getScaleType();
    }

    /**
     * {@inheritDoc}
     * <p>
     * Implements {@link Handler.Callback#handleMessage(Message)} to catch the state
     * changed messages.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // msg.what is the version the loader published for.
        int version, messageVersion = msg.what;
        Bitmap bitmap;
        stateLock.lock();
        version = stateVersion;
        bitmap = loadedBitmap;
        stateLock.unlock();


        // Stale versions, null bitmaps and detached views keep the current image (the placeholder
        // after setImageSource).
        if (messageVersion == version && bitmap != null && attachedToWindow) {
            super.setImageBitmap(bitmap);

            shownStateVersion = version;
            bitmapVisible = true;
            // This reveals the view that setImageSource hid with alpha 0.
            setAlpha(1f);
        }

        return false;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Overwritten {@link ImageView#onAttachedToWindow()} to make sure to
     * load the image, if the view is ready.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;

        // The size may already be known at attach time, so a load can start without waiting for
        // onSizeChanged.
        viewWidth = getWidth();
        viewHeight = getHeight();
        stateLock.lock();
        requestSourceLoad();
        stateLock.unlock();
    }

    /**
     * {@inheritDoc}
     * <p>
     * Overwritten {@link ImageView#onDetachedFromWindow()} to mark the
     * view as detached.
     */
    @Override
    protected void onDetachedFromWindow() {
        attachedToWindow = false;
        super.onDetachedFromWindow();
    }

    /**
     * {@inheritDoc}
     * <p>
     * Overwritten {@link ImageView#onSizeChanged(int, int, int, int)} to
     * track size changes.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);

        requestSourceLoad();
    }

    /**
     * {@inheritDoc}
     * <p>
     * Overwritten {@link ImageView#setImageBitmap(Bitmap)} to prevent from
     * unmatched state version and to reset the {@link ImageSource}.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        stateLock.lock();
        // Bumping the version drops pending loader results. Clearing imageSource stops later loads
        // from replacing this bitmap.
        stateVersion += 1;

        imageSource = null;

        loadedBitmap = bitmap;
        super.setImageBitmap(bitmap);
        setAlpha(1f);

        stateLock.unlock();
    }

    /**
     * {@inheritDoc}
     * <p>
     * Overwritten {@link ImageView#setImageResource(int)} to prevent from
     * unmatched state version and to reset the {@link ImageSource}.
     */
    @Override
    public void setImageResource(int resourceId) {
        stateLock.lock();
        stateVersion += 1;

        loadedBitmap = null;
        imageSource = null;

        super.setImageResource(resourceId);
        setAlpha(1f);
        stateLock.unlock();
    }

    /**
     * This method sets the current ImageSource. A static images set directly as ResId.
     *
     * @param source defines the source with are shown
     */
    public void setImageSource(ImageSource source) {
        bitmapVisible = false;

        // A null source leaves the shown image unchanged.
        if (source != null) {
            // Static resource images bypass asynchronous loading and are set directly.
            if (source.hasResourceId() && source.isStaticImage()) {
                setImageResource(source.getResourceId());
            } else {
                stateLock.lock();
                // An equal source is not reloaded, which avoids flashing the placeholder.
                if (!source.equals(imageSource)) {
                    // The placeholder stays hidden at alpha 0 until handleMessage shows the loaded
                    // bitmap.
                    super.setImageBitmap(BitmapUtils.PLACEHOLDER_BITMAP);
                    setAlpha(0f);
                    stateVersion += 1;

                    imageSource = source;
                    requestSourceLoad();
                }
                stateLock.unlock();
            }
        }
    }
}
