/*
 * Names the four corners in clockwise order, and EDGES holds them in that order.
 */
package ly.img.android.pesdk.backend.model.constant;

/**
 * The corners of a rect.
 */
public enum RectEdge {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT;

    /**
     * All corners, clockwise from the top left one.
     */
    public static final RectEdge[] EDGES = values();
}
