/*
 * Gives state listeners a per-event flag array and access to the bound handler's models.
 * handleEvent raises the flag at an index, lets dispatchEvents act on the target, then clears the
 * flag even if dispatch throws, so subclasses read the current event from eventFlags.
 */
package ly.img.android.pesdk.ui.all.events;

import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateSettings;

/**
 * Base of the state listeners that a {@link SettingsStateHandler} runs for a registered object:
 * for each event, the flag of its name is raised while {@link #dispatchEvents(Object)} runs.
 */
public abstract class EventListenerBase {
    /**
     * Sized by the handler's event count, so an index must be below MAX_EVENT_COUNT or the write
     * throws.
     */
    protected final boolean[] eventFlags = new boolean[SettingsStateHandler.MAX_EVENT_COUNT];
    private SettingsStateHandler stateHandler;

    public void bindStateHandler(SettingsStateHandler stateHandler) {
        this.stateHandler = stateHandler;
    }

    protected int eventIndex(String eventName) {
        return SettingsStateHandler.eventIndex(eventName);
    }

    protected LayerListSettings getLayerListSettings() {
        // Needs bindStateHandler first; until then stateHandler is null and this throws.
        return stateHandler.getSettingsModel(LayerListSettings.class);
    }

    protected <T extends StateSettings> T getStateModel(Class<T> modelClass) {
        return stateHandler.getStateModel(modelClass);
    }

    /**
     * Holds the same lock as dispatchEvents, so one thread's dispatch finishes before another
     * thread raises a flag.
     */
    public synchronized void handleEvent(int eventIndex, Object target) {
        eventFlags[eventIndex] = true;
        try {
            dispatchEvents(target);
        } finally {
            eventFlags[eventIndex] = false;
        }
    }

    /**
     * Handles the raised flags for the target; subclasses call this first.
     */
    public synchronized void dispatchEvents(Object target) {
    }
}
