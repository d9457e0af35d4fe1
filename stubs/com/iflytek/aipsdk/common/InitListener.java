// Stand-in for iFlytek aipsdk (com.iflytek.aipsdk): engine set-up result.
package com.iflytek.aipsdk.common;

public interface InitListener {
    void onInit(int code);
}
