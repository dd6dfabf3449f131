/*
 * Central event hub of the editor state. Settings models come from the wrapped SettingsList, while
 * other state models are created and cached here. Every model is bound to this handler and, if a
 * class named like it plus Sync exists, handed to one shared sync instance for its class.
 * dispatchEvent records the name, tells all syncs, then calls each registered listener's
 * handleEvent with the event's global index. Listeners are StateListener classes found by name for
 * a registered target, and fired names are replayed to syncs created later.
 */
package ly.img.android.pesdk.backend.model.state.manager;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import ly.img.android.pesdk.ui.activity.EditorContext;
import ly.img.android.pesdk.ui.all.events.EventListenerBase;
import ly.img.android.sync.SettingsSync;

/**
 * The editor's state: wraps one {@link SettingsList}, makes the state models on demand and sends
 * their events to the registered listeners and to the syncs of the settings classes.
 */
public class SettingsStateHandler {
    /**
     * The most event names that the editor's models send.
     */
    public static final int MAX_EVENT_COUNT = 512;
    /**
     * Shared by all handlers. Names get consecutive indexes in first-seen order: the first name
     * asked for is 0 and the next new one is 1. Guarded by the static synchronized eventIndex.
     */
    private static final Map<String, Integer> EVENT_INDEX = new HashMap<>();

    private final SettingsList settingsList;
    /**
     * Holds only models that are not Settings; Settings live in the list.
     */
    private final Map<Class<?>, StateSettings<?>> stateModels = new HashMap<>();
    /**
     * Maps a model class to its sync, or to null once a lookup found no Sync class, so the class
     * name is never searched again.
     */
    private final Map<Class<?>, SettingsSync> syncs = new HashMap<>();
    /**
     * Each entry pairs the listener at index 0 with its target at index 1. Copy-on-write lets
     * dispatch iterate while targets register or unregister.
     */
    private final List<Object[]> listeners = new CopyOnWriteArrayList<>();
    /**
     * Every event name dispatched so far, without duplicates and in first-fire order; these are
     * replayed to syncs made later.
     */
    private final Set<String> firedEvents = new LinkedHashSet<>();

    public SettingsStateHandler(SettingsList settingsList) {
        this.settingsList = settingsList;
        // Holding the list's lock stops getSettingsModel from creating settings between setting
        // the handler and attaching the existing ones, so none is skipped or attached twice.
        synchronized (settingsList) {
            settingsList.setStateHandler(this);
            for (Settings<?> settings : settingsList.getSettings()) {
                // The layer list attaches its layers itself, some of which the list also holds.
                if (settings.getStateHandler() == null) {
                    attachModel(settings);
                }
            }
        }
    }

    /**
     * @return the state handler of an editor context.
     * @throws StateHandlerException if the context belongs to no editor.
     */
    public static SettingsStateHandler from(Context context) throws StateHandlerException {
        if (context instanceof EditorContext) {
            return ((EditorContext) context).getStateManager();
        }
        throw new StateHandlerException("Context " + context + " is no EditorContext");
    }

    /**
     * @return the number that stands for an event name in the listeners' flag arrays.
     */
    public static synchronized int eventIndex(String eventName) {
        Integer index = EVENT_INDEX.get(eventName);
        if (index == null) {
            index = EVENT_INDEX.size();
            EVENT_INDEX.put(eventName, index);
        }
        return index;
    }

    @SuppressWarnings("unchecked")
    public <T extends StateSettings> T getStateModel(Class<T> modelClass) {
        // Settings classes go to the list, which attaches new ones through the handler that the
        // constructor set there.
        if (Settings.class.isAssignableFrom(modelClass)) {
            return settingsList.getSettingsModel(modelClass);
        }
        synchronized (this) {
            StateSettings<?> model = stateModels.get(modelClass);
            if (model == null) {
                try {
                    model = (StateSettings<?>) modelClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("Can't create " + modelClass, e);
                }
                stateModels.put(modelClass, model);
                attachModel(model);
            }
            return (T) model;
        }
    }

    /**
     * Alias of getStateModel; every name leads to the same caches.
     */
    public <T extends StateSettings> T getSettingsModel(Class<T> settingsClass) {
        return getStateModel(settingsClass);
    }

    public <T extends StateSettings> T getSettings(Class<T> settingsClass) {
        return getStateModel(settingsClass);
    }

    public SettingsList getSettingsList() {
        return settingsList;
    }

