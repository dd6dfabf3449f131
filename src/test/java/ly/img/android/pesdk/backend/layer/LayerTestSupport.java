package ly.img.android.pesdk.backend.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import ly.img.android.SdkContext;
import ly.img.android.pesdk.backend.layer.base.BaseLayer;
import ly.img.android.pesdk.backend.model.geometry.TransformMatrix;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;
import ly.img.android.pesdk.utils.GestureEvent;

/**
 * Drives layers as the editor does: a state handler showing an image, gestures made from
 * MotionEvents in view coordinates, drawing on a bitmap.
 */
abstract class LayerTestSupport {
    protected SettingsStateHandler handler;
    protected EditorShowState show;
    protected TransformSettings transform;
    private MotionEvent start;

    /**
     * An editor showing an image of the size through the matrix (image pixels to view).
     */
    protected void openEditor(int width, int height, Matrix matrix) {
        SdkContext.init(RuntimeEnvironment.getApplication());
        handler = new SettingsStateHandler(new SettingsList());
        transform = handler.getSettingsModel(TransformSettings.class);
        show = handler.getStateModel(EditorShowState.class);
        show.setImageRect(new Rect(0, 0, width, height));
        show.setTransformation(matrix);
    }

    protected static Matrix matrix(float scale, float degrees, float dx, float dy) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        matrix.postScale(scale, scale);
        matrix.postTranslate(dx, dy);
        return matrix;
    }

    /**
     * Hands the layer a gesture event; xy are the pointers' view coordinates.
     */
    protected void gesture(BaseLayer layer, int action, float... xy) {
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
        MotionEvent motion = MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        TransformMatrix toImage = show.getTransformation().obtainInverted();
        GestureEvent event = GestureEvent.obtain(start, motion, toImage);
        if (event.isStart()) {
            start = MotionEvent.obtain(motion);
        }
        layer.onGestureEvent(event);
        event.recycle();
    }

    protected static Bitmap draw(BaseLayer layer, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        layer.onDraw(new Canvas(bitmap));
        return bitmap;
    }

    protected static boolean drawn(Bitmap bitmap, int x, int y) {
        return bitmap.getPixel(x, y) != 0;
    }

    /**
     * @return the Uri of a PNG of one colour
     */
    protected static Uri png(int color, int width, int height) throws Exception {
        File file = File.createTempFile("image", ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
