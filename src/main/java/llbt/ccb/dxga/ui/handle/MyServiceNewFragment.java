/*
 * Builds a home screen of three stacked adapters under a header whose background fades in as the
 * list scrolls, plus a popup menu that dims the window while it is open. Several flows meet in the
 * field accessLink. The to-do item, the adapter's getToken callback and faceAuth each store a base
 * url there and then call AccessLinkPresenter, whose success callback appends the returned string
 * and opens the result in a web view. Face authentication runs as a chain: camera permission with
 * request code 2, an auth-fields request that yields a uuid, liveness detection, a verify query,
 * and finally the access link. Camera permission with code 1 opens the scanner instead.
 */
package llbt.ccb.dxga.ui.handle;

import android.Manifest;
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

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.symetor.fintech.app.commons.auth.AuthData;
import com.symetor.fintech.app.commons.authv18.FaceAuthManage;
import com.symetor.fintech.app.commons.authv18.FaceResultListener;
import com.symetor.fintech.app.commons.authv18.Liveness;
import com.symetor.fintech.app.commons.chat.DXChatActivity;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.request.AppsConvoyFaceAuthFieldsRequest;
import com.symetor.fintech.app.commons.ga.http.bean.request.AppsConvoyFaceVerifyQueryRequest;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx02005RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsConvoyFaceAuthFieldsResponse;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsConvoyFaceVerifyQueryResponse;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.UserInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.presenter.AppsConvoyFaceAuthFieldsPresenter;
import com.symetor.fintech.app.commons.ga.http.presenter.AppsConvoyFaceVerifyQueryPresenter;
import com.symetor.fintech.app.commons.ga.http.presenter.MessageQueryUnReadNumberPresenter;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAppsConvoyFaceAuthFields;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAppsConvoyFaceVerifyQueryView;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IMessageQueryUnReadNumberView;
import com.symetor.fintech.app.commons.ga.ui.mine.MyMessageNotiActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.base.DxBaseFragment;
import llbt.ccb.dxga.bean.http.presenter.AccessLinkPresenter;
import llbt.ccb.dxga.bean.http.presenter.GoHandPresenter;
import llbt.ccb.dxga.bean.http.request.FaceChangeBean;
import llbt.ccb.dxga.bean.http.request.Fsx05001RequestBean;
import llbt.ccb.dxga.bean.http.viewinterface.IAcessLinkView;
import llbt.ccb.dxga.bean.http.viewinterface.IGoHandView;
import llbt.ccb.dxga.constant.IConstants;
import llbt.ccb.dxga.ui.handle.actiity.MyScanActivity;
import llbt.ccb.dxga.ui.handle.actiity.ServiceMoreActivity;
import llbt.ccb.dxga.ui.handle.adapter.HomeDoAdapterTabNew;
import llbt.ccb.dxga.ui.handle.adapter.RecommendAndAffairsAdapter;
import llbt.ccb.dxga.ui.handle.adapter.ServiceTitleNewAdapter;
import llbt.ccb.dxga.video.utils.ToastUtil;
import llbt.ccb.dxga.widget.AnimUtil;
import llbt.ccb.dxga.widget.utils.FaceUtil;
import llbt.ccb.dxga.widget.utils.SFUtils;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;
import llbt.ccb.dxga.utils.CommonUtils;

public class MyServiceNewFragment extends DxBaseFragment implements View.OnClickListener, OnRefreshLoadMoreListener, IAcessLinkView, IMessageQueryUnReadNumberView, ServiceTitleNewAdapter.ServiceTitleNewInterface, HomeDoAdapterTabNew.HomeDoAdapterTabInterface,IAppsConvoyFaceAuthFields, IAppsConvoyFaceVerifyQueryView,IGoHandView {

