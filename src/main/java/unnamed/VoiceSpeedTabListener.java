/*
 * Turns a segmented-tab choice into a TTS voice speed by adding 2, so tabs 0, 1 and 2 set speeds
 * 2, 3 and 4. Reselecting the current tab does nothing.
 */
package unnamed;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tencent.mna.tts.MnaTTS;

class VoiceSpeedTabListener implements OnTabSelectListener {
    final VoiceSpeedViewHolder holder;

    VoiceSpeedTabListener(VoiceSpeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onTabSelect(int index) {
        MnaTTS.INSTANCE.setVoiceSpeed(index + 2);
    }

    @Override
    public void onTabReselect(int index) {

    }
}
