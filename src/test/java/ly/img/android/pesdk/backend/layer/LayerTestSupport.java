/*
 * Opens a real PhotoEditorActivity under Robolectric and drives its preview the way a user would.
 * A test fills settings, then calls openEditor, which starts the editor through
 * PhotoEditorBuilder, settles the main looper and the worker, and only then reads the handler,
 * show state, transform and preview. toView turns image positions into view positions for touch,
 * which sends MotionEvents to the preview. draw, pixel and near read the drawn colours back with a
 * tolerance.
 */
package ly.img.android.pesdk.backend.layer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ly.img.android.SdkContext;
import ly.img.android.pesdk.backend.model.constant.ExportDirectory;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;
import ly.img.android.pesdk.backend.views.EditorPreview;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity;
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder;
import ly.img.android.pesdk.utils.ThreadUtils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives layers as the editor does: opens a real editor with the layers in its settings list,
 * sends MotionEvents to its preview and draws the preview.
 */
abstract class LayerTestSupport {
    /**
     * The colour of the photo.
     */
    protected static final int PHOTO = Color.GRAY;
    /**
     * The list the editor opens with; a test sets it up before {@link #openEditor}.
     */
    protected final SettingsList settings = new SettingsList();
    /**
     * Set by openEditor and null until then, so every helper that uses show, transform or preview
     * needs openEditor to have run first.
     */
    protected PhotoEditorActivity editor;
    protected SettingsStateHandler handler;
    protected EditorShowState show;
    protected TransformSettings transform;
    protected EditorPreview preview;
    /**
     * Time of the last ACTION_DOWN; later events reuse it so they belong to the same gesture.
     */
    private long downTime;

    /**
     * Opens the editor, as PhotoEditorBuilder starts it, on a photo of the size with the layers in
     * its layer list.
     */
    protected void openEditor(int width, int height, LayerListSettings.LayerSettings... layers) throws Exception {
        // Set before any settings model below is filled.
        SdkContext.init(RuntimeEnvironment.getApplication());
        settings.getSettingsModel(EditorLoadSettings.class).setImageSource(png(PHOTO, width, height));
        settings.getSettingsModel(EditorSaveSettings.class).setExportDir(ExportDirectory.a, "PhotoEditor")
                .setSavePolicy(EditorSaveSettings.SavePolicy.RETURN_ALWAYS_ONLY_OUTPUT);
        for (LayerListSettings.LayerSettings layer : layers) {
            settings.getSettingsModel(LayerListSettings.class).addLayer(layer);
        }
        Activity caller = Robolectric.setupActivity(Activity.class);
        // Granting the media permission first lets the builder start the editor at once instead of
        // asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        new PhotoEditorBuilder(caller).setSettings(settings).start(caller, 1);
        // The start is only recorded on the caller's shadow; its intent, which carries the
        // settings, builds the editor.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        // Loading the photo runs through posted and worker tasks, so the models and the preview
        // are read only after settling.
        settle();
        handler = editor.getStateManager();
        show = handler.getStateModel(EditorShowState.class);
        transform = handler.getSettingsModel(TransformSettings.class);
        preview = editor.findViewById(R.id.editorImageView);
    }

    /**
     * Runs the main thread's and the worker's tasks until both are done.
     */
    protected static void settle() throws Exception {
        // Each round idles the main looper and then waits for a marker task queued on the worker
        // behind all earlier ones. Four rounds cover work handed back and forth that many times,
        // and the last idle runs what the final round posted.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            CountDownLatch latch = new CountDownLatch(1);
            ThreadUtils.getWorker().addTask(latch::countDown);
            assertTrue(latch.await(10, TimeUnit.SECONDS));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * @return the view position of the image position (x, y)
     */
    protected float[] toView(float x, float y) {
        float[] point = {x, y};
        show.getTransformation().mapPoints(point);
        return point;
    }

    /**
     * Touches the preview; xy are the pointers' view coordinates.
     */
    protected void touch(int action, float... xy) {
        // xy holds x, y pairs, so an odd last value is ignored; pointer ids run from 0 in pair
        // order.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Only ACTION_DOWN starts a new gesture time; other actions, pointer indices included, are
        // passed on as given.
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.uptimeMillis();
        }
        MotionEvent motion = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        preview.dispatchTouchEvent(motion);
        motion.recycle();
    }

    /**
     * @return the preview as drawn
     */
    protected Bitmap draw() {
        // The preview must already be laid out, since Bitmap.createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * @return the colour of the preview as drawn at the view position
     */
    protected static int pixel(Bitmap bitmap, float[] at) {
        // Rounds to the nearest pixel: (10.4, 20.6) reads pixel (10, 21).
        return bitmap.getPixel(Math.round(at[0]), Math.round(at[1]));
    }

    /**
     * @return true if the colours are alike, as after JPEG compression
     */
    protected static boolean near(int expected, int actual) {
        // Alpha is not compared. Grey 0x808080 against 0x9F9F9F differs by 31 per channel and
        // passes; against 0xA8A8A8 it differs by 40 and fails.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }

    /**
     * @return the Uri of a PNG of one colour
     */
    protected static Uri png(int color, int width, int height) throws Exception {
        // Writes a new temporary file on every call, so tests never share an image; PNG is
        // lossless, so the photo keeps exactly the colour given.
        File file = File.createTempFile("image", ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