    /**
     * Bounds of the popup dimming: the window alpha moves between 1.0 and 0.7 over 500 ms.
     */
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1.0f;
    private static final long DURATION = 500L;
    private PopupWindow mPopupWindow;
    private LinearLayout notification, scan, mytoDo;
    private ImageView notificationImg;
    private HomeDoAdapterTabNew homeDoAdapter;
    private ServiceTitleNewAdapter serviceTitleAdapter;
    private RecommendAndAffairsAdapter recommendAndAffairsAdapter;
    private String province;
    private String district;
    private String homeAll;
    private String regnCode;
    private SFUtils sfUtils;
    private RecyclerView rv;
    private TextView weather_ly;
    AccessLinkPresenter accessLinkPresenter;
    private String accessLink;
    private AnimUtil animUtil;
    /**
     * Direction of the next toggleBright call; false means that call dims the window.
     */
    private boolean bright = false;
    private float bgAlpha = 1.0F;
    /**
     * y is the running sum of every dy the scroll listener has received, used as the list's scroll
     * offset; temp only holds the latest dy.
     */
    private int temp;
    private int y;
    View head_layout;
    ImageView pointImg;
    TextView searchTv1;
    ImageView staffImg;


    /**
     * The order of this list is the vertical order of the sections, and onRefresh clears and
     * refills it.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    String imgStr="";

    @Override
    protected int getLayout() {
        return R.layout.fragment_my2_new;
    }

    @Override
    protected void initView(View view) {
        // Created in initView so it exists before any click or adapter callback can reach
        // getAccessLink.
        accessLinkPresenter=new AccessLinkPresenter(this);
        mRcHome = view.findViewById(R.id.rc_home);
        mRefresh = view.findViewById(R.id.refreshLayout);
        head_layout=view.findViewById(R.id.head_layout);
        pointImg = view.findViewById(R.id.point_img);
        searchTv1 = view.findViewById(R.id.search_tv1);
        staffImg = view.findViewById(R.id.staff_img);
        pointImg.setOnClickListener(this);
        searchTv1.setOnClickListener(this);
        staffImg.setOnClickListener(this);
    }

    @Override
    protected void init() {
        mRcHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                temp=dy;
                y+=temp;
                int headHeight=head_layout.getHeight();
                LogUtils.d("niu",""+dy);
                Log.d("niu", "scrollY=" + dy);
                // Take a 200 px header: y of 250 gets the solid color, y of 100 gets a partial
                // alpha, and only an exact return to 0 restores full transparency.
                if(y>headHeight){

                    head_layout.setBackgroundColor(getResources().getColor(R.color.c_ff1f4b));
                }else if(y==0){
                    head_layout.setBackgroundColor(getResources().getColor(R.color.transparent1));
                }else{
                    // This reduces to 255 times the ratio from CommonUtils.div. A ratio of 0.5 gives
                    // 127.5, which the int cast truncates to 127.
                    int alpha= (int) (255-(255-255*CommonUtils.div(y,headHeight,2)));
                    head_layout.setBackgroundColor(Color.argb(alpha,255,31,75));
                }
            }

        });
        sfUtils = new SFUtils(getContext());
        mPopupWindow = new PopupWindow(getActivity());
        // Dismissing the popup, by a menu item or by an outside touch, runs toggleBright a second
        // time and undoes the dimming that opening it started.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        animUtil = new AnimUtil();
        // initRecycler must run before addAdapters, which hands its list to the delegateAdapter
        // created there.
        initRecycler();
        addAdapters();
        initResflrsh();
    }

    /**
     * Refresh and load-more are both switched off at the end, so the layout's pull gestures don't
     * reach onRefresh or onLoadMore while these settings hold.
     */
    private void initResflrsh() {
        mRefresh.setEnableAutoLoadMore(false);
        mRefresh.setEnableScrollContentWhenLoaded(true);

        mRefresh.setEnableLoadMoreWhenContentNotFull(true);
        mRefresh.setEnableFooterFollowWhenLoadFinished(true);
        mRefresh.setOnRefreshLoadMoreListener(this);
        mRefresh.setEnableRefresh(false);
        mRefresh.setEnableLoadMore(false);
    }

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;

    private void initRecycler() {
        layoutManager = new VirtualLayoutManager(getActivity());
        mRcHome.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRcHome.setRecycledViewPool(viewPool);
        // Caps the pool at ten recycled holders of view type 0.
        viewPool.setMaxRecycledViews(0, 10);

        delegateAdapter = new DelegateAdapter(layoutManager, false);
        mRcHome.setAdapter(delegateAdapter);
    }

