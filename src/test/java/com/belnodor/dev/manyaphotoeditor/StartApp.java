/*
 * Starts the app's launcher screen in Robolectric and saves its drawn window as a PNG, then prints
 * the file's path.
 */
package com.belnodor.dev.manyaphotoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric, its host here: the manifest's launcher activity, whose window is
 * drawn into a PNG file. Run by the README's start command; the test run skips it (no Test in its name).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is found through the package manager from the manifest; a package without
        // one yields null, and the next line then throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the work the activity posted during setup, so the window is drawn in its settled
        // state.
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        // Sized to the decor view's laid-out size; createBitmap throws if either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // Relative to the working directory and made absolute, so the printed path can be opened
        // directly.
        File file = new File("target", "start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The app's window is drawn in " + file);
    }
}
