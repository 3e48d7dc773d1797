// Stand-in for the cloud TTS SDK's language values (not the real SDK): num is the language id
// that LongTextTtsController.setVoiceLanguage takes.
package com.tencent.qcloudtts;

public enum VoiceLanguage {
    VOICE_LANGUAGE_CHINESE(1);

    public final int num;

    VoiceLanguage(int num) {
        this.num = num;
    }
}
