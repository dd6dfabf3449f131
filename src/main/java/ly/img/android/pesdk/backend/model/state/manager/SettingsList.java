/*
 * Keeps one Settings instance per class, in creation order, and creates each one by reflection
 * through its no-argument constructor the first time it is requested. Every instance gets a back
 * reference to the list, so it can look up sibling models before any handler exists. Once a
 * SettingsStateHandler registers itself here, each newly created setting is attached to it at
 * once. Parceling writes the count and then every instance, and reading restores the same order
 * and back references.
 */
package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The editor's settings: one instance of each {@link Settings} class, made on first use.
 */
public class SettingsList implements Parcelable {
    public static final Parcelable.Creator<SettingsList> CREATOR = new Creator<SettingsList>() {
        @Override
        public SettingsList createFromParcel(Parcel source) {
            return new SettingsList(source);
        }

        @Override
        public SettingsList[] newArray(int size) {
            return new SettingsList[size];
        }
    };

    /**
     * Keyed by class. LinkedHashMap keeps creation order, and both parceling and getSettings
     * preserve that order.
     */
    private final Map<Class<?>, Settings<?>> settingsMap = new LinkedHashMap<>();
    /**
     * Null until a handler is constructed on this list; the handler's constructor sets it while
     * holding this list's lock.
     */
    private SettingsStateHandler stateHandler;

    public SettingsList() {
    }

    protected SettingsList(Parcel in) {
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            // Read instances are keyed by their runtime class, the same key getSettingsModel uses
            // when the requested class is the concrete one.
            Settings<?> settings = in.readParcelable(SettingsList.class.getClassLoader());
            settings.settingsList = this;
            settingsMap.put(settings.getClass(), settings);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends StateSettings> T getSettingsModel(Class<T> settingsClass) {
        Settings<?> settings = settingsMap.get(settingsClass);
        if (settings == null) {
            try {
                // Requires an accessible no-argument constructor. Any reflection failure surfaces
                // as IllegalArgumentException and leaves the map unchanged.
                settings = (Settings<?>) settingsClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Can't create " + settingsClass, e);
            }
            settings.settingsList = this;
            settingsMap.put(settingsClass, settings);
            // Settings created before a handler exists are attached instead by the handler's
            // constructor, which walks the whole map.
            if (stateHandler != null) {
                stateHandler.attachModel(settings);
            }
        }
        return (T) settings;
    }

    synchronized List<Settings<?>> getSettings() {
        // Returns a copy, so callers can iterate over it while other threads create settings.
        return new ArrayList<>(settingsMap.values());
    }

    void setStateHandler(SettingsStateHandler stateHandler) {
        this.stateHandler = stateHandler;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public synchronized void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(settingsMap.size());
        for (Settings<?> settings : settingsMap.values()) {
            dest.writeParcelable(settings, flags);
        }
    }
}
