package com.iflytek.cloud;

import android.os.Bundle;

/** Stand-in for the speech SDK's evaluator callbacks. */
public interface EvaluatorListener {
    void onResult(EvaluatorResult result, boolean isLast);

    void onError(SpeechError error);

    /**
     * The stub evaluator calls only onResult and onError, never these.
     */
    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onVolumeChanged(int volume, byte[] data);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
