/*
 * Base presenter for the GA views. On a failure it turns connection errors into a fixed
 * network-error text and hands that to the inherited handling. When CommonBaseTools calls back
 * ok(), it sends the user to the login route if this presenter needs login and no token is stored.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.base.utils.dialog.CommonBaseTools;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;
import com.symetor.fintech.app.commons.http.presenter.HttpPresenter;
import com.symetor.fintech.app.commons.router2.CCBRouter;

public class GAHttpPresenter<V extends IGAHttpView> extends HttpPresenter<V> {
    public GAHttpPresenter(V view) {
        super(view);
    }

    @Override
    public void onHttpFailure(final int requestType, String tv) {
        // A null message passes through unchanged, and any text containing
        // java.net.ConnectException becomes the fixed network-error text.
        super.onHttpFailure(requestType, tv != null && tv.contains("java.net.ConnectException") ? "网络错误" : tv);

        CommonBaseTools.getInstance().switchingDialog(new CommonBaseTools.OnListener() {
            @Override
            public void ok() {
                // Subclasses opt out of this redirect by overriding needLogin to return false, as
                // PopUpPromptPresenter does.
                if (GAHttpPresenter.this.needLogin() && !UserInfoUtil.isLogin()) {
                    CCBRouter.getInstance().build("/APP/LoginActivity").go();
                    LogUtils.e("Presenter token过期拦截：" + GAHttpPresenter.this.getClass().getSimpleName());
                }
            }

            @Override
            public void on() {

            }
        });
    }
}
