package com.talveza.artifact;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Runs the app in its host the way Android starts it, against the stand-in server, and saves a
 * picture of the screen it shows: Robolectric creates the manifest's Application, then this
 * starts the manifest's MAIN/LAUNCHER activity (and the screens it hands over to while starting)
 * and draws the windows in native graphics mode to target/screen.png.
 * Not a test (its name keeps it out of {@code mvn test}): run it with {@code mvn -B test -Dtest=RunApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits resolving to this app's own launcher activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Sets an explicit class name, which start() needs.
        launcher.setClassName(app, app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        Activity screen = start(launcher);
        // Follows screens that start another and then finish, stopping at the first one that stays
        // open.
        for (Intent next; screen.isFinishing() && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            screen = start(next);
        }
        long until = System.currentTimeMillis() + 2000;
        // Two seconds of running the main looper let asynchronous results and delayed posts show
        // before the picture is taken.
        TestSupport.waitFor(() -> System.currentTimeMillis() > until);
        Bitmap picture = InstrumentationRegistry.getInstrumentation().getUiAutomation().takeScreenshot();
        File file = new File("target/screen.png").getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + screen.getClass().getSimpleName() + " saved to " + file);
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Only intents naming a component can be started here.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }
}
