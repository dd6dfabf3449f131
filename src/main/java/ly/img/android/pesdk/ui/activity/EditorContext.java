package ly.img.android.pesdk.ui.activity;

import android.view.LayoutInflater;

import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;

/**
 * Implemented by editor activities and their themed contexts. Theme id 0 selects the current
 * theme.
 */
public interface EditorContext<T extends EditorBuilder> {

    LayoutInflater getInflaterForTheme(int themeId);

    LayoutInflater getInflater();

    BaseEditorActivity.ThemedContextWrapper getThemedContext(int themeId);

    /**
     * Use this to get settings state management.
     *
     * @return the state manager
     */
    SettingsStateHandler getStateManager();

}
