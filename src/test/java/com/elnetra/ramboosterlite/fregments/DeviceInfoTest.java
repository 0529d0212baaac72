/*
 * Opens the device information page with a known battery broadcast and a single sensor feature
 * reported. It checks the battery texts as the page formats them, that they keep being refreshed,
 * and the tick or cross shown beside each sensor.
 */
package com.elnetra.ramboosterlite.fregments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnetra.ramboosterlite.DeviceStandIn;
import com.elnetra.ramboosterlite.MainActivity;
import com.elnetra.ramboosterlite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void deviceInfoShowsTheBatteryAndMarksMissingFeatures() throws Exception {
        // Voltage is in millivolts and temperature in tenths of a degree Celsius, as in the real
        // broadcast: 4123 shows as 4.1 v, and 250 is 25.0 °C, which is 77.0 ℉.
        DeviceStandIn.battery(57, 4123, 250, BatteryManager.BATTERY_HEALTH_OVERHEAT,
                BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB);
        // Only the gyroscope is reported present, so the barometer is expected to show a cross.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE, true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        TextView status = (TextView) main.findViewById(R.id.batery_status);
        // The status text stays empty until the page has read the broadcast, so the checks wait
        // for it for up to 2 s.
        DeviceStandIn.runUntil(() -> status.getText().length() > 0, 2000);

        assertEquals("57%", text(main, R.id.batery_currentcapacity));
        assertEquals("4.1 v", text(main, R.id.batery_voltage));
        assertEquals("77.0 ℉", text(main, R.id.batery_temprature));
        assertEquals("Overheat", text(main, R.id.batery_healthstatus));
        assertEquals("Charging", status.getText().toString());
        assertEquals("USB", text(main, R.id.batery_chargingstatus));

        // The page's thread keeps setting the status views while they are on screen.
        status.setText("");
        // Clearing the text and seeing it filled again shows that the refresh repeats rather than
        // running once.
        DeviceStandIn.runUntil(() -> status.getText().length() > 0, 2000);
        assertEquals("Charging", status.getText().toString());
        assertEquals(R.drawable.tick, drawableOf(main, R.id.sensor_gyroscope));
        assertEquals(R.drawable.cross, drawableOf(main, R.id.sensor_barometer));
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's shadow records the resource id that a drawable was loaded from, so the test
     * compares ids rather than images.
     */
    private static int drawableOf(MainActivity main, int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
