package com.elnetra.ramboosterlite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnetra.ramboosterlite.activities.Activityafteranimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * The app's start under Robolectric, its host here (the README's start command; the plain test
 * command does not run it). It opens MainActivity as the launcher does, with DeviceStandIn playing
 * the phone's battery broadcast and memory figures, then shows the Home page, the device
 * information page and the boost. Each screen's text is printed and its window written to
 * target/start-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    @Test
    public void start() throws Exception {
        // This is 76 %, 3.85 V, 30.0 °C, good health, discharging, and on battery with plugged 0.
        DeviceStandIn.battery(76, 3850, 300, BatteryManager.BATTERY_HEALTH_GOOD,
                BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        // The available figure is this machine's own, so Home shows the host's real RAM use.
        DeviceStandIn.memory(DeviceStandIn.meminfoKb("MemAvailable"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // done never holds, so this is a fixed seven-second run that gives Home's threads time to
        // fill the screen.
        DeviceStandIn.runUntil(() -> false, 7000);
        show(main, "home");

        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        // Passing false skips the smooth scroll, so the page is already in place during the short
        // wait.
        pager.setCurrentItem(1, false);
        DeviceStandIn.runUntil(() -> false, 500);
        show(main, "device-info");

        pager.setCurrentItem(0, false);
        DeviceStandIn.runUntil(() -> false, 500);
        // Robolectric records the started intent instead of opening it, so the boost activity is
        // built by hand from that intent.
        main.findViewById(R.id.fabcenter).performClick();
        DeviceStandIn.runUntil(() -> false, 1000);
        Intent boostIntent = shadowOf(main).getNextStartedActivity();
        Activityafteranimation boost = Robolectric.buildActivity(Activityafteranimation.class, boostIntent).setup().get();
        View boosted = boost.findViewById(R.id.boostedtxt);
        // boostedtxt is hidden at first and shown once the boost is done, which marks when to
        // capture.
        DeviceStandIn.runUntil(boosted::isShown, 10000);
        show(boost, "boost");
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + name);
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws frames for a second, as a phone's screen does, so that running animations end. A
        // frame's drawing time is the clock's, which the host leaves to its own screen to set.
        Field attachInfoField = View.class.getDeclaredField("mAttachInfo");
        attachInfoField.setAccessible(true);
        Object attachInfo = attachInfoField.get(window);
        Field drawingTime = attachInfo.getClass().getDeclaredField("mDrawingTime");
        drawingTime.setAccessible(true);
        // Twenty frames of 50 ms make up the second.
        for (int frame = 0; frame < 20; frame++) {
            DeviceStandIn.runUntil(() -> false, 50);
            drawingTime.setLong(attachInfo, SystemClock.uptimeMillis());
            window.draw(new Canvas(bitmap));
        }
        printTexts(window);
        // FileOutputStream doesn't create directories, so target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // Only on-screen TextViews print, and subclasses such as Button print too. A TextView's
        // children are not walked.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println(text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
