/*
 * Fills BaseLayer's GL hooks with no-ops, so subclasses only draw on the canvas; invalidateFrame
 * just forwards to requestInvalidate.
 */
package ly.img.android.pesdk.backend.layer.base;

import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;

/**
 * A layer that only draws on the view's canvas, with no GL part.
 */
public abstract class SimpleLayer extends BaseLayer {

    public SimpleLayer(SettingsStateHandler stateHandler) {
        super(stateHandler);
    }

    @Override
    public void initRenderer() {
    }

    @Override
    protected void drawFrame() {
    }

    /**
     * Draws the layer again.
     */
    protected void invalidateFrame() {
        requestInvalidate();
    }
}
