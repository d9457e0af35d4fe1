package com.symetor.fintech.app.commons.http;

/**
 * UI side of an http call: loading dialog, toast and the tag of the request stack.
 */
public interface IHttpUiView {
    void setNetworkStackTag(int tag);

    void onHttpLoadingDialogShow();

    void onHttpLoadingDialogDismiss();

    void showToast(String msg);
}
