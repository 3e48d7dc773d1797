/*
 * Wraps the Tencent Cloud long-text TTS controller as one shared speaker with a queue of pending
 * messages. speak(text, type) either starts synthesis at once or queues the text; startSpeak takes
 * the queue head, and the player callback calls startSpeak again at each playback end, so queued
 * messages play one after another while isSpeaking tracks whether playback is active. Request
 * errors go to a local handler that logs, reports and forwards them to the handlers added through
 * addTtsExceptionHandler. initTencentCloudTTS sets up credentials, audio focus and voice settings.
 */
package com.tencent.mna.tts

import android.content.Context
import android.media.AudioManager
import com.tencent.mna.report.MnaReportHelper
import com.tencent.mocmna.framework.MnaContext
import com.tencent.qcloudtts.LongTextTTS.LongTextTtsController
import com.tencent.qcloudtts.VoiceLanguage
import com.tencent.qcloudtts.VoiceSpeed
import com.tencent.qcloudtts.VoiceType
import com.tencent.qcloudtts.callback.QCloudPlayerCallback
import com.tencent.qcloudtts.callback.TtsExceptionHandler
import com.tencent.qcloudtts.exception.TtsException
import com.tencent.qcloudtts.exception.TtsNotInitializedException
import unnamed.ConfigLoader
import unnamed.LogHelper2

object LibTTSForTencentCloud {
    private const val TAG = "LibTTSForTencentCloud->"
    /**
     * Modes for speak(text, type): SEQUENCE appends to the queue, NEXT puts the text at the queue
     * head, FLUSH starts synthesis right away leaving the queue alone, CLEAR empties the queue
     * then starts right away; any unmatched value takes the SEQUENCE path.
     */
    const val SPEEAK_TYPE_SEQUENCE = 1
    const val SPEEAK_TYPE_NEXT = 2
    const val SPEEAK_TYPE_FLUSH = 3
    const val SPEEAK_TYPE_CLEAR = 4
    private val CONFIG_VALUE_SPEECH_RATE = VoiceSpeed.VOICE_SPEED_ACCELERATE.num

    private val CONFIG_VALUE_VOICE_TYPE = VoiceType.VOICE_TYPE_Emotional_FEMALE.num
    /**
     * Config keys are prefixed with this object's class name.
     */
    private val CONFIG_KEY_SPEECH_RATE = this.javaClass.name.toString() + "speech.rate"
    private val CONFIG_KEY_VOICE_TYPE = this.javaClass.name.toString() + "voice.type"

