/*
 * Passes the show state and load settings into TransformSettings through initFromState; applyCrop
 * and applyAll make the same call. Removal and update run it directly. On add, it runs as a
 * ThreadUtils task only when the image-rect event is already marked in triggeredEvents.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.sync.RemovedListener;
import ly.img.android.sync.SettingsSync;
import ly.img.android.sync.UpdateListener;

/**
 * Sync class that sync an old EditorShowState to every {@link TransformSettings} instance
 */
@Deprecated
public class TransformSettingsSync extends SettingsSync implements RemovedListener, UpdateListener {
  public void applyCrop(TransformSettings addedSettings) {
    addedSettings.initFromState(getShowState(), getLoadSettings());
  }

  public void applyAll(TransformSettings addedSettings) {
    addedSettings.initFromState(getShowState(), getLoadSettings());
  }

  @Override
  public synchronized void onSettingsAdded(final Object settings) {
    final TransformSettings transformSettings = (TransformSettings) settings;
    super.onSettingsAdded(settings);

    if (triggeredEvents[getEventIndex("EditorShowState_IMAGE_RECT")]) {
      ThreadUtils.runTask(new ThreadUtils.Task() {
        @Override
        public void run() {
          // The show state and load settings are read when the task runs, not when it is queued.
          transformSettings.initFromState(getShowState(), getLoadSettings());
        }
      });
    }
  }

  @Override
  public void onRemoved(Object removedSettings) {
    applyAll((TransformSettings) removedSettings);
  }

  @Override
  public void onUpdate(Object currentSettings) {
    applyCrop((TransformSettings) currentSettings);
  }
}
