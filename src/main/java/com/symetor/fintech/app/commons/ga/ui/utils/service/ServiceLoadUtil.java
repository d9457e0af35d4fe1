/*
 * Dispatches a service item to the screen that handles it, through one process-wide instance.
 * init(list) installs the ordered presenter list, and of() records weak references to the current
 * activity. loadService then logs the item, records a click for most tenancies, and hands the item
 * and the list to a ServicePresenterChain starting at index 0. Click recording builds a
 * search-record request, sends it through a lazily created presenter and, for two specific tenancy
 * ids, also sends an analytics event.
 */
package com.symetor.fintech.app.commons.ga.ui.utils.service;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.base.ui.BaseActivity;
import com.symetor.fintech.app.commons.base.ui.IActivityStarter;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.request.AppsMatterClickEventRequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.ServiceInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.presenter.SearchRecordAddPresenter;
import com.symetor.fintech.app.commons.ga.http.viewinterface.ISearchRecordAddView;
import com.symetor.fintech.app.commons.ga.utils.PhoneInfoUtils;
import com.janalytics.stat.JumpAnalyticsSDK;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 办事项业务跳转管理者，负责对办事项数据进行业务跳转。构建者所有能否跳转，如何跳转的UI信息；串联所有处理者完成业务跳转。
 */
public class ServiceLoadUtil {

