// Stand-in for the cloud TTS SDK's long-text controller (not the real SDK): the cloud speech
// service cannot be reached, so the text is spoken by the system android.speech.tts engine at
// the set speed and language, and the player callback hears start, end and stop through an
// UtteranceProgressListener, on the main thread. The voice type and project id are kept but
// the system engine has no use for them.
package com.tencent.qcloudtts.LongTextTTS;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.tencent.mocmna.framework.MnaContext;
import com.tencent.qcloudtts.VoiceLanguage;
import com.tencent.qcloudtts.callback.QCloudPlayerCallback;
import com.tencent.qcloudtts.callback.TtsExceptionHandler;
import com.tencent.qcloudtts.exception.TtsException;
import com.tencent.qcloudtts.exception.TtsNotInitializedException;
import com.tencent.utils.UserConfig;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class LongTextTtsController {
    private final UserConfig userConfig = new UserConfig();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, QCloudPlayerCallback> callbacks = new ConcurrentHashMap<>();
    private final Map<String, TtsExceptionHandler> handlers = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger();
    private boolean initialized;
    private TextToSpeech engine;
    private Boolean engineReady;
    private String pendingId;
    private String pendingText;

    /**
     * appId is ignored here and the secret id and key are only stored in userConfig; the cloud SDK
     * uses them to sign its requests to the speech service, while the system engine used here
     * needs neither.
     */
    public void init(long appId, String secretId, String secretKey) {
        userConfig.setSecretId(secretId);
        userConfig.setSecretKey(secretKey);
        initialized = true;
        Context context = MnaContext.INSTANCE.getApplicationContext();
        if (engine != null || context == null) {
            return;
        }
        engine = new TextToSpeech(context, status -> {
            engineReady = status == TextToSpeech.SUCCESS;
            if (pendingId != null) {
                speak(pendingId, pendingText);
                pendingId = null;
                pendingText = null;
            }
        });
        engine.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                QCloudPlayerCallback callback = callbacks.get(utteranceId);
                if (callback != null) {
                    mainHandler.post(callback::onTTSPlayStart);
                }
            }

            @Override
            public void onDone(String utteranceId) {
                finish(utteranceId, null);
            }

            @Override
            public void onError(String utteranceId) {
                finish(utteranceId, new TtsException("-1", "system speech engine failed"));
            }

            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                handlers.remove(utteranceId);
                QCloudPlayerCallback callback = callbacks.remove(utteranceId);
                if (callback != null) {
                    mainHandler.post(callback::onTTSPlayStop);
                }
            }
        });
    }

    /** Speaks text in place of whatever is speaking now. */
    public void startTts(String text, TtsExceptionHandler exceptionHandler, QCloudPlayerCallback playerCallback)
            throws TtsNotInitializedException {
        if (!initialized) {
            throw new TtsNotInitializedException("LongTextTtsController.init has not been called");
        }
        String id = "qcloudtts-" + nextId.incrementAndGet();
        if (playerCallback != null) {
            callbacks.put(id, playerCallback);
        }
        if (exceptionHandler != null) {
            handlers.put(id, exceptionHandler);
        }
        if (engine != null && engineReady == null) {
            pendingId = id;
            pendingText = text;
        } else {
            speak(id, text);
        }
    }

    public void stop() {
        pendingId = null;
        pendingText = null;
        if (engine != null) {
            engine.stop();
        }
    }

    public void setVoiceLanguage(int language) {
        userConfig.setLanguage(language);
    }

    public void setVoiceType(int voiceType) {
        userConfig.setVoiceType(voiceType);
    }

    /** Speed step: 0 is the normal rate, each step up or down is a fifth faster or slower. */
    public void setVoiceSpeed(int speed) {
        userConfig.setSpeed(speed);
    }

    public void setProjectId(long projectId) {
        userConfig.setProjectId(projectId);
    }

    private void speak(String id, String text) {
        if (engine == null || !engineReady) {
            finish(id, new TtsException("-1", "no system speech engine"));
            return;
        }
        engine.setLanguage(userConfig.getLanguage() == VoiceLanguage.VOICE_LANGUAGE_CHINESE.num
                ? Locale.SIMPLIFIED_CHINESE : Locale.getDefault());
        engine.setSpeechRate(Math.max(0.1f, 1f + userConfig.getSpeed() * 0.2f));
        if (engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, id) != TextToSpeech.SUCCESS) {
            finish(id, new TtsException("-1", "system speech engine refused the text"));
        }
    }

    /** Ends an utterance: reports the error first, if any, then the end of playback. */
    private void finish(String id, TtsException error) {
        TtsExceptionHandler handler = handlers.remove(id);
        QCloudPlayerCallback callback = callbacks.remove(id);
        mainHandler.post(() -> {
            if (error != null && handler != null) {
                handler.onRequestException(error);
            }
            if (callback != null) {
                callback.onTTSPlayEnd();
            }
        });
    }
}
