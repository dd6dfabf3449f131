/*
 * Reacts to focus-setting events with calls on a FocusLayer after the base dispatch. Each flag is
 * checked on its own, so one dispatch may run several reactions.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.ui.all.events.EventListenerBase;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Forwards the focus settings' events to the {@link FocusLayer}; what starts or stops its fade
 * animation runs on the main thread.
 */
public class FocusLayerStateListener extends EventListenerBase {

    @Override
    public synchronized void dispatchEvents(Object focusLayer) {
        // Final so the posted tasks can capture it; any object that is not a FocusLayer fails this
        // cast.
        final FocusLayer layer = (FocusLayer) focusLayer;
        super.dispatchEvents(layer);

        if (eventFlags[eventIndex("FocusSettings_MODE")]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.Task() {
                @Override
                public void run() {
                    layer.updateFocusState();
                }
            });
        }
        if (eventFlags[eventIndex("FocusSettings_POSITION")]) {
            // Runs on the dispatching thread, unlike the two posted reactions.
            layer.refreshFrame();
        }
        if (eventFlags[eventIndex("FocusSettings_STATE_REVERTED")]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.Task() {
                @Override
                public void run() {
                    layer.resetFocusVisibility();
                }
            });
        }
    }
}
