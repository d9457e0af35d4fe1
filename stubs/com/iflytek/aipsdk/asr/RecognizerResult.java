// Stand-in for iFlytek aipsdk (com.iflytek.aipsdk): recognised text (never produced here).
package com.iflytek.aipsdk.asr;

public class RecognizerResult {
    private final String result;

    public RecognizerResult(String result) {
        this.result = result;
    }

    public String getResultString() {
        return result;
    }
}
