/*
 * Stores one int theme value as Settings state that can be passed through a Parcel. The value is 0
 * until setTheme is called. The Parcel constructor reads it back right after the base Settings
 * state, the same order in which writeToParcel writes it.
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class UiConfigTheme extends Settings<UiConfigTheme.ThemeEvent> implements Parcelable {
    public static final Parcelable.Creator<UiConfigTheme> CREATOR = new Creator<UiConfigTheme>() {
        @Override
        public UiConfigTheme createFromParcel(Parcel source) {
            return new UiConfigTheme(source);
        }

        @Override
        public UiConfigTheme[] newArray(int size) {
            return new UiConfigTheme[size];
        }
    };
    private int theme = 0;

    public UiConfigTheme() {
        super(ThemeEvent.class);
    }

    protected UiConfigTheme(Parcel in) {
        super(in);
        theme = in.readInt();
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    @Override
    public boolean isChangeTracked() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base state, matching the read order in the Parcel constructor.
        dest.writeInt(this.theme);
    }

    enum ThemeEvent {
        CONFIG_DIRTY
    }
}
