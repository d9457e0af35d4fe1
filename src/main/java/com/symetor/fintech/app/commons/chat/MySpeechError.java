/*
 * Holds one error message string, which is null until setMessage is called.
 */
package com.symetor.fintech.app.commons.chat;

/**
 * 语音识别/合成的错误信息
 */
public class MySpeechError {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
