/*
 * Checks the JSON that PESDKFileWriter builds from a settings list by parsing it back with
 * Jackson. The output has header fields and then the operations in a fixed order: transform,
 * orientation and sprite. Every test uses a 400 x 200 image, so crop corners and brush sizes can
 * be traced to concrete numbers. The cases cover a 100-degree rotation split into a quarter turn
 * and a fine angle, brush points moved into a flipped crop, and a text layer that is not written.
 */
package ly.img.android.serializer._3._0._0;

import android.graphics.Color;
import android.graphics.Paint;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ly.img.android.SdkContext;
import ly.img.android.pesdk.backend.brush.c.Brush;
import ly.img.android.pesdk.backend.brush.c.BrushPath;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.geometry.CropBox;
import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.d.PointArray;

import static ly.img.android.pesdk.backend.model.state.TransformSettingsTest.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PESDKFileWriterTest {
    private SettingsList list;
    private TransformSettings transform;

    @Before
    public void setUp() throws Exception {
        SdkContext.init(RuntimeEnvironment.getApplication());
        list = new SettingsList();
        // A 400 x 200 source gives the width and height in the image header and the pixel sizes
        // used when crops are scaled.
        list.getSettingsModel(EditorLoadSettings.class).setImageSource(image(400, 200));
        transform = list.getSettingsModel(TransformSettings.class);
    }

    private JsonNode write() throws Exception {
        // The output is parsed into a tree so tests can walk it by field name instead of matching
        // text.
        return new ObjectMapper().readTree(new PESDKFileWriter(list).writeJsonAsString());
    }

    private static void assertVector(double x, double y, JsonNode vector) {
        // A tolerance of 1e-4 absorbs float rounding in the written coordinates.
        assertEquals(x, vector.get("x").asDouble(), 1e-4);
        assertEquals(y, vector.get("y").asDouble(), 1e-4);
    }

    @Test
    public void quarterTurnSwapsTheCropAboutItsCentreAndFineRotationGoesToRadians() throws Exception {
        transform.setCropBox(new CropBox(0.4, 0.4, 0.6, 0.6, 2));
        // The 100 degrees split into a 90-degree orientation (operation 1) and 10 degrees of fine
        // rotation, written in radians on the crop (operation 0).
        transform.rotate(100);
        transform.setHorizontalFlip(true);
        JsonNode file = write();
        assertEquals("3.0.0", file.get("version").asText());
        assertEquals(400, file.get("image").get("width").asInt());
        assertEquals(200, file.get("image").get("height").asInt());
        assertEquals("image/png", file.get("image").get("type").asText());
        JsonNode crop = file.get("operations").get(0);
        assertEquals("transform", crop.get("type").asText());
        // half extents 0.1 x 0.1 become 0.1 / 2 across and 0.1 * 2 down at aspect 2
        assertVector(0.45, 0.3, crop.get("options").get("start"));
        // Both corners keep the centre at (0.5, 0.5): the end is 0.5 + 0.05 across and 0.5 + 0.2
        // down, mirroring the start.
        assertVector(0.55, 0.7, crop.get("options").get("end"));
        assertEquals(Math.toRadians(10), crop.get("options").get("rotation").asDouble(), 1e-6);
        JsonNode orientation = file.get("operations").get(1).get("options");
        assertEquals(90, orientation.get("rotation").asInt());
        assertTrue(orientation.get("flipHorizontally").asBoolean());
    }

    @Test
    public void brushPointsAndSizeAreMappedIntoTheFlippedCrop() throws Exception {
        // The crop spans x from 0.5 to 1 and y from 0 to 0.5, which is 200 x 100 pixels of the 400
        // x 200 image.
        transform.setCropBox(new CropBox(0.5, 0, 1, 0.5, 2));
        transform.setHorizontalFlip(true);
        list.getSettingsModel(BrushSettings.class).getPaths().getPathList()
                .add(new BrushPath(new PointArray(new float[]{0.6f, 0.25f, 1f, 0.5f}), new Brush(0.05f, 1f, Color.RED)));
        // BrushSettings joins the layer list as a static reference, and its path is expected in
        // the first sprite of operation 2.
        list.getSettingsModel(LayerListSettings.class)
                .addLayer(new LayerListSettings.StaticLayerReferance(BrushSettings.class));
        JsonNode sprite = write().get("operations").get(2);
        assertEquals("sprite", sprite.get("type").asText());
        JsonNode path = sprite.get("options").get("sprites").get(0).get("options").get("paths").get(0);
        // For the point (0.6, 0.25), x is (0.6 - 0.5) / 0.5 = 0.2, flipped to 0.8, and y is 0.25 /
        // 0.5 = 0.5.
        assertVector(0.8, 0.5, path.get("points").get(0));
        // The point (1, 0.5) lies on the crop's right and bottom edges, so x maps to 1, flipped to
        // 0, and y maps to 1.
        assertVector(0, 1, path.get("points").get(1));
        // 0.05 doubled, times the crop scale 200 / 100
        assertEquals(0.2, path.get("brush").get("size").asDouble(), 1e-6);
    }

    @Test
    public void textLayerIsLeftOutWhileTheLicenceRefuses() throws Exception {
        // A text layer is added, yet the asserts below expect none of it in the output.
        list.getSettingsModel(LayerListSettings.class).addLayer(new TextLayerSettings(new ly.img.android.pesdk.backend.model.b.TextConfig(
                "Hi", new FontAsset("imgly_font_open_sans_bold"), Paint.Align.CENTER, Color.WHITE, 0)));
        JsonNode operations = write().get("operations");
        // All three operations are still written, and the sprite operation is written even when it
        // holds nothing.
        assertEquals(3, operations.size());
        assertEquals("transform", operations.get(0).get("type").asText());
        assertEquals("orientation", operations.get(1).get("type").asText());
        assertEquals("sprite", operations.get(2).get("type").asText());
        JsonNode sprites = operations.get(2).get("options").get("sprites");
        // Either a missing or an empty sprites array passes.
        assertTrue(sprites == null || sprites.size() == 0);
    }
}
