/*
 * Holds one app's display data: label, icon, package name, size, install-date text and version
 * name. It also carries two list-wide values, totalapps and totalappssizememory, and a selection
 * flag. The constructor sets every field except isSelected, which starts false and changes only
 * through setSelected. AppUtils.getInstalledApps fills appsize and totalappssizememory with the
 * same APK byte length, and fills totalapps with the count of all installed packages.
 */
package com.elnetra.ramboosterlite.model;

import android.graphics.drawable.Drawable;

public class AppList {

    private String name;
    private Drawable icon;
    private String packagename;
    /**
     * A byte count when built by AppUtils.getInstalledApps, which passes the APK file's length.
     */
    private long appsize;
    /**
     * Stored as text; getInstalledApps appends firstInstallTime to an empty string, so it holds
     * epoch milliseconds as digits.
     */
    private String appdate;
    private  int totalapps;
    private long totalappssizememory;
    private  boolean isSelected;
    private String versionname;

    public String getVersionname() {
        return versionname;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public AppList(String name, Drawable icon, String packagename, long appsize, String appdate, int totalapps, long totalappssizememory, String versionname) {
        this.name = name;
        this.icon = icon;
        this.packagename = packagename;
        this.appsize = appsize;
        this.appdate = appdate;
        this.totalapps = totalapps;
        this.totalappssizememory = totalappssizememory;
        this.versionname=versionname;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getTotalapps() {
        return totalapps;
    }

    public void setTotalapps(int totalapps) {
        this.totalapps = totalapps;
    }

    public long getTotalappssizememory() {
        return totalappssizememory;
    }

    public void setTotalappssizememory(long totalappssizememory) {
        this.totalappssizememory = totalappssizememory;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getAppdate() {
        return appdate;
    }

    public void setAppdate(String appdate) {
        this.appdate = appdate;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getName() {
        return name;
    }



    public Drawable getIcon() {
        return icon;
    }


    public void setName(String name) {
        this.name = name;
    }

    public long getAppsize() {
        return appsize;
    }

    public void setAppsize(long appsize) {
        this.appsize = appsize;
    }
}
