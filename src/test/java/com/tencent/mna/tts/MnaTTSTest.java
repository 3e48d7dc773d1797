package com.tencent.mna.tts;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.mocmna.base.card.CardFactory;
import com.tencent.mocmna.base.card.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MnaTTSTest {

    /**
     * The voice speed card's first tab sets speed 2: before the system engine is ready, on the cloud
     * engine, which reads it back. After the start's initModule, the system engine reports Chinese
     * ready; the tab sets speed 2 there too, and a sentence goes to the engine at its rate.
     */
    @Test
    public void voiceSpeedCardSetsTheRateOfSpeech() {
        assertFalse(MnaTTS.INSTANCE.isDefaultTTS());
        ((ViewGroup) CardFactory.createCard(RuntimeEnvironment.application, new FrameLayout(RuntimeEnvironment.application),
                CardFactory.HELPER_VOICE_SPEED).itemView.findViewById(R.id.card_helper_tab)).getChildAt(0).performClick();
        assertEquals(2, MnaTTS.INSTANCE.getVoiceSpeed());

        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull("the start made no TextToSpeech", tts);
        ShadowTextToSpeech.addLanguageAvailability(Locale.SIMPLIFIED_CHINESE);
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(MnaTTS.INSTANCE.isDefaultTTS());

        View card = CardFactory.createCard(RuntimeEnvironment.application,
                new FrameLayout(RuntimeEnvironment.application), CardFactory.HELPER_VOICE_SPEED).itemView;
        ViewGroup tabs = card.findViewById(R.id.card_helper_tab);
        assertEquals(3, tabs.getChildCount());
        tabs.getChildAt(0).performClick();
        MnaTTS.INSTANCE.speak("加速已开启", MnaTTS.SPEEAK_TYPE_SEQUENCE);

        assertEquals("加速已开启", shadowOf(tts).getLastSpokenText());
        Bundle params = ReflectionHelpers.getField(tts, "mParams");
        assertEquals(50, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
        assertEquals(2, MnaTTS.INSTANCE.getVoiceSpeed());
    }
}
