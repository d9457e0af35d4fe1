/*
 * Builds a service home screen: a RecyclerView split by a DelegateAdapter into three stacked
 * sections (to-do, navigation grid, hot services), under a header whose colour fills in as the
 * list scrolls. initUI wires the scroll listener, restores the saved city label, builds the
 * recycler and its sections, then sends three network requests whose callbacks draw into those
 * sections. The navigation and hot-services requests fall back to copies cached in mSharedPf when
 * they fail. Pull-to-refresh rebuilds the recycler, sections and requests in the same order. A
 * popup menu dims the window while it is open, and EventBus events reload the grid or update the
 * city label.
 */
package llbt.ccb.dxga.ccbs.service;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.google.gson.Gson;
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
import llbt.ccb.dxga.ccbs.apply.adapter.HomeItemAdapter_Tab;
import llbt.ccb.dxga.ccbs.apply.beans.HomeMoreGridResponse;
import llbt.ccb.dxga.ui.handle.actiity.MySearchActivity;
import llbt.ccb.dxga.ccbs.home.activity.CityActivity;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.ccbs.home.activity.TestScanActivity;
import llbt.ccb.dxga.ccbs.home.bean.BannerResponse;
import llbt.ccb.dxga.ccbs.home.bean.ItemBean;
import llbt.ccb.dxga.bean.FunctionItem;
import llbt.ccb.dxga.widget.utils.SFUtils;
import llbt.ccb.dxga.ccbs.interaction.activity.FindBugActivity;
import llbt.ccb.dxga.ui.user.LoginActivity;
import com.symetor.fintech.app.commons.ga.ui.mine.MyMessageNotiActivity;
import llbt.ccb.dxga.ccbs.service.adapter.HomeDoAdapter_Tab;
import llbt.ccb.dxga.ccbs.service.adapter.HomeHotDoAdapter_Tab;
import llbt.ccb.dxga.ccbs.service.adapter.ServiceListAdapter;
import llbt.ccb.dxga.ccbs.service.adapter.ServiceTitleAdapter;
import llbt.ccb.dxga.bean.Children;
import llbt.ccb.dxga.third.chat.ChatActivity;
import llbt.ccb.dxga.third.chat.enity.CityInfo;
import llbt.ccb.dxga.widget.AnimUtil;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.xutils.NetParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 分层
 */
public class MyServiceFragment extends BaseFragment implements View.OnClickListener, AlertDialogCustom.OnDialogButtonClickListener, OnRefreshLoadMoreListener {

    private HomeDoAdapter_Tab adapter_1;//我的待办
    private HomeItemAdapter_Tab adapter_tab;//导航
    private HomeHotDoAdapter_Tab adapter_2;//热办业务
    private ServiceTitleAdapter adapter_3;

    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    /**
     * Sections in display order, handed to delegateAdapter; cleared and refilled on every refresh.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private List<HomeMoreGridResponse.ListBean> mServersList;
    private HomeMoreGridResponse hmgResponse;
    private AnimUtil animUtil;
    /**
     * Comma-joined icon URLs of the navigation items kept by getData_layout_1, passed to the grid
     * adapter along with the items.
     */
    String imgStr = "";
    /**
     * First element of the requestData response as a string; null until that request first
     * succeeds.
     */
    private String homeAll;
    private SFUtils sfUtils;
    /**
     * Children parsed from the hot-services response by setMoreData and handed to adapter_2; keeps
     * its last value when a parse fails.
     */
    private List<Children.ChildrenBean> list;
    private List<ItemBean> itemBeanList;
    /**
     * Navigation items converted to FunctionItem and saved through sfUtils; emptied and rebuilt on
     * each successful navigation load.
     */
    private List<FunctionItem> selData = new ArrayList<>();
    private BannerResponse bannerResponse;
    private ServiceListAdapter serviceAdapter;
    private static final long DURATION = 500;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    /**
     * Direction flag for toggleBright: false means the next toggle dims the window, true means it
     * restores it.
     */
    private boolean bright = false;
    private float bgAlpha = 1f;

    @BindView(R.id.location_tv)
    TextView location_tv;

    @BindView(R.id.rc_home)
    RecyclerView mRcHome;

    @BindView(R.id.point_img)
    ImageView pointImg;

    private PopupWindow mPopupWindow;
    private LinearLayout notification;//通知消息
    private LinearLayout scan;//扫一扫
    private LinearLayout My_to_do;//我的事务
    private LinearLayout findBug;//报BUG
    private ImageView notificationImg;//通知信息

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;

    @BindView(R.id.head_layout)
    View head_layout;

