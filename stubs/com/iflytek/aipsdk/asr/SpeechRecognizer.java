// Stand-in for iFlytek aipsdk (com.iflytek.aipsdk): no speech service here, so every recognition ends with no recognised speech.
package com.iflytek.aipsdk.asr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.aipsdk.common.InitListener;
import com.iflytek.aipsdk.util.SpeechError;

public class SpeechRecognizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerListener listener;
    private boolean listening;

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.handler.post(() -> initListener.onInit(0));
        }
        return recognizer;
    }

    /**
     * Parameters are dropped in this stub, so no setting changes what happens.
     */
    public void setParameter(String key, String value) {
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        listening = true;
        handler.post(() -> {
            if (listening) {
                listener.onBeginOfSpeech();
            }
        });
        // Ends the session on the next main-loop turn, so the listener gets begin, end, then an
        // error, and no audio is ever recorded.
        handler.post(this::stopListening);
        return 0;
    }

    public void stopListening() {
        if (!listening) {
            return;
        }
        listening = false;
        listener.onEndOfSpeech();
        listener.onError(new SpeechError("no speech recognised"));
    }

    public boolean isListening() {
        return listening;
    }

    public String getSessionID() {
        return "";
    }

    public void destroy() {
        listening = false;
        listener = null;
    }
}
