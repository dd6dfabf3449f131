/*
 * Tracks the editor's stack of open tool panels and turns navigation requests into MenuEvent
 * dispatches that listeners react to. onAttach creates the stack with the main menu tool as its
 * root at index 0, so every method that touches toolStack needs onAttach to have run first.
 * enterTool pushes a tool, switchTool drops every entry above the root except the requested tool,
 * leaveTool pops the top, and clearToolStack returns to the root; none of them removes the root
 * entry. Each push builds a fresh panel through ToolStack.addTool, and each removal detaches the
 * removed panel.
 */
package ly.img.android.pesdk.ui.model.state;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateSettings;
import ly.img.android.pesdk.ui.model.tool.ToolItem;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;

public class UiStateMenu extends StateSettings<UiStateMenu.MenuEvent> {
    private ToolStack toolStack;

    public UiStateMenu() {
        super(MenuEvent.class);
    }

    public ToolStack getToolStack() {
        return toolStack;
    }

    public void openToolByName(String toolName) {
        // An unknown name clears the stack down to the root instead of failing.
        ToolItem tool = UiState.getTool(toolName);
        if (tool != null) {
            switchTool(tool);
        } else {
            clearToolStack();
        }
    }

    /**
     * A selected layer without a tool id leaves the stack untouched, while having no selection at
     * all returns to the root.
     */
    protected void restoreFromLayerSettings(LayerListSettings layerSettings) {
        LayerListSettings.LayerSettings selectedLayer;
        selectedLayer = layerSettings.getSelected();

        if (selectedLayer != null) {
            String toolName = selectedLayer.getLayerToolId();
            if (toolName != null) {
                openToolByName(toolName);
            }
        } else {
            clearToolStack();
        }
    }

    @Override
    protected void onAttach(SettingsStateHandler owner) {
        super.onAttach(owner);
        toolStack = new ToolStack(owner);
        toolStack.addTool(UiState.getTool("imgly_tool_mainmenu"));
        // TOOL_STACK_CHANGED is sent before ENTER_TOOL, the same order used whenever a tool is
        // pushed.
        dispatchEvent(MenuEvent.TOOL_STACK_CHANGED);
        dispatchEvent(MenuEvent.ENTER_TOOL);
    }

    public void enterTool(ToolItem tool) {
        ToolEntry toolEntry = getCurrentToolEntry();
        MenuEvent event;
        // Entering the tool already on top does not push a duplicate; its panel is refreshed
        // instead.
        if (!tool.equals(toolEntry.tool)) {
            toolStack.addTool(tool);
            dispatchEvent(MenuEvent.TOOL_STACK_CHANGED);
            event = MenuEvent.ENTER_TOOL;
        } else {
            toolEntry.panel.refresh();
            event = MenuEvent.REFRESH_PANEL;
        }
        dispatchEvent(event);
    }

    public void leaveTool(boolean revert) {
        if (toolStack.size() > 1) {
            // The leave event goes out while the tool is still on top of the stack, before it is
            // removed and detached.
            dispatchEvent(revert ? MenuEvent.CANCEL_AND_LEAVE : MenuEvent.ACCEPT_AND_LEAVE);
            ToolEntry toolEntry = toolStack.remove(toolStack.size() - 1);
            toolEntry.panel.detach(revert);
            dispatchEvent(MenuEvent.TOOL_STACK_CHANGED);
            dispatchEvent(revert ? MenuEvent.LEAVE_AND_REVERT_TOOL : MenuEvent.LEAVE_TOOL);
        } else if (toolStack.size() == 1) {
            dispatchEvent(MenuEvent.ENTER_GROUND);
        }
    }

    public void onSaveClicked() {
        // Save requests are ignored while an export is running.
        if (!getStateModel(ProgressState.class).isExportRunning()) {
            dispatchEvent(MenuEvent.SAVE_CLICKED);
        }
    }

