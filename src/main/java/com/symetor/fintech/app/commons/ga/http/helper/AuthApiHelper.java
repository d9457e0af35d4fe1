package com.symetor.fintech.app.commons.ga.http.helper;

import com.symetor.fintech.app.commons.ga.http.constant.IUris;
import com.symetor.fintech.app.commons.http.HttpCallback;

/**
 * Access links of the logged-in user.
 */
public class AuthApiHelper extends GAApiHelper implements IUris {
    private AuthApiHelper() {
    }

    public static AuthApiHelper getInstance() {
        return HelperHolder.INSTANCE;
    }

    private static class HelperHolder {
        private static final AuthApiHelper INSTANCE = new AuthApiHelper();
    }

    /**
     * One-time access link (the token goes in the header); the answer is the link text.
     */
    public void authCrtAccessLinkForUserTmp(int requestCode, HttpCallback httpCallback) {
        postBean(URL_ACCESS_LINK, "", null, requestCode, httpCallback);
    }
}
