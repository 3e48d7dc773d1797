/*
 * Picks a text-to-speech backend once and then routes every speak and speed call to it. initModule
 * registers logging listeners, then either starts LibTTS with the first installed package from
 * ENGINE_LIST or goes straight to LibTTSForTencentCloud. mDefaultTTSIsOK is the shared switch: it
 * becomes true only when LibTTS reports the language available. Until then, and after any language
 * or init failure, speech goes to the cloud path. Speed is exposed as a 0–4 level and converted to
 * each backend's own scale.
 */
package com.tencent.mna.tts

import android.content.Context
import com.zallalia.android.lib.tts.LibTTS
import com.tencent.mocmna.framework.MnaContext
import com.tencent.qcloudtts.callback.TtsExceptionHandler
import com.tencent.qcloudtts.exception.TtsException
import unnamed.AppUtil
import unnamed.LogHelper2
import java.util.Locale

object MnaTTS {
    private const val TAG = "MnaTTS->"
    private var mDefaultTTSIsOK = false

    //语音引擎常量
    private var PACKAGE_NAME_GOOGLE = "com.google.android.tts"
    private var PACKAGE_NAME_YFLY = "com.iflytek.vflynote"

    /**
     * Order matters: getEngine returns the first entry that is installed.
     */
    private val ENGINE_LIST = listOf(PACKAGE_NAME_GOOGLE, PACKAGE_NAME_YFLY)

    const val SPEEAK_TYPE_SEQUENCE = 1
    const val SPEEAK_TYPE_NEXT = 2
    const val SPEEAK_TYPE_FLUSH = 3
    const val SPEEAK_TYPE_CLEAR = 4

    //获取引擎，有顺序
    private fun getEngine(ctx: Context) : String {
        ENGINE_LIST.forEach{
            val packageInfo = AppUtil.getPackageInfo(ctx, it)
            if (null != packageInfo && null != packageInfo.packageName && packageInfo.packageName.isNotEmpty()) {
                return packageInfo.packageName
            }
        }
        // Returned when no listed package is installed, and passed as-is to LibTTS.init.
        return ""
    }

    //是否安装了Google TTS引擎
    fun hasGoogleTTS() : Boolean {
        // A null engines list gives false.
        val info = LibTTS.engines?.firstOrNull {
            it.name == PACKAGE_NAME_GOOGLE
        }
        return info != null
    }
    //是否安装了讯飞 TTS引擎
    fun hasYFlyTTS() : Boolean {
        val info = LibTTS.engines?.firstOrNull {
            it.name == PACKAGE_NAME_YFLY
        }
        return info != null
    }
    //是否使用的是手机自带 TTS引擎
    val isDefaultTTS : Boolean get() = mDefaultTTSIsOK

    //初始化
    fun initModule(ctx: Context) {
        LibTTS.addTTSSpeakListener(object : LibTTS.UtteranceListener {

            // Shared by all utterances, so each logged duration is measured from the most recent
            // start.
            var lastStart: Long = System.currentTimeMillis()

            override fun onUtteranceStart(utteranceId: String) {
                lastStart = System.currentTimeMillis()
                LogHelper2.logDebug("TTS onStart $utteranceId : $lastStart")
            }

            override fun onUtteranceDone(utteranceId: String) {
                val currentTimeMillis = System.currentTimeMillis()
                LogHelper2.logDebug("TTS onDone $utteranceId : $lastStart $currentTimeMillis  ${currentTimeMillis - lastStart}")
            }

            override fun onUtteranceError(utteranceId: String) {
                val currentTimeMillis = System.currentTimeMillis()
                LogHelper2.logDebug("TTS onError $utteranceId : $lastStart $currentTimeMillis  ${currentTimeMillis - lastStart}")
            }
        })

        LibTTSForTencentCloud.addTtsExceptionHandler(object : TtsExceptionHandler {
            override fun onRequestException(e: TtsException?) {
                MnaContext.showDebug("腾讯云引擎播报异常：$e")
            }
        })

        // A lone engine whose default is the named package skips LibTTS entirely and leaves
        // mDefaultTTSIsOK false.
        if (LibTTS.engines?.size == 1 && LibTTS.defaultEngine?.equals("com.baidu.duersdk.opensdk",ignoreCase = true) == true) {
            LibTTSForTencentCloud.initTencentCloudTTS(ctx)
        } else {
            LibTTS.init(ctx, Locale.SIMPLIFIED_CHINESE, getEngine(ctx), object : LibTTS.InitListener {
                override fun onLangUnAvailable() {
                    LogHelper2.logDebug("$TAG onLangUnAvaiavble")
                    LibTTSForTencentCloud.initTencentCloudTTS(ctx)
                }

                override fun onLangAvailable() {
                    // Nothing in this object resets the flag, so routing stays on LibTTS once this
                    // fires.
                    mDefaultTTSIsOK = true
                    LogHelper2.logDebug("$TAG onLangAvaiavble")
                }

                override fun onInitError() {
                    LogHelper2.logDebug("$TAG onLangError")
                    LibTTSForTencentCloud.initTencentCloudTTS(ctx)
                }

                override fun onTTSError() {
                    // Only logs, so the backend choice is left as it was.
                    LogHelper2.logDebug("$TAG onTTSError")
                }
            })
        }
    }

    fun speak(tempStr: String, type: Int) {
        LogHelper2.logDebug(TAG + " " + tempStr)
        if (mDefaultTTSIsOK) {
            LibTTS.speak(tempStr, type)
        } else {
            LibTTSForTencentCloud.speak(tempStr, type)
        }
    }

    fun speak(tempStr: String) {
        if (mDefaultTTSIsOK) {
            LibTTS.speak(tempStr)
        } else {
            LibTTSForTencentCloud.speak(tempStr)
        }
    }

    fun getVoiceSpeed() : Int{
        if (mDefaultTTSIsOK) {
            return getDefaultTTSRealValue(LibTTS.getSpeechRate())
        } else {
            // This inverts setVoiceSpeed: level 3 is stored as 1 and read back as 1 - 1 + 3 = 3.
            return (LibTTSForTencentCloud.voiceSpeed - 1 + 3).toInt()
        }
    }

    fun setVoiceSpeed(value: Int) {
        if (mDefaultTTSIsOK) {
            LibTTS.setSpeechRate(getDefaultTTSRealValue(value))
        } else {
            LibTTSForTencentCloud.voiceSpeed = value -2
        }
    }

    /**
     * Level to LibTTS rate. For example, 2 gives 0.5, and any value outside 0–4 also gives 0.5.
     */
    private fun getDefaultTTSRealValue(id: Int) : Float{
        return when (id) {
            0 -> 0.01f
            1 -> 0.3f
            2 -> 0.5f
            3 -> 0.7f
            4 -> 1f
            else -> 0.5f
        }
    }

    /**
     * Rate back to level by 0.2-wide bands. For example, 0.7 gives 3 and 0.01 gives 0, so each
     * rate above round-trips to its level.
     */
    private fun getDefaultTTSRealValue(value: Float) : Int{
        return when {
            value < 0.2f -> 0
            value < 0.4f -> 1
            value < 0.6f -> 2
            value < 0.8f -> 3
            else -> 4
        }
    }
}
