package com.elnetra.ramboosterlite.utility;

import android.app.ActivityManager;
import android.content.Context;

/**
 * RAM figures in kB.
 */
public class UtilRam {

    /**
     * The device's total RAM in kB, from MemTotal in /proc/meminfo; 0 where it can't be read.
     */
    public static long totalramsize() {
        String memTotal = CpuUtil.readValue("/proc/meminfo", "MemTotal");
        // MemTotal reads like "3984588 kB", and stripping the non-digits leaves 3984588.
        return memTotal == null ? 0 : Long.parseLong(memTotal.replaceAll("\\D", ""));
    }

    /**
     * The RAM in use in kB: the total less the memory the system reports available.
     */
    public static long usedramsize(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // availMem is in bytes, so it is divided by 1024 to match the total in kB.
        return totalramsize() - memoryInfo.availMem / 1024;
    }

    /**
     * The share of RAM in use, from 0 to 100.
     */
    public static int getUsedPercentValueRam(Context context) {
        long total = totalramsize();
        // Multiplying before dividing keeps integer division from losing the percentage. A zero
        // total gives 0 instead of a division by zero.
        return total == 0 ? 0 : (int) (usedramsize(context) * 100 / total);
    }
}
