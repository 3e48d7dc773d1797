// Stand-in for the cloud TTS SDK's audio player (not the real SDK): plays the queued mp3
// chunks one after another with android.media.MediaPlayer (each through a temporary file) and
// reports start, next, wait, resume and stop to its callback.
package com.tencent.qcloudtts.LongTextTTS.audio;

import android.media.MediaPlayer;
import android.util.Log;

import com.tencent.qcloudtts.callback.QCloudPlayerCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public class QCloudMediaPlayer {
    private static final String TAG = "QCloudMediaPlayer";
    private final ArrayDeque<ByteBuffer> queue = new ArrayDeque<>();
    private QCloudPlayerCallback callback;
    private MediaPlayer player;
    private File playing;
    private boolean started;
    private boolean waiting;

    public void setCallback(QCloudPlayerCallback callback) {
        this.callback = callback;
    }

    public synchronized void enqueue(ByteBuffer audio) {
        queue.add(audio);
        if (player != null) {
            return;
        }
        if (!started) {
            started = true;
            playNext();
            callback.onTTSPlayStart();
        } else if (waiting) {
            waiting = false;
            playNext();
            callback.onTTSPlayResume();
        }
    }

    public synchronized void pausePlay() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public synchronized void resumePlay() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public synchronized void forceStop(boolean notifyStop) {
        queue.clear();
        boolean wasPlaying = player != null;
        release();
        started = false;
        waiting = false;
        if (wasPlaying && notifyStop) {
            callback.onTTSPlayStop();
        }
    }

    private synchronized void onChunkDone() {
        release();
        if (queue.isEmpty()) {
            waiting = true;
            callback.onTTSPlayWait();
        } else {
            playNext();
            callback.onTTSPlayNext();
        }
    }

    private void playNext() {
        ByteBuffer audio = queue.poll();
        try {
            playing = File.createTempFile("tts", ".mp3");
            try (FileOutputStream out = new FileOutputStream(playing)) {
                out.getChannel().write(audio);
            }
            player = new MediaPlayer();
            player.setDataSource(playing.getPath());
            player.setOnCompletionListener(mp -> onChunkDone());
            player.setOnErrorListener((mp, what, extra) -> {
                onChunkDone();
                return true;
            });
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            // A chunk that cannot be played is skipped once the call stack unwinds.
            Log.e(TAG, "cannot play audio chunk", e);
            release();
            new android.os.Handler(android.os.Looper.getMainLooper()).post(this::onChunkDone);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (playing != null) {
            playing.delete();
            playing = null;
        }
    }
}
