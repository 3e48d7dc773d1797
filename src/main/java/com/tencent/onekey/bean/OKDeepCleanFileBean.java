/*
 * Holds one row of the junk file list. The class has no logic, only fields with getters and
 * setters, and the list code decides what each value means.
 */
package com.tencent.onekey.bean;

import android.graphics.Bitmap;

/**
 * A junk file in the deep clean list. Type: 1 photo/video, 2 QQ/WeChat cache, 3 temporary file,
 * 4 install package, 5 game file, 6 other file. Size is in whole MB.
 */
public class OKDeepCleanFileBean {
    /**
     * Starts at 0, outside the listed 1 to 6, until setType runs.
     */
    private int type;
    /**
     * Starts false, so a new row is off until setSwitch(true).
     */
    private boolean isSwitch;
    /**
     * As an int it holds no fraction, so in whole MB any file under one MB is stored as 0.
     */
    private int size;
    private String pathAll;
    private String path;
    private String name;
    private boolean isTuiJianClean;
    private boolean isAlarm;
    private String from;
    /**
     * The bean holds the Bitmap by reference, so each row with an icon keeps that bitmap in memory
     * while the bean can be reached.
     */
    private Bitmap icon;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public void setSwitch(boolean isSwitch) {
        this.isSwitch = isSwitch;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getPathAll() {
        return pathAll;
    }

    public void setPathAll(String pathAll) {
        this.pathAll = pathAll;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isTuiJianClean() {
        return isTuiJianClean;
    }

    public void setTuiJianClean(boolean isTuiJianClean) {
        this.isTuiJianClean = isTuiJianClean;
    }

    public boolean isAlarm() {
        return isAlarm;
    }

    public void setAlarm(boolean isAlarm) {
        this.isAlarm = isAlarm;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }
}
