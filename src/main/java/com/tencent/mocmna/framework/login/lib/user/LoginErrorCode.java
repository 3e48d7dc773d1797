/*
 * Integer codes written into a login result's flag field, grouped by the leading digits: general,
 * token, login, server. Most sit in the 100000 range. ERROR_LOCAL_STATE stands apart at 1200. The
 * QQ module uses ERROR_TOKEN_INVALID, ERROR_TOKEN_EXPIRED, ERROR_TOKEN_REFRESH,
 * ERROR_ACCOUNT_LOCKED and ERROR_SERVER_BUSY, side by side with LoginResultCode values in the same
 * field.
 */
package com.tencent.mocmna.framework.login.lib.user;

public class LoginErrorCode {

    public static final int ERROR_UNKNOWN = -1;

    public static final int SUCCESS = 100000;

    public static final int ERROR_PARAM_INVALID = 100101;
    public static final int ERROR_APP_INVALID = 100102;
    public static final int ERROR_SIGN_INVALID = 100103;
    public static final int ERROR_PACKAGE_INVALID = 100104;
    public static final int ERROR_NETWORK = 100105;

    /**
     * Token codes are chosen by expiry checks against the cached session. The access token
     * expiring outranks the pay token needing a refresh.
     */
    public static final int ERROR_TOKEN_INVALID = 101000;
    public static final int ERROR_TOKEN_EXPIRED = 101001;
    public static final int ERROR_TOKEN_REFRESH = 101002;
    public static final int ERROR_ACCOUNT_LOCKED = 101003;

    public static final int ERROR_LOGIN_FAILED = 102001;
    public static final int ERROR_LOGIN_CANCELED = 102002;
    public static final int ERROR_LOGIN_TIMEOUT = 102003;

    public static final int ERROR_SERVER = 103001;
    public static final int ERROR_SERVER_BUSY = 103002;
    public static final int ERROR_SERVER_DATA = 103003;
    public static final int ERROR_SERVER_FORBIDDEN = 103004;


    public static final int ERROR_LOCAL_STATE = 1200;
    public static final int ERROR_LOGOUT_STATE = 103100;

}
