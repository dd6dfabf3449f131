/*
 * Describes one editor tool by its id, its title resource and the class of its panel, and builds
 * that panel by reflection. Each instance registers itself with UiState from its constructor, so
 * creating a tool is enough to make it findable by id.
 */
package ly.img.android.pesdk.ui.model.tool;

import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;
import ly.img.android.pesdk.ui.model.data.TitledItem;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;

/**
 * A tool of the editor: its id, its title and the panel that shows it. Each tool is known to
 * {@link UiState#getTool(String)} by its id.
 */
public class ToolItem extends TitledItem {
    private final String id;
    private final Class<? extends AbstractToolPanel> panelClass;

    public ToolItem(String id, int titleRes, Class<? extends AbstractToolPanel> panelClass) {
        super(titleRes);
        this.id = id;
        this.panelClass = panelClass;
        // Registered last, after the fields are set, because UiState.addTool reads getId(); a
        // later tool with the same id replaces this one in the registry.
        UiState.addTool(this);
    }

    public String getId() {
        return id;
    }

    /**
     * @return a new panel of this tool, for the given editor state.
     */
    public AbstractToolPanel createPanel(SettingsStateHandler stateHandler) {
        try {
            // The panel class needs a public constructor that takes exactly a
            // SettingsStateHandler, as MenuToolPanel has; otherwise the lookup fails here, when
            // the panel is created.
            return panelClass.getConstructor(SettingsStateHandler.class).newInstance(stateHandler);
        } catch (ReflectiveOperationException e) {
            // Every reflection failure becomes an unchecked exception that names the tool's id.
            // This covers a missing constructor, an abstract class and a constructor that throws.
            throw new IllegalStateException("Can't create the panel of " + id, e);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Equality goes by id alone, matching how UiState keys tools, so two items with the same
        // id and different panels are equal.
        return o instanceof ToolItem && id.equals(((ToolItem) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
