/*
 * Holds two flags in one shared instance and turns them into the user-type string that reports
 * carry.
 */
package com.tencent.mna.unicom;

/**
 * The user's carrier free-traffic order (the King card). Nothing in the app orders or queries it,
 * so the user counts as not ordered and of unknown type.
 */
public class UnicomOrderManager {
    /** The report placeholder for a value that has not been set. */
    public static final String USER_TYPE_UNKNOWN = "-1000";
    /**
     * Created when the class loads; getInstance always returns this one object.
     */
    private static final UnicomOrderManager INSTANCE = new UnicomOrderManager();
    private boolean kingCardUser;
    private boolean freeFlowOrdered;

    public static UnicomOrderManager getInstance() {
        return INSTANCE;
    }

    public boolean isKingCardUser() {
        return kingCardUser;
    }

    public boolean isUnicomFreeFlowOrdered() {
        return freeFlowOrdered;
    }

    /** The user type as reports carry it. */
    public String getUserTypeReportString() {
        // Checked in order: kingcard first, then freeflow, else the placeholder; both flags start
        // false.
        return kingCardUser ? "kingcard" : freeFlowOrdered ? "freeflow" : USER_TYPE_UNKNOWN;
    }
}
