/*
 * Draws the loaded photo and the layer list's layers through the show state's transformation, and
 * routes touches to layers. On attach it looks up the editor's handler, fetches the show state,
 * layer list and load settings, and registers itself, so EditorPreviewStateListener calls back
 * into fitCrop, updateLayers and updateSelection. It then posts a task that marks the state ready.
 * Detaching unregisters and stops every started layer. updateLayers replaces the volatile layer
 * list whole rather than editing it in place.
 */
package ly.img.android.pesdk.backend.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.pesdk.backend.layer.base.BaseLayer;
import ly.img.android.pesdk.backend.layer.base.ExportableLayer;
import ly.img.android.pesdk.backend.model.geometry.MutableRectF;
import ly.img.android.pesdk.backend.model.geometry.TransformMatrix;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;
import ly.img.android.pesdk.utils.GestureEvent;

/**
 * The editor's preview, standing in for its GL renderer: it shows the photo that
 * {@link EditorLoadSettings} names through the show state's transformation, which fits the crop
 * into the view, and over it the layers of the layer list, which it starts and hands the touches
 * to. Once attached it marks the editor's show state ready, which hands the photo's size on to the
 * settings, and runs the draw-init callbacks.
 */
public class EditorPreview extends ImageSourceView {
    private SettingsStateHandler stateHandler;
    private EditorShowState showState;
    private LayerListSettings layerList;
    /**
     * The started layers.
     */
    private volatile List<BaseLayer> layers = new ArrayList<>();
    /**
     * Layer of the selected layer settings; only updateSelection changes it.
     */
    private BaseLayer activeLayer;
    /**
     * Chosen on ACTION_DOWN and kept for the rest of the gesture, so later motions go to the same
     * layer even if the selection changes.
     */
    private BaseLayer touchedLayer;
    /**
     * Copy of the motion that started the current gesture, passed to GestureEvent.obtain with each
     * motion.
     */
    private MotionEvent startEvent;

    public EditorPreview(Context context) {
        this(context, null);
    }

