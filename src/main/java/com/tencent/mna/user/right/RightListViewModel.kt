/*
 * Holds the right list returned by the server, plus a derived copy that marks which rights the
 * logged-in user owns. fetchRightList posts the raw list, and its observer calls
 * updateListItemInfo to rebuild the derived list from the user's comma-separated right string. A
 * login with a different openId also triggers a rebuild. The query methods read only the derived
 * list, so they see nothing until a fetch has completed and the rebuild has posted.
 */
package com.tencent.mna.user.right

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.text.TextUtils
import com.tencent.mna.api.bean.MnaNetworkCallback
import com.tencent.mna.user.MnaUser
import com.tencent.mna.user.api.UserNetWorkApi
import com.tencent.mocmna.framework.MnaContext
import com.tencent.mocmna.framework.login.MnaLogin
import com.tencent.mocmna.framework.login.lib.user.LoginListener
import com.tencent.mocmna.framework.login.lib.user.UserLoginRet
import com.tencent.mocmna.framework.login.lib.user.WakeupRet
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import unnamed.LogHelper2

object RightListViewModel : ViewModel() {

    private val mAllRightListLiveData: MutableLiveData<List<Right>> by lazy {
        MutableLiveData<List<Right>>()
    }
    /**
     * Built lazily on the first read of rightListLiveData, so the source link and the login
     * listener are registered only then, and only once.
     */
    private val mRightListLiveData: MediatorLiveData<List<Right>> by lazy {
        val data = MediatorLiveData<List<Right>>()
        // Captured by the listener so that a repeated login with the same openId, compared
        // ignoring case, skips the rebuild. A null openId is stored as empty.
        var lastOpenID = ""
        data.addSource(mAllRightListLiveData, Observer {
            updateListItemInfo()
        })
        MnaLogin.instance.addLoginListener(object : LoginListener {
            override fun OnLoginNotify(ret: UserLoginRet?) {
                if (!ret?.openId.equals(lastOpenID, true)) {
                    updateListItemInfo()
                    lastOpenID = ret?.openId ?: ""
                }
            }

            override fun OnWakeupNotify(wakeupRet: WakeupRet?) {
            }
        })
        data
    }

    val rightListLiveData: MutableLiveData<List<Right>>
        get() = mRightListLiveData

    fun clearAllRightList() {
        mAllRightListLiveData.postValue(ArrayList<Right>())
    }

    fun fetchData() {
        fetchRightList()
    }

    private fun fetchRightList() {
        val requestParaString = UserNetWorkApi.getRequestParaString(MnaLogin.instance.getLoginRet(), "getRight")
        // With an empty parameter string no request is sent, and both lists keep their previous
        // values.
        if (TextUtils.isEmpty(requestParaString)) return
        LogHelper2.logDebug("fetchRightList requstBody:$requestParaString")

        val apiService = RightNetWorkApi.apiService
        val requestBody = RequestBody.create(MediaType.parse("application/json"), requestParaString)
        apiService.getRight(requestBody).enqueue(object : MnaNetworkCallback<RightResponse>() {

            override fun onSuccess(rightResponse: RightResponse) {
                LogHelper2.logDebug("fetchRightList from remote response:$rightResponse")
                val tempList = ArrayList<Right>()



                // A missing content or rightlist posts an empty list, which in turn empties the
                // derived list.
                rightResponse.content?.rightlist?.let {
                    for (tempInfo in it) {
                        LogHelper2.logInfo("fetchRightList tempInfo:$tempInfo")
                        tempList.add(tempInfo)
                    }
                }

                mAllRightListLiveData.postValue(tempList)
            }

            override fun onLoginError(errorCode: Int, msg: String) {
                LogHelper2.logError("fetchRightList limited bad($errorCode) $msg")
            }

            override fun onError(errorCode: Int, msg: String) {
                MnaContext.showToastJustAPPFront("拉取特权列表错误，请稍后重试($errorCode)")
                LogHelper2.logError("fetchRightList limited bad($errorCode) msg $msg")
            }

        })
    }

    /**
     * Checks owned entries of the derived list first, then every entry of the user's raw right
     * string, so a new right counts even before the list is fetched.
     */
    fun hasNewRight(): Boolean {
        rightListLiveData.value?.let {
            for (rightInfo in it) {
                if (!rightInfo.hasRight) continue
                if (RightConstant.isNewByType(rightInfo.right)) return true
            }
        }
        MnaUser.loginUserInfo.right?.let { rights ->
            for (right in rights.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()) {
                //判断是否是新的
                if (RightConstant.isNewByType(right)) return true
            }
        }
        return false
    }

    /**
     * Runs from both the source observer and the login callback; the lock keeps those rebuilds
     * from interleaving.
     */
    @Synchronized
    private fun updateListItemInfo() {
        val loginUserInfo = MnaUser.loginUserInfo
        // Example: the string "a,b," splits to ["a","b",""], and dropLastWhile trims it to
        // ["a","b"]. A null user or right string marks every item as not owned.
        val hasRightArray = loginUserInfo?.right?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        val tempList = ArrayList<Right>()
        mAllRightListLiveData.value?.let {
            for (rightInfo in it) {
                // This sets the flag on the shared Right objects in place, so the items of the raw
                // list carry it too.
                rightInfo.hasRight = hasRightArray?.contains(rightInfo.right) ?: false
                tempList.add(rightInfo)
            }
        }
        mRightListLiveData.postValue(tempList)
    }

    // -1 金币不够
    // 1  可以使用
    fun getRightType(right: String): Int {
        // Example: an owned right costing 10 with user gold 10 gives -1, because gold must
        // strictly exceed the cost. An unknown right, an unowned right with limit 0, or an unset
        // list gives -2.
        rightListLiveData.value?.let {
            val hasRightList = MnaUser.loginUserInfo.right?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }
                ?.toTypedArray()
            for (rightInfo in it) {
                if (rightInfo.right == right) {
                    if (rightInfo.hasRight || rightInfo.limit > 0 || hasRightList?.contains(right) == true) {
                        if (MnaUser.loginUserInfo.gold > rightInfo.gold) {
                            return 1
                        } else {
                            return -1
                        }
                    } else {
                        return -2
                    }
                }
            }


            return -2
        }
        return -2
    }

    @Throws(JSONException::class)
    fun useRightAction(right: String) {
        // A right missing from the list, or a list not yet set, yields a cost of 0, so no use
        // request is sent.
        val gold = rightListLiveData.value?.firstOrNull {
            it.right == right
        }?.gold ?: 0

        if (gold > 0) {
            UserNetWorkApi.doUseRightAction(right)
        } else {
            LogHelper2.logError("doRightAction gold is 0")
        }
    }

    /**
     * The codes returned by getRightType.
     */
    const val RIGHT_TYPE_HAS = 1
    const val RIGHT_TYPE_HAS_NOT = -2
    const val RIGHT_TYPE_GOLD_BAD = -1
}
