package ly.img.android.pesdk.backend.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.StickerConfig;
import ly.img.android.pesdk.backend.model.geometry.TransformMatrix;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageStickerLayerTest extends LayerTestSupport {
    private ImageStickerLayerSettings sticker;
    private ImageStickerLayer layer;

    /**
     * Places a 2:1 sticker on an 800x600 image shown through the matrix in the view.
     */
    private void place(Matrix matrix, Rect view, boolean flipped) throws Exception {
        openEditor(800, 600, matrix);
        transform.setHorizontalFlip(flipped);
        sticker = new ImageStickerLayerSettings(new StickerConfig("blue",
                ImageSource.create(png(Color.BLUE, 40, 20)), StickerConfig.Type.IMAGE_STICKER));
        layer = new ImageStickerLayer(handler, sticker);
        layer.onStart();
        layer.setViewBounds(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The image at half size in a 400x300 view: the sticker is 450x225 at (400, 300), in
     * (87.5, 93.75, 312.5, 206.25) on screen.
     */
    private void placeAtHalfSize() throws Exception {
        place(matrix(0.5f, 0, 0, 0), new Rect(0, 0, 400, 300), false);
    }

    /**
     * @return the export of the image at half size, 400x300; it also reads the sticker image's
     * size, which the GL render reads in the editor
     */
    private Bitmap export() {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Rect rect = new Rect(0, 0, 400, 300);
        layer.drawLayer(new Canvas(bitmap), rect, rect, TransformMatrix.create());
        return bitmap;
    }

    /**
     * @return the view position at the angle and distance (image pixels) from the sticker's centre
     */
    private static float[] around(double degrees, double distance) {
        return new float[]{(float) (400 + distance * Math.cos(Math.toRadians(degrees))) / 2,
                (float) (300 + distance * Math.sin(Math.toRadians(degrees))) / 2};
    }

    @Test
    public void aStickerAddedToTheLayerListGetsTheHandlerForItsLayer() throws Exception {
        placeAtHalfSize();
        handler.getSettingsModel(LayerListSettings.class).addLayer(sticker);
        assertSame(handler, sticker.getLayer().getStateHandler());
    }

    @Test
    public void aNewStickerSitsUprightInTheMiddleOfTheVisibleAreaFlippedWithTheImage() throws Exception {
        // The image turned a quarter: it fills (0, 0, 300, 400) on screen, of which a 200x300
        // part shows, 400x600 image pixels about (400, 400).
        place(matrix(0.5f, 90, 300, 0), new Rect(0, 50, 200, 350), true);

        assertEquals(0.5, sticker.getX(), 1e-4);
        assertEquals(400 / 600.0, sticker.getY(), 1e-4);
        assertEquals(0.75f * 400 / 600, sticker.getWidth(), 1e-4f);
        assertEquals(-90f, sticker.getRotation(), 1e-3f);
        assertTrue(sticker.isHorizontalFlipped());
    }

    @Test
    public void drawLayerPaintsTheStickerIntoTheExport() throws Exception {
        placeAtHalfSize();
        // At half size the sticker is 225x112.5 about (200, 150).
        Bitmap bitmap = export();
        assertEquals(Color.BLUE, bitmap.getPixel(200, 150));
        assertEquals(Color.BLUE, bitmap.getPixel(90, 96));
        assertEquals(0, bitmap.getPixel(85, 150));
        assertEquals(0, bitmap.getPixel(200, 90));
    }

    @Test
    public void aDragMovesTheStickerKeptInsideTheVisibleRect() throws Exception {
        placeAtHalfSize();
        sticker.setInEditMode(true);
        gesture(layer, MotionEvent.ACTION_DOWN, 200, 150);
        gesture(layer, MotionEvent.ACTION_MOVE, 250, 130);
        assertEquals(0.625, sticker.getX(), 1e-4);
        assertEquals(260 / 600.0, sticker.getY(), 1e-4);
        gesture(layer, MotionEvent.ACTION_MOVE, 500, 130);
        assertEquals(1, sticker.getX(), 1e-4);
        assertEquals(0.75f, sticker.getWidth(), 1e-4f);
    }

    @Test
    public void aDragFromACornerScalesAndTurnsAboutTheCentreSnappingToRightAngles() throws Exception {
        placeAtHalfSize();
        export();
        sticker.setInEditMode(true);
        // From the lower right corner, 251.6 image pixels off the centre at 26.57 degrees.
        double corner = Math.hypot(225, 112.5);
        double start = Math.toDegrees(Math.atan2(112.5, 225));
        gesture(layer, MotionEvent.ACTION_DOWN, 312.5f, 206.25f);
        gesture(layer, MotionEvent.ACTION_MOVE, around(start + 80, 2 * corner));
        assertEquals(80f, sticker.getRotation(), 1e-2f);
        assertEquals(1.5f, sticker.getWidth(), 1e-3f);
        // At twice the distance the snap zone is 14 px, 1.6 degrees: 89 snaps to 90.
        gesture(layer, MotionEvent.ACTION_MOVE, around(start + 89, 2 * corner));
        assertEquals(90f, sticker.getRotation(), 0);
        assertEquals(0.5, sticker.getX(), 1e-4);
        assertEquals(0.5, sticker.getY(), 1e-4);
    }

    @Test
    public void inEditModeTheCornerHandlesAndBorderAreDrawn() throws Exception {
        placeAtHalfSize();
        export();
        assertFalse(drawn(draw(layer, 400, 300), 200, 84));
        sticker.setInEditMode(true);
        // The sticker grown by 10 dp: (77.5, 83.75, 322.5, 216.25).
        Bitmap bitmap = draw(layer, 400, 300);
        assertTrue(drawn(bitmap, 84, 84) && drawn(bitmap, 78, 90));
        assertTrue(drawn(bitmap, 316, 216) && drawn(bitmap, 322, 210));
        assertTrue(drawn(bitmap, 200, 84) && drawn(bitmap, 78, 150));
        assertFalse(drawn(bitmap, 200, 150) || drawn(bitmap, 70, 84));
    }
}
