/*
 * Copies the show state's transformation and image rect into LayerListSettings instances. Update
 * pushes both, resume pushes only the transformation, and removal pushes only the image rect. On
 * add, each part whose EditorShowState event is already marked in triggeredEvents is handed to
 * ThreadUtils.runTask as its own task.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.sync.RemovedListener;
import ly.img.android.sync.ResumeListener;
import ly.img.android.sync.SettingsSync;
import ly.img.android.sync.UpdateListener;

/**
 * SettingsSync class that sync an old EditorShowState to every {@link LayerListSettings} instance
 */
@Deprecated
public class LayerListSettingsSync extends SettingsSync implements RemovedListener, UpdateListener, ResumeListener {

  public void applyTransformation(LayerListSettings addedSettings) {
    addedSettings.updateTransformation(getShowState());
  }

  public void applyImageRect(LayerListSettings addedSettings) {
    addedSettings.updateImageRect(getShowState());
  }

  public void applyAll(LayerListSettings addedSettings) {
    addedSettings.updateTransformation(getShowState());
    addedSettings.updateImageRect(getShowState());
  }

  @Override
  public synchronized void onSettingsAdded(final Object settings) {
    final LayerListSettings layerSettings = (LayerListSettings) settings;
    super.onSettingsAdded(settings);

    // The two checks are independent, so on one add neither, either or both tasks may be queued.
    if (triggeredEvents[getEventIndex("EditorShowState_TRANSFORMATION")]) {
      ThreadUtils.runTask(new ThreadUtils.Task() {
        @Override
        public void run() {
          // getShowState is read when the task runs, not when it is queued.
          layerSettings.updateTransformation(getShowState());
        }
      });

    }

    if (triggeredEvents[getEventIndex("EditorShowState_IMAGE_RECT")]) {
      ThreadUtils.runTask(new ThreadUtils.Task() {
        @Override
        public void run() {
          layerSettings.updateImageRect(getShowState());
        }
      });
    }
  }

  @Override
  public void onRemoved(Object removedSettings) {
    applyImageRect((LayerListSettings) removedSettings);
  }

  @Override
  public void onUpdate(Object currentSettings) {
    applyAll((LayerListSettings) currentSettings);
  }

  @Override
  public void onResumed(Object resumeSettings) {
    applyTransformation((LayerListSettings) resumeSettings);
  }
}