    private RecyclerView rv;
    /**
     * y is the total vertical scroll, summed from every onScrolled delta; temp holds only the
     * latest delta.
     */
    private int y, temp;
    private TextView weather_ly;


    @Override
    public int inflaterRootView() {
        return R.layout.fragment_my2;
    }

    /**
     * Order matters here: initRecycler must create delegateAdapter before addAdapters hands it the
     * sections, and addAdapters must create adapter_tab before the request callbacks call flesh on
     * it.
     */
    @Override
    public void initUI() {
        mRcHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                temp = dy;
                y += temp;
                int y1 = head_layout.getHeight();
                LogUtils.d("niu", dy + "");
                Log.d("niu", "scrollY=" + dy);
                // Past the header's full height the header is opaque, exactly at the top it is
                // transparent, and in between its alpha grows with y.
                if (y > y1) {
                    head_layout.setBackgroundColor(getResources().getColor(R.color.c_ff1f4b));
                } else if (y == 0) {
                    head_layout.setBackgroundColor(getResources().getColor(R.color.transparent1));
                } else {
                    // The expression reduces to CommonUtils.div(y, y1, 2) * 255, truncated to int,
                    // so alpha is the value div returns for y against the header height, scaled by
                    // 255; the colour channels stay 255, 31, 75.
                    int alp = (int) (255 - (255 - CommonUtils.div(y, y1, 2) * 255));
                    int red = 255;
                    int green = 31;
                    int blue = 75;
                    head_layout.setBackgroundColor(Color.argb(alp, red, green, blue));
                }
            }
        });
        // province falls back to a default name when the saved city has no REGNNM, and the label
        // shows that name.
        CityInfo info = (CityInfo) ObjectSaveToSP.getObjectFromShare(getActivity(), "CURRENT_CITY", "CURRENT_CITY");
        if (info != null) {
            province = info.getREGNNM() == null ? "大兴区" : info.getREGNNM();
            location_tv.setText(province);
        }

        sfUtils = new SFUtils(getContext());
        // One PopupWindow is reused for every opening of the menu; its dismiss listener calls
        // toggleBright again, undoing the dimming started when the menu was shown.
        mPopupWindow = new PopupWindow(getActivity());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        animUtil = new AnimUtil();

        initRecycler();
        addAdapters();
        initNetData();
        initResflrsh();
    }

    private void initResflrsh() {
        // Only pull-to-refresh is active: load more is switched off at the end of this setup, and
        // onLoadMore is empty.
        mRefresh.setEnableAutoLoadMore(false);
        mRefresh.setEnableScrollContentWhenLoaded(true);
        mRefresh.setEnableLoadMoreWhenContentNotFull(true);
        //是否在全部加载结束之后Footer跟随内容
        mRefresh.setEnableFooterFollowWhenLoadFinished(true);
        mRefresh.setOnRefreshLoadMoreListener(this);
        mRefresh.setEnableRefresh(true);
        mRefresh.setEnableLoadMore(false);
    }

    /**
     * 初始化数据
     */
    private void initNetData() {
        // Each request hands its result to a callback instead of returning it, and each callback
        // draws only its own section.
        getData_layout_1();
        getData_layout_2();
        requestData();
    }

    private void initRecycler() {
        //setLayoutManager
        layoutManager = new VirtualLayoutManager(getActivity());
        mRcHome.setLayoutManager(layoutManager);
        //设置回收复用池大小，（如果一屏内相同类型的 View 个数比较多，需要设置一个合适的大小，防止来回滚动时重新创建 View）
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRcHome.setRecycledViewPool(viewPool);
        // View type 0 may keep up to 10 recycled views.
        viewPool.setMaxRecycledViews(0, 10);
        //创建Adapter
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        mRcHome.setAdapter(delegateAdapter);
    }

    /**
     * 导航条接口
     */
    private void getData_layout_1() {
        // The dialog opened here is closed by setCacheData_layout_1 or setCacheData_layout_2,
        // whichever runs first.
        LoadingDialog.getInstance().showLoadingDialog(context);//加载框
        String token = CommonUtils.getToken(getContext());
        String userId = (String) ObjectSaveToSP.getObjectFromShare(context, "User_Id", "User_Id");
        JSONObject jsonObjTop = new JSONObject();
        JSONObject txnCommCom = new JSONObject();
        JSONObject txnBodyCom = new JSONObject();
        txnBodyCom.put("Handle_Way", 1);
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        txnCommCom.put("tenant", "110000000000");
        txnCommCom.put("Usr_ID", userId);
        txnCommCom.put("DATE", CommonUtils.getSysDate());
        jsonObjTop.put("txnCommCom", txnCommCom);
        jsonObjTop.put("txnBodyCom", txnBodyCom);
        // A logged-in user sends the token to DataCenter.URL_THOUSAND; otherwise an empty token
        // goes to the visitor path under DataCenter.baseIp.
        XHttpMangerUtil.sendPost(getContext(), jsonObjTop.toString(), MyApplication.isLogin ? token : "", MyApplication.isLogin ? DataCenter.URL_THOUSAND : DataCenter.baseIp + "/APPS/matter/vistor", LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String response) {
                // isLogin is refreshed from the helper after each response, so the next call picks
                // its URL and token to match.
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                try {
                    // imgStr and selData are rebuilt from scratch on each success, so items from
                    // an earlier load are not repeated.
                    imgStr = "";
                    if (!selData.isEmpty()) {
                        selData.clear();
                    }

                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    // An empty JSON object counts as no data and falls back to the cached
                    // response.
                    if (jsonObject.length() > 0) {
                        itemBeanList = JSON.parseArray(jsonObject.getString("List"), ItemBean.class);
                        // At most seven items are converted: a list of 10 yields 7 FunctionItems
                        // and 7 icon URLs in imgStr, while a list of 4 yields 4.
                        int size = itemBeanList.size() > 7 ? 7 : itemBeanList.size();
                        for (int i = 0; i < size; i++) {
                            ItemBean bean = itemBeanList.get(i);
                            if (i == itemBeanList.size() - 1) {
                                imgStr = imgStr + bean.matter_icon_url;
                            } else {
                                imgStr = imgStr + bean.matter_icon_url + ",";
                            }
                            // Items with a null matter_id get "-" in this argument instead of
                            // their detail id; the colour value is the same for every item.
                            FunctionItem item = new FunctionItem(bean.short_matter_name, true,
                                    bean.matter_icon_url, "#86c751", bean.url,
                                    bean.matter_id == null ? "-" : bean.getDetailid(), bean.id, false, bean.inlineApply,
                                    bean.getType(), bean.getDetailid(), bean.getId());
                            selData.add(item);
                        }
                        sfUtils.saveSelectFunctionItem(selData);  //保存热办
                        // mServersList must exist before setCacheData_layout_1, which clears and
                        // refills it.
                        if (mServersList == null) {
                            mServersList = new ArrayList<>();
                        } else if (!mServersList.isEmpty()) {
                            mServersList.clear();
                        }

                        // The raw response is cached before drawing, so later failures and parse
                        // errors can redraw the grid from it.
                        mSharedPf.saveMyServiceData_layout_1(response);
                        setCacheData_layout_1(response);
                    } else {
                        setCacheData_layout_1(mSharedPf.getMyerviceData_layout_1());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    setCacheData_layout_1(mSharedPf.getMyerviceData_layout_1());
                }
            }

            @Override
            public void onFailure(String err) {
                setCacheData_layout_1(mSharedPf.getMyerviceData_layout_1());
            }
        });
    }

    /**
     * Draws the navigation grid from a response string, fresh or cached. A non-empty response
     * whose list is missing or empty leaves the grid as it was; an empty string, such as when
     * nothing is cached yet, shows placeholder tiles instead.
     */
    private void setCacheData_layout_1(String response) {
        if (!TextUtils.isEmpty(response)) {
            hmgResponse = JSON.parseObject(response, HomeMoreGridResponse.class);
            if (hmgResponse != null && hmgResponse.getList() != null &&
                    !hmgResponse.getList().isEmpty()) {
                if (!mServersList.isEmpty()) mServersList.clear();
                mServersList.addAll(hmgResponse.getList());
                // A synthetic "更多" entry with icon value "default" is appended after the server
                // items, so a list of 5 reaches the adapter as 6 tiles.
                HomeMoreGridResponse.ListBean listBean = new HomeMoreGridResponse.ListBean();
                listBean.setMatter_name("更多");
                listBean.setMatter_icon_url("default");

                mServersList.add(listBean);
                adapter_tab.flesh(mServersList, homeAll, itemBeanList, imgStr);
            }
        } else {
            setinitData("加载失败");
        }
        // Both branches end here, closing the loading dialog and stopping the refresh animation.
        LoadingDialog.getInstance().dissMissLoadingDialog();//加载框
        finishRefresh();
    }

    /**
     * Replaces mServersList with eight placeholder tiles, seven labelled s and a final "更多", all
     * with an empty url; addAdapters calls it with "加载中", and an empty response calls it with
     * "加载失败".
     */
    private void setinitData(String s) {
        mServersList = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            HomeMoreGridResponse.ListBean responseBean = new HomeMoreGridResponse.ListBean();
            if (i == 7) {
                responseBean.setMatter_name("更多");
            } else {
                responseBean.setMatter_name(s);
            }
            responseBean.setUrl("");
            mServersList.add(responseBean);
        }
        adapter_tab.flesh(mServersList, homeAll, itemBeanList, imgStr);
    }


    /**
     * Sections appear in the order added: to-do, navigation grid, hot services, each with its own
     * SingleLayoutHelper. The grid shows loading placeholders until getData_layout_1 answers.
     */
    private void addAdapters() {
        //待办
        adapter_1 = new HomeDoAdapter_Tab(getBaseActivity(), new SingleLayoutHelper());
        adapters.add(adapter_1);
        //tab
        adapter_tab = new HomeItemAdapter_Tab(getBaseActivity(), new SingleLayoutHelper(), mServersList, imgStr);
        adapters.add(adapter_tab);
        adapter_2 = new HomeHotDoAdapter_Tab(getBaseActivity(), new SingleLayoutHelper());
        adapters.add(adapter_2);
        //布局
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();// 刷新视图
        setinitData("加载中");

    }


    /**
     * 热办业务接口
     */
    private void getData_layout_2() {
        // Unlike getData_layout_1, the token is sent here whether or not the user is logged in,
        // and the URL does not change with login state.
        String token = CommonUtils.getToken(getContext());
        XHttpMangerUtil.sendPostService(getContext(), NetParams.getInstance().NetParams05001("1", "8",
                "02", "", "110115000000").toString(), token, DataCenter.URL_FSX05001, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String response) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                // Any non-null body replaces the cached copy before it is drawn; only a null body
                // is served from the cache.
                if (response != null) {
                    mSharedPf.saveMyServiceData_layout_2(response);
                    setCacheData_layout_2(response);
                } else {
                    setCacheData_layout_2(mSharedPf.getMyerviceData__layout_2());
                }

            }

            @Override
            public void onFailure(String err) {
                // On failure the cached copy is drawn and the error text is shown as a toast.
                setCacheData_layout_2(mSharedPf.getMyerviceData__layout_2());
                ToastUtils.show(getContext(), err, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * If setMoreData cannot parse the string, list keeps its earlier value, so the section redraws
     * with whatever was last parsed.
     */
    private void setCacheData_layout_2(String response) {
        setMoreData(response);
        adapter_2.getData(list);//刷新数据
        finishRefresh();
        LoadingDialog.getInstance().dissMissLoadingDialog();//加载框
    }

    /**
     * 服务接口
     */
    private void requestData() {
        // The refresh animation is stopped at once here; the other two requests stop it when their
        // data has been drawn.
        finishRefresh();
        String token = CommonUtils.getToken(getContext());
        XHttpMangerUtil.sendPostService(context, NetParams.getInstance().NetParams05001("1", "100",
                "00", "", "110115000000").toString(), token,
                DataCenter.URL_FSX05001, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String response) {
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        try {
                            JSONArray json = new JSONArray(response);
                            // homeAll reaches the grid only through the next flesh call, so a grid
                            // drawn before this response arrives gets the previous value, which is
                            // null on the first load.
                            homeAll = "";
                            homeAll = json.getString(0);
                            sfUtils.saveHomeAll(homeAll);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(String err) {
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                    }
                });

    }

    /**
     * Expects a JSON array whose first element is a JSON string that Gson maps to Children; list
     * then takes that object's children.
     */
    private void setMoreData(String resultWeb) {
        try {
            JSONArray json = new JSONArray(resultWeb);
            String rs = json.getString(0);
            Gson gson = new Gson();
            Children childGsonBean = gson.fromJson(rs, Children.class);
            list = childGsonBean.getChildren();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * point_img opens the menu and then starts the dim animation; closing the menu restores
     * brightness through the dismiss listener set in initUI.
     */
    @OnClick({R.id.point_img, R.id.search_tv1, R.id.location_tv, R.id.staff_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //弹出菜单
            case R.id.point_img:
                showPop();
                toggleBright();
                break;
            //搜索
            case R.id.search_tv1:
                startActivity(new Intent(getContext(), MySearchActivity.class));
                break;
            case R.id.location_tv:
                Intent intent = new Intent(getBaseActivity(), CityActivity.class);
                intent.putExtra("from", "home");
                intent.putExtra("district", district);
                // Started for a result with request code 2, unlike onDialogButtonClick, which
                // opens the same screen without one.
                startActivityForResult(intent, 2);
                break;
            case R.id.staff_img:
                startActivity(ChatActivity.class);
                break;
            default:
                break;
        }
    }

    //弹框代码
    private void showPop() {
        // The content view is inflated anew on each opening, so the item views below are looked up
        // and given listeners again each time.
        mPopupWindow.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.pop_add, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        //needed to touch others areas
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Shown below pointImg, shifted 120 pixels to the left.
        mPopupWindow.showAsDropDown(pointImg, -120, 0);
        //set the listner
        notification = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.notification);
        scan = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.scan);
        My_to_do = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.My_to_do);
        findBug = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.find_bug);
        notificationImg = (ImageView) mPopupWindow.getContentView().findViewById(R.id.notificationImg);

        notification.setOnClickListener(this);
        scan.setOnClickListener(this);
        My_to_do.setOnClickListener(this);
        findBug.setOnClickListener(this);
        //未读消息接口
        if (!CommonUtils.getToken(getActivity()).equals("")) {
            CommonUtils.checkUnReadInterface(getActivity(), CommonUtils.getToken(getActivity()), notificationImg, R.mipmap.unread_pop_tv1);
        }
    }

    //变亮变暗代码(注意：俩方法放在合适的位置)
    private void toggleBright() {
        // Flipped at the start so the next toggle runs the other way, even when it comes before
        // this animation ends.
        final boolean toBright = bright;
        bright = !bright;
        // 三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.7f--1f的
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        //每一次改变，执行的动作
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // With progress running from 0.7 to 1, a dim pass (toBright false) maps 0.8 to 1.7
                // - 0.8 = 0.9, so alpha falls from 1 to 0.7; a brighten pass uses progress
                // directly, rising from 0.7 back to 1.
                bgAlpha = toBright ? progress : (START_ALPHA + END_ALPHA - progress);//三目运算，应该挺好理解的
                // The animation can keep running after the fragment has lost its activity; a null
                // activity skips the window update.
                if (getActivity() != null) {
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.alpha = bgAlpha;
                    getActivity().getWindow().setAttributes(lp);
                }
            }
        });
        //开始动画
        animUtil.startAnimator();
    }


    /**
     * Each menu item first dismisses the popup, which also restores brightness through the dismiss
     * listener, then opens its screen; the bundle is used only for the affairs page.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.notification:
                 //通知消息
                mPopupWindow.dismiss();
                startActivity(MyMessageNotiActivity.class);
                break;
            case R.id.find_bug:
                 //报BUG
                mPopupWindow.dismiss();
                startActivity(FindBugActivity.class);
                break;
            case R.id.scan:
                 //扫一扫
                mPopupWindow.dismiss();
                startActivity(new Intent(getActivity(), TestScanActivity.class).putExtra("location", "home"));
                break;
            case R.id.My_to_do:
                 //我的事务
                mPopupWindow.dismiss();
                bundle.putString("url", CommonUtils.getUrl(getContext(), DataCenter.URL_MY_AFFAIRS));
                startActivity(HomeWebviewActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    private String district;
    private String province;
    private String regnCode;

    /**
     * Ignores which button was pressed and the checkbox state, and opens the city picker without
     * waiting for a result.
     */
    @Override
    public void onDialogButtonClick(int which, boolean checked) {
        Intent intent = new Intent(getBaseActivity(), CityActivity.class);
        intent.putExtra("from", "home");
        intent.putExtra("district", district);
        startActivity(intent);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The old sections and DelegateAdapter are dropped, a new layout manager and
        // DelegateAdapter are installed, fresh sections start with placeholders, and all three
        // requests are sent again. y is not reset here.
        adapters.clear();    //每次刷新先清空列表
        delegateAdapter.clear();
        initRecycler();
        addAdapters();
        initNetData();
    }

    /**
     * Stops both the refresh and the load-more animations; the null check guards against mRefresh
     * not being bound.
     */
    public void finishRefresh() {
        if (mRefresh != null) {
            mRefresh.finishLoadMore();
            mRefresh.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the fragment; the check avoids registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Any non-empty String posted on EventBus reloads the navigation grid on the main thread; the
     * text itself is not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upadataThousand(String event) {
        if (!TextUtils.isEmpty(event)) {
            getData_layout_1();
        }
    }

    /**
     * Sticky, so a CityInfo posted before registration in onResume is still delivered once
     * registered. Only the label changes; province keeps the value read in initUI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void MessageEventBus(CityInfo info) {
        location_tv.setText(info.getREGNNM());
    }
}
