/*
 * Checks the focus layer on a 400x300 photo: what it draws while touched and afterwards, and how
 * drags on its centre, inner circle, outer handle or mirrored line change FocusSettings. Each test
 * opens the editor through LayerTestSupport with the focus selected. It then sends touches at view
 * positions from toView and reads pixels back from draw. Focus positions are fractions of the
 * photo's width and height; radii are fractions of its shorter side, 300 pixels.
 */
package ly.img.android.pesdk.backend.layer;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import ly.img.android.pesdk.backend.model.state.FocusSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FocusLayerTest extends LayerTestSupport {
    private FocusSettings focus;

    /**
     * A 400x300 photo with the focus of the type selected; its centre is the photo's, its radii
     * are 60 and 120 image pixels.
     */
    private void open(FocusSettings.FocusType type) throws Exception {
        focus = settings.getSettingsModel(FocusSettings.class);
        focus.setFocusType(type);
        openEditor(400, 300, focus);
        // Selected in the running editor's layer list, so the touches in the tests go to the focus
        // layer.
        handler.getSettingsModel(LayerListSettings.class).setSelected(focus);
    }

    private void drag(float[] from, float[] to) {
        // A down then a move with no up, so the layer is still mid-drag when the test reads the
        // settings.
        touch(MotionEvent.ACTION_DOWN, from);
        touch(MotionEvent.ACTION_MOVE, to);
    }

    @Test
    public void aTouchShowsTheRadialFocusWhichFadesAfterTheTouchEnds() throws Exception {
        open(FocusSettings.FocusType.RADIAL);
        float[] edge = toView(260, 150);
        float[] center = toView(200, 150);
        // The inner circle's edge, 60 pixels right of the centre, shows plain photo before any
        // touch.
        assertEquals(PHOTO, pixel(draw(), edge));
        touch(MotionEvent.ACTION_DOWN, center);
        Bitmap shown = draw();
        assertNotEquals(PHOTO, pixel(shown, edge));
        assertNotEquals(PHOTO, pixel(shown, center));
        // A point 30 view pixels from the centre, inside the inner circle, stays photo: only the
        // centre and the circle's line are drawn there.
        assertEquals(PHOTO, pixel(shown, new float[]{center[0] + 30, center[1]}));

        touch(MotionEvent.ACTION_UP, center);
        assertNotEquals(PHOTO, pixel(draw(), edge));
        // Three seconds of main-looper time let the fade that starts on the up run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(PHOTO, pixel(draw(), edge));
    }

    @Test
    public void aDragMovesTheCentreKeptInsideTheImage() throws Exception {
        open(FocusSettings.FocusType.RADIAL);
        float[] center = toView(200, 150);
        drag(center, toView(300, 100));
        // Dragged to (300, 100), the centre becomes x = 300 / 400 = 0.75 and y = 100 / 300 = 1/3.
        assertEquals(0.75f, focus.getFocusX(), 1e-4f);
        assertEquals(1 / 3f, focus.getFocusY(), 1e-4f);
        // (600, -50) lies outside the photo, so the centre is clamped to (1, 0); the radius, 60 /
        // 300 = 0.2, is untouched.
        touch(MotionEvent.ACTION_MOVE, toView(600, -50));
        assertEquals(1f, focus.getFocusX(), 1e-4f);
        assertEquals(0f, focus.getFocusY(), 1e-4f);
        assertEquals(0.2f, focus.getFocusInnerRadius(), 1e-4f);
    }

    @Test
    public void aDragOnTheOuterHandleSetsSizeAndAngle() throws Exception {
        open(FocusSettings.FocusType.RADIAL);
        // The outer handle is 120 image pixels above the centre; turned a quarter and moved out
        // to 150.
        drag(toView(200, 30), toView(350, 150));
        // The handle's offset turns from straight up to straight right, which is 90 degrees, and
        // its distance of 150 over 300 gives 0.5.
        assertEquals(90f, focus.getFocusAngle(), 1e-3f);
        assertEquals(0.5f, focus.getFocusOuterRadius(), 1e-4f);
        assertEquals(0.2f, focus.getFocusInnerRadius(), 1e-4f);
        assertEquals(0.5f, focus.getFocusX(), 1e-4f);
    }

    @Test
    public void aDragOnTheInnerCircleSetsTheRadius() throws Exception {
        open(FocusSettings.FocusType.RADIAL);
        // From 60 to 90 image pixels off the centre.
        drag(toView(260, 150), toView(200, 60));
        // (200, 60) lies 90 pixels above the centre, giving 90 / 300 = 0.3, while the centre stays
        // where it was.
        assertEquals(0.3f, focus.getFocusInnerRadius(), 1e-4f);
        assertEquals(0.5f, focus.getFocusX(), 1e-4f);
    }

    @Test
    public void aMirroredLineDraggedOutwardStaysUnderTheFingerOnATurnedPhoto() throws Exception {
        settings.getSettingsModel(TransformSettings.class).rotate(90);
        settings.getSettingsModel(FocusSettings.class).createFocusArea(new Rect(0, 0, 400, 300)).set(200, 150, 30, 60);
        open(FocusSettings.FocusType.MIRRORED);
        // The upper line, 60 image pixels off the centre across the band turned 30 degrees, is
        // dragged out to 110.
        float sin = (float) Math.sin(Math.toRadians(30));
        float cos = (float) Math.cos(Math.toRadians(30));
        drag(toView(200 + 60 * sin, 150 - 60 * cos), toView(200 + 110 * sin, 150 - 110 * cos));
        // The line now sits 110 pixels out, 110 / 300, while the angle and the centre keep their
        // values.
        assertEquals(110 / 300f, focus.getFocusInnerRadius(), 1e-4f);
        assertEquals(30f, focus.getFocusAngle(), 1e-3f);
        assertEquals(0.5f, focus.getFocusX(), 1e-4f);
    }

    @Test
    public void theLinearLineRunsAlongTheFocusAngleOnAFlippedPhoto() throws Exception {
        settings.getSettingsModel(TransformSettings.class).setHorizontalFlip(true);
        // Centre (200, 150), angle 70 degrees and 60 pixels out, on a horizontally flipped photo.
        settings.getSettingsModel(FocusSettings.class).createFocusArea(new Rect(0, 0, 400, 300)).set(200, 150, 70, 60);
        open(FocusSettings.FocusType.LINEAR);
        touch(MotionEvent.ACTION_DOWN, toView(200, 150));
        // 140 image pixels off the centre, beyond the thumbs: on the line at 70 degrees, off it at 110.
        float cos = (float) Math.cos(Math.toRadians(70));
        float sin = (float) Math.sin(Math.toRadians(70));
        Bitmap bitmap = draw();
        // The point 140 pixels along 70 degrees is drawn over, but its mirror image at 110 degrees
        // is not, so the flip does not mirror the line.
        assertNotEquals(PHOTO, pixel(bitmap, toView(200 + 140 * cos, 150 + 140 * sin)));
        assertEquals(PHOTO, pixel(bitmap, toView(200 - 140 * cos, 150 + 140 * sin)));
    }

    @Test
    public void aChangedFocusTypeShowsTheFocusAgain() throws Exception {
        open(FocusSettings.FocusType.RADIAL);
        focus.setFocusType(FocusSettings.FocusType.MIRRORED);
        // The mirrored lines run 60 image pixels above and below the centre.
        float[] line = toView(50, 90);
        assertEquals(PHOTO, pixel(draw(), line));
        // Shown at once; the frames that would fade it wait for the clock.
        ShadowChoreographer.setPaused(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(PHOTO, pixel(draw(), line));
    }

    @Test
    public void withoutFocusNothingIsDrawnOrChanged() throws Exception {
        open(FocusSettings.FocusType.NO_FOCUS);
        float[] center = toView(200, 150);
        drag(center, toView(300, 150));
        // Zero tolerance: with NO_FOCUS the drag leaves the centre exactly at 0.5, and nothing is
        // drawn at the circle or the centre.
        assertEquals(0.5f, focus.getFocusX(), 0);
        Bitmap bitmap = draw();
        assertEquals(PHOTO, pixel(bitmap, toView(260, 150)));
        assertEquals(PHOTO, pixel(bitmap, center));
    }
}
