/*
 * Drives the menu state through a settings handler. Tools are entered, left, switched and opened
 * by id, and two recordings are compared with the expected order. A callback records every
 * MenuEvent the menu sends, and a panel class records each refresh and detach the menu does to it.
 * The save and close clicks are checked against the export progress state.
 */
package ly.img.android.pesdk.ui.model.state;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ly.img.android.SdkContext;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.model.tool.ToolItem;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;

import static ly.img.android.pesdk.ui.model.state.UiStateMenu.MenuEvent.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UiStateMenuTest {
    /**
     * It is static because RecordingPanel is a static nested class and cannot reach the test's
     * instance fields; setUp clears it before each test.
     */
    private static final List<String> PANEL_CALLS = new ArrayList<>();
    private final List<UiStateMenu.MenuEvent> events = new ArrayList<>();
    private SettingsStateHandler handler;
    private UiStateMenu menu;
    private ToolItem toolA;
    private ToolItem toolB;

    public static class RecordingPanel extends AbstractToolPanel {
        public RecordingPanel(SettingsStateHandler stateHandler) {
            super(stateHandler);
        }

        /**
         * Set by detach, so a refresh that comes after detaching is logged differently and shows a
         * panel used after it left.
         */
        private boolean detached;

        @Override
        public void refresh() {
            PANEL_CALLS.add(detached ? "refresh detached" : "refresh");
        }

        @Override
        public void detach(boolean revert) {
            detached = true;
            PANEL_CALLS.add(revert ? "revert" : "keep");
        }
    }

    @Before
    public void setUp() {
        SdkContext.init(RuntimeEnvironment.getApplication());
        PANEL_CALLS.clear();
        toolA = new ToolItem("test_tool_a", R.string.pesdk_editor_title_mainMenu, RecordingPanel.class);
        toolB = new ToolItem("test_tool_b", R.string.pesdk_editor_title_mainMenu, RecordingPanel.class);
        handler = new SettingsStateHandler(new SettingsList());
        menu = handler.getStateModel(UiStateMenu.class);
        // From here on, every event the menu sends is appended to events, in order.
        menu.addCallback(events::add);
    }

    @Test
    public void startsWithTheMainMenuAtTheRoot() {
        assertEquals("imgly_tool_mainmenu", menu.getCurrentTool().getId());
        assertTrue(menu.getCurrentPanel() instanceof MenuToolPanel);
        assertEquals("Editor", handler.getStateModel(UiState.class).getCurrentItem().getTitle().toString());
    }

    @Test
    public void enterAndLeaveSendTheirEventsInOrder() {
        menu.enterTool(toolA);
        // Entering the tool that is already on top sends only REFRESH_PANEL and refreshes that
        // panel instead of stacking it again.
        menu.enterTool(toolA);
        menu.leaveTool(true);
        // Only one detach is logged and it reverts, so of the two leave calls only one pops A.
        menu.leaveTool(false);
        assertEquals(Arrays.asList(TOOL_STACK_CHANGED, ENTER_TOOL, REFRESH_PANEL,
                CANCEL_AND_LEAVE, TOOL_STACK_CHANGED, LEAVE_AND_REVERT_TOOL, ENTER_GROUND), events);
        assertEquals(Arrays.asList("refresh", "revert"), PANEL_CALLS);
    }

    @Test
    public void switchKeepsTheRequestedToolAndDropsTheRest() {
        menu.enterTool(toolA);
        menu.enterTool(toolB);
        events.clear();
        // Switching to A, which is below B, pops B without reverting ("keep") and refreshes A's
        // own panel, which was never detached.
        menu.switchTool(toolA);
        assertEquals(Arrays.asList(LEAVE_TOOL, TOOL_STACK_CHANGED, REFRESH_PANEL), events);
        assertEquals(toolA, menu.getCurrentTool());
        assertEquals(Arrays.asList("keep", "refresh"), PANEL_CALLS);

        // [main, A, B]: switching to B, the top, drops A and refreshes B.
        menu.enterTool(toolB);
        PANEL_CALLS.clear();
        menu.switchTool(toolB);
        assertEquals(toolB, menu.getCurrentTool());
        // Size 2 means the main menu plus B, so A, which sat below the requested tool, was dropped
        // as well.
        assertEquals(2, menu.getToolStack().size());
        assertEquals(Arrays.asList("keep", "refresh"), PANEL_CALLS);
    }

    @Test
    public void toolsByNameAndClearingTheStack() {
        // After both calls only the main menu and B are on the stack.
        menu.selectToolByName("test_tool_a");
        menu.openToolByName("test_tool_b");
        assertEquals(toolB, menu.getCurrentTool());
        assertEquals(2, menu.getToolStack().size());
        events.clear();
        // An id with no tool clears the stack back to the main menu and sends the three events
        // below.
        menu.openToolByName("no_such_tool");
        assertEquals(Arrays.asList(TOOL_STACK_CHANGED, LEAVE_TOOL, ENTER_GROUND), events);
        assertEquals(1, menu.getToolStack().size());
    }

    @Test
    public void saveAndCloseAreIgnoredWhileExporting() {
        // Between export start and finish both clicks are dropped; after finish each sends exactly
        // one event.
        handler.getStateModel(ProgressState.class).notifyExportStart();
        menu.onSaveClicked();
        menu.onCloseClicked();
        handler.getStateModel(ProgressState.class).notifyExportFinish();
        menu.onSaveClicked();
        menu.onCloseClicked();
        assertEquals(Arrays.asList(SAVE_CLICKED, CLOSE_CLICKED), events);
    }
}
