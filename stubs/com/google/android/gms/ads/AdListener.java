package com.google.android.gms.ads;

/**
 * Stand-in for the ad service (not available here): the callbacks of an ad, under the names
 * its callers use. Every callback does nothing unless overridden.
 */
public abstract class AdListener {

    /**
     * The ad has loaded.
     */
    public void onAdLoaded() {
    }

    /**
     * The ad failed to load, with an error code.
     */
    public void onAdFailedToLoad(int errorCode) {
    }

    /**
     * The user left the app through the ad.
     */
    public void onAdLeftApplication() {
    }

    /**
     * The ad was closed.
     */
    public void onAdClosed() {
    }

    /**
     * The ad was opened.
     */
    public void onAdOpened() {
    }
}
