/*
 * A container view that follows the UiStateMenu of the state handler it is attached to. On attach
 * it registers as a callback and shows the current panel. Each TOOL_STACK_CHANGED event shows the
 * new top panel, and on detach it unregisters. A panel's view is built only when the top panel
 * differs from the one already shown.
 */
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ly.img.android.pesdk.backend.model.state.manager.SettingsChangeListener;
import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;
import ly.img.android.pesdk.backend.views.abstracts.StateAwareContainer;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;

/**
 * Shows the view of the current panel of the {@link UiStateMenu}, the top of its tool stack, and
 * swaps it when the stack changes.
 */
public class ToolPanelContainer extends StateAwareContainer implements SettingsChangeListener<UiStateMenu.MenuEvent> {
    private UiStateMenu menuState;
    private AbstractToolPanel shownPanel;

    public ToolPanelContainer(Context context) {
        this(context, null);
    }

    public ToolPanelContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolPanelContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttach(SettingsStateHandler stateHandler) {
        super.onAttach(stateHandler);
        // menuState is set only here, so onDetach and showCurrentPanel rely on onAttach having run
        // first.
        menuState = stateHandler.getStateModel(UiStateMenu.class);
        menuState.addCallback(this);
        showCurrentPanel();
    }

    @Override
    protected void onDetach(SettingsStateHandler stateHandler) {
        // Unregistered before the base detach, undoing onAttach in reverse order.
        menuState.removeCallback(this);
        super.onDetach(stateHandler);
    }

    @Override
    public void onSettingsChanged(UiStateMenu.MenuEvent event) {
        if (event == UiStateMenu.MenuEvent.TOOL_STACK_CHANGED) {
            showCurrentPanel();
        }
    }

    private void showCurrentPanel() {
        AbstractToolPanel panel = menuState.getCurrentPanel();
        // Compared by identity, so a stack change that leaves the same panel on top keeps its view
        // instead of rebuilding it.
        if (panel != shownPanel) {
            shownPanel = panel;
            removeAllViews();
            // Called without a null check, so getCurrentPanel must return a panel whenever this
            // runs; a null view leaves the container empty.
            View view = panel.createView(getContext(), this);
            if (view != null) {
                addView(view);
            }
        }
    }
}
