// Stand-in for iFlytek aipsdk (com.iflytek.aipsdk): no speech service here, so set-up does nothing.
package com.iflytek.aipsdk.common;

import android.content.Context;

public class SpeechUtility {
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
