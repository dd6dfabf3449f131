/*
 * SettingsSync.settingsRemoved calls onRemoved with the dropped instance, after any typed
 * callback.
 */
package ly.img.android.sync;

/**
 * Implemented by a {@link SettingsSync} to be told of its settings; see {@link SettingsSync}.
 */
public interface RemovedListener {
    void onRemoved(Object settings);
}
