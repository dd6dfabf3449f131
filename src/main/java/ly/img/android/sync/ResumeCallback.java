/*
 * SettingsSync.resume calls onResume for each registered instance, before any ResumeListener call.
 */
package ly.img.android.sync;

/**
 * Implemented by a {@link SettingsSync} to be told of its typed settings; see {@link SettingsSync}.
 */
public interface ResumeCallback<T> {
    void onResume(T settings);
}
