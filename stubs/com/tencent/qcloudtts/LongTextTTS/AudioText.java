// Stand-in for the cloud TTS SDK's text splitter (not the real SDK): cuts a long text into
// lines of at most MAX_LINE characters, at sentence ends where it can, for QCloudMediaService
// to request one by one.
package com.tencent.qcloudtts.LongTextTTS;

import java.util.ArrayList;
import java.util.List;

public class AudioText {
    private static final int MAX_LINE = 100;
    private final List<String> lines = new ArrayList<>();
    private int next;

    public AudioText(String text) {
        if (text == null) {
            return;
        }
        for (String sentence : text.split("(?<=[。！？；!?;\\n])")) {
            String trimmed = sentence.trim();
            for (int start = 0; start < trimmed.length(); start += MAX_LINE) {
                lines.add(trimmed.substring(start, Math.min(trimmed.length(), start + MAX_LINE)));
            }
        }
    }

    /** The next line to request, or null once every line has been handed out. */
    public synchronized String nextLine() {
        return next < lines.size() ? lines.get(next++) : null;
    }

    /** True once every line has been handed out. */
    public synchronized boolean isLastLine() {
        return next >= lines.size();
    }
}
