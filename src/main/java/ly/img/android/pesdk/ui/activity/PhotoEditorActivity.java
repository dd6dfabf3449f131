/*
 * Runs the full photo editor screen. On creation it applies the theme from the settings, shows the
 * editor layout and registers itself as a listener on the settings state handler, whose
 * UiStateMenu model then drives opening, accepting and cancelling tools. Menu and close actions
 * reach the activity through protected callbacks such as onAcceptClicked, onCloseClicked and
 * onSaveClicked. Saving either exports first or reuses the source image; saveResult then builds
 * the result Intent on a worker thread and finishes with RESULT_OK on the main thread. Closing
 * finishes with RESULT_CANCELED, after a confirmation when needed. Both result Intents carry the
 * settings list and the image locations as path and Uri extras.
 */
package ly.img.android.pesdk.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.io.File;

import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;
import ly.img.android.pesdk.ui.all.R;
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;
import ly.img.android.pesdk.ui.utils.PermissionHelper;
import ly.img.android.pesdk.ui.widgets.ConfirmationDialog;
import ly.img.android.pesdk.utils.LifecycleManager;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * This activity is a full photo editor with its menu.
 */
public class PhotoEditorActivity extends BaseEditorActivity {

    /**
     * Root of the editor layout, used both to show the confirmation dialog and to let it take a
     * back press.
     */
    private View rootView;
    /**
     * Menu state model fetched in onCreate; the click and back handlers below use it, so they must
     * not run before onCreate.
     */
    private UiStateMenu menuState;

    private void cancelAndFinish() {
        Intent data = new Intent();
        // The current settings list is returned even on cancel, so the caller can still see what
        // was edited.
        data.putExtra("SETTINGS_LIST", getStateManager().getSettingsList());

        Uri contentPhotoUri = getStateManager().getSettingsModel(EditorLoadSettings.class).getSourceUri();
        if (contentPhotoUri != null && contentPhotoUri.getScheme() != null) {
            data.putExtra("SOURCE_IMAGE_PATH",
                    contentPhotoUri.getScheme().equals("file") ?
                            contentPhotoUri.getPath() :
                            contentPhotoUri.toString());
        }
        // The Uri extra is put even when the source Uri is null.
        data.putExtra("SOURCE_IMAGE_URI", getStateManager()
                .getSettingsModel(EditorLoadSettings.class).getSourceUri());

        setResult(RESULT_CANCELED, data);
        finish();
    }

    protected void applyMenuSelection() {
        // A tool name requested by the main menu config opens that tool; null leaves the menu
        // unchanged.
        String open = getStateManager().getStateModel(UiConfigMainMenu.class).getToolToOpen();
        if (open != null) {
            menuState.openToolByName(open);
        }
    }

