/*
 * Tracks whether an export runs and how far it is, and tells listeners through an event at the
 * start, on each progress step and at the end. Callers drive it in the order start, any number of
 * progress calls, then finish.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.StateSettings;

/**
 * Whether an export runs, and how far it is.
 */
public class ProgressState extends StateSettings<ProgressState.Event> {
    private boolean exportRunning = false;
    private float progress = 0f;

    public ProgressState() {
        super(Event.class);
    }

    public boolean isExportRunning() {
        return exportRunning;
    }

    /**
     * @return the export's progress, from 0 to 1.
     */
    public float getProgress() {
        return progress;
    }

    public void notifyExportStart() {
        exportRunning = true;
        // Reset before the event, so EXPORT_START listeners read 0 and not the last export's
        // value.
        progress = 0f;
        dispatchEvent(Event.EXPORT_START);
    }

    public void notifyExportProgress(float progress) {
        // Stored as given, with no clamping to 0..1.
        this.progress = progress;
        dispatchEvent(Event.EXPORT_PROGRESS);
    }

    public void notifyExportFinish() {
        // Progress keeps its last value after the finish.
        exportRunning = false;
        dispatchEvent(Event.EXPORT_FINISH);
    }

    public enum Event {
        EXPORT_START, EXPORT_PROGRESS, EXPORT_FINISH
    }
}
