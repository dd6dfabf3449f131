/*
 * Builds the main menu's view and wires its save and close buttons to the UiStateMenu of the
 * panel's state handler.
 */
package ly.img.android.pesdk.ui.panels;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.activity.BaseEditorActivity;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/**
 * The panel of the main menu, the root of the menu's stack.
 */
public class MenuToolPanel extends AbstractToolPanel {

    public MenuToolPanel(SettingsStateHandler stateHandler) {
        super(stateHandler);
    }

    /**
     * The main menu's controls: save and close the editor.
     */
    @Override
    public View createView(Context context, ViewGroup parent) {
        // attachToRoot is false because ToolPanelContainer adds the returned view itself; a view
        // already attached here would fail to be added a second time.
        View view = BaseEditorActivity.inflaterOf(context).inflate(R.layout.imgly_panel_tool_main_menu, parent, false);
        // Looked up once, when the view is built, and captured by both click listeners.
        final UiStateMenu menuState = getStateHandler().getStateModel(UiStateMenu.class);
        view.findViewById(R.id.saveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel only reports the click; what saving does is up to UiStateMenu.
                menuState.onSaveClicked();
            }
        });
        view.findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuState.onCloseClicked();
            }
        });
        return view;
    }
}
