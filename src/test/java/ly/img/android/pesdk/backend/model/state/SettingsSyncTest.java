/*
 * Checks how a SettingsStateHandler passes on a newly set image source. The show state and
 * TransformSettings get the image size whether they were created before the source was set or
 * after it. onResume and onDrawInit each fire one show-state event. Each test starts from a fresh
 * handler whose show-state events are collected in shown.
 */
package ly.img.android.pesdk.backend.model.state;

import android.graphics.Rect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.SdkContext;
import ly.img.android.pesdk.backend.model.geometry.MutableRectF;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;

import static ly.img.android.pesdk.backend.model.state.TransformSettingsTest.awaitWorker;
import static ly.img.android.pesdk.backend.model.state.TransformSettingsTest.image;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SettingsSyncTest {
    private SettingsStateHandler handler;
    private final List<EditorShowState.Event> shown = new ArrayList<>();

    @Before
    public void setUp() {
        SdkContext.init(RuntimeEnvironment.getApplication());
        handler = new SettingsStateHandler(new SettingsList());
        handler.getStateModel(EditorShowState.class).addCallback(shown::add);
    }

    private int cropWidth(TransformSettings transform) {
        // Maps a fresh rect through the transform, so for an uncropped 320x200 image the result is
        // 320 wide.
        return Math.round(transform.applyToImageRect(MutableRectF.obtain()).width());
    }

    @Test
    public void sourceImageReachesTheShowStateAndTheTransform() throws Exception {
        TransformSettings transform = handler.getSettingsModel(TransformSettings.class);
        // The transform exists before the source is set and nothing is awaited, so both it and the
        // image rect are expected to update during the call itself.
        handler.getSettingsModel(EditorLoadSettings.class).setImageSource(image(320, 200));
        assertEquals(new Rect(0, 0, 320, 200), handler.getStateModel(EditorShowState.class).getImageRect());
        assertEquals(320, cropWidth(transform));
    }

    @Test
    public void settingsAddedAfterTheEventCatchUp() throws Exception {
        handler.getSettingsModel(EditorLoadSettings.class).setImageSource(image(320, 200));
        TransformSettings transform = handler.getSettingsModel(TransformSettings.class);
        // Here the transform is created after the source is set, and its crop is checked only
        // after the worker's queue has drained.
        awaitWorker();
        assertEquals(320, cropWidth(transform));
    }

    @Test
    public void resumeRemoveAndDrawInitRunTheirCallbacks() throws Exception {
        handler.getSettingsModel(EditorLoadSettings.class).setImageSource(image(320, 200));
        // Events from loading are cleared, so only the resume and draw-init events are counted.
        shown.clear();
        handler.onResume();
        handler.onDrawInit();
        assertEquals(2, shown.size());

        TransformSettings transform = handler.getSettingsModel(TransformSettings.class);
        awaitWorker();
        final List<TransformSettings.TransformChange> changes = new ArrayList<>();
        transform.addCallback(changes::add);
        LayerListSettings layers = handler.getSettingsModel(LayerListSettings.class);
        layers.addLayer(transform);
        layers.removeLayer(transform);
        // Adding the transform as a layer and removing it again is expected to report ASPECT as
        // its first change.
        assertEquals(TransformSettings.TransformChange.ASPECT, changes.get(0));
    }
}
