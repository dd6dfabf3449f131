/*
 * Carries one main-menu setting, a tool id string, through a Parcel after the base Settings data.
 * In the shown code the string is set only by the Parcel constructor, so it stays null otherwise.
 * Reading and writing must keep the same order: base data first, then the string.
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * Configuration of the main menu: the tool to open in place of it, if any.
 */
public class UiConfigMainMenu extends Settings<UiConfigMainMenu.Event> {
    public static final Parcelable.Creator<UiConfigMainMenu> CREATOR = new Creator<UiConfigMainMenu>() {
        @Override
        public UiConfigMainMenu createFromParcel(Parcel source) {
            return new UiConfigMainMenu(source);
        }

        @Override
        public UiConfigMainMenu[] newArray(int size) {
            return new UiConfigMainMenu[size];
        }
    };

    private String toolToOpen = null;

    public UiConfigMainMenu() {
        super(Event.class);
    }

    protected UiConfigMainMenu(Parcel in) {
        super(in);
        // readString gives back null when null was written, so an unset tool survives the round
        // trip.
        toolToOpen = in.readString();
    }

    public String getToolToOpen() {
        return toolToOpen;
    }

    @Override
    public boolean isChangeTracked() {
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(toolToOpen);
    }

    public enum Event {
        CONFIG_DIRTY
    }
}
