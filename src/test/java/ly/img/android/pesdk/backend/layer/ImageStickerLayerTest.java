/*
 * Checks image stickers in the editor on a 400x300 photo. It covers where a new sticker is placed
 * and how it draws, how a touch selects the top sticker and drags it, and how the corner handle
 * scales and turns it with snapping. It also checks that the exported image matches the preview.
 * Stickers are built from PNGs through sticker(), and positions are traced in image pixels
 * converted by toView. A sticker's x and y are fractions of the photo, and its width is a fraction
 * of the shorter side.
 */
package ly.img.android.pesdk.backend.layer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.StickerConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.ui.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageStickerLayerTest extends LayerTestSupport {

    private static ImageStickerLayerSettings sticker(Uri image) {
        // Wraps the image URI as an image sticker config with the id test.
        return new ImageStickerLayerSettings(new StickerConfig("test", ImageSource.create(image), StickerConfig.Type.IMAGE_STICKER));
    }

    /**
     * A 2:1 sticker on a 400x300 photo: it is placed 225x112.5 about the photo's centre, its lower
     * right corner at (312.5, 206.25).
     */
    private ImageStickerLayerSettings openWithSticker() throws Exception {
        ImageStickerLayerSettings sticker = sticker(png(Color.BLUE, 40, 20));
        openEditor(400, 300, sticker);
        return sticker;
    }

    @Test
    public void aHandedInStickerShowsInThePreviewFollowsADragAndIsExported() throws Exception {
        ImageStickerLayerSettings sticker = new ImageStickerLayerSettings(ly.img.android.pesdk.resources3.EmoticonStickerPack.createStickerList().get(0));
        openEditor(400, 300, sticker);
        // The photo fills the preview's width.
        assertArrayEquals(new float[]{0, preview.getWidth()}, new float[]{toView(0, 0)[0], toView(400, 0)[0]}, 0.01f);
        // The 48x48 sticker shows 225x225 about the photo's centre.
        Bitmap bitmap = draw();
        int shown = pixel(bitmap, toView(200, 150));
        assertNotEquals(PHOTO, shown);
        // (350, 250) lies outside the square, which spans 87.5 to 312.5 across.
        assertEquals(PHOTO, pixel(bitmap, toView(350, 250)));

        float[] from = toView(200, 150);
        // A move of (75, 37.5) image pixels; the touch that selects the sticker also drags it.
        float[] to = toView(275, 187.5f);
        touch(MotionEvent.ACTION_DOWN, from);
        touch(MotionEvent.ACTION_MOVE, to);
        touch(MotionEvent.ACTION_UP, to);
        assertSame(sticker, handler.getSettingsModel(LayerListSettings.class).getSelected());
        // The sticker's placed centre ends up under the finger.
        assertArrayEquals(to, toView(sticker.getTransformation(show.getImageRect()).getX(),
                sticker.getTransformation(show.getImageRect()).getY()), 0.01f);
        bitmap = draw();
        // The square now spans 162.5 to 387.5 across and 75 to 300 down, so (350, 250) shows the
        // sticker and (100, 150) shows the photo.
        assertEquals(shown, pixel(bitmap, toView(350, 250)));
        assertEquals(PHOTO, pixel(bitmap, toView(100, 150)));

        editor.findViewById(R.id.saveButton).performClick();
        settle();
        Uri result = shadowOf(editor).getResultIntent().getParcelableExtra("RESULT_IMAGE_URI");
        Bitmap export;
        // The saved file is decoded again and compared at the same image pixels as the preview.
        try (FileInputStream in = new FileInputStream(result.getPath())) {
            export = BitmapFactory.decodeStream(in);
        }
        assertTrue(near(shown, export.getPixel(350, 250)));
        assertTrue(near(PHOTO, export.getPixel(100, 150)));
    }

    @Test
    public void aNewStickerSitsUprightOnScreenOnAFlippedTurnedPhoto() throws Exception {
        // A 40x20 sticker, red in its upper left quarter.
        Bitmap image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        // Red only in x 0 to 19 and y 0 to 9, so any flip or turn of the sticker would move the
        // red.
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 10; y++) {
                image.setPixel(x, y, Color.RED);
            }
        }
        File file = File.createTempFile("sticker", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        settings.getSettingsModel(TransformSettings.class).setHorizontalFlip(true);
        settings.getSettingsModel(TransformSettings.class).rotate(90);
        ImageStickerLayerSettings sticker = sticker(Uri.fromFile(file));
        openEditor(400, 300, sticker);

        // The sticker shows about 180x90 about the centre.
        Bitmap bitmap = draw();
        float[] center = toView(200, 150);
        // Red at the upper left and blue elsewhere on screen means the sticker shows upright and
        // unmirrored, while its own flag records the flip that undoes the photo's.
        assertEquals(Color.RED, pixel(bitmap, new float[]{center[0] - 30, center[1] - 15}));
        assertEquals(Color.BLUE, pixel(bitmap, new float[]{center[0] + 30, center[1] - 15}));
        assertEquals(Color.BLUE, pixel(bitmap, new float[]{center[0] - 30, center[1] + 15}));
        assertTrue(sticker.isHorizontalFlipped());
    }

    @Test
    public void aDragMovesTheStickerKeptInsideTheVisibleRect() throws Exception {
        ImageStickerLayerSettings sticker = openWithSticker();
        // The touch that selects the sticker drags it on.
        float[] from = toView(200, 150);
        touch(MotionEvent.ACTION_DOWN, from);
        // 400 view pixels right would carry the centre past the photo's edge, so it stops at x = 1
        // with y unchanged.
        touch(MotionEvent.ACTION_MOVE, from[0] + 400, from[1]);
        assertEquals(1, sticker.getX(), 1e-4);
        assertEquals(0.5, sticker.getY(), 1e-4);
    }

    @Test
    public void whileSelectedTheHandlesAndTheBorderShow10DpOutsideTheSticker() throws Exception {
        openWithSticker();
        float[] corner = toView(312.5f, 206.25f);
        // 10 pixels below the corner, in the sticker's middle column.
        float[] border = {toView(200, 0)[0], corner[1] + 10};
        assertEquals(PHOTO, pixel(draw(), border));
        touch(MotionEvent.ACTION_DOWN, toView(200, 150));
        touch(MotionEvent.ACTION_UP, toView(200, 150));
        Bitmap bitmap = draw();
        assertNotEquals(PHOTO, pixel(bitmap, border));
        assertNotEquals(PHOTO, pixel(bitmap, new float[]{corner[0] + 10, corner[1] + 10}));
        // 5 pixels out is clear, so the border lies at 10 pixels rather than along the sticker's
        // edge.
        assertEquals(PHOTO, pixel(bitmap, new float[]{border[0], corner[1] + 5}));

        handler.getSettingsModel(LayerListSettings.class).setSelected(null);
        // With nothing selected, the border is gone again.
        assertEquals(PHOTO, pixel(draw(), border));
    }

    @Test
    public void aNewStickersCornerScalesAndTurnsItUnderTheFingerSnappingToRightAngles() throws Exception {
        ImageStickerLayerSettings sticker = openWithSticker();
        // The corner, 125.8 image pixels off the centre at 26.57 degrees, is dragged to 1.5 times
        // that distance at 80 degrees more, before anything is drawn.
        float[] corner = toView(312.5f, 206.25f);
        touch(MotionEvent.ACTION_DOWN, corner);
        // The corner, moved to 80 degrees beyond its starting angle and 1.5 times as far out.
        float[] to = around(80, 1.5);
        touch(MotionEvent.ACTION_MOVE, to);
        assertEquals(80f, sticker.getRotation(), 1e-2f);
        // 225 x 1.5 = 337.5 pixels wide, over the shorter side of 300, gives 1.125; the centre
        // stays at 0.5.
        assertEquals(1.125f, sticker.getWidth(), 1e-3f);
        assertEquals(0.5, sticker.getX(), 1e-4);
        // The corner is under the finger.
        ImageStickerLayerSettings.Transformation placed = sticker.getTransformation(show.getImageRect());
        // The scaled sticker is 337.5 by 168.75, so the corner lies 168.75 and 84.375 from the
        // centre before being turned by the rotation about it.
        float[] newCorner = {placed.getX() + 168.75f, placed.getY() + 84.375f};
        Matrix turn = new Matrix();
        turn.setRotate(placed.getRotation(), placed.getX(), placed.getY());
        turn.mapPoints(newCorner);
        assertArrayEquals(to, toView(newCorner[0], newCorner[1]), 0.05f);
        // There the snap zone is 14 px, 4.3 degrees: 89 snaps to 90.
        touch(MotionEvent.ACTION_MOVE, around(89, 1.5));
        assertEquals(90f, sticker.getRotation(), 0);
    }

    /**
     * @return the view position of the sticker's lower right corner turned by the degrees about
     * the photo's centre and moved out by the factor
     */
    private float[] around(double degrees, double factor) {
        // hypot(112.5, 56.25) ≈ 125.8 is the corner's distance from the centre, and atan2 gives
        // its starting angle of 26.57 degrees.
        double distance = factor * Math.hypot(112.5, 56.25);
        double angle = Math.toRadians(degrees) + Math.atan2(56.25, 112.5);
        return toView((float) (200 + distance * Math.cos(angle)), (float) (150 + distance * Math.sin(angle)));
    }

    @Test
    public void aTouchSelectsTheTopStickerUnderItAndARemovedStickerIsGone() throws Exception {
        ImageStickerLayerSettings lower = openWithSticker();
        // Added later, red, 2:1 and placed as the first: on top of it.
        ImageStickerLayerSettings upper = sticker(png(Color.RED, 40, 20));
        LayerListSettings layers = handler.getSettingsModel(LayerListSettings.class);
        layers.addLayer(upper);
        settle();
        float[] center = toView(200, 150);
        assertEquals(Color.RED, pixel(draw(), center));

        touch(MotionEvent.ACTION_DOWN, center);
        // Moves 30 view pixels down; the lower sticker keeps y 0.5, so only the top sticker took
        // the drag.
        touch(MotionEvent.ACTION_MOVE, center[0], center[1] + 30);
        touch(MotionEvent.ACTION_UP, center[0], center[1] + 30);
        assertSame(upper, layers.getSelected());
        assertTrue(upper.getLayer().isActive());
        assertEquals(0.5, lower.getY(), 1e-4);

        layers.removeLayer(upper);
        // Removing the selected sticker clears the selection and deactivates its layer, and the
        // blue lower sticker shows again where the upper one had been moved.
        assertNull(layers.getSelected());
        assertFalse(upper.getLayer().isActive());
        assertEquals(Color.BLUE, pixel(draw(), new float[]{center[0], center[1] + 30}));
    }
}
