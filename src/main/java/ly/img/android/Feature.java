/*
 * Names the editor features that a licence check can be asked about.
 */
package ly.img.android;

/**
 * The editor features that a licence can grant.
 */
public enum Feature {
    TRANSFORM, FILTER, ADJUSTMENTS, FOCUS, STICKER, TEXT, TEXT_DESIGN, FRAME, OVERLAY
}
