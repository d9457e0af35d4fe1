// Stand-in for iFlytek aipsdk (com.iflytek.aipsdk): an error of the speech service.
package com.iflytek.aipsdk.util;

public class SpeechError {
    private final String message;

    public SpeechError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
