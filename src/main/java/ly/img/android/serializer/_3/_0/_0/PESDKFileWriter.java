package ly.img.android.serializer._3._0._0;

import android.graphics.Matrix;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ly.img.android.Feature;
import ly.img.android.ImgLySdk;
import ly.img.android.pesdk.backend.brush.c.BrushPath;
import ly.img.android.pesdk.backend.brush.c.Painting;
import ly.img.android.pesdk.backend.model.b.OverlayAsset;
import ly.img.android.pesdk.backend.model.b.TextConfig;
import ly.img.android.pesdk.backend.model.config.StickerConfig;
import ly.img.android.pesdk.backend.model.geometry.CropBox;
import ly.img.android.pesdk.backend.model.geometry.MutableRectF;
import ly.img.android.pesdk.backend.model.geometry.TransformMatrix;
import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.backend.model.state.FocusSettings;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.text_design.c.TextDesign;
import ly.img.android.pesdk.d.PointArray;

/**
 * Parses the settingsList and writes the settings as JSON in the {@link PESDKFile} format.
 * Every subpart of the settingsList will be written down as a single JSON attribute.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class PESDKFileWriter {
    private SettingsList settingsList;
    private EditorLoadSettings loadSettings;
    private MutableRectF imageRect;
    private TransformMatrix imageToCropCordMatrix = TransformMatrix.create();

    /**
     * Writes the PESDK JSON format as bytes
     *
     * @return the JSON bytes
     * @see ObjectMapper#writeValueAsBytes(Object)
     */
    public byte[] writeJsonAsBytes() throws IOException {
        // Each write call rebuilds the whole file with a fresh ObjectMapper. Two calls therefore
        // differ at least in createdAt.
        return new ObjectMapper().writeValueAsBytes(createFile());
    }

    /**
     * Writes the PESDK JSON format to the specified file
     *
     * @param file the file to save the json in
     * @see ObjectMapper#writeValue(File, Object)
     */
    public void writeJson(File file) throws IOException {
        new ObjectMapper().writeValue(file, createFile());
    }

    /**
     * Writes the PESDK JSON format to the specified writer
     *
     * @param writer a writer that takes the json string
     * @see ObjectMapper#writeValue(Writer, Object)
     */
    public void writeJson(Writer writer) throws IOException {
        new ObjectMapper().writeValue(writer, createFile());
    }

    /**
     * Writes the PESDK JSON format to the specified stream as bytes
     *
     * @param stream a stream to write the bytes into
     * @see ObjectMapper#writeValue(OutputStream, Object)
     */
    public void writeJson(OutputStream stream) throws IOException {
        new ObjectMapper().writeValue(stream, createFile());
    }

    /**
     * Writes the PESDK JSON format to a String
     *
     * @return the json string
     * @see ObjectMapper#writeValueAsString(Object)
     */
    public String writeJsonAsString() throws IOException {
        return new ObjectMapper().writeValueAsString(createFile());
    }

    /**
     * Create a writer for the given settings list
     *
     * @param settingsList the settings list to write
     */
    public PESDKFileWriter(SettingsList settingsList) {
        this.settingsList = settingsList;
    }

    /**
     * Load and generate every single part of the {@link PESDKFile}
     *
     * @return the generated object
     */
    private PESDKFile createFile() {
        // Must run first. It rebuilds loadSettings, imageRect, the crop values and
        // imageToCropCordMatrix, which every write method below reads.
        loadImageInfo();

        // The operation order is fixed: transform, orientation, filter, adjustments, focus, then
        // layers. Operations that come back null are dropped, not written as null.
        PESDKFile file = new PESDKFile()
                .setVersion("3.0.0")
                .setImage(new PESDKFileImage()
                        .setWidth((int) imageRect.width())
                        .setHeight((int) imageRect.height())
                        .setType(loadSettings.getImageSource().getMimeType())
                )
                .setMeta(new PESDKFileMeta()
                        .setCreatedAt(new Date())
                        .setPlatform(PESDKFileMeta.Platform.ANDROID)
                        .setVersion("6.5.0")
                )
                .setOperations(new PESDKFileOperationsList()
                        .addNullSafe(writeTransformation())
                        .addNullSafe(writeOrientation())
                        .addNullSafe(writeFilter())
                        .addNullSafe(writeAdjustments())
                        .addNullSafe(writeFocus())
                        .addNullSafe(writeLayer())
                );
        // Runs only after every operation has been built, since writeTransformation still reads
        // imageRect.
        imageRect.recycle();
        return file;
    }

    private float cropRotationValue = 0.0f;
    private double cropScaleValue = 1.0f;
    private boolean cropIsHorizontalFlipped = false;
    private double imageAspect;
    // Indexes into a two-value point array.
    private final static int X = 0;
    private final static int Y = 1;


    /**
     * Prepare all the image information with this call
     */
    private void loadImageInfo() {
        loadSettings = settingsList.getSettingsModel(EditorLoadSettings.class);
        loadSettings.getImageSize();
        imageRect = MutableRectF.obtain(0, 0, loadSettings.getImageWidth(), loadSettings.getImageHeight());
        imageAspect = imageRect.getAspect();

        TransformSettings transformSettings = settingsList.getSettingsModel(TransformSettings.class);
        CropBox cropBox = transformSettings.computeCropBox(imageRect.toRect());

        double cropWidth = cropBox.getWidth() * imageRect.width();
        double cropHeight = cropBox.getHeight() * imageRect.height();

        cropIsHorizontalFlipped = transformSettings.getHorizontalFlip();
        cropRotationValue = transformSettings.getTotalRotation();
        // A horizontal flip mirrors angles, so the crop rotation is negated here and toCropRadians
        // negates layer angles the same way.
        cropRotationValue = cropIsHorizontalFlipped ? -cropRotationValue : cropRotationValue;

        // Scale from crop space back to image size: the image side divided by the crop's shorter
        // side. A rotation that is a multiple of 180 keeps the axes, and 90 or 270 swaps width and
        // height. Example: image 1000x800, cropBox.getWidth() and getHeight() both 0.5, so crop 500x400.
        // cropWidth is not the smaller side, so at rotation 0 the scale is 800/400 = 2.0.
        cropScaleValue = cropWidth < cropHeight ?
                (transformSettings.getTotalRotation() % 180 == 0 ? imageRect.width() : imageRect.height()) /
                        cropWidth :
                (transformSettings.getTotalRotation() % 180 == 0 ? imageRect.height() : imageRect.width()) /
                        cropHeight;

        // Target corners for setPolyToPoly, in the same order as cropBoxBounds. The flipped set
        // swaps left and right, so the resulting matrix also mirrors points horizontally.
        float[] imageShape = cropIsHorizontalFlipped ? new float[]{
                1, 0,
                0, 0,
                0, 1,
                1, 1,
        } : new float[]{
                0, 0,
                1, 0,
                1, 1,
                0, 1
        };
        // Crop corners in the same order as imageShape. x values are scaled by imageAspect before
        // the rotation and divided back afterwards, so the rotation runs with both axes in one
        // unit.
        float[] cropBoxBounds = new float[]{
                (float) (cropBox.getLeft() * imageAspect), (float) cropBox.getTop(),
                (float) (cropBox.getRight() * imageAspect), (float) cropBox.getTop(),
                (float) (cropBox.getRight() * imageAspect), (float) cropBox.getBottom(),
                (float) (cropBox.getLeft() * imageAspect), (float) cropBox.getBottom()
        };

        imageToCropCordMatrix.reset();

        // Rotate the crop corners by the negative crop rotation around the crop center. This gives
        // where the rotated crop lies in the image.
        imageToCropCordMatrix.setRotate(
                -transformSettings.getTotalRotation(),
                (float) (cropBox.getCenterX() * imageAspect),
                (float) (cropBox.getCenterY())
        );
        imageToCropCordMatrix.mapPoints(cropBoxBounds);

        cropBoxBounds[0] /= imageAspect;
        cropBoxBounds[2] /= imageAspect;
        cropBoxBounds[4] /= imageAspect;
        cropBoxBounds[6] /= imageAspect;

        // From here on the matrix maps a normalized image point into the crop's 0..1 space. Every
        // sprite center, brush point and focus point goes through it, so this method must run
        // before any of them is written.
        imageToCropCordMatrix.reset();
        imageToCropCordMatrix.setPolyToPoly(cropBoxBounds, 0, imageShape, 0, 4);

    }

    // The input is treated as degrees, since the result goes through Math.toRadians. It is negated
    // under a horizontal flip and added to the crop rotation. Example: no flip, layer 30, crop -45
    // gives (30 - 45 + 360) % 360 = 345 degrees. The result lies in [0, 360) only while the sum
    // before adding 360 is above -360, because Java's % keeps the sign.
    private double toCropRadians(float degrees) {
        return Math.toRadians(((cropIsHorizontalFlipped ? -degrees : degrees)
                + cropRotationValue + 360) % 360);
    }

    /**
     * Writes the image transformation into a {@link PESDKFileTransformOptions}
     */
    private PESDKFileOperation writeTransformation() {
        TransformSettings transformSettings = settingsList.getSettingsModel(TransformSettings.class);
        CropBox cropBox = transformSettings.computeCropBox(imageRect.toRect());
        double aspectRatio = imageRect.getAspect();

        // At 90 or 270 degrees the crop box is rebuilt around its own center with the half extents
        // exchanged. Each half extent is corrected by the aspect ratio. Example: left 0.2, right 0.6,
        // top 0.1, bottom 0.5, aspect 2 gives offsetX 0.4, offsetY 0.1 and center (0.4, 0.3). The new
        // values are 0.3, -0.1, 0.5, 0.7.
        if (transformSettings.getRotation() % 180 != 0) {
            double offsetX = (cropBox.getRight() - cropBox.getLeft()) / 2.0 * aspectRatio;
            double offsetY = (cropBox.getBottom() - cropBox.getTop()) / 2.0 / aspectRatio;
            double centerX = (cropBox.getRight() + cropBox.getLeft()) / 2.0;
            double centerY = (cropBox.getBottom() + cropBox.getTop()) / 2.0;

            cropBox = new CropBox(
                centerX - offsetY,
                centerY - offsetX,
                centerX + offsetY,
                centerY + offsetX,
                aspectRatio
            );
        }
        // Holds degrees until the Math.toRadians call below. A single 360 is added, so only values
        // from -360 up come out non-negative.
        double rotationDegrees = transformSettings.getFineRotation();
        if (rotationDegrees < 0) {
            rotationDegrees += 360.0;
        }
        return new PESDKFileTransformOperation().setOptions(
                new PESDKFileTransformOptions()
                        .setStart(new PESDKFileVector()
                                .setX(cropBox.getLeft())
                                .setY(cropBox.getTop()))
                        .setEnd(new PESDKFileVector()
                                .setX(cropBox.getRight())
                                .setY(cropBox.getBottom()))
                        .setRotation(Math.toRadians(rotationDegrees))).createOperation();
    }

    /**
     * Writes the image orientation into a {@link PESDKFileOrientationOptions}
     */
    private PESDKFileOperation writeOrientation() {
        TransformSettings transformSettings = settingsList.getSettingsModel(TransformSettings.class);

        // Always written, even with zero rotation and no flip.
        return new PESDKFileOrientationOperation()
                .setOptions(new PESDKFileOrientationOptions()
                        .setRotation(transformSettings.getRotation())
                        .setFlipHorizontally(transformSettings.getHorizontalFlip())
                ).createOperation();
    }


    /**
     * Writes the image filter into a {@link PESDKFileFilterOperation}.
     *
     * @return the {@link PESDKFileFilterOperation}
     */
    private PESDKFileOperation writeFilter() {
        // A NoClassDefFoundError raised while building this operation only drops the operation,
        // since null is returned and addNullSafe skips it. The export itself goes on. Every write
        // method below uses the same pattern.
        try {
            FilterSettings filterSettings = settingsList.getSettingsModel(FilterSettings.class);
            // Written only when ImgLySdk.hasFeature(Feature.FILTER) holds, a filter is set, and it is not
            // "imgly_filter_none".
            if (ImgLySdk.hasFeature(Feature.FILTER) && filterSettings.getFilter() != null
                    && !"imgly_filter_none".equals(filterSettings.getFilter().getId())) {
                return new PESDKFileFilterOperation()
                        .setOptions(new PESDKFileFilterOptions()
                                .setIdentifier(filterSettings.getFilter().getId())
                                .setIntensity(filterSettings.getIntensity()))
                        .createOperation();
            }
        } catch (NoClassDefFoundError err) {
            err.printStackTrace();
        }

        return null;
    }


    /**
     * Writes the adjustments into a {@link PESDKFileAdjustmentsOptions}.
     *
     * @return the {@link PESDKFileAdjustmentsOperation}
     */
    private PESDKFileOperation writeAdjustments() {
        try {
            ColorAdjustmentSettings colorAdjustmentSettings = settingsList.getSettingsModel(ColorAdjustmentSettings.class);
            float gamma = colorAdjustmentSettings.getGamma();
            // Shift gamma so 1 becomes 0, and double values below 1. Example: 0.75 becomes -0.25,
            // then -0.5. 1.5 becomes 0.5 and stays.
            gamma -= 1.0f;
            gamma = (gamma > 0.0f) ? gamma : gamma / 0.5f;
            float saturation = colorAdjustmentSettings.getSaturation();
            float brightness = colorAdjustmentSettings.getBrightness();
            float contrast = colorAdjustmentSettings.getContrast();
            // Only positive contrast is halved: 0.6 becomes 0.3 and -0.4 stays -0.4. Sticker
            // contrast below follows the same rule.
            contrast = contrast > 0 ? contrast / 2 : contrast;
            float whites = colorAdjustmentSettings.getWhites();
            float blacks = colorAdjustmentSettings.getBlacks(); // Mind! different value
            float highlights = colorAdjustmentSettings.getHighlights();
            float shadows = colorAdjustmentSettings.getShadows();
            // Shadows are halved in both directions: -0.8 becomes -0.4.
            shadows /= 2;
            float exposure = colorAdjustmentSettings.getExposure();
            float clarity = colorAdjustmentSettings.getClarity();
            float temperature = colorAdjustmentSettings.getTemperature();

            // All values are read before the feature check. When ImgLySdk.hasFeature(Feature.ADJUSTMENTS) is false, no
            // operation is written.
            return ImgLySdk.hasFeature(Feature.ADJUSTMENTS) ?
                    new PESDKFileAdjustmentsOperation().setOptions(
                            new PESDKFileAdjustmentsOptions()
                                    .setGamma(gamma)
                                    .setWhites(blacks) // Mind! this is a different value
                                    .setBlacks(whites) // Mind! this is a different value
                                    .setClarity(clarity)
                                    .setShadows(shadows)
                                    .setContrast(contrast)
                                    .setExposure(exposure)
                                    .setHighlights(highlights)
                                    .setSaturation(saturation)
                                    .setBrightness(brightness)
                                    .setTemperature(temperature)
                    ).createOperation() : null;

        } catch (NoClassDefFoundError err) {
            err.printStackTrace();
        }

        return null;
    }


    /**
     * Helper to write the layers in their order
     *
     * @return the {@link PESDKFileSpriteOperation}
     */
    private PESDKFileOperation writeLayer() {
        try {
            PESDKFileSpriteOptions spriteOptions = new PESDKFileSpriteOptions();

            LayerListSettings layerListSettings = settingsList.getSettingsModel(LayerListSettings.class);

            // The layer list order becomes the sprite order. A StaticLayerReferance is resolved to
            // its real settings before the type checks. Types with no writer are skipped.
            for (LayerListSettings.LayerSettings layerSettings : layerListSettings.getLayerSettingsList()) {
                if (layerSettings instanceof LayerListSettings.StaticLayerReferance) {
                    layerSettings = ((LayerListSettings.StaticLayerReferance) layerSettings).getLayerSettings(settingsList);
                }

                PESDKFileSprite sprite;
                if (layerSettings instanceof TextLayerSettings) {
                    sprite = writeTextSprite((TextLayerSettings) layerSettings);
                } else if (layerSettings instanceof TextDesignLayerSettings) {
                    sprite = writeTextDesignSprite((TextDesignLayerSettings) layerSettings);
                } else if (layerSettings instanceof ImageStickerLayerSettings) {
                    sprite = writeStickerSprite((ImageStickerLayerSettings) layerSettings);
                } else if (layerSettings instanceof FrameSettings) {
                    sprite = writeFrameSprite((FrameSettings) layerSettings);
                } else if (layerSettings instanceof OverlaySettings) {
                    sprite = writeOverlaySprite((OverlaySettings) layerSettings);
                } else if (layerSettings instanceof BrushSettings) {
                    sprite = writeBrushSprite((BrushSettings) layerSettings);
                } else {
                    continue;
                }

                spriteOptions.addSprite(sprite);
            }
            return new PESDKFileSpriteOperation().setOptions(spriteOptions)
                    .createOperation();
        } catch (NoClassDefFoundError err) {
            err.printStackTrace();
        }

        return null;
    }


    /**
     * Helper to write down the {@link BrushSettings} as {@link PESDKFileBrushSprite}
     *
     * @param brushSettings the brush settings to write in
     * @return the {@link PESDKFileBrushSprite}
     */
    private PESDKFileSprite writeBrushSprite(BrushSettings brushSettings) {
        try {
            Painting paths = brushSettings.getPaths();
            if (paths == null) {
                return null;
            }
            Painting.PathList pathList = paths.getPathList();
            // lock() is paired with unlock() on every return path after it, the empty case included. Keep
            // that pairing when adding exits.
            pathList.lock();
            if (pathList.size() == 0) {
                pathList.unlock();
                return null;
            }
            List<PESDKFilePath> brushPathList = new ArrayList<>();

            for (int pathIndex = 0; pathIndex < pathList.size(); pathIndex++) {
                BrushPath brushPath = pathList.get(pathIndex);
                // Brush points are an interleaved x, y array, mapped into crop space before they
                // are written.
                float[] points = new PointArray(brushPath.points.getPoints())
                        .mapPoints(imageToCropCordMatrix).getPoints();
                List<PESDKFileVector> pointList = new ArrayList<>(points.length);
                // Reads points two at a time. An odd trailing value would be left out by the
                // integer division.
                for (int i = 0, j = 0; i < points.length / 2; i++) {
                    pointList.add((new PESDKFileVector()).setX(points[j++]).setY(points[j++]));
                }

                // The stored size is doubled and scaled into crop space. Example: 5 with
                // cropScaleValue 2 gives 20.
                brushPathList.add(new PESDKFilePath().setPoints(pointList)
                        .setBrush(new PESDKFileBrushFace()
                                .setColor(new PESDKFileSuperColor()
                                        .setRgba(new PESDKFileColor()
                                                .setColor(brushPath.brush.color)
                                        )
                                )
                                .setHardness(brushPath.brush.hardness)
                                .setSize(brushPath.brush.size * 2.0 * cropScaleValue)
                        )
                );
            }
            pathList.unlock();

            return new PESDKFileBrushSprite().setOptions(new PESDKFileBrushOptions().setPaths(brushPathList))
                    .createSprite();
        } catch (NoClassDefFoundError err) {
            err.printStackTrace();
        }

        return null;
    }


    /**
     * Helper to write down the {@link OverlaySettings} as  {@link PESDKFileOverlaySprite}
     *
     * @param overlaySettings the overlay settings to write in
     * @return the {@link PESDKFileOverlaySprite}
     */
    private PESDKFileSprite writeOverlaySprite(OverlaySettings overlaySettings) {
        try {
            // Written only when the overlay feature is on and the overlay is not OverlayAsset.NONE.
            if (ImgLySdk.hasFeature(Feature.OVERLAY) && !overlaySettings.getOverlayAsset().equals(OverlayAsset.NONE)) {
                return new PESDKFileOverlaySprite().setOptions(
                        new PESDKFileOverlaySpriteOptions()
                                .setIdentifier(overlaySettings.getOverlayAsset().getId())
                                .setBlendMode(PESDKFileOverlaySpriteOptions.BlendMode.fromValue(overlaySettings.getBlendMode().getValue()))
                                .setIntensity(overlaySettings.getIntensity())
                )
                        .createSprite();
            }
        } catch (NoClassDefFoundError err) {
            err.printStackTrace();
        }

        return null;
    }

    /**
     * Helper to write down the {@link FrameSettings} as {@link PESDKFileFrameSprite}
     *
     * @param frameSettings the FrameSettings that should been loaded
     * @return the {@link PESDKFileFrameSprite}
     */
    private PESDKFileSprite writeFrameSprite(FrameSettings frameSettings) {
        try {
            FrameSettings frameSettingsModel = settingsList.getSettingsModel(FrameSettings.class);
            // Written only when the frame feature is on and getFrame().isEmpty() is false.
            if (ImgLySdk.hasFeature(Feature.FRAME) && !frameSettingsModel.getFrame().isEmpty()) {

                return new PESDKFileFrameSprite().setOptions(
                        new PESDKFileFrameSpriteOptions()
                                .setIdentifier(frameSettingsModel.getFrame().getId())
                                .setSize(frameSettingsModel.getScale())
                                .setAlpha(frameSettingsModel.getFilterStrength())
                ).createSprite();
            }
        } catch (NoClassDefFoundError err) {
            err.printStackTrace();
        }

        return null;
    }

    /**
     * Helper to write down the {@link ImageStickerLayerSettings} as {@link PESDKFileStickerSprite}
     *
     * @param stickerLayerSettings the sticker settings to write in
     * @return the {@link PESDKFileStickerSprite}
     */
    private PESDKFileSprite writeStickerSprite(ImageStickerLayerSettings stickerLayerSettings) {
        try {
            StickerConfig sticker = stickerLayerSettings.getStickerConfig();
            float[] center = new float[]{
                    (float) stickerLayerSettings.getX(),
                    (float) stickerLayerSettings.getY()
            };
            // The stored center is in normalized image coordinates. Mapping it gives the position
            // inside the crop.
            imageToCropCordMatrix.mapPoints(center);

            // An INK_STICKER takes its tint from getInkColor(), any other sticker from getTintColor(). A flag that is
            // set on both the layer and the crop cancels out through the XOR. Adjustments are left
            // out when getContrast(), getBrightness() and getSaturation() are all 0.
            return ImgLySdk.hasFeature(Feature.STICKER) ?
                    new PESDKFileStickerSprite()
                            .setOptions(new PESDKFileStickerSpriteOptions()
                                    .setTintColor(new PESDKFileSuperColor()
                                            .setRgba(new PESDKFileColor()
                                                    .setColor(sticker.getType() == StickerConfig.Type.INK_STICKER ? stickerLayerSettings.getInkColor() : stickerLayerSettings.getTintColor()))
                                    )
                                    .setDimensions(new PESDKFileDimensions()
                                            .setWidth(stickerLayerSettings.getWidth() * cropScaleValue)
                                            .setHeight(stickerLayerSettings.getHeight() * cropScaleValue)
                                    )
                                    .setIdentifier(sticker.getId())
                                    .setRotation(toCropRadians(stickerLayerSettings.getRotation()))
                                    .setPosition(new PESDKFileVector().setX(center[X]).setY(center[Y]))
                                    .setFlipHorizontally(stickerLayerSettings.isHorizontalFlipped() ^ cropIsHorizontalFlipped)
                                    .setFlipVertically(false)
                                    .setAlpha(stickerLayerSettings.getAlpha())
                                    .setAdjustments(stickerLayerSettings.getContrast() == 0 && stickerLayerSettings.getBrightness() == 0 && stickerLayerSettings.getSaturation() == 0 ? null :
                                            new PESDKFileAdjustments()
                                                    .setBrightness(stickerLayerSettings.getBrightness())
                                                    .setContrast(stickerLayerSettings.getContrast() > 0 ? stickerLayerSettings.getContrast() / 2f : stickerLayerSettings.getContrast())
                                                    .setSaturation(stickerLayerSettings.getSaturation())
                                    )
                            )
                            .createSprite() : null;
        } catch (NoClassDefFoundError err) {
            err.printStackTrace();
        }

        return null;
    }


    /**
     * Helper to write down the {@link TextDesignLayerSettings} as {@link PESDKFileTextDesignSprite}
     *
     * @param textDesignLayerSettings the TextDesignLayerSettings to write in
     */
    private PESDKFileSprite writeTextDesignSprite(TextDesignLayerSettings textDesignLayerSettings) {
        try {
            TextDesign textDesign = textDesignLayerSettings.getTextDesign();
            float[] center = new float[]{
                    (float) textDesignLayerSettings.getX(),
                    (float) textDesignLayerSettings.getY()
            };
            // Same placement as stickers: the center is mapped into crop space, the width is
            // scaled by cropScaleValue, and the flip is XORed with the crop flip.
            imageToCropCordMatrix.mapPoints(center);

            return ImgLySdk.hasFeature(Feature.TEXT_DESIGN) ?
                    new PESDKFileTextDesignSprite()
                            .setOptions(
                                    new PESDKFileTextDesignSpriteOptions()
                                            .setText(textDesignLayerSettings.getText())
                                            .setSeed(textDesignLayerSettings.getSeed())
                                            .setColor(new PESDKFileSuperColor()
                                                    .setRgba(new PESDKFileColor()
                                                            .setColor(textDesignLayerSettings.getColor()))
                                            )
                                            .setPadding(textDesignLayerSettings.getPadding())
                                            .setPosition(new PESDKFileVector()
                                                    .setX(center[X])
                                                    .setY(center[Y])
                                            )
                                            .setRotation(toCropRadians(textDesignLayerSettings.getRotation()))
                                            .setInverted(textDesignLayerSettings.isInverted())
                                            .setWidth(textDesignLayerSettings.getWidth() * cropScaleValue)
                                            .setIdentifier(textDesign.getId())
                                            .setFlipHorizontally(textDesignLayerSettings.isHorizontalFlipped() ^ cropIsHorizontalFlipped)
                            )
                            .createSprite() : null;
        } catch (NoClassDefFoundError err) {
            err.printStackTrace();
        }

        return null;
    }

    /**
     * Helper to write down the {@link TextLayerSettings} as {@link PESDKFileTextSprite}
     *
     * @param textLayerSettings the TextLayerSettings to write in
     * @return the {@link PESDKFileTextSprite}
     */
    private PESDKFileSprite writeTextSprite(TextLayerSettings textLayerSettings) {
        try {
            TextConfig textModel = textLayerSettings.getConfig();
            float[] center = new float[]{
                    (float) textLayerSettings.getX(),
                    (float) textLayerSettings.getY()
            };
            // Font size and max width are scaled into crop space like the other layer sizes.
            imageToCropCordMatrix.mapPoints(center);

            return ImgLySdk.hasFeature(Feature.TEXT) ?
                    new PESDKFileTextSprite()
                            .setOptions(new PESDKFileTextSpriteOptions()
                                    .setAlignment(PESDKFileTextSpriteOptions.Alignment.fromValue(textModel.getAlignment()))
                                    .setBackgroundColor(new PESDKFileSuperColor().setRgba(new PESDKFileColor().setColor(textModel.getBackgroundColor())))
                                    .setColor(new PESDKFileSuperColor().setRgba(new PESDKFileColor().setColor(textModel.getColor())))
                                    .setText(textModel.getText())
                                    .setFontIdentifier(textModel.getFont().getId())
                                    .setRotation(toCropRadians(textLayerSettings.getRotation()))
                                    .setFontSize(textLayerSettings.getFontSize() * cropScaleValue)
                                    .setMaxWidth(textLayerSettings.getMaxWidth() * cropScaleValue)
                                    .setPosition(new PESDKFileVector().setX(center[X]).setY(center[Y]))
                                    .setFlipHorizontally(textLayerSettings.isHorizontalFlipped() ^ cropIsHorizontalFlipped)
                            )
                            .createSprite() : null;
        } catch (NoClassDefFoundError err) {
            err.printStackTrace();
        }

        return null;
    }

    /**
     * Helper to write down the {@link FocusSettings} as Mirrored or Radial {@link PESDKFileFocusOptions}.
     *
     * @return the {@link PESDKFileFocusOperation}
     */
    private PESDKFileOperation writeFocus() {
        try {
            FocusSettings focusSettings = settingsList.getSettingsModel(FocusSettings.class);
            if (!ImgLySdk.hasFeature(Feature.FOCUS)) {
                return null;
            }
            // Only MIRRORED and RADIAL produce an operation. Every other mode writes nothing.
            switch (focusSettings.getFocusType()) {
                case MIRRORED:
                    return new PESDKFileFocusOperation()
                            .setOptions(writeMirroredFocus(focusSettings))
                            .createOperation();

                case RADIAL:
                    return new PESDKFileFocusOperation()
                            .setOptions(writeRadialFocus(focusSettings))
                            .createOperation();
                default:
                    return null;
            }
        } catch (NoClassDefFoundError err) {
            err.printStackTrace();
        }

        return null;
    }

    /**
     * Helper to write down the {@link FocusSettings} as {@link PESDKFileMirroredFocusOptions}.
     * Convert internal points into output ones.
     *
     * @param focusSettings the focus settings to write
     * @return the {@link PESDKFileMirroredFocusOptions}
     */
    private PESDKFileFocusOptions writeMirroredFocus(FocusSettings focusSettings) {
        try {
            float[] start = new float[]{
                    (float) (focusSettings.getFocusX() * imageAspect),
                    focusSettings.getFocusY()
            };
            float lineExtend = focusSettings.getFocusInnerRadius();
            float[] arr = new float[]{
                    start[X] - lineExtend, start[Y],
                    start[X] + lineExtend, start[Y]
            };
            Matrix imageRotation = new Matrix();
            // Build a horizontal line of half length lineExtend through the focus center, with x
            // scaled by imageAspect. Rotate it by getFocusAngle() around the center, undo the x scaling, then
            // map both ends into crop space.
            imageRotation.setRotate(focusSettings.getFocusAngle(), start[X], start[Y]);
            imageRotation.mapPoints(arr);
            arr[0] /= imageAspect;
            arr[2] /= imageAspect;
            imageToCropCordMatrix.mapPoints(arr);

            return new PESDKFileMirroredFocus()
                    .setOptions(new PESDKFileMirroredFocusOptions()
                            .setStart(new PESDKFileVector()
                                    .setX(arr[0])
                                    .setY(arr[1]))
                            .setEnd(new PESDKFileVector()
                                    .setX(arr[2])
                                    .setY(arr[3]))
                            .setSize(lineExtend * cropScaleValue)
                            .setBlurRadius(focusSettings.getIntensity() / 20.f)
                            .setGradientSize((focusSettings.getFocusOuterRadius() - lineExtend) * cropScaleValue)

                    ).createFocusOptions();
        } catch (NoClassDefFoundError err) {
            err.printStackTrace();
        }

        return null;
    }

    /**
     * Helper to write down the {@link FocusSettings} as {@link PESDKFileRadialFocusOptions}.
     * Convert internal points into output ones.
     *
     * @param focusSettings the focus settings to write
     * @return the {@link PESDKFileRadialFocusOptions}
     */
    private PESDKFileFocusOptions writeRadialFocus(FocusSettings focusSettings) {
        try {
            float[] start = new float[]{
                    (float) (focusSettings.getFocusX() * imageAspect),
                    focusSettings.getFocusY()
            };
            float lineExtend = focusSettings.getFocusInnerRadius();
            float[] arr = new float[]{
                    start[X], start[Y],
                    start[X] + lineExtend, start[Y]
            };
            Matrix imageRotation = new Matrix();
            // Same steps as the mirrored focus, but the first point stays at the center and the
            // second lies lineExtend away from it along the rotated direction.
            imageRotation.setRotate(focusSettings.getFocusAngle(), start[X], start[Y]);
            imageRotation.mapPoints(arr);
            arr[0] /= imageAspect;
            arr[2] /= imageAspect;
            imageToCropCordMatrix.mapPoints(arr);

            return new PESDKFileRadialFocus()
                    .setOptions(new PESDKFileRadialFocusOptions()
                            .setStart(new PESDKFileVector()
                                    .setX(arr[0])
                                    .setY(arr[1])
                            )
                            .setEnd(new PESDKFileVector()
                                    .setX(arr[2])
                                    .setY(arr[3])
                            )
                            .setBlurRadius(focusSettings.getIntensity() / 20.f)
                            .setGradientRadius((focusSettings.getFocusOuterRadius() - focusSettings.getFocusInnerRadius()) * cropScaleValue)
                    ).createFocusOptions();
        } catch (NoClassDefFoundError err) {
            err.printStackTrace();
        }

        return null;
    }

    /**
     * A helper class to add the null safety to the operations list
     */
    private static final class PESDKFileOperationsList extends ArrayList<PESDKFileOperation> {
        /**
         * Null means the operation was skipped or disabled. Returning this keeps the chained calls
         * in createFile.
         */
        public PESDKFileOperationsList addNullSafe(PESDKFileOperation operation) {
            if (operation != null) {
                super.add(operation);
            }
            return this;
        }
    }
}