    RecyclerView mRcHome;
    SmartRefreshLayout mRefresh;

    /**
     * Registers this fragment as the callback target of the title and home adapters, whose
     * interface methods implemented here are getToken, faceAuth and toRealEstate.
     */
    private void addAdapters() {
        homeDoAdapter = new HomeDoAdapterTabNew(getBaseActivity(), new SingleLayoutHelper());
        adapters.add(homeDoAdapter);
        serviceTitleAdapter = new ServiceTitleNewAdapter(getBaseActivity(), new SingleLayoutHelper());
        adapters.add(serviceTitleAdapter);
        recommendAndAffairsAdapter = new RecommendAndAffairsAdapter(getBaseActivity(), new SingleLayoutHelper());
        adapters.add(recommendAndAffairsAdapter);
        serviceTitleAdapter.setServiceTitleNewInterface(this);
        homeDoAdapter.setHomeDoAdapterTabInterface(this);
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }


    /**
     * The content view is inflated again on each show, so the menu views and their click listeners
     * are looked up afresh after showAsDropDown. The unread count request goes out only when a
     * user is logged in.
     */
    private void showPop() {
        mPopupWindow.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.pop_add, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Shifts the popup 120 pixels left of the anchor icon.
        mPopupWindow.showAsDropDown(pointImg, -120, 0);
        notification = mPopupWindow.getContentView().findViewById(R.id.notification);
        scan = mPopupWindow.getContentView().findViewById(R.id.scan);
        mytoDo = mPopupWindow.getContentView().findViewById(R.id.my_to_do);
        notificationImg = mPopupWindow.getContentView().findViewById(R.id.notificationImg);
        notification.setOnClickListener(this);
        scan.setOnClickListener(this);
        mytoDo.setOnClickListener(this);
        if (UserInfoUtil.isLogin()) {
            GspFsx02005RequestBean gspFsx02005RequestBean = new GspFsx02005RequestBean();
            MessageQueryUnReadNumberPresenter messageQueryUnReadNumberPresenter = new MessageQueryUnReadNumberPresenter(this);
            messageQueryUnReadNumberPresenter.messageQueryList(gspFsx02005RequestBean);
        }

    }

    private void toggleBright() {
        // Flipped at the start so the next toggle runs the other way, even when it comes before
        // this animation ends.
        final boolean toBright = bright;
        bright = !bright;
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {

            @Override
            public void progress(float progress) {
                // Traced at the ends of progress: when dimming, 0.7 gives 1.7-0.7=1.0 and 1.0
                // gives 0.7, so the window darkens; when brightening, the value is progress
                // itself, rising from 0.7 to 1.0.
                bgAlpha = toBright ? progress : (START_ALPHA + END_ALPHA - progress);
                backgroundAlpha(bgAlpha);
            }
        });

