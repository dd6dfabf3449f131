package ly.img.android.pesdk.backend.layer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.FrameSource;
import ly.img.android.pesdk.backend.model.state.FrameSettings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FrameLayerTest extends LayerTestSupport {
    private FrameLayer layer;

    /**
     * A 400x300 image shown at half size in (50, 25, 250, 175) of a 300x200 view, with a red frame
     * whose border is 5% of the shorter side, 7.5 px.
     */
    @Before
    public void setUp() throws Exception {
        openEditor(400, 300, matrix(0.5f, 0, 50, 25));
        FrameSettings frames = handler.getSettingsModel(FrameSettings.class);
        frames.setFrame(new FrameSource("red", ImageSource.create(png(Color.RED, 8, 8))));
        layer = (FrameLayer) frames.getLayer();
        layer.onStart();
        layer.setViewBounds(new Rect(0, 0, 300, 200));
    }

    @Test
    public void drawsTheFrameAroundThePreviewAndDimsTheOutsideWhileActive() {
        Bitmap bitmap = draw(layer, 300, 200);
        assertEquals(Color.RED, bitmap.getPixel(53, 100));
        assertEquals(Color.RED, bitmap.getPixel(150, 172));
        assertEquals(0, bitmap.getPixel(150, 100));
        assertEquals(0, bitmap.getPixel(10, 10));

        layer.activate();
        bitmap = draw(layer, 300, 200);
        assertEquals(Color.BLACK, bitmap.getPixel(10, 10));
        assertEquals(Color.BLACK, bitmap.getPixel(280, 100));
        assertEquals(Color.RED, bitmap.getPixel(53, 100));
        assertEquals(0, bitmap.getPixel(150, 100));
    }

    @Test
    public void aFrameSetLaterIsLoadedAndDrawn() throws Exception {
        handler.getSettingsModel(FrameSettings.class).setFrame(new FrameSource("green", ImageSource.create(png(Color.GREEN, 8, 8))));
        // The frame loads on a worker thread.
        for (int i = 0; i < 300 && draw(layer, 300, 200).getPixel(53, 100) != Color.GREEN; i++) {
            Thread.sleep(10);
        }
        assertEquals(Color.GREEN, draw(layer, 300, 200).getPixel(53, 100));
    }

    @Test
    public void aPinchCropsIntoTheImageWhichMovesBeneathTheFrame() {
        layer.activate();
        // Two fingers spread to twice their distance while their centre moves 20 px right.
        gesture(layer, MotionEvent.ACTION_DOWN, 130, 100);
        gesture(layer, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 130, 100, 170, 100);
        gesture(layer, MotionEvent.ACTION_MOVE, 130, 100, 210, 100);
        gesture(layer, MotionEvent.ACTION_UP, 130, 100, 210, 100);

        // Half the image, its centre 40 image pixels left of the image's: (60, 75, 260, 225).
        assertEquals(0.15, transform.getCropBox().getLeft(), 1e-4);
        assertEquals(0.5, transform.getCropBox().getWidth(), 1e-4);
        assertEquals(0.5, transform.getCropBox().getHeight(), 1e-4);
        // The show state now shows that crop where the image was: in (50, 25, 250, 175).
        float[] corners = {60, 75, 260, 225};
        show.getTransformation().mapPoints(corners);
        assertArrayEquals(new float[]{50, 25, 250, 175}, corners, 1e-3f);
    }
}