    /**
     * Example: with [main, A, B], switchTool(A) removes B and keeps A, sends LEAVE_TOOL and
     * TOOL_STACK_CHANGED, then refreshes A and sends REFRESH_PANEL. With [main, A], switchTool(C)
     * removes A, pushes C and ends with ENTER_TOOL.
     */
    public void switchTool(ToolItem tool) {
        boolean wasChanged = false;
        boolean needNewInstance = true;
        int lastDropedIndex = toolStack.size() - 1;
        ToolEntry toolEntry = null;
        // Every entry above the root that is not the requested tool is dropped.
        while (lastDropedIndex >= 1) {
            ToolEntry entry = toolStack.get(lastDropedIndex);

            if (entry.tool.equals(tool)) {
                toolEntry = entry;
                needNewInstance = false;
            } else {
                wasChanged = true;
                // Removing at the index being visited, walking from the top down, keeps the lower
                // indices valid for the remaining iterations.
                entry = toolStack.remove(lastDropedIndex);
                entry.panel.detach(false);
            }
            lastDropedIndex -= 1;
        }

        if (wasChanged) {
            dispatchEvent(MenuEvent.LEAVE_TOOL);
        }

        if (needNewInstance) {
            toolStack.addTool(tool);
        }

        if (wasChanged || needNewInstance) {
            dispatchEvent(MenuEvent.TOOL_STACK_CHANGED);
        }

        MenuEvent event;
        if (needNewInstance) {
            event = MenuEvent.ENTER_TOOL;
        } else {
            toolEntry.panel.refresh();
            event = MenuEvent.REFRESH_PANEL;
        }
        dispatchEvent(event);
    }

    public void selectToolByName(String toolName) {
        // Unlike openToolByName, this pushes onto the current stack instead of dropping the other
        // tools.
        ToolItem tool = UiState.getTool(toolName);
        if (tool != null) {
            enterTool(tool);
        } else {
            clearToolStack();
        }
    }

    public void onCloseClicked() {
        if (!getStateModel(ProgressState.class).isExportRunning()) {
            dispatchEvent(MenuEvent.CLOSE_CLICKED);
        }
    }

    public void onAcceptClicked() {
        dispatchEvent(MenuEvent.ACCEPT_CLICKED);
    }

    public void onCancelClicked() {
        dispatchEvent(MenuEvent.CANCEL_CLICKED);
    }

    public AbstractToolPanel getCurrentPanel() {
        // The root entry is never removed, so after onAttach the top of the stack always exists.
        return toolStack.get(toolStack.size() - 1).panel;
    }

    public ToolItem getCurrentTool() {
        return toolStack.get(toolStack.size() - 1).tool;
    }

    public ToolEntry getCurrentToolEntry() {
        return toolStack.get(toolStack.size() - 1);
    }

    public enum MenuEvent {
        ACCEPT_AND_LEAVE, CANCEL_AND_LEAVE, TOOL_STACK_CHANGED,
        ENTER_GROUND, ENTER_TOOL, LEAVE_TOOL, LEAVE_AND_REVERT_TOOL,
        ACCEPT_CLICKED, CANCEL_CLICKED, CLOSE_CLICKED, SAVE_CLICKED,
        REFRESH_PANEL;
    }

    public void clearToolStack() {
        // When the stack is already at the root, nothing is removed and no event is sent.
        if (toolStack.size() > 1) {
            int lastDropedIndex = toolStack.size() - 1;

            while (lastDropedIndex >= 1) {
                ToolEntry toolEntry = toolStack.remove(lastDropedIndex);
                toolEntry.panel.detach(false);
                lastDropedIndex -= 1;
            }

            dispatchEvent(MenuEvent.TOOL_STACK_CHANGED);
            dispatchEvent(MenuEvent.LEAVE_TOOL);
            dispatchEvent(MenuEvent.ENTER_GROUND);
        }
    }

    public final static class ToolEntry {
        public final ToolItem tool;
        public final AbstractToolPanel panel;

        public ToolEntry(ToolItem tool, AbstractToolPanel panel) {
            this.tool = tool;
            this.panel = panel;
        }
    }

    public static class ToolStack extends ArrayList<ToolEntry> {
        private SettingsStateHandler owner;

        public ToolStack(SettingsStateHandler owner) {
            this.owner = owner;
        }

        public boolean addTool(ToolItem tool) {
            // Each call creates a new panel, using the handler passed in when the stack was
            // constructed.
            return super.add(new ToolEntry(tool, tool.createPanel(owner)));
        }
    }
}