    public EditorPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditorPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor there is no editor context, so all state work is skipped.
        if (!isInEditMode()) {
            try {
                stateHandler = SettingsStateHandler.from(getContext());
            } catch (SettingsStateHandler.StateHandlerException noEditor) {
                // Outside an editor the handler stays null, so touches fall back to default view
                // handling and fitCrop does nothing.
                return;
            }
            showState = stateHandler.getStateModel(EditorShowState.class);
            layerList = stateHandler.getSettingsModel(LayerListSettings.class);
            setImageSource(stateHandler.getSettingsModel(EditorLoadSettings.class).getImageSource());
            stateHandler.registerListener(this);
            // Starts the layers already in the list; later changes arrive through the LAYER_LIST
            // event.
            updateLayers();
            // Posted, so the editor's other views are attached and listen when it gets ready.
            post(new Runnable() {
                @Override
                public void run() {
                    // The check stops a later attach on the same state from marking it ready and
                    // running the draw-init callbacks a second time.
                    if (!showState.isReady()) {
                        showState.setReady();
                        stateHandler.onDrawInit();
                    }
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (stateHandler != null) {
            stateHandler.unregister(this);
            for (BaseLayer layer : layers) {
                layer.onStop();
            }
            // A fresh empty list, so a later attach starts every layer again in updateLayers.
            layers = new ArrayList<>();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (BaseLayer layer : layers) {
            // Every started layer learns the new size, just as layers started later get it in
            // updateLayers.
            layer.setViewBounds(new Rect(0, 0, w, h));
        }
        fitCrop();
    }

    /**
     * Shows the crop fitted into the view, once the view's size and the image rect are known.
     */
    void fitCrop() {
        // Needs a handler and a laid-out view. While the width is still 0, nothing happens until
        // onSizeChanged calls this again.
        if (stateHandler != null && getWidth() > 0) {
            MutableRectF cropRect = stateHandler.getSettingsModel(TransformSettings.class)
                    .applyCropRect(MutableRectF.obtain(), showState.getImageRect());
            // An empty crop rect leaves the current transformation unchanged.
            if (!cropRect.isEmpty()) {
                showState.update(cropRect, getWidth(), getHeight());
            }
            // The rect comes from a pool through obtain and goes back whether or not it was used.
            cropRect.recycle();
        }
    }

    /**
     * Starts the layers that the layer list gained and stops those it lost; an entry that draws no
     * layer is left out.
     */
    void updateLayers() {
        List<BaseLayer> listed = new ArrayList<>();
        for (LayerListSettings.LayerSettings settings : layerList.getLayerSettingsList()) {
            BaseLayer layer = settings.getLayer();
            if (layer != null) {
                listed.add(layer);
            }
        }
        for (BaseLayer layer : layers) {
            // The old and new lists are compared before replacing, so a layer that stays listed
            // keeps running without a stop and restart.
            if (!listed.contains(layer)) {
                layer.onStop();
            }
        }
        for (BaseLayer layer : listed) {
            if (!layers.contains(layer)) {
                layer.setView(this);
                // Uses the current size, which is 0 by 0 before layout; onSizeChanged updates it
                // then.
                layer.setViewBounds(new Rect(0, 0, getWidth(), getHeight()));
                layer.onStart();
            }
        }
        // Assigned last, so readers of the volatile field see either the old list or the new one.
        layers = listed;
    }

    /**
     * Makes the layer of the selected layer settings the active one.
     */
    void updateSelection() {
        LayerListSettings.LayerSettings selected = layerList.getSelected();
        BaseLayer layer = selected != null ? selected.getLayer() : null;
        BaseLayer previous = activeLayer;
        // The same layer, or null twice, does nothing, so a repeated selection neither deactivates
        // nor reactivates it.
        if (previous != layer) {
            activeLayer = layer;
            if (previous != null) {
                // The old layer is deactivated before the new one is activated.
                previous.deactivate();
            }
            if (layer != null) {
                layer.activate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect imageRect = showState != null ? showState.getImageRect() : new Rect();
        Drawable photo = getDrawable();
        // Without a known image rect or a loaded drawable, only the default image view drawing
        // runs.
        if (imageRect.isEmpty() || photo == null) {
            super.onDraw(canvas);
            return;
        }
        TransformMatrix transformation = showState.getTransformation();
        MutableRectF cropRect = showState.computeRect(transformation, MutableRectF.obtain());
        Rect viewRect = new Rect(0, 0, getWidth(), getHeight());

        canvas.save();
        // The clip is set before concat, so the crop rect is taken in the canvas's untransformed
        // coordinates while the photo is drawn through the transformation.
        canvas.clipRect(cropRect);
        canvas.concat(transformation);
        // The photo is stretched over the image rect, which the transformation then maps into the
        // view.
        photo.setBounds(imageRect);
        photo.draw(canvas);
        canvas.restore();
        // Drawn in list order, so later entries paint on top; findTouchedLayer walks the same list
        // from the end to match.
        for (LayerListSettings.LayerSettings settings : layerList.getLayerSettingsList()) {
            BaseLayer layer = settings.getLayer();
            // Disabled entries and layers that updateLayers did not start are not drawn.
            if (settings.isLayerEnabled() && layers.contains(layer)) {
                // Exportable layers draw their content clipped to the crop, and then every layer's
                // own onDraw runs without that clip.
                if (layer instanceof ExportableLayer) {
                    canvas.save();
                    canvas.clipRect(cropRect);
                    ((ExportableLayer) layer).drawLayer(canvas, imageRect, viewRect, transformation);
                    canvas.restore();
                }
                layer.onDraw(canvas);
            }
        }
        // Both the rect and the transformation were obtained from pools and go back once drawing
        // ends.
        cropRect.recycle();
        transformation.recycle();
    }

    /**
     * Hands the touches, as gestures in image pixels, to the active layer while it takes every
     * touch, else to the top layer that takes the gesture, which gets selected, else to the
     * active layer.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motion) {
        if (stateHandler == null) {
            return super.onTouchEvent(motion);
        }
        TransformMatrix transformation = showState.getTransformation();
        // The inverted transformation maps touch points from view pixels to image pixels for the
        // gesture.
        TransformMatrix toImage = transformation.obtainInverted();
        GestureEvent event = GestureEvent.obtain(startEvent, motion, toImage);
        if (event.isStart()) {
            // The previous gesture's start copy is recycled before the new one is stored for later
            // motions.
            if (startEvent != null) {
                startEvent.recycle();
            }
            startEvent = MotionEvent.obtain(motion);
        }
        if (motion.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The target is chosen only on ACTION_DOWN; every other action keeps the current one.
            touchedLayer = findTouchedLayer(event);
        }
        if (touchedLayer != null) {
            touchedLayer.onGestureEvent(event);
        }
        event.recycle();
        toImage.recycle();
        transformation.recycle();
        // Always consumes the touch while a handler exists, even if no layer took it.
        return true;
    }

    private BaseLayer findTouchedLayer(GestureEvent event) {
        // An active layer that accepts touch takes every gesture, before any hit test.
        if (activeLayer != null && activeLayer.acceptsTouch()) {
            return activeLayer;
        }
        List<LayerListSettings.LayerSettings> list = layerList.getLayerSettingsList();
        // Searches from the last entry, the top-drawn layer, down to the first.
        for (int i = list.size() - 1; i >= 0; i--) {
            LayerListSettings.LayerSettings settings = list.get(i);
            BaseLayer layer = settings.getLayer();
            if (settings.isLayerEnabled() && layers.contains(layer) && layer.acceptsGesture(event)) {
                // A hit also makes its entry the selected one in the layer list.
                layerList.setSelected(settings);
                return layer;
            }
        }
        // With no hit, the gesture falls back to the active layer, which may be null, and then no
        // layer receives it.
        return activeLayer;
    }
}
