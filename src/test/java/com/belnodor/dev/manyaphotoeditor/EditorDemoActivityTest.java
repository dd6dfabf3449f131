/*
 * Drives EditorDemoActivity under Robolectric through its gallery, camera, editor-result, ad and
 * permission paths. It checks the intents the activity starts, the results it hands back and the
 * views it shows. Each test gets a fresh activity from setUp, and the start time recorded there
 * anchors the ad timing checks. Permissions are granted on the application shadow before a click
 * when a test needs a screen to open; otherwise the click is expected to ask for them. Results
 * come back either through the shadow's receiveResult or by calling onActivityResult directly, and
 * the main looper is idled by hand to run timed work.
 */
package com.belnodor.dev.manyaphotoeditor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.ui.activity.CameraPreviewActivity;
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorDemoActivityTest {
    /**
     * Granted in every test whose flow goes on to open the editor.
     */
    private static final String EDITOR_PERMISSION = Manifest.permission.READ_MEDIA_IMAGES;
    private EditorDemoActivity activity;
    private ShadowActivity shadow;
    /**
     * Uptime read before the activity is built, so the ad test can idle to fixed offsets from it:
     * 1990 ms, then 2190 ms, then 4190 ms.
     */
    private long start;
    /**
     * File that a successful editor result fills with serialized settings; tests check its length
     * or its absence.
     */
    private final File json = new File(Environment.getExternalStorageDirectory(), "serialisationReadyToReadWithPESDKFileReader.json");

    @Before
    public void setUp() {
        start = SystemClock.uptimeMillis();
        // setup() takes the activity through create, start and resume, so its delayed ad work is
        // already posted when a test begins.
        activity = Robolectric.buildActivity(EditorDemoActivity.class).setup().get();
        shadow = shadowOf(activity);
    }

    private void grant(String... permissions) {
        // Grants on the application's shadow, so a click goes straight to the next screen instead
        // of requesting the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static SettingsList settingsOf(Intent intent) {
        // Unpacks the SettingsList the way it travels in editor intents: a bundle extra under
        // SETTINGS_LIST holding it as the parcelable BUNDLE. A missing extra throws
        // NullPointerException here.
        return intent.getBundleExtra("SETTINGS_LIST").getParcelable("BUNDLE");
    }

    @Test
    public void galleryWithoutGalleryAppShowsToast() {
        // No ResolveInfo is registered for ACTION_PICK, so the activity finds no gallery, starts
        // nothing and reports this with a toast.
        activity.galleryButton.performClick();
        assertNull(shadow.getNextStartedActivity());
        assertEquals("No Gallery APP installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedImageOpensEditorWithSettings() {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Gallery";
        // Registers a fake gallery so the pick intent resolves; the permission is granted too, so
        // the click is not turned into a permission request.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(pick, gallery);
        grant(EDITOR_PERMISSION);

        activity.galleryButton.performClick();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        assertEquals(EditorDemoActivity.galleryRequestCode, started.requestCode);

        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Answers the pick as a gallery would, with the chosen image URI as the result's data; the
        // activity then starts the editor at once.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(photo));
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        SettingsList settings = settingsOf(editor);
        assertEquals(photo, settings.getSettingsModel(EditorLoadSettings.class).getSourceUri());
        // The editor settings carry the picked URI as their source and exactly two sticker lists.
        assertEquals(2, settings.getSettingsModel(UiConfigSticker.class).getStickerLists().size());
    }

    @Test
    public void cameraTakesPhotoAndHandsBackEditorResult() {
        grant(Manifest.permission.CAMERA, EDITOR_PERMISSION);
        activity.cameraButton.performClick();
        Intent cameraScreen = shadow.getNextStartedActivity();
        assertEquals(CameraPreviewActivity.class.getName(), cameraScreen.getComponent().getClassName());

        // Built from the started intent so the camera screen sees the same extras; setup alone
        // makes it start the capture, as the next line shows.
        CameraPreviewActivity camera = Robolectric.buildActivity(CameraPreviewActivity.class, cameraScreen).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture writes into the app's external pictures directory, at the URI passed as
        // EXTRA_OUTPUT.
        assertEquals(camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES), new File(photo.getPath()).getParentFile());

        // The result intent is null, so the camera screen must go on with the output URI it chose
        // rather than with returned data.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        Intent editor = shadowOf(camera).getNextStartedActivity();
        assertEquals(photo, settingsOf(editor).getSettingsModel(EditorLoadSettings.class).getSourceUri());

        Intent result = new Intent().putExtra("RESULT_IMAGE_URI", Uri.parse("file:///result.jpg"));
        // The editor's result is passed through as the camera screen's own result, the very same
        // Intent object, and the screen then finishes.
        shadowOf(camera).receiveResult(editor, Activity.RESULT_OK, result);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertSame(result, shadowOf(camera).getResultIntent());
        assertTrue(camera.isFinishing());
    }

    @Test
    public void canceledCaptureEndsCameraScreenCanceled() {
        grant(Manifest.permission.CAMERA);
        activity.cameraButton.performClick();
        CameraPreviewActivity camera = Robolectric.buildActivity(CameraPreviewActivity.class, shadow.getNextStartedActivity()).setup().get();
        // The capture intent is the camera screen's first started activity; canceling it makes the
        // screen finish with RESULT_CANCELED.
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
        assertTrue(camera.isFinishing());
    }

    @Test
    public void resultOkScansFilesAndWritesSettings() throws Exception {
        // A real 40x20 PNG in the cache, so the source URI points at a readable file.
        File source = new File(activity.getCacheDir(), "source.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SettingsList settings = new SettingsList();
        settings.getSettingsModel(EditorLoadSettings.class).setImageSource(Uri.fromFile(source));
        Uri result = Uri.parse("file:///result.jpg");
        // Called directly with the editor's request code and the extras the editor returns: the
        // result URI, the source URI and the settings.
        activity.onActivityResult(EditorDemoActivity.editorRequestCode, Activity.RESULT_OK, new Intent()
                .putExtra("RESULT_IMAGE_URI", result)
                .putExtra("SOURCE_IMAGE_URI", Uri.fromFile(source))
                .putExtra("SETTINGS_LIST", settings));

        // Two broadcasts, one per file and in this order: the result URI at index 0, the source at
        // index 1.
        assertEquals(result, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getData());
        assertEquals(Uri.fromFile(source), shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(1).getData());
        assertTrue(json.length() > 0);
    }

    @Test
    public void resultCanceledWritesNothing() {
        // A canceled result must neither broadcast nor create the JSON file.
        activity.onActivityResult(EditorDemoActivity.editorRequestCode, Activity.RESULT_CANCELED, new Intent());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        assertFalse(json.exists());
    }

    @Test
    public void adsLoadTwoSecondsAfterStartAndShowAfterProgress() {
        // Idles to 1990 ms after setUp's start, when the ad object does not exist yet; the
        // subtraction allows for time that passed during setup.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(start + 1990 - SystemClock.uptimeMillis()));
        assertNull(activity.interstitialAd);

        // Now at 2190 ms: the preload ad exists, the interstitial has loaded and the progress
        // layout is visible.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(activity.preloadAd);
        assertTrue(activity.interstitialAd.isLoaded());
        assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());

        // Two more seconds, to 4190 ms: the progress layout is hidden and isLoaded is false again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        assertFalse(activity.interstitialAd.isLoaded());
    }

    @Test
    public void adsOfflineLoadNothing() {
        // A null active network makes the device look offline; after 4 s nothing has loaded and no
        // progress shows.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(activity.interstitialAd.isLoaded());
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
    }

    @Test
    public void pausedScreenShowsNoAd() {
        // Paused before the timers fire, the ad still loads but is never shown, so isLoaded stays
        // true and no progress shows.
        activity.onPause();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(activity.interstitialAd.isLoaded());
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
    }

    /** Clicks the camera button and answers its permission request with the result. */
    private void answerCameraPermission(int result) {
        // CAMERA is not granted here, so the click requests it alone; the request code is read
        // back so the test can answer it.
        activity.cameraButton.performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        shadow.getNextStartedActivity(); // the permission dialog
        // Answers as the system would, with one result for the one requested permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    @Test
    public void deniedPermissionOpensNothing() {
        answerCameraPermission(PackageManager.PERMISSION_DENIED);
        // After a denial nothing follows the permission dialog, which the helper has already taken
        // off the started list.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void grantedPermissionOpensWaitingScreen() {
        answerCameraPermission(PackageManager.PERMISSION_GRANTED);
        // After a grant the camera screen is started.
        assertEquals(CameraPreviewActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
