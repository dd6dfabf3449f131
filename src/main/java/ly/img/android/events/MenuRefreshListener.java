/*
 * A one-method interface, so a lambda can implement it; the target arrives as a plain Object.
 */
package ly.img.android.events;

/**
 * Handles one kind of editor event for the object that a state listener serves.
 */
public interface MenuRefreshListener {
    void onMenuRefresh(Object target);
}
