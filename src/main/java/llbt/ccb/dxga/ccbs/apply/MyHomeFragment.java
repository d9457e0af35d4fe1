/*
 * Builds the home screen: a RecyclerView whose VirtualLayoutManager and DelegateAdapter stack
 * three single-layout sections (banner, a fixed section, a paged news list), plus a popup menu, a
 * location label and a scrolling headline ticker. initUI must run in order: popup, recycler,
 * refresh listeners, adapters, then the first news request, because setReslut writes into the
 * adapters it creates. News pages come from one POST whose result fills the banner and news
 * adapters. pageNumber tracks paging across refresh and load-more. Location, city and token events
 * arrive over EventBus (registered in onResume); they update the shared district and code fields
 * and reload the ticker or news.
 */
package llbt.ccb.dxga.ccbs.apply;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.location.utils.LocationInfo;
import com.symetor.fintech.app.commons.location.utils.LocationUtils;
import com.symetor.fintech.app.commons.location.utils.WeatherUtil;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseFragment;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.apply.adapter.HomeItemAdapter_5;
import llbt.ccb.dxga.ccbs.apply.adapter.HomeItemAdapter_6;
import llbt.ccb.dxga.ccbs.apply.adapter.HomeItemAdapter_Banner;
import llbt.ccb.dxga.ui.bean.BankTokenEvent;
import llbt.ccb.dxga.ccbs.apply.beans.HomeMoreGridResponse;
import llbt.ccb.dxga.ccbs.apply.beans.NewsBannerReponse;
import llbt.ccb.dxga.ui.handle.actiity.MySearchActivity;
import llbt.ccb.dxga.ccbs.home.activity.CityActivity;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.ccbs.home.activity.TestScanActivity;
import llbt.ccb.dxga.ccbs.home.bean.BannerResponse;
import llbt.ccb.dxga.ccbs.home.bean.InfoBean;
import llbt.ccb.dxga.ccbs.interaction.activity.FindBugActivity;
import llbt.ccb.dxga.ccbs.interaction.activity.HomeWebViewActivity;
import llbt.ccb.dxga.ui.user.LoginActivity;
import com.symetor.fintech.app.commons.ga.ui.mine.MyMessageNotiActivity;
import llbt.ccb.dxga.third.chat.ChatActivity;
import llbt.ccb.dxga.third.chat.enity.CityInfo;
import llbt.ccb.dxga.widget.AnimUtil;
import llbt.ccb.dxga.widget.ChangeNetUtils;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.SearchRecord;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 首页
 */
