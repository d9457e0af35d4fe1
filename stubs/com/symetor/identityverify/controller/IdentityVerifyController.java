// Stand-in for the maker's identity-verify module (com.symetor.identityverify): no bank verification service here, so every check reports failure.
package com.symetor.identityverify.controller;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.symetor.framework.transaction.indentityverify.controller.IdentityVerifyRequestController.IdentityVerifyResultListener;

public class IdentityVerifyController {
    private static final IdentityVerifyController INSTANCE = new IdentityVerifyController();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static IdentityVerifyController getInstance(Application application, String esafeKey) {
        return INSTANCE;
    }

    public void startBankCardVerify(Context context, String cardNo, String idNo, String name, String phone,
                                    IdentityVerifyResultListener listener) {
        fail(listener);
    }

    public void startOtherBankCardVerify(Context context, String cardNo, String idNo, String name, String phone,
                                         IdentityVerifyResultListener listener) {
        fail(listener);
    }

    public void startCompanyVerify(Context context, String name, String idNo, String companyName, String companyId,
                                   IdentityVerifyResultListener listener) {
        fail(listener);
    }

    public void startCCBCardVerify(Context context, String cardNo, String idNo, String name,
                                   IdentityVerifyResultListener listener) {
        fail(listener);
    }

    public void startEBankVerify(Context context, String name, String idNo, String phone,
                                 IdentityVerifyResultListener listener) {
        fail(listener);
    }

    private void fail(IdentityVerifyResultListener listener) {
        handler.post(() -> listener.result(false));
    }
}
