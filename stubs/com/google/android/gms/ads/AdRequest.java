package com.google.android.gms.ads;

/**
 * Stand-in for the ad service (not available here): a request for an ad, carrying nothing.
 */
public final class AdRequest {

    private AdRequest() {
    }

    /**
     * Only build exists here; the real Builder also takes targeting data such as keywords.
     */
    public static final class Builder {

        /**
         * Builds the request.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
