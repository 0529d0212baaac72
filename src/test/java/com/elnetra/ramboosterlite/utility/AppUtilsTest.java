/*
 * Tests AppUtils against packages installed in Robolectric's package manager, each with a
 * temporary APK file of known size, and against a process list set on the ActivityManager shadow.
 * It covers which installed apps are listed and counted, how their APK sizes add up, how entries
 * that share a uid are found and removed in place, and which pids the running apps are measured
 * by, as recorded by DeviceStandIn's process-memory shadow.
 */
package com.elnetra.ramboosterlite.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.elnetra.ramboosterlite.DeviceStandIn;
import com.elnetra.ramboosterlite.model.AppList;
import com.elnetra.ramboosterlite.model.MemoryBoostApplist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void installedAppsLeaveOutSystemPackages() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // The distinct APK sizes let the asserted sizes tell the packages apart.
        File userApk = install("com.example.user", 0, 1500);
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM, 700);
        // The app itself is installed too, with the resource apk as its APK.
        long ownApkSize = new File(context.getApplicationInfo().sourceDir).length();

        List<AppList> apps = AppUtils.getInstalledApps(context);
        // Two entries come back, the user app and the app itself, and the system package is left
        // out; the test does not rely on their order, so it picks the user app by name.
        assertEquals(2, apps.size());
        AppList user = apps.get(0).getPackagename().equals("com.example.user") ? apps.get(0) : apps.get(1);
        assertEquals("com.example.user", user.getPackagename());
        assertEquals(userApk.length(), user.getAppsize());
        // getAppTotalNo counts one where the list holds two, so it leaves out the app itself,
        // while getAppsStorage does add the app's own APK to the user app's.
        assertEquals(1, AppUtils.getAppTotalNo(context));
        assertEquals(userApk.length() + ownApkSize, AppUtils.getAppsStorage(context));
        // appInstalledOrNot answers true for system packages too.
        assertTrue(AppUtils.appInstalledOrNot("com.example.system", context));
        assertFalse(AppUtils.appInstalledOrNot("com.example.missing", context));
    }

    @Test
    public void duplicatesAreAppsThatShareAUid() {
        // Uids 1, 2, 1, 1, 3: three entries share uid 1.
        List<MemoryBoostApplist> apps = new ArrayList<>(Arrays.asList(app(1), app(2), app(1), app(1), app(3)));
        assertTrue(AppUtils.hasDuplicates(apps));

        // removeDuplicates changes and returns the same list, keeping the first entry of each uid
        // in first-seen order, so 1, 2, 3 remain.
        assertSame(apps, AppUtils.removeDuplicates(apps));
        assertEquals(3, apps.size());
        assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(apps.get(0).getUid(), apps.get(1).getUid(), apps.get(2).getUid()));
        assertFalse(AppUtils.hasDuplicates(apps));
        // An empty list has no duplicates.
        assertFalse(AppUtils.hasDuplicates(new ArrayList<MemoryBoostApplist>()));
    }

    @Test
    public void runningAppsKeepOneEntryPerUidAndAreMeasuredByPid() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        install("com.example.one", 0, 10);
        install("com.example.two", 0, 10);
        // The two processes of com.example.one share uid 10061, the second being its :remote
        // process; com.example.two has a uid of its own.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(
                process("com.example.one", 4001, 10061), process("com.example.one:remote", 4002, 10061),
                process("com.example.two", 4003, 10062)));

        List<MemoryBoostApplist> apps = AppUtils.getRunningApps2(context);
        // The :remote process folds into com.example.one's entry, leaving one entry per uid, in
        // process-list order.
        assertEquals(2, apps.size());
        assertEquals(Arrays.asList("com.example.one", "com.example.two"), Arrays.asList(apps.get(0).getName(), apps.get(1).getName()));

        // A copy is passed, so the call cannot change the list that apps refers to.
        AppUtils.process_memory(context, new ArrayList<>(apps));
        // Only the first process of each uid is measured: 4001 and 4003, not 4002.
        assertArrayEquals(new int[]{4001, 4003}, DeviceStandIn.ProcessMemory.askedPids);
    }

    private static ActivityManager.RunningAppProcessInfo process(String name, int pid, int uid) {
        // The package list is the process name before any colon, so com.example.one:remote belongs
        // to com.example.one.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(name, pid, new String[]{name.split(":")[0]});
        process.uid = uid;
        return process;
    }

    /**
     * Writes apkBytes zero bytes to a temporary file that becomes the package's sourceDir, so the
     * APK's length equals apkBytes; flags is either FLAG_SYSTEM or 0.
     */
    private static File install(String packageName, int flags, int apkBytes) throws Exception {
        File apk = File.createTempFile(packageName, ".apk");
        apk.deleteOnExit();
        Files.write(apk.toPath(), new byte[apkBytes]);
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.flags = flags;
        packageInfo.applicationInfo.sourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
        return apk;
    }

    private static MemoryBoostApplist app(int uid) {
        // The pid equals the uid and the name follows it, so entries made with the same uid match
        // in every field but are distinct objects; the size is 0.
        return new MemoryBoostApplist("app" + uid, "com.example.app" + uid, null, uid, uid, 0);
    }
}
