/*
 * Base of state models. dispatchEvent first notifies the model's own callbacks in the order they
 * were added, then, if bound, forwards to the handler as the simple class name, an underscore and
 * the constant's name. For example, EditorShowState with IMAGE_RECT becomes
 * EditorShowState_IMAGE_RECT. Model lookups go through the handler when bound, otherwise through
 * the owning settings list.
 */
package ly.img.android.pesdk.backend.model.state.manager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A model of the editor's state. It sends its events to the listeners added to it and, once a
 * {@link SettingsStateHandler} serves it, to the handler as {@code <ModelClass>_<EVENT>}.
 */
public abstract class StateSettings<E extends Enum<E>> {
    /**
     * Copy-on-write, so a callback may add or remove callbacks while it is being notified.
     */
    private final List<SettingsChangeListener<E>> callbacks = new CopyOnWriteArrayList<>();
    private SettingsStateHandler stateHandler;
    /**
     * The list that holds this model, if it is a {@link Settings}; models are looked up there while
     * no handler serves it.
     */
    SettingsList settingsList;

    protected StateSettings(Class<E> eventClass) {
    }

    protected void bindStateHandler(SettingsStateHandler stateHandler) {
        this.stateHandler = stateHandler;
        // onAttach runs after the field is set, so overrides can already look up other models
        // through the handler.
        onAttach(stateHandler);
    }

    protected void onAttach(SettingsStateHandler owner) {
    }

    public SettingsStateHandler getStateHandler() {
        return stateHandler;
    }

    public <T extends StateSettings> T getStateModel(Class<T> modelClass) {
        // An unbound model falls back to settingsList, which SettingsList sets on each setting it
        // creates or reads from a parcel.
        return stateHandler != null ? stateHandler.getStateModel(modelClass) : settingsList.getSettingsModel(modelClass);
    }

    public <T extends StateSettings> T getSettingsModel(Class<T> modelClass) {
        return getStateModel(modelClass);
    }

    public void addCallback(SettingsChangeListener<E> listener) {
        callbacks.add(listener);
    }

    public void removeCallback(SettingsChangeListener<E> listener) {
        callbacks.remove(listener);
    }

    public void notifyPropertyChanged(E event) {
        dispatchEvent(event);
    }

    public void dispatchEvent(E event) {
        for (SettingsChangeListener<E> callback : callbacks) {
            callback.onSettingsChanged(event);
        }
        if (stateHandler != null) {
            // Local callbacks have all run by now, so the handler's syncs and listeners always see
            // the event after them.
            stateHandler.dispatchEvent(getClass().getSimpleName() + "_" + event.name());
        }
    }
}
