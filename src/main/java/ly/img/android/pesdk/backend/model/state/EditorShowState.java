/*
 * Shared view state of the editor: the image rect in image pixels, the matrix from image pixels to
 * the view, the preview rect where the view shows the crop, and a ready flag. Getters return
 * copies under the object lock, and setters change fields under it but notify listeners after
 * releasing it. update builds the matrix from a crop rect and TransformSettings' rotation and flip
 * so that the crop fills the preview rect. Its second overload first fits the preview rect to a
 * view size.
 */
package ly.img.android.pesdk.backend.model.state;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import ly.img.android.pesdk.backend.model.geometry.MutableRectF;
import ly.img.android.pesdk.backend.model.geometry.TransformMatrix;
import ly.img.android.pesdk.backend.model.state.manager.StateSettings;

/**
 * What the editor shows: the loaded image's rect, in image pixels, and whether it is ready.
 */
public class EditorShowState extends StateSettings<EditorShowState.Event> {
    /**
     * These three objects are final and changed only in place, so callers reach them only through
     * the copies the getters return.
     */
    private final Rect imageRect = new Rect();
    private final TransformMatrix transformation = TransformMatrix.create();
    private final MutableRectF previewRect = MutableRectF.create();
    private boolean ready = false;

    public EditorShowState() {
        super(Event.class);
    }

    /**
     * @return a copy of the image rect, (0, 0, width, height) of the loaded image.
     */
    public synchronized Rect getImageRect() {
        // A copy is returned so a caller changing it does not change the shared rect.
        return new Rect(imageRect);
    }

    public void setImageRect(Rect rect) {
        synchronized (this) {
            imageRect.set(rect);
        }
        // Listeners are notified outside the lock, so they are called without this object's lock
        // held.
        notifyPropertyChanged(Event.IMAGE_RECT);
    }

    /**
     * @return a copy of the transformation from image pixels to the editor's view.
     */
    public synchronized TransformMatrix getTransformation() {
        return transformation.copy();
    }

    public void setTransformation(Matrix matrix) {
        synchronized (this) {
            transformation.set(matrix);
        }
        notifyPropertyChanged(Event.TRANSFORMATION);
    }

    /**
     * @param matrix image pixels to the view
     * @return the store, set to the crop rect of {@link TransformSettings} as the matrix shows it,
     * upright (the image turns about the crop)
     */
    public MutableRectF computeRect(TransformMatrix matrix, MutableRectF store) {
        TransformSettings transformSettings = getStateModel(TransformSettings.class);
        return transformSettings.applyMatrix(store, matrix);
    }

    /**
     * @return a copy of the preview rect: where the view shows the crop, as {@link #update} set it
     */
    public synchronized RectF getPreviewRect() {
        return new RectF(previewRect);
    }

    /**
     * Shows the crop rect in the preview rect: sets the transformation so that the crop rect,
     * turned and flipped as {@link TransformSettings} says, fills the preview rect. While the
     * preview rect is kept, a changed crop moves the image beneath it.
     *
     * @param cropRect       the crop rect, in image pixels
     * @param capturePreview true to take the preview rect anew from where the transformation
     *                       shows the crop now (as a tool opens or closes); false to keep it
     */
    public void update(MutableRectF cropRect, boolean capturePreview) {
        // An empty crop would give a zero width or height in the scale division below, so nothing
        // changes.
        if (cropRect.isEmpty()) {
            return;
        }
        TransformSettings transformSettings = getStateModel(TransformSettings.class);
        TransformMatrix matrix = TransformMatrix.obtain();
        synchronized (this) {
            // An empty preview rect is taken anew even when capture is false, so the first call
            // always has a preview to fill.
            if (capturePreview || previewRect.isEmpty()) {
                previewRect.set(cropRect);
                transformation.applyToRect(previewRect, false);
            }
            // The smaller ratio fits the whole crop inside the preview. For a 800×600 preview and
            // a 400×400 crop, the ratios are 2 and 1.5, so the scale is 1.5 and the crop shows
            // 600×600.
            float scale = Math.min(previewRect.width() / cropRect.width(), previewRect.height() / cropRect.height());
            // The steps are those of the export render: centre to the origin, turn back, mirror,
            // then scale and move to the preview's centre.
            matrix.setTranslate(-cropRect.centerX(), -cropRect.centerY());
            matrix.postRotate(-transformSettings.getTotalRotation());
            if (transformSettings.getHorizontalFlip()) {
                matrix.postScale(-1, 1);
            }
            matrix.postScale(scale, scale);
            matrix.postTranslate(previewRect.centerX(), previewRect.centerY());
        }
        // The matrix came from the pool; setTransformation stores it into the shared matrix, after
        // which it is recycled.
        setTransformation(matrix);
        matrix.recycle();
    }

    /**
     * Shows the crop rect as {@link #update(MutableRectF, boolean)} does, in a preview rect taken
     * anew: the crop fitted into a view of the given size, centred in it.
     */
    public void update(MutableRectF cropRect, int viewWidth, int viewHeight) {
        synchronized (this) {
            // After the fit the other overload runs with capture false and keeps this preview
            // rect; if the fit leaves it empty, that overload takes it anew from the current
            // transformation.
            MutableRectF.fit(previewRect, cropRect.width(), cropRect.height(), viewWidth, viewHeight);
        }
        update(cropRect, false);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Marks the editor's preview as ready to show the image.
     */
    public void setReady() {
        ready = true;
        notifyPropertyChanged(Event.IS_READY);
    }

    public enum Event {
        IS_READY, IMAGE_RECT, TRANSFORMATION
    }
}
