package com.google.android.gms.ads;

/**
 * Stand-in for the ad service (not available here): the callbacks of an ad, under the names
 * its callers use. Every callback does nothing unless overridden.
 */
public abstract class AdListener {

    /**
     * The ad has loaded.
     */
    public void a() {
    }

    /**
     * The ad failed to load, with an error code.
     */
    public void a(int errorCode) {
    }

    /**
     * The user left the app through the ad.
     */
    public void b() {
    }

    /**
     * The ad was closed.
     */
    public void c() {
    }

    /**
     * The ad was opened.
     */
    public void d() {
    }
}
