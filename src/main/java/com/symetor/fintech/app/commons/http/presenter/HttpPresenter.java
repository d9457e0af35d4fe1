package com.symetor.fintech.app.commons.http.presenter;

import com.symetor.fintech.app.commons.http.HttpCallback;
import com.symetor.fintech.app.commons.http.IHttpUiView;

/**
 * Base presenter: keeps its view and drives the loading dialog and the error toast.
 */
public abstract class HttpPresenter<V extends IHttpUiView> implements HttpCallback {
    protected V mView;

    public HttpPresenter(V view) {
        mView = view;
    }

    @Override
    public void onHttpStart() {
        if (mView != null) {
            // BaseApiHelper 以同一标记登记请求：页面销毁时取消
            mView.setNetworkStackTag(hashCode());
        }
        if (mView != null && showLoadingDialog()) {
            mView.onHttpLoadingDialogShow();
        }
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
    }

    @Override
    public void onHttpFailure(int requestCode, String msg) {
        if (mView != null && msg != null) {
            mView.showToast(msg);
        }
    }

    @Override
    public void onHttpFinished(int requestCode) {
        if (mView != null && showLoadingDialog()) {
            mView.onHttpLoadingDialogDismiss();
        }
    }

    /**
     * Whether a failure of this presenter may send the user to the login screen.
     */
    protected boolean needLogin() {
        return true;
    }

    protected boolean showLoadingDialog() {
        return true;
    }
}
