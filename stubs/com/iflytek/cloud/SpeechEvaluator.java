package com.iflytek.cloud;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the speech SDK's evaluator: results give the text and audio length. */
public class SpeechEvaluator {
    private final Map<String, String> parameters = new HashMap<>();
    private String text;
    private EvaluatorListener listener;
    private ByteArrayOutputStream audio;

    public static SpeechEvaluator createEvaluator(Context context, Object initListener) {
        return new SpeechEvaluator();
    }

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    public int startEvaluating(String text, String params, EvaluatorListener listener) {
        if (SpeechUtility.appId.isEmpty()) {
            return 1;
        }
        this.text = text.replace("\uFEFF", "");
        if (this.text.isEmpty()) {
            return 2;
        }
        this.listener = listener;
        audio = new ByteArrayOutputStream();
        return 0;
    }

    public void writeAudio(byte[] buffer, int offset, int length) {
        audio.write(buffer, offset, length);
    }

    public void stopEvaluating() {
        if (audio.size() == 0) {
            listener.onError(new SpeechError(3, "no audio was written"));
            return;
        }
        // 16-bit mono: two bytes a sample.
        long milliseconds = audio.size() * 1000L / (2L * Integer.parseInt(parameters.get("sample_rate")));
        // Builds the result locally from text and audio length and calls back synchronously,
        // unlike the SDK, whose evaluation comes from the speech service.
        listener.onResult(new EvaluatorResult("text=" + text + ";duration_ms=" + milliseconds), true);
    }
}
