/*
 * QQ login result carrying the access and pay tokens and their expiry times, kept as absolute Unix
 * seconds by QQUserModule. The constructor starts tokens empty, expiries at zero and platform at
 * 1, the value the QQ module uses everywhere for QQ. toString shows only the token fields.
 */
package com.tencent.mocmna.framework.login.lib.user.impl.qq;

import com.tencent.mocmna.framework.login.lib.user.UserLoginRet;

import java.io.Serializable;

public class QQUserLoginRet extends UserLoginRet implements Serializable {

    public String accessToken;                        // 登录Token
    public long accessTokenExpire;
    public String payToken;                           // 支付Token
    public long payTokenExpire;

    public QQUserLoginRet() {
        accessToken = "";
        payToken = "";
        accessTokenExpire = 0L;
        payTokenExpire = 0L;
        platform = 1;
    }

    @Override
    public String toString() {
        return "QQUserLoginRet{" +
                "access_token='" + accessToken + '\'' +
                ", access_token_expire=" + accessTokenExpire +
                ", pay_token='" + payToken + '\'' +
                ", pay_token_expire=" + payTokenExpire +
                "}";
    }
}
