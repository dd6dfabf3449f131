/*
 * Keeps a list of settings instances and forwards lifecycle events to them through whichever
 * callback interfaces the concrete subclass implements, checked with instanceof at call time. The
 * state handler is bound first. Instances then arrive through onSettingsAdded and leave through
 * settingsRemoved, while eventTriggered, resume and drawInit walk the current list. The methods
 * that touch the list are synchronized on the sync, so they never interleave for one sync. The
 * list is copy-on-write, so a callback may add or remove instances without breaking the loop in
 * progress.
 */
package ly.img.android.sync;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;

/**
 * Brings every instance of one settings class up to date with the editor's show state. The state
 * handler makes one for each settings class that has one (the class named like it with the suffix
 * {@code Sync}), hands it each instance it serves and the events of the models.
 */
public abstract class SettingsSync {
    /**
     * The events after which each sync updates its instances: those its catch-up code checks.
     */
    private static final Map<String, String[]> UPDATE_EVENTS = new HashMap<>();

    static {
        // Keys are subclass simple names, matched against getClass().getSimpleName(). For example,
        // an EditorLoadSettingsSync updates its instances after EditorLoadSettings_SOURCE_IMAGE or
        // EditorShowState_IS_READY, and for any other event only records the flag.
        UPDATE_EVENTS.put("EditorLoadSettingsSync", new String[]{"EditorLoadSettings_SOURCE_IMAGE", "EditorShowState_IS_READY"});
        UPDATE_EVENTS.put("LayerListSettingsSync", new String[]{"EditorShowState_TRANSFORMATION", "EditorShowState_IMAGE_RECT"});
        UPDATE_EVENTS.put("TransformSettingsSync", new String[]{"EditorShowState_IMAGE_RECT"});
    }

    /**
     * Raised for each event that has fired since this sync was made.
     */
    protected final boolean[] triggeredEvents = new boolean[SettingsStateHandler.MAX_EVENT_COUNT];
    /**
     * Copy-on-write: each loop below iterates a snapshot, so an instance added or removed by a
     * callback during the loop is not seen until the next call. Duplicates are kept, so an
     * instance added twice receives every callback twice.
     */
    private final List<Object> instances = new CopyOnWriteArrayList<>();
    /**
     * Null until bindStateHandler runs. getShowState and getLoadSettings dereference it, so
     * calling either of them before binding throws a NullPointerException.
     */
    private SettingsStateHandler stateHandler;

    public void bindStateHandler(SettingsStateHandler stateHandler) {
        this.stateHandler = stateHandler;
    }

    /**
     * Goes through the handler class's static eventIndex, so unlike the two getters below it works
     * before any handler is bound.
     */
    protected int getEventIndex(String eventName) {
        return SettingsStateHandler.eventIndex(eventName);
    }

    protected EditorShowState getShowState() {
        return stateHandler.getStateModel(EditorShowState.class);
    }

    protected EditorLoadSettings getLoadSettings() {
        return stateHandler.getSettingsModel(EditorLoadSettings.class);
    }

    public synchronized void onSettingsAdded(Object settings) {
        instances.add(settings);
    }

    /**
     * Raises the event's flag and, for an event this sync updates on, runs the update callback of
     * each instance.
     */
    public synchronized void eventTriggered(String eventName) {
        // The flag is set before the lookup below, so every event is recorded, even for a sync
        // with no update events. The index must lie below MAX_EVENT_COUNT or the array access
        // throws, and no shown code ever clears a flag.
        triggeredEvents[getEventIndex(eventName)] = true;
        // A subclass whose simple name is not a key gets null here and returns right after the
        // flag is raised.
        String[] updateEvents = UPDATE_EVENTS.get(getClass().getSimpleName());
        if (updateEvents == null) {
            return;
        }
        for (String updateEvent : updateEvents) {
            // Example: a LayerListSettingsSync receiving EditorShowState_IMAGE_RECT matches its
            // second entry and runs the callbacks once per instance. A TransformSettingsSync
            // receiving EditorShowState_TRANSFORMATION matches nothing and runs none.
            if (updateEvent.equals(eventName)) {
                for (Object settings : instances) {
                    // A sync implementing both update interfaces gets the typed callback and then
                    // the untyped one for each instance.
                    if (this instanceof SettingsUpdateCallback) {
                        ((SettingsUpdateCallback) this).onSettingsUpdate(settings);
                    }
                    if (this instanceof UpdateListener) {
                        ((UpdateListener) this).onUpdate(settings);
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized void settingsRemoved(Object settings) {
        // List.remove drops only the first entry equal to the argument. The callbacks below run
        // whether or not the instance was in the list, and they run after the removal, so a loop
        // over instances started from a callback no longer sees it.
        instances.remove(settings);
        if (this instanceof SettingsRemovedCallback) {
            ((SettingsRemovedCallback) this).onSettingsRemoved(settings);
        }
        if (this instanceof RemovedListener) {
            ((RemovedListener) this).onRemoved(settings);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized void resume() {
        // For each instance, ResumeCallback comes before ResumeListener. The instanceof checks are
        // repeated in every iteration but always give the same result for this sync.
        for (Object settings : instances) {
            if (this instanceof ResumeCallback) {
                ((ResumeCallback) this).onResume(settings);
            }
            if (this instanceof ResumeListener) {
                ((ResumeListener) this).onResumed(settings);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized void drawInit() {
        // Checked once before the loop: a sync that does not implement DrawInitCallback skips the
        // loop, and drawInit does nothing.
        if (this instanceof DrawInitCallback) {
            for (Object settings : instances) {
                ((DrawInitCallback) this).onDrawInit(settings);
            }
        }
    }
}
