/*
 * Base class for a tool's panel. It keeps the state handler it was built with and offers hooks
 * that do nothing by default. Subclasses override them to build a view, refresh, detach, and say
 * whether back drops changes.
 */
package ly.img.android.pesdk.ui.panels;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;

/**
 * The panel of a tool: made when the tool enters the menu's stack, detached when it leaves.
 */
public abstract class AbstractToolPanel {
    private final SettingsStateHandler stateHandler;

    public AbstractToolPanel(SettingsStateHandler stateHandler) {
        // Kept for subclasses, which reach the editor's state models through getStateHandler.
        this.stateHandler = stateHandler;
    }

    protected SettingsStateHandler getStateHandler() {
        return stateHandler;
    }

    /**
     * @param context the editor's context
     * @param parent  the view that will show the panel's view
     * @return the panel's view, not yet added to the parent; null for a panel without a view
     */
    public View createView(Context context, ViewGroup parent) {
        // A null view makes ToolPanelContainer leave its area empty while this panel is on top.
        return null;
    }

    /**
     * Shows the tool's state again; the tool was entered while it was open.
     */
    public void refresh() {
    }

    /**
     * @param revert true if the tool's changes are to be dropped.
     */
    public void detach(boolean revert) {
    }

    /**
     * @return true if leaving the tool with back drops its changes; false if it keeps them.
     */
    public boolean isCancelable() {
        // Panels that do not override this are treated as dropping their changes on back.
        return true;
    }
}
