/*
 * Runs the boost end to end under Robolectric. A real host process named after a package, plus
 * that package's data folder, make an app look as if it is running. The test then clicks Home's
 * centre button and builds the activity that the click starts. It waits for the boosted text and
 * checks that the running package was passed to killBackgroundProcesses, then tries the share and
 * home buttons. The process and the folders it made are removed in the finally block, whatever the
 * outcome.
 */
package com.elnetra.ramboosterlite.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.view.View;

import com.elnetra.ramboosterlite.DeviceStandIn;
import com.elnetra.ramboosterlite.MainActivity;
import com.elnetra.ramboosterlite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ActivityafteranimationTest {

    private static final String RUNNING_APP = "com.example.running";

    @Test
    public void boostEndsRunningAppsAndShowsItsResult() throws Exception {
        // Sent before MainActivity starts, so the sticky battery broadcast already exists when the
        // pages look for it.
        DeviceStandIn.battery(50, 3800, 250, BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_STATUS_FULL, 0);
        // A running app as android-processes finds it in /proc: a process whose command line is
        // the package name, and the package's data folder.
        File root = new File("/data");
        // Remembered so that the finally block removes /data and /data/data only when this test
        // created them, leaving an existing folder tree in place.
        boolean hadRoot = root.exists();
        File dataFolder = new File("/data/data", RUNNING_APP);
        assertTrue(dataFolder.isDirectory() || dataFolder.mkdirs());
        // exec -a sets the process's argv[0] to the package name, so its /proc cmdline starts with
        // it; cat blocks on its open stdin, which keeps the process alive until destroy.
        Process app = new ProcessBuilder("bash", "-c", "exec -a " + RUNNING_APP + " cat").start();
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = RUNNING_APP;
        // Lets the package manager know the name that the fake running process carries.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
        try {
            // The process may not have taken its new name yet, so the test waits up to 2 s for
            // /proc to show it.
            DeviceStandIn.runUntil(() -> commandLine(app).startsWith(RUNNING_APP), 2000);

            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.fabcenter).performClick();
            // The click hides the action bar at once, before the next activity is started.
            assertFalse(main.getSupportActionBar().isShowing());
            DeviceStandIn.runUntil(() -> false, 500);
            // Robolectric does not start the next activity itself, so the intent is taken from the
            // shadow and the activity is built from it.
            Intent boostIntent = shadowOf(main).getNextStartedActivity();
            assertEquals(Activityafteranimation.class.getName(), boostIntent.getComponent().getClassName());

            Activityafteranimation boost = Robolectric.buildActivity(Activityafteranimation.class, boostIntent).setup().get();
            View boosted = boost.findViewById(R.id.boostedtxt);
            // The result starts hidden; runUntil lets the boost's threads and the main looper run
            // for up to 10 s until it shows.
            assertFalse(boosted.isShown());
            DeviceStandIn.runUntil(boosted::isShown, 10000);
            assertTrue(boosted.isShown());
            assertTrue(boost.findViewById(R.id.homebutton).isShown());
            assertTrue(boost.findViewById(R.id.sharebutton).isShown());
            ActivityManager activityManager = (ActivityManager) boost.getSystemService(Context.ACTIVITY_SERVICE);
            // Robolectric's ShadowActivityManager records the package last passed to
            // killBackgroundProcesses.
            assertEquals(RUNNING_APP, shadowOf(activityManager).getBackgroundPackage());

            boost.findViewById(R.id.sharebutton).performClick();
            Intent share = shadowOf(boost).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.elnetra.ramboosterlite"));

            boost.findViewById(R.id.homebutton).performClick();
            assertEquals(MainActivity.class.getName(), shadowOf(boost).getNextStartedActivity().getComponent().getClassName());
            // Home starts MainActivity and finishes the boost screen.
            assertTrue(boost.isFinishing());

            // Hands MainActivity a canceled result for the boost intent, as when the boost screen
            // closes; afterwards the sheet is no longer shown and the centre button is back.
            shadowOf(main).receiveResult(boostIntent, Activity.RESULT_CANCELED, null);
            assertFalse(MainActivity.mSheetLayout.isShown());
            assertTrue(main.findViewById(R.id.fabcenter).isShown());
        } finally {
            app.destroy();
            // File.delete removes only empty directories, so the package folder goes first, then
            // its parents.
            dataFolder.delete();
            if (!hadRoot) {
                dataFolder.getParentFile().delete();
                root.delete();
            }
        }
    }

    /**
     * Reads the process's arguments from /proc, which are joined by NUL bytes. Any failure, such
     * as the file not being there yet, gives an empty string so that the wait simply goes on.
     */
    private static String commandLine(Process process) {
        try {
            return new String(Files.readAllBytes(Paths.get("/proc/" + process.pid() + "/cmdline")));
        } catch (Exception e) {
            return "";
        }
    }
}