    /**
     * Only a permanent focus loss stops playback; transient losses are not handled.
     */
    private var mOnAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            mTtsController.stop()
        }
    }

    /**
     * Set by the player callbacks; while true, queued speak calls only enqueue and rely on
     * onTTSPlayEnd to continue the chain.
     */
    private var isSpeaking = false;
    private val mMsgList = ArrayList<String>()

    internal val mTtsController by lazy { LongTextTtsController() }
    // 异常处理 Handler 集合
    private val mExceptionHandlerList = mutableListOf<TtsExceptionHandler>()

    fun addTtsExceptionHandler(handler: TtsExceptionHandler){
        mExceptionHandlerList.add(handler)
    }

    private val mTtsExceptionHandler = object : TtsExceptionHandler{
        override fun onRequestException(e: TtsException) {
            e.apply {
                printStackTrace()
                MnaContext.showDebug("腾讯云语音引擎异常，无可用语音引擎")
                LogHelper2.logFatal("腾讯云语音引擎异常，无可用语音引擎")
                LogHelper2.logError("${TAG} onRequestException:$e")
                // External handlers are called after logging, and the report is sent last.
                mExceptionHandlerList.forEach {
                    it.onRequestException(e)
                }
                MnaReportHelper.reportBaseEvent("ino_base_event_tts", "11",
                    "TTS onRequestException")
            }
        }
    }

    private val mQCloudPlayerCallback = object : QCloudPlayerCallback {
        override fun onTTSPlayStart() {
            LogHelper2.logDebug("${TAG} onPlayStart")
            isSpeaking = true
        }

        override fun onTTSPlayWait() {
            LogHelper2.logDebug("${TAG} onPlayWait")
            isSpeaking = true
        }

        override fun onTTSPlayResume() {
            LogHelper2.logDebug("${TAG} onPlayResume")
            isSpeaking = true
        }

        override fun onTTSPlayNext() {
            LogHelper2.logDebug("${TAG} onPlayNext")
        }

        override fun onTTSPlayStop() {
            LogHelper2.logDebug("${TAG} onPlayStop")
            isSpeaking = false
        }

        override fun onTTSPlayEnd() {
            LogHelper2.logDebug("${TAG} onPlayEnd")
            isSpeaking = false
            // Continues with the next queued message; when the queue is empty startSpeak does
            // nothing and isSpeaking stays false.
            startSpeak()
        }
    }

    fun speak(tempStr: String, type: Int): Unit {
        try {
            when (type) {
                SPEEAK_TYPE_FLUSH -> mTtsController.startTts(tempStr, mTtsExceptionHandler, mQCloudPlayerCallback)
                SPEEAK_TYPE_NEXT -> {
                    // Index 0 makes this the next message startSpeak takes, ahead of earlier
                    // SEQUENCE entries, without interrupting current playback.
                    mMsgList.add(0, tempStr)
                    if (!isSpeaking) {
                        startSpeak()
                    }
                }
                SPEEAK_TYPE_CLEAR -> {
                    mMsgList.clear()
                    mTtsController.startTts(tempStr, mTtsExceptionHandler, mQCloudPlayerCallback)
                }
                else -> {
                    mMsgList.add(tempStr)
                    if (!isSpeaking) {
                        startSpeak()
                    }
                }
            }
        }catch (e:TtsNotInitializedException){
            LogHelper2.logError("${TAG}${e.message}")
        }

    }

    /**
     * Removes the head before speaking, so each queued message is started at most once.
     */
    fun startSpeak() {
        if (!mMsgList.isEmpty()) {
            var s = mMsgList[0]
            mMsgList.removeAt(0)
            speak(s)
        }

    }

    /**
     * Starts synthesis without touching the queue; isSpeaking changes only when the player
     * callbacks fire.
     */
    fun speak(tempStr: String): Unit {
        try {
            mTtsController.startTts(tempStr, mTtsExceptionHandler, mQCloudPlayerCallback)
        }catch (e:TtsNotInitializedException){
            LogHelper2.logError("${TAG}${e.message}")
        }
    }

    fun initTencentCloudTTS(ctx: Context) {
        // 腾讯云的 AppId、SecretId 与 SecretKey
        mTtsController.init(0, "YOUR_SECRET_ID", "YOUR_SECRET_KEY")
        val audioManager = ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Requests lasting focus on the music stream; the listener above stops playback if it is
        // lost for good.
        audioManager?.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        mTtsController.setVoiceLanguage(VoiceLanguage.VOICE_LANGUAGE_CHINESE.num)
        // 设置合成音色
        mTtsController.setVoiceType(voiceType)
        mTtsController.setVoiceSpeed(voiceSpeed)
        // 设置项目Id
        mTtsController.setProjectId(0)
    }

    // 获取/设置语音速率
    var voiceSpeed: Int
        get() = ConfigLoader.readConfig(CONFIG_KEY_SPEECH_RATE, CONFIG_VALUE_SPEECH_RATE)
        set(value){
            ConfigLoader.writeConfig(CONFIG_KEY_SPEECH_RATE, value.toString())
            mTtsController.setVoiceSpeed(value)
        }

    /**
     * Not persisted, and each initTencentCloudTTS call resets the language to Chinese.
     */
    fun setVoiceLanguage(value: Int){
        mTtsController.setVoiceLanguage(value)
    }

    // 获取语音类型
    val voiceType: Int
        get() {
            // No setter exists here; falls back to the emotional female type when nothing is
            // stored.
            return ConfigLoader.readConfig(CONFIG_KEY_VOICE_TYPE, CONFIG_VALUE_VOICE_TYPE)
        }
}
