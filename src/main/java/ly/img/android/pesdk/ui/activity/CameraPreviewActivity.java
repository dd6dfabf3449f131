/*
 * Runs a capture-then-edit flow: on creation it asks the device camera app to write a photo into a
 * fresh file, then on a successful capture points the builder's settings at that file and launches
 * the editor for a result. The editor's result goes unchanged to whoever started this screen; a
 * canceled capture or refused permissions end it canceled with an empty intent.
 */
package ly.img.android.pesdk.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.ui.utils.PermissionHelper;

/**
 * The camera screen: takes a photo with the device's camera app, opens the editor on it with the
 * same settings and hands the editor's result back to its caller.
 */
public class CameraPreviewActivity extends BaseEditorActivity implements PermissionHelper.Listener {
    /**
     * These codes tell the camera result from the editor result in onActivityResult, so they must
     * differ.
     */
    private static final int CAPTURE_REQUEST_CODE = 1;
    private static final int EDITOR_REQUEST_CODE = 2;

    /**
     * The file that the camera app writes the photo into.
     */
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The file lives in the app's external pictures folder and is named after the current time
        // in milliseconds, as camera_<millis>.jpg, so each capture gets its own name.
        photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, CAPTURE_REQUEST_CODE);
    }

    /**
     * A taken photo opens the editor; the editor's result, or a canceled capture, ends this screen
     * with that result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAPTURE_REQUEST_CODE && resultCode == RESULT_OK) {
            SettingsList settingsList = getBuilder().getSettings();
            // The settings the builder carried to this screen now name the photo file as the image
            // to load, so the editor opens with them.
            settingsList.getSettingsModel(EditorLoadSettings.class).setImageSource(Uri.fromFile(photoFile));
            // Started with this activity and EDITOR_REQUEST_CODE, so the editor's result comes
            // back to the last branch below.
            new PhotoEditorBuilder(this)
                    .setSettings(settingsList)
                    .start(this, EDITOR_REQUEST_CODE);
        } else if (requestCode == CAPTURE_REQUEST_CODE) {
            // The caller reads extras of the result even when it is canceled.
            setResult(RESULT_CANCELED, new Intent());
            finish();
        } else if (requestCode == EDITOR_REQUEST_CODE) {
            // Result code and data go back untouched; any other request code matches no branch and
            // is ignored.
            setResult(resultCode, data);
            finish();
        }
    }

    /**
     * Hands the results to PermissionHelper, which starts the editor once its permissions are granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted() {
    }

    /**
     * Without the editor's permissions the photo can't be edited: the screen ends canceled.
     */
    @Override
    public void onPermissionDenied() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
