/*
 * Registers a LoginListener on the MnaLogin singleton that appends every login notification to a
 * list owned by the caller and ignores wakeup notifications. Nothing here removes the listener, so
 * each call adds one more.
 */
package com.tencent.mocmna.framework.login;

import com.tencent.mocmna.framework.login.lib.user.LoginListener;
import com.tencent.mocmna.framework.login.lib.user.UserLoginRet;
import com.tencent.mocmna.framework.login.lib.user.WakeupRet;

import java.util.List;

/** Collects the login results that MnaLogin hands its listeners (the app's start ran MnaUser.init). */
final class LoginResults {
    static void collect(final List<UserLoginRet> results) {
        MnaLogin.INSTANCE.addLoginListener(new LoginListener() {
            @Override
            public void OnLoginNotify(UserLoginRet ret) {
                // Results are appended in notify order, so callers treat the last element as the
                // newest.
                results.add(ret);
            }

            @Override
            public void OnWakeupNotify(WakeupRet wakeupRet) {
            }
        });
    }
}
