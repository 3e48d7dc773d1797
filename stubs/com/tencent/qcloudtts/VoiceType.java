// Stand-in for the cloud TTS SDK's voice values (not the real SDK): num is the voice id that
// LongTextTtsController.setVoiceType takes.
package com.tencent.qcloudtts;

public enum VoiceType {
    VOICE_TYPE_Emotional_FEMALE(1);

    public final int num;

    VoiceType(int num) {
        this.num = num;
    }
}