public class MyHomeFragment extends BaseFragment implements View.OnClickListener, AlertDialogCustom.OnDialogButtonClickListener, OnRefreshLoadMoreListener {
    /**
     * Created in initRecycler; delegateAdapter must exist before addAdapters hands it the child
     * adapters.
     */
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * List order is row order on screen: banner first, then adapter_5, then adapter_6.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private HomeItemAdapter_Banner adapter_banner;
    private HomeItemAdapter_6 adapter_6;
    private HomeItemAdapter_5 adapter_5;
    /**
     * Last page actually shown. getNetData resets it to 1, and setReslut raises it only for a
     * non-empty load-more page. Example: after a refresh it is 1, load-more asks for page 2, ten
     * items return and it becomes 2; if page 2 came back empty it would stay 1 and the next pull
     * would ask for page 2 again.
     */
    private int pageNumber = 1;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rc_home)
    RecyclerView mRcHome;
    @BindView(R.id.location_tv)
    TextView location_tv;//定位天气
    @BindView(R.id.point_img)
    ImageView pointImg;//点击显示pop
    @BindView(R.id.head_layout)
    View head_layout;//head

    @BindView(R.id.staff_img)
    ImageView staff_img;//员工聊天进入图标



    private List<NewsBannerReponse.NewsListVoBean>  data;


    private TextView weather_ly;
    /**
     * One instance, created in initUI and reused; showPop replaces its content view on every show.
     */
    private PopupWindow mPopupWindow;
    /**
     * These row views and notificationImg are looked up again from the fresh content view in each
     * showPop call.
     */
    private LinearLayout notification;//消息
    private LinearLayout scan;//扫一扫
    private LinearLayout My_to_do;//服务办
    private LinearLayout findBug;//报修

    private BannerResponse bannerResponse;
    private HomeMoreGridResponse hmgResponse;

    private ImageView notificationImg;//消金平台消息有无banner标识

    /**
     * Drives the dim/brighten animation in toggleBright; it must be created before the first popup
     * is shown or dismissed.
     */
    private AnimUtil animUtil;
    private static final long DURATION = 500L;
    private static final float END_ALPHA = 1.0f;//背景透明度
    private static final float START_ALPHA = 0.7f;//背景透明度

    private final String[] PERMISSIONS = {"android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * Filled by onReceiveLocationInfo; district stays null until the first accepted fix and is
     * passed to CityActivity as the "district" extra.
     */
    private String province;//省
    private String district;//区
    private String regnCode;//code

    /**
     * Direction of the next toggleBright: false means the next call dims. The window starts fully
     * opaque, so bgAlpha starts at 1.0.
     */
    private boolean bright = false;
    private float bgAlpha = 1.0f;//背景不透明度

    @Override
    public int inflaterRootView() {
        return R.layout.fragment_my_home;
    }

    @Override
    public void initUI() {
        // Opening the popup dims the window through toggleBright, so the dismiss listener calls it
        // again to brighten it back.
        mPopupWindow = new PopupWindow(getActivity());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });


        animUtil = new AnimUtil();// 初始化动画辅助


        // Order matters: the recycler must hold delegateAdapter before addAdapters, and the
        // adapters must exist before getNetData, whose result is written into adapter_banner and
        // adapter_6.
        initRecycler();//实例化recycler

        initResflrsh();//刷新

        addAdapters();//添加adapter

        getNetData();//获取网络数据



    }

    private void getNetData() {
        // Starts over from page 1 and asks with loadType 1, so the news list is replaced rather
        // than appended.
        pageNumber=1;
        // The request is not sent here; it is sent from the onSure callback of the prompt that
        // asks for the internal network.
        ChangeNetUtils.getInstance().create(getBaseActivity(), "请切换内网获取新闻列表数据", new ChangeNetUtils.AlertBack() {
            @Override
            public void onSure() {
                getData_Layout_2(pageNumber, 1);//获取资讯
            }
        });
    }

    private void initResflrsh() {
        mRefresh.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        mRefresh.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefresh.setEnableLoadMoreWhenContentNotFull(true);
        mRefresh.setEnableFooterFollowWhenLoadFinished(true);
        // This fragment receives both onRefresh and onLoadMore; finishRefresh ends both indicators
        // whichever one started.
        mRefresh.setOnRefreshLoadMoreListener(this);
        mRefresh.setEnableRefresh(true);//启用下拉刷新
        mRefresh.setEnableLoadMore(true);//启用上拉刷新
    }

    private void initRecycler() {
        layoutManager = new VirtualLayoutManager(getActivity());
        mRcHome.setLayoutManager(layoutManager);

        // A private pool keeps up to 10 recycled views of view type 0; other view types use the
        // pool's default limit.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRcHome.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);

        delegateAdapter = new DelegateAdapter(layoutManager, false);
        mRcHome.setAdapter(delegateAdapter);
    }

    private void addAdapters() {
        // The banner starts with null data and is filled by flesh on the first refresh result.
        adapter_banner = new HomeItemAdapter_Banner(getActivity(), new SingleLayoutHelper(),null);
        adapters.add(adapter_banner);

        adapter_5 = new HomeItemAdapter_5(getActivity(), new SingleLayoutHelper());
        adapters.add(adapter_5);

        adapter_6 = new HomeItemAdapter_6(getActivity(), new SingleLayoutHelper());
        adapters.add(adapter_6);

        // Hands the three adapters over in list order; the notify makes the recycler lay out the
        // empty sections.
        delegateAdapter.setAdapters(adapters);

        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * 资讯
     */
    private void getData_Layout_2(int page, int loadType) {
        // Request shape: txnCommCom carries paging and channel fields, txnBodyCom carries the
        // token.
        JSONObject allInfo = new JSONObject();
        JSONObject bodyCom = new JSONObject();
        JSONObject commCom = new JSONObject();
        String blankToken = mSharedPf.getBlankToken();
        // The body token is the stored value only when logged in and empty otherwise, while
        // sendPost still receives the stored value as its own argument.
        if (MyApplication.isLogin) {
            bodyCom.put("token", blankToken);
        } else {
            bodyCom.put("token", "");
        }
        // Page number as a string, with a fixed page size of 10 items.
        commCom.put("tPageJump", page + "");
        commCom.put("tRecInPage", "10");
        commCom.put("tStsTraceId", "");
        commCom.put("txnIttChnlCgyCode", "AC02C001");//各个渠道独有的编码
        commCom.put("txnIttChnlId", "C001C000000001000000000");
        allInfo.put("txnCommCom", commCom);
        allInfo.put("txnBodyCom", bodyCom);
        // Shown here and closed in finishRefresh, which runs on failure and at the end of
        // setReslut.
        LoadingDialog.getInstance().showLoadingDialog(getBaseActivity());
        XHttpMangerUtil.sendPost(getActivity(), allInfo.toString(), blankToken,
                DataCenter.URL_FSX60034, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onFailure(String error) {
                        LogUtils.d(error);
                        // On failure only the spinners and the dialog are closed; pageNumber is
                        // unchanged, so a retry asks for the same page.
                        finishRefresh();
                    }

                    @Override
                    public void onSuccess(final String result) {
                        // A second network prompt delays parsing: result and loadType are
                        // captured, and nothing is shown or finished until onSure runs.
                        ChangeNetUtils.getInstance().create(getBaseActivity(), "请切换外网,获取图片和详情", new ChangeNetUtils.AlertBack() {
                            @Override
                            public void onSure() {
                                setReslut(result, loadType);//获取资讯， 刷新UI
                                // After the list is updated, the stored User_Id is registered as
                                // the push alias with sequence 1.
                                String User_Id = (String) ObjectSaveToSP.getObjectFromShare(getBaseActivity(), "User_Id", "User_Id");
                                LogUtils.e("alias", "别————————————————名：" + User_Id);
                                JPushInterface.setAlias(getBaseActivity(), 1, User_Id);
                            }
                });


            }

        });
    }

    /**
     * Parses the response with Gson, saves any fresh token, then routes the news list by loadType:
     * 1 replaces the list, 2 appends it and advances pageNumber.
     */
    private void setReslut(String result, int loadType) {
        if (null != result) {
            NewsBannerReponse newsBannerReponse = mGson.fromJson(result, NewsBannerReponse.class);
            // A returned token replaces the stored one, so the next request sends the new value.
            if(null!=newsBannerReponse&&null!=newsBannerReponse.getToken()){
                mSharedPf.saveBlankToken(newsBannerReponse.getToken());
            }

            // Only a non-empty news list changes the adapter; an empty page leaves both the list
            // and pageNumber as they were.
            if (newsBannerReponse != null && newsBannerReponse.getNewsListVo()!=null&&newsBannerReponse.getNewsListVo().getNewsVoList().size() > 0) {//适配
                if(loadType==1){
                    adapter_6.flsh(newsBannerReponse.getNewsListVo().getNewsVoList());
                }else if(loadType==2){
                    // Raised only here, after the page has data. Example: pageNumber 2, load-more
                    // asks for 3, items arrive, pageNumber becomes 3.
                    pageNumber++;
                    adapter_6.loadMore(newsBannerReponse.getNewsListVo().getNewsVoList());
                }



            }
            // The banner is replaced only on loadType 1, so load-more pages never touch it.
            if(newsBannerReponse != null &&newsBannerReponse.getBannerVoList()!=null && newsBannerReponse.getBannerVoList().size()>0&&loadType==1){
                adapter_banner.flesh(newsBannerReponse.getBannerVoList());
            }

        }
        // Runs even when result is null, so the spinners and the dialog always close on this path.
        finishRefresh();
    }


    /**
     * ButterKnife routes clicks on these four header views here.
     */
    @OnClick({R.id.search_tv1,R.id.location_tv,R.id.point_img,R.id.staff_img})
    public void onViewClicked(View view)  {
        Intent intent;
        switch (view.getId()) {
            case R.id.search_tv1:
                startActivity(new Intent(getContext(), MySearchActivity.class));
                break;
            case R.id.location_tv://定位
                intent = new Intent(getBaseActivity(), CityActivity.class);
                intent.putExtra("from", "home");
                intent.putExtra("district", district);
                // Request code 2 keeps this apart from the news detail screen, which uses 1.
                startActivityForResult(intent, 2);
                break;
            case R.id.point_img://点击小点显示pop

                // The popup is shown first and then the window is dimmed; its dismiss listener
                // undoes the dimming.
                showPop();
                toggleBright();

                break;
            case R.id.staff_img://联系员工聊天

                startActivity(ChatActivity.class);
                break;
            default:
                break;

        }
    }
    /*************初始化pop**********/
    private void showPop() {
        // The layout is inflated anew on each show, so the listeners below are attached to fresh
        // views.
        mPopupWindow.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.pop_add, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Anchored below pointImg, shifted 120 px to the left.
        mPopupWindow.showAsDropDown(pointImg, -120, 0);

        notification = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.notification);
        scan = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.scan);
        My_to_do = (LinearLayout)mPopupWindow.getContentView().findViewById(R.id.My_to_do);
        findBug = (LinearLayout)mPopupWindow.getContentView().findViewById(R.id.find_bug);
        notificationImg = (ImageView)mPopupWindow.getContentView().findViewById(R.id.notificationImg);
        notification.setOnClickListener(this);
        scan.setOnClickListener(this);
        My_to_do.setOnClickListener(this);
        findBug.setOnClickListener(this);

        // The unread-message check runs only when a token is stored; CommonUtils then sets
        // notificationImg, using the unread drawable.
        if (!CommonUtils.getToken(getActivity()).equals("")) {
            //强制更新商户开户的消息状态
            CommonUtils.checkUnReadInterface(getActivity(), CommonUtils.getToken(getActivity()), notificationImg, R.mipmap.unread_pop_tv1);

        }
    }

    /**
     * 切换背景的亮度--暗 -> 亮
     */
    private void toggleBright() {
        // Flipped at the start so the next toggle runs the other way, even when it comes before
        // this animation ends.
        final boolean toBright = bright;
        bright = !bright;
        // 三个参数分别为：起始值、结束值、时长，动画回调过来的值从0.7f到1f
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // 根据回调的值来改变透明度
                bgAlpha = toBright ? progress : (START_ALPHA + END_ALPHA - progress);
                // Animation frames can still arrive after the fragment leaves its activity, so the
                // window is touched only while attached.
                if (getActivity() != null) {
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.alpha = bgAlpha;
                    getActivity().getWindow().setAttributes(lp);
                }
            }
        });
        animUtil.startAnimator();
    }
    @Override
    public void onClick(View view)  {
        // Only the My_to_do branch puts anything in this bundle.
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.notification:   //消息
                // Dismissing fires the popup's dismiss listener, which brightens the window before
                // the next screen opens.
                mPopupWindow.dismiss();
                startActivity(MyMessageNotiActivity.class);
                break;
            case R.id.scan:   //扫一扫

                mPopupWindow.dismiss();
                startActivity(new Intent(getActivity(), TestScanActivity.class).putExtra("location","home"));
                break;
            case R.id.My_to_do://服务办
                mPopupWindow.dismiss();
                // The page address comes from CommonUtils.getUrl with URL_MY_AFFAIRS and is passed
                // as the "url" extra.
                bundle.putString("url", CommonUtils.getUrl(getContext(), DataCenter.URL_MY_AFFAIRS));
                startActivity(HomeWebviewActivity.class, bundle);
                break;
            case R.id.find_bug://报修
                mPopupWindow.dismiss();
                startActivity(FindBugActivity.class);
                break;

        }
    }


    /**
     * 获取定位信息
     *
     * @param info
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLocationInfo(LocationInfo info) {

        LogUtils.e("定位");
        // Only successful fixes tagged "MainActivity" or with this fragment's name are handled here.
        if ((info.getFrom().equals("MainActivity") || info.getFrom().equals(getClass().getSimpleName())) && info.getSuccess()) {
            province = info.getProvince();
            district = info.getDistrict();
            // Six zeros are appended to the adcode; for example, a six-digit code 123456 becomes
            // 123456000000.
            regnCode=info.getAdCode().concat("000000");
            // Weather for the located city is shown through weather_ly.
            WeatherUtil.initView(info.getCity(), context, weather_ly);

            locationSuccess(province,district,regnCode);//首页切换定位信息

        }
    }
    /**
     * 首页切换定位信息
     *
     * @param province
     * @param district
     * @param regnCode
     */
    private void locationSuccess(String province, String district, String regnCode) {

        // Only a district whose name contains this text is handled; for any other district the
        // label, DataCenter and the saved city are left as they were.
        if (district.contains("大兴区")) {
            //0.定位成功刷新定位显示信息
            location_tv.setText(this.district);

            //1.当前定位城市
            DataCenter.getInstance().getBean().setAreaName(district);//城市名称
            DataCenter.getInstance().getBean().setAreaCode(regnCode);//城市code

            //2.首页城市定位运营信息,缓存已选中的城市
            CityInfo selectcity_aa = (CityInfo) ObjectSaveToSP.getObjectFromShare(getActivity(), "CURRENT_CITY", "CURRENT_CITY");

            // On the first accepted fix, a CityInfo is saved under CURRENT_CITY with the located
            // name but the fixed code 110115000000, not regnCode; the ticker is not loaded on this
            // path.
            if (selectcity_aa == null) {//保存第一次定位的定位信息

                CityInfo city_bb = new CityInfo();
                //1.当前定位城市
                DataCenter.getInstance().getBean().setAreaName(district);//城市名称
                DataCenter.getInstance().getBean().setAreaCode(regnCode);//城市code
                //2.首页城市定位运营信息
                city_bb.setREGNNM(DataCenter.getInstance().getBean().getAreaName());
                city_bb.setREGNCODE("110115000000");

                ObjectSaveToSP.setObjectToShare(getActivity(), city_bb, "CURRENT_CITY", "CURRENT_CITY");

                // Read back only so the saved value can be logged.
                CityInfo location = (CityInfo) ObjectSaveToSP.getObjectFromShare(getActivity(), "CURRENT_CITY", "CURRENT_CITY");
                LogUtils.e("lllocation:::" + location);

            } else {
                // If the saved city name matches the located district, the ticker is loaded for
                // the located code; otherwise the user is asked whether to switch.
                if (selectcity_aa.getREGNNM().equals(district)) {//切换到当前定位的信息
                    //1.当前定位城市
                    DataCenter.getInstance().getBean().setAreaName(district);//城市名称
                    DataCenter.getInstance().getBean().setAreaCode(regnCode);//城市code
                    initInformation(regnCode);
                }else {
                    //1.当前定位城市
                    DataCenter.getInstance().getBean().setAreaName(district);//城市名称
                    DataCenter.getInstance().getBean().setAreaCode(regnCode);//城市code
                    // Passes this fragment as the listener, so any button lands in
                    // onDialogButtonClick.
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity(), "温馨提示",
                            "目前定位到您在" +
                                    district + "，是否切换到当前位置？", true, 0, this);
                    alertDialogCustom.show();
                }
            }
        }

    }

    /**
     * Headline ticker. info and titleList are parallel: index i of each describes the same item,
     * and a clicked position indexes both.
     */
    @BindView(R.id.vertical_tv)
    VerticalTextview textView;
    List<InfoBean> info = new ArrayList<>();
    ArrayList<String> titleList = new ArrayList<>();

    private void initInformation(String regn_code) {
        // The ticker and both lists are cleared before the request, so old titles cannot show or
        // be clicked against new data.
        textView.removeAllViews();//注意清除缓存的头部view
        info.clear();
        titleList.clear();
        JSONObject oddJson = new JSONObject();
        JSONObject bodyJson = new JSONObject();

        // A code starting with "530" is sent as is; a null, empty or any other code is replaced
        // with the fixed 110115000000. Example: "530102000000" passes, "110105000000" is replaced.
        if (regn_code != null && !regn_code.equals("")) {
            if (!regn_code.startsWith("530")) {
                bodyJson.put("regn_code", "110115000000");
            } else {
                bodyJson.put("regn_code", regn_code);
            }

        } else {
            bodyJson.put("regn_code", "110115000000");
        }
        bodyJson.put("column_code", "zxlb");
        bodyJson.put("handleWay", "1");
        oddJson.put("txnBodyCom", bodyJson);
        // Unlike getData_Layout_2, this request has an empty token and no txnCommCom block.
        XHttpMangerUtil.sendPost(getActivityRootView().getContext(), oddJson.toJSONString(), "",
                DataCenter.URL_FSX60034, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {

                    @Override
                    public void onSuccess(String response) {
                        // The login flag is refreshed from the helper after every response,
                        // success or failure.
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        LogUtils.d("ZX","ZXonSuccess: "+response);
                        try {
                            org.json.JSONObject jsonObj = new org.json.JSONObject(response);
                            // Expects a "list" array whose items have news_title, news_id and
                            // publish_time, with an optional thumbnail_url.
                            JSONArray array = jsonObj.getJSONArray("list");
                            if(array.length()>0){
                                for (int i = 0; i < array.length(); i++) {
                                    InfoBean bean = new InfoBean();
                                    org.json.JSONObject obj = array.getJSONObject(i);
                                    String news_title = obj.getString("news_title");
                                    titleList.add(news_title);
                                    bean.setNews_title(news_title);
                                    bean.setNews_id(obj.getString("news_id"));
                                    // Only the first 11 characters of publish_time are kept,
                                    // behind the label text.
                                    bean.setPublish_time("发布时间："+obj.getString("publish_time").substring(0,11));
                                    // isNull is true for a missing key as well as a JSON null, so
                                    // either leaves the thumbnail unset.
                                    if(!obj.isNull("thumbnail_url")){
                                        bean.setThumbnail_url(obj.getString("thumbnail_url"));
                                    }
                                    info.add(bean);
                                    LogUtils.d("news_title",info.get(i).getNews_title());
                                }
                            }else{
                                // An empty list returns before the ticker is set up, leaving the
                                // ticker cleared.
                                return;
                            }

                        } catch (JSONException e) {
                            // A parse error stops the loop but still falls through to the ticker
                            // setup, which shows the items parsed so far.
                            e.printStackTrace();
                        }
                        textView.removeAllViews();//注意清除缓存的头部view
                        textView.setTextList(titleList);
                        // Each title stays 5000 ms, and each scroll lasts 300 ms.
                        textView.setTextStillTime(5000);
                        textView.setAnimTime(300);
                        textView.startAutoScroll();

                    }

                    @Override
                    public void onFailure(String error) {
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();


                    }
                });

        // titleList was cleared above, so this branch is taken unless the callback has already
        // filled it; it gives the ticker the empty list with the same timings.
        if(titleList.size()==0){
            textView.setTextList(titleList);
            textView.setTextStillTime(5000);
            textView.setAnimTime(300);
        }

        // Set again on every call; position indexes both info and titleList.
        textView.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {

            @Override
            public void onItemClick(final int position) {

                JSONObject jsonAllInfo = new JSONObject();
                JSONObject jsonBodyCom = new JSONObject();
                // The clicked item's news_id is sent to URL_FSX11005; get_memo from the response's
                // "date" object goes to the detail screen.
                jsonBodyCom.put("id", info.get(position).getNews_id());
                jsonAllInfo.put("txnBodyCom", jsonBodyCom);
                XHttpMangerUtil.sendPost(getActivityRootView().getContext(), jsonAllInfo.toJSONString(), "",
                        DataCenter.URL_FSX11005, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                            @Override
                            public void onSuccess(String response) {
                                try {
                                    org.json.JSONObject jsonObj = new org.json.JSONObject(response);
                                    org.json.JSONObject obj = jsonObj.getJSONObject("date");
                                    Intent intent = new Intent(context, HomeWebViewActivity.class);
                                    intent.putExtra("ex_data", "infotextview");
                                    intent.putExtra("id", info.get(position).getNews_id());
                                    intent.putExtra("Get_Memo", obj.getString("get_memo"));
                                    intent.putExtra("Get_title", "资讯详情");
                                    startActivityForResult(intent,1);

                                    // Records the click with the title and the type "01"; both
                                    // callbacks are empty, so the outcome is ignored.
                                    SearchRecord.sendSreachRecord(getBaseActivity(), titleList.get(position), "01", info.get(position).getDetailId(), "",
                                            new SearchRecord.HttpManagerCallback() {
                                                @Override
                                                public void onFailure(String error) {
                                                }

                                                @Override
                                                public void onSuccess(String response) {
                                                }
                                            });

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                            @Override
                            public void onFailure(String error) {

                            }
                        });
            }
        });

    }

    /**
     * Sticky, so a CityInfo posted before registration is still delivered once onResume registers;
     * the label and the ticker follow the chosen city's name and code.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEventBus(CityInfo city) {//切换城市后刷新资讯数据

        location_tv.setText(city.getREGNNM());
        final String REGNCODE = city.getREGNCODE();
        initInformation(REGNCODE);
    }

    //消金平台：切换商户
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEventBus(BankTokenEvent event) {

        // Only a successful token event reloads news from page 1; other events are ignored.
        if (event.isGettokenSuccess) {//获取token成功
            getNetData();
        }

    }

    /**
     * Fragment显示到界面上时注册eventbus
     */
    @Override
    public void onResume() {
        super.onResume();
        // Checked first because registering the same subscriber twice makes EventBus throw, and
        // onResume runs on every return to this screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * dialog按钮监听
     *
     * @param i
     * @param b
     */
    @Override
    public void onDialogButtonClick(int i, boolean b) {

        // Both arguments are ignored: any button opens CityActivity with the current district.
        Intent intent = new Intent(getBaseActivity(), CityActivity.class);
        intent.putExtra("from", "home");
        intent.putExtra("district",district);
        startActivity(intent);
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the next page; pageNumber goes up only once that page's items arrive.
        getData_Layout_2(pageNumber + 1, 2);//上拉刷新的时候

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads page 1 and asks for a new location tagged with this class's simple name, which
        // onReceiveLocationInfo accepts.
        getNetData();
        LocationUtils.location(getClass().getSimpleName(),getBaseActivity());//刷新之后重新定位
    }

    public void finishRefresh(){

        // Guarded so that a network callback arriving while mRefresh is null does not call it; the
        // dialog below is still closed.
        if(mRefresh!=null){
            mRefresh.finishLoadMore();//结束加载
            mRefresh.finishRefresh();//结束刷新

        }
        LoadingDialog.getInstance().dissMissLoadingDialog();
    }

}
