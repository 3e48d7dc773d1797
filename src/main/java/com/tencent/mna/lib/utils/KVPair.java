/*
 * Both fields start as empty strings and are not null until reassigned.
 */
package com.tencent.mna.lib.utils;

/** A key and its value, as extra data of a wakeup. */
public class KVPair {
    public String key = "";
    public String value = "";
}
