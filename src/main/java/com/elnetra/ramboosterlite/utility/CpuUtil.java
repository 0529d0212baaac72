package com.elnetra.ramboosterlite.utility;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the CPU's name, cores and frequency range from /proc and /sys.
 */
public class CpuUtil {

    private static final String CPU0_FREQ = "/sys/devices/system/cpu/cpu0/cpufreq/";

    /**
     * The "Hardware" line of /proc/cpuinfo, or its "model name" line on other machines, or
     * Build.HARDWARE where the file names neither.
     */
    public static String getCpuName() {
        // readValue matches by prefix, so the first line that merely starts with the key is taken.
        String name = readValue("/proc/cpuinfo", "Hardware");
        if (name == null) {
            name = readValue("/proc/cpuinfo", "model name");
        }
        return name != null ? name : Build.HARDWARE;
    }

    public static int getCoresNumbers() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * cpu0's lowest frequency in kHz, or 0 where it can't be read.
     */
    public static int getMinFrequency() {
        return readFrequency("cpuinfo_min_freq");
    }

    /**
     * cpu0's highest frequency in kHz, or 0 where it can't be read.
     */
    public static int getMaxFrequency() {
        return readFrequency("cpuinfo_max_freq");
    }

    private static int readFrequency(String file) {
        // Each file holds one number in kHz. For example, "1800000" is 1.8 GHz.
        try (BufferedReader reader = new BufferedReader(new FileReader(CPU0_FREQ + file))) {
            return Integer.parseInt(reader.readLine().trim());
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * The value after the colon of the file's first line that starts with key, or null.
     */
    static String readValue(String path, String key) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.startsWith(key)) {
                    // A matched line with no colon is returned whole, because indexOf gives -1 and
                    // the substring starts at 0.
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (IOException e) {
            // A file that can't be opened or read gives null, the same as an absent key.
            return null;
        }
        return null;
    }
}
