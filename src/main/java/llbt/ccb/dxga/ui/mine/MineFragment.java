/*
 * Builds the personal-centre screen: a RecyclerView with a header adapter and two item-list
 * adapters made from paired icon and label arrays, plus a social share board. Tapping the header's
 * license entry starts a chain of callbacks: login and user-type checks, an optional consent
 * dialog and permission request, a server call for a uuid, a face liveness check, a server check
 * of its result, and finally an access link opened in a web view. The fragment is the view for
 * every presenter it creates, so each network result comes back to one of its callback methods.
 * userInfo is shared state set only by the Uc10006ReponseBean event handler and read by the face
 * flow, so that event must arrive before the flow can start.
 */
package llbt.ccb.dxga.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.symetor.fintech.app.commons.authv18.FaceAuthManage;
import com.symetor.fintech.app.commons.authv18.FaceResultListener;
import com.symetor.fintech.app.commons.authv18.Liveness;
import com.symetor.fintech.app.commons.base.widget.dialog.YesOrNoDialog;
import com.symetor.fintech.app.commons.base.widget.popup.FacePopPreferencesUtils;
import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.ga.http.bean.request.AppsConvoyFaceAuthFieldsRequest;
import com.symetor.fintech.app.commons.ga.http.bean.request.AppsConvoyFaceVerifyQueryRequest;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsConvoyFaceAuthFieldsResponse;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsConvoyFaceVerifyQueryResponse;
import com.symetor.fintech.app.commons.ga.http.presenter.AppsConvoyFaceAuthFieldsPresenter;
import com.symetor.fintech.app.commons.ga.http.presenter.AppsConvoyFaceVerifyQueryPresenter;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAppsConvoyFaceAuthFields;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAppsConvoyFaceVerifyQueryView;
import com.symetor.fintech.app.commons.router2.CCBRouter;
import com.symetor.fintech.app.commons.storage.memory.ActivityMapData;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.base.DxBaseFragment;
import llbt.ccb.dxga.bean.http.presenter.AccessLinkPresenter;
import llbt.ccb.dxga.bean.http.presenter.CheckinPresenter;
import llbt.ccb.dxga.bean.http.presenter.GetUsreInfoPresenter;
import llbt.ccb.dxga.bean.http.presenter.MyPayPresenter;
import llbt.ccb.dxga.bean.http.request.FaceChangeBean;
import llbt.ccb.dxga.bean.http.response.Fsx04008ReponseBean;
import llbt.ccb.dxga.bean.http.response.Uc10006ReponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.IAcessLinkView;
import llbt.ccb.dxga.bean.http.viewinterface.ICheckInView;
import llbt.ccb.dxga.bean.http.viewinterface.IGetUserInfoView;
import llbt.ccb.dxga.bean.http.viewinterface.IMyPayView;
import llbt.ccb.dxga.constant.IConstants;
import llbt.ccb.dxga.ui.bean.MineBean;
import llbt.ccb.dxga.ui.mine.adapter.MineItemAdapter_one;
import llbt.ccb.dxga.ui.mine.adapter.MineItemAdapter_two;
import llbt.ccb.dxga.third.umeng.Defaultcontent;
import llbt.ccb.dxga.widget.utils.FacePopTools;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 我的 Fragment
 */
public class MineFragment extends DxBaseFragment implements IGetUserInfoView, ICheckInView, IMyPayView, IAppsConvoyFaceVerifyQueryView, IAcessLinkView,IAppsConvoyFaceAuthFields {
    /**
     * Twelve MineBean items built by setData from imgResId and names; addAdapter splits this list
     * between two item adapters.
     */
    private List<MineBean> mData;
    private MyPayPresenter myPayPresenter;
    /**
     * Makes onFragmentFirstVisible request user info at most once per fragment instance; later
     * reloads come from the "flesh" event or from success.
     */
    private boolean isLoadAgain = false;
    private GetUsreInfoPresenter usreInfoPresenter;
    /**
     * Null until a user-info event arrives, and the license click treats null as logged out;
     * faceAuth reads the name, cert number and phone from it.
     */
    private Uc10006ReponseBean.UserInfoBean userInfo;

