/*
 * Maps each export folder kind to an Environment directory type and resolves named subfolders
 * inside it.
 */
package ly.img.android.pesdk.backend.model.constant;

import android.os.Environment;

import java.io.File;

/**
 * The shared folders of the external storage that the editor can export into.
 */
public enum ExportDirectory {
    /**
     * The pictures folder of the camera (DCIM).
     */
    a(Environment.DIRECTORY_DCIM);

    private final String type;

    ExportDirectory(String type) {
        this.type = type;
    }

    /**
     * @return the folder of that name inside this shared folder; it may not exist yet.
     */
    public File getFolder(String folderName) {
        // Only builds the path: nothing is created on disk, so the caller makes the folder before
        // writing.
        return new File(Environment.getExternalStoragePublicDirectory(type), folderName);
    }
}