        animUtil.startAnimator();
    }

    private void backgroundAlpha(float alpha) {
        // Animation updates can still fire after the fragment has lost its activity, and then
        // nothing is changed.
        if (getActivity() == null) {
            return;
        }
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // The to-do item needs a login; without one showTip is called and no request is sent.
            case R.id.my_to_do:
                mPopupWindow.dismiss();
                if (!UserInfoUtil.isLogin()) {
                    showTip();
                } else {
                    // The base url must be stored before the request, because getAcessLinkSuccess
                    // reads this field to build the final address.
                    accessLink = IConstants.BASE_URL_COM.get("AFFAIRS_PROGRESS_URL");
                    accessLinkPresenter.getAccessLink(getContext());
                }
                break;
            case R.id.notification:
                mPopupWindow.dismiss();
                startActivity(MyMessageNotiActivity.class);
                break;
            case R.id.point_img:
                // The popup is shown before toggleBright so that dimming starts with it visible;
                // the matching brightening comes from the dismiss listener.
                showPop();
                toggleBright();
                break;
            case R.id.scan:
                mPopupWindow.dismiss();
                // Request code 1 is matched in authorizationSuccessful, which then opens the
                // scanner.
                accessPermissions("获取摄像头权限", 1, new String[]{Manifest.permission.CAMERA}, "");
                break;
            case R.id.search_tv1:
                Intent licence = new Intent(getContext(), DXBaseWebViewActivity.class);
                licence.putExtra("url", IConstants.BASE_URL_COM.get("SEARCH_URL"));
                startActivity(licence);
                break;
            case R.id.staff_img:
                startActivity(DXChatActivity.class);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        recommendAndAffairsAdapter.loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Rebuilds the list from scratch with a new layout manager, a new delegate adapter and new
        // adapter instances in the same order, so any state the old adapters held is dropped.
        adapters.clear();
        delegateAdapter.clear();
        initRecycler();
        addAdapters();
    }


    /**
     * Ends both the load-more and the refresh animations; the null check covers calls made before
     * initView has found the layout.
     */
    @Override
    public void finishRefresh() {
        if (mRefresh != null) {
            mRefresh.finishLoadMore();
            mRefresh.finishRefresh();
        }

    }

    @Override
    protected void authorizationSuccessful(int permissionsrequestCode) {
        super.authorizationSuccessful(permissionsrequestCode);
        // The codes match the accessPermissions calls: 1 comes from the scan item and 2 from
        // faceAuth, whose flow continues in getUUid.
        switch (permissionsrequestCode) {
            case 1:
                startActivity(new Intent(getActivity(), MyScanActivity.class));
                break;
            case 2:
                getUUid();
                break;
        }
    }

    @Override
    public void getAcessLinkSuccess(String acessLink) {
        Intent licence = new Intent(getContext(), DXBaseWebViewActivity.class);
        // acessLink is the parameter returned by the presenter, while accessLink is the field set
        // before the request; the url is that field followed by the parameter.
        licence.putExtra("url", accessLink + acessLink);
        startActivity(licence);

    }

    @Override
    public void messageQueryUnReadNumberSuccess(String number) {
        // Parses in base 10; any count above zero swaps in the unread icon, while zero leaves the
        // icon as inflated.
        if (Integer.parseInt(number, 10) > 0) {
            notificationImg.setImageResource(R.mipmap.unread_pop_tv1);
        }
    }

    /**
     * On failure the popup icon stays as inflated.
     */
    @Override
    public void messageQueryUnReadNumberFailure() {

    }

    @Override
    public void getToken(String url) {
        accessLink = url;
        accessLinkPresenter.getAccessLink(getContext());
    }

    /**
     * Entry point of the face chain once the camera permission is granted; the answer comes back
     * in appsConvoyFaceAuthFieldsHttpSuccess carrying the uuid.
     */
    public void getUUid(){
        AppsConvoyFaceAuthFieldsPresenter presenter=new AppsConvoyFaceAuthFieldsPresenter(this);
        presenter.validation(new AppsConvoyFaceAuthFieldsRequest("01"));
    }
    @Override
    public void faceAuth(String url) {
        // The loading dialog opened here stays up through the chain, and each failure callback
        // below dismisses it.
        onHttpLoadingDialogShow();
        accessLink = url;
        accessPermissions("获取摄像头权限", 2, new String[]{Manifest.permission.CAMERA}, "");
    }

    private void showFaceAuth(String uuid){
        // The stored user's name, id card and phone go to the face detection along with the uuid,
        // and the same name and id card are reused for the later verify query.
        UserInfoResponseBean userInfo = MemoryData.getInstance().getUserInfo();
        FaceAuthManage.instance().setParams(uuid
                , AuthData.getInstance().getSTM_CHNL_ID()
                , AuthData.getInstance().getSTM_CHNL_TXN_CD(), null, userInfo.getName()
                , userInfo.getIdcard(), userInfo.getPhone());

        // Both outcomes post their follow-up work with runOnUiThread before touching views or
        // starting requests.
        FaceAuthManage.instance().startDetect(getBaseActivity(), Liveness.LIVENESS_HARD,
                true, 3, new FaceResultListener() {
                    @Override
                    public void onSuccess(String resultCode, String message) {
                        // An empty message or a null parse result ends the flow here, with no
                        // verify query sent.
                        if(!TextUtils.isEmpty(message)){
                            FaceChangeBean faceChangeBean = new Gson().fromJson(message, FaceChangeBean.class);
                            if(faceChangeBean!=null){
                                getBaseActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        checkFace(faceChangeBean,userInfo.getName(),userInfo.getIdcard());
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public boolean onFail(String resultCode, String message) {
                        getBaseActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onHttpLoadingDialogDismiss();
                                ToastUtil.makeToastShort(FaceUtil.escapeErrCode(resultCode,message));
                            }
                        });
                        return true;
                    }
                });
    }

    /**
     * Sends the detection's auth fields and trace id together with the id card and name; the
     * answer arrives in appsConvoyFaceVerifyQueryHttpSuccess.
     */
    public void checkFace(FaceChangeBean faceChangeBean,String name,String certNo){
        AppsConvoyFaceVerifyQueryPresenter mAppsConvoyFaceVerifyQueryPresenter = new AppsConvoyFaceVerifyQueryPresenter(this);
        mAppsConvoyFaceVerifyQueryPresenter.validation(new AppsConvoyFaceVerifyQueryRequest(faceChangeBean.getComm_Auth_Fields(),faceChangeBean.getSYS_EVT_TRACE_ID(),certNo,name));
    }

    @Override
    public void toRealEstate() {
        Fsx05001RequestBean requestBean = new Fsx05001RequestBean();
        String serviceObject = "0";
        // User type 10 maps to service object "0" and any other type to "1"; getData applies the
        // same rule again.
        if (MemoryData.getInstance().getUserInfo().getUser_Type() == 10) {
            serviceObject = "0";
        } else {
            serviceObject = "1";
        }
        requestBean.setServiceObj(serviceObject);
        requestBean.setHandleWay("");
        requestBean.setHandle_Way("");
        requestBean.setCategory_code("bdcspzx");
        requestBean.setAreaId("110115000000");
        GoHandPresenter mGoHandPresenter = new GoHandPresenter(this);
        // Requests page 1 with 20 rows, and the result arrives in getData.
        mGoHandPresenter.getData(1, 20, requestBean);
    }


    @Override
    public void appsConvoyFaceAuthFieldsHttpSuccess(AppsConvoyFaceAuthFieldsResponse data) {
        showFaceAuth(data.getUuid());
    }

    @Override
    public void appsConvoyFaceAuthFieldsHttpFailure() {
        onHttpLoadingDialogDismiss();
    }

    @Override
    public void appsConvoyFaceVerifyQueryHttpSuccess(AppsConvoyFaceVerifyQueryResponse data) {
        // Code "0" counts as a match: the card number is passed to saveFaceTimeNew and the access
        // link is requested with the url that faceAuth stored. Any other code closes the dialog
        // and shows a message built from the code and msg.
        if("0".equals(data.getCode())){
            SharedPreferencesUtils.getInstance(getContext()).saveFaceTimeNew(data.getCardNo());
            accessLinkPresenter.getAccessLink(getContext());
        }else{
            onHttpLoadingDialogDismiss();
            ToastUtil.makeToastShort(FaceUtil.escapeErrCode(data.getCode(), data.getMsg()));
        }
    }

    @Override
    public void appsConvoyFaceVerifyQueryHttpFailure() {
        onHttpLoadingDialogDismiss();
    }

    @Override
    public void getData(GspFsx05001ResponseBean bean) {

        String serviceObj = "0";
        if (MemoryData.getInstance().getUserInfo().getUser_Type() == 10) {
            serviceObj = "0";
        } else {
            serviceObj = "1";
        }

        Intent intent = new Intent(getContext(), ServiceMoreActivity.class);
        // Only the first child of the result is forwarded, as a Serializable extra under "more",
        // together with the service-object code.
        intent.putExtra("more", (Serializable) bean.getChildren().get(0));
        intent.putExtra("type", serviceObj);
        startActivity(intent);

    }
}
