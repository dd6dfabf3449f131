/*
 * Shows the chosen frame over the editor preview and, while the layer is active, lets pan, pinch
 * and twist gestures change the crop and rotation. frameLoadTask renders the frame into a bitmap
 * on a background thread through renderFrameBitmap and flags it for upload. drawFrame then uploads
 * it to a GL texture and renders it through frameFilter into the frame bounds. onDraw dims the
 * canvas outside the preview rectangle. transformSettings is only set in onAttachedToUI, so
 * gesture and crop methods need that to have run first.
 */
package ly.img.android.pesdk.backend.layer;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlRenderer;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.filter.GlFilter;
import ly.img.android.pesdk.backend.frame.FrameRenderer;
import ly.img.android.pesdk.backend.layer.base.BaseLayer;
import ly.img.android.pesdk.backend.layer.base.GestureListener;
import ly.img.android.pesdk.backend.model.config.FrameSource;
import ly.img.android.pesdk.backend.model.geometry.MutableRectF;
import ly.img.android.pesdk.backend.model.geometry.RectPool;
import ly.img.android.pesdk.backend.model.geometry.TransformMatrix;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;
import ly.img.android.pesdk.utils.ColorUtils;
import ly.img.android.pesdk.utils.GestureEvent;
import ly.img.android.pesdk.utils.GlConstants;
import ly.img.android.pesdk.utils.ManagedBitmap;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Layer for drawing frames inside the ui.
 */
public class FrameLayer extends BaseLayer implements GestureListener {
    /**
     * Public and static, so every instance shares them and outside code can change them; onDraw
     * uses dragDimColor while dragging and idleDimColor otherwise.
     */
    public static int dragDimColor = 0xcc000000;
    public static int idleDimColor = 0xff000000;
    private RectF frameBounds = new RectF();
    private boolean isDragging = false;

    /**
     * Crop bounds, center and rotation captured at gesture start; move events apply the total
     * delta to these.
     */
    private MutableRectF dragStartBounds = MutableRectF.create();
    private float dragStartX;
    private float dragStartY;
    private float dragStartRotation;

    private FrameSource frame = null;
    private FrameSettings frameSettings;
    private TransformSettings transformSettings;
    private GlRenderer glRenderer;
    private GlTexture frameTexture;
    private GlFilter frameFilter;
    private ManagedBitmap frameBitmap;
    private Paint dimPaint = new Paint();
    private MutableRectF cropRect = MutableRectF.create();
    /**
     * Written by the background load task and read and cleared on the drawing thread.
     */
    private volatile boolean needsTextureUpload;

    public FrameLayer(SettingsStateHandler stateHandler, FrameSettings frameSettings) {
        super(stateHandler);
        this.frameSettings = frameSettings;
        frame = frameSettings.getFrame();
    }

    /**
     * Scratch copy of imageTransform, used only inside the synchronized renderFrameBitmap.
     */
    private TransformMatrix workMatrix = TransformMatrix.obtain();

    /**
     * Computes the preview rectangle on screen and fits its size into the view size. It offsets
     * the rectangle to the origin so the frame is drawn in the bitmap's own coordinates, and
     * reuses the given bitmap if its size matches. For an empty frame it returns the bitmap
     * retained without rendering; otherwise it renders under the bitmap lock, which drawFrame also
     * takes while uploading.
     */
    private synchronized ManagedBitmap renderFrameBitmap(ManagedBitmap bitmap, FrameSource frame) {
        workMatrix.set(imageTransform);
        MutableRectF tmp = MutableRectF.obtain();
        Rect previewRect = editorState.computeRect(workMatrix, tmp).toRect();
        tmp.recycle();

        MutableRectF sizeInAgreementWithView = MutableRectF.obtain();
        MutableRectF.fit(sizeInAgreementWithView, previewRect.width(), previewRect.height(), viewSize.width(), viewSize.height());
        RectPool.recycle(previewRect);
        previewRect = sizeInAgreementWithView.toRect();
        sizeInAgreementWithView.recycle();

        previewRect.offsetTo(0, 0);

        if (bitmap == null || !bitmap.matches(previewRect.width(), previewRect.height())) {
            bitmap = new ManagedBitmap(previewRect.width(), previewRect.height(), Bitmap.Config.ARGB_8888);
        }

        if (frame == null || frame.isEmpty()) {
            RectPool.recycle(previewRect);
            return bitmap.retain();
        }

        bitmap.lock();
        FrameRenderer.renderToBitmap(frame, bitmap, previewRect, frameSettings.getScale());
        bitmap.unlock();
        RectPool.recycle(previewRect);
        return bitmap;
    }

