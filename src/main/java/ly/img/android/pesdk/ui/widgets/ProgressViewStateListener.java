/*
 * Turns export events into updates of the progress view. After the base dispatch, start and finish
 * events update the view's visibility and progress events update its text. Each update is posted
 * to the main thread.
 */
package ly.img.android.pesdk.ui.widgets;

import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.ui.all.events.EventListenerBase;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Forwards the export's progress events to the {@link ProgressView}, on the main thread.
 */
public class ProgressViewStateListener extends EventListenerBase {

    @Override
    public synchronized void dispatchEvents(Object progressView) {
        final ProgressView view = (ProgressView) progressView;
        super.dispatchEvents(view);

        // Looked up on the dispatching thread and captured by both tasks, which read its values
        // only when they run.
        final ProgressState progressState = getStateModel(ProgressState.class);
        // The popup shows while an export runs.
        if (eventFlags[eventIndex("ProgressState_EXPORT_START")] || eventFlags[eventIndex("ProgressState_EXPORT_FINISH")]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.Task() {
                @Override
                public void run() {
                    view.updateVisibility(progressState);
                }
            });
        }
        // Checked apart from start and finish, so one dispatch can post both tasks, visibility
        // first.
        if (eventFlags[eventIndex("ProgressState_EXPORT_PROGRESS")]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.Task() {
                @Override
                public void run() {
                    view.updateProgressText(progressState);
                }
            });
        }
    }
}
