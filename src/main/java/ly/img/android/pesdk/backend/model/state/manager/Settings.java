/*
 * Base of the parcelable settings models. It parcels the event class first, and every subclass
 * writes this before its own fields. It also gives revert support: saveInitState takes a
 * reflective snapshot of each field marked RevertibleField, and revertState writes the snapshot
 * back and sends the model's STATE_REVERTED event. saveInitState must run before revertState, or a
 * revert restores nothing but still sends the event.
 */
package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.constant.RevertStrategy;

/**
 * A model that the {@link SettingsList} holds and parcels with the editor's settings.
 */
public abstract class Settings<E extends Enum<E>> extends StateSettings<E> implements Parcelable {
    /**
     * Kept so revertState can find a STATE_REVERTED constant by name, and so it can be parcelled.
     */
    private final Class<E> eventClass;
    /**
     * Maps each field to its saved value; a HashMap restores fields in no set order, which does no
     * harm because each field is set on its own.
     */
    private final Map<Field, Object> initState = new HashMap<>();

    protected Settings(Class<E> eventClass) {
        super(eventClass);
        this.eventClass = eventClass;
    }

    @SuppressWarnings("unchecked")
    protected Settings(Parcel in) {
        super(null);
        // Reads the event class that writeToParcel writes first, so each subclass's constructor
        // must call this before its own reads.
        this.eventClass = (Class<E>) in.readSerializable();
    }

    /**
     * @return false where changes of this model do not count for {@link SettingsStateHandler#hasChanges()}.
     */
    public boolean isChangeTracked() {
        return true;
    }

    /**
     * @return true if the model differs from its defaults.
     */
    public boolean hasNonDefaults() {
        return false;
    }

    /**
     * Keeps the value of every {@link RevertibleField}, to be restored by {@link #revertState()}.
     */
    public void saveInitState() {
        // Cleared first, so a second call replaces the snapshot instead of mixing two.
        initState.clear();
        // getDeclaredFields sees only one class's fields, so this walks from the runtime class up
        // to Settings, not including it; a marked field declared in LayerSettings is found as well
        // as one in the subclass.
        for (Class<?> type = getClass(); type != Settings.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                RevertibleField revertible = field.getAnnotation(RevertibleField.class);
                if (revertible != null) {
                    // Marked fields are private, so reflection needs access before get and set.
                    field.setAccessible(true);
                    initState.put(field, copyOf(getValue(field), revertible.strategy()));
                }
            }
        }
    }

    /**
     * Restores the values that {@link #saveInitState()} kept and sends STATE_REVERTED, where the
     * model's events have it.
     */
    public void revertState() {
        for (Map.Entry<Field, Object> entry : initState.entrySet()) {
            RevertibleField revertible = entry.getKey().getAnnotation(RevertibleField.class);
            try {
                // Copied again on restore, so the snapshot stays untouched and a later revert
                // still gets the saved value.
                entry.getKey().set(this, copyOf(entry.getValue(), revertible.strategy()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Looked up by name because E is generic; a model whose events have no STATE_REVERTED
        // sends nothing.
        for (E event : eventClass.getEnumConstants()) {
            if (event.name().equals("STATE_REVERTED")) {
                dispatchEvent(event);
            }
        }
    }

    private Object getValue(Field field) {
        try {
            return field.get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object copyOf(Object value, RevertStrategy strategy) {
        // REFERENCE_REVERT, the default, hands back the same object, as get already boxes
        // primitives into fresh values.
        if (value == null || strategy != RevertStrategy.CLONE_REVERT) {
            return value;
        }
        try {
            // getMethod finds only public methods and Object.clone is protected, so the value's
            // class must override clone as public.
            Method clone = value.getClass().getMethod("clone");
            return clone.invoke(value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("CLONE_REVERT needs a public clone() on " + value.getClass(), e);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subclasses call this first and append their own fields after it.
        dest.writeSerializable(eventClass);
    }

    /**
     * Marks a field that {@link #saveInitState()} keeps and {@link #revertState()} restores.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface RevertibleField {
        RevertStrategy strategy() default RevertStrategy.REFERENCE_REVERT;

        boolean isNonHasChangesMarker() default false;
    }
}
