/*
 * Drives the profile tab. It binds the header, the check-in icon, the shortcut row and the menu
 * rows, and fills them from the user bean held by DataCenter and from values cached through
 * ObjectSaveToSP. On every resume it queries the unread-message count and, when logged in,
 * refreshes points and avatar through getUseInfo; a CloseBean posted on EventBus repeats the
 * header rendering. Clicks go through onClick to activities, web pages or network calls such as
 * the bill link and the daily check-in. requestFSX01020 fetches a company list, toAuthrizePage
 * shows it in a picker, and onDialogItemClick maps the chosen row back to a CompanyListBean for
 * the authorization screen.
 */
package llbt.ccb.dxga.ccbs.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;
import com.symetor.fintech.app.commons.ga.widget.dialog.ItemDialog;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseFragment;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.constant.ConstantsAccount;
import llbt.ccb.dxga.base.constant.ConstantsMine;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;
import llbt.ccb.dxga.ui.mine.activity.AboutUsActivity;
import llbt.ccb.dxga.ccbs.mine.activity.AuthenActivity;
import com.symetor.fintech.app.commons.ga.ui.mine.MyMessageNotiActivity;
import llbt.ccb.dxga.ccbs.mine.activity.MyScroingActivity;
import llbt.ccb.dxga.ui.mine.activity.PersonalSettingActivity;
import llbt.ccb.dxga.ui.mine.activity.SettingActivity;
import llbt.ccb.dxga.ui.mine.activity.MyAddressesActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.MyAuthrizeActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.CompanyListBean;
import llbt.ccb.dxga.ui.mine.activity.MyCollectionActivity;
import llbt.ccb.dxga.third.chat.enity.CloseBean;
import llbt.ccb.dxga.third.umeng.Defaultcontent;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.GetencodeURIComponent;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;
import llbt.ccb.dxga.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MinePageFragment extends BaseFragment implements View.OnClickListener, ItemDialog.OnDialogItemClickListener, AlertDialogCustom.OnDialogButtonClickListener {

    private RelativeLayout my_bill;
    private TextView txt_user_name, txt_authen;
    private RelativeLayout my_work, my_comment, my_about, my_leavingmsg, my_addresses, my_read_history, my_collection, my_expressage, my_share, my_active;
    /**
     * Set to the host activity in initUI; the loading dialog, toasts and every XHttpMangerUtil
     * post use it, so initUI must run before any of them.
     */
    private Context mContext;
    private ShareAction mShareAction;
    private ImageView signinLayout;
    private LinearLayout ll_scoring;
    /**
     * Shows the points total: reset to "0" when logged out, filled from centNum by getUseInfo and
     * from totalscore after a check-in.
     */
    private TextView scoring_textview;//积分
    private ImageView settings;
    private String signinDate;
    private TextView home_fun1, home_fun3, home_fun4;
    private ImageView headImg, flag;
    private UserInfo bean;
    /**
     * Filled from the stored "Login_Token" value when a CloseBean arrives; checkBooking attaches
     * it as a header only when it is neither null nor empty.
     */
    private String token = "";
    /**
     * Check-in state: 0 enables the check-in icon, and 1 shows the already-checked-in icon and
     * disables it. It is read from the cached "Login_Sign" value and written back as 1 after a
     * successful check-in; any other value leaves the icon as it was.
     */
    private Integer isSign = 0;
    /**
     * Picker labels built by toAuthrizePage from the entries with an enterprise name; the same
     * list goes to MyAuthrizeActivity under "companyList".
     */
    private List<String> list = new ArrayList<>();
    /**
     * Replaced wholesale by each requestFSX01020 response. The picker callback counts position
     * over the entries with an enterprise name, as toAuthrizePage lists them.
     */
    private List<CompanyListBean> listBeans = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        String token = CommonUtils.getToken(getContext());
        if (!"".equals(token)){
            checkUnReadedInterface(token);
        }
        if (MyApplication.isLogin) {
            getUseInfo(token);
        } else {
            scoring_textview.setText("0");
            headImg.setImageResource(R.mipmap.user_img);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(CloseBean bean) {
        if (bean.close == true) {
            if (MyApplication.isLogin) {
                this.bean = DataCenter.getInstance().getBean();
                token = (String) ObjectSaveToSP.getObjectFromShare(getContext(), "Login_Token", "Login_Token");
                if (this.bean.getNickname() != null) {
                    // Nicknames longer than 10 characters are cut to their first 10 plus "...", so
                    // a 12-character name shows 10 characters and the ellipsis; a null nickname
                    // falls back to the true name.
                    if (this.bean.getNickname().length() > 10) {
                        txt_user_name.setText(this.bean.getNickname().substring(0, 10) + "...");
                    } else {
                        txt_user_name.setText(this.bean.getNickname());
                    }
                } else {
                    txt_user_name.setText(this.bean.getTruename());
                }
                // User type 20 shows the flag with whatever image it already has. Otherwise a
                // non-empty relation user id switches it to the staff image, and every other user
                // has it hidden.
                if (this.bean.getUser_Type() == 20) {
                    flag.setVisibility(View.VISIBLE);
                } else if (this.bean.getRelation_User_Id() != null && !this.bean.getRelation_User_Id().isEmpty()) {//员工
                    flag.setVisibility(View.VISIBLE);
                    flag.setImageResource(R.mipmap.staff_flag);
                } else {
                    flag.setVisibility(View.GONE);
                }
                if (this.bean != null && this.bean.getIs_Auth() != null) {
                    // "00" shows the unverified label and "01" the verified one; any other code
                    // leaves the previous text in place.
                    if (this.bean.getIs_Auth().equals("00")) {
                        txt_authen.setText("未认证");
                    } else if (this.bean.getIs_Auth().equals("01")) {
                        txt_authen.setText("已认证");
                    }
                }
                // Points and avatar are refreshed with the token just read from storage.
                getUseInfo(token);
            } else {
                txt_user_name.setText("未登录");
            }
            // The cached value is cast to Integer, so it has to have been stored as one, as
            // checkIn stores it.
            Object objectFromShare = ObjectSaveToSP.getObjectFromShare(getContext(), "Login_Sign", "Login_Sign");
            if (objectFromShare != null) {
                isSign = (Integer) objectFromShare;
            }
            // The check-in icon is only updated for a logged-in user; when logged out, clicking it
            // leads to the login screen instead.
            if (MyApplication.isLogin) {
                if (isSign == 0) {
                    signinLayout.setImageResource(R.mipmap.icon_checkin);
                    signinLayout.setEnabled(true);
                } else if (isSign == 1) {
                    signinLayout.setImageResource(R.mipmap.icon_checkin_already);
                    signinLayout.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void initUI() {
        EventBus.getDefault().register(this);
        mContext = getActivity();
        txt_authen = (TextView) rootView.findViewById(R.id.txt_is_authen);
        txt_user_name = (TextView) rootView.findViewById(R.id.txt_user_name);
        bean = DataCenter.getInstance().getBean();
        flag = (ImageView) rootView.findViewById(R.id.flag);
        headImg = (ImageView) rootView.findViewById(R.id.HeadImg);
        String token = CommonUtils.getToken(getContext());
        String headUrl = DataCenter.getInstance().getBean().getMemheadpic() + "&C-Dynamic-Password-Foruser=" + token + "&Referer=https://portal.example";
        RequestOptions options = new RequestOptions().override(50, 50).diskCacheStrategy(DiskCacheStrategy.NONE);
        headImg.setOnClickListener(this);
        txt_user_name.setOnClickListener(this);
        ll_scoring = (LinearLayout) rootView.findViewById(R.id.ll_scoring);
        ll_scoring.setOnClickListener(this);
        scoring_textview = (TextView) rootView.findViewById(R.id.scoring_textview);
        signinLayout = (ImageView) rootView.findViewById(R.id.checkin_layout);
        signinLayout.setOnClickListener(this);

        settings = (ImageView) rootView.findViewById(R.id.settings);
        settings.setOnClickListener(this);
        home_fun1 = (TextView) rootView.findViewById(R.id.home_fun1);
        home_fun1.setOnClickListener(this);
        home_fun3 = (TextView) rootView.findViewById(R.id.home_fun3);
        home_fun3.setOnClickListener(this);
        home_fun4 = (TextView) rootView.findViewById(R.id.home_fun4);
        home_fun4.setOnClickListener(this);
        my_work = (RelativeLayout) rootView.findViewById(R.id.my_work);
        my_work.setOnClickListener(this);
        my_expressage = (RelativeLayout) rootView.findViewById(R.id.my_expressage);
        my_expressage.setOnClickListener(this);
        my_addresses = (RelativeLayout) rootView.findViewById(R.id.my_addresses);
        my_addresses.setOnClickListener(this);
        my_bill = (RelativeLayout) rootView.findViewById(R.id.my_bill);
        my_bill.setOnClickListener(this);
        my_about = (RelativeLayout) rootView.findViewById(R.id.my_about);
        my_about.setOnClickListener(this);
        my_share = (RelativeLayout) rootView.findViewById(R.id.my_share);
        my_share.setOnClickListener(this);
        my_leavingmsg = (RelativeLayout) rootView.findViewById(R.id.my_leavingmsg);
        my_leavingmsg.setOnClickListener(this);
        my_collection = (RelativeLayout) rootView.findViewById(R.id.my_collection);
        my_collection.setOnClickListener(this);
        my_comment = (RelativeLayout) rootView.findViewById(R.id.my_comment);
        my_comment.setOnClickListener(this);
        my_read_history = (RelativeLayout) rootView.findViewById(R.id.my_read_history);
        my_read_history.setOnClickListener(this);
        my_active = (RelativeLayout) rootView.findViewById(R.id.my_active);
        my_active.setVisibility(View.VISIBLE);
        my_active.setOnClickListener(this);
        // Same header rendering as the CloseBean handler, but the verification check puts the
        // constant first, so a null code simply matches neither case.
        if (MyApplication.isLogin) {
            if (bean.getNickname() != null) {
                if (bean.getNickname().length() > 10) {
                    txt_user_name.setText(bean.getNickname().substring(0, 10) + "...");
                } else {
                    txt_user_name.setText(bean.getNickname());
                }
            } else {
                txt_user_name.setText(bean.getTruename());
            }
            if (bean.getUser_Type() == 20) {
                flag.setVisibility(View.VISIBLE);
            } else if (bean.getRelation_User_Id() != null && !bean.getRelation_User_Id().isEmpty()) {//员工
                flag.setVisibility(View.VISIBLE);
                flag.setImageResource(R.mipmap.staff_flag);
            } else {
                flag.setVisibility(View.GONE);
            }
            if ("00".equals(bean.getIs_Auth())) {
                txt_authen.setText("未认证");
            } else if ("01".equals(bean.getIs_Auth())) {
                txt_authen.setText("已认证");
            }
            // Refreshes points and avatar from the server right away instead of waiting for
            // onResume.
            getUseInfo(token);
        } else {
            txt_user_name.setText("未登录");
        }
        String objectFromShare = (String) ObjectSaveToSP.getObjectFromShare(getContext(), "Login_Token", "Login_Token");
        // The stored check-in flag decides the icon below. Without a stored value isSign keeps its
        // default of 0, which shows the check-in icon as clickable.
        Object signObject = ObjectSaveToSP.getObjectFromShare(getContext(), "Login_Sign", "Login_Sign");
        if (signObject != null) {
            isSign = (Integer) signObject;
        }
        if (MyApplication.isLogin) {
            if (isSign == 0) {
                signinLayout.setImageResource(R.mipmap.icon_checkin);
                signinLayout.setEnabled(true);
            } else if (isSign == 1) {
                signinLayout.setImageResource(R.mipmap.icon_checkin_already);
                signinLayout.setEnabled(false);
            }
        }
        // The listener only holds the activity weakly. The cast requires the host to be
        // MainActivity and throws ClassCastException for any other host.
        mShareListener = new CustomShareListener((MainActivity) getActivity());
        // Builds the share board once with five platforms. Choosing a platform builds a web link
        // from Defaultcontent with the app icon as thumbnail and shares it there, reporting
        // through mShareListener; entries labelled copy text or copy link only show a toast.
        mShareAction = new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (snsPlatform.mShowWord.equals("复制文本")) {
                            ToastUtils.show(getContext(), "复制文本按钮", Toast.LENGTH_SHORT);
                        } else if (snsPlatform.mShowWord.equals("复制链接")) {
                            ToastUtils.show(getContext(), "复制链接按钮", Toast.LENGTH_SHORT);
                        } else {
                            UMWeb web = new UMWeb(Defaultcontent.url);
                            web.setTitle(Defaultcontent.title);
                            web.setDescription(Defaultcontent.text);
                            UMImage image = new UMImage(getContext(), R.mipmap.app_icon_debug);
                            web.setThumb(image);
                            new ShareAction(getActivity()).withMedia(web).setPlatform(share_media).setCallback(mShareListener).share();
                        }
                    }
                });
    }

    private void getUseInfo(String token) {
        // User type 10 posts to the UC10003 endpoint and every other type to UC20003. The body
        // carries the login name, and the common section carries fixed channel fields.
        String url = bean.getUser_Type() == 10 ? ConstantsAccount.URL_UC10003 : ConstantsAccount.URL_UC20003;
        JSONObject jsonObject = new JSONObject();
        JSONObject JSON_txnBodyCom = new JSONObject();
        JSONObject JSON_txnCommCom = new JSONObject();
        JSON_txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        JSON_txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        JSON_txnBodyCom.put("loginNo", bean.getUser_Name());
        jsonObject.put("txnBodyCom", JSON_txnBodyCom);
        jsonObject.put("txnCommCom", JSON_txnCommCom);
        XHttpMangerUtil.sendPost(mContext, jsonObject.toJSONString(), token, url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("long", "" + result);
                try {
                    org.json.JSONObject jsonObject1 = new org.json.JSONObject(result);
                    // When userInfo is missing, optString returns an empty string. Parsing that
                    // throws JSONException, which is caught, so points and avatar stay unchanged.
                    String info = jsonObject1.optString("userInfo");
                    org.json.JSONObject userInfoObject = new org.json.JSONObject(info);
                    int num = userInfoObject.optInt("centNum");//积分
                    String picPath = userInfoObject.optString("picPath");
                    //保存头像地址
                    ObjectSaveToSP.setObjectToShare(mContext, picPath, "picPath", "picPath");
                    if (!TextUtils.isEmpty(picPath) && getActivity() != null) {
                        // A height of 0 is passed with width 50. The avatar is only reloaded when
                        // the response carries a non-empty path and the fragment is attached.
                        RequestOptions options = new RequestOptions().override(50, 0);
                        Glide.with(getActivity()).load(picPath).apply(options).into(headImg);
                    }
                    scoring_textview.setText(String.valueOf(num));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String ex) {
                // Failures show the helper's message as a toast; the displayed points and avatar
                // are not reset.
                ToastUtils.show(mContext, ex, Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (bean != null && bean.getNickname() != null) {
                if (bean.getNickname().length() > 15) {
                    txt_user_name.setText(bean.getNickname().substring(0, 15) + "...");
                } else {
                    txt_user_name.setText(bean.getNickname());
                }
            }
        }
    }

    @Override
    public int inflaterRootView() {
        return R.layout.fragment_my;
    }

    /**
     * Created in initUI and passed to every share started from the board.
     */
    private UMShareListener mShareListener;

    /**
     * @descrption 自定义分享的Listener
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
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.show(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT);
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                    ToastUtils.show(mActivity.get(), "操作成功", Toast.LENGTH_SHORT);
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                ToastUtils.show(mActivity.get(), " 分享失败啦", Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show(mActivity.get(), "分享失败  操作取消", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.HeadImg://头像
                startActivityForResult(PersonalSettingActivity.class, 1);
                break;
            // Checking in needs a login; without one the login screen opens instead of sending the
            // request.
            case R.id.checkin_layout://签到
                if (MyApplication.isLogin) {
                    checkIn();
                } else {
                    startActivity(LoginActivity.class, null);
                }
                break;
            case R.id.settings://设置
                startActivity(SettingActivity.class);
                break;
            // This shortcut and home_fun4 only show a not-yet-available toast.
            case R.id.home_fun1:
                ToastUtils.show(getActivity(), "功能暂未开通");
                break;
            case R.id.home_fun3://消息
                startActivity(MyMessageNotiActivity.class);
                break;
            case R.id.home_fun4:
                ToastUtils.show(getActivity(), "功能暂未开通");
                break;
            case R.id.ll_scoring://积分
                startActivity(MyScroingActivity.class);
                break;
            case R.id.my_work://我的事务
                // The affairs page URL is built by CommonUtils.getUrl and opened in the in-app web
                // view.
                bundle.putString("url", CommonUtils.getUrl(getContext(), DataCenter.URL_MY_AFFAIRS));
                startActivity(HomeWebviewActivity.class, bundle);
                break;
            case R.id.my_read_history://阅读历史
                Bundle bundle2 = new Bundle();
                // The page receives the blank token and, URL-encoded, the page to return to, so
                // that return address survives as a single query value.
                bundle2.putString("url", DataCenter.CCB_COLLAGE_URL + "?token=" + SharedPreferencesUtils.getInstance(getActivity()).getBlankToken() + "&returnurl=" + GetencodeURIComponent.encodeURIComponent(DataCenter.MINE_PAGE_READ_HISTORY));
                startActivity(HomeWebviewActivity.class, bundle2);
                break;
            case R.id.my_comment://我的评论
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", DataCenter.getCCBURL(getActivity(), DataCenter.MINE_PAGE_COMMENT));
                startActivity(HomeWebviewActivity.class, bundle1);
                break;
            case R.id.my_expressage://我的快递
                bundle.putString("url", CommonUtils.getUrl(getContext(), DataCenter.URL_MY_EXPRESS));
                startActivity(HomeWebviewActivity.class, bundle);
                break;
            case R.id.my_addresses://我的地址
                startActivity(MyAddressesActivity.class);
                break;
            case R.id.my_about://关于我们
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.my_leavingmsg://留言板
                bundle.putString("url", CommonUtils.getUrl(getContext(), DataCenter.URL_MESSAGE_LIST));
                startActivity(HomeWebviewActivity.class, bundle);
                break;
            case R.id.my_collection://我的收藏
                startActivity(MyCollectionActivity.class);
                break;
            case R.id.my_bill://我的账单
                // Shows a loading dialog and posts the stored user id with a fixed version,
                // merchant code, signature algorithm name and mobile flag. The response's "url"
                // field is then opened in the web view.
                final FragmentActivity baseActivity = getBaseActivity();
                LoadingDialog.getInstance().showLoadingDialog(baseActivity);
                JSONObject testJson = new JSONObject();
                JSONObject commCom = new JSONObject();
                JSONObject bodyCom = new JSONObject();
                commCom.put("", "");
                testJson.put("txnCommCom", commCom);
                String idcard = (String) ObjectSaveToSP.getObjectFromShare(getContext(), "User_Id", "User_Id");
                // Uses the device's default time zone and produces a 14-digit stamp: four year
                // digits, then two each for month, day, hour, minute and second.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                Date date = new Date(System.currentTimeMillis());
                String dateString = format.format(date);
                bodyCom.put("Vno", "2");
                bodyCom.put("OtsdMrchcd", "110000007");
                bodyCom.put("Sgn_Algr", "SHA256withRSA");
                bodyCom.put("Usr_ID", idcard);
                bodyCom.put("IsMobile", "1");
                bodyCom.put("Tms", dateString);
                testJson.put("txnBodyCom", bodyCom);
                // Unlike checkIn, this reads the token straight from the "Login_Token" store
                // instead of through CommonUtils.getToken.
                String token = (String) ObjectSaveToSP.getObjectFromShare(baseActivity, "Login_Token", "Login_Token");
                XHttpMangerUtil.sendPost(baseActivity, testJson.toJSONString(), token, DataCenter.URL_MY_BILL_RECORDER, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Dismissed first on both success and failure, so the dialog never stays
                        // up.
                        LoadingDialog.getInstance().dissMissLoadingDialog();
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                            LogUtils.e("a result:::" + result);
                            // getString throws JSONException when "url" is absent. That is caught
                            // and its message shown, so no page opens, and the dialog is already
                            // dismissed.
                            String url = jsonObject.getString("url");
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("url", url);
                            startActivity(HomeWebviewActivity.class, bundle2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show(baseActivity, e.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFailure(String ex) {
                        LoadingDialog.getInstance().dissMissLoadingDialog();
                        ToastUtils.show(baseActivity, ex, Toast.LENGTH_SHORT);
                    }
                });
                break;
            case R.id.my_share://分享
                // Opens the share board built in initUI.
                mShareAction.open();
                break;
            case R.id.my_active://我的活动
                Bundle bundle3 = new Bundle();
                // Same pattern as the reading history row, with the activities page as the encoded
                // return address.
                bundle3.putString("url", DataCenter.CCB_COLLAGE_URL + "?token=" + SharedPreferencesUtils.getInstance(getActivity()).getBlankToken() + "&returnurl=" + GetencodeURIComponent.encodeURIComponent(DataCenter.MINE_PAGE_ACTIVE));
                startActivity(HomeWebviewActivity.class, bundle3);
                break;
            default:
                break;
        }
    }

    /**
     * 检查预约状态
     */
    private void checkBooking(final Bundle bundle) {
        RequestParams params = new RequestParams(DataCenter.URL_REMOVETOKEN);
        params.addHeader("C-App-Id", "YOUR_APP_ID");
        params.addHeader("C-Business-Id", "COM.CCB.ANDROID.TEMP");
        if (token != null && !token.equals("")) {
            params.addHeader("C-Dynamic-Password-Foruser", token);
        }
        params.setAsJsonContent(true);
        // 1000 * 60 milliseconds, which is 60 seconds.
        params.setConnectTimeout(1000 * 60);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null && !result.equals("")) {
                    JSONObject jsonObj = JSON.parseObject(result);
                    String commApiStatus = jsonObj.getString("C-API-Status");
                    LogUtils.e("状态码::" + commApiStatus);
                    String bodyRspParams = jsonObj.getString("C-Response-Body");
                    bundle.putString("url", DataCenter.URL_MY_BOOKING + "?accessLink=" + bodyRspParams + "&type=A102&addrCode=" + DataCenter.getInstance().getBean().getAreaCode().substring(0, 6));
                    startActivity(HomeWebviewActivity.class, bundle);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are toasted with the exception text; cancellation and completion need no
                // handling.
                ToastUtils.show(getBaseActivity(), "跳转失败！异常为" + ex, Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void checkIn() {
        // Shows loading before anything else, so each exit path must dismiss it. A null or empty
        // token dismisses it at once and toasts instead of sending.
        LoadingDialog.getInstance().showLoadingDialog(mContext);
        String code = (String) ObjectSaveToSP.getObjectFromShare(mContext, "Idcard", "Idcard");
        String token = CommonUtils.getToken(getContext());
        //发送请求
        JSONObject testJson = new JSONObject();
        if (token == null || token.equals("")) {
            LoadingDialog.getInstance().dissMissLoadingDialog();
            ToastUtils.show(mContext, "Token失效", Toast.LENGTH_SHORT);
        } else {
            final JSONObject bodyRspParams = new JSONObject();
            JSONObject commRspParams = new JSONObject();
            commRspParams.put("txnIttChnlId", "C001C000000001000000000");
            commRspParams.put("txnIttChnlCgyCode", "AC02C001");

            bodyRspParams.put("integral_code", "sign");
            // The member id falls back to an empty string when the bean has no user id.
            bodyRspParams.put("memberid", (DataCenter.getInstance().bean.getUser_Id() == null) ? "" : DataCenter.getInstance().bean.getUser_Id());

            testJson.put("txnBodyCom", bodyRspParams);
            String url = DataCenter.URL_FSX04008;
            XHttpMangerUtil.sendPost(mContext, testJson.toJSONString(), token, url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                @Override
                public void onSuccess(String result) {
                    // Marks today as checked in: the icon switches and is disabled, and isSign 1
                    // is cached under "Login_Sign" so initUI and the CloseBean handler restore the
                    // same state.
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    JSONObject jsonObject = JSON.parseObject(result);
                    String work_points = jsonObject.getString("integral_score");
                    String totalscore = jsonObject.getString("totalscore");
                    ToastUtils.show(mContext, "签到成功+" + work_points, Toast.LENGTH_SHORT);

                    signinLayout.setImageResource(R.mipmap.icon_checkin_already);
                    isSign = 1;
                    signinLayout.setEnabled(false);//可点击的属性
                    ObjectSaveToSP.setObjectToShare(mContext, isSign, "Login_Sign", "Login_Sign");

                    // A missing total shows as "0", and the bean's point count is updated to
                    // match; for example, totalscore "35" shows 35 and stores 35.
                    scoring_textview.setText(totalscore == null ? "0" : totalscore);
                    DataCenter.getInstance().getBean().setCentnum(Integer.parseInt(totalscore == null ? "0" : totalscore));
                }

                @Override
                public void onFailure(String ex) {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    ToastUtils.show(mContext, ex, Toast.LENGTH_SHORT);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDialogItemClick(int dialogType, int position, String value) {
        if (position < 0) position = 0;
        switch (dialogType) {
            case 1:
                CompanyListBean selectCompany = null;
                for (CompanyListBean item : listBeans) {
                    if (StringUtil.isNotEmpty(item.getEnterpriseName(), true) && position-- == 0) {
                        selectCompany = item;
                        break;
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectCompany", selectCompany);
                // The full bean list and the label list are passed with the selection, so the next
                // screen gets the same data the picker showed.
                bundle.putSerializable("listBeans", (Serializable) listBeans);
                bundle.putSerializable("companyList", (Serializable) list);
                startActivity(MyAuthrizeActivity.class, bundle);
                break;
        }
    }

    public void requestFSX01020() {
        // Asks for up to 100 records on page 1 with query type 3, identifying the user by type, id
        // and idcard from DataCenter's bean. Success replaces listBeans with the parsed "list3"
        // array and passes it on; failure shows an error dialog.
        LoadingDialog.getInstance().showLoadingDialog(mContext);
        String token = CommonUtils.getToken(getContext());
        //发送请求
        JSONObject testJson = new JSONObject();
        if (token == null || token.equals("")) {
            // Same token guard as checkIn: the loading dialog is dismissed and nothing is sent.
            LoadingDialog.getInstance().dissMissLoadingDialog();
            ToastUtils.show(mContext, "Token失效", Toast.LENGTH_SHORT);
        } else {
            final JSONObject commRspParams = new JSONObject();
            commRspParams.put("tRecInPage", "100");
            commRspParams.put("tPageJump", "1");
            commRspParams.put("tStsTraceId", "ZL5110567890");
            commRspParams.put("txnIttChnlId", "C001C000000001000000000");
            commRspParams.put("txnIttChnlCgyCode", "AC02C001");
            JSONObject bodyRspParams = new JSONObject();
            bodyRspParams.put("userType", DataCenter.getInstance().getBean().getUser_Type() + "");
            bodyRspParams.put("userId", DataCenter.getInstance().getBean().getUser_Id());
            bodyRspParams.put("queryType", "3");
            bodyRspParams.put("idcard", DataCenter.getInstance().getBean().getIdcard());
            testJson.put("txnCommCom", commRspParams);
            testJson.put("txnBodyCom", bodyRspParams);
            String url = ConstantsMine.URL_UC99005;
            XHttpMangerUtil.sendPost(mContext, testJson.toJSONString(), token, url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                @Override
                public void onSuccess(String result) {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    JSONObject jsonObject = JSON.parseObject(result);
                    String list = jsonObject.getString("list3");
                    listBeans = JSON.parseArray(list, CompanyListBean.class);
                    toAuthrizePage(listBeans);
                }

                @Override
                public void onFailure(String ex) {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    Utils.getInstance().showDialog(getContext(), ex);
                }
            });
        }
    }

    public void toAuthrizePage(List<CompanyListBean> list) {
        // Clears and rebuilds the labels, keeping only named enterprises. An enterprise X whose
        // parent is Y shows as "X（Y）" with full-width brackets.
        this.list.clear();
        for (int i = 0; i < list.size(); i++) {
            if (StringUtil.isNotEmpty(list.get(i).getEnterpriseName(), true)) {
                this.list.add(list.get(i).getEnterpriseName() + "（" + list.get(i).getParentName() + "）");
            }
        }
        // A non-empty list opens picker type 1, whose choice arrives in onDialogItemClick;
        // otherwise a dialog says there is no business registration data.
        if (this.list.size() > 0) {

            ItemDialog dialog = new ItemDialog(getContext(), this.list, "选择公司", 1, this);
            dialog.show();

        } else {
            Utils.getInstance().showDialog(getContext(), "无工商认证信息");

        }
    }

    @Override
    public void onDialogButtonClick(int dialogId, boolean isPositive) {
        if (dialogId == 1) {
            if (isPositive) {
                startActivity(AuthenActivity.class);
            }
        }
    }

    /**
     * 请求消息未读状态
     * @param token 用户标识
     */
    private void checkUnReadedInterface(String token) {
        // Posts an empty body with fixed common fields. The reply only switches the message
        // shortcut's top icon, and failures are ignored so the icon keeps its last state.
        JSONObject jsonObject = new JSONObject();
        //组公共报文参数
        JSONObject JSON_txnCommCom = new JSONObject();
        JSON_txnCommCom.put("txnIttChnlId", "00");
        JSON_txnCommCom.put("txnIttChnlCgyCode", "11");
        JSON_txnCommCom.put("tStsTraceId", "110000000000");
        JSONObject JSON_txnBodyCom = new JSONObject();
        jsonObject.put("txnCommCom", JSON_txnCommCom);
        jsonObject.put("txnBodyCom", JSON_txnBodyCom);
        XHttpMangerUtil.sendPost(getActivity(),
                                 jsonObject.toJSONString(),
                                 token,
                                 DataCenter.URL_FSX02005,
                                 LoginActivity.class,
                                 new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                LogUtils.e(result);
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                    // getString throws when "unreadNum" is missing; the catch then leaves the icon
                    // unchanged.
                    String unreadNum = jsonObject.getString("unreadNum");

                    // Any count other than "0" shows the unread icon, and "0" restores the plain
                    // one.
                    if(!unreadNum.equals("0")) {
                        Drawable drawable = home_fun3.getResources().getDrawable(R.mipmap.icon_msg_unread);
                        // setCompoundDrawables draws with the bounds already on the drawable, so
                        // bounds are set to its minimum size first; without them the icon would
                        // not be drawn at its own size.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        home_fun3.setCompoundDrawables(null, drawable, null, null);
                    }else {
                        Drawable drawable = home_fun3.getResources().getDrawable(R.mipmap.icon_msg);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        home_fun3.setCompoundDrawables(null, drawable, null, null);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String ex) {
            }
        });
    }

}