    /**
     * @return true if any change-tracked settings differ from their defaults.
     */
    public boolean hasChanges() {
        for (Settings<?> settings : settingsList.getSettings()) {
            // Settings that are not change-tracked never count, even if they hold non-default
            // values.
            if (settings.isChangeTracked() && settings.hasNonDefaults()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Registers the state listener that serves the target's class: for a class named
     * {@code XActivity} or {@code X}, the class {@code XStateListener} beside it.
     */
    public void registerListener(Object target) {
        // Walks up from the runtime class, so a subclass without its own listener uses its nearest
        // ancestor's. For example, for a.b.FooActivity it tries a.b.FooStateListener. If no class
        // in the chain has one, nothing is registered.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            // Only a trailing Activity is removed; any other name just gains the suffix.
            String name = type.getName().replaceAll("Activity$", "") + "StateListener";
            try {
                EventListenerBase listener = (EventListenerBase) Class.forName(name).getDeclaredConstructor().newInstance();
                listener.bindStateHandler(this);
                // Each call creates a new listener instance, so registering the same target twice
                // makes it receive each event twice.
                listeners.add(new Object[]{listener, target});
                return;
            } catch (ClassNotFoundException ignored) {
                // look at the super class
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void register(Object target) {
        registerListener(target);
    }

    public void unregister(Object target) {
        // Removes every entry for the target, compared by identity. Removing during iteration is
        // allowed because the copy-on-write loop walks a snapshot.
        for (Object[] listener : listeners) {
            if (listener[1] == target) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Sends an event, named {@code <ModelClass>_<EVENT>}, to the syncs and the registered listeners.
     */
    public void dispatchEvent(String eventName) {
        // The index is taken outside this handler's lock, since eventIndex locks on the class
        // instead.
        int index = eventIndex(eventName);
        synchronized (this) {
            firedEvents.add(eventName);
        }
        // Syncs are copied under the lock and then called outside it, so other threads can use the
        // handler while syncs run.
        for (SettingsSync sync : currentSyncs()) {
            sync.eventTriggered(eventName);
        }
        // Listeners get the numeric index rather than the name, together with the target they were
        // registered for.
        for (Object[] listener : listeners) {
            ((EventListenerBase) listener[0]).handleEvent(index, listener[1]);
        }
    }

    /**
     * Runs the resume callbacks of the syncs.
     */
    public void onResume() {
        for (SettingsSync sync : currentSyncs()) {
            sync.resume();
        }
    }

    /**
     * Runs the draw-init callbacks of the syncs, once the editor's preview is ready to draw.
     */
    public void onDrawInit() {
        for (SettingsSync sync : currentSyncs()) {
            sync.drawInit();
        }
    }

    /**
     * Tells the sync of the model's class that the model was removed.
     */
    public void onSettingsRemoved(StateSettings<?> model) {
        SettingsSync sync;
        synchronized (this) {
            sync = syncs.get(model.getClass());
        }
        if (sync != null) {
            sync.settingsRemoved(model);
        }
    }

    /**
     * Skips the null entries that mark classes without a sync.
     */
    private synchronized SettingsSync[] currentSyncs() {
        List<SettingsSync> list = new ArrayList<>();
        for (SettingsSync sync : syncs.values()) {
            if (sync != null) {
                list.add(sync);
            }
        }
        return list.toArray(new SettingsSync[0]);
    }

    /**
     * Binds a model to this handler and hands it to the sync of its class, the class named like
     * it with the suffix {@code Sync}, if there is one.
     */
    public synchronized void attachModel(StateSettings<?> model) {
        // Binds first, so the model's onAttach runs before its sync sees it.
        model.bindStateHandler(this);
        Class<?> modelClass = model.getClass();
        // Each class looks up its sync only once; later models of the same class share that
        // instance.
        if (!syncs.containsKey(modelClass)) {
            SettingsSync sync = null;
            try {
                sync = (SettingsSync) Class.forName(modelClass.getName() + "Sync").getDeclaredConstructor().newInstance();
                sync.bindStateHandler(this);
                // A sync made now still learns which events have fired, to let its settings catch up.
                for (String eventName : firedEvents) {
                    sync.eventTriggered(eventName);
                }
            } catch (ClassNotFoundException ignored) {
                // this class has no sync
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            syncs.put(modelClass, sync);
        }
        SettingsSync sync = syncs.get(modelClass);
        if (sync != null) {
            // Runs for every attached model, including models whose class sync already existed.
            sync.onSettingsAdded(model);
        }
    }

    public static class StateHandlerException extends Exception {
        public StateHandlerException(String message) {
            super(message);
        }
    }
}
