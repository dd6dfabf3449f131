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
        ImageStickerLayerSettings sticker = new ImageStickerLayerSettings(ly.img.android.pesdk.resources3.c.b().get(0));
        openEditor(400, 300, sticker);
        // The photo fills the preview's width.
        assertArrayEquals(new float[]{0, preview.getWidth()}, new float[]{toView(0, 0)[0], toView(400, 0)[0]}, 0.01f);
        // The 48x48 sticker shows 225x225 about the photo's centre.
        Bitmap bitmap = draw();
        int shown = pixel(bitmap, toView(200, 150));
        assertNotEquals(PHOTO, shown);
        assertEquals(PHOTO, pixel(bitmap, toView(350, 250)));

        sticker.setInEditMode(true);
        float[] from = toView(200, 150);
        float[] to = toView(275, 187.5f);
        touch(MotionEvent.ACTION_DOWN, from);
        touch(MotionEvent.ACTION_MOVE, to);
        touch(MotionEvent.ACTION_UP, to);
        assertSame(sticker, handler.getSettingsModel(LayerListSettings.class).getSelected());
        assertArrayEquals(to, toView(sticker.getTransformation(show.getImageRect()).getX(),
                sticker.getTransformation(show.getImageRect()).getY()), 0.01f);
        bitmap = draw();
        assertEquals(shown, pixel(bitmap, toView(350, 250)));
        assertEquals(PHOTO, pixel(bitmap, toView(100, 150)));

        editor.findViewById(R.id.saveButton).performClick();
        settle();
        Uri result = shadowOf(editor).getResultIntent().getParcelableExtra("RESULT_IMAGE_URI");
        Bitmap export;
        try (FileInputStream in = new FileInputStream(result.getPath())) {
            export = BitmapFactory.decodeStream(in);
        }
        assertTrue(near(shown, export.getPixel(350, 250)));
        assertTrue(near(PHOTO, export.getPixel(100, 150)));
    }

    @Test
    public void inEditModeTheHandlesAndTheBorderShow10DpOutsideTheSticker() throws Exception {
        ImageStickerLayerSettings sticker = openWithSticker();
        float[] corner = toView(312.5f, 206.25f);
        float[] border = {toView(200, 0)[0], corner[1] + 10};
        assertEquals(PHOTO, pixel(draw(), border));
        sticker.setInEditMode(true);
        Bitmap bitmap = draw();
        assertNotEquals(PHOTO, pixel(bitmap, border));
        assertNotEquals(PHOTO, pixel(bitmap, new float[]{corner[0] + 10, corner[1] + 10}));
        assertEquals(PHOTO, pixel(bitmap, new float[]{border[0], corner[1] + 5}));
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

        upper.setInEditMode(true);
        lower.setInEditMode(true);
        touch(MotionEvent.ACTION_DOWN, center);
        touch(MotionEvent.ACTION_MOVE, center[0], center[1] + 30);
        touch(MotionEvent.ACTION_UP, center[0], center[1] + 30);
        assertSame(upper, layers.getSelected());
        assertTrue(upper.getLayer().isActive());
        assertEquals(0.5, lower.getY(), 1e-4);

        layers.removeLayer(upper);
        assertNull(layers.getSelected());
        assertFalse(upper.getLayer().isActive());
        assertEquals(Color.BLUE, pixel(draw(), new float[]{center[0], center[1] + 30}));
    }
}
