/*
 * A plain value holder for one running app: its label, package name, icon, pid, uid and size, all
 * set together by the constructor. Only the size can change afterwards, through setSize, and there
 * are getters for the name, package, pid and uid but none for the icon or size.
 */
package com.elnetra.ramboosterlite.model;

import android.graphics.drawable.Drawable;

/**
 * Holds one running app as read by AppUtils.getRunningApps. The size is the process's PSS in
 * kilobytes.
 */
public class MemoryBoostApplist {

    private String name;
    private String packagename;
    private Drawable icon;
    private int pid;
    private int uid;
    private long size;

    public MemoryBoostApplist(String name, String packagename, Drawable icon, int pid, int uid, long size) {
        this.name = name;
        this.packagename = packagename;
        this.icon = icon;
        this.pid = pid;
        this.uid = uid;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getPackagename() {
        return packagename;
    }

    public int getPid() {
        return pid;
    }

    public int getUid() {
        return uid;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
