/*
 * Handles pay items with inline-apply code "03". The bean's URL must split on "&" into exactly two
 * parts. Those parts, a fixed merchant value and the logged-in account ID form a signature
 * request, sent through PayUrlQueryPresenter. Only queryPayUrlSuccess continues: it parses the
 * JSON reply and opens PayWebViewActivity with whichever fields are non-empty. The view's dialog,
 * tag and toast callbacks are empty, so failures give no feedback.
 */
package llbt.ccb.dxga.widget.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.base.ui.BaseActivity;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.request.AppsPaySignaRequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.ServiceInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.presenter.PayUrlQueryPresenter;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IPayUrlQueryView;
import com.symetor.fintech.app.commons.ga.ui.bean.ZRZF_Bean;
import com.symetor.fintech.app.commons.ga.ui.utils.service.LoadServicePresenter;
import com.symetor.fintech.app.commons.pay.PayWebViewActivity;

public class LoadDxPayServicePresenter extends LoadServicePresenter {
    @Override
    public boolean isFit(ServiceInfoResponseBean responseBean) {
        // The null check comes first, so an item without an inline-apply code is rejected rather
        // than throwing.
        return (responseBean.getInlineApply() != null && responseBean.getInlineApply().equals("03"));
    }

    @Override
    public void handle(ServiceInfoResponseBean responseBean, BaseActivity mContext) {
        String[] s = responseBean.getUrl().split("&");
        // For example, "A&B" yields s[0]="A" and s[1]="B". "A" or "A&B&C" skips everything,
        // including the log line.
        if (s.length == 2) {
            LogUtils.i(String.format("LoadService跳转政融支付类办事项【%s】", responseBean != null ? responseBean.generateAffairUrl() : null));

            // The second URL part is passed before the first, so the constructor receives "B" then
            // "A" for "A&B".
            AppsPaySignaRequestBean appsPaySignaRequestBean = new AppsPaySignaRequestBean(s[1], s[0], "MERCHANT_ID_PLACEHOLDER");
            // Needs user info already loaded in MemoryData when a pay item is handled.
            appsPaySignaRequestBean.setUsr_ID(MemoryData.getInstance().getUserInfo().getLoginAccountId());
            new PayUrlQueryPresenter(new IPayUrlQueryView() {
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
                public void showToast(String msg) {

                }

                @Override
                public void queryPayUrlSuccess(String response) {
                    // fastjson parses the raw reply. A null result, such as from an empty
                    // response, opens nothing.
                    ZRZF_Bean temp = JSON.parseObject(response, ZRZF_Bean.class);

                    if (temp != null) {
                        Bundle bundle = new Bundle();
                        // Empty fields are left out of the bundle instead of being stored as "",
                        // so the pay screen sees those keys as absent.
                        if (!TextUtils.isEmpty(temp.getUrl()))
                            bundle.putString("url", temp.getUrl());
                        if (!TextUtils.isEmpty(temp.getBsn_Data()))
                            bundle.putString("Bsn_Data", temp.getBsn_Data());
                        if (!TextUtils.isEmpty(temp.getTprt_Mode()))
                            bundle.putString("Tprt_Mode", temp.getTprt_Mode());
                        if (!TextUtils.isEmpty(temp.getTprt_Parm()))
                            bundle.putString("Tprt_Parm", temp.getTprt_Parm());
                        // versionflag is forwarded only when Tprt_Parm is also non-empty, so a
                        // version flag alone is dropped.
                        if (!TextUtils.isEmpty(temp.getTprt_Parm()) && !TextUtils.isEmpty(temp.getVersionflag()))
                            bundle.putString("versionflag", temp.getVersionflag());
                        // The listener is set statically on PayWebViewActivity before launch, and
                        // its callback does nothing with the returned bundle.
                        PayWebViewActivity.setListener(mBundle -> {

                        });
                        mContext.startActivity(PayWebViewActivity.class, bundle);
                    }
                }
            }).queryPayUrl(appsPaySignaRequestBean);
        }

    }


}