    private SearchRecordAddPresenter searchRecordAddPresenter;
    private WeakReference<BaseActivity> weakBaseActivity;
    private WeakReference<IActivityStarter> weakActivityStarter;
    private String[] mPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO};

    /**
     * Ordered handlers passed to each chain; null until init(list) or the lazy getter fills it.
     */
    private List<LoadServicePresenter> loadServicePresenterList;

    private ServiceLoadUtil() {
    }

    /**
     * 初始化
     *
     * @param loadServicePresenterList 跳转管理者链
     */
    public static void init(List<LoadServicePresenter> loadServicePresenterList) {
        // Replaces the whole list on the shared instance; calling it again discards the earlier
        // list.
        UtilHolder.INSTANCE.setLoadServicePresenterList(loadServicePresenterList);
    }

    /**
     * 全局单例对象
     *
     * @return 单例对象
     */
    public static ServiceLoadUtil init() {
        return UtilHolder.INSTANCE;
    }

    /**
     * 搭配init使用创建一个简单的构建者UI信息
     *
     * @param baseActivity activity信息
     * @return 本类对象
     */
    public static ServiceLoadUtil of(@NonNull BaseActivity baseActivity) {
        // The activity fills both roles, since it is accepted here as an IActivityStarter as well.
        return of(baseActivity, baseActivity);
    }

    /**
     * 搭配init使用创建一个构建者UI信息
     *
     * @param baseActivity  activity信息
     * @param activityStarter app入口抽象信息
     * @return 本类对象
     */
    public static ServiceLoadUtil of(@NonNull BaseActivity baseActivity, @NonNull IActivityStarter activityStarter) {
        // Weak references keep the singleton from holding a finished activity alive; each call
        // overwrites the previous pair.
        UtilHolder.INSTANCE.setWeakBaseActivity(new WeakReference<>(baseActivity));
        UtilHolder.INSTANCE.setWeakActivityStarter(new WeakReference<>(activityStarter));
        return UtilHolder.INSTANCE;
    }

    /**
     * 业务跳转
     *
     * @param businessInfoBean 业务数据结构
     * @param baseActivity activity信息
     */
    public void loadService(ServiceInfoResponseBean businessInfoBean, BaseActivity baseActivity) {
        LogUtils.e("办事项跳转：" + JSON.toJSONString(businessInfoBean));

        checkService(businessInfoBean);

        // Click recording is skipped when no tenancy id is set or when it equals this one literal
        // id; the jump below still happens either way.
        if (!TextUtils.isEmpty(MemoryData.getInstance().getTenancyId()) && !MemoryData.getInstance().getTenancyId().equals("610000000000"))
            recordService(businessInfoBean, baseActivity);

        // A new chain is built per call, starting at position 0 over the shared list. If
        // init(list) was never called, the list is empty.
        new ServicePresenterChain(getLoadServicePresenterList(), 0, businessInfoBean).proceed(baseActivity);
    }

    /**
     * 校验是否能跳转
     *
     * @param businessInfoBean 业务数据结构
     */
    private void checkService(ServiceInfoResponseBean businessInfoBean) {

    }

    /**
     * 点击埋点
     *
     * @param businessInfoBean 业务数据结构
     */
    public void recordService(ServiceInfoResponseBean businessInfoBean, Context context) {

        AppsMatterClickEventRequestBean requestBean = new AppsMatterClickEventRequestBean();
        // Mode "1" identifies the item by its basic code; any other mode, including null, uses the
        // business id.
        requestBean.setBusinessId("1".equals(businessInfoBean.getRelMatterMode()) ? businessInfoBean.getBasicCode() : businessInfoBean.getBusinessId());
        requestBean.setKeywords(businessInfoBean.getMatter_name());
        // User info in MemoryData must be set before a click is recorded, since its account id is
        // read without a null check.
        requestBean.setMember_id(MemoryData.getInstance().getUserInfo().getLoginAccountId());

        // Search type mapping: mode "1" gives "03"; mode "2" gives "00" for a standard item and
        // "03" otherwise. A null mode falls back to the item's own type, and any other mode leaves
        // the search type unset.
        if (businessInfoBean.getRelMatterMode() != null) {
            switch (businessInfoBean.getRelMatterMode()) {
                case "1":
                    requestBean.setSearch_type("03");
                    break;
                case "2":
                    if ("1".equals(businessInfoBean.getIsStandardMatter())) { //是否是标准化事项   1-是 0-否
                        requestBean.setSearch_type("00");
                    } else {
                        requestBean.setSearch_type("03");
                    }
                    break;
            }
        } else {
            requestBean.setSearch_type(businessInfoBean.getType());
        }

        requestBean.setIp_address(PhoneInfoUtils.getIpAddressString());
        requestBean.setUnit_type(PhoneInfoUtils.getUnitTypeString(context));
        requestBean.setRel_matter_mode(businessInfoBean.getRelMatterMode());
        requestBean.setStandard_matter(businessInfoBean.getIsStandardMatter());

        // Sent before analytics tracking, so the search record goes out even if building the
        // analytics JSON fails.
        getSearchRecordAddPresenter().addSearchRecord(requestBean);

        // Only these two tenancy ids get an analytics event. The first serializes the whole item
        // and names the event by mode and code, so mode "2" with business id 88 gives "2_88".
        if ("530000000000".equals(MemoryData.getInstance().getTenancyId())) {
            try {
                JSONObject eventJsonObject = new JSONObject(com.alibaba.fastjson.JSON.toJSONString(businessInfoBean));
                if ("1".equals(requestBean.getRel_matter_mode())) {
                    // No event is tracked when the mode is neither "1" nor "2".
                    JumpAnalyticsSDK.getInstance().track(context, "1_" + businessInfoBean.getBasicCode(), eventJsonObject);
                } else if ("2".equals(requestBean.getRel_matter_mode())) {
                    JumpAnalyticsSDK.getInstance().track(context, "2_" + businessInfoBean.getBusinessId(), eventJsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("341000000000".equals(MemoryData.getInstance().getTenancyId())) {
            try {
                // This tenancy sends a fixed-name event with a hand-picked subset of fields plus
                // the current region code.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("matterId",businessInfoBean.getMatter_id());
                jsonObject.put("relRecId",businessInfoBean.getRelRecId());
                jsonObject.put("source",businessInfoBean.getSource());
                jsonObject.put("recId",businessInfoBean.getRecId());
                jsonObject.put("matterName",businessInfoBean.getMatter_name());
                jsonObject.put("region",MemoryData.getInstance().getRegionCode());
                JumpAnalyticsSDK.getInstance().track(context, "Click_Matter", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public SearchRecordAddPresenter getSearchRecordAddPresenter() {
        // Created once and reused for every click. Its view only logs success; the loading, toast
        // and tag callbacks do nothing.
        if (searchRecordAddPresenter == null) {
            searchRecordAddPresenter = new SearchRecordAddPresenter(new ISearchRecordAddView() {
                @Override
                public void addSearchRecordSuccess() {
                    LogUtils.i("向后台发送用户搜索或点击记录【成功】");
                }

                @Override
                public void setNetworkStackTag(int tag) {

                }

                @Override
                public void onHttpLoadingDialogShow() {

                }

                @Override
                public void onHttpLoadingDialogDismiss() {

                }

                @Override
                public void showToast(String type) {

                }
            });
        }

        return searchRecordAddPresenter;
    }

    public List<LoadServicePresenter> getLoadServicePresenterList() {
        // Lazily substitutes an empty list so the chain never receives null, even after
        // setLoadServicePresenterList(null).
        if (loadServicePresenterList == null)
            loadServicePresenterList = new ArrayList<>();

        return loadServicePresenterList;
    }

    public void setWeakBaseActivity(WeakReference<BaseActivity> weakBaseActivity) {
        this.weakBaseActivity = weakBaseActivity;
    }

    public void setWeakActivityStarter(WeakReference<IActivityStarter> weakActivityStarter) {
        this.weakActivityStarter = weakActivityStarter;
    }

    public void setLoadServicePresenterList(List<LoadServicePresenter> loadServicePresenterList) {
        this.loadServicePresenterList = loadServicePresenterList;
    }

    /**
     * Holder idiom: the class loader creates INSTANCE on first access to UtilHolder, giving one
     * lazily built instance without explicit locking.
     */
    private static class UtilHolder {
        private static final ServiceLoadUtil INSTANCE = new ServiceLoadUtil();
    }
}
