/*
 * Holds one row of the app list for the UI to read and toggle.
 */
package com.tencent.onekey.bean;

import android.graphics.drawable.Drawable;

/**
 * A recently used app in the deep clean list; switch on means it will be force-stopped.
 */
public class OKDeepCleanBean {
    /**
     * Starts false, so a new row is off until setSwitch(true).
     */
    private boolean isSwitch;
    private int size;
    /**
     * Name, package and icon stay null until their setters run, so a row built without them has
     * none.
     */
    private String name;
    private String pkgName;
    private Drawable icon;

    public boolean isSwitch() {
        return isSwitch;
    }

    public void setSwitch(boolean isSwitch) {
        this.isSwitch = isSwitch;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
