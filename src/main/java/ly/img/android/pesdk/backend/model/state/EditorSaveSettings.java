/*
 * Decides whether the editor renders an output and performs the export. needsExport turns the save
 * policy, and for the "if necessary" policies the state handler's change flag, into a yes or no.
 * export queues a worker task that reads the photo, draws it cropped, turned and flipped, draws
 * the exportable layers over it while reporting progress, writes a JPEG named by prefix and time,
 * and then calls the listener on the main thread. The folder, prefix and policy are parcelled in a
 * fixed order.
 */
package ly.img.android.pesdk.backend.model.state;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import ly.img.android.pesdk.backend.layer.base.ExportableLayer;
import ly.img.android.pesdk.backend.model.constant.ExportDirectory;
import ly.img.android.pesdk.backend.model.geometry.MutableRectF;
import ly.img.android.pesdk.backend.model.geometry.TransformMatrix;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Where and how the editor saves its result: the export folder, the file name prefix and the save
 * policy, which says whether an output is rendered and which files the result names.
 */
public class EditorSaveSettings extends Settings<EditorSaveSettings.Event> {
    public static final Parcelable.Creator<EditorSaveSettings> CREATOR = new Creator<EditorSaveSettings>() {
        @Override
        public EditorSaveSettings createFromParcel(Parcel source) {
            return new EditorSaveSettings(source);
        }

        @Override
        public EditorSaveSettings[] newArray(int size) {
            return new EditorSaveSettings[size];
        }
    };
    /**
     * JPEG quality on Bitmap.compress's 0 to 100 scale.
     */
    private static final int JPEG_QUALITY = 90;

    private ExportDirectory exportDir = ExportDirectory.a;
    private String exportFolder = "";
    private String exportPrefix = "";
    private SavePolicy savePolicy = SavePolicy.KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT;

    public EditorSaveSettings() {
        super(Event.class);
    }

    protected EditorSaveSettings(Parcel in) {
        super(in);
        // Enums are parcelled by name and rebuilt with valueOf, so renaming a constant makes
        // restoring an older parcel throw.
        exportDir = ExportDirectory.valueOf(in.readString());
        exportFolder = in.readString();
        exportPrefix = in.readString();
        savePolicy = SavePolicy.valueOf(in.readString());
    }

    /**
     * @param directory  the shared folder
     * @param folderName the folder inside it that the export is written into
     */
    public EditorSaveSettings setExportDir(ExportDirectory directory, String folderName) {
        exportDir = directory;
        exportFolder = folderName;
        return this;
    }

    /**
     * @param prefix the start of the export's file name, which goes on with the time of the export
     */
    public EditorSaveSettings setExportPrefix(String prefix) {
        exportPrefix = prefix;
        return this;
    }

    public EditorSaveSettings setSavePolicy(SavePolicy savePolicy) {
        this.savePolicy = savePolicy;
        return this;
    }

    public SavePolicy getSavePolicy() {
        return savePolicy;
    }

    /**
     * @return true if the policy renders an output: always, or "if necessary" when the photo was
     * changed.
     */
    public boolean needsExport() {
        // Only the two "if necessary" policies consult the state handler. The render-nothing
        // policy, and any other value, falls to the default and renders nothing.
        switch (savePolicy) {
            case RETURN_ALWAYS_ONLY_OUTPUT:
            case KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT:
                return true;
            case RETURN_SOURCE_OR_CREATE_OUTPUT_IF_NECESSARY:
            case KEEP_SOURCE_AND_CREATE_OUTPUT_IF_NECESSARY:
                return getStateHandler().hasChanges();
            default:
                return false;
        }
    }

    /**
     * Renders the photo with its edits on the worker thread, reporting the progress to
     * {@link ProgressState}, writes it as a JPEG into the export folder and tells the listener on
     * the main thread.
     */
    public void export(final OnExportListener listener) {
        final SettingsStateHandler stateHandler = getStateHandler();
        // The work runs on the shared worker as a task named PhotoExport, so export returns at
        // once and the listener is called later.
        ThreadUtils.getWorker().addTask(new ThreadUtils.WorkerTask("PhotoExport") {
            @Override
            public void run() {
                ProgressState progressState = stateHandler.getStateModel(ProgressState.class);
                final Uri sourceUri = stateHandler.getSettingsModel(EditorLoadSettings.class).getSourceUri();
                // Rendering, writing and progress run in order: the bitmap is written and recycled
                // before progress is set to 1.
                final Uri resultUri = Uri.fromFile(writeJpeg(render(stateHandler, progressState)));
                progressState.notifyExportProgress(1f);

                // The listener runs on the main thread, so it may touch views; the uris are final
                // so the inner task can capture them.
                postToMainThread(new ThreadUtils.Task() {
                    @Override
                    public void run() {
                        listener.onExportDone(stateHandler, sourceUri, resultUri);
                    }
                });
            }
        });
    }

