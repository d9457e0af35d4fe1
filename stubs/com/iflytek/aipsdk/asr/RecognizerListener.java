// Stand-in for iFlytek aipsdk (com.iflytek.aipsdk): events of a recognition.
package com.iflytek.aipsdk.asr;

import android.os.Bundle;

import com.iflytek.aipsdk.util.SpeechError;

public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);

    void onWakeUp(String result, int code);
}
