/*
 * SettingsSync.settingsRemoved calls onSettingsRemoved after removing the instance, before any
 * RemovedListener call.
 */
package ly.img.android.sync;

/**
 * Implemented by a {@link SettingsSync} to be told of its typed settings; see {@link SettingsSync}.
 */
public interface SettingsRemovedCallback<T> {
    void onSettingsRemoved(T removedSettings);
}
