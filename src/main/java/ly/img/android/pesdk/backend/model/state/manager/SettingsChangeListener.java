/*
 * Callback that receives each enum event a state model dispatches, typed by that model's event
 * enum.
 */
package ly.img.android.pesdk.backend.model.state.manager;

/**
 * Told of every event that the model it is added to sends.
 */
public interface SettingsChangeListener<E extends Enum<E>> {
    void onSettingsChanged(E event);
}
