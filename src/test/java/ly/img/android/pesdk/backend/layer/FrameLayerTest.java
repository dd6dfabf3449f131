/*
 * Checks the frame layer on a 400x300 photo. The frame is drawn around the crop and replaced when
 * a new frame is set. While the frame layer is selected, pinches, drags and twists move the crop
 * so that the photo stays under the fingers. Touches and pixels use LayerTestSupport's view
 * coordinates.
 */
package ly.img.android.pesdk.backend.layer;

import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.FrameSource;
import ly.img.android.pesdk.backend.model.config.StickerConfig;
import ly.img.android.pesdk.backend.model.geometry.CropBox;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FrameLayerTest extends LayerTestSupport {
    /**
     * Pointer-down for the second finger: pointer index 1 is shifted into the action's index bits.
     */
    private static final int POINTER_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    private FrameSettings frames;

    /**
     * A 400x300 photo with a red frame, whose border is 5% of the shown crop's shorter side.
     */
    private void open(LayerListSettings.LayerSettings... more) throws Exception {
        frames = settings.getSettingsModel(FrameSettings.class);
        // An 8x8 red PNG serves as the frame; open's extra layers follow it in the editor's layer
        // list.
        frames.setFrame(new FrameSource("red", ImageSource.create(png(Color.RED, 8, 8))));
        LayerListSettings.LayerSettings[] layers = new LayerListSettings.LayerSettings[more.length + 1];
        layers[0] = frames;
        System.arraycopy(more, 0, layers, 1, more.length);
        openEditor(400, 300, layers);
    }

    @Test
    public void theFrameIsDrawnAroundTheCropAndAFrameSetLaterReplacesIt() throws Exception {
        open();
        // The photo shows 320 view pixels wide: the border is 12 wide.
        float[] left = toView(0, 150);
        // Shown 320 wide, the photo is scaled by 0.8 and shown 240 high; 5% of 240 gives a
        // 12-pixel border, so 3 pixels in lies on it.
        left[0] += 3;
        assertEquals(Color.RED, pixel(draw(), left));
        assertEquals(PHOTO, pixel(draw(), toView(200, 150)));

        frames.setFrame(new FrameSource("green", ImageSource.create(png(Color.GREEN, 8, 8))));
        // The frame loads on a worker thread.
        for (int i = 0; i < 300 && pixel(draw(), left) != Color.GREEN; i++) {
            Thread.sleep(10);
        }
        assertEquals(Color.GREEN, pixel(draw(), left));
    }

    @Test
    public void whileActiveItTakesEveryTouchAndPinchAndDragKeepThePhotoUnderTheFingers() throws Exception {
        ImageStickerLayerSettings sticker = new ImageStickerLayerSettings(new StickerConfig("blue",
                ImageSource.create(png(Color.BLUE, 40, 20)), StickerConfig.Type.IMAGE_STICKER));
        open(sticker);
        LayerListSettings layers = handler.getSettingsModel(LayerListSettings.class);
        layers.setSelected(frames);
        // Two fingers about the centre, on the sticker, spread to twice their distance.
        float[] c = toView(200, 150);
        // Fingers 80 view pixels apart about the centre are spread to 160, a zoom of 2, so the
        // crop box halves to 0.5 of the width and the height.
        touch(MotionEvent.ACTION_DOWN, c[0] - 40, c[1]);
        touch(POINTER_DOWN, c[0] - 40, c[1], c[0] + 40, c[1]);
        touch(MotionEvent.ACTION_MOVE, c[0] - 80, c[1], c[0] + 80, c[1]);
        touch(MotionEvent.ACTION_UP, c[0] - 80, c[1], c[0] + 80, c[1]);
        assertEquals(0.5, transform.getCropBox().getWidth(), 1e-4);
        assertEquals(0.5, transform.getCropBox().getHeight(), 1e-4);
        // Image point (250, 150), 50 pixels right of the centre, shows 50 x 0.8 x 2 = 80 view
        // pixels right, under the second finger.
        assertArrayEquals(new float[]{c[0] + 80, c[1]}, toView(250, 150), 0.05f);

        // One finger drags the photo 40 view pixels left.
        touch(MotionEvent.ACTION_DOWN, c);
        // The photo follows the finger 40 pixels left, while the sticker keeps x 0.5 and the frame
        // stays selected, so the touches moved the crop.
        touch(MotionEvent.ACTION_MOVE, c[0] - 40, c[1]);
        touch(MotionEvent.ACTION_UP, c[0] - 40, c[1]);
        assertArrayEquals(new float[]{c[0] - 40, c[1]}, toView(200, 150), 0.05f);
        assertEquals(0.5, sticker.getX(), 0);
        assertEquals(frames, layers.getSelected());
    }

    @Test
    public void aClockwiseTwistTurnsThePhotoClockwiseUnderTheFingers() throws Exception {
        // Cropped to the middle quarter, which stays inside the photo as it turns 30 degrees.
        settings.getSettingsModel(TransformSettings.class).setCropBox(new CropBox(0.25, 0.25, 0.75, 0.75, 1));
        open();
        // The crop shows 1.6 times its size, the photo beyond it not at all.
        float[] c = toView(200, 150);
        // Halfway between the view's top and the crop's top edge (image y 75) lies outside the
        // crop and is black; the 200 crop pixels show 320 wide, 1.6 view pixels each.
        assertEquals(Color.BLACK, pixel(draw(), new float[]{c[0], toView(200, 75)[1] / 2}));
        handler.getSettingsModel(LayerListSettings.class).setSelected(frames);
        // The second finger starts on (231.25, 150).
        float dx = (float) (50 * Math.cos(Math.toRadians(30)));
        float dy = (float) (50 * Math.sin(Math.toRadians(30)));
        touch(MotionEvent.ACTION_DOWN, c[0] - 50, c[1]);
        touch(POINTER_DOWN, c[0] - 50, c[1], c[0] + 50, c[1]);
        touch(MotionEvent.ACTION_MOVE, c[0] - dx, c[1] - dy, c[0] + dx, c[1] + dy);
        assertArrayEquals(new float[]{c[0] + dx, c[1] + dy}, toView(231.25f, 150), 0.05f);
    }
}
