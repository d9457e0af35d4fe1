/*
 * Opens external government-affair items, meaning those whose inline-apply code is "01", in the
 * default web view. The page opens only after a token query succeeds. handle just logs and hands
 * off to onLoadAffairService, which starts a TokenQueryPresenter. The URL building and activity
 * launch happen only in onQueryTokenSuccess, so nothing opens if that callback never fires. In the
 * callback, the service URL gains the returned access link and a shortened region code, then the
 * splicing parameters.
 */
package llbt.ccb.dxga.widget.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.symetor.fintech.app.commons.base.ui.BaseActivity;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.response.ServiceInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.constant.GAConstants;
import com.symetor.fintech.app.commons.ga.http.presenter.TokenQueryPresenter;
import com.symetor.fintech.app.commons.ga.http.viewinterface.ITokenQueryView;
import com.symetor.fintech.app.commons.ga.ui.utils.service.LoadServicePresenter;
import com.symetor.fintech.app.commons.router2.CCBRouter;
import com.symetor.fintech.app.commons.storage.memory.ActivityMapData;

///跳转政务类外部应用办事项
public class LoadAffairDxOtherServicePresenter extends LoadServicePresenter {
    public LoadAffairDxOtherServicePresenter() {
    }

    @Override
    public boolean isFit(ServiceInfoResponseBean param) {
        // Comparing from the literal side makes a null inline-apply code return false instead of
        // throwing.
        return ("01".equals(param.getInlineApply()));
    }

    @Override
    public void handle(ServiceInfoResponseBean param, BaseActivity activity) {
        LogUtils.i(String.format("LoadService跳转政务类外部办事项【%s】", (param != null ? param.generateAffairUrl() : null)));
        onLoadAffairService(param, activity);
    }

    /**
     * 加载政务外部办事
     *
     * @param bean
     */
    private void onLoadAffairService(final ServiceInfoResponseBean bean, final BaseActivity baseActivity) {
        // The dialog, tag and toast callbacks are empty, so this flow shows no progress or error
        // feedback.
        new TokenQueryPresenter(new ITokenQueryView() {
            @Override
            public void setNetworkStackTag(int messageId) {

            }

            @Override
            public void onHttpLoadingDialogShow() {

            }

            @Override
            public void onHttpLoadingDialogDismiss() {
            }

            @Override
            public void onQueryTokenSuccess(String url, ServiceInfoResponseBean responseBean) {
                Bundle param = new Bundle();
                String s = ((String) CCBRouter.getInstance()
                        .build("/GASPD/getRegionCode").value());
                // Keeps only the first six characters, so "110115001" becomes "110115". A code of
                // six or fewer characters, or a null or empty one, becomes "", and addrCode is
                // then sent empty.
                if (!TextUtils.isEmpty(s)) {
                    if (s.length() > 6) {
                        s = s.substring(0, 6);
                    } else {
                        s = "";
                    }
                } else {
                    s = "";
                }
                if (responseBean.getUrl() != null) {
                    // The separator depends on whether the URL already has a query. "a/b?x=1"
                    // gives "a/b?x=1&accessLink=<url>&addrCode=110115", while "a/b" gives
                    // "a/b?accessLink=...".
                    url = String.format((responseBean.getUrl().contains("?") ? "%s&accessLink=%s&addrCode=%s" : "%s?accessLink=%s&addrCode=%s"),
                            responseBean.getUrl(), url, s);
                } else {
                    // With no service URL, the GAConstants fallback replaces the token url
                    // entirely, so the access link and region code are dropped.
                    url = GAConstants.getInstance().getUrlNull();
                }
                // The splicing parameters are appended as-is after whichever URL form was chosen
                // above.
                param.putString("url", url + responseBean.getSplicingParameters());
                param.putString("mattreid", responseBean.getMatter_id());

                LogUtils.i(String.format("LoadService跳转外部应用类办事项【%s】", url));

                // The target activity is looked up by the "defaultWebview" key. It reads the "url"
                // and "mattreid" extras under exactly these key spellings.
                baseActivity.startActivity(ActivityMapData.getInstance().get("defaultWebview"), param);
            }

            @Override
            public void showToast(String msg) {

            }
        }).queryToken(bean);
    }


}
