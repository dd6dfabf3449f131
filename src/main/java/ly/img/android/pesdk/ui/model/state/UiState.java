/*
 * Keeps a process-wide registry of ToolItems by id and exposes the menu's current tool. The
 * registry fills as each ToolItem registers itself in its constructor. Its static methods are
 * synchronized on the class, so tools may be added and looked up from any thread.
 */
package ly.img.android.pesdk.ui.model.state;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.state.manager.StateSettings;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.model.data.TitledItem;
import ly.img.android.pesdk.ui.model.tool.ToolItem;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;

/**
 * The editor's tools by id, and the item whose title the editor shows now.
 */
public class UiState extends StateSettings<UiState.Event> {
    /**
     * Declared before the static block so the map exists when the main-menu ToolItem registers
     * into it; static initializers run in source order.
     */
    private static final Map<String, ToolItem> TOOLS = new HashMap<>();

    static {
        // Created only for its constructor's side effect of registering the main-menu tool; the
        // instance is not kept here.
        new ToolItem("imgly_tool_mainmenu", R.string.pesdk_editor_title_mainMenu, MenuToolPanel.class);
    }

    public UiState() {
        super(Event.class);
    }

    /**
     * @return the tool with that id, or null.
     */
    public static synchronized ToolItem getTool(String id) {
        return TOOLS.get(id);
    }

    public static synchronized void addTool(ToolItem tool) {
        // A tool whose id is already present replaces the earlier one.
        TOOLS.put(tool.getId(), tool);
    }

    /**
     * @return the current tool of the menu.
     */
    public TitledItem getCurrentItem() {
        // Delegates to the UiStateMenu model of the same state handler.
        return getStateModel(UiStateMenu.class).getCurrentTool();
    }

    public enum Event {
        CONFIG_DIRTY
    }
}
