/*
 * Static helpers that read the package manager and activity manager to list installed apps and
 * running processes. The installed-app methods share one filter: they skip packages flagged as
 * system and one fixed package name. They measure size as the byte length of each APK through
 * getApkSize. The running-app methods build MemoryBoostApplist entries carrying a pid and uid, and
 * getRunningApps also sets a memory size in kilobytes from getTotalPss. removeDuplicates and
 * hasDuplicates compare those entries by uid.
 */
package com.elnetra.ramboosterlite.utility;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Debug;

import com.elnetra.ramboosterlite.model.AppList;
import com.elnetra.ramboosterlite.model.MemoryBoostApplist;
import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppUtils {
    /**
     * Builds one AppList per app that passes the filter, in the order getInstalledPackages returns
     * them. getApkSize is not guarded here, so its NameNotFoundException propagates and no list is
     * returned.
     */
    public static List<AppList> getInstalledApps(Context context) throws IOException,
            PackageManager.NameNotFoundException {
        List<AppList> res = new ArrayList<>();
        List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);
            if ((!isSystemPackage(p)) && !p.packageName.equals("com.arenapps.cleaner.smart.booster")) {
                String appName = p.applicationInfo.loadLabel(context.getPackageManager()).toString();
                Drawable icon = p.applicationInfo.loadIcon(context.getPackageManager());
                long apksize = getApkSize(context, p.applicationInfo.packageName);
                // totalapps receives packs.size(), which counts every package, including the ones
                // skipped above. apksize is passed for both size fields.
                res.add(new AppList(appName, icon, p.applicationInfo.packageName, apksize, "" + p.firstInstallTime, packs.size(), apksize,p.versionName));
            }
        }
        return res;
    }

    private static boolean isSystemPackage(PackageInfo pkgInfo) {
        return (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static long getApkSize(Context context, String packageName) throws PackageManager.NameNotFoundException {
        // sourceDir is the path of the app's base APK. File.length gives its size in bytes, or 0
        // when the file cannot be found.
        return new File(context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir).length();
    }

    public static int getAppTotalNo(Context context) throws IOException,
            PackageManager.NameNotFoundException {
        List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(0);
        int sum = 0;
        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);
            if ( (!isSystemPackage(p)) && !p.packageName.equals("com.arenapps.cleaner.smart.booster")) {
                sum = sum + 1;
            }
        }
        // Counts with the same filter as getInstalledApps, then subtracts one: 10 matching
        // packages give 9, and none gives -1.
        return sum - 1;
    }

    /**
     * Adds up the APK byte lengths of the apps that getInstalledApps would list.
     */
    public static long getAppsStorage(Context context) throws IOException, PackageManager.NameNotFoundException {
        List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(0);
        long sum = 0;
        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);
            if ( (!isSystemPackage(p)) && !p.packageName.equals("com.arenapps.cleaner.smart.booster")) {
                long apksize = getApkSize(context, p.applicationInfo.packageName);
                sum = sum + apksize;
            }
        }
        return sum;
    }

    public static boolean appInstalledOrNot(String uri, Context context) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            // The result depends only on whether this lookup throws. It is true when the package
            // is found and false on NameNotFoundException.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Writes each process's total PSS, in kilobytes, into the matching runningList entry through
     * setSize. Any Throwable is caught and ignored, so entries updated before a failure keep their
     * new size and the rest keep their old one.
     */
    public static void process_memory(Context context, ArrayList<MemoryBoostApplist> runningList) {

        try {
            ActivityManager localActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            Debug.MemoryInfo[] procsMemInfo;
            // Fills the pids array from getPid for each entry. The results come back in the same
            // order, so procsMemInfo[idx] matches runningList entry idx.
            int pids[] = new int[runningList.size()];
            for (int i = 0; i < runningList.size(); i++) {
                pids[i] = runningList.get(i).getPid();
            }
            procsMemInfo = localActivityManager.getProcessMemoryInfo(pids);
            // The loop is bounded by the result length, not by runningList.size().
            for (int idx = 0; idx < procsMemInfo.length; ++idx) {
                runningList.get(idx).setSize(procsMemInfo[idx].getTotalPss());
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Lists running app processes reported by AndroidProcesses. It queries memory one process at a
     * time, reusing a one-element pid array for each call. A process whose package lookup fails is
     * skipped after its stack trace is printed; no other exception is caught here.
     */
    public static List<MemoryBoostApplist> getRunningApps(Context context) {
        List<MemoryBoostApplist> runningApps = new ArrayList<MemoryBoostApplist>();
        List<AndroidAppProcess> processes = AndroidProcesses.getRunningAppProcesses();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int[] pids = new int[1];
        for (int i = 0; i < processes.size(); i++) {
            AndroidAppProcess process = processes.get(i);
            try {
                PackageInfo packageInfo = process.getPackageInfo(context, 0);
                int pid = process.pid;
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                int uid = applicationInfo.uid;

                pids[0] = pid;
                Debug.MemoryInfo[] memoryInfos = am.getProcessMemoryInfo(pids);
                long size = memoryInfos[0].getTotalPss() ;

                String packageName = packageInfo.packageName;

                final PackageManager pm = context.getPackageManager();
                // The label comes from a second lookup by package name, so this lookup can also
                // raise NameNotFoundException and skip the process.
                final String applicationName = pm.getApplicationLabel(pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();

                MemoryBoostApplist memoryBoostApplist = new MemoryBoostApplist(applicationName, packageInfo.packageName, applicationInfo.loadIcon(context.getPackageManager()), pid, uid, size);
                runningApps.add(memoryBoostApplist);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return runningApps;
    }

    /**
     * Removes, in place, every later entry whose uid matches an earlier one; the first entry for
     * each uid stays, and the same list object is returned. The j-- makes the loop recheck index
     * j, which now holds the element shifted in by remove. For example, uids [5,7,5,5] become
     * [5,7,5] and then [5,7].
     */
    public static List<MemoryBoostApplist> removeDuplicates(List<MemoryBoostApplist> al) {

        for (int i = 0; i < al.size(); i++) {
            for (int j = (i + 1); j < al.size(); j++) {
                if (al.get(i).getUid() == al.get(j).getUid()) {
                    al.remove(j);
                    j--;
                }
            }
        }
        return al;
    }

    /**
     * Returns on the first pair found with equal uids, comparing every pair in turn.
     */
    public static boolean hasDuplicates(List<MemoryBoostApplist> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int x = i + 1; x < list.size(); x++) {
                if (list.get(i).getUid() == list.get(x).getUid()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sorts the list in place by name, ignoring case; the return value is always 0.
     */
    private static int sortByName(List<MemoryBoostApplist> list) {
        Collections.sort(list, new Comparator<MemoryBoostApplist>() {
            @Override
            public int compare(MemoryBoostApplist lhs, MemoryBoostApplist rhs) {
                return lhs.getName().compareToIgnoreCase(rhs.getName());
            }
        });
        return 0;

    }

    /**
     * Uses only the first package of each process. Each entry is added, and taken out again when
     * hasDuplicates then reports that its uid is already in the list.
     */
    public static List<MemoryBoostApplist> getRunningApps2(Context context) {
        // Adding an entry and then checking keeps the list free of duplicate uids. The list had
        // none before the add, so only the new entry can form a match, and removing the last
        // element undoes exactly that add.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        List<MemoryBoostApplist> runningApps = new ArrayList<MemoryBoostApplist>();
        for (int i = 0; i < procInfos.size(); i++) {
            String[] packages = procInfos.get(i).pkgList;
            String mypackage = packages[0];
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo packageinfo = pm.getPackageInfo(mypackage, 0);
                ApplicationInfo applicationInfo = packageinfo.applicationInfo;

                // This check compares the process name, not the package. The process name also
                // fills both the name and package fields of the entry.
                if (!"com.arenapps.cleaner.smart.booster".equals(procInfos.get(i).processName)) {
                    // Size is passed as 0.
                    MemoryBoostApplist memoryBoostApplist = new MemoryBoostApplist(procInfos.get(i).processName, procInfos.get(i).processName, applicationInfo.loadIcon(context.getPackageManager()), procInfos.get(i).pid, procInfos.get(i).uid, 0);

                    runningApps.add(memoryBoostApplist);
                    if (hasDuplicates(runningApps)) {
                        runningApps.remove(runningApps.size() - 1);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return runningApps;
    }

}
