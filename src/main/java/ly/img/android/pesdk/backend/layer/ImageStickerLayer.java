package ly.img.android.pesdk.backend.layer;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.util.DisplayMetrics;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.R;
import ly.img.android.SdkContext;
import ly.img.android.opengl.canvas.GlRect;
import ly.img.android.opengl.textures.GlCanvasTexture;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.layer.base.ExportableLayer;
import ly.img.android.pesdk.backend.layer.base.GlLayer;
import ly.img.android.pesdk.backend.model.ImageSize;
import ly.img.android.pesdk.backend.model.config.StickerConfig;
import ly.img.android.pesdk.backend.model.constant.RectEdge;
import ly.img.android.pesdk.backend.model.geometry.MutableRectF;
import ly.img.android.pesdk.backend.model.geometry.TransformMatrix;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsChangeListener;
import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;
import ly.img.android.pesdk.backend.opengl.programs.StickerProgram;
import ly.img.android.pesdk.ui.activity.BaseEditorActivity;
import ly.img.android.pesdk.utils.GestureEvent;
import ly.img.android.pesdk.utils.MathUtils;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * A backend layer witch renders a {@link ImageStickerLayerSettings} and interacts with the user via  touch.
 */
@SuppressLint("ViewConstructor")
public class ImageStickerLayer extends GlLayer implements ExportableLayer,
        SettingsChangeListener<ImageStickerLayerSettings.Event> {

    /**
     * Surface background color fot send gl to opengl
     */
    public static final float[] BACKGROUND_COLOR = new float[]{24f / 255f, 24f / 255f, 24f / 255f, 1f};

    /**
     * Color of the 'border'.
     */
    public static int LINE_COLOR = 0x99ffffff;

    /**
     * Color of the edge anchor point.
     */
    public static int HANDLE_COLOR = Color.WHITE;

    /**
     * Minimum pixel count of the sticker texture.
     */
    public static int MIN_PIXEL_COUNT = 0x4000;

    /**
     * Stroke-width of the corner handles in pixel.
     */
    public static float HANDLE_STROKE_WIDTH = 2f;

    /**
     * Stroke-width of the border lines in pixel.
     */
    public static float LINE_STROKE_WIDTH = 2f;

    /**
     * Length of the edge handle in pixel
     */
    public static float HANDLE_LENGTH = 14f;

    /**
     * Thickness of the edge handle in pixel
     */
    public static float HANDLE_THICKNESS = 14f;

    /**
     * Offset between handles and border lines
     */
    public static float HANDLE_OFFSET_X = 2f + HANDLE_LENGTH;

    /**
     * Offset between handles and border lines
     */
    public static float HANDLE_OFFSET_Y = 2f + HANDLE_THICKNESS;


    /**
     * Distance of the touch point to te click anchor point evaluate to either closer point
     */
    public static float TOUCH_RADIUS = 20f;
    /**
     * Number of Threshold steps where snap into in scale that need to surpassed
     */
    public static float SCALE_LIMIT = 14;
    /**
     * Degree steps where the rotation snaps into
     */
    public static float[] ROTATION_STEPS = new float[]{0, 90, 180, 270, 360};

    private final TransformMatrix layerMatrix = TransformMatrix.permanent();
    private final TransformMatrix stickerMatrix = TransformMatrix.permanent();
    private final String rendererId = "StickerRenderer" + System.identityHashCode(this);
    private float tx = 0f;
    private float ty = 0f;
    private float scale = 1f;
    private float rotation = 0f;
    private long lastPixelCount = -1;
    private long pendingPixelCount = -1;
    private long maxPixelCount = Long.MAX_VALUE;
    private int viewWidth;
    private int viewHeight;
    private int imageWidth;
    private int imageHeight;
    private DisplayMetrics displayMetrics;
    private ImageStickerLayerSettings settings;
    private Rect bounds = new Rect();
    private ImageStickerLayerSettings.Transformation currentSticker;
    private boolean isRendering = false;
    private boolean isGrabbed = false;
    private boolean isInitialized = false;
    private Paint bitmapPaint = new Paint();
    private RenderTask renderTask = new RenderTask();

    private GlRect glQuad;
    private GlCanvasTexture stickerTexture;
    private StickerProgram spriteRenderer;
    private Paint linePaint;
    private Path cornerPath = new Path();
    private volatile boolean redrawPending = false;
    /**
     * redrawPending is volatile so that a flag set by scheduleRender is seen by this posted task.
     */
    private ThreadUtils.Task reconfigureTask = new ThreadUtils.Task() {
        @Override
        public void run() {
            initializeTransform();
            if (redrawPending) {
                redrawPending = false;
                scheduleRender();
            }
        }
    };

    /**
     * This refresh task checks if the layer render resolution could be improved
     * and repeats itself until the layer is initialized.
     */
    private ThreadUtils.Task refreshTask = new ThreadUtils.Task() {
        @Override
        public void run() {
            requestRenderForSize();

            if (!isInitialized) {
                ThreadUtils.post(this);
                requestInvalidate();
            }
        }
    };

    /**
     * Layer Constructor for init
     *
     * @param stateHandler    the {@link SettingsStateHandler} to work with
     * @param stickerSettings the {@link ImageStickerLayerSettings} to render
     */
    public ImageStickerLayer(SettingsStateHandler stateHandler, ImageStickerLayerSettings stickerSettings) {
        super(stateHandler);
        this.settings = stickerSettings;
        setInteractive(true);
        initResources();
    }

    /**
     * Return the distance of point to point in pixels
     *
     * @param a the point a
     * @param b the point b
     * @return distance in pixels
     */
    private float distanceBetween(float[] a, float[] b) {
        final float x = a[0] - b[0];
        final float y = a[1] - b[1];
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Injects the border lines into a layer. The lines will be transformed with the given matrix.
     *
     * @param canvas The canvas where the line should be drawn.
     * @param rect   The rect that would be transformed to a border rect.
     * @param matrix The transformation matrix
     */
    private void drawBorderLines(Canvas canvas, RectF rect, TransformMatrix matrix) {
        linePaint.setColor(LINE_COLOR);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(uiScale * LINE_STROKE_WIDTH);

        float scale = matrix.getScale();

        // The lines stop HANDLE_OFFSET short of each corner to leave room for the handles. The
        // offset is divided by the matrix scale so the gap stays constant on screen. For example,
        // with an offset of 16, uiScale 1 and scale 2, the offset is 8 local units, which is 16 px
        // after mapping.
        float[] lines = {
                rect.left + uiScale * HANDLE_OFFSET_X / scale, rect.top,
                rect.right - uiScale * HANDLE_OFFSET_X / scale, rect.top,

                rect.left, rect.top + uiScale * HANDLE_OFFSET_Y / scale,
                rect.left, rect.bottom - uiScale * HANDLE_OFFSET_Y / scale,

                rect.right, rect.top + uiScale * HANDLE_OFFSET_Y / scale,
                rect.right, rect.bottom - uiScale * HANDLE_OFFSET_Y / scale,

                rect.left + uiScale * HANDLE_OFFSET_X / scale, rect.bottom,
                rect.right - uiScale * HANDLE_OFFSET_X / scale, rect.bottom
        };

        matrix.mapPoints(lines);
        linePaint.setAlpha(Color.alpha(LINE_COLOR));
        canvas.drawLines(lines, linePaint);
    }

    /**
     * Injects one corner handle into a layer. The handle will be transformed with the given matrix.
     *
     * @param canvas The canvas where the line should be drawn.
     * @param rect   The rect that would be transformed to a border rect.
     * @param matrix The transformation matrix
     * @param edge   The {@link RectEdge} where the corner handle should be set.
     */
    private void drawCornerHandle(Canvas canvas, MutableRectF rect,
                                  TransformMatrix matrix, RectEdge edge) {
        linePaint.setColor(HANDLE_COLOR);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(uiScale * HANDLE_STROKE_WIDTH);

        float scale = matrix.getScale();
        float thickness = HANDLE_THICKNESS;
        float length = HANDLE_LENGTH;

        // The handle is drawn at the origin, pointing inward from its corner, and is sized in
        // screen units divided by scale. It is then moved to the corner and transformed, so it
        // keeps a fixed size on screen.
        cornerPath.reset();
        switch (edge) {
            case TOP_LEFT:
                cornerPath.moveTo(0, uiScale * thickness / scale);
                cornerPath.lineTo(0, 0);
                cornerPath.lineTo(uiScale * length / scale, 0);
                break;
            case TOP_RIGHT:
                cornerPath.moveTo(0, uiScale * thickness / scale);
                cornerPath.lineTo(0, 0);
                cornerPath.lineTo(uiScale * -length / scale, 0);
                break;
            case BOTTOM_RIGHT:
                cornerPath.moveTo(0, uiScale * -thickness / scale);
                cornerPath.lineTo(0, 0);
                cornerPath.lineTo(uiScale * -length / scale, 0);
                break;
            case BOTTOM_LEFT:
                cornerPath.moveTo(0, uiScale * -thickness / scale);
                cornerPath.lineTo(0, 0);
                cornerPath.lineTo(uiScale * length / scale, 0);
                break;
            default:
                throw new RuntimeException("EDGE unknown");
        }

        float[] handlePos = rect.getEdgePoint(edge);

        cornerPath.offset(handlePos[0], handlePos[1]);
        cornerPath.transform(matrix);
        linePaint.setAlpha(Color.alpha(HANDLE_COLOR));
        canvas.drawPath(cornerPath, linePaint);
    }

    /**
     * Sets the size of the sticker image and passes its aspect ratio to the settings.
     *
     * @param width  in pixel
     * @param height in pixel
     */
    private void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        // A height of zero gives an infinite or NaN ratio.
        settings.setAspectRatio((double) width / (double) height);
        requestInvalidate();
    }

    /**
     * Initialize the resources and fetch attributes
     */
    private void initResources() {
        TypedArray typedArray = SdkContext.getAppContext().obtainStyledAttributes(BaseEditorActivity.getCurrentTheme(),
                new int[]{R.attr.imgly_sprite_handle_thumb_color});
        // These fields are static, so each new layer overwrites the handle and line colors for all
        // instances with the current theme's values.
        HANDLE_COLOR = typedArray.getColor(0, Color.WHITE);
        typedArray.recycle();

        typedArray = SdkContext.getAppContext().obtainStyledAttributes(BaseEditorActivity.getCurrentTheme(),
                new int[]{R.attr.imgly_sprite_handle_line_color});
        LINE_COLOR = typedArray.getColor(0, Color.WHITE);
        typedArray.recycle();

        displayMetrics = getResources().getDisplayMetrics();
        linePaint = new Paint();
        linePaint.setAlpha(255);
        linePaint.setAntiAlias(true);
        linePaint.setFilterBitmap(true);

        viewWidth = displayMetrics.widthPixels;
        viewHeight = displayMetrics.heightPixels;

        // This is posted because bounds may still be empty here. initializeTransform does nothing
        // until bounds have a width.
        ThreadUtils.post(new ThreadUtils.Task() {
            @Override
            public void run() {
                initializeTransform();
            }
        });

        requestInvalidate();
    }

    /**
     * Set current image size
     */
    private void updateImageSize() {
        ImageSize size = settings.getStickerConfig().getImageSource().getSize();
        setImageSize(size.width, size.height);
    }

    /**
     * Returns the layer at the final size in view-space.
     *
     * @return the sticker rect
     */
    private MutableRectF currentLayerRect() {
        return computeLayerRect(currentSticker);
    }

    /**
     * Returns the sticker at the final size in view-space.
     *
     * @return the sticker rect
     */
    public MutableRectF computeLayerRect(ImageStickerLayerSettings.Transformation stickerData) {
        // The image aspect is fitted into a size x size square. The rect is then centered on the
        // origin so applyLayerMatrix can place its center at the sticker position.
        MutableRectF layerRect = MutableRectF.obtainFitted(
                imageWidth,
                imageHeight,
                stickerData.getSize(),
                stickerData.getSize());
        layerRect.offset(-layerRect.centerX(), -layerRect.centerY());
        return layerRect;
    }


    /**
     * Find if and witch edge the touch is near to.
     *
     * @param touchedXY point where the touch happen
     * @return the {@link RectEdge} witch is near to the touch,
     * Or null, if no edge was near to.
     */
    public RectEdge findTouchedEdge(float[] touchedXY) {
        MutableRectF localRect = currentLayerRect();

        // The 10 dp margin is given in view pixels. It is converted into layer units so the grab
        // area has the same size on screen at any zoom.
        TransformMatrix invMatrix = viewMatrix.obtainInverted();
        localRect.addMargin(invMatrix.mapRadius(displayMetrics.density * 10));
        invMatrix.recycle();

        // Combining the sticker matrix with viewMatrix and inverting the result maps view
        // coordinates into the sticker's local space, where the corners are easy to test.
        applyLayerMatrix(stickerMatrix, currentSticker);
        stickerMatrix.postConcat(viewMatrix);
        TransformMatrix touchMatrix = stickerMatrix.obtainInverted();

        // This overwrites the caller's array with local coordinates.
        touchMatrix.mapPoints(touchedXY);
        // The search radius starts at the touch radius. Each closer corner shrinks it, so the
        // nearest corner within reach wins. null is returned when no corner is within reach.
        float distance = touchMatrix.mapRadius(TOUCH_RADIUS * uiScale);
        touchMatrix.recycle();

        RectEdge touchedEdge = null;
        for (RectEdge rectEdge : RectEdge.EDGES) {
            float edgeDistance = distanceBetween(touchedXY, localRect.getEdgePoint(rectEdge));
            if (edgeDistance < distance) {
                touchedEdge = rectEdge;
                distance = edgeDistance;
            }
        }

        localRect.recycle();

        return touchedEdge;
    }

    @Override
    public void onGlContextCreated() {
        glQuad = new GlRect();
        stickerTexture = new GlCanvasTexture(1, 1);
        stickerTexture.setBehavior(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);

        spriteRenderer = new StickerProgram();
        spriteRenderer.setColorMatrixEnabled(true);

        ThreadUtils.post(refreshTask);
    }

    /**
     * Starts a texture render if the ideal pixel count differs enough from the last rendered one.
     */
    protected void requestRender(long idealPixelCount) {
        // The clamps run in order and the later caps win. The result can fall below
        // MIN_PIXEL_COUNT when the display or the source image has fewer pixels. For example, a
        // 1080x1920 display caps the count at 2,073,600.
        if (idealPixelCount < MIN_PIXEL_COUNT) {
            idealPixelCount = MIN_PIXEL_COUNT;
        }
        if (idealPixelCount > viewHeight * viewWidth) {
            idealPixelCount = viewHeight * viewWidth;
        }

        if (idealPixelCount > maxPixelCount) {
            idealPixelCount = maxPixelCount;
        }

        // While a render is running, the requested size is dropped. refreshTask, which is posted
        // after every GL draw, asks again later.
        if (isRendering) {
            return;
        }

        // The margin is the number of pixels added by growing the texture one pixel on every side,
        // (w+2)(h+2) - w*h = 2w + 2h + 4. For example, 256x256 gives 1028, which is then raised to
        // MIN_PIXEL_COUNT (16384). Smaller changes in size do not trigger a re-render.
        int pixelBuffer = stickerTexture == null ? 0 : (stickerTexture.getWidth() + 2) * (stickerTexture.getHeight() + 2) - (stickerTexture.getWidth() * stickerTexture.getHeight());
        pixelBuffer = pixelBuffer < MIN_PIXEL_COUNT ? MIN_PIXEL_COUNT : pixelBuffer;
        // A negative lastPixelCount always forces a render. scheduleRender sets it to -1 for
        // exactly that purpose.
        if (lastPixelCount < 0 || Math.abs(idealPixelCount - lastPixelCount) >= pixelBuffer) {

            // isRendering is set before the task is queued so that later calls return early and do
            // not queue a second render. lastPixelCount is recorded when the render is requested,
            // not when it finishes.
            isRendering = true;
            pendingPixelCount = idealPixelCount;
            lastPixelCount = idealPixelCount;
            ThreadUtils.getWorker().enqueue(renderTask);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (settings.isInEditMode()) {
            MutableRectF rect = computeLayerRect(currentSticker);

            TransformMatrix inverse = viewMatrix.obtainInverted();
            // The margin keeps the handles clear of the image. ensureMinSize leaves room for two
            // handles plus a gap (2.1 x thickness), so the handles never overlap on very small
            // stickers.
            rect.addMargin(inverse.mapRadius(10 * displayMetrics.density));
            inverse.recycle();

            float scale = viewMatrix.getScale();
            rect.ensureMinSize(uiScale * HANDLE_THICKNESS * 2.1f / scale);

            applyLayerMatrix(stickerMatrix, currentSticker);
            stickerMatrix.postConcat(viewMatrix);

            drawCornerHandle(canvas, rect, stickerMatrix, RectEdge.TOP_LEFT);
            drawCornerHandle(canvas, rect, stickerMatrix, RectEdge.TOP_RIGHT);
            drawCornerHandle(canvas, rect, stickerMatrix, RectEdge.BOTTOM_RIGHT);
            drawCornerHandle(canvas, rect, stickerMatrix, RectEdge.BOTTOM_LEFT);

            drawBorderLines(canvas, rect, stickerMatrix);

            rect.recycle();
        }
    }


    @Override
    public void drawLayer(Canvas canvas, Rect pixelDrawRect, Rect areaOfLayer, TransformMatrix positionMatrix) {
        // The sticker is placed first so an export before any view draw still has a position.
        initializeTransform();

        // A width below 1 means the image size has not been read yet.
        if (imageWidth < 1) {
            updateImageSize();
        }
        // The transformation is taken for the export rect rather than the view bounds.
        final ImageStickerLayerSettings.Transformation sticker = this.settings.getTransformation(pixelDrawRect);


        TransformMatrix matrix = TransformMatrix.obtain();
        applyLayerMatrix(matrix, sticker);
        matrix.postConcat(positionMatrix);


        MutableRectF backupArea = MutableRectF.obtain(areaOfLayer);
        MutableRectF rect = computeLayerRect(sticker);
        MutableRectF mappedRect = MutableRectF.obtain(rect);


        // The sticker is mapped to output space and clipped against the requested area, then
        // mapped back to local space. Drawing is skipped when they are disjoint.
        matrix.mapRect(mappedRect);
        if (RectF.intersects(backupArea, mappedRect)) {
            backupArea.intersect(mappedRect);
            TransformMatrix inverse = matrix.obtainInverted();
            inverse.mapRect(backupArea);
            inverse.recycle();
            bitmapPaint.setAntiAlias(true);
            bitmapPaint.setFilterBitmap(true);

            // The filter is built from the current color matrix on every draw, so a changed
            // color filter shows.
            bitmapPaint.setColorFilter(new ColorMatrixColorFilter(settings.getColorMatrix()));
            canvas.save();
            canvas.concat(matrix);

            drawStickerBitmap(canvas, backupArea, rect);

            canvas.restore();
        }

        backupArea.recycle();
        rect.recycle();
        mappedRect.recycle();
        matrix.recycle();
    }

    public void drawStickerBitmap(Canvas canvas, RectF areaOfLayer, RectF rect) {
        // Areas smaller than one pixel are not drawn.
        if (areaOfLayer.width() < 1 || areaOfLayer.height() < 1) {
            return;
        }

        ImageSource imageSource = settings.getStickerConfig().getImageSource();
        // Each side of the decode is capped at 2048. The canvas stretches the bitmap to fill rect.
        int width = Math.min(2048, Math.round(rect.width()));
        int height = Math.min(2048, Math.round(rect.height()));

        Bitmap bitmap = imageSource.getBitmap(width, height, true);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, rect, bitmapPaint);
            // The bitmap is decoded for each call and freed right after drawing.
            bitmap.recycle();
        }
    }

    @Override
    public void setBounds(Rect bounds) {
        this.bounds.set(bounds);
        // currentSticker is null until the first call to setBounds, and most drawing and touch
        // methods read it.
        currentSticker = this.settings.getTransformation(this.bounds);
    }

    /**
     * Applies the transformation of a sticker to a matrix
     *
     * @param matrix the matrix to be transformed
     * @param data   the sticker to read form
     */
    public void applyLayerMatrix(TransformMatrix matrix, ImageStickerLayerSettings.Transformation data) {
        // The order of operations matters. The matrix translates to (x, y), mirrors around that
        // point, and then rotates about it, so the flip follows the sticker's own axis.
        matrix.reset();
        matrix.postTranslate(data.getX(), data.getY());
        if (data.isFlipped()) {
            matrix.postScale(-1, 1, data.getX(), data.getY());
        }
        matrix.postRotate(data.getRotation(), data.getX(), data.getY());
    }

    @Override
    public void onSettingsChanged(ImageStickerLayerSettings.Event data) {
        switch (data) {
            // There is no break here, so a revert both schedules a render and falls through to
            // invalidate.
            case STATE_REVERTED:
                scheduleRender();
            case EDIT_MODE:
            case PLACEMENT_INVALID:
            case POSITION:
            case COLOR_FILTER:
                requestInvalidate();
                break;
            // Only CONFIG re-renders the texture. The other events just redraw.
            case CONFIG:
                scheduleRender();
                break;
        }
    }

    @Override
    public void onGestureEvent(GestureEvent event) {
        if (settings.isInEditMode()) {
            ImageStickerLayerSettings.Transformation sticker = this.currentSticker;
            if (event.isStart()) {
                tx = sticker.getX();
                ty = sticker.getY();
                float thisRotation = sticker.getRotation();
                scale = sticker.getSize();

                // When the gesture starts near a corner, the center is fixed at the sticker
                // position. Dragging then scales and rotates about the center instead of moving
                // the sticker.
                if (isGrabbed = findTouchedEdge(event.getStartEvent().getPosition(0)) != null) {
                    event.setFixedCenter(tx, ty);
                }

                GestureEvent.TransformDiff diff = event.obtainTransformDiff();
                float fingerDistance = diff.distance;
                diff.recycle();
                // The snap threshold depends on the finger distance and is capped at 20.
                float snapThreshold = Math.min(20, GestureEvent.calculateSnapThreshold(fingerDistance, SCALE_LIMIT, uiScale));
                // The starting rotation is snapped, so later angle deltas build on a snapped
                // value.
                rotation = GestureEvent.snapInitialToSteps(thisRotation, ROTATION_STEPS, snapThreshold);
            } else {

                if (isGrabbed) {
                    event.setFixedCenter(tx, ty);
                }

                GestureEvent.TransformDiff diff = event.obtainTransformDiff();
                float newX = tx + diff.xDiff;
                float newY = ty + diff.yDiff;
                float thisRotation = MathUtils.normalizeAngle(rotation + diff.angleDiff);
                // Scale is relative to the size at the start of the gesture, not compounded per
                // event.
                float thisScale = scale * diff.scale;

                float fingerDistance = diff.distance;
                diff.recycle();
                float snapThreshold = Math.min(20, GestureEvent.calculateSnapThreshold(fingerDistance, SCALE_LIMIT, uiScale));
                thisRotation = GestureEvent.snapToSteps(thisRotation, ROTATION_STEPS, snapThreshold);

                // The center is kept inside visibleRect. The base position is shifted by the same
                // amount, so dragging back moves the sticker inward at once instead of first
                // cancelling the overshoot.
                if (visibleRect.left > newX) {
                    tx += visibleRect.left - newX;
                    newX = visibleRect.left;
                }
                if (visibleRect.right < newX) {
                    tx += visibleRect.right - newX;
                    newX = visibleRect.right;
                }
                if (visibleRect.top > newY) {
                    ty += visibleRect.top - newY;
                    newY = visibleRect.top;
                }
                if (visibleRect.bottom < newY) {
                    ty += visibleRect.bottom - newY;
                    newY = visibleRect.bottom;
                }

                sticker.set(newX, newY, thisRotation, thisScale);
            }
            requestInvalidate();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onHitTest(GestureEvent event) {
        return isTouchInside(event);
    }

    /**
     * Checks if a {@link GestureEvent} touches the layer
     *
     * @param event the event to be checked
     * @return true if the gesture touches the layer
     */
    protected boolean isTouchInside(GestureEvent event) {
        // Grow temporary the border box for more easy interaction.
        MutableRectF borderBox = currentLayerRect();

        // The box is grown by 10 dp to make the sticker easier to grab.
        borderBox.addMargin(10 * displayMetrics.density);

        float[] touch = event.getPosition(0);


        applyLayerMatrix(stickerMatrix, currentSticker);
        TransformMatrix invertMatrix = stickerMatrix.obtainInverted();
        invertMatrix.mapPoints(touch);
        invertMatrix.recycle();
        boolean result = borderBox.contains(touch[0], touch[1]);

        borderBox.recycle();

        return result;
    }


    @Override
    protected void updateRenderTexture() {
        applyLayerMatrix(this.layerMatrix, currentSticker);
        this.layerMatrix.postConcat(this.parentMatrix);

        MutableRectF tempRect = computeLayerRect(currentSticker);
        glQuad.setShape(tempRect, this.layerMatrix, visibleRect.width(), visibleRect.height());

        MutableRectF layerWorldRect = matrixHelper.getStageRect(this.parentMatrix, MutableRectF.obtain());
        glQuad.setTextureCoords(tempRect, layerMatrix, layerWorldRect);

        // These are the stage rect's center and size as fractions of the visible rect, in the form
        // the sprite program expects.
        float x = layerWorldRect.centerX() / visibleRect.width();
        float y = layerWorldRect.centerY() / visibleRect.height();
        float sx = layerWorldRect.width() / visibleRect.width();
        float sy = layerWorldRect.height() / visibleRect.height();

        float ratio = (float) visibleRect.width() / (float) visibleRect.height();

        tempRect.recycle();
        layerWorldRect.recycle();

        glQuad.enable(spriteRenderer);
        spriteRenderer.setTexture(stickerTexture);
        spriteRenderer.setColorMatrix(this.settings.getColorMatrix());
        spriteRenderer.setBackgroundColor(BACKGROUND_COLOR);
        spriteRenderer.setAspectRatio(ratio);
        spriteRenderer.setPositionAndScale(x, y, sx, sy);

        glQuad.draw();
        glQuad.disable();

        // Posting after every draw lets the texture resolution follow zoom changes.
        ThreadUtils.post(refreshTask);
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * This method select the first position and size of the sticker, if the settings have none yet.
     * The Rotation is lock in to view toward to view space from object.<br/>
     * The position is the center of the visible area and the size is 75% of its shorter side.
     */
    protected void initializeTransform() {
        // This runs only once, and only after bounds have a width.
        if (bounds.width() == 0 || isInitialized) {
            return;
        }
        isInitialized = true;

        if (!settings.hasInitialPosition()) {
            ImageStickerLayerSettings.Transformation sticker = this.currentSticker;

            MutableRectF viewRect = MutableRectF.obtain();
            matrixHelper.getStageRect(viewMatrix, viewRect);

            TransformMatrix inverse = viewMatrix.obtainInverted();
            inverse.mapRectBounds(viewRect, true);
            inverse.recycle();

            float x = viewRect.centerX();
            float y = viewRect.centerY();
            // Negating the view rotation makes a new sticker appear upright on screen.
            float rotation = -viewMatrix.getRotation();
            float scale = Math.min(viewRect.width(), viewRect.height());

            // For example, a 1000x600 visible area gives a size of 450.
            sticker.set(x, y, rotation, scale * 0.75f);

            viewRect.recycle();

            // When the image is mirrored, the new sticker is flipped as well so it reads the right
            // way.
            if (getStateHandler().getSettingsModel(TransformSettings.class).getHorizontalFlip()) {
                settings.flipHorizontal();
            }
        }

        requestInvalidate();
    }

    /**
     * Calculates the pixel count that the current texture should fill out.
     */
    protected void requestRenderForSize() {
        // With empty bounds, nothing is rendered and isRendering is cleared.
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            isRendering = false;
        } else {
            MutableRectF rect = currentLayerRect();
            requestRender(Math.round(rect.width() * rect.height()));

            rect.recycle();
        }
    }

    /**
     * Requests a new rendering of the sticker texture.
     * If a rendering is currently running, a new one is started after it has finished.
     */
    protected void scheduleRender() {
        if (isRendering) {
            redrawPending = true;
        } else {
            // Resetting lastPixelCount to -1 forces the next request to render whatever the size
            // difference.
            lastPixelCount = -1;
            isRendering = false;
            requestRenderForSize();
        }
    }

    @Override
    public boolean needsTouch() {
        return true;
    }

    /**
     * The selected sticker is in edit mode.
     */
    @Override
    protected void onActivate() {
        settings.setInEditMode(true);
        super.onActivate();
    }

    @Override
    protected void onDeactivate() {
        settings.setInEditMode(false);
        super.onDeactivate();
    }

    @Override
    protected void onAttachedToUI(SettingsStateHandler stateHandler) {
        super.onAttachedToUI(stateHandler);

        settings.addCallback(this);
        // The sticker's size is read here for the view's handles and touches, as the GL render
        // reads it.
        if (imageWidth < 1) {
            updateImageSize();
        }
    }

    @Override
    protected void onDetachedFromUI(SettingsStateHandler stateHandler) {
        super.onDetachedFromUI(stateHandler);
        if (settings != null) {
            settings.removeCallback(this);
        }
    }

    @Override
    public void requestInvalidate() {
        super.requestInvalidate();
    }

    @Override
    public boolean canHandleTouch() {
        return false;
    }

    private class RenderTask extends ThreadUtils.Worker {
        private float scale = 1f;
        private Lock lock = new ReentrantLock();
        private Paint texturePaint = new Paint();
        private StickerConfig imageProvider;

        private RenderTask() {
            super(rendererId);
            texturePaint.setAntiAlias(false);
            texturePaint.setFilterBitmap(true);
        }

        /**
         * Clearing isRendering lets requestRender start again. reconfigureTask then replays any
         * render that scheduleRender deferred while this one was running.
         */
        void finishRender() {
            isRendering = false;
            ThreadUtils.post(reconfigureTask);
            requestInvalidate();
        }

        void renderBitmap() {
            synchronized (this) {
                double pixelCount = Math.max(pendingPixelCount * scale, MIN_PIXEL_COUNT);

                assert imageProvider != null;
                ImageSource imageSource = imageProvider.getImageSource();
                ImageSize size = imageSource.getSize();
                int[] sizes = new int[]{size.width, size.height};
                setImageSize(sizes[0], sizes[1]);

                // This cap only affects later requests, because the current render has already
                // chosen its size. Vector sources are effectively unbounded. Raster sources are
                // capped at their own pixel count.
                maxPixelCount = imageSource.isVector() ? Integer.MAX_VALUE : (long) Math.ceil(sizes[0] * sizes[1]);

                // These keep the image aspect ratio and make width*height come out close to
                // pixelCount. For example, a count of 40000 with a 400x100 source gives
                // sqrt(160000)=400 and sqrt(10000)=100.
                int width = (int) Math.sqrt(pixelCount * ((double) sizes[0] / (double) sizes[1]));
                int height = (int) Math.sqrt(pixelCount / ((double) sizes[0] / (double) sizes[1]));

                Bitmap bitmap = imageSource.getBitmap(width, height, true);

                // The texture keeps its previous contents. run() still calls finishRender, so
                // isRendering is cleared.
                if (bitmap == null) {
                    return;
                }

                // The texture is resized before its canvas is locked, so the canvas matches the
                // new width and height.
                stickerTexture.setSize(width, height);
                try {
                    Canvas textureCanvas = stickerTexture.lockCanvas();
                    if (textureCanvas != null) {
                        // The old contents are cleared, otherwise they would show through
                        // transparent pixels of the sticker.
                        textureCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                        MutableRectF targetRect = MutableRectF.obtain(0,
                                0,
                                width,
                                height);
                        textureCanvas.drawBitmap(bitmap, null, targetRect, texturePaint);
                        targetRect.recycle();
                        // Recycle the local instance directly to help GC
                        bitmap.recycle();
                    }
                } finally {
                    // The canvas is unlocked even if lockCanvas returned null or drawing threw an
                    // exception.
                    stickerTexture.unlockCanvas();
                }
            }
        }


        @Override
        public synchronized void run() {
            lock.lock();
            scale = 1;

            // The config is read again on each run, so a changed sticker image is picked up.
            imageProvider = settings.getStickerConfig();
            renderBitmap();

            finishRender();
            lock.unlock();
        }
    }
}
