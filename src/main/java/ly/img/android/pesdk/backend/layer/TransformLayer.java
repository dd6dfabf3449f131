/*
 * Gives the transform settings a layer with SimpleLayer's empty drawing and GL hooks; it only
 * passes the state handler on.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.layer.base.SimpleLayer;
import ly.img.android.pesdk.backend.model.state.manager.SettingsStateHandler;

/**
 * The layer of {@link ly.img.android.pesdk.backend.model.state.TransformSettings}: the crop is shown
 * through the editor's transformation, so it draws nothing of its own.
 */
public class TransformLayer extends SimpleLayer {

    public TransformLayer(SettingsStateHandler stateHandler) {
        super(stateHandler);
    }
}
