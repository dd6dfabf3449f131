/*
 * Tests TransformSettings on a bare SettingsStateHandler. They cover how the aspect ratio is
 * picked from the configured ones, how rotation splits into quarter turns and a fine rest, and how
 * crop boxes are grown, fitted, reset, reverted and parcelled. setUp configures three ratios and
 * fetches the transform. Tests that need an image size call open, which sets a generated PNG as
 * the source. image and awaitWorker are shared with SettingsSyncTest.
 */
package ly.img.android.pesdk.backend.model.state;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ly.img.android.SdkContext;
import ly.img.android.pesdk.backend.model.config.AspectRatio;
import ly.img.android.pesdk.backend.model.geometry.CropBox;
import ly.img.android.pesdk.backend.model.geometry.MutableRectF;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;
import ly.img.android.pesdk.utils.ThreadUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TransformSettingsTest {
    private static final AspectRatio SQUARE = new AspectRatio("1_1", 1, 1);
    private static final AspectRatio FOUR_THREE = new AspectRatio("4_3", 4, 3);
    private static final AspectRatio THREE_FOUR = new AspectRatio("3_4", 3, 4);

    private SettingsStateHandler handler;
    private TransformSettings transform;

    /**
     * Writes a PNG of that size and returns its Uri.
     */
    public static Uri image(int width, int height) throws Exception {
        // Writes a new temporary file per call; the bitmap is left blank, since only its size
        // matters.
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Waits for what is queued on the worker thread.
     */
    public static void awaitWorker() throws InterruptedException {
        final CountDownLatch latch = new CountDownLatch(1);
        // The latch task is queued behind what is already on the worker, so its countdown means
        // those tasks have run; the assertion fails after 5 seconds.
        ThreadUtils.getWorker().addTask(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    @Before
    public void setUp() throws Exception {
        SdkContext.init(RuntimeEnvironment.getApplication());
        handler = new SettingsStateHandler(new SettingsList());
        handler.getSettingsModel(AssetConfig.class).setAssetsOfType(AspectRatio.class, SQUARE, FOUR_THREE, THREE_FOUR);
        transform = handler.getSettingsModel(TransformSettings.class);
    }

    private MutableRectF cropRect() {
        return transform.applyToImageRect(MutableRectF.obtain());
    }

    private void open(int width, int height) throws Exception {
        handler.getSettingsModel(EditorLoadSettings.class).setImageSource(image(width, height));
    }

    @Test
    public void aspectIsFreeUntilTheSizeIsKnownThenTheNearestConfigured() throws Exception {
        assertSame(AspectRatio.FREE_CROP, transform.getAspectRatio());
        // 400x290 has a ratio of about 1.38. Among 1, 1.33 and 0.75 the nearest is 4:3, and the
        // full 290 height then gives a width of 290 * 4 / 3 = 386.67.
        open(400, 290);
        assertSame(FOUR_THREE, transform.getAspectRatio());
        MutableRectF crop = cropRect();
        assertEquals(386.67f, crop.width(), 0.1f);
        assertEquals(290f, crop.height(), 0.1f);
    }

    @Test
    public void rotateSplitsIntoQuarterTurnsAndFineRest() {
        // 100 degrees is expected to split into a quarter turn of 90 and a fine rest of 10.
        transform.rotate(100);
        assertEquals(90, transform.getRotation());
        assertEquals(10f, transform.getFineRotation(), 0.001f);
        transform.rotate(-100);
        assertEquals(-90, transform.getRotation());
        assertEquals(260f, transform.getTotalRotation(), 0.001f);
    }

    @Test
    public void quarterTurnSwapsTheFreeCropAboutItsCentre() throws Exception {
        handler.getSettingsModel(AssetConfig.class).setAssetsOfType(AspectRatio.class, AspectRatio.FREE_CROP);
        open(400, 300);
        // With only a free crop configured, the turn swaps the 400x300 crop to 300x400 and keeps
        // its centre at the image centre (200, 150).
        transform.rotateTo(90);
        MutableRectF crop = cropRect();
        assertEquals(300f, crop.width(), 0.1f);
        assertEquals(400f, crop.height(), 0.1f);
        assertEquals(200f, crop.centerX(), 0.1f);
        assertEquals(150f, crop.centerY(), 0.1f);
    }

    @Test
    public void quarterTurnPicksTheInverseRatioOrKeepsTheFixedOne() throws Exception {
        open(400, 300);
        transform.rotateTo(90);
        // 4:3 becomes its inverse 3:4 after a quarter turn. A ratio outside the configured list,
        // 16:9 here, is kept through the turn back.
        assertSame(THREE_FOUR, transform.getAspectRatio());
        AspectRatio wide = new AspectRatio("16_9", 16, 9);
        transform.setAspectRatio(wide);
        transform.rotateTo(0);
        assertSame(wide, transform.getAspectRatio());
        assertEquals(0, transform.getRotation());
    }

    @Test
    public void rotateClockwiseFollowsTheFlip() {
        // Without a flip, a clockwise step goes from 0 to 270; with a horizontal flip the steps go
        // the other way, from 270 to 0 to 90.
        transform.rotateClockwise();
        assertEquals(270, transform.getRotation());
        transform.setHorizontalFlip(true);
        transform.rotateClockwise();
        assertEquals(0, transform.getRotation());
        transform.rotateClockwise();
        assertEquals(90, transform.getRotation());
    }

    @Test
    public void tooSmallCropGrowsToTheMinimumAboutItsCentre() throws Exception {
        open(640, 480);
        // The requested box spans 0.5 to 0.55 across and 0.5 to 0.525 down. It is expected to grow
        // to a height of 64/480 and a width twice that, keeping its centre x at 0.525, midway
        // between 0.5 and 0.55.
        transform.setCropBox(new CropBox(0.5, 0.5, 0.55, 0.525, 1));
        CropBox box = transform.getCropBox();
        assertEquals(64 / 480.0, box.getHeight(), 1e-6);
        assertEquals(2 * 64 / 480.0, box.getWidth(), 1e-6);
        assertEquals(0.525, box.getCenterX(), 1e-6);
    }

    @Test
    public void computeCropBoxFitsIntoTheRotatedImage() throws Exception {
        open(400, 300);
        transform.setAspectRatio(SQUARE);
        transform.setFineRotation(45);
        CropBox box = transform.computeCropBox(new Rect(0, 0, 400, 300));
        // the 400x300 crop turned by 45 degrees fits at scale 150 / ((200 + 150) / sqrt 2); the square takes its height
        double side = 300 * 150 * Math.sqrt(2) / 350;
        // side is about 181.8 pixels, so the box is about 0.455 of the 400-pixel width and 0.606
        // of the 300-pixel height.
        assertEquals(side / 400, box.getWidth(), 1e-3);
        assertEquals(side / 300, box.getHeight(), 1e-3);
    }

    @Test
    public void resetClearsWhatHasNonDefaultsCounts() {
        assertFalse(transform.hasNonDefaults());
        transform.rotate(90);
        transform.setHorizontalFlip(true);
        assertTrue(handler.hasChanges());
        transform.reset();
        assertFalse(transform.hasNonDefaults());
    }

    @Test
    public void revertRestoresTheInitStateWithItsOwnCropBox() throws Exception {
        open(400, 300);
        CropBox initial = transform.getCropBox();
        transform.rotate(90);
        // The crop box is changed in place through the getter. Revert must still give the full box
        // (0, 0, 1, 1), as an object other than the one read after loading.
        transform.getCropBox().set(0.1, 0.1, 0.5, 0.5);
        transform.revertState();
        assertEquals(0, transform.getRotation());
        assertTrue(transform.getCropBox().isEqual(0, 0, 1, 1));
        assertFalse(initial == transform.getCropBox());
    }

    @Test
    public void parcelKeepsNoTransformWithoutLicence() {
        transform.rotate(90);
        Parcel parcel = Parcel.obtain();
        handler.getSettingsList().writeToParcel(parcel, 0);
        // The position is rewound to 0 so the copy reads from the start of the written data.
        parcel.setDataPosition(0);
        SettingsList copy = SettingsList.CREATOR.createFromParcel(parcel);
        assertEquals(0, copy.getSettingsModel(TransformSettings.class).getRotation());
        // Index 2 holds THREE_FOUR because setUp configured the ratios in the order SQUARE,
        // FOUR_THREE, THREE_FOUR.
        assertEquals(THREE_FOUR, copy.getSettingsModel(AssetConfig.class).getAssetsOfType(AspectRatio.class).get(2));
    }
}
