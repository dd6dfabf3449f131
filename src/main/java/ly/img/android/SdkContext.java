/*
 * Static holder of one application context: init stores it and the getters read it. Before init,
 * getAppContext returns null and getAppResources throws NullPointerException.
 */
package ly.img.android;

import android.content.Context;
import android.content.res.Resources;

/**
 * Holds the app's context for the editor classes that have none of their own. The app's
 * Application class hands it over at start.
 */
public final class SdkContext {
    private static Context appContext;

    private SdkContext() {
    }

    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so a passed Activity is not
        // the object held; the passed context is used only when that is null.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Resources getAppResources() {
        return appContext.getResources();
    }
}
