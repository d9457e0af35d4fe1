/*
 * Opens ordinary government-affair items in the default web view, building the URL locally without
 * a network call. onLoadAffairService picks a collect type and stores it on the bean. It then
 * appends matter and type parameters to the bean's affair URL and rewrites one host value to
 * another. The result is launched with the matter id and name as extras.
 */
package llbt.ccb.dxga.widget.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.symetor.fintech.app.commons.base.ui.BaseActivity;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.response.ServiceInfoResponseBean;
import com.symetor.fintech.app.commons.ga.ui.utils.service.LoadServicePresenter;
import com.symetor.fintech.app.commons.storage.memory.ActivityMapData;

import llbt.ccb.dxga.base.DataCenter;

/**
 * 跳转政务类普通办事项
 */
public class LoadAffairDxServicePresenter extends LoadServicePresenter {


    public LoadAffairDxServicePresenter() {
    }

    @Override
    public boolean isFit(ServiceInfoResponseBean responseBean) {
        // A null or empty inline-apply code also counts as ordinary, so this presenter accepts
        // items that carry no code at all.
        return "00".equals(responseBean.getInlineApply()) || TextUtils.isEmpty(responseBean.getInlineApply());
    }

    @Override
    public void handle(ServiceInfoResponseBean responseBean, BaseActivity activity) {
        LogUtils.i(String.format("LoadService跳转政务类普通办事项【%s】", responseBean != null ? responseBean.generateAffairUrl() : null));
        onLoadAffairService(responseBean, activity);
    }

    /**
     * 加载政务普通办事
     *
     * @param responseBean
     */
    private void onLoadAffairService(final ServiceInfoResponseBean responseBean, BaseActivity activity) {
        Bundle bundle = new Bundle();
        // The default collect type is "01". Only business ID "11007" switches it to "03", and a
        // null or empty business ID keeps "01".
        String type = "01";
        if (!TextUtils.isEmpty(responseBean.getBusinessId())) {
            if (responseBean.getBusinessId().equals("11007"))//业务ID 11007 使用 type 03
            {
                type = "03";
            }
        }
        // The type is stored on the bean before generateAffairUrl is called, and it is also
        // appended explicitly as collectType.
        responseBean.setType(type);
        String url = responseBean.generateAffairUrl() + "&matterid=" + responseBean.getMatter_id() + "&businessId=" + responseBean.getMatter_id() + "&collectType=" + type;
        // Every occurrence of the first DataCenter-resolved value is replaced by the second. URLs
        // that don't contain the first value pass through unchanged.
        String s = url.replace(DataCenter.on("203.0.113.10:8083"), DataCenter.on("203.0.113.20:8087"));
        bundle.putString("mattreid", responseBean.getMatter_id());
        bundle.putString("name", responseBean.getMatter_name());
        bundle.putString("url", s);
        activity.startActivity(ActivityMapData.getInstance().get("defaultWebview"), bundle);
    }

}
