package ly.img.android.pesdk.backend.layer;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ly.img.android.pesdk.backend.model.state.FocusSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FocusLayerTest extends LayerTestSupport {
    private FocusSettings focus;
    private FocusLayer layer;

    /**
     * An 800x600 image shown at half size; the focus's radii are 120 and 240 image pixels, 60 and
     * 120 on screen.
     */
    @Before
    public void setUp() {
        openEditor(800, 600, matrix(0.5f, 0, 0, 0));
        focus = handler.getSettingsModel(FocusSettings.class);
        focus.setFocusType(FocusSettings.FocusType.RADIAL);
        layer = (FocusLayer) focus.getLayer();
        layer.onStart();
        layer.setViewBounds(new Rect(0, 0, 400, 300));
        layer.activate();
    }

    @Test
    public void aTouchShowsTheRadialFocusWhichFadesAfterTheTouchEnds() {
        assertFalse(drawn(draw(layer, 400, 300), 260, 150));
        gesture(layer, MotionEvent.ACTION_DOWN, 200, 150);
        Bitmap shown = draw(layer, 400, 300);
        assertTrue(drawn(shown, 260, 150));
        assertTrue(drawn(shown, 200, 150));
        assertFalse(drawn(shown, 235, 150));

        gesture(layer, MotionEvent.ACTION_UP, 200, 150);
        assertTrue(drawn(draw(layer, 400, 300), 260, 150));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(drawn(draw(layer, 400, 300), 260, 150));
    }

    @Test
    public void aDragMovesTheCentreKeptInsideTheImage() {
        gesture(layer, MotionEvent.ACTION_DOWN, 200, 150);
        gesture(layer, MotionEvent.ACTION_MOVE, 300, 100);
        assertEquals(0.75f, focus.getFocusX(), 1e-4f);
        assertEquals(1 / 3f, focus.getFocusY(), 1e-4f);
        gesture(layer, MotionEvent.ACTION_MOVE, 600, -50);
        assertEquals(1f, focus.getFocusX(), 1e-4f);
        assertEquals(0f, focus.getFocusY(), 1e-4f);
        assertEquals(0.2f, focus.getFocusInnerRadius(), 1e-4f);
    }

    @Test
    public void aDragOnTheOuterHandleSetsSizeAndAngle() {
        // The outer handle is 120 px above the centre; turned a quarter and moved out to 150 px.
        gesture(layer, MotionEvent.ACTION_DOWN, 200, 30);
        gesture(layer, MotionEvent.ACTION_MOVE, 350, 150);
        assertEquals(90f, focus.getFocusAngle(), 1e-3f);
        assertEquals(0.5f, focus.getFocusOuterRadius(), 1e-4f);
        assertEquals(0.2f, focus.getFocusInnerRadius(), 1e-4f);
        assertEquals(0.5f, focus.getFocusX(), 1e-4f);
    }

    @Test
    public void aDragOnTheInnerCircleSetsTheRadius() {
        // From 60 to 90 px off the centre: the radius grows from 120 to 180 image pixels.
        gesture(layer, MotionEvent.ACTION_DOWN, 260, 150);
        gesture(layer, MotionEvent.ACTION_MOVE, 200, 60);
        assertEquals(0.3f, focus.getFocusInnerRadius(), 1e-4f);
        assertEquals(0.5f, focus.getFocusX(), 1e-4f);
    }

    @Test
    public void aChangedFocusTypeShowsTheFocusAgain() {
        focus.setFocusType(FocusSettings.FocusType.MIRRORED);
        assertFalse(drawn(draw(layer, 400, 300), 50, 90));
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The mirrored lines run 60 px above and below the centre.
        assertTrue(drawn(draw(layer, 400, 300), 50, 90));
    }

    @Test
    public void withoutFocusNothingIsDrawnOrChanged() {
        focus.setFocusType(FocusSettings.FocusType.NO_FOCUS);
        gesture(layer, MotionEvent.ACTION_DOWN, 200, 150);
        gesture(layer, MotionEvent.ACTION_MOVE, 300, 150);
        assertEquals(0.5f, focus.getFocusX(), 0);
        Bitmap bitmap = draw(layer, 400, 300);
        assertFalse(drawn(bitmap, 260, 150) || drawn(bitmap, 200, 150));
    }
}
