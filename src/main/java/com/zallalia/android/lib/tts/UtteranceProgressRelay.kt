/*
 * Bridges Android's UtteranceProgressListener to LibTTS. Each event goes to
 * LibTTS.mTTSResultListener, and a finished or failed utterance also calls LibTTS.startSpeak.
 */
package com.zallalia.android.lib.tts

import android.speech.tts.UtteranceProgressListener

/**
 * 内部衔接类
 */
internal class UtteranceProgressRelay : UtteranceProgressListener() {

    override fun onDone(utteranceId: String) {
        LibTTS.mTTSResultListener.onUtteranceDone(utteranceId)
        // Runs after the notification, so the result listener hears of this utterance before
        // startSpeak runs.
        LibTTS.startSpeak()
    }

    override fun onError(utteranceId: String) {
        LibTTS.mTTSResultListener.onUtteranceError(utteranceId)
        LibTTS.startSpeak()
    }

    override fun onStart(utteranceId: String) {
        LibTTS.mTTSResultListener.onUtteranceStart(utteranceId)
    }
}
