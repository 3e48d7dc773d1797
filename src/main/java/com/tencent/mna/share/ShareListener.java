/*
 * Callback for share results, whose int constants name the error, success, user-cancel and
 * user-close outcomes.
 */
package com.tencent.mna.share;

import com.tencent.mocmna.framework.login.lib.user.BaseRet;

public interface ShareListener {

    public static final int Error = -1;
    public static final int Succ = 0;
    public static final int UserCancel = -2;
    public static final int UserClose = -3;

    public void onShareNotify(BaseRet retInfo);

}
