/*
 * Tracks runtime permission requests in a static table keyed by request code. requestPermissions
 * stores the listener under a fresh code and then hands the request to the launcher. The host must
 * route the platform's result to onRequestPermissionsResult, which removes the entry and calls the
 * listener once. The table's own lock guards both the code counter and the listeners.
 */
package ly.img.android.pesdk.ui.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import ly.img.android.pesdk.ui.activity.EditorBuilder;

/**
 * Asks for runtime permissions and answers the listener of each request once the result arrives
 * through {@link #onRequestPermissionsResult(int, String[], int[])}.
 */
public class PermissionHelper {
    /**
     * The listeners of the requests still waiting for their result, by request code.
     */
    private static final SparseArray<Listener> pendingRequests = new SparseArray<>();
    /**
     * Request codes cycle through the lower 8 bits, the range that support fragments allow.
     */
    private static int lastRequestCode = 0;

    /**
     * @return true if every permission is granted to the context.
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            // Stops at the first missing permission; an empty array counts as all granted.
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions through the launcher; the listener hears the answer.
     */
    public static void requestPermissions(EditorBuilder.ActivityLauncher launcher, String[] permissions, Listener listener) {
        int requestCode;
        synchronized (pendingRequests) {
            // Yields 1 to 255 and wraps: 254 becomes 255, then 255 % 255 + 1 gives 1, so 0 is
            // never used.
            lastRequestCode = lastRequestCode % 0xFF + 1;
            requestCode = lastRequestCode;
            // A code still pending from 255 requests earlier is overwritten here, and its earlier
            // listener is not called.
            pendingRequests.put(requestCode, listener);
        }
        // Called outside the lock, after the listener is stored, so a result that comes back at
        // once still finds it.
        launcher.requestPermissionsOn(permissions, requestCode);
    }

    /**
     * Answers the listener of the request with that code: granted only if every permission was
     * granted. Codes of other requests are ignored.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Listener listener;
        synchronized (pendingRequests) {
            listener = pendingRequests.get(requestCode);
            // Removed on the first result, so a repeated or unknown code finds no listener and
            // returns early.
            pendingRequests.remove(requestCode);
        }
        if (listener == null) {
            return;
        }
        // An empty result array, as Android delivers for an interrupted request, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    public interface Listener {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
