/*
 * Fans each utterance event out to every listener in LibTTS.mTTSSpeakListenerList, one at a time
 * in the list's iteration order.
 */
package com.zallalia.android.lib.tts

/**
 * 将回调分发给所有已注册的监听
 */
internal class SpeakListenerBroadcaster : LibTTS.UtteranceListener {
    /**
     * With no registered listeners the event is dropped.
     */
    override fun onUtteranceStart(utteranceId: String) {
        for (info in LibTTS.mTTSSpeakListenerList) {
            info.onUtteranceStart(utteranceId)
        }
    }

    override fun onUtteranceDone(utteranceId: String) {
        for (info in LibTTS.mTTSSpeakListenerList) {
            info.onUtteranceDone(utteranceId)
        }
    }

    override fun onUtteranceError(utteranceId: String) {
        for (info in LibTTS.mTTSSpeakListenerList) {
            info.onUtteranceError(utteranceId)
        }
    }
}
