/*
 * Tests the whole editor screen under Robolectric: opening, permission answers, saving with crop,
 * flip and rotation, closing with and without changes, menu accept and pause, plus the float
 * slider and the image source view alone. setUp draws a three-band photo into the cache dir.
 * settings builds a list that loads it and exports with a prefix, and open starts the editor from
 * it through PhotoEditorBuilder. settle drains the main looper and the worker between steps.
 * holdWorker blocks the worker so a test can look at the screen while a task waits. exported,
 * dialog and title read back what the editor produced.
 */
package ly.img.android.pesdk.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ly.img.android.SdkContext;
import ly.img.android.pesdk.backend.brush.c.Brush;
import ly.img.android.pesdk.backend.brush.c.BrushPath;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.constant.ExportDirectory;
import ly.img.android.pesdk.backend.model.geometry.CropBox;
import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;
import ly.img.android.pesdk.d.PointArray;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.tool.ToolItem;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;
import ly.img.android.pesdk.ui.utils.PermissionHelper;
import ly.img.android.pesdk.ui.widgets.ConfirmationDialog;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;
import ly.img.android.pesdk.ui.widgets.ImgLyFloatSlider;
import ly.img.android.pesdk.utils.LifecycleManager;
import ly.img.android.pesdk.utils.ThreadUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorScreenTest {
    private File photo;
    private ActivityController<PhotoEditorActivity> controller;
    private PhotoEditorActivity editor;

    /**
     * Acts as the activity that starts the editor; PermissionHelper reports the permission outcome
     * to it, and answer keeps the last one.
     */
    public static class Caller extends Activity implements PermissionHelper.Listener {
        String answer;

        @Override
        public void onPermissionGranted() {
            answer = "granted";
        }

        @Override
        public void onPermissionDenied() {
            answer = "denied";
        }
    }

    /** A 400x200 photo: red, green and blue from the left, 100, 100 and 200 pixels wide. */
    @Before
    public void setUp() throws Exception {
        SdkContext.init(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        // Drawn widest first: blue covers 0 to 400, then green covers 0 to 200 and red 0 to 100,
        // leaving red, green and blue bands.
        for (int i = 2; i >= 0; i--) {
            paint.setColor(colors[i]);
            canvas.drawRect(0, 0, i * 100 + 100, 200, paint);
        }
        // A fixed name in the cache dir; tests check whether this file still exists after a save.
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private SettingsList settings() {
        SettingsList settings = new SettingsList();
        settings.getSettingsModel(EditorLoadSettings.class).setImageSource(Uri.fromFile(photo));
        // The prefix is checked in saveExportsTheCroppedFlippedPhotoAndReturnsIt, where this
        // policy is also expected to export the result and remove the source.
        settings.getSettingsModel(EditorSaveSettings.class).setExportDir(ExportDirectory.a, "PhotoEditor")
                .setExportPrefix("result_").setSavePolicy(EditorSaveSettings.SavePolicy.RETURN_ALWAYS_ONLY_OUTPUT);
        return settings;
    }

    private void open(SettingsList settings) throws Exception {
        Activity caller = Robolectric.setupActivity(Activity.class);
        // Granted first so the builder starts the editor at once; controller is kept so a test can
        // drive later lifecycle steps such as pause.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        new PhotoEditorBuilder(caller).setSettings(settings).start(caller, 7);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        controller = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup();
        editor = controller.get();
        settle();
    }

    /** Runs the main thread's and the worker's tasks until both are done. */
    private static void settle() throws Exception {
        // Four rounds of looper idle and worker barrier cover work handed between the threads that
        // many times; the final idle runs what the last worker round posted.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            settleWorker();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void settleWorker() throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        ThreadUtils.getWorker().addTask(latch::countDown);
        // The marker runs only after the worker's earlier tasks, and the test fails if it has not
        // run within 10 seconds.
        assertTrue(latch.await(10, TimeUnit.SECONDS));
    }

    /** Keeps the worker busy until the latch is counted down. */
    private static CountDownLatch holdWorker() {
        CountDownLatch hold = new CountDownLatch(1);
        ThreadUtils.getWorker().addTask(() -> {
            try {
                // Everything queued on the worker after this task waits until the latch is counted
                // down; an interrupt also ends the wait.
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        return hold;
    }

    private void click(int id) throws Exception {
        editor.findViewById(id).performClick();
        settle();
    }

    private ConfirmationDialog dialog() {
        ViewGroup root = editor.findViewById(R.id.rootView);
        // A confirmation dialog is expected as the root view's last child; anything else counts as
        // no dialog.
        View last = root.getChildAt(root.getChildCount() - 1);
        return last instanceof ConfirmationDialog ? (ConfirmationDialog) last : null;
    }

    private Bitmap exported() throws Exception {
        // The result intent carries the exported file's Uri under RESULT_IMAGE_URI, and its path
        // is read as a plain file.
        Uri result = shadowOf(editor).getResultIntent().getParcelableExtra("RESULT_IMAGE_URI");
        try (FileInputStream in = new FileInputStream(result.getPath())) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private String title() {
        ViewGroup titles = editor.findViewById(R.id.actionBarTitleBox);
        return ((TextView) titles.getChildAt(0)).getText().toString();
    }

    private static boolean near(int expected, int actual) {
        // Uses the same 40-per-channel tolerance as LayerTestSupport, needed because the export is
        // a JPEG.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }

    @Test
    public void opensWithThePhotoTheTitleAndTheMainMenu() throws Exception {
        SettingsList settings = settings();
        settings.getSettingsModel(UiConfigTheme.class).setTheme(android.R.style.Theme_DeviceDefault);
        open(settings);
        assertEquals(android.R.style.Theme_DeviceDefault, BaseEditorActivity.getCurrentTheme());
        ImageView preview = editor.findViewById(R.id.editorImageView);
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        // The 400x200 photo is shown with a ratio of 2, and x = 2 at half height falls in the red
        // band at any scale.
        assertEquals(2f, shown.getWidth() / (float) shown.getHeight(), 0.01f);
        assertTrue(near(Color.RED, shown.getPixel(2, shown.getHeight() / 2)));
        assertEquals("Editor", title());
        assertEquals(View.GONE, editor.findViewById(R.id.progressView).getVisibility());

        // The tool is made under the name that openToolByName then opens, with the save string as
        // its title.
        new ToolItem("test_tool_titled", R.string.pesdk_editor_save, MenuToolPanel.class);
        editor.getStateManager().getStateModel(UiStateMenu.class).openToolByName("test_tool_titled");
        settle();
        // Runs tasks delayed by up to a second; after that the title box is expected to hold only
        // the tool's title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.actionBarTitleBox)).getChildCount());
        assertEquals("Save", title());
    }

    /** Starts the editor from the caller without permissions, and answers the request. */
    private Intent startAndAnswer(Caller caller, int grantResult) {
        new PhotoEditorBuilder(caller).setSettings(settings()).start(caller, 7);
        // With no permission granted, the builder requests it; the request's code and permissions
        // are read back to answer it.
        ShadowActivity.PermissionsRequest request = shadowOf(caller).getLastRequestedPermission();
        // The first started activity is the permission screen and is discarded; only one started
        // after the answer can be the editor.
        shadowOf(caller).getNextStartedActivityForResult(); // the permission dialog
        PermissionHelper.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{grantResult});
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        return started != null ? started.intent : null;
    }

    @Test
    public void permissionDenialTellsTheCallerAndOpensNothing() {
        Caller caller = Robolectric.setupActivity(Caller.class);
        // A denial starts nothing and is reported to the caller; a later grant starts the editor
        // and is reported too.
        assertNull(startAndAnswer(caller, PackageManager.PERMISSION_DENIED));
        assertEquals("denied", caller.answer);
        assertEquals(PhotoEditorActivity.class.getName(),
                startAndAnswer(caller, PackageManager.PERMISSION_GRANTED).getComponent().getClassName());
        assertEquals("granted", caller.answer);
    }

    @Test
    public void saveExportsTheCroppedFlippedPhotoAndReturnsIt() throws Exception {
        SettingsList settings = settings();
        TransformSettings transform = settings.getSettingsModel(TransformSettings.class);
        // The box keeps the left half of the 400x200 photo: a 200x200 square with red in x 0 to
        // 100 and green in x 100 to 200. The flip then puts green on the left and red on the
        // right, hence the pixels checked at x 20 and x 180.
        transform.setCropBox(new CropBox(0, 0, 0.5, 1, 1));
        transform.setHorizontalFlip(true);
        open(settings);

        // The worker is held so the export cannot finish, and the progress view is checked while
        // it waits.
        CountDownLatch hold = holdWorker();
        editor.findViewById(R.id.saveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.progressView).getVisibility());
        hold.countDown();
        settle();

        // The result code and the file are read only after the held export has been released and
        // settled.
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        File result = new File(((Uri) shadowOf(editor).getResultIntent().getParcelableExtra("RESULT_IMAGE_URI")).getPath());
        assertEquals(ExportDirectory.a.getFolder("PhotoEditor"), result.getParentFile());
        assertTrue(result.getName().startsWith("result_") && result.getName().endsWith(".jpg"));
        Bitmap out = exported();
        assertEquals(200, out.getWidth());
        assertEquals(200, out.getHeight());
        assertTrue(near(Color.GREEN, out.getPixel(20, 100)));
        assertTrue(near(Color.RED, out.getPixel(180, 100)));
        assertFalse("this policy deletes the source", photo.exists());
        assertEquals("Exporting 100.0%", ((TextView) editor.findViewById(R.id.progress)).getText().toString());
        assertEquals(View.GONE, editor.findViewById(R.id.progressView).getVisibility());
    }

    /** Nothing to export: the source is the result, and it stays. */
    @Test
    public void saveWithoutChangesReturnsTheSourceAndKeepsIt() throws Exception {
        SettingsList settings = settings();
        settings.getSettingsModel(EditorSaveSettings.class).setSavePolicy(EditorSaveSettings.SavePolicy.RETURN_SOURCE_OR_CREATE_OUTPUT_IF_NECESSARY);
        open(settings);
        click(R.id.saveButton);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals(Uri.fromFile(photo), shadowOf(editor).getResultIntent().getParcelableExtra("RESULT_IMAGE_URI"));
        assertTrue(photo.exists());
    }

    /** Rotation 90 turns the photo counterclockwise (clockwise steps go 0, 270, 180, 90). */
    @Test
    public void saveTurnsThePhotoByItsRotation() throws Exception {
        SettingsList settings = settings();
        TransformSettings transform = settings.getSettingsModel(TransformSettings.class);
        // Turning the 200x200 left half counterclockwise moves its red left band to the bottom
        // rows and green to the top, hence red at y 180 and green at y 20.
        transform.setCropBox(new CropBox(0, 0, 0.5, 1, 1));
        transform.rotate(90);
        open(settings);
        click(R.id.saveButton);
        Bitmap out = exported();
        assertTrue(near(Color.RED, out.getPixel(100, 180)));
        assertTrue(near(Color.GREEN, out.getPixel(100, 20)));
    }

    /** A brush path has no layer of its own: its place in the layer list draws nothing. */
    @Test
    public void anEntryWithoutALayerLeavesTheEditorDrawingAndSaving() throws Exception {
        open(settings());
        SettingsStateHandler stateHandler = editor.getStateManager();
        stateHandler.getSettingsModel(BrushSettings.class).getPaths().getPathList().add(new BrushPath(
                new PointArray(new float[]{0.2f, 0.5f, 0.8f, 0.5f}), new Brush(0.05f, 1f, Color.WHITE)));
        stateHandler.getSettingsModel(LayerListSettings.class).addLayer(new LayerListSettings.StaticLayerReferance(BrushSettings.class));
        settle();
        View window = editor.getWindow().getDecorView();
        // Drawing the whole window into a bitmap of its size runs every view's drawing with this
        // entry in the layer list; the test only needs it not to throw.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        click(R.id.saveButton);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(near(Color.RED, exported().getPixel(50, 100)));
    }

    @Test
    public void closeWithoutChangesCancelsAtOnce() throws Exception {
        open(settings());
        // No confirmation is asked: the click alone finishes the editor.
        click(R.id.closeButton);
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        Intent data = shadowOf(editor).getResultIntent();
        assertEquals(Uri.fromFile(photo), data.getParcelableExtra("SOURCE_IMAGE_URI"));
        assertNotNull(data.getParcelableExtra("SETTINGS_LIST"));
    }

    @Test
    public void closeWithChangesAsksAndBackOrNoKeepTheEditorOpen() throws Exception {
        SettingsList settings = settings();
        // The flip counts as a change, so closing asks for confirmation.
        settings.getSettingsModel(TransformSettings.class).setHorizontalFlip(true);
        open(settings);

        editor.onBackPressed();
        settle();
        assertNotNull(dialog());
        // A second back press is expected to dismiss the dialog rather than close the editor.
        editor.onBackPressed();
        assertNull(dialog());

        click(R.id.closeButton);
        // Cancel keeps the editor open; only confirm finishes it, still with RESULT_CANCELED.
        click(R.id.cancelButton);
        assertNull(dialog());
        assertFalse(editor.isFinishing());

        click(R.id.closeButton);
        click(R.id.confirmButton);
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }

    @Test
    public void acceptInTheMainMenuDeselectsTheLayersAndPauseReachesTheLifecycleManager() throws Exception {
        open(settings());
        SettingsStateHandler stateHandler = editor.getStateManager();
        LayerListSettings layers = stateHandler.getSettingsModel(LayerListSettings.class);
        TransformSettings transform = stateHandler.getSettingsModel(TransformSettings.class);
        // Selecting the transform activates its layer; accept in the main menu is expected to
        // clear the selection and deactivate it.
        layers.setSelected(transform);
        assertTrue(transform.getLayer().isActive());
        stateHandler.getStateModel(UiStateMenu.class).onAcceptClicked();
        settle();
        assertNull(layers.getSelected());
        assertFalse(transform.getLayer().isActive());

        int[] pauses = {0};
        // The listener counts pauses and is removed before the count is checked, so it does not
        // outlive the test.
        LifecycleManager.Listener listener = () -> pauses[0]++;
        LifecycleManager.getInstance().addListener(listener);
        controller.pause();
        LifecycleManager.getInstance().removeListener(listener);
        assertEquals(1, pauses[0]);
    }

    @Test
    public void floatSliderMapsValueAndProgressBothWaysAndTellsItsListener() {
        ImgLyFloatSlider slider = new ImgLyFloatSlider(Robolectric.setupActivity(Activity.class));
        ((Activity) slider.getContext()).setContentView(slider);
        float[] told = {Float.NaN};
        slider.setOnSeekBarChangeListener(new ImgLyFloatSlider.FloatSliderListener() {
            @Override
            public void onValueChanged(ImgLyFloatSlider s, float value, boolean byInteract) {
                told[0] = value;
            }

            @Override
            public void onTrackingStarted(ImgLyFloatSlider s) {
            }

            @Override
            public void onTrackingStopped(ImgLyFloatSlider s) {
            }
        });
        slider.setMin(-1);
        slider.setMax(1);
        // With a range of -1 to 1, the value 0.5 sits at (0.5 + 1) / 2 = 0.75 of the track.
        slider.setValue(0.5f);
        // Idling lets any posted work run before the progress and the listener's value are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.75f, slider.getPercentageProgress(), 1e-6f);
        assertEquals(0.5f, told[0], 1e-6f);

        // In the other direction, progress 0.25 gives -1 + 0.25 * 2 = -0.5.
        slider.setPercentageProgress(0.25f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-0.5f, slider.getValue(), 1e-6f);
        assertEquals(-0.5f, told[0], 1e-6f);
    }

    @Test
    public void imageSourceViewShowsOnlyTheSourceThatIsStillCurrent() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ImageSourceView view = new ImageSourceView(activity);
        activity.setContentView(view);
        // Settled once so the view starts with nothing pending.
        settle();
        File tall = new File(photo.getParent(), "tall.png");
        try (FileOutputStream out = new FileOutputStream(tall)) {
            Bitmap.createBitmap(20, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        view.setImageSource(ImageSource.create(Uri.fromFile(photo)));
        settleWorker();
        // The wide photo is loaded, but the tall source replaces it before it is shown; the
        // worker is held so the tall one is not loaded yet.
        CountDownLatch hold = holdWorker();
        view.setImageSource(ImageSource.create(Uri.fromFile(tall)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, view.getAlpha(), 0);

        hold.countDown();
        settle();
        // Once released, only the tall 20x60 image is shown, fully opaque, with its height above
        // its width.
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(1f, view.getAlpha(), 0);
        assertEquals(255, view.getImageAlpha());
        assertTrue(shown.getHeight() > shown.getWidth());
    }
}
