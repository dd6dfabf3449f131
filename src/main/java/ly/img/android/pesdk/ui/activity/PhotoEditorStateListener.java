/*
 * Turns settings state events into calls on a PhotoEditorActivity. Each on... listener method
 * casts its argument to the activity and goes through a matching handle... method, which calls the
 * activity's menu, layer or click callback. dispatchEvents first lets the base class dispatch. It
 * then checks event flags looked up by name and posts the matching activity callback to the main
 * thread for each flag that is set.
 */
package ly.img.android.pesdk.ui.activity;

import ly.img.android.events.AcceptListener;
import ly.img.android.events.CancelListener;
import ly.img.android.events.CloseListener;
import ly.img.android.events.DeselectLayersListener;
import ly.img.android.events.FullStateListener;
import ly.img.android.events.MenuRefreshListener;
import ly.img.android.events.MenuSelectionListener;
import ly.img.android.events.SaveListener;
import ly.img.android.pesdk.ui.all.events.EventListenerBase;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Forwards settings state events to the {@link PhotoEditorActivity}.
 */
@Deprecated
public class PhotoEditorStateListener extends EventListenerBase
        implements MenuRefreshListener, MenuSelectionListener, AcceptListener, CancelListener,
        CloseListener, DeselectLayersListener, SaveListener, FullStateListener {

    @Override
    public void onMenuRefresh(Object activity) {
        // The target must be a PhotoEditorActivity, or the cast throws ClassCastException.
        handleMenuRefresh((PhotoEditorActivity) activity);
    }

    public void handleAccept(final PhotoEditorActivity activity) {
        activity.onAcceptClicked();
    }

    @Override
    public void onMenuSelection(Object activity) {
        handleMenuSelection((PhotoEditorActivity) activity);
    }

    public void handleSave(final PhotoEditorActivity activity) {
        activity.onSaveClicked();
    }

    @Override
    public void onAccept(Object activity) {
        handleAccept((PhotoEditorActivity) activity);
    }

    public void handleMenuSelection(PhotoEditorActivity activity) {
        activity.applyMenuSelection();
    }

    @Override
    public void onCancel(Object activity) {
        handleCancelClicked((PhotoEditorActivity) activity);
    }

    public void handleDeselectLayers(PhotoEditorActivity activity) {
        // The layer list settings come from the base class; the activity clears their selection.
        activity.deselectLayers(getLayerListSettings());
    }

    @Override
    public void onClose(Object activity) {
        handleCloseClicked((PhotoEditorActivity) activity);
    }

    /**
     * A menu refresh and a menu selection both lead to the same call, reapplying the tool
     * requested by the main menu config.
     */
    public void handleMenuRefresh(PhotoEditorActivity activity) {
        activity.applyMenuSelection();
    }

    @Override
    public void onDeselectLayers(Object activity) {
        handleDeselectLayers((PhotoEditorActivity) activity);
    }

    public void handleCloseClicked(PhotoEditorActivity activity) {
        activity.onCloseClicked();
    }

    @Override
    public void onSave(Object activity) {
        handleSave((PhotoEditorActivity) activity);
    }

    public void handleFullState(PhotoEditorActivity activity) {
        // Runs every activity callback in this fixed order: deselect, accept, cancel, close, save.
        activity.deselectLayers(getLayerListSettings());
        activity.onAcceptClicked();
        activity.onCancelClicked();
        activity.onCloseClicked();
        activity.onSaveClicked();
    }

    public void handleCancelClicked(PhotoEditorActivity activity) {
        activity.onCancelClicked();
    }

    @Override
    public void onFullState(Object activity) {
        handleFullState((PhotoEditorActivity) activity);
    }

    @Override
    public synchronized void dispatchEvents(Object target) {
        final PhotoEditorActivity activity = (PhotoEditorActivity) target;

        super.dispatchEvents(activity);

        // Each set flag queues its own main-thread task, so several callbacks can run, in the
        // order checked here; the image rect event reapplies the menu selection.
        if (eventFlags[eventIndex("EditorShowState_IMAGE_RECT")]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.Task() {
                @Override
                public void run() {
                    activity.applyMenuSelection();
                }
            });
        }
        // Entering the ground menu clears the layer selection.
        if (eventFlags[eventIndex("UiStateMenu_ENTER_GROUND")]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.Task() {
                @Override
                public void run() {
                    activity.deselectLayers(getLayerListSettings());
                }
            });
        }
        if (eventFlags[eventIndex("UiStateMenu_ACCEPT_CLICKED")]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.Task() {
                @Override
                public void run() {
                    activity.onAcceptClicked();
                }
            });
        }
        if (eventFlags[eventIndex("UiStateMenu_CANCEL_CLICKED")]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.Task() {
                @Override
                public void run() {
                    activity.onCancelClicked();
                }
            });
        }
        if (eventFlags[eventIndex("UiStateMenu_CLOSE_CLICKED")]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.Task() {
                @Override
                public void run() {
                    activity.onCloseClicked();
                }
            });
        }
        if (eventFlags[eventIndex("UiStateMenu_SAVE_CLICKED")]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.Task() {
                @Override
                public void run() {
                    activity.onSaveClicked();
                }
            });
        }
    }

}
