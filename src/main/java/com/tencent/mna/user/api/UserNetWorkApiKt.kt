/*
 * Holds the action names passed as the action argument when score requests are built. JvmName
 * fixes the Java-facing class name as UserNetWorkApiKt. Of these constants, UserNetWorkApi uses
 * useRight and usewxcode.
 */
@file:JvmName("UserNetWorkApiKt")

package com.tencent.mna.user.api

const val SCORE_ACTION_WATCH_VIDEO = "watchVideo"

const val SCORE_ACTION_BAND_TEST = "bandwithtest"

const val SCORE_ACTION_LOGIN = "speedTest"

const val SCORE_ACTION_ACC = "acc"

const val SCORE_ACTION_IS_NEW_USER = "isnewuser"

const val SCORE_ACTION_GET_RIGHT = "getRight"

const val SCORE_ACTION_PVP_INFO = "pvpInfo"

const val SCORE_ACTION_GET_SELF_INFO = "getSelfInfo"

/**上报使用权益逻辑*/
const val SCORE_ACTION_USE_RIGHT = "useRight"

const val SCORE_ACTION_WECHAT_SUB = "usewxcode"
