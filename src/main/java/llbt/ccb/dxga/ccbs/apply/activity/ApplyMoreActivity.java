/*
 * Shows a four-column grid of application entries passed in by the launching Intent and opens the
 * matching screen when one is tapped. A few app names are routed straight to local activities or
 * fixed web pages. Every other entry is handed to CommonUtils.jumpToApply along with its bean
 * fields. An EventBus subscriber starts each stored Intent whose class name matches a posted
 * string. requestUrl builds a payment request, posts it with the saved login token, and opens the
 * returned url in a payment web view.
 */
package llbt.ccb.dxga.ccbs.apply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.pay.activity.PayWebViewActivity;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.apply.adapter.AppGridviewAdapter;
import llbt.ccb.dxga.ccbs.apply.beans.AppListBean;
import llbt.ccb.dxga.ccbs.apply.beans.TestBean;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.ccbs.login.LoginActivity;
import llbt.ccb.dxga.utils.CommonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 更多应用
 */
public class ApplyMoreActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private Context mContext;
    /**
     * Set in onCreate from the "bean" extra and indexed by adapter position in onItemClick, so it
     * must stay the same list the adapter shows.
     */
    private List<AppListBean> listBeans;
    private RecyclerView recyclerView;
    /**
     * Searched by MessageEventBus for entries whose class name matches an incoming event.
     */
    List<TestBean> intents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_more);

        mContext = this;

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");

        // An empty title extra falls back to the default heading.
        if (title.isEmpty()) {
            setTitle("更多应用");
        } else {
            setTitle(title);
        }


        recyclerView = (RecyclerView) findView(R.id.rv);
        AppGridviewAdapter baseQuickAdapter = new AppGridviewAdapter(mContext);
        // Four items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(baseQuickAdapter);
        // The "bean" extra must hold a serializable List of AppListBean; the cast is unchecked.
        listBeans = (List<AppListBean>) getIntent().getSerializableExtra("bean");
        // The adapter gets the same list object as listBeans, so a tapped position maps directly
        // to the bean.
        baseQuickAdapter.setNewData(listBeans);
        baseQuickAdapter.setOnItemClickListener(this);
    }

    /**
     * With sticky set, a registered subscriber also receives the most recent String posted as
     * sticky before it registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void MessageEventBus(String classname) {

        // Every matching entry is started, so two entries with the same class name start two
        // activities.
        for (int i = 0; i < intents.size(); i++) {
            if (intents.get(i).getClassname().equals(classname)) {
                startActivity(intents.get(i).getIntent());

            }
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // App names are matched exactly and in order; the first match starts its screen and
        // returns, skipping jumpToApply.
        String app_name = listBeans.get(position).getApp_name();
        if ("兴学网".equals(app_name)) {// 兴学网
            Intent intent = new Intent(this, VitalizeLearningActivity.class);
            startActivity(intent);
            return;
        }

        if ("大兴图书馆".equals(app_name)) {// 图书馆
            Intent intent = new Intent(this, LibActivity.class);
            startActivity(intent);
            return;
        }
        if ("大兴剧院".equals(app_name)) {// 剧院
            Intent intent = new Intent(this, HomeWebviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", "http://mp.weixin.qq.com/s/zUe05lwegSwx3BnEPj7DJw");
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        }

        if ("大兴就业".equals(app_name)) {// 大兴就业
            Intent intent = new Intent(this, HomeWebviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", "http://jobs.example");
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        }

        if ("大兴新华书店".equals(app_name)) {
            Intent intent = new Intent(this, HomeWebviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", "http://shop40628915.youzan.com/v2/feature/NJ6K39fhg3");
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        }


        // Any name not matched above falls through to the generic launcher with the bean's fields.
        String id = listBeans.get(position).getId();
        String url = listBeans.get(position).getUrl();

        // The literal "2" is passed in the same slot for every entry opened from this screen.
        CommonUtils.jumpToApply(mContext, app_name, id, url, listBeans.get(position).getInlineApply(), listBeans.get(position).getVisitFlag(), listBeans.get(position).getLoginFlag(), "2", listBeans.get(position).getFee_type(), listBeans.get(position).getDetailId(), listBeans.get(position).getApp_code());
    }

    /**
     * 请求H5 页面交易
     */
    private void requestUrl(final String feeNo, String feeMethodCode) {
        // feeNo becomes PyF_ClCd and feeMethodCode becomes Fee_Itm_PyF_MtdCd in the request body;
        // every other body field is a fixed value or an empty string.
        LogUtils.e("MyPay feeNo:::" + feeNo);
        LoadingDialog.getInstance().showLoadingDialog(mContext);  //加载圈圈
        JSONObject mainJson = new JSONObject();
        JSONObject txnHeadJson = new JSONObject();
        JSONObject txnBodyJson = new JSONObject();
        // The header object is sent empty; only the body carries values.
        mainJson.put("txnCommCom", txnHeadJson);
        txnBodyJson.put("Vno", "2");
        txnBodyJson.put("Sgn_Algr", "SHA256withRSA");
        txnBodyJson.put("CstPty_Ordr_No", "");
        txnBodyJson.put("Fee_Itm_Prj_User_No", "");
        txnBodyJson.put("MrchCd", "");
        txnBodyJson.put("PyF_ClCd", feeNo);
        txnBodyJson.put("Admn_Rgon_Cd", "");
        txnBodyJson.put("Fee_Itm_PyF_MtdCd", feeMethodCode);

        txnBodyJson.put("Mnplt_TpCd", "1");
        txnBodyJson.put("Opr_TpCd", "2");
        txnBodyJson.put("Cst_ID", "");
        txnBodyJson.put("Usr_ID", "");
        txnBodyJson.put("Cst_Nm", "");
        txnBodyJson.put("Crdt_Tp", "");
        txnBodyJson.put("Crdt_No", "");
        txnBodyJson.put("MblPh_No", "");
        txnBodyJson.put("Email", "");
        txnBodyJson.put("Ret_Url", "");
        txnBodyJson.put("IsMobile", "1");
        txnBodyJson.put("Impr_Tp", "00");
        mainJson.put("txnBodyCom", txnBodyJson);

        // Passed to sendPost together with the request.
        final Class<?> nextCls = LoginActivity.class;


        // The token is read from shared preferences under "Login_Token" and sent with the request.
        String token = (String) ObjectSaveToSP.getObjectFromShare(mContext, "Login_Token", "Login_Token");
        XHttpMangerUtil.sendPost(mContext, mainJson.toJSONString(), token, DataCenter.URL_PAY, nextCls, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                // Both callbacks refresh the login flag and close the loading dialog before doing
                // anything else.
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                LoadingDialog.getInstance().dissMissLoadingDialog();
                try {
                    // If the response is not JSON or has no "url" key, the JSONException is caught
                    // and printed, and no page is opened.
                    org.json.JSONObject masterBean = new org.json.JSONObject(result);
                    LogUtils.e("a result:::" + result);
                    String url = masterBean.getString("url");

                    toSDKWebViewActivityWithUrl(url);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                LoadingDialog.getInstance().dissMissLoadingDialog();
                // The error message from the HTTP helper is shown to the user as a short toast.
                ToastUtils.show(mContext, errorMsg, Toast.LENGTH_SHORT);

            }
        });
    }


    /**
     * Passes the url under the "url" key, the same key the other web views in this document read.
     */
    private void toSDKWebViewActivityWithUrl(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        startActivity(PayWebViewActivity.class, bundle);
    }

}
