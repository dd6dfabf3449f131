/*
 * Keeps the image-to-view matrix, the view's bounds and the image rect, and recomputes the visible
 * part of the image whenever one of them changes. onStart attaches the layer to state events and
 * pauses, then pulls the current transformation and image rect; onStop undoes this in reverse.
 * Activation, hit tests and drawing are hooks with empty or false defaults.
 */
package ly.img.android.pesdk.backend.layer.base;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import ly.img.android.SdkContext;
import ly.img.android.pesdk.backend.model.geometry.MutableRectF;
import ly.img.android.pesdk.backend.model.geometry.RectPool;
import ly.img.android.pesdk.backend.model.geometry.TransformMatrix;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;
import ly.img.android.pesdk.utils.GestureEvent;
import ly.img.android.pesdk.utils.LifecycleManager;

/**
 * A layer of the editor: draws over the image and takes gestures. The editor hands it the view's
 * bounds ({@link #setViewBounds(Rect)}), the image rect in image pixels ({@link #setImageRect(Rect)},
 * which lays the layer out in it through {@link #setBounds(Rect)}) and the transformation from image
 * pixels to the view ({@link #setTransformation(TransformMatrix)}); {@link #onStart()} takes them
 * from the {@link EditorShowState} and attaches the layer. Gestures come in the image's pixels.
 */
public abstract class BaseLayer implements GestureListener {
    /**
     * Image pixels to view; the layers know it under several names, all the same matrix.
     */
    protected final TransformMatrix transform = TransformMatrix.permanent();
    protected final TransformMatrix viewMatrix = transform;
    protected final TransformMatrix imageTransform = transform;
    protected final TransformMatrix frameTransform = transform;
    protected final TransformMatrix parentMatrix = transform;
    /**
     * The part of the cropped image that the view shows, in image pixels.
     */
    protected final Rect visibleRect = new Rect();
    /**
     * The view's bounds as last set; while empty, the stage rect is not clipped to the view.
     */
    protected final Rect viewBounds = new Rect();
    /**
     * The view's size, as (0, 0, width, height).
     */
    protected final Rect viewSize = new Rect();
    protected final EditorShowState editorState;
    /**
     * Non-static, so it reads this layer's editorState and viewBounds.
     */
    protected final MatrixHelper matrixHelper = new MatrixHelper();
    /**
     * Pixels per dp, for sizes on screen and touch distances.
     */
    protected final float uiScale;
    /**
     * Same value as uiScale, the display density: at 2.625, 10 dp of touch distance is 26.25
     * pixels.
     */
    protected final float touchScale;

    private final SettingsStateHandler stateHandler;
    private final Rect imageRect = new Rect();
    /**
     * Volatile, as requestInvalidate may read it from any thread.
     */
    private volatile View view;
    /**
     * Volatile, so isActive sees an activation made on another thread.
     */
    private volatile boolean active = false;
    /**
     * Guards onStart and onStop so that each runs its steps once per attach.
     */
    private boolean attached = false;
    private boolean interactive = false;
    /**
     * Hands the editor's pause to {@link #onPause()}; its own object, as layers of a class are equal.
     */
    private final LifecycleManager.Listener pauseListener = new LifecycleManager.Listener() {
        @Override
        public void onPause() {
            BaseLayer.this.onPause();
        }
    };

    public BaseLayer(SettingsStateHandler stateHandler) {
        this.stateHandler = stateHandler;
        // Looked up once; the layer keeps this EditorShowState for its lifetime.
        editorState = stateHandler.getStateModel(EditorShowState.class);
        uiScale = getResources().getDisplayMetrics().density;
        touchScale = uiScale;
    }

    public SettingsStateHandler getStateHandler() {
        return stateHandler;
    }

    public Resources getResources() {
        return SdkContext.getAppResources();
    }

    /**
     * @param matrix the transformation from image pixels to the view; it is copied
     */
    public void setTransformation(TransformMatrix matrix) {
        // Copied into the permanent matrix, so later changes to the argument don't reach the
        // layer; the visible rect depends on it and is recomputed before the redraw.
        transform.set(matrix);
        updateVisibleRect();
        requestInvalidate();
    }

    /**
     * @param rect the image rect, in image pixels; the layer is laid out in it
     */
    public void setImageRect(Rect rect) {
        imageRect.set(rect);
        // Layout runs before the visible rect is recomputed; unlike the other setters, no redraw
        // is requested here.
        setBounds(imageRect);
        updateVisibleRect();
    }

    /**
     * Lays the layer out in the given rect, the image rect in image pixels.
     */
    public void setBounds(Rect bounds) {
        // Only forwards to the onBoundsChanged hook, which subclasses override to lay themselves
        // out.
        onBoundsChanged(bounds);
    }

    public void onBoundsChanged(Rect bounds) {
    }

    /**
     * @param bounds the bounds of the view that shows the layer
     */
    public void setViewBounds(Rect bounds) {
        viewBounds.set(bounds);
        // The same size moved to the origin, for code that works in the view's own coordinates.
        viewSize.set(0, 0, bounds.width(), bounds.height());
        updateVisibleRect();
        requestInvalidate();
    }

    /**
     * @param view the view that shows the layer, redrawn by {@link #requestInvalidate()}
     */
    public void setView(View view) {
        this.view = view;
    }

