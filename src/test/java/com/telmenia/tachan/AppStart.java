/*
 * Runs the app end to end under Robolectric against the local server. It builds the launcher's
 * activity, drives the main looper until the splash starts the next screen, builds that screen
 * from the recorded intent, and saves each decor view as a PNG. The server is stopped in a finally
 * block, so a failing step does not leave it running.
 */
package com.telmenia.tachan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import tachan.server.TachanServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the server stand-in, launches the app as the launcher does,
 * lets the splash timer run until the main screen opens, and writes a picture of each screen to
 * target/screens/. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        TachanServer server = new TachanServer();
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // Uses the launcher intent from the manifest, so the test enters through the same
            // activity the launcher would; null means the manifest declares no launcher entry.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            assertNotNull(launch);
            Activity splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
            // The splash moves on by a timer, so the looper is driven until it calls
            // startActivity; the wait fails after 20 seconds.
            Intent next = Looper.waitForStart(splash, 20000);
            picture(splash, "1-splash");
            // Robolectric only records a started activity, so the intent the splash produced is
            // replayed here into a real MainActivityNew.
            Activity main = Robolectric.buildActivity(MainActivityNew.class, next).setup().get();
            Looper.idle(3000);
            picture(main, "2-main");
        } finally {
            server.stop();
        }
    }

    static void picture(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, which comes from the w411dp-h891dp
        // qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen " + activity.getClass().getSimpleName() + " -> target/screens/" + name + ".png");
    }
}
