/*
 * Runs the official-account subscription reward flow. showWechat opens a subscribe panel. Its
 * finish button first goes through a login step and then either opens a code-entry dialog
 * (doQQSub) or shows a toast. A code the server accepts (result 0) opens the reward dialog
 * (showResult). doWechatSub is a second path: it sends a user-info request and picks a dialog or
 * toast from the result. All three status helpers read the cached mission entry at key 1 of
 * MnaUser.loginUserInfo, and differ only in which field they read and what they return when data
 * is missing.
 */
package com.tencent.mna.user

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.tencent.cmocmna.R
import com.tencent.mna.lib.ui.debug.DebugTools
import com.tencent.mna.lib.ui.debug.InputDialogCallback
import com.tencent.mna.lib.ui.utils.ToastUtil
import com.tencent.mna.lib.utils.application.WechatOfficialAccount
import com.tencent.mna.ui.ShareDialog
import com.tencent.mna.user.api.UserNetWorkApi
import com.tencent.mocmna.framework.login.MnaLogin

object MnaWecat {
    fun showWechat(context: Context) {
        hasSubWechatBefore();
        var data: WechatOfficialAccount.WechatOfficialAccountData = WechatOfficialAccount.WechatOfficialAccountData();
        data.mAccountID = "腾讯手游加速器";
        data.mAccountTitle = "星河助手";
        data.mSubContent = "按照下方流程<font color ='#38ADFF'><b>首次关注</b></font>「星河助手」微信公众号后点击「已经关注」即可获得积分和金币奖励。";
        data.mResID = R.mipmap.qq_sub;
        data.mOnFinishedClickListener = object:View.OnClickListener {
            override fun onClick(view: View?) {
                // The status is checked when the button is clicked, not when the panel opens, so
                // it uses whatever mission data is cached at that moment.
                MnaLogin.instance.doActionWithLogin({
                    if (!hasSubWechatBefore()) {
                        doQQSub(context);

                    } else {
                        ToastUtil.showShort(context, "关注奖励已领取，可以在「任务中心」点击「我的金币」查看");
                    }
                }, {
                    ToastUtil.showShort(context, "登录失败，请稍候在「任务中心」重试");
                })
            }

        }
        WechatOfficialAccount.showSubscribe(context, data);
    }

    fun showResult(context: Context) {
        // If there is no mission entry this is 60, and the same number fills both the points line
        // and the coins line, giving "+ 60" twice.
        var score = getSubScore();
        var dialog: ShareDialog = ShareDialog(context);
        dialog.setTitle("关注公众号奖励")
            .setContent("+ ${score} 积分\n+ ${score} 金币")
            .setPositive("我知道了")
            .setImageResId(R.mipmap.profile_share_img)
            .setOnClickBottomListener(object: ShareDialog.OnClickBottomListener {
                // Both buttons only dismiss the dialog, so no further action follows the reward
                // display.
                override fun onPositiveClick() {
                    dialog.dismiss();
                }

                override fun onCloseClick() {
                    dialog.dismiss();
                }
            })
        dialog.show();
    }

    fun doWechatSub(context: Context, oldSub: Boolean) {
        // oldSub tells an earlier reward apart from a new one. For example, ret 0 with isFinished
        // true and oldSub false shows the reward dialog, while oldSub true shows an update toast.
        // Any non-zero ret is shown inside the failure toast.
        UserNetWorkApi.doUserScoreAction(MnaLogin.instance.getLoginRet(), "getSelfInfo", object:MnaUserInfoCallback.MnaUserActionResponse {
            override fun onResponse(ret: Int) {
                if (ret == 0) {
                    if (hasSubWechatNow()) {
                        if (!oldSub) {
                            showResult(context);

                        } else {
                            ToastUtil.showShort(context, "关注奖励已经更新，可以在「任务中心」查看");
                        }

                    } else {
                        ToastUtil.showShort(context, "尚未关注公众号，请关注后重试");
                    }

                } else {
                    ToastUtil.showShort(context, "关注信息查询失败(" + ret + ")，请稍候在「任务中心」重试");
                }
            }

        });
    }

    internal fun doQQSub(context: Context) {
        DebugTools.showInputDialog(context, "关注领奖励", "<font color ='#38ADFF'><b>首次关注</b></font>公众号后在下方输入公众号回复的关注验证码，并点击验证领取即可领取积分金币奖励",
            "验证领取", "取消", false, "", "请输入验证码", object : InputDialogCallback {
                override fun onNegtiveClick(result: String?) {

                }

                override fun onPositiveClick(msg: String?) {
                    // TextUtils.isEmpty is true for null, so msg is non-null past this check.
                    // Empty input never reaches the network and gets the same toast as server code
                    // 1003.
                    if (!TextUtils.isEmpty(msg)) {
                        UserNetWorkApi.doWechatSubAction(msg!!, object : MnaUserInfoCallback.MnaUserActionResponse{
                            override fun onResponse(errCode: Int) {
                                if (errCode == 0) {
                                    showResult(context);

                                } else if (errCode == 1003) {
                                    // 1003: wrong verification code
                                    ToastUtil.showShort(context, "验证码错误");

                                } else {
                                    ToastUtil.showShort(context, "关注信息查询失败(" + errCode + ")，请稍候在「任务中心」重试");
                                }
                            }
                        });
                    } else {
                        ToastUtil.showShort(context, "验证码错误");
                    }
                }

                override fun onCloseClick(result: String?) {
                }

            });
    }

    // mission 1 is the official account subscription task
    internal fun hasSubWechatBefore(): Boolean {
        // When the user, the map or the entry is missing, this returns true. The click handler in
        // showWechat then shows the already-claimed toast instead of the code dialog.
        var user: UserInfo? = MnaUser.loginUserInfo;
        if (user != null) {
            if (user.missonStatus != null) {
                var x = user.missonStatus.get(1);
                if (x != null) {
                    return x.isHasFinished;
                }
            }
        }
        return true;
    }

    private fun getSubScore(): Int {
        var user: UserInfo? = MnaUser.loginUserInfo;
        if (user != null) {
            if (user.missonStatus != null) {
                var x = user.missonStatus.get(1);
                if (x != null) {
                    // This per-mission score is what showResult displays.
                    return x.score;
                }
            }
        }
        return 60;
    }

    fun hasSubWechatNow(): Boolean {
        var user: UserInfo? = MnaUser.loginUserInfo;
        if (user != null) {
            if (user.missonStatus != null) {
                var x = user.missonStatus.get(1);
                if (x != null) {
                    // This reads isFinished, not the isHasFinished field used above, and falls
                    // back to false. Missing data therefore leads doWechatSub to show the
                    // not-subscribed toast.
                    return x.isFinished;
                }
            }
        }
        return false;
    }
}
