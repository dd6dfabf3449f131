/*
 * Launches the camera screen through the builder's permission-gated start, asking only for the
 * camera permission; that screen later asks for the editor's own permissions.
 */
package ly.img.android.pesdk.ui.activity;

import android.Manifest;
import android.app.Activity;

/**
 * Starts the {@link CameraPreviewActivity} with the settings, once the camera may be used.
 */
public class CameraPreviewBuilder extends EditorBuilder {

    public CameraPreviewBuilder(Activity activity) {
        super(activity, CameraPreviewActivity.class);
    }

    @Override
    public void start(Activity activity, int requestCode) {
        startWithPermissions(new ActivityLauncher(activity), requestCode, new String[]{Manifest.permission.CAMERA});
    }
}
