/*
 * Reads ad unit identifiers from a private SharedPreferences file that the constructor opens once.
 * Each getter returns the string stored under its key, or a fixed default string when nothing is
 * stored there.
 */
package com.belnodor.dev.manyaphotoeditor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This is a helper class used for SharedPreferences operations.
 */
public class AdConfig {

    private final String adMobKey = "addmob";
    private final String addBuddiesKey = "addbuddies";
    private final String showBackAdsKey = "showbackads";
    private final String bannerKey = "addbanner";
    private final String firstInstallKey = "isfirstinstalled";
    private final String heroImageKey = "heroimage";
    private final String prefsName = "CallDurationData";

    SharedPreferences preferences;

    public AdConfig(Context context) {

        // MODE_PRIVATE limits the file to this app. Every getter reads through this one object, so
        // an AdConfig must be constructed before any id is requested.
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public String getAdMobId() {
        return preferences.getString(adMobKey, "YOUR_INTERSTITIAL_AD_UNIT_ID");
    }


    public String getBannerId() {
        return preferences.getString(bannerKey, "YOUR_BANNER_AD_UNIT_ID");
    }

}
