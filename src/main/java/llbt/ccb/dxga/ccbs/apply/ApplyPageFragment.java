/*
 * Drives the service tab screen: initUI wires a pull-to-refresh list of app groups, a header row,
 * a top bar and a popup menu, then initData posts a paged request and fills the adapter from the
 * response's "list" field. Taps come back into this fragment through onClick for the bar, popup
 * and payment tiles, through myOnItemClick for single apps, and through onItemChildClick for a
 * group's more link. Each tap ends in a startActivity call or a further post. The top bar's
 * background fades in step with the scroll offset. Opening or closing the popup animates window
 * alpha through toggleBright, whose bright flag must alternate between the open call and the
 * dismiss call. A city chosen elsewhere arrives over EventBus and updates the location label.
 */
package llbt.ccb.dxga.ccbs.apply;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.pay.activity.PayWebViewActivity;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseFragment;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ui.service.activity.ApplyMoreActivity;
import llbt.ccb.dxga.ui.handle.actiity.LibActivity;
import llbt.ccb.dxga.ccbs.apply.activity.VitalizeLearningActivity;
import llbt.ccb.dxga.ccbs.apply.adapter.AppAdapter;
import llbt.ccb.dxga.ccbs.apply.beans.AppBean;
import llbt.ccb.dxga.ccbs.apply.beans.AppListBean;
import llbt.ccb.dxga.ui.handle.actiity.MySearchActivity;
import llbt.ccb.dxga.ccbs.home.activity.CityActivity;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.ccbs.home.activity.TestScanActivity;
import llbt.ccb.dxga.ccbs.home.bean.GetTempTokenResponse;
import llbt.ccb.dxga.ccbs.interaction.activity.FindBugActivity;
import llbt.ccb.dxga.ui.user.LoginActivity;
import com.symetor.fintech.app.commons.ga.ui.mine.MyMessageNotiActivity;
import llbt.ccb.dxga.third.chat.ChatActivity;
import llbt.ccb.dxga.third.chat.enity.CityInfo;
import llbt.ccb.dxga.widget.AnimUtil;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.xutils.common.util.LogUtil;

/**
 * Serves as its own listener for view clicks, taps on an app inside a group, group child views and
 * pull-to-refresh, so every callback below works on the fields that initUI sets.
 */
