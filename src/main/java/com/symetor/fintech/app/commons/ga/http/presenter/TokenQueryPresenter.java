/*
 * Gets a one-time access link for the logged-in user and returns it to the view, together with the
 * service it was requested for.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.bean.response.ServiceInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.helper.AuthApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.ITokenQueryView;

/**
 * 外部办事的访问令牌 (access link)
 */
public class TokenQueryPresenter extends GAHttpPresenter<ITokenQueryView> {
    private static final int REQUEST_CODE = 1;

    public TokenQueryPresenter(ITokenQueryView view) {
        super(view);
    }

    /**
     * Set by queryToken and read back in onHttpSuccess. A second queryToken before the first reply
     * arrives overwrites it, so both replies would carry the later service.
     */
    private ServiceInfoResponseBean serviceInfo;

    public void queryToken(ServiceInfoResponseBean serviceInfo) {
        this.serviceInfo = serviceInfo;
        AuthApiHelper.getInstance().authCrtAccessLinkForUserTmp(REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        mView.onQueryTokenSuccess((String) result, serviceInfo);
    }
}
