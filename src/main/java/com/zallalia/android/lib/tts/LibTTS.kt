package com.zallalia.android.lib.tts

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.Locale

/**
 * System text to speech (android.speech.tts) with the same queue modes as the cloud engine:
 * 1 sequence, 2 next, 3 flush, 4 clear. Queued text is spoken one utterance at a time.
 */
object LibTTS {
    const val SPEEAK_TYPE_SEQUENCE = 1
    const val SPEEAK_TYPE_NEXT = 2
    const val SPEEAK_TYPE_FLUSH = 3
    const val SPEEAK_TYPE_CLEAR = 4

    interface UtteranceListener {
        fun onUtteranceStart(utteranceId: String)
        fun onUtteranceDone(utteranceId: String)
        fun onUtteranceError(utteranceId: String)
    }

    interface InitListener {
        fun onLangUnAvailable()
        fun onLangAvailable()
        fun onInitError()
        fun onTTSError()
    }

    private var mTextToSpeech: TextToSpeech? = null
    private var mSpeechRate = 1f
    private var mUtteranceId = 0
    private val mMsgList = ArrayList<String>()
    /** Set when an utterance is handed to the engine, cleared when it ends. */
    private var isSpeaking = false

    internal val mTTSSpeakListenerList = ArrayList<UtteranceListener>()
    internal val mTTSResultListener: UtteranceListener = SpeakListenerBroadcaster()

    val engines: List<TextToSpeech.EngineInfo>? get() = mTextToSpeech?.engines
    val defaultEngine: String? get() = mTextToSpeech?.defaultEngine

    fun init(ctx: Context, locale: Locale, enginePkg: String, listener: InitListener) {
        var tts: TextToSpeech? = null
        val onInit = TextToSpeech.OnInitListener { status ->
            if (status != TextToSpeech.SUCCESS) {
                listener.onInitError()
                return@OnInitListener
            }
            val result = tts?.setLanguage(locale) ?: TextToSpeech.LANG_NOT_SUPPORTED
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                listener.onLangUnAvailable()
            } else {
                listener.onLangAvailable()
            }
        }
        tts = if (enginePkg.isEmpty()) TextToSpeech(ctx, onInit) else TextToSpeech(ctx, onInit, enginePkg)
        if (tts.setOnUtteranceProgressListener(UtteranceProgressRelay()) != TextToSpeech.SUCCESS) {
            listener.onTTSError()
        }
        tts.setSpeechRate(mSpeechRate)
        mTextToSpeech = tts
    }

    fun addTTSSpeakListener(listener: UtteranceListener) {
        mTTSSpeakListenerList.add(listener)
    }

    fun speak(text: String, type: Int) {
        when (type) {
            SPEEAK_TYPE_FLUSH -> speak(text)
            SPEEAK_TYPE_NEXT -> {
                mMsgList.add(0, text)
                if (!isSpeaking) startSpeak()
            }
            SPEEAK_TYPE_CLEAR -> {
                mMsgList.clear()
                speak(text)
            }
            else -> {
                mMsgList.add(text)
                if (!isSpeaking) startSpeak()
            }
        }
    }

    /** Speaks at once, cutting off what is being said. */
    fun speak(text: String) {
        val tts = mTextToSpeech ?: return
        isSpeaking = true
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "mna_tts_" + (++mUtteranceId))
    }

    fun startSpeak() {
        isSpeaking = false
        if (mMsgList.isNotEmpty()) {
            speak(mMsgList.removeAt(0))
        }
    }

    fun getSpeechRate(): Float = mSpeechRate

    fun setSpeechRate(rate: Float) {
        mSpeechRate = rate
        mTextToSpeech?.setSpeechRate(rate)
    }
}
