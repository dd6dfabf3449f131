/*
 * Launches the editor screen through the builder's permission-gated start, choosing the
 * permissions to request from the running Android version on each start.
 */
package ly.img.android.pesdk.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

/**
 * Starts the {@link PhotoEditorActivity} with the settings, once the permissions it needs are held.
 */
public class PhotoEditorBuilder extends EditorBuilder {

    public PhotoEditorBuilder(Activity activity) {
        super(activity, PhotoEditorActivity.class);
    }

    /**
     * The editor reads the photo and writes the export into the shared pictures folder. Android 13
     * reads images under its own permission, and from Android 11 the app's own files in the shared
     * folders need no write permission (which is no longer granted there).
     */
    private static String[] getPermissions() {
        // Checked from newest to oldest so each device takes the first branch it reaches: API 34
        // asks only for READ_MEDIA_IMAGES, API 31 only for READ_EXTERNAL_STORAGE, API 29 for both
        // storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    @Override
    public void start(Activity activity, int requestCode) {
        // The permission list is computed on every call, never cached.
        startWithPermissions(new ActivityLauncher(activity), requestCode, getPermissions());
    }
}
