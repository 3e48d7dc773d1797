/*
 * Exercises LibTTS against Robolectric's shadow TextToSpeech. init() sets up the singleton and
 * completes the engine's start-up by hand. The test then feeds utterance callbacks and checks the
 * order in which queued text reaches the engine.
 */
package com.zallalia.android.lib.tts;

import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibTTSTest {
    private final List<String> events = new ArrayList<>();

    private TextToSpeech init() {
        // Makes the shadow engine report Simplified Chinese as available, which is the locale
        // LibTTS is initialised with.
        ShadowTextToSpeech.addLanguageAvailability(Locale.SIMPLIFIED_CHINESE);
        LibTTS.INSTANCE.init(RuntimeEnvironment.getApplication(), Locale.SIMPLIFIED_CHINESE, "", new LibTTS.InitListener() {
            @Override public void onLangUnAvailable() { events.add("unavailable"); }
            @Override public void onLangAvailable() { events.add("available"); }
            @Override public void onInitError() { events.add("error"); }
            @Override public void onTTSError() { events.add("tts error"); }
        });
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine never finishes initialising by itself, so calling its captured
        // OnInitListener with SUCCESS is what completes LibTTS's set-up before any speak call.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    /** Queued text waits for the current utterance; "next" goes ahead of the queue; an error moves on. */
    @Test
    public void queueWaitsForEachUtterance() {
        TextToSpeech tts = init();
        LibTTS.INSTANCE.speak("one", LibTTS.SPEEAK_TYPE_SEQUENCE);
        LibTTS.INSTANCE.speak("two", LibTTS.SPEEAK_TYPE_SEQUENCE);
        LibTTS.INSTANCE.speak("urgent", LibTTS.SPEEAK_TYPE_NEXT);
        // Only the first text has reached the engine; "two" and "urgent" wait until an utterance
        // ends.
        assertEquals(Arrays.asList("one"), shadowOf(tts).getSpokenTextList());
        // These ids match nothing that was spoken, so the expectation below relies on any done or
        // error callback moving the queue on.
        shadowOf(tts).getUtteranceProgressListener().onDone("u1");
        shadowOf(tts).getUtteranceProgressListener().onError("u2");
        // Traced: "two" was waiting and "urgent" went ahead of it, so each callback releases one
        // text in turn: "urgent", then "two".
        assertEquals(Arrays.asList("one", "urgent", "two"), shadowOf(tts).getSpokenTextList());
        // No assertion follows, so this only requires a done callback on an empty queue not to
        // throw.
        shadowOf(tts).getUtteranceProgressListener().onDone("u3");
    }
}
