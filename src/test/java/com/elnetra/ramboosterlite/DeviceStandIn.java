package com.elnetra.ramboosterlite;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Debug;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * A plain stand-in for the parts of a phone that Robolectric, the host here, does not play: the
 * sticky ACTION_BATTERY_CHANGED broadcast that a phone's system always holds, and the system's
 * memory figures, taken from this machine's /proc/meminfo, and the memory of each process, which
 * the system answers for every pid it is asked about. Used by the start and the tests.
 */
public final class DeviceStandIn {

    private DeviceStandIn() {
    }

    /**
     * Robolectric's ActivityManager answers getProcessMemoryInfo with null; a phone gives one entry
     * per pid. Registered in robolectric.properties.
     */
    @Implements(ActivityManager.class)
    public static class ProcessMemory extends ShadowActivityManager {
        /** The pids of the last call, for the tests. */
        public static int[] askedPids;

        /**
         * Each entry is a new Debug.MemoryInfo with default fields, in the same order as pids.
         */
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            // The array is cloned so that a caller who reuses its array can't change what the
            // tests read afterwards.
            askedPids = pids.clone();
            Debug.MemoryInfo[] memoryInfos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                memoryInfos[i] = new Debug.MemoryInfo();
            }
            return memoryInfos;
        }
    }

    /**
     * The broadcast is sent sticky, so registering with a null receiver returns it, as on a phone.
     * The scale is fixed at 100, so level is the percentage. Voltage is in mV and temperature in
     * tenths of a °C, so 250 is 25.0 °C.
     */
    public static void battery(int level, int voltage, int temperature, int health, int status, int plugged) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, voltage)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
                .putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
    }

    /**
     * A line of /proc/meminfo in kB, such as MemTotal or MemAvailable.
     */
    public static long meminfoKb(String key) throws IOException {
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            // The colon keeps a key from matching a longer key that starts with it.
            if (line.startsWith(key + ":")) {
                return Long.parseLong(line.replaceAll("\\D", ""));
            }
        }
        throw new IOException(key + " is not in /proc/meminfo");
    }

    public static void memory(long availableKb) throws IOException {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // MemoryInfo takes bytes. The total comes from the same file that UtilRam reads, so used
        // RAM comes out as that total less availableKb.
        memoryInfo.totalMem = meminfoKb("MemTotal") * 1024;
        memoryInfo.availMem = availableKb * 1024;
        ActivityManager activityManager = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setMemoryInfo(memoryInfo);
    }

    /**
     * Lets the app's threads and the main looper run, as on a phone, until done says so or the
     * time runs out.
     */
    public static void runUntil(BooleanSupplier done, long millis) throws InterruptedException {
        // Each step sleeps 50 ms of real time for the background threads and advances the paused
        // main looper by the same amount. done is checked before every step.
        for (long waited = 0; waited < millis && !done.getAsBoolean(); waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
