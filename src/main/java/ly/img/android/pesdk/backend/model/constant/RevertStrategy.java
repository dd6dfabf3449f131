/*
 * Two ways a revertible field can keep its starting value.
 */
package ly.img.android.pesdk.backend.model.constant;

/**
 * How a revertible field keeps its initial value: as the value itself, or as a clone of it.
 */
public enum RevertStrategy {
    REFERENCE_REVERT,
    CLONE_REVERT
}