    /**
     * Four rectangles: full-width bands above and below, plus left and right strips between
     * rect.top and rect.bottom, so they do not overlap. For a 1080x1920 canvas and a rect of
     * 100..980 by 300..1500, the left strip is 0..100 and the right 980..1080, both 300..1500
     * tall.
     */
    private void drawDimOutside(Canvas canvas, RectF rect) {
        dimPaint.setColor(isDragging ? dragDimColor : idleDimColor);
        dimPaint.setStyle(Paint.Style.FILL);

        int width = canvas.getWidth();
        int height = canvas.getHeight();
        canvas.drawRect(0, 0, width, rect.top, dimPaint); // top
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, dimPaint); // left
        canvas.drawRect(rect.right, rect.top, width, rect.bottom, dimPaint); // right
        canvas.drawRect(0, rect.bottom, width, height, dimPaint); // bottom
    }

    /**
     * Creates the GL objects first, then loads the bitmap, so the texture exists before any upload
     * is flagged.
     */
    @Override
    public void initRenderer() {
        glRenderer = new GlRenderer();

        frameTexture = new GlTexture();
        frameTexture.setParameters(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        frameTexture.setFormat(GlConstants.BITMAP_FORMAT);

        // make the OpenGL filter available
        frameFilter = new GlFilter();

        loadFrameBitmap();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isActive()) {
            // The rectangle comes from a pool and is recycled after drawing.
            MutableRectF previewBounds = getPreviewBounds();
            drawDimOutside(canvas, previewBounds);
            previewBounds.recycle();
        }
    }

    @Override
    public void drawFrameBitmap(Canvas canvas, Rect viewRect, Rect previewBounds, TransformMatrix frameMatrix) {
        if (frame == null || frame.isEmpty()) {
            return;
        }

        MutableRectF frameTransformedRect = MutableRectF.create(previewBounds);
        Paint filterPaint = new Paint();
        filterPaint.setAntiAlias(true);
        filterPaint.setFilterBitmap(true);
        filterPaint.setColorFilter(new ColorMatrixColorFilter(ColorUtils.toColorMatrix(frameSettings.getFilterStrength())));
        FrameRenderer.draw(frame, canvas, viewRect, frameTransformedRect, frameSettings.getScale(), filterPaint);
        frameTransformedRect.recycle();
    }

    @Override
    public void onBoundsChanged(Rect bounds) {
    }

    protected void applyToTransform(MutableRectF crop) {
        transformSettings.updateCropRect(crop);
    }

    /**
     * The bitmap size depends on the preview rectangle, so a changed show state re-renders it.
     */
    void onShowStateChanged(EditorShowState state) {
        frameBounds.set(state.getPreviewRect());
        loadFrameBitmap();
        requestInvalidate();
    }

    @Override
    public void onGestureEvent(GestureEvent event) {
        super.onGestureEvent(event);
        if (!isActive()) {
            return;
        }
        MutableRectF transformedRect = getTransformedCrop();

        // An end event pushes the final crop, and a start event snapshots the crop and rotation;
        // move events arriving without a start are ignored.
        if (event.isEnd()) {
            isDragging = false;
            editorState.update(transformedRect, false);
        } else if (event.isStart()) {
            dragStartX = transformedRect.centerX();
            dragStartY = transformedRect.centerY();
            dragStartRotation = transformSettings.getTotalRotation();
            dragStartBounds.set(transformedRect);
            isDragging = true;
        } else if (!isDragging) {
            return;
        } else {
            GestureEvent.Delta delta = event.getDelta();
            // The crop is the inverse of the gesture: a pinch scale of 2 halves a 400-wide crop to
            // 200, and a finger moving +50 in x moves the crop center −50.
            transformedRect.set(dragStartBounds);
            transformedRect.scale(1 / delta.scale);
            transformedRect.setCenter(dragStartX - delta.xDiff, dragStartY - delta.yDiff);
            applyToTransform(transformedRect);

            // Rotation is absolute: the start angle less the total delta, so it does not
            // accumulate per event. The twist's angle grows clockwise, the rotation anticlockwise.
            transformSettings.rotate(dragStartRotation - delta.angleDiff);
            delta.recycle();
            editorState.update(getTransformedCrop(), false);
        }
    }

    @Override
    public void onActivate() {
        super.onActivate();
        editorState.update(getTransformedCrop(), true);
    }

    @Override
    public boolean acceptsTouch() {
        return true;
    }

    @Override
    @SuppressLint("WrongThread")
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    protected void drawFrame() {
        // The upload happens here, on the drawing thread, and only once per newly rendered bitmap.
        // The flag is cleared before the upload, so a render that finishes meanwhile sets it again;
        // the lock keeps that render from writing the bitmap while it is uploaded.
        if (needsTextureUpload && frameBitmap != null) {
            needsTextureUpload = false;
            frameBitmap.lock();
            frameTexture.upload(frameBitmap.getBitmap());
            frameBitmap.unlock();
        }

        // Renders the frame texture through frameFilter, with the current filter strength, into
        // the rectangle frameTransform yields; the rectangle is recycled afterwards.
        MutableRectF tmpRect = getFrameBounds();

        glRenderer.setViewport(tmpRect, null, viewSize.width(), viewSize.height());

        glRenderer.setFilter(frameFilter);
        frameFilter.setTexture(frameTexture);
        frameFilter.setColorMatrix(ColorUtils.toColorMatrix(frameSettings.getFilterStrength()));

        glRenderer.begin();
        glRenderer.end();
        tmpRect.recycle();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && getClass() == o.getClass();
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        editorState.update(getTransformedCrop(), true);
    }

    protected MutableRectF getTransformedCrop() {
        return transformSettings.applyToImageRect(cropRect);
    }

    protected MutableRectF getPreviewBounds() {
        return editorState.computeRect(imageTransform, MutableRectF.obtain());
    }

    protected MutableRectF getFrameBounds() {
        return editorState.computeRect(frameTransform, MutableRectF.obtain());
    }

    void invalidateFrame() {
        requestInvalidate();
    }

    /**
     * An empty frame is stored at once, and any existing bitmap is retained and flagged so the
     * texture is refreshed; a non-empty frame queues frameLoadTask.
     */
    protected synchronized void loadFrameBitmap() {
        final FrameSource frame = frameSettings.getFrame();
        if (frame == null || frame.isEmpty()) {
            this.frame = frame;
            if (frameBitmap != null) {
                frameBitmap.retain();
                needsTextureUpload = true;
            }
            requestInvalidate();
            return;
        }
        ThreadUtils.getInstance().execute(frameLoadTask);
    }

    protected void reloadFrame() {

        loadFrameBitmap();
    }

    /**
     * When the settings hold a different frame object than the one last loaded, the old bitmap is
     * retained before the reload.
     */
    protected void onFrameChanged() {
        if (frameBitmap != null && frame != frameSettings.getFrame()) {
            frameBitmap.retain();
        }
        loadFrameBitmap();
    }

    /**
     * Reads the current frame and renders it, reusing the previous bitmap when sizes match. It
     * then flags the upload and requests a redraw; run is synchronized on the task object.
     */
    private ThreadUtils.Task frameLoadTask = new ThreadUtils.Task("FrameLoad") {
        @Override
        public synchronized void run() {
            FrameSource frame = frameSettings.getFrame();
            FrameLayer.this.frame = frame;

            frameBitmap = renderFrameBitmap(frameBitmap, frame);
            needsTextureUpload = true;
            requestInvalidate();
        }
    };

    @Override
    public boolean isInteractiveMode() {
        return false;
    }

    /**
     * Both settings objects are fetched here, replacing the frameSettings passed to the
     * constructor.
     */
    @Override
    protected void onAttachedToUI(SettingsStateHandler stateHandler) {
        super.onAttachedToUI(stateHandler);
        frameSettings = stateHandler.getSettings(FrameSettings.class);
        transformSettings = stateHandler.getSettings(TransformSettings.class);
    }
}
