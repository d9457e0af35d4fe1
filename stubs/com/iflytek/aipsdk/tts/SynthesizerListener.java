// Stand-in for iFlytek aipsdk (com.iflytek.aipsdk): events of a speech synthesis.
package com.iflytek.aipsdk.tts;

import android.os.Bundle;

import com.iflytek.aipsdk.util.SpeechError;

public interface SynthesizerListener {
    void onSpeakBegin();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);

    void onBufferCompleted(String info, int code);

    void onPreError(int code);
}
