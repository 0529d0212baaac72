package com.elnetra.ramboosterlite.utility;

import android.content.Context;
import android.hardware.Camera;
import android.os.BatteryManager;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Storage, screen, camera and battery figures, and their texts, for the Home and DeviceInfo
 * screens. Sizes are in kB.
 */
public class DeviceInfomethods {

    /**
     * The units are ordered smallest first. memoryinkbgbtb stops at the last one, so sizes of 1024
     * TB or more stay in TB.
     */
    private static final String[] UNITS = {"kB", "MB", "GB", "TB"};

    /**
     * The internal storage (the data directory) in kB.
     */
    public static double showtotalstorage() {
        // Dividing by 1024.0 keeps the fraction of a kB instead of truncating it.
        return Environment.getDataDirectory().getTotalSpace() / 1024.0;
    }

    /**
     * The internal storage still available to the app in kB.
     */
    public static double showavailablestorage() {
        // Usable space counts only what this app may write, so it can be less than the partition's
        // free space.
        return Environment.getDataDirectory().getUsableSpace() / 1024.0;
    }

    public static double round(double value, int places) {
        // valueOf goes through the double's shortest decimal text, so 0.15 rounds to 0.2 and not
        // to 0.1. NaN or an infinite value throws a NumberFormatException.
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * A size in kB as text in the largest unit that keeps it at 1 or more, e.g. 3984588 kB gives
     * "3.8 GB".
     */
    public static String memoryinkbgbtb(double kb) {
        int unit = 0;
        // Values below 1024, including negative ones, are returned in kB unchanged.
        while (kb >= 1024 && unit < UNITS.length - 1) {
            kb /= 1024;
            unit++;
        }
        return round(kb, 1) + " " + UNITS[unit];
    }

    /**
     * Sets the screen's resolution in pixels and its diagonal in inches.
     */
    public static void ScreenResandsize(Context context, TextView resolution, TextView size) {
        // getRealMetrics includes the system bars, so the resolution is that of the whole panel.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        resolution.setText(metrics.widthPixels + " x " + metrics.heightPixels);
        // Each side in inches is its pixels divided by the physical dpi. For example, 1080/480 and
        // 1920/480 give 2.25 and 4.0, which is a 4.6-inch diagonal.
        double inches = Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi);
        size.setText(round(inches, 1) + " inches");
    }

    /**
     * Sets each camera's resolution in megapixels, from its largest picture size.
     */
    public static void frontandbackcamera(TextView front, TextView rear) {
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            // The camera is opened only to read its picture sizes, and it is released before the
            // next id is read.
            Camera camera = Camera.open(id);
            long pixels = 0;
            for (Camera.Size pictureSize : camera.getParameters().getSupportedPictureSizes()) {
                // The cast comes before the multiply so that large sizes can't overflow int. For
                // example, 4000 x 3000 is 12000000 pixels, shown as "12.0 MP".
                pixels = Math.max(pixels, (long) pictureSize.width * pictureSize.height);
            }
            camera.release();
            // Every camera that doesn't face front writes to rear. With several cameras of one
            // facing, the highest id wins.
            TextView view = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? front : rear;
            view.setText(round(pixels / 1000000.0, 1) + " MP");
        }
    }

    public static String getBatteryHealth(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "Good";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "Overheat";
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "Dead";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "Over voltage";
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return "Failure";
            case BatteryManager.BATTERY_HEALTH_COLD:
                return "Cold";
            default:
                return "Unknown";
        }
    }

    public static String getBatteryStatus(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "Charging";
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return "Discharging";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return "Not charging";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "Full";
            default:
                return "Unknown";
        }
    }

    public static String getBatteryPlugged(int plugged) {
        switch (plugged) {
            // EXTRA_PLUGGED is 0 when no power source is connected.
            case 0:
                return "On battery";
            case BatteryManager.BATTERY_PLUGGED_AC:
                return "AC charger";
            case BatteryManager.BATTERY_PLUGGED_USB:
                return "USB";
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                return "Wireless";
            default:
                return "Unknown";
        }
    }

    /**
     * The battery's design capacity in mAh, from the system's power profile; 0 where it can't be
     * read.
     */
    public static Double getBatteryCapacity(Context context) {
        try {
            // PowerProfile is a hidden platform class, so it is reached by reflection. A missing
            // class, a changed constructor or method, or a call that throws all land in the catch
            // and give 0.
            Object powerProfile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class).newInstance(context);
            return (Double) powerProfile.getClass().getMethod("getAveragePower", String.class)
                    .invoke(powerProfile, "battery.capacity");
        } catch (ReflectiveOperationException e) {
            return 0.0;
        }
    }
}
