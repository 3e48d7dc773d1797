/*
 * Defines two public string constants used as shared lookup keys.
 */
package com.tencent.mocmna.framework.router;

public class RouterKeys {
    public static final String PLATFORM_KEY = "platform";
    public static final String LOGIN_KEY = "login";
}