    /**
     * Draws the photo in full size, cropped, turned and flipped as the transform settings say, and
     * on top the exportable layers, in their order.
     */
    private Bitmap render(SettingsStateHandler stateHandler, ProgressState progressState) {
        // The full size bitmap is decoded from the load settings' source uri.
        Bitmap photo = stateHandler.getSettingsModel(EditorLoadSettings.class).getImageSource().getBitmap();
        if (photo == null) {
            throw new IllegalStateException("The photo can't be read");
        }
        List<LayerListSettings.LayerSettings> layers =
                stateHandler.getSettingsModel(LayerListSettings.class).getLayerSettingsList();
        // The steps are the photo, each layer and the file.
        float steps = layers.size() + 2;

        Rect imageRect = new Rect(0, 0, photo.getWidth(), photo.getHeight());
        TransformSettings transform = stateHandler.getSettingsModel(TransformSettings.class);
        MutableRectF cropRect = transform.applyCropRect(MutableRectF.obtain(), imageRect);
        // The crop size is rounded to whole pixels and held at no less than 1, so a crop of
        // 1000.4×0.3 gives a 1000×1 result rather than a bitmap of zero height.
        Rect resultRect = new Rect(0, 0, Math.max(1, Math.round(cropRect.width())), Math.max(1, Math.round(cropRect.height())));

        // The crop is the upright result turned by the rotation about its centre inside the
        // photo, so the photo is turned back into the result and then mirrored.
        TransformMatrix matrix = TransformMatrix.obtain();
        // The crop centre moves to the origin, the image turns back by the total rotation and is
        // mirrored for a horizontal flip, then moves to the result's centre. With a crop centred
        // at (500, 400) and a 600×300 result, the photo point (500, 400) lands at (300, 150).
        matrix.setTranslate(-cropRect.centerX(), -cropRect.centerY());
        matrix.postRotate(-transform.getTotalRotation());
        if (transform.getHorizontalFlip()) {
            matrix.postScale(-1, 1);
        }
        matrix.postTranslate(resultRect.width() / 2f, resultRect.height() / 2f);
        // The crop rect came from the pool via obtain, so it goes back once the matrix no longer
        // needs it.
        cropRect.recycle();

        Bitmap result = Bitmap.createBitmap(resultRect.width(), resultRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(photo, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        // The photo is recycled right after it is drawn; only the result bitmap stays in memory
        // while the layers draw.
        photo.recycle();
        int done = 1;
        // Progress is the finished steps over layers plus two. With 3 layers that is 5 steps: 0.2
        // after the photo, then 0.4, 0.6 and 0.8 after the layers, and export sets 1 once the file
        // is written.
        progressState.notifyExportProgress(done / steps);

        for (LayerListSettings.LayerSettings layerSettings : layers) {
            // Disabled layers and layers that are not ExportableLayer draw nothing but still count
            // a step, so progress reaches the same value before the file step. The layers get the
            // full photo rect, the result rect and the same matrix the photo used.
            if (layerSettings.isLayerEnabled() && layerSettings.getLayer() instanceof ExportableLayer) {
                ((ExportableLayer) layerSettings.getLayer()).drawLayer(canvas, imageRect, resultRect, matrix);
            }
            progressState.notifyExportProgress(++done / steps);
        }
        matrix.recycle();
        return result;
    }

    /**
     * @return the file, named by the prefix and the time, in the export folder
     */
    private File writeJpeg(Bitmap result) {
        // mkdirs returns false when the folder already exists, so its result does not say whether
        // writing can go on.
        File folder = exportDir.getFolder(exportFolder);
        //noinspection ResultOfMethodCallIgnored
        folder.mkdirs();
        // The millisecond time keeps names apart between exports; with prefix "IMG_" the name is
        // IMG_ followed by the time and ".jpg".
        File file = new File(folder, exportPrefix + System.currentTimeMillis() + ".jpg");
        // The try-with-resources closes the stream on every path, and an IOException comes out as
        // an IllegalStateException naming the file.
        try (OutputStream stream = new FileOutputStream(file)) {
            result.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
        } catch (IOException e) {
            throw new IllegalStateException("Can't write the export to " + file, e);
        }
        // The result bitmap is recycled once it is compressed; only the file stays.
        result.recycle();
        return file;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(exportDir.name());
        dest.writeString(exportFolder);
        dest.writeString(exportPrefix);
        dest.writeString(savePolicy.name());
    }

    /**
     * What the editor does on save, and which files its result names.
     */
    public enum SavePolicy {
        /**
         * Always renders an output; the result names it and the source file is deleted.
         */
        RETURN_ALWAYS_ONLY_OUTPUT,
        /**
         * Renders an output only if the photo was changed; else the source is the result.
         */
        RETURN_SOURCE_OR_CREATE_OUTPUT_IF_NECESSARY,
        /**
         * Keeps the source, and renders an output only if the photo was changed.
         */
        KEEP_SOURCE_AND_CREATE_OUTPUT_IF_NECESSARY,
        /**
         * Keeps the source and always renders an output.
         */
        KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT,
        /**
         * Renders nothing; the result names the source, and the settings list holds the edits.
         */
        RENDER_NOTHING_RETURN_SOURCE_AND_SETTINGS_LIST
    }

    public enum Event {
        CONFIG_DIRTY
    }

    public interface OnExportListener {
        /**
         * @param stateHandler the state of the editor that exported
         * @param sourceUri    the photo that was opened
         * @param resultUri    the written export
         */
        void onExportDone(SettingsStateHandler stateHandler, Uri sourceUri, Uri resultUri);
    }
}
