/*
 * Reports whether the device has a usable network. isOnline asks the ConnectivityManager for the
 * active network and requires it to exist, be available, and be connected.
 */
package com.belnodor.dev.manyaphotoeditor;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * A simple helper class which checks whether a network connection is available.
 */
public class NetworkChecker {

    Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }


    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The && chain stops at the null check, so with no active network it returns false without
        // calling the later methods.
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected();
    }
}
