/*
 * Hooks a container view into the settings state handler for exactly the span it is attached: the
 * handler registers the view after the base attach and drops it before the base detach, so
 * registration always sits inside the base class's own setup and teardown.
 */
package ly.img.android.pesdk.backend.views.abstracts;

import android.content.Context;
import android.util.AttributeSet;

import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;

/**
 * A {@link StateAwareContainer} that receives the editor's events while it is attached: it is
 * registered at the state handler, which runs its state listener (the class named like it with the
 * suffix {@code StateListener}) for them.
 */
public class StateAwareLayout extends StateAwareContainer {

    /**
     * Chains to the three-argument constructor with no attributes and default style 0.
     */
    public StateAwareLayout(Context context) {
        this(context, null);
    }

    public StateAwareLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateAwareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttach(SettingsStateHandler stateHandler) {
        super.onAttach(stateHandler);
        stateHandler.registerListener(this);
    }

    @Override
    protected void onDetach(SettingsStateHandler stateHandler) {
        stateHandler.unregister(this);
        super.onDetach(stateHandler);
    }
}
