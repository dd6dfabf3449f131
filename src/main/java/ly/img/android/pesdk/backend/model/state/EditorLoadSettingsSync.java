/*
 * Pushes the current show state into EditorLoadSettings instances with applyShowState whenever the
 * sync reports one removed, updated, draw-initialized, resumed or added. On add, the base handling
 * runs first. The state is then applied only if the source-image or is-ready event is already
 * marked in triggeredEvents. This lets instances that join after those events still receive the
 * state.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.sync.DrawInitCallback;
import ly.img.android.sync.ResumeCallback;
import ly.img.android.sync.SettingsRemovedCallback;
import ly.img.android.sync.SettingsSync;
import ly.img.android.sync.SettingsUpdateCallback;

/**
 * SettingsSync class that sync an old EditorShowState to every {@link EditorLoadSettings} instance
 */
@Deprecated
public class EditorLoadSettingsSync extends SettingsSync
    implements SettingsRemovedCallback<EditorLoadSettings>, SettingsUpdateCallback<EditorLoadSettings>,
    DrawInitCallback<EditorLoadSettings>, ResumeCallback<EditorLoadSettings> {

  @Override
  public void onSettingsRemoved(EditorLoadSettings removedSettings) {
    removedSettings.applyShowState(getShowState());
  }

  @Override
  public synchronized void onSettingsAdded(Object settings) {
    EditorLoadSettings addedSettings = (EditorLoadSettings) settings;
    super.onSettingsAdded(addedSettings);
    // Either flag is enough; if neither is set, nothing is applied on add.
    if (triggeredEvents[getEventIndex("EditorLoadSettings_SOURCE_IMAGE")]
        || triggeredEvents[getEventIndex("EditorShowState_IS_READY")]) {
      addedSettings.applyShowState(getShowState());
    }
  }

  @Override
  public void onSettingsUpdate(EditorLoadSettings currentSettings) {
    currentSettings.applyShowState(getShowState());
  }

  @Override
  public void onDrawInit(EditorLoadSettings drawInitSettings) {
    drawInitSettings.applyShowState(getShowState());
  }

  @Override
  public void onResume(EditorLoadSettings resumeSettings) {
    resumeSettings.applyShowState(getShowState());
  }
}
