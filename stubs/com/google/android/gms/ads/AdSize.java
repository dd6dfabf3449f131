/*
 * Only BANNER is defined here; the real class also has other sizes such as LARGE_BANNER.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad service (not available here): the size of a banner, in dp.
 */
public final class AdSize {

    /**
     * The standard banner, 320 x 50 dp.
     */
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
