/*
 * Routes BaseLayer's GL hooks to two abstract methods and makes the routing final: subclasses
 * implement onGlContextCreated for setup and updateRenderTexture for each frame.
 */
package ly.img.android.pesdk.backend.layer.base;

import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;

/**
 * A layer that renders its content with GL, on the GL thread, and draws only its controls on the
 * view's canvas.
 */
public abstract class GlLayer extends BaseLayer {

    public GlLayer(SettingsStateHandler stateHandler) {
        super(stateHandler);
    }

    @Override
    public final void initRenderer() {
        onGlContextCreated();
    }

    @Override
    protected final void drawFrame() {
        updateRenderTexture();
    }

    /**
     * Makes the GL objects, once the GL context exists.
     */
    public abstract void onGlContextCreated();

    /**
     * Renders the layer into the current GL surface.
     */
    protected abstract void updateRenderTexture();
}
