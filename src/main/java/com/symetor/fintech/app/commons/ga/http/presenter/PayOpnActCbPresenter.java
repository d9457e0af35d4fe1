/*
 * Asks for the wallet account-opening address and reduces the answer to a single url string for
 * the view.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.ga.http.bean.request.AppsPayOpnActCbRequestBean;
import com.symetor.fintech.app.commons.ga.http.helper.AppsApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IPayOpnActCbView;

/**
 * 钱包开户地址查询
 */
public class PayOpnActCbPresenter extends GAHttpPresenter<IPayOpnActCbView> {
    private static final int REQUEST_CODE = 1;

    public PayOpnActCbPresenter(IPayOpnActCbView view) {
        super(view);
    }

    public void queryPayUrl(AppsPayOpnActCbRequestBean requestBean) {
        AppsApiHelper.getInstance().appsPayOpnActCb(requestBean, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // Null becomes "", so the view never gets null from here. Trimming lets a JSON object
        // padded with whitespace still be spotted by its leading brace.
        String text = result == null ? "" : result.toString().trim();
        mView.queryPayOpnActCblSuccess(text.startsWith("{") ? JSON.parseObject(text).getString("url") : text);
    }
}
