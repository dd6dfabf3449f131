/*
 * Turns the flags left by the base dispatch into calls on a FrameLayer. Show-state changes pass
 * the current EditorShowState, while frame changes and reverts call their own handlers.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.ui.all.events.EventListenerBase;

/**
 * Forwards the show state's and the frame settings' events to the {@link FrameLayer}; it loads
 * its frame on a worker thread itself.
 */
public class FrameLayerStateListener extends EventListenerBase {

    @Override
    public synchronized void dispatchEvents(Object frameLayer) {
        FrameLayer layer = (FrameLayer) frameLayer;
        super.dispatchEvents(layer);

        // Either flag, or both together, leads to a single call with the current show state.
        if (eventFlags[eventIndex("EditorShowState_TRANSFORMATION")] || eventFlags[eventIndex("EditorShowState_IMAGE_RECT")]) {
            layer.onShowStateChanged(getStateModel(EditorShowState.class));
        }
        if (eventFlags[eventIndex("FrameSettings_FRAME_CONFIG")]) {
            layer.onFrameChanged();
        }
        // A revert restores the frame's scale (and frame), which nothing else changes.
        if (eventFlags[eventIndex("FrameSettings_STATE_REVERTED")]) {
            layer.reloadFrame();
        }
    }
}
