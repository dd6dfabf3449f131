/*
 * Frame layout base class that looks up the editor's handler when attached to a window and passes
 * it to subclasses through paired attach and detach callbacks. The handler is kept only between
 * the two calls. Detaching passes the same instance to onDetach and then clears it, so onDetach
 * runs only after an onAttach, and at most once per attachment.
 */
package ly.img.android.pesdk.backend.views.abstracts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;

/**
 * A container view of the editor that gets the editor's state handler while it is attached to a
 * window inside an editor context: {@link #onAttach(SettingsStateHandler)} and
 * {@link #onDetach(SettingsStateHandler)}. Outside an editor (or in edit mode) neither is called.
 */
public class StateAwareContainer extends FrameLayout {
    /**
     * Non-null exactly while onAttach has run without a matching onDetach.
     */
    private SettingsStateHandler stateHandler;

    public StateAwareContainer(Context context) {
        this(context, null);
    }

    public StateAwareContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateAwareContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        // super runs first, so the view is fully attached before subclasses use the handler.
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            try {
                stateHandler = SettingsStateHandler.from(getContext());
            } catch (SettingsStateHandler.StateHandlerException noEditor) {
                // With no editor context the field stays null, so onDetach is skipped too.
                return;
            }
            onAttach(stateHandler);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (stateHandler != null) {
            onDetach(stateHandler);
            // Cleared so that a later attach looks up the handler again.
            stateHandler = null;
        }
        // Subclass cleanup runs before the framework's own detach.
        super.onDetachedFromWindow();
    }

    /**
     * Called when the view is attached to a window of the editor.
     */
    protected void onAttach(SettingsStateHandler stateHandler) {
    }

    /**
     * Called when the view leaves the window it was attached to in {@link #onAttach(SettingsStateHandler)}.
     */
    protected void onDetach(SettingsStateHandler stateHandler) {
    }
}
