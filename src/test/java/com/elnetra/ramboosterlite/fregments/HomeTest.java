/*
 * Checks the Home page's RAM and storage texts against figures the test fixes: this machine's
 * MemTotal as the total, and an available amount chosen so that exactly 2 GB counts as used.
 */
package com.elnetra.ramboosterlite.fregments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.BatteryManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnetra.ramboosterlite.DeviceStandIn;
import com.elnetra.ramboosterlite.MainActivity;
import com.elnetra.ramboosterlite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsTheRamFiguresThatTheSystemReports() throws Exception {
        long totalKb = DeviceStandIn.meminfoKb("MemTotal");
        // 2 GB in kB, which DeviceInfomethods.memoryinkbgbtb shows as "2.0 GB".
        long usedKb = 2 * 1024 * 1024;
        DeviceStandIn.memory(totalKb - usedKb);
        DeviceStandIn.battery(50, 3800, 250, BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_STATUS_FULL, 0);
        // Integer division truncates, as in UtilRam.getUsedPercentValueRam: 2097152 used of
        // 8000000 total gives 26, not 26.2.
        int percent = (int) (usedKb * 100 / totalKb);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView share = (TextView) main.findViewById(R.id.Percentagetxtmain);
        // The texts are filled in after start, so the test waits up to 5 s for the percentage to
        // match.
        DeviceStandIn.runUntil(() -> share.getText().toString().equals(percent + "%"), 5000);

        assertEquals(percent + "%", share.getText().toString());
        assertEquals(percent + "%", text(main, R.id.Rampercentage));
        assertEquals(percent, ((ProgressBar) main.findViewById(R.id.ramprogressBar2)).getProgress());
        assertEquals("2.0 GB RAM USED", text(main, R.id.usedramtxt));
        // Locale.ROOT keeps a point as the decimal sign on any host; kB divided by 1048576 gives
        // GB.
        assertEquals(String.format(Locale.ROOT, "%.1f GB Total Ram", totalKb / 1048576.0), text(main, R.id.totalramtxt));
        // The remaining figure is in whole MB, truncated by integer division.
        assertEquals("Remaining " + (totalKb - usedKb) / 1024 + " MB", text(main, R.id.remainingramspace));
        assertTrue(text(main, R.id.storageremainingtxt).endsWith(" Storage Free"));
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
