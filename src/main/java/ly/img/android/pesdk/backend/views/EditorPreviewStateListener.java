/*
 * Listener that registerListener finds by name for EditorPreview. After the base class's
 * dispatchEvents runs, it checks the event flags for four event names and calls the matching
 * preview methods.
 */
package ly.img.android.pesdk.backend.views;

import ly.img.android.pesdk.ui.all.events.EventListenerBase;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Forwards the show state's and the layer list's events to the {@link EditorPreview}; the crop is
 * fitted anew on the main thread.
 */
public class EditorPreviewStateListener extends EventListenerBase {

    @Override
    public synchronized void dispatchEvents(Object editorPreview) {
        final EditorPreview preview = (EditorPreview) editorPreview;
        super.dispatchEvents(preview);

        // IMAGE_RECT refits the crop on the main thread, since fitCrop reads the view's size and
        // updates the show state.
        if (eventFlags[eventIndex("EditorShowState_IMAGE_RECT")]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.Task() {
                @Override
                public void run() {
                    preview.fitCrop();
                }
            });
        }
        if (eventFlags[eventIndex("EditorShowState_TRANSFORMATION")]) {
            // postInvalidate may be called from any thread, so a changed transformation only
            // schedules a redraw.
            preview.postInvalidate();
        }
        if (eventFlags[eventIndex("LayerListSettings_LAYER_LIST")]) {
            // Layer list and selection changes call the preview directly on the dispatching
            // thread.
            preview.updateLayers();
        }
        if (eventFlags[eventIndex("LayerListSettings_SELECTED_LAYER")]) {
            preview.updateSelection();
        }
    }
}
