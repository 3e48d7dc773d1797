/*
 * Value holder for a game's app id and a recording-finished flag; clone and copy share one
 * shallow-copy path.
 */
package com.tencent.mocmna.base.video.data;

public class RecordInfo implements Cloneable {

    /**
     * 游戏Id
     */
    private String appId = "";
    /**
     * 是否录制结束
     */
    private boolean isRecordFinished = false;

    /**
     * Delegates to copy, which catches its own exceptions, so this never actually throws
     * CloneNotSupportedException despite the signature.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public boolean isRecordFinished() {
        return isRecordFinished;
    }

    public void setRecordFinished(boolean recordFinished) {
        isRecordFinished = recordFinished;
    }

    /**
     * Object.clone makes a field-by-field shallow copy, which is allowed because the class
     * implements Cloneable. If cloning still throws, the stack trace is printed and a fresh
     * RecordInfo with defaults (empty appId, false) is returned instead of the original's state.
     */
    public RecordInfo copy() {
        RecordInfo recordInfo = null;
        try {
            recordInfo = (RecordInfo) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
            recordInfo = new RecordInfo();
        }
        return recordInfo;
    }

    @Override
    public String toString() {
        return "RecordInfo{" +
                "appId='" + appId + '\'' +
                ", isRecordFinished=" + isRecordFinished +
                '}';
    }
}
