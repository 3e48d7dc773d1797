package com.tencent.mna.tts;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MnaTTSTest {

    /** After the start's initModule, the system engine reports Chinese ready; a sentence goes to it at the card's speed. */
    @Test
    public void speakReachesSystemTtsAtTheChosenSpeed() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull("the start made no TextToSpeech", tts);
        ShadowTextToSpeech.addLanguageAvailability(Locale.SIMPLIFIED_CHINESE);
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(MnaTTS.INSTANCE.isDefaultTTS());

        // The voice speed card's middle tab (index 1): speed 3, rate 0.7.
        MnaTTS.INSTANCE.setVoiceSpeed(3);
        MnaTTS.INSTANCE.speak("加速已开启", MnaTTS.SPEEAK_TYPE_SEQUENCE);

        assertEquals("加速已开启", shadowOf(tts).getLastSpokenText());
        Bundle params = ReflectionHelpers.getField(tts, "mParams");
        assertEquals(70, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
        assertEquals(3, MnaTTS.INSTANCE.getVoiceSpeed());
    }
}