    public void saveResult(final Uri sourceUri, final Uri resultUri, final EditorSaveSettings.SavePolicy saveMode) {
        // The result Intent is built inside a worker task, and only the final step is posted to
        // the main thread, where the activity is finished.
        ThreadUtils.getWorker().addTask(new ThreadUtils.WorkerTask("OnResultSaving") {
            @Override
            public void run() {
                final Intent data = new Intent();
                data.putExtra("SETTINGS_LIST", getStateManager().getSettingsList());
                // The save policy picks which extras are filled: the two RETURN policies report
                // the result and may delete the source, the two KEEP policies report both source
                // and result, and RENDER_NOTHING reports only the source.
                switch (saveMode) {
                    case RETURN_ALWAYS_ONLY_OUTPUT:
                    case RETURN_SOURCE_OR_CREATE_OUTPUT_IF_NECESSARY:
                        data.putExtra("RESULT_IMAGE_PATH",
                                resultUri.getScheme().equals("file") ?
                                        resultUri.getPath() :
                                        resultUri.toString());
                        data.putExtra("RESULT_IMAGE_URI", resultUri);

                        // When a source other than the result is given, the file at its path is
                        // deleted if it exists. The result of the delete is ignored.
                        if (sourceUri != null && !sourceUri.equals(resultUri)) {
                            File delFile = new File(sourceUri.getPath());
                            if (delFile.exists()) {
                                //noinspection ResultOfMethodCallIgnored
                                delFile.delete();
                            }
                        }
                        if (sourceUri != null) {
                            data.putExtra("SOURCE_IMAGE_PATH",
                                    sourceUri.getScheme().equals("file") ?
                                            sourceUri.getPath() :
                                            sourceUri.toString());
                            data.putExtra("SOURCE_IMAGE_URI", sourceUri);
                        }
                        break;
                    case KEEP_SOURCE_AND_CREATE_OUTPUT_IF_NECESSARY:
                    case KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT:
                        data.putExtra("SOURCE_IMAGE_PATH",
                                sourceUri.getScheme().equals("file") ?
                                        sourceUri.getPath() :
                                        sourceUri.toString());
                        data.putExtra("SOURCE_IMAGE_URI", sourceUri);

                        data.putExtra("RESULT_IMAGE_PATH",
                                resultUri.getScheme().equals("file") ?
                                        resultUri.getPath() :
                                        resultUri.toString());
                        data.putExtra("RESULT_IMAGE_URI", resultUri);
                        break;
                    case RENDER_NOTHING_RETURN_SOURCE_AND_SETTINGS_LIST:
                        if (sourceUri != null) {
                            data.putExtra("SOURCE_IMAGE_PATH",
                                    sourceUri.getScheme().equals("file") ?
                                            sourceUri.getPath() :
                                            sourceUri.toString());
                            data.putExtra("SOURCE_IMAGE_URI", sourceUri);
                        }
                        break;
                    default:
                        // Any other policy throws on the worker thread, and the activity is not
                        // finished.
                        throw new RuntimeException("Unsupported save policy");
                }

                postToMainThread(new ThreadUtils.Task() {
                    @Override
                    public void run() {
                        // Export progress is marked finished, then the result Intent is set and
                        // the activity closes.
                        PhotoEditorActivity.this.getStateManager().getStateModel(ProgressState.class).notifyExportFinish();
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
            }
        });
    }

    protected void deselectLayers(LayerListSettings layerListSettings) {
        // Selecting null clears the current layer selection.
        layerListSettings.setSelected(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first getStateManager call builds the handler from the launch Intent's settings and
        // throws if they are missing. The theme is set before setContentView so the layout
        // inflates with it.
        setTheme(getStateManager().getSettingsModel(UiConfigTheme.class).getTheme());
        setContentView(R.layout.imgly_activity_photo_editor);

        rootView = findViewById(R.id.rootView);
        // Registering this activity lets the state handler deliver its events to it.
        getStateManager().registerListener(this);

        menuState = getStateManager().getStateModel(UiStateMenu.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the state handler together with the activity.
        getStateManager().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LifecycleManager.getInstance().onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected void onAcceptClicked() {
        // Accept and cancel both leave the current tool; they differ only in the flag passed to
        // leaveTool, false here and true in onCancelClicked.
        menuState.leaveTool(false);
    }

    protected void onCancelClicked() {
        menuState.leaveTool(true);
    }

    @Override
    public void onBackPressed() {
        // An open confirmation dialog takes the back press first. Otherwise the main menu panel
        // triggers close, and a tool panel is cancelled when it is cancelable and accepted when it
        // is not.
        if (!ConfirmationDialog.handleBackPress(rootView)) {
            if (menuState.getCurrentPanel() instanceof MenuToolPanel) {
                menuState.onCloseClicked();
            } else {
                if (menuState.getCurrentPanel().isCancelable()) {
                    menuState.onCancelClicked();
                } else {
                    menuState.onAcceptClicked();
                }
            }
        }
    }

    protected void onCloseClicked() {
        // Confirmation is asked when direct close is not allowed or the state has changes; only a
        // positive answer cancels and finishes, and otherwise the editor stays open.
        if (!getStateManager().getSettingsModel(EditorLoadSettings.class).allowsDirectClose() || getStateManager().hasChanges()) {
            new ConfirmationDialog(this)
                    .setListener(new ConfirmationDialog.Listener() {
                        @Override
                        public void onResult(boolean ok) {
                            if (ok) {
                                PhotoEditorActivity.this.cancelAndFinish();
                            }
                        }
                    })
                    .show(rootView);
        } else {
            cancelAndFinish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are also forwarded to PermissionHelper.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void onSaveClicked() {

        SettingsStateHandler stateHandler = getStateManager();
        // Export progress starts before either branch runs; saveResult ends it on the main thread.
        stateHandler.getStateModel(ProgressState.class).notifyExportStart();

        EditorLoadSettings loadSettings = stateHandler.getStateModel(EditorLoadSettings.class);
        final EditorSaveSettings editorSaveSettings = stateHandler.getStateModel(EditorSaveSettings.class);
        // Export runs only when the save settings need it and the load settings do not skip it.
        // Otherwise the source Uri is passed as both source and result, so the RETURN policies
        // find them equal and delete nothing.
        if (editorSaveSettings.needsExport() && !loadSettings.isExportSkipped()) {
            editorSaveSettings.export(
                    new EditorSaveSettings.OnExportListener() {
                @Override
                public void onExportDone(SettingsStateHandler stateHandler, Uri sourceUri, Uri resultUri) {
                    // The save policy is read from the handler passed to the listener.
                    EditorSaveSettings editorSaveSettings = stateHandler.getStateModel(EditorSaveSettings.class);
                    saveResult(sourceUri, resultUri, editorSaveSettings.getSavePolicy());
                }
            }
            );
        } else {
            Uri sourceUri = loadSettings.getSourceUri();
            saveResult(sourceUri, sourceUri, editorSaveSettings.getSavePolicy());
        }

    }
}
