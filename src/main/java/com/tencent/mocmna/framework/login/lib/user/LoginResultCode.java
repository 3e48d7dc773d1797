/*
 * Outcome codes for login results, written to the same flag field as LoginErrorCode values. OK (0)
 * is success, CANCELED means the user backed out, and LOGGED_OUT marks a record that must not be
 * used to sign in. The groups sit in the 1000s, 2000s and 3000s.
 */
package com.tencent.mocmna.framework.login.lib.user;

public class LoginResultCode {
    public static final int OK = 0;
    public static final int FAILED = -1;
    public static final int CANCELED = 1001;
    public static final int ERROR = 1002;
    public static final int ERROR_DETAIL = 1003;
    public static final int ERROR_EXTRA = 1004;
    public static final int ERROR_OTHER = 1005;
    public static final int ERROR_CONFIG = 2000;
    public static final int ERROR_NOT_SUPPORT = 2001;
    public static final int ERROR_NOT_INSTALLED = 2002;
    public static final int ERROR_VERSION = 2003;
    public static final int ERROR_NETWORK_LOGIN = 2004;
    public static final int LOGGED_OUT = 3100;
    public static final int ERROR_LAUNCH_TOKEN = 3102;
    public static final int ERROR_LAUNCH_PARAM = 3103;
    public static final int ERROR_AUTH_PENDING = 3301;
    public static final int ERROR_AUTH_DENIED = 3302;
    public static final int ERROR_AUTH_TIMEOUT = 3303;

}