    private void updateVisibleRect() {
        // Takes the stage, maps it back through the inverse matrix and rounds its bounds outward,
        // so partly shown pixels count as visible. With a stage of (0, 0, 1080, 1000) and a matrix
        // that only scales by 2, visibleRect becomes (0, 0, 540, 500). The pooled rects and the
        // inverse are recycled.
        MutableRectF stage = matrixHelper.getStageRect(transform, MutableRectF.obtain());
        TransformMatrix inverse = transform.obtainInverted();
        inverse.mapRectBounds(stage, true);
        inverse.recycle();
        stage.roundOut(visibleRect);
        stage.recycle();
    }

    /**
     * Draws the layer on the view's canvas; here that is {@link #drawFrameBitmap}.
     */
    public void onDraw(Canvas canvas) {
        // The float rect returns to its pool at once and the Rect copy after drawing, so
        // drawFrameBitmap overrides must not keep previewBounds.
        MutableRectF previewRect = editorState.computeRect(frameTransform, MutableRectF.obtain());
        Rect previewBounds = previewRect.toRect();
        previewRect.recycle();
        drawFrameBitmap(canvas, viewBounds, previewBounds, frameTransform);
        RectPool.recycle(previewBounds);
    }

    /**
     * Draws what the layer shows around the preview on the canvas, the counterpart of
     * {@link #drawFrame()} without GL. Draws nothing here.
     *
     * @param viewRect      the view's bounds
     * @param previewBounds the cropped image as the view shows it
     * @param frameMatrix   image pixels to the view
     */
    public void drawFrameBitmap(Canvas canvas, Rect viewRect, Rect previewBounds, TransformMatrix frameMatrix) {
    }

    /**
     * Makes the layer's GL objects, on the GL thread.
     */
    public abstract void initRenderer();

    /**
     * Draws the layer with GL, on the GL thread.
     */
    protected abstract void drawFrame();

    @Override
    public void onGestureEvent(GestureEvent event) {
    }

    /**
     * @return true if the gesture may select this layer though it is not active
     */
    public boolean acceptsGesture(GestureEvent event) {
        // needsTouch is checked first, so onHitTest never runs for layers that can't be selected;
        // with both defaults false, a layer is chosen this way only if it overrides both.
        return needsTouch() && onHitTest(event);
    }

    /**
     * @return true if the layer takes every touch on the view while it is active
     */
    public boolean acceptsTouch() {
        return false;
    }

    /**
     * @return true if the gesture touches what the layer shows
     */
    public boolean onHitTest(GestureEvent event) {
        return false;
    }

    /**
     * @return true if the layer can be selected by touching it
     */
    public boolean needsTouch() {
        return false;
    }

    /**
     * @return true if the layer handles raw touches itself, besides gestures
     */
    public boolean canHandleTouch() {
        return false;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public boolean isInteractiveMode() {
        return interactive;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Makes the layer the one the user works on, as its tool opens.
     */
    public void activate() {
        // Calls the hook only on a change, so repeated activate or deactivate calls do nothing.
        if (!active) {
            active = true;
            onActivate();
        }
    }

    public void deactivate() {
        if (active) {
            active = false;
            onDeactivate();
        }
    }

    protected void onActivate() {
        // Overrides that skip super also skip this redraw.
        requestInvalidate();
    }

    protected void onDeactivate() {
        requestInvalidate();
    }

    /**
     * Shows the layer: attaches it to the editor, where it gets the editor's events and pause, and
     * takes the image rect and transformation the editor shows.
     */
    public void onStart() {
        // onAttachedToUI runs before the layer is registered for events. The transformation and
        // image rect are pulled last, so layout through onBoundsChanged happens with the layer
        // already attached.
        if (!attached) {
            attached = true;
            onAttachedToUI(stateHandler);
            stateHandler.registerListener(this);
            LifecycleManager.getInstance().addListener(pauseListener);
            setTransformation(editorState.getTransformation());
            setImageRect(editorState.getImageRect());
        }
    }

    public void onStop() {
        // After these steps, no pause or state event reaches the layer by the time
        // onDetachedFromUI runs.
        if (attached) {
            attached = false;
            LifecycleManager.getInstance().removeListener(pauseListener);
            stateHandler.unregister(this);
            onDetachedFromUI(stateHandler);
        }
    }

    public void onPause() {
    }

    /**
     * Drops the layer: it is stopped.
     */
    public void release() {
        onStop();
    }

    protected void onAttachedToUI(SettingsStateHandler stateHandler) {
    }

    protected void onDetachedFromUI(SettingsStateHandler stateHandler) {
    }

    /**
     * Asks the view that shows the layer to draw again; from any thread.
     */
    public void requestInvalidate() {
        // Reads the volatile field once, so a concurrent setView(null) can't come between the
        // check and the call; postInvalidate may be called off the UI thread.
        View view = this.view;
        if (view != null) {
            view.postInvalidate();
        }
    }

    /**
     * Geometry of the stage, the part of the view where the cropped image shows.
     */
    public class MatrixHelper {
        /**
         * @param matrix image pixels to the view
         * @return the store, set to the cropped image as the matrix shows it, upright, within the
         * view's bounds (if known)
         */
        public MutableRectF getStageRect(TransformMatrix matrix, MutableRectF store) {
            // The store is filled and returned, so callers can pass a pooled rect and use the
            // result directly; with no view bounds set yet, the whole stage is kept.
            editorState.computeRect(matrix, store);
            if (!viewBounds.isEmpty()) {
                store.intersect(viewBounds.left, viewBounds.top, viewBounds.right, viewBounds.bottom);
            }
            return store;
        }
    }
}
