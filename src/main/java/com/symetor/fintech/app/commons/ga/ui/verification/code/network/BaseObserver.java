/*
 * RxJava observer for the verification requests. It can show a shared loading dialog on subscribe
 * and hides it on each value, error or completion. Subclasses implement only onSuccess and
 * onFailure.
 */
package com.symetor.fintech.app.commons.ga.ui.verification.code.network;

import android.app.Activity;

import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 验证码请求的观察者：可选加载框，结果转给 onSuccess / onFailure
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private final Activity activity;
    private final boolean showLoading;

    public BaseObserver(Activity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(Throwable e, String errorMsg);

    @Override
    public void onSubscribe(Disposable d) {
        // The dialog is shown only for a page that is not finishing; dismissal below does not
        // check the page again.
        if (showLoading && activity != null && !activity.isFinishing()) {
            LoadingDialog.getInstance().showLoadingDialog(activity);
        }
    }

    @Override
    public void onNext(T t) {
        dismissLoading();
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        // errorMsg is the throwable's own message and may be null.
        onFailure(e, e.getMessage());
    }

    @Override
    public void onComplete() {
        // After onNext, the dialog is dismissed a second time here, because dismissLoading does
        // not track whether it is still showing.
        dismissLoading();
    }

    private void dismissLoading() {
        if (showLoading) {
            LoadingDialog.getInstance().dissMissLoadingDialog();
        }
    }
}
