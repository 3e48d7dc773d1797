// Stand-in for the cloud TTS SDK's speed values (not the real SDK): num is the speed step
// (0 normal, positive faster) that LongTextTtsController.setVoiceSpeed takes.
package com.tencent.qcloudtts;

public enum VoiceSpeed {
    VOICE_SPEED_ACCELERATE(1);

    public final int num;

    VoiceSpeed(int num) {
        this.num = num;
    }
}