    /**
     * Sends the face verification query after a passed liveness check; its result returns to
     * appsConvoyFaceVerifyQueryHttpSuccess.
     */
    AppsConvoyFaceVerifyQueryPresenter mAppsConvoyFaceVerifyQueryPresenter;

    private AccessLinkPresenter accessLinkPresenter;
    private MineItemAdapter_one adapter_one;
    /**
     * Icons paired by index with names. Both arrays must keep the same length and order, since
     * setData reads names[i] for every index of this array and addAdapter treats the last two
     * entries as a separate group.
     */
    private int[] imgResId = new int[]{
            R.mipmap.icon_business, R.mipmap.icon_pay, R.mipmap.icon_interaction, R.mipmap.icon_express,
            R.mipmap.icon_addr, R.mipmap.icon_my_comment, R.mipmap.icon_my_collection, R.mipmap.icon_my_active,
            R.mipmap.icon_read_history, R.mipmap.icon_exercty, R.mipmap.icon_about, R.mipmap.icon_share,
    };
    private String[] names = {
            "我的办事", "我的缴费", "我的留言", "我的快递", "我的地址", "我的评价",
            "我的收藏", "我的活动", "阅读记录", "我的新时代文明实践活动", "关于我们", "推荐给好友"
    };
    /**
     * Share board opened by shareOpen and closed on configuration change; picking a platform
     * builds a separate ShareAction for the actual share.
     */
    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    private CheckinPresenter checkinPresenter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        mRcHome = (RecyclerView) view.findViewById(R.id.rc_home);
    }

    /**
     * Creates every presenter with this fragment as its view, then builds mData here so it is
     * ready before onFragmentFirstVisible slices it in addAdapter.
     */
    @Override
    protected void init() {
        usreInfoPresenter = new GetUsreInfoPresenter(this);

        checkinPresenter = new CheckinPresenter(this);
        myPayPresenter = new MyPayPresenter(this);
        mAppsConvoyFaceVerifyQueryPresenter = new AppsConvoyFaceVerifyQueryPresenter(this);
        accessLinkPresenter = new AccessLinkPresenter(this);
        setRefshState(false);
        initRecycler(mRcHome);
        setData();
        // Registers for the two closePage events, the only place userInfo gets set.
        EventBus.getDefault().register(this);
        // The listener holds the activity weakly; the cast requires the host activity to be a
        // MainActivity.
        mShareListener = new CustomShareListener((MainActivity) getActivity());
        mShareAction = new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                        // The two copy entries only show a toast; every other platform gets a web
                        // link share.
                        if (snsPlatform.mShowWord.equals("复制文本")) {
                            ToastUtils.show(getContext(), "复制文本按钮", Toast.LENGTH_SHORT);
                        } else if (snsPlatform.mShowWord.equals("复制链接")) {
                            ToastUtils.show(getContext(), "复制链接按钮", Toast.LENGTH_SHORT);
                        } else {
                            // Builds the link card from Defaultcontent's url, title and text with
                            // the launcher icon as thumbnail, then shares it to the picked
                            // platform, with mShareListener reporting the outcome.
                            UMWeb web = new UMWeb(Defaultcontent.url);
                            web.setTitle(Defaultcontent.title);//标题
                            web.setDescription(Defaultcontent.text);//描述
                            web.setThumb(new UMImage(getContext(), R.mipmap.ic_launcher_icon));  //本地图片资源

                            new ShareAction(getActivity()).withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener)
                                    .share();
                        }
                    }
                });
    }

    /**
     * addAdapter runs every time this callback fires, while getUserInfo runs only on the first
     * call because of isLoadAgain.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        addAdapter();
        if (!isLoadAgain) {
            isLoadAgain = true;
            getUserInfo();
        }
    }

    /**
     * 获取用户
     */
    private void getUserInfo() {
        // Does nothing when logged out. The router returns the account type as a String: "10"
        // requests personal info, and any other value, such as "20", requests legal-entity info.
        if (UserInfoUtil.isLogin()) {
            String accountType = (String) CCBRouter.getInstance().build("/GASPD/getAccountType").value();
            if (accountType.equals("10")) {
                usreInfoPresenter.getPersonInfo();
            } else {
                usreInfoPresenter.getLegalInfo();
            }
        }
    }

    /**
     * Pairs imgResId[i] with names[i]; with both arrays at twelve entries, mData gets twelve beans
     * in array order.
     */
    private void setData() {
        mData = new ArrayList();
        for (int i = 0; i < imgResId.length; i++) {
            MineBean mineBean = new MineBean(imgResId[i], names[i]);
            mData.add(mineBean);
        }
    }

    /**
     * Accessor for the check-in presenter created in init; null before init runs.
     */
    public CheckinPresenter chenkin() {
        return checkinPresenter;
    }

    /**
     * Accessor for the pay presenter; distinct from the getPayUrl(String) callback, which opens
     * the returned url.
     */
    public MyPayPresenter getPayUrl() {
        return myPayPresenter;
    }

    /**
     * Adds three adapters in order: header, all items but the last two, and the last two. With
     * twelve items the main list gets subList(0, 10) and the second list subList(10, 12). These
     * sublists are views of mData, so mData needs at least two items and must not change size
     * afterwards.
     */
    private void addAdapter() {
        adapter_one = new MineItemAdapter_one(getBaseActivity(), this, new SingleLayoutHelper());
        adapters.add(adapter_one);
        MineItemAdapter_two adapter_main = new MineItemAdapter_two(this, getBaseActivity(), new SingleLayoutHelper(), mData.subList(0, mData.size() - 2));
        adapters.add(adapter_main);
        MineItemAdapter_two adapter_two = new MineItemAdapter_two(this, getBaseActivity(), new SingleLayoutHelper(), mData.subList(mData.size() - 2, mData.size()));
        adapters.add(adapter_two);
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();

        // Only LICENSECLICK is handled; any other type shows a "not yet open" toast.
        adapter_one.setOnMineClickListener(new MineItemAdapter_one.MineClickListener() {
            @Override
            public void onLicenseListener(int type) {
                switch (type) {
                    case MineItemAdapter_one.LICENSECLICK:
                        // A missing userInfo counts as logged out even when UserInfoUtil reports a
                        // login; a positive answer opens the activity registered as
                        // "loginActivity".
                        if (userInfo == null || !UserInfoUtil.isLogin()) {
                            new YesOrNoDialog(mActivity, "温馨提示", "未登录，请先登录", 1, (requestCode, isPositive) -> {
                                if (isPositive) {
                                    startActivity(ActivityMapData.getInstance().get("loginActivity"));
                                }
                            }).show();
                        } else if (20 == userInfo.getUser_Type()) {
                            showToast("法人不能办理");
                        } else
                            initSwitchingDialog();
                        break;
                    default:
                        showToast("功能暂未开通");
                }
            }
        });
    }

    /**
     * When getFaceTimeNew returns true for the user's id card, skips the consent dialog and face
     * check and requests the access link directly. Otherwise, ok on the dialog records protocol
     * consent only if the checkbox preference is set, then requests permissions, whose grant
     * arrives in authorizationSuccessful; on does nothing.
     */
    private void initSwitchingDialog() {
        SharedPreferencesUtils preferences = SharedPreferencesUtils.getInstance(getContext());
        if(preferences.getFaceTimeNew(userInfo.getIdcard())){
            accessLinkPresenter.getAccessLink(getContext());
        }else{

        FacePopTools.getInstance().switchingDialog(mActivity, "生物鉴别信息采集权限申请", "目的：为保障使用者个人信息安全，需进行本人生物信息核实。\n" +
                "方式：调用移动端相机能力，获取使用者面部信息。\n" +
                "范围：该面部生物信息仅限于当前app必须业务中使用。", new FacePopTools.OnListener() {
            @Override
            public void ok() {
                Boolean isChecked = (Boolean) FacePopPreferencesUtils.getParam(mActivity,
                        "isChecked", false);//是否已经点击勾选
                if(isChecked){
                    FacePopPreferencesUtils.setParam(mActivity, "isProtocol", "yes");//记录已同意协议
                }
                // Request code 0; authorizationSuccessful ignores the code and always starts the
                // uuid request.
                accessPermissions("获取摄像头权限", 0, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                           Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.RECORD_AUDIO});
            }
            @Override
            public void on() {
            }
        });
        }
    }

    /**
     * Base-class callback after permissions are granted; continues the face flow by asking the
     * server for a uuid.
     */
    @Override
    protected void authorizationSuccessful(int requestCode) {
        super.authorizationSuccessful(requestCode);
        getUUid();
    }
    public void getUUid() {//获取人脸认证所需的uuid
        // The response arrives in appsConvoyFaceAuthFieldsHttpSuccess, which starts the liveness
        // check.
        AppsConvoyFaceAuthFieldsPresenter presenter = new AppsConvoyFaceAuthFieldsPresenter(this);
        presenter.validation(new AppsConvoyFaceAuthFieldsRequest("01"));
    }
    /**
     * EventBus calls this on the main thread for each posted Uc10006ReponseBean. userInfo keeps
     * its old value when the event has no user info, but the header is refreshed with the event
     * anyway; before addAdapter runs, adapter_one is null and only userInfo changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(Uc10006ReponseBean bean) {
        if (bean != null) {
            if (bean.getUserInfo() != null) {
                userInfo = bean.getUserInfo();
            }
        }
        if (adapter_one != null) {
            adapter_one.flesh(bean);
        }
    }

    /**
     * Other senders may post String events too; only the exact text "flesh" reloads user info, and
     * all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(String bean) {
        if (bean.equals("flesh")) {
            getUserInfo();
        }
    }

    /**
     * Reloads user info after this result so the header shows current data.
     */
    @Override
    public void success(Fsx04008ReponseBean fsx04008ReponseBean) {
        getUserInfo();
    }

    @Override
    public void fail(String msg) {
    }

    /**
     * Opens the returned url in DXBaseWebViewActivity under the "url" extra.
     */
    @Override
    public void getPayUrl(String url) {
        startActivity(new Intent(getContext(), DXBaseWebViewActivity.class).putExtra("url", url));
    }

    public void shareOpen() {
        mShareAction.open();
    }

    /**
     * A code of "0" moves the flow on to the access link; a null response or any other code shows
     * a toast telling the user to log in with account and password.
     */
    @Override
    public void appsConvoyFaceVerifyQueryHttpSuccess(AppsConvoyFaceVerifyQueryResponse data) {
        if (data != null && "0".equals(data.getCode())) {
            accessLinkPresenter.getAccessLink(mActivity);
        } else {
            showToast("人脸认证失败，请使用账号密码登录");
        }
    }

    @Override
    public void appsConvoyFaceVerifyQueryHttpFailure() {
    }

    /**
     * Last step of the license flow, also reached directly from initSwitchingDialog: the link is
     * appended to the MY_LICENCE_URL base and opened in the web view.
     */
    @Override
    public void getAcessLinkSuccess(String acessLink) {
        Intent licence = new Intent(getContext(), DXBaseWebViewActivity.class);
        licence.putExtra("url", IConstants.BASE_URL_COM.get("MY_LICENCE_URL") + acessLink);
        startActivity(licence);
    }

    /**
     * Combines the returned uuid with userInfo's name, cert number and phone; userInfo was
     * non-null when the license click started the flow.
     */
    @Override
    public void appsConvoyFaceAuthFieldsHttpSuccess(AppsConvoyFaceAuthFieldsResponse data) {
        faceAuth(userInfo.getName(), userInfo.getCertNo(), userInfo.getPhone(), data.getUuid());

    }

    @Override
    public void appsConvoyFaceAuthFieldsHttpFailure() {

    }

    /**
     * setParams must run before startDetect so the detector has the uuid and user details; the
     * constant arguments are passed through unchanged.
     */
    private void faceAuth(String name, final String certNo, String phone, String uuid) {
        FaceAuthManage.instance().setParams(
                uuid,
                "1354",
                "FACE-BJDX",
                null,
                name,
                certNo,
                phone
        );
        FaceAuthManage.instance().startDetect(
                getBaseActivity(),
                Liveness.LIVENESS_HARD,
                true,
                3,
                new FaceResultListener() {
                    @Override
                    public void onSuccess(String resultCode, String message) {


                        // Continues only on result code "000000" with a non-empty message, which
                        // is parsed as JSON into FaceChangeBean; a null parse result or any other
                        // code ends the flow without a message.
                        if ("000000".equals(resultCode) && !TextUtils.isEmpty(message)) {
                            final FaceChangeBean faceChangeBean = new Gson().fromJson(message, FaceChangeBean.class);
                            if (faceChangeBean == null) {
                                return;
                            }
                            // Sends the verification query on the UI thread with the auth fields
                            // and trace id from the parse, plus the same cert number and name
                            // passed to faceAuth.
                            getBaseActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAppsConvoyFaceVerifyQueryPresenter.validation(
                                            new AppsConvoyFaceVerifyQueryRequest(
                                                    faceChangeBean.getComm_Auth_Fields(),
                                                    faceChangeBean.getSYS_EVT_TRACE_ID(),
                                                    certNo,
                                                    name
                                            )
                                    );
                                }
                            });
                        }
                    }

                    @Override
                    public boolean onFail(String resultCode, String message) {
                        // A camera-permission failure message shows no toast. Other failures map
                        // the result code to a hint: "liveError|1100" gives the cancel hint, both
                        // ZCMTS1003 codes and ZCMTS10001XX give the own-person hint, and an
                        // unknown code gives the generic failure hint.
                        if (!"相机权限获取失败".equals(message)) {
                            final String hint;
                            switch (resultCode) {
                                case "liveError|1113":
                                    hint = "动作幅度过大，请保持人脸在屏幕中央";
                                    break;

                                case "liveError|1100":
                                    hint = "取消认证";
                                    break;

                                case "ZCMTS10001XX":
                                    hint = "请使用账户本人验证";
                                    break;

                                case "ZCMTS100391B":
                                    hint = "请使用账户本人验证";
                                    break;

                                case "ZCMTS100391C":
                                    hint = "今天次数已用尽，请明天再试或使用密码登录";
                                    break;


                                default:

                                    hint = "人脸认证失败";
                                    break;

                            }
                            getBaseActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(hint);
                                }
                            });
                        }
                        // Returns true for every failure, whether or not a toast was shown.
                        return true;
                    }
                });
    }

    /**
     * Closes the share board when the configuration changes, e.g. on rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mShareAction.close();
    }

    /**
     * Static and holding only a weak reference, so the listener, which share actions keep, does
     * not keep MainActivity alive.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<MainActivity> mActivity;

        private CustomShareListener(MainActivity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // WEIXIN_FAVORITE is matched by enum name and gets its own favourite toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.show(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT);
            } else {
                // Platforms in this list get no success toast, and all others get a generic one;
                // onError uses the same list for its failure toast.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST
                        && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                    ToastUtils.show(mActivity.get(), "操作成功", Toast.LENGTH_SHORT);
                }
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                ToastUtils.show(mActivity.get(), " 分享失败啦", Toast.LENGTH_SHORT);
            }
        }

        /**
         * Shows a cancel toast for any platform.
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show(mActivity.get(), "分享失败  操作取消", Toast.LENGTH_SHORT);

        }
    }
}