public class ApplyPageFragment extends BaseFragment implements View.OnClickListener, AppAdapter.MyChildOnItemClick,
        BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener {


    /**
     * Starts as a fixed district name and is replaced by the stored city's name in initUI or by a
     * CityInfo event in MessageEventBus.
     */
    String province = "大兴区";
    private RecyclerView recyclerView;
    private List<AppBean> appBeanList;
    private View head_layout;
    private AppAdapter appAdapter;
    private TextView location_tv;
    private TextView search_tv1;
    private ImageView staff_img;
    private ImageView point_img;
    private LinearLayout notification;
    private LinearLayout scan;
    private LinearLayout My_to_do;
    private ImageView notificationImg;
    private LinearLayout findBug;
    private RefreshLayout refreshLayout;

    /**
     * Field initializers run before the constructor body whatever their position in the class, so
     * nativelist is already an empty ArrayList when these two names are added.
     */
    public ApplyPageFragment() {
        nativelist.add("兴学网");
        nativelist.add("大兴图书馆");
    }

    @Override
    public int inflaterRootView() {
        return R.layout.fragment_apply_new;
    }


    @Override
    public void initUI() {
        // Read again in onResume, so the area code follows any change made in DataCenter while
        // this fragment was in the background.
        regn_code = DataCenter.getInstance().getBean().getAreaCode();
        mContext = getActivity();
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout_apply);
        refreshLayout.setEnableRefresh(true);
        // Pulling down calls onRefresh, which reruns initData; both request callbacks call
        // finishRefresh so the spinner always stops.
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        appAdapter = new AppAdapter();
        LayoutInflater.from(getActivity()).inflate(R.layout.header_app, null, false);
        View headView_next = LayoutInflater.from(getActivity()).inflate(R.layout.header_app_next, null);
        RelativeLayout header_app_next_right = (RelativeLayout) headView_next.findViewById(R.id.header_app_next_right);
        RelativeLayout header_layout_apply = (RelativeLayout) headView_next.findViewById(R.id.header_layout_apply);
        // Both the header body and its right-hand part open the same web page, built by
        // CommonUtils.getUrl from DataCenter.URL_GOV.
        header_layout_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("url", CommonUtils.getUrl(getContext(), DataCenter.URL_GOV));
                startActivity(HomeWebviewActivity.class, mBundle);
            }
        });
        header_app_next_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("url", CommonUtils.getUrl(getContext(),DataCenter.URL_GOV));
                startActivity(HomeWebviewActivity.class, mBundle);
            }
        });
        // Adds the header at index 1 of the adapter's header area; rows from setNewData come after
        // all headers.
        appAdapter.addHeaderView(headView_next, 1);
        // The footer is inflated once here but is attached only after the first successful load in
        // initData.
        footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer_apply, null);
        recyclerView.setAdapter(appAdapter);
        appAdapter.setMyChildOnItemClick(this);
        appAdapter.setOnItemChildClickListener(this);
        head_layout = rootView.findViewById(R.id.head_layout);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The fade is based on the first attached child's height. With a child 400 px
                // high, viewHeight / 4 is integer division giving 100, so a scroll distance of 50
                // gives 0.5 and any distance of 100 or more clamps to 1.
                View firstDecoratedBoundsView = recyclerView.getChildAt(0);
                int viewHeight = firstDecoratedBoundsView.getHeight();
                float fraction = Math.abs(getScollYDistance()) / (float) (viewHeight / 4);
                float fraction1 = fraction < 0 ? 0f : fraction;
                fraction = fraction1 > 1 ? 1 : fraction1;
                LogUtils.e("long", "fraction:" + fraction + "==" + getScollYDistance() + "==" + dy);
                // A fraction of 0 keeps the first color and a fraction of 1 gives the second;
                // values in between blend the two as the list scrolls.
                head_layout.setBackgroundColor(Utils.getNewColorByStartEndColor(mContext, fraction, R.color.transparent, R.color.c_ff1f4b));
            }
        });
        location_tv = (TextView) head_layout.findViewById(R.id.location_tv);
        search_tv1 = (TextView) head_layout.findViewById(R.id.search_tv1);
        staff_img = (ImageView) head_layout.findViewById(R.id.staff_img);
        point_img = (ImageView) head_layout.findViewById(R.id.point_img);
        point_img.setOnClickListener(this);
        staff_img.setOnClickListener(this);
        search_tv1.setOnClickListener(this);
        location_tv.setOnClickListener(this);
        // Created once and reused by showPop. Its dismiss listener calls toggleBright, so closing
        // the menu by any route reverses the dimming started in onClick.
        mPopupWindow = new PopupWindow(getActivity());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        animUtil = new AnimUtil();
        // Needed for MessageEventBus to receive CityInfo events; onDestroy unregisters the
        // fragment.
        EventBus.getDefault().register(this);
        CityInfo mCurrentCityInfo = (CityInfo) ObjectSaveToSP.getObjectFromShare(getActivity(), "CURRENT_CITY", "CURRENT_CITY");
        if (mCurrentCityInfo != null) {
            // If the stored city has no name, province falls back to a fixed name, while the label
            // still receives the raw value.
            province = mCurrentCityInfo.getREGNNM() == null ? "云南省" : mCurrentCityInfo.getREGNNM();
            location_tv.setText(mCurrentCityInfo.getREGNNM());
        }
        // Runs last because its callbacks use appAdapter, footer and refreshLayout, all assigned
        // above.
        initData();
    }
    private Context mContext;

    private void initData() {
        // The loading dialog is dismissed in both onSuccess and onFailure, so it cannot stay open
        // after a reply.
        LoadingDialog.getInstance().showLoadingDialog(mContext);
        String idcard = (String) ObjectSaveToSP.getObjectFromShare(mContext, "Idcard", "Idcard");
        String token = (String) ObjectSaveToSP.getObjectFromShare(mContext, "Login_Token", "Login_Token");
        {
            JSONObject json = new JSONObject();
            JSONObject txnCommCom = new JSONObject();
            // Paging fields ask for 10 records on page 1; no later page is requested in this
            // class.
            txnCommCom.put("tRecInPage","10");
            txnCommCom.put("tPageJump","1");
            txnCommCom.put("tStsTraceId","11");
            txnCommCom.put("txnIttChnlId","C001C000000001000000000");
            txnCommCom.put("txnIttChnlCgyCode","AC02C001");
            JSONObject txnBodyCom = new JSONObject();
            txnBodyCom.put("regn_code", "110115000000");
            txnBodyCom.put("type_code", "");
            txnBodyCom.put("handleWay","1");
            json.put("txnCommCom", txnCommCom);
            json.put("txnBodyCom", txnBodyCom);
            String url = DataCenter.URL_FSX11007;
            XHttpMangerUtil.sendPost(mContext,  json.toJSONString(), token, url,LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                @Override
                public void onSuccess(String result) {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    // Reads the "list" field of the reply as a JSON array of AppBean. setNewData
                    // replaces the rows, so a refresh shows the new list instead of appending to
                    // it.
                    com.alibaba.fastjson.JSONObject jsonObj = JSON.parseObject(result);
                    String list = jsonObj.getString("list");
                    appBeanList = JSON.parseArray(list, AppBean.class);
                    appAdapter.setNewData(appBeanList);
                    // After the first success the footer has a parent, so later refreshes skip
                    // addFooterView and the footer is not added twice.
                    if (footer.getParent() == null) {
                        appAdapter.addFooterView(footer);
                    }
                    // The footer opens a web page whose address comes from DataCenter.getCCBURL
                    // with the activity list key.
                    footer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", DataCenter.getCCBURL(
                                    ApplyPageFragment.this.getActivity(), DataCenter.MINE_PAGE_ACTIVI_LIST));
                            Intent intent = new Intent(ApplyPageFragment.this.getActivity(), HomeWebviewActivity.class);
                            intent.putExtras(bundle);
                            ApplyPageFragment.this.startActivity(intent);
                        }
                    });
                    refreshLayout.finishRefresh();
                }

                @Override
                public void onFailure(String error) {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    refreshLayout.finishRefresh();
                }
            });
        }
    }

    private PopupWindow mPopupWindow;
    private View footer;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        String token = (String) ObjectSaveToSP.getObjectFromShare(getContext(), "Login_Token", "Login_Token");
        Bundle bundle = new Bundle();
        // Top-bar views and popup rows are registered with this listener in initUI and showPop;
        // the case ids are matched against the clicked view.
        switch (v.getId()) {
            case R.id.location_tv:
                Intent i = new Intent(getBaseActivity(), CityActivity.class);
                i.putExtra("from", "home");
                // Opens the city picker for a result with request code 2 and passes "home" as its
                // origin.
                startActivityForResult(i, 2);
                break;
            case R.id.search_tv1:
                intent = new Intent(getContext(), MySearchActivity.class);
                startActivity(intent);
                break;
            case R.id.staff_img:
                startActivity(ChatActivity.class);
                break;
            case R.id.point_img:
                // showPop displays the menu, then toggleBright dims the window. The dismiss
                // listener later calls toggleBright again to undo the dimming.
                showPop();
                toggleBright();
                break;
            case R.id.notification:
                // Each popup row dismisses the menu first, which triggers toggleBright through the
                // dismiss listener and restores window brightness before the next screen opens.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                startActivity(MyMessageNotiActivity.class);
                break;
            case R.id.scan:
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                startActivity(new Intent(getActivity(), TestScanActivity.class).putExtra("location", "home"));
                break;
            case R.id.My_to_do:
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                bundle.putString("url", CommonUtils.getUrl(getContext(), DataCenter.URL_MY_AFFAIRS));
                startActivity(HomeWebviewActivity.class, bundle);
                break;
            case R.id.find_bug:
                mPopupWindow.dismiss();
                startActivity(FindBugActivity.class);
                break;
            /*缴费*/
            case R.id.lyt_tvlicense:
                //电视   01008   PyF_ClCd
                requestUrl("01008","01");
                break;
            case R.id.lyt_gascharge:
                //燃气费    01003  PyF_ClCd
                requestUrl("01003","00");
                break;
            case R.id.lyt_powerrate:
                //电费   01002    PyF_ClCd
                requestUrl("01002","00");
                break;
            case R.id.lyt_waterrate:
                //水费    01001    PyF_ClCd
                requestUrl("01001","00");
                break;
            case R.id.lyt_communicationfee:
                // 通讯费  01006    PyF_ClCd
                requestUrl("01006","01");
                break;
            case R.id.lyt_campuscard:
                //校园卡   010012  PyF_ClCd
                requestUrl("010012","01");
                break;
            default:
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(CityInfo cityInfo) {
        // Runs on the main thread because of ThreadMode.MAIN, so the label can be set directly
        // from the posted CityInfo.
        location_tv.setText(cityInfo.getREGNNM());
        province = cityInfo.getREGNNM();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering a fragment that was never registered, for example when
        // initUI did not run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().removeStickyEvent(this);
    }

    //缴费请求service服务通用URL
    private void requestUrl(String Pyf_clcd,String Pyf_mtdcd) {
        // Builds one payment request whose body is fixed except for the two codes, posts it to
        // DataCenter.URL_PAY, and on success opens the returned "url" in the payment web view.
        LogUtils.e("MyPay feeNo:::" + Pyf_clcd);
        LoadingDialog.getInstance().showLoadingDialog(mContext);
        //请求头部信息
        JSONObject json = new JSONObject();
        JSONObject txnCommCom = new JSONObject();
        JSONObject txnBodyCom = new JSONObject();
        // The common header object is sent empty; only the body carries fields.
        json.put("txnCommCom", txnCommCom);
        //body信息
        txnBodyCom.put("Vno", "2");
        txnBodyCom.put("Sgn_Algr", "SHA256withRSA");

        txnBodyCom.put("CstPty_Ordr_No","");
        txnBodyCom.put("Fee_Itm_Prj_User_No", "");
        txnBodyCom.put("MrchCd","");
        // The first argument becomes PyF_ClCd, and the second becomes Fee_Itm_PyF_MtdCd on the
        // next put below.
        txnBodyCom.put("PyF_ClCd", Pyf_clcd);
        txnBodyCom.put("Admn_Rgon_Cd", "");
        txnBodyCom.put("Fee_Itm_PyF_MtdCd", Pyf_mtdcd);

        txnBodyCom.put("Mnplt_TpCd", "1");
        txnBodyCom.put("Opr_TpCd", "2");

        txnBodyCom.put("Cst_ID", "");
        txnBodyCom.put("Usr_ID", "");
        txnBodyCom.put("Cst_Nm", "");
        txnBodyCom.put("Crdt_Tp", "");
        txnBodyCom.put("Crdt_No", "");
        txnBodyCom.put("MblPh_No", "");
        txnBodyCom.put("Email","");
        txnBodyCom.put("Ret_Url","");
        txnBodyCom.put("IsMobile","1");
        txnBodyCom.put("Impr_Tp", "00");
        json.put("txnBodyCom", txnBodyCom);
        String token = (String) ObjectSaveToSP.getObjectFromShare(mContext, "Login_Token", "Login_Token");
        String MyBill_url = DataCenter.URL_PAY;
        // Posted with the stored login token. LoginActivity is passed to the helper alongside the
        // callback.
        XHttpMangerUtil.sendPost(mContext, json.toJSONString(), token, MyBill_url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess( String result) {
                // The dialog is closed before parsing. If "url" is absent, getString throws
                // JSONException, which is only printed, so no screen opens.
                LoadingDialog.getInstance().dissMissLoadingDialog();
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                    LogUtils.e("a result:::"+result);
                    String url = jsonObject.getString("url");
                    toSDKWebViewActivityWithUrl(url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                // On failure the helper's error text is shown as a short toast.
                ToastUtils.show(mContext,error,Toast.LENGTH_SHORT);
            }
        });
    }

    //启动包含service应用的webview
    private void toSDKWebViewActivityWithUrl(String url) {
        // Wraps the address in a bundle under "url" for PayWebViewActivity.
        Bundle mBundle = new Bundle();
        mBundle.putString("url", url);
        startActivity(PayWebViewActivity.class, mBundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps regn_code current with DataCenter each time the fragment becomes visible.
        regn_code = DataCenter.getInstance().getBean().getAreaCode();
    }

    /**
     * Filled by the constructor with two app names; those same names are matched first in
     * myOnItemClick.
     */
    private List<String> nativelist = new ArrayList<>();
    private String regn_code;


    /**
     * position indexes bean.getApplist(), the apps of one group, not the adapter rows. Names
     * matching a native screen, a fixed page or "养老" return early; every other name falls through to
     * jumpToApply.
     */
    @Override
    public void myOnItemClick(int position, AppBean bean) {
        // Every branch below rereads bean.getApplist().get(position) rather than caching the item.
        String app_name = bean.getApplist().get(position).getApp_name();
        //本地应用
        if ("兴学网".equals(app_name)) {
            startActivity(new Intent(getActivity(), VitalizeLearningActivity.class));
            return;
        } else if ("大兴图书馆".equals(app_name)) {
            startActivity(new Intent(getActivity(), LibActivity.class));
            return;
        } else if ("大兴剧院".equals(app_name)) {
            Intent intent = new Intent(getActivity(), HomeWebviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", "http://mp.weixin.qq.com/s/zUe05lwegSwx3BnEPj7DJw");
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        } else if ("大兴就业".equals(app_name)) {
            Intent intent = new Intent(getActivity(), HomeWebviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", "http://jobs.example");
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        } else if ("大兴新华书店".equals(app_name)) {
            Intent intent = new Intent(getActivity(), HomeWebviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", "http://shop40628915.youzan.com/v2/feature/NJ6K39fhg3");
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        } else if (app_name.contains("养老")) {
            // Without a login the user is sent to LoginActivity and no request is made.
            if (MyApplication.isLogin == false) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                return;
            } else {
                LoadingDialog.getInstance().showLoadingDialog(mContext);
                // Posts an empty body with the current token to fetch a temporary token. In
                // onSuccess the reply is parsed with mGson into GetTempTokenResponse.
                XHttpMangerUtil.sendPost(mContext, "", CommonUtils.getToken(mContext), DataCenter.URL_REMOVETOKEN, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialog.getInstance().dissMissLoadingDialog();
                        LogUtil.d("獲取臨時token");
                        // An empty or null reply, or a response without a body, ends silently with
                        // the dialog already closed.
                        if (result != null && !result.equals("")) {
                            GetTempTokenResponse response = mGson.fromJson(result, GetTempTokenResponse.class);
                            if (response != null && response.getCResponseBody() != null) {
                                // The callback captured bean and position, so the app's own url is
                                // combined with the temporary token by getUrlWithTempToken and
                                // opened in HomeWebviewActivity.
                                mContext.startActivity(new Intent(mContext, HomeWebviewActivity.class).putExtra("url", CommonUtils.getUrlWithTempToken(bean.getApplist().get(position).getUrl(), response.getCResponseBody())));
                            }
                        }

                    }

                    @Override
                    public void onFailure(String error) {
                        LogUtils.e("long", "jkdjfla" + error);
                        LoadingDialog.getInstance().dissMissLoadingDialog();

                    }
                });
            }
            return;
        }
        // Reached only by names that matched no branch above. The item's id, flags, url and detail
        // id go to jumpToApply, which decides where to go.
        String app_id = bean.getApplist().get(position).getId();
        String flag = bean.getApplist().get(position).getInlineApply();//获取是否支持内部申请
        String visitFlag = bean.getApplist().get(position).getVisitFlag();
        String loginFlag = bean.getApplist().get(position).getLoginFlag();//是否需要登录
        String url = bean.getApplist().get(position).getUrl();//获取H5跳转的链接
        // The trailing "2", "03" and "11007" are passed unchanged for every app that reaches this
        // call.
        CommonUtils.jumpToApply(getBaseActivity(), app_name, app_id, url, flag, visitFlag, loginFlag, "2", "03", bean.getApplist().get(position).getDetailId(),"11007");
    }

    public boolean isInstall() {
        // Returns true only when getPackageInfo finds the fixed package name.
        // NameNotFoundException is caught and printed, leaving the result false.
        PackageManager packageManager = getActivity().getPackageManager();
        PackageInfo packageInfo = null;
        boolean isInstall = false;
        try {
            packageInfo = packageManager.getPackageInfo("com.ccbft.mobile.occ.easyagedlife", 256);
            if (packageInfo != null) {
                isInstall = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return isInstall;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils.e("SS", "onItemChildClick");
        switch (view.getId()) {
            // position indexes appBeanList from the last successful load. That group's type name
            // becomes the title, and its app list is passed as a Serializable extra.
            case R.id.more_tv:
                Intent intent = new Intent(mContext, ApplyMoreActivity.class);
                intent.putExtra("title", appBeanList.get(position).getType_name());
                intent.putExtra("bean", (Serializable) appBeanList.get(position).getApplist());
                startActivity(intent);
                break;

        }
    }

    /**
     * 构建弹出框
     */
    private void showPop() {
        // The content view is inflated again on each call, so the row fields and their listeners
        // are rebound to the fresh views every time the menu opens.
        mPopupWindow.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.pop_add, null));
        mPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Shown below point_img, shifted 120 px to the left, before the lookups below read its
        // content view.
        mPopupWindow.showAsDropDown(point_img, -120, 0);
        notification = mPopupWindow.getContentView().findViewById(R.id.notification);
        scan = mPopupWindow.getContentView().findViewById(R.id.scan);
        My_to_do = mPopupWindow.getContentView().findViewById(R.id.My_to_do);
        findBug = mPopupWindow.getContentView().findViewById(R.id.find_bug);
        notificationImg = mPopupWindow.getContentView().findViewById(R.id.notificationImg);
        notification.setOnClickListener(this);
        scan.setOnClickListener(this);
        My_to_do.setOnClickListener(this);
        findBug.setOnClickListener(this);
        // The unread check runs only when CommonUtils.getToken returns a non-empty token; it
        // updates notificationImg with the unread image.
        if (!CommonUtils.getToken(getActivity()).equals("")) {
            CommonUtils.checkUnReadInterface(getActivity(), CommonUtils.getToken(getActivity()), notificationImg, R.mipmap.unread_pop_tv1);
        }
    }

    /**
     * Holds the window alpha last applied by toggleBright; 1.0 means fully bright.
     */
    private float bgAlpha = 1.0f;
    /**
     * False means the next toggleBright call dims the window and true means it brightens; the
     * animation's end listener flips it.
     */
    private boolean bright = false; //控制变亮，变暗的参数
    private static final long DURATION = 500;//动画时间
    private static final float START_ALPHA = 0.7f; //初始化 透明度
    private static final float END_ALPHA = 1f;//要达到的 透明度
    private AnimUtil animUtil;

    private void toggleBright() {
        // 三个参数,分别为:起始值 结束值 时长,那么整个动画回调过来的值就是从0.7f---1f的
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {

            @Override
            public void progress(float progress) {
                // 此处系统会根据上边三个值,计算每次回调的值是多少,我们根据这个值来改变透明度
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
                // getActivity() can be null once the fragment is detached mid-animation, so the
                // window is changed only while it is still attached.
                if (getActivity() != null) {
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.alpha = bgAlpha;
                    getActivity().getWindow().setAttributes(lp);
                }
            }
        });
        // The flag flips only when the animation ends, so the next call, usually from the dismiss
        // listener, runs in the opposite direction.
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // 此处是动画执行结束的回调,设置此次点击事件响应完毕
                bright = !bright;
            }

        });
        animUtil.startAnimator();
    }


    public int getScollYDistance() {
        // Treats every row above the first visible one as having that row's height. With position
        // 2, height 300 and top -50, it returns 2 * 300 + 50 = 650.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads the whole first page through initData, which ends the refresh in either
        // callback.
        initData();
    }
}
