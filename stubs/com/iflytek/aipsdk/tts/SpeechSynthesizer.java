// Stand-in for iFlytek aipsdk (com.iflytek.aipsdk): no speech service here, so nothing is spoken and each request completes with an error.
package com.iflytek.aipsdk.tts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.aipsdk.common.InitListener;
import com.iflytek.aipsdk.util.SpeechError;

public class SpeechSynthesizer {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SpeechSynthesizer(Context context, InitListener initListener) {
        if (initListener != null) {
            handler.post(() -> initListener.onInit(0));
        }
    }

    public void setNewParams(String params) {
    }

    public void startSpeaking(String text, SynthesizerListener listener) {
        handler.post(() -> listener.onCompleted(new SpeechError("no speech service")));
    }

    public void stopSpeaking() {
    }

    public String getSessionID() {
        return "";
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
