package ly.img.android.pesdk.backend.layer.base;

import ly.img.android.pesdk.utils.GestureEvent;

/**
 * Takes the touch gestures that the editor hands to a layer.
 */
public interface GestureListener {
    /**
     * @param event the gesture, its positions in the layer's coordinates (the image's pixels)
     */
    void onGestureEvent(GestureEvent event);
}
