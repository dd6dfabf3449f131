/*
 * Reacts to batched state events for a title bar. After the base dispatch it checks the event
 * flags and posts the matching title update to the main thread. Each posted task skips a bar that
 * has left its window.
 */
package ly.img.android.pesdk.ui.widgets;

import ly.img.android.pesdk.ui.all.events.EventListenerBase;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Shows the current tool's title in the {@link ImgLyTitleBar}, on the main thread: the first one
 * once the editor shows the image, later ones animated whenever the menu enters or leaves a tool.
 * A title bar that has left its window meanwhile is skipped.
 */
public class ImgLyTitleBarStateListener extends EventListenerBase {

    @Override
    public synchronized void dispatchEvents(Object imgLyTitleBar) {
        final ImgLyTitleBar titleBar = (ImgLyTitleBar) imgLyTitleBar;
        super.dispatchEvents(titleBar);

        if (eventFlags[eventIndex("EditorShowState_IS_READY")]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.Task() {
                @Override
                public void run() {
                    // Checked inside the task because the bar may leave its window between posting
                    // and running.
                    if (titleBar.isAttachedToWindow()) {
                        titleBar.updateTitle();
                    }
                }
            });
        }
        // One animated update covers entering, leaving and leave-and-revert, even when several are
        // flagged at once; with the ready flag also set, the plain update is posted first.
        if (eventFlags[eventIndex("UiStateMenu_ENTER_TOOL")]
                || eventFlags[eventIndex("UiStateMenu_LEAVE_TOOL")]
                || eventFlags[eventIndex("UiStateMenu_LEAVE_AND_REVERT_TOOL")]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.Task() {
                @Override
                public void run() {
                    if (titleBar.isAttachedToWindow()) {
                        titleBar.updateTitleAnimated();
                    }
                }
            });
        }
    }
}
