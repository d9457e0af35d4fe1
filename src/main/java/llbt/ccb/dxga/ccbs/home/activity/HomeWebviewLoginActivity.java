/*
 * Hosts a WebView that loads the URL passed in the intent, watches its navigations for two sign-in
 * callback URLs, and exposes a JavaScript bridge named "android" to the page. When a callback URL
 * appears, login or loginForLeagal takes the ticket from the URL and starts a chain of posts: user
 * info, checkBooking, getCCbToken, saveForLogin and openWindow. Each step starts the next one from
 * its success callback, and the chain ends by storing the session and moving to MainActivity.
 * Bridge calls start native flows such as scan, photo crop, location, voice recognition, share,
 * dial, image save and PDF download. Their results return through onActivityResult,
 * onRequestPermissionsResult, EventBus or recognizer callbacks and are pushed into the page by
 * calling named JavaScript functions. Shared state includes uploadMessage for the file chooser,
 * pageUrl for gating bridge calls, isDialogShow for a pending location request and voiceTextStr
 * for recognized text.
 */
package llbt.ccb.dxga.ccbs.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.chat.ChatUtils;
import com.symetor.fintech.app.commons.chat.MySpeechError;
import com.symetor.fintech.app.commons.ga.utils.AppManager;
import com.symetor.fintech.app.commons.ga.utils.GetBusinessIdUtil;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil.HttpManagerCallback;
import com.symetor.fintech.app.commons.ga.widget.button.DragFloatActionButton;
import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.location.utils.LocationInfo;
import com.symetor.fintech.app.commons.location.utils.LocationUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageCropActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.entity.RequestBody;
import llbt.ccb.dxga.ui.bean.BankTokenEvent;
import llbt.ccb.dxga.ui.bean.Refresh;
import llbt.ccb.dxga.ccbs.home.bean.GetTempTokenResponse;
import llbt.ccb.dxga.ccbs.home.bean.GetccbTokenResponse;
import llbt.ccb.dxga.ccbs.interaction.util.GlideImageLoader;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;
import llbt.ccb.dxga.third.chat.enity.CloseBean;
import llbt.ccb.dxga.third.chat.util.PermissionUtils;
import llbt.ccb.dxga.third.chat.util.PermissionUtils.PermissionCheckCallBack;
import llbt.ccb.dxga.third.chat.util.Utils;
import llbt.ccb.dxga.utils.ActionSheet;
import llbt.ccb.dxga.widget.ChangeNetUtils;
import llbt.ccb.dxga.utils.DisplayUtil;
import llbt.ccb.dxga.utils.PermissionsUtil;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements the PermissionsUtil callbacks for the startup permission request, and
 * ChatRecognizerListener so the voice recognizer reports to this activity, which forwards the
 * outcomes to the page.
 */
public class HomeWebviewLoginActivity extends BaseActivity implements PermissionsUtil.IPermissionsCallback, ChatUtils.ChatRecognizerListener {
    public static final int FILECHOOSER_RESULTCODE = 100;
    /**
     * Captured once per instance. Every JavaScript call below compares it with JELLY_BEAN_MR2:
     * below that level it uses a javascript: loadUrl, and at or above it it uses
     * evaluateJavascript with a callback that only logs.
     */
    final int version = Build.VERSION.SDK_INT;
    WebView mWebView;
    /**
     * Kept from the intent so loginForLeagal can reload the starting page when its sign-in post
     * fails.
     */
    private String originUrl;
    private String title;
    /**
     * Pending file-chooser callback from onShowFileChooser. It must get one onReceiveValue call,
     * where null means cancel, and is then cleared so a later chooser request starts fresh.
     * onShowFileChooser answers any leftover callback with null before storing a new one.
     */
    private ValueCallback<Uri[]> uploadMessage;
    private String linkNmae = "";
    private DragFloatActionButton btn;
    /**
     * Set when a sign-in post fails. After that, the back key finishes the activity instead of
     * walking back through the web history.
     */
    private boolean isReloadLogin = false;
    /**
     * Holds the image decoded by HsavePictureToLocation between decoding and writing the JPEG.
     */
    Bitmap bitmap = null;
    String ismCard = "";
    private TextView loadingText;	//加载百分比
    private ImageView loadingImg;	//加载的gif
    private RelativeLayout loading_layout;
    Context mContext;
    /**
     * True while a location request started from this screen is outstanding. onReceiveLocationInfo
     * answers the page only while it is set, and clears it after any event addressed to this
     * class.
     */
    private boolean isDialogShow = false;
    /**
     * Only logs each fix it receives; the coordinates sent to the page come from LocationInfo
     * events instead.
     */
    private LocationListener mLocationListener =  new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location == null) {
                return;
            }
            double latitude = location.getLatitude(); // 纬度
            double longitude = location.getLongitude(); // 经度
            double altitude = location.getAltitude();
            LogUtils.e("定位：：", "lat:" + latitude + "lng:" + longitude );
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    private static String TAG = "AIPSDKDemo";			//标志
    /**
     * Shared recognizer instance. onCreate registers this activity as its listener, and the bridge
     * starts and stops listening through it.
     */
    ChatUtils chatUtils = ChatUtils.getInstance();
    private boolean isStart = false;
    /**
     * Accumulates recognized text across onResult calls until the final call sends it to the page.
     */
    String voiceTextStr = "";

    /**
     * Set by onPageStarted and cleared by shouldOverrideUrlLoading before it loads a new URL;
     * onPageFinished hides the loading overlay only while it is true.
     */
    private boolean isSuccess = false;
    private String flag = "";
    /**
     * Reads url, flag and linkNmae from the extras and configures the WebView with JavaScript, DOM
     * storage, caching, geolocation and the "android" bridge. It then loads the URL, requests
     * runtime permissions, and registers with EventBus and the recognizer. The caller must supply
     * a "url" string extra; it is read into originUrl for later reloads and read again for the
     * first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_web_view);
        mContext = this;
        getBackgroundLayout().setBackGround(false);
        Bundle intent = getIntent().getExtras();
        originUrl = intent.getString("url");
        flag = intent.getString("flag");
        linkNmae = intent.getString("linkNmae");
        LogUtils.e("URL", "URL::: " + originUrl);
        mWebView = findViewById(R.id.webview);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");


        // Session cookies and all other cookies are removed only when the starting URL contains
        // the value built here, so that page opens without cookies kept from earlier visits.
        // removeAllCookies reports its outcome asynchronously, and the callback only logs it.
        if(originUrl.contains(DataCenter.on("http://yzt.beijing.gov.cn/am/oauth2/authorize?module=BjzwLDAP&response_type=code&client_id="))){
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().startSync();
            CookieManager.getInstance().removeSessionCookie();         // 移除
            CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean aBoolean) {
                    Log.e("long","清除回调" + aBoolean);
                }
            });
        }
        // Lets requests to other hosts set cookies in this WebView; this is done only above
        // KITKAT.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }

        // 启用数据库
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        // The database and the app cache share one directory under the app's private files folder,
        // <filesDir>/webcache.
        String dir = mContext.getFilesDir().getAbsolutePath() + "/webcache";
        mWebView.getSettings().setDatabasePath(dir);
        mWebView.getSettings().setAppCachePath(dir);

        // 启用地理定位
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        // Exposes JsInteration to page scripts as window.android; every public
        // @JavascriptInterface method below can be called by whatever page is loaded here.
        mWebView.addJavascriptInterface(new JsInteration(), "android");
        mWebView.setWebChromeClient(new WebChromeClientDemo());;
        mWebView.getSettings().setTextZoom(100);
        // A fully transparent background, so whatever lies behind the WebView in the layout shows
        // until the page paints.
        mWebView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        mWebView.setWebViewClient(new WebViewClientDemo());

        WebSettings _WebSettings =  mWebView.getSettings();
        _WebSettings.setBuiltInZoomControls(true);		 //支持放大缩小
        _WebSettings.setSupportZoom(true);				 //显示放大缩小按钮
        _WebSettings.setDisplayZoomControls(false);		 //隐藏webview缩放按钮
        _WebSettings.setUseWideViewPort(true);           // 关键点
        _WebSettings.setLoadWithOverviewMode(true);
        _WebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);    //设置 缓存模式
        _WebSettings.setAllowFileAccess(false);                    //禁止访问文件
        _WebSettings.setAllowFileAccessFromFileURLs(false);        //设置JS是否可以读取文件
        _WebSettings.setAllowUniversalAccessFromFileURLs(false);    //设置JS是否可以读取文件(包括从网络读)

        mWebView.loadData("","text/html",null);
        //加载上一个activity传来的URL
        String url = intent.getString("url");
        mWebView.loadUrl(url);

        btn = findViewById(R.id.btn);
        // The floating button closes this screen whatever the web history holds.
        btn.setOnClickListener(view -> finish());

        loadingText = (TextView) findViewById(R.id.loading_text);
        loadingImg =  (ImageView)findViewById(R.id.loading_img);
        loading_layout = (RelativeLayout)findViewById(R.id.loading_layout);

        // RESOURCE disk caching stores the decoded loading animation, so later loads of the same
        // resource reuse it.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        //加载本地gif
        Glide.with(mContext)
                .load(R.mipmap.loading_img)
                .apply(requestOptions)
                .into(loadingImg);


        // Asks up front for storage, audio, phone, camera, account and coarse location permissions
        // with request code 1. PermissionsUtil reports to the IPermissionsCallback methods below,
        // which only log.
        PermissionsUtil.with(this)
                .requestCode(1)
                .isDebug(false)
                .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.GET_ACCOUNTS,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                ).request();

        // Registration is what lets onReceiveLocationInfo receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);

        chatUtils.setChatRecognizerListener(this);

    }


    /**
     * Handles the first sign-in callback URL. The ticket is the text after the first "=" up to the
     * next "&". For ".../uniform-identity-auth?p=AB12&x=1", split("=") gives ["...?p", "AB12&x",
     * "1"], and split("&") on the second part yields "AB12". A URL with no "=" or with an empty
     * ticket does nothing. Otherwise the page load is stopped and paused, and the user-info post
     * runs only after the network-switch prompt is confirmed.
     */
    private void login(final WebView view, final String url) {
        String[] split = url.split("=");
        for (int i = 0; i < split.length; i++) {
            LogUtils.e("long", "分割" + split[i]);
        }

        if (split != null) {
            if (split.length > 1) {
                String s = split[1];
                String[] split3 = s.split("&");
                if (split3 != null) {
                    if (split3.length > 0) {
                        final String s2 = split3[0];
                        if (!TextUtils.isEmpty(s2)) {
                            // The dialog stays up across the whole post chain and is dismissed by
                            // openWindow or by whichever step fails.
                            LoadingDialog.getInstance().showLoadingDialog(mContext);
                            view.stopLoading();
                            view.onPause();
                            ChangeNetUtils.getInstance().create(this, "请切换到内网环境！",
                                    new ChangeNetUtils.AlertBack() {
                                        @Override
                                        public void onSure() {
                                            // The ticket travels as ticketSNO together with a
                                            // fixed regn_code, wrapped by
                                            // RequestBody.getRequestBody and serialized with
                                            // fastjson.
                                            HashMap params = new HashMap<>();
                                            params.put("regn_code", "110115000000");
                                            params.put("ticketSNO", s2);
                                            RequestBody requestBody = RequestBody
                                                    .getRequestBody(params);
                                            String url = DataCenter.LOGIN_USERINFO;
                                            XHttpMangerUtil.sendPost(mContext,
                                                    JSON.toJSONString(requestBody),
                                                    "",
                                                    url,
                                                    LoginActivity.class,
                                                    new HttpManagerCallback() {
                                                        @Override
                                                        public void onSuccess(String result) {
                                                            LogUtils.e("long", "jieguo==" + result);
                                                            try {
                                                                JSONObject jo = new JSONObject(result);
                                                                // Copies the HTTP layer's login state here;
                                                                // openWindow sets it to true only once the chain
                                                                // completes.
                                                                MyApplication.isLogin = XHttpMangerUtil
                                                                        .isLogin();
                                                                // A reply without token makes getString throw; the
                                                                // catch prints the trace and the chain goes no
                                                                // further.
                                                                String token = jo.getString("token");
                                                                // The whole reply string is passed along so
                                                                // saveForLogin can read token, isSign and userInfo
                                                                // from it after the bank token is obtained.
                                                                checkBooking(token,result);
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(String error) {
                                                            // A failed user-info post marks the session for
                                                            // reload, dismisses the dialog and closes the
                                                            // screen.
                                                            LogUtils.e("long", "jkdjfla" + error);
                                                            LoadingDialog.getInstance().dissMissLoadingDialog();
                                                            isReloadLogin = true;
                                                            finish();
                                                        }
                                                    });
                                        }
                                    });
                        }
                    }
                }
            }
        }
    }

    //获取临时
    private void checkBooking(final String blankToken, final String originResult) {
        // Second step: posts an empty body with the login token to URL_REMOVETOKEN and parses the
        // reply as GetTempTokenResponse. Its response body is the temporary token handed to
        // getCCbToken, together with the untouched first reply. An empty reply, or one without a
        // response body, goes no further. A transport failure shows a toast, dismisses the dialog
        // and finishes.
        LogUtils.e("niu", "开始獲取臨時");
        XHttpMangerUtil.sendPost(mContext,
                "",
                blankToken,
                DataCenter.URL_REMOVETOKEN,
                LoginActivity.class,
                new HttpManagerCallback() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e("niu", "獲取臨時token：" + result);
                        if (result != null && !result.equals("")) {
                            GetTempTokenResponse responseBo = mGson.fromJson(result, GetTempTokenResponse.class);
                            if (responseBo != null && responseBo.getCResponseBody() != null) {
                                getCCbToken(responseBo.getCResponseBody(),originResult);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        LogUtils.e("long", "獲取臨時失败" + error);
                        ToastUtils.show(mContext, "登录失败，请重新登录！");
                        LoadingDialog.getInstance().dissMissLoadingDialog();
                        finish();
                    }
                });
    }

    //获取建行token
    private void getCCbToken(String token,final String originResult) {

        // Third step: wraps the temporary token in a fastjson request and posts it to
        // URL_FSX12004. The request has the shape {txnBodyCom:{reqType, signSwitch, serverCode,
        // bodyData:{token}, reqUrl}, txnCommCom:{header}}.
        LogUtils.e("niu", "开始獲取建行token");
        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject head = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject cResponseBody = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject request = new com.alibaba.fastjson.JSONObject();

        // The temporary token sits under bodyData.token in the request.
        cResponseBody.put("token",token);

        // The header's page and trace fields are sent empty; only the two channel identifiers
        // carry values.
        head.put("tPageJump","");
        head.put("tRecInPage","");
        head.put("tStsTraceId","");
        head.put("txnIttChnlCgyCode","AC02C001");
        head.put("txnIttChnlId","C001C000000001000000000");


        request.put("reqType","post");
        request.put("signSwitch","1");
        request.put("reqType","post");
        request.put("serverCode","01");
        request.put("bodyData",cResponseBody);
        request.put("reqUrl",DataCenter.ccbLogin);

        params.put("txnBodyCom",request);
        params.put("txnCommCom",head);

        XHttpMangerUtil.sendPost(this,
                params.toString(),
                "",
                DataCenter.URL_FSX12004,
                LoginActivity.class,
                new HttpManagerCallback() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e("niu", "获取建行token成功" + result);
                        if (result != null  && !result.equals("")) {
                            GetccbTokenResponse responseBo = mGson.fromJson(result, GetccbTokenResponse.class);
                            if (responseBo != null && responseBo.getCResponseBody() != null) {
                                if (!TextUtils.isEmpty(responseBo.getCResponseBody().getToken())) {
                                    // A non-empty token in the reply is stored as the blank token
                                    // through SharedPreferencesUtils; getTokenFromApp later hands
                                    // this same value to the page.
                                    SharedPreferencesUtils.getInstance(HomeWebviewLoginActivity.this).saveBlankToken(responseBo.getCResponseBody().getToken());
                                    try {
                                        // saveForLogin parses originResult, the first sign-in
                                        // reply, not this bank reply.
                                        saveForLogin(originResult);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // An empty token only shows a toast and does not go on to
                                    // saveForLogin.
                                    ToastUtils.show(HomeWebviewLoginActivity.this, "获取用户token失败！");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // A failure hides both the loading dialog and the overlay, then closes the
                        // screen.
                        LoadingDialog.getInstance().dissMissLoadingDialog();
                        if (loading_layout != null) {
                            loading_layout.setVisibility(View.GONE);
                        }
                        LogUtils.d(error);
                        LoadingDialog.getInstance().dissMissLoadingDialog();
                        LogUtils.e("niu", "獲取建行token失败");
                        finish();
                    }
                });
    }

    /**
     * Final storage step. It reads token, isSign and userInfo from the first sign-in reply and
     * sets the parsed UserInfo on DataCenter. It then writes the name, token, sign flag, id, card
     * list, ID card number and user type to shared preferences, and calls openWindow. If token,
     * isSign or userInfo is missing, a getter throws JSONException before anything is stored.
     */
    private void saveForLogin(String result) throws JSONException {
        JSONObject jo = new JSONObject(result);
        MyApplication.isLogin = XHttpMangerUtil
                .isLogin();
        String token = jo.getString("token");
        Integer isSign = jo.getInt("isSign");
        String userInfo = jo.getString("userInfo");
        // userInfo is read as text and parsed with fastjson into UserInfo.
        UserInfo userInfo1 = JSON.parseObject(userInfo,
                UserInfo.class);
        DataCenter.getInstance().setBean(userInfo1);
        // Each value is saved under its own pair of name arguments; for example, the token goes
        // under "Login_Token".
        ObjectSaveToSP.setObjectToShare(getBaseContext(),
                userInfo1.getUser_Name(), "User_name",
                "User_name");
        ObjectSaveToSP.setObjectToShare(getBaseContext(),
                token, "Login_Token", "Login_Token");
        ObjectSaveToSP.setObjectToShare(getBaseContext(),
                isSign, "Login_Sign", "Login_Sign");
        ObjectSaveToSP.setObjectToShare(
                getBaseContext(),
                userInfo1.getUser_Id(),
                "User_Id", "User_Id");
        ObjectSaveToSP.setObjectToShare(
                getBaseContext(), userInfo1
                        .getCardnumber2(), "CardList",
                "CardList");
        ObjectSaveToSP
                .setObjectToShare(getBaseContext(),
                        userInfo1.getIdcard(),
                        "Idcard", "Idcard");
        ObjectSaveToSP.setObjectToShare(getBaseContext(),
                userInfo1.getUser_Type(),
                "user_type", "user_type");
        openWindow();

    }

    /**
     * Marks the app and the HTTP layer as logged in, then posts CloseBean, BankTokenEvent and
     * Refresh so screens subscribed to them can react. If MainActivity is already in AppManager's
     * stack, this screen just finishes and returns to it. Otherwise MainActivity is started first
     * so there is a screen to land on.
     */
    private void openWindow() {
        MyApplication.isLogin = true;
        XHttpMangerUtil.setLogin(true);


        EventBus.getDefault().post(new CloseBean(true));
        EventBus.getDefault().post(new BankTokenEvent(true));
        EventBus.getDefault().post(new Refresh(true));

        LoadingDialog.getInstance().dissMissLoadingDialog();
        if (AppManager.getAppManager().currentActivityIsStack(MainActivity.class)) {
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Uses the same ticket extraction and network-switch prompt as login, but posts to
     * LOGIN_LEGAL_URSERINFO and then continues into the same checkBooking chain. On failure it
     * stays on this screen and reloads originUrl instead of finishing; isReloadLogin then makes
     * the back key close the screen.
     */
    private void loginForLeagal(final WebView view, final String url) {
        String[] split = url.split("=");
        for (int i = 0; i < split.length; i++) {
            LogUtils.e("long", "分割" + split[i]);
        }

        if (split != null) {
            if (split.length > 1) {
                String s = split[1];
                String[] split3 = s.split("&");
                if (split3 != null) {
                    if (split3.length > 0) {
                        String s2 = split3[0];
                        if (!TextUtils.isEmpty(s2)) {
                            LoadingDialog.getInstance().showLoadingDialog(mContext);
                            view.stopLoading();
                            view.onPause();
                            ChangeNetUtils.getInstance().create(this, "请切换到内网环境！",
                                    new ChangeNetUtils.AlertBack() {
                                        @Override
                                        public void onSure() {
                                            HashMap params = new HashMap<>();
                                            params.put("regn_code", "110115000000");
                                            params.put("ticketSNO", s2);
                                            RequestBody requestBody = RequestBody
                                                    .getRequestBody(params);
                                            String url = DataCenter.LOGIN_LEGAL_URSERINFO;
                                            XHttpMangerUtil.sendPost(mContext,
                                                    JSON.toJSONString(requestBody),
                                                    "",
                                                    url,
                                                    LoginActivity.class,
                                                    new HttpManagerCallback() {
                                                        @Override
                                                        public void onSuccess(String result) {
                                                            LogUtils.e("long", "jieguo==" + result);
                                                            try {
                                                                JSONObject jo = new JSONObject(result);
                                                                MyApplication.isLogin = XHttpMangerUtil
                                                                        .isLogin();
                                                                String token = jo.getString("token");
                                                                checkBooking(token,result);
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(String error) {
                                                            LogUtils.e("long", "jkdjfla" + error);
                                                            LoadingDialog.getInstance().dissMissLoadingDialog();
                                                            isReloadLogin = true;

                                                            // Reloads the starting page rather than finishing,
                                                            // so the page is shown again after a failed post.
                                                            view.loadUrl(originUrl);
                                                        }
                                                    });
                                        }
                                    });
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives location results posted on EventBus. Because LocationUtils.location is called with
     * this class's simple name, events whose from field differs belong to other screens and are
     * ignored. The page's getGpsMsg is called only while isDialogShow marks a pending request. On
     * success it gets the location JSON plus a "location" entry; on failure it gets the literal
     * getGpsMsgFail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLocationInfo(final LocationInfo locationInfo) {
        if (locationInfo.getFrom().equals(this.getClass().getSimpleName())) {
            if (isDialogShow) {
                if (locationInfo.getSuccess()) {
                    final double lat = locationInfo.getLatitude();
                    final double lng = locationInfo.getLongitude();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            com.alibaba.fastjson.JSONObject locationJson = JSON.parseObject(locationInfo.getLocationJson());
                            // Longitude comes first: lng 10.5 and lat 20.25 give "(10.5,20.25)".
                            locationJson.put("location", "(" + lng + "," + lat + ")");
                            LogUtils.e("location", locationJson.toJSONString());
                            if(version<Build.VERSION_CODES.JELLY_BEAN_MR2){
                                mWebView.loadUrl("javascript:getGpsMsg('" + locationJson.toJSONString() + "')");
                            }else{
                                mWebView.evaluateJavascript("javascript:getGpsMsg('" + locationJson.toJSONString() + "')", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        //此处为 js 返回的结果
                                        LogUtils.e("result-js->",value);
                                    }
                                });
                            }
                        }
                    });
                } else {
                    if(version<Build.VERSION_CODES.JELLY_BEAN_MR2){
                        mWebView.loadUrl("javascript:getGpsMsg('" + "getGpsMsgFail" + "')");
                    }else{
                        mWebView.evaluateJavascript("javascript:getGpsMsg('" + "getGpsMsgFail" + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                //此处为 js 返回的结果
                                LogUtils.e("result-js->",value);
                            }
                        });
                    }
                }
            }
            // Cleared after failures and successes alike, so a second event for the same request
            // is not forwarded.
            isDialogShow = false;
        }

    }

    /**
     * 压缩图片
     * @param srcPath 原始图片路径
     * @return 压缩后的文件路径
     */
    public String compress(String srcPath) {
        // The first pass decodes only the bounds, to read the size without allocating pixels. The
        // second pass decodes with a power-of-two inSampleSize chosen from those bounds.
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // Images within 295 by 413 keep full size. Otherwise the ratio of one side to its limit is
        // rounded up to a power of two. For example, 1180x1652 uses the height: 1652/413 = 4.0,
        // log2 = 2, sample 4. 1000x800 uses the width: 1000/295 ≈ 3.39, log2 ≈ 1.76, rounded up to
        // 2, sample 4.
        if (w <= 295 && h <= 413) {
            newOpts.inSampleSize = 1;
        } else {
            // 取不小于较长边缩放比例的2的幂作为采样率
            double ratio = w >= h ? (double) (w / 295.0F) : h / 413.0F;
            newOpts.inSampleSize = (int) Math.pow(2.0, Math.ceil(Math.log(ratio) / Math.log(2.0)));
        }
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int options = 100;
        // Recompresses until the JPEG is at most 15360 bytes, emptying the stream before each
        // pass. The first loop pass repeats quality 100, and later passes step down through 80,
        // 60, 40 and so on.
        while (baos.toByteArray().length > 15360) {	//循环判断如果压缩后图片是否大于15kb,大于继续压缩
            baos.reset();   //重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 20;
        }
        try {
            // The file goes to llbt_disk_cache under the picture library's disk cache folder,
            // named by a yyyyMMddHHmmss timestamp plus ".jpg".
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
            String imageName = timeStamp.concat(".jpg");
            File file = new File(getImageCacheDir(this), imageName);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                baos.writeTo(fos);
            } finally {
                fos.close();
            }

            return file.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Passes every result to the share SDK first. It then handles the web file chooser
     * (FILECHOOSER_RESULTCODE), scan results (1), the photo pick that leads to cropping (2) and
     * the crop result (3).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Both chooser routes in WebChromeClientDemo, the system content picker and the gallery
        // selector, report here.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // 网页选择文件的返回
            if(uploadMessage == null){
                return;
            }
            if (resultCode == RESULT_OK) {
                Uri[] results = null;
                if (data != null) {
                    //可能是选图片，也可能选择拍照
                    //判断是否是拍摄照片
                    if (data.getData() == null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if (selectList != null) {
                            results = new Uri[selectList.size()];
                            for (int i = 0; i < results.length; i++) {
                                LocalMedia media = selectList.get(i);
                                // Each selected image's compressed copy is recompressed in place
                                // by compressBmpToFile and added to the gallery and the media
                                // scanner. Its file Uri is what the page receives.
                                String path = media.getCompressPath();
                                File mFile = new File(path);

                                //b.压缩图片
                                compressBmpToFile(BitmapFactory.decodeFile(path), mFile);
                                results[i] = Uri.fromFile(mFile);
                                MediaStore.Images.Media.insertImage(getContentResolver(),
                                        BitmapFactory.decodeFile(mFile.getAbsolutePath()), "", "");
                                notifySystem(mFile.getAbsolutePath());
                            }
                        }
                    }
                    uploadMessage.onReceiveValue(results);
                } else{
                    uploadMessage.onReceiveValue(null);
                }
                // Every branch calls onReceiveValue once and clears uploadMessage, so the WebView
                // is not left waiting and the next chooser starts clean.
                uploadMessage = null;
            } else {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            return;
        }
        switch (requestCode) {
            case 1:{	// 扫码的回调
                if (data == null) return;
                    String result = data.getStringExtra("result");
                    LogUtils.e("result-->",result);
                    // Joins the scanner's text onto one line before it goes into the ResideCode
                    // call: "A\r\nB" becomes "A B".
                    String join = result.replaceAll("\r\n", " ");
                    LogUtils.e("result-->",join);
                    if(version<Build.VERSION_CODES.JELLY_BEAN_MR2){
                        mWebView.loadUrl("javascript:ResideCode(\"" + join + "\")");
                    }else{
                        mWebView.evaluateJavascript("javascript:ResideCode(\"" + join + "\")", new ValueCallback<String>() {

                            @Override
                            public void onReceiveValue(String value) {
                                //此处为 js 返回的结果
                                LogUtils.e("result-js->",value);
                            }
                        });
                    }

            }
            break;
            case 2:{
                if (resultCode == RESULT_OK) {
                    // Only the first selection is used. It becomes ImagePicker's single selected
                    // item, so ImageCropActivity, configured by initImagePicker, crops it and
                    // answers under request 3.
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    if (result != null) {
                        LocalMedia localMedia = result.get(0);
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = localMedia.getCompressPath();
                        ImagePicker.getInstance().clearSelectedImages();
                        ImagePicker.getInstance().addSelectedImageItem(0, imageItem, true);
                        Intent intentCrop = new Intent(mContext, ImageCropActivity.class);
                        startActivityForResult(intentCrop, 3);
                    }
                }
            }
            break;
            case 3:{
                // 照片上传裁剪的返回
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    //添加图片返回
                    LogUtils.e("base64Head","result_OK");
                    if (data != null) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                        String path = images.get(0).path;
                        LogUtils.e("base64Head", (path == null) ? "path为null" : path);
                        if (path == null) return;
                        // The cropped file is shrunk by compress and decoded again. It is then
                        // sent to the page's getPhoto as a data:image/jpeg;base64 string with line
                        // breaks removed, so it stays one string literal.
                        String compress = compress(path);//压缩图片

                        LogUtils.e("compress", (compress == null) ? "path为null" : compress);

                        if (compress == null) return;
                        Bitmap originalbmp = null;
                        originalbmp = BitmapFactory.decodeFile(compress, new BitmapFactory.Options());//此时的图片是压缩过的图片

                        LogUtils.e("compress", (compress == null) ? "path为null" : compress);
                        if (originalbmp == null) return;

                        String CardBase64Head = Utils.bitmapToBase64(originalbmp).replace("\n", "").replace("\r", "").trim();

                        String base64Head = "data:image/jpeg;base64," + CardBase64Head;
                        LogUtils.e("base64Head", base64Head);
                        if(version<Build.VERSION_CODES.JELLY_BEAN_MR2){
                            mWebView.loadUrl("javascript:getPhoto(\""+ base64Head +"\")");
                        }else{
                            mWebView.evaluateJavascript("javascript:getPhoto(\""+ base64Head +"\")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    //此处为 js 返回的结果
                                    LogUtils.e("result-js->",value);
                                }
                            });
                        }
                    }
                }
            }
            break;
        }
    }
    /**
     * Connects a MediaScannerConnection, asks for a scan of the single JPEG path once connected,
     * then disconnects. The one-element array lets the anonymous client reach the connection that
     * the same expression creates.
     */
    private void notifySystem(final String filepath){
        final MediaScannerConnection[] msc = new MediaScannerConnection[1];
        msc[0] = new MediaScannerConnection(HomeWebviewLoginActivity.this, new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
                String[] path = new String[]{filepath};                     //文件路径，是一个数组
                String[] mimeType = new String[]{"image/jpeg"};             //文件类型，是一个数组，与上面的文件路径相对应
                MediaScannerConnection.scanFile(HomeWebviewLoginActivity.this, path, mimeType, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        LogUtils.e("long", "扫描结束");
                    }
                });
                msc[0].disconnect();
            }
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
        msc[0].connect();

    }

    /**
     * Encodes at quality 80 and steps down by 10 while the result is over 3 whole MiB. Integer
     * division means 4194303 bytes count as 3 and pass, while 4194304 count as 4 and retry at 70.
     * The final bytes overwrite the given file, and write errors are only printed.
     */
    public static void compressBmpToFile(Bitmap bitmap, File file) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 80;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.size() / 1024 / 1024 > 3) {
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both compressed photos and crop output share the llbt_disk_cache folder.
     */
    private File getImageCacheDir(Context context) {
        return getImageCacheDir(context, "llbt_disk_cache");
    }

    @Nullable
    private File getImageCacheDir(Context context, String cacheName) {
        String imageCacheDir = PictureFileUtils.getDiskCacheDir(context);
        File file = new File(imageCacheDir);
        file = new File(file, cacheName);
        // mkdirs returns false when the folder already exists, so the second test accepts an
        // existing directory; null means the folder could not be created.
        if (file.mkdirs() || (file.exists() && file.isDirectory())) {
            return file;
        }
        return null;
    }

    /**
     * Results of the startup request are only logged; the location, voice and dial features check
     * their permissions again when the page asks for them.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull String... perms) {
        LogUtils.e("onPermissionsGranted","onPermissionsGranted");
    }
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull String... perms) {
        LogUtils.e("onPermissionsDenied","onPermissionsDenied");
    }


    @Override
    public 	boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history while there is any. After a failed sign-in (isReloadLogin) it
        // closes the screen instead. With no history, the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            if (isReloadLogin) {
                finish();
            } else {
                //监听返回键
                mWebView.goBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, and EventBus unregistering happens only
        // if this object is still registered.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
        if ( EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().removeStickyEvent(this);
    }

    /**
     * Configures the shared ImagePicker for a single rectangular crop. The on-screen crop box is
     * 295x413 scaled by the display density truncated to an int: a density of 2.75 gives 2, so the
     * box is 590x826. The saved file is 295x413, which matches the no-downsampling limit in
     * compress.
     */
    private void initImagePicker() {
        int density = (int) DisplayUtil.getDisplayMetrics(mContext).density;
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);                        //选中数量限制
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(density * 295);             //裁剪框的宽度
        imagePicker.setFocusHeight(density * 413);            //裁剪框的高度
        imagePicker.setOutPutX(295);                          //保存文件的宽度
        imagePicker.setOutPutY(413);                          //保存文件的高度
        imagePicker.setCropCacheFolder(getImageCacheDir(this));
    }

    /**
     * Supplies the page's file chooser, the load progress text and the geolocation prompt.
     */
    class WebChromeClientDemo extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView the app now owns filePathCallback. The action sheet
            // picks the route: CHOOSE_FILE opens the system picker for any type, and CHOOSE_ALBUM
            // opens the gallery selector for up to three images. Either way, a pending callback is
            // first answered with null and replaced, and the result arrives in onActivityResult
            // under FILECHOOSER_RESULTCODE.
            ActionSheet.showSheet(mContext, new ActionSheet.OnActionSheetSelected() {

                @Override
                public void onClick(int whichButton) {
                    switch (whichButton) {
                        case ActionSheet.CHOOSE_FILE: {
                            if (uploadMessage != null) {
                                uploadMessage.onReceiveValue(null);
                            }
                            uploadMessage = filePathCallback;

                            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                            i.addCategory(Intent.CATEGORY_OPENABLE);
                            i.setType("*/*");
                            startActivityForResult(Intent.createChooser(i,"请选择图片："), FILECHOOSER_RESULTCODE);
                        }
                        break;
                        case ActionSheet.CHOOSE_ALBUM: {
                            if (uploadMessage != null) {
                                uploadMessage.onReceiveValue(null);
                            }
                            uploadMessage = filePathCallback;
                            PictureSelector.create(HomeWebviewLoginActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageSpanCount(3)// Every line shows the number of pictures
                                    .selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选
                                    .maxSelectNum(3)
                                    .previewImage(true)
                                    .isCamera(true)// 是否显示拍照按钮
                                    .imageFormat(".JPEG")// 拍照保存图片格式后缀
                                    .isZoomAnim(true) // 图片列表点击 缩放效果
                                    .enableCrop(false)// 是否裁剪
                                    .compress(true)// 是否压缩
                                    .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                                    .forResult(FILECHOOSER_RESULTCODE);
                        }
                        break;
                    }
                }
            }, null);
            return true;
        }
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Writes progress as a percentage into the loading overlay, for example "45%".
            loadingText.setText(newProgress+"%");
            super.onProgressChanged(view, newProgress);
        }


        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            callback.invoke(origin, true, false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    /**
     * Routes every navigation through shouldOverrideUrlLoading, shows and hides the loading
     * overlay as pages start and finish, and decides SSL errors by certificate pinning.
     */
    class WebViewClientDemo extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            final CookieManager cookieManager = CookieManager.getInstance();
            Log.e("long", "跳转链接：" + url);
            // First sign-in callback; login takes the ticket from it.
            if (url.contains("dist/index.html#/uniform-identity-auth")) {
               HomeWebviewLoginActivity.this. runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        login(view, url);
                    }
                });
            }

            // Second sign-in callback; the URL's cookies are read before loginForLeagal runs.
            if (url.contains("/yztAuth/YZTSSO?code=")) {
                HomeWebviewLoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cookieManager.getCookie(url);
                        loginForLeagal(view, url);
                    }
                });
            }

            // For "tel:123", lastIndexOf("/") is -1, so the whole URL becomes the intent data.
            // Without CALL_PHONE, the number after "tel:" is kept in mPhone and the permission is
            // requested with code 5, whose result calls mCallPhone. With the permission, the view
            // intent starts directly.
            if (url.startsWith("tel:")) {
                int i = url.lastIndexOf("/");
                String phone = url.substring(i + 1);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(phone));
                if (ActivityCompat.checkSelfPermission(HomeWebviewLoginActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    mPhone = Uri.parse(url).getSchemeSpecificPart();
                    ActivityCompat.requestPermissions(HomeWebviewLoginActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 5);
                } else {
                    HomeWebviewLoginActivity.this.startActivity(intent);
                    return true;
                }
            } else if (url.startsWith("baidumap:")) {
                // Hands the map URL to the installed map app as a new task. If the app is missing,
                // a dialog offers its store page through launchAppDetail.
                if (isAvilible(getApplicationContext(), "com.baidu.BaiduMap")){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    HomeWebviewLoginActivity.this.startActivity(intent);
                    return true;
                }else{
                    new AlertDialogCustom(mActivity, "温馨提示", "系统未检测到安装百度地图，前往应用市场下载", true, 0, new AlertDialogCustom.OnDialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(int posi, boolean confirm) {
                            if (confirm){
                                String url = "com.baidu.BaiduMap";
                                launchAppDetail(getApplicationContext(), url, "");
                            }
                        }
                    }).show();
                    return true;
                }
            } else if (url.startsWith("amapuri:")){
                // Same handling for the second map scheme and its package.
                if (isAvilible(getApplicationContext(), "com.autonavi.minimap")){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    HomeWebviewLoginActivity.this.startActivity(intent);
                    return true;
                }else{
                    new AlertDialogCustom(mActivity, "温馨提示", "系统未检测到安装高德地图，前往应用市场下载", true, 0, new AlertDialogCustom.OnDialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(int posi, boolean confirm) {
                            if (confirm){
                                String url = "com.autonavi.minimap";
                                launchAppDetail(getApplicationContext(), url, "");
                            }
                        }
                    }).show();
                    return true;
                }

            } else if (url.contains("jsbridge://")){//加载jsbridge的时候
                return true;
            } else {
                // Cleared before loading, so the next onPageStarted decides whether onPageFinished
                // hides the overlay.
                isSuccess = false;
                view.loadUrl(url);
            }
            return true;
        }
        public void launchAppDetail(Context context, String packageName, String marketPackage) {
            try {
                if (TextUtils.isEmpty(packageName))
                    return;
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (!TextUtils.isEmpty(marketPackage))
                    intent.setPackage(marketPackage);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /**
         * 检查手机上是否安装了指定的软件
         * @param packageName 应用包名
         */
        private boolean isAvilible(Context context, String packageName){
            //获取packagemanager
            final PackageManager packageManager = context.getPackageManager();//获取packagemanager
            //获取所有已安装程序的包信息
            List<PackageInfo> packageInfos = packageManager
                    .getInstalledPackages(0);
            //用于存储所有已安装程序的包名
            List<String> packageNames = new ArrayList<String>();
            //从pinfo中将包名字逐一取出，压入pName list中
            if (packageInfos != null) {
                // Copies every installed package name into a list, and the requested name is then
                // looked up in it.
                for (int i = 0; i < packageInfos.size(); i++) {
                    String packName = packageInfos.get(i).packageName;
                    packageNames.add(packName);
                }
            }
            //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
            return packageNames.contains(packageName);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Records the page now starting; bridge methods pass it to
            // HomeWebviewActivity.isOwnPage before they act.
            pageUrl = url;
            isSuccess = true;
            loading_layout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // If an override cleared isSuccess and no onPageStarted followed, the overlay stays
            // visible.
            if(isSuccess){
              loading_layout.setVisibility(View.GONE);
            }else{
                loading_layout.setVisibility(View.VISIBLE);
            }
        }

        // 仅在证书指纹匹配时继续加载
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            Log.e("long", sslError.getUrl() + "==" + sslError.getPrimaryError());
            // Only date, expiry, invalid and untrusted errors may proceed, and only when
            // chkMySSLCNCert matches the pinned hash. Any other error, or one of these with a
            // different certificate, cancels the load.
            if ((sslError.getPrimaryError() == SslError.SSL_DATE_INVALID ||
                    sslError.getPrimaryError() == SslError.SSL_EXPIRED) ||
                    sslError.getPrimaryError() == SslError.SSL_INVALID ||
                    sslError.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                if (chkMySSLCNCert(sslError.getCertificate())) {
                    sslErrorHandler.proceed();
                    return;
                }
            }
            sslErrorHandler.cancel();
        }

        /**
         * Pins one certificate. The X.509 bytes are taken from the SslCertificate's saved state
         * under "x509-certificate", parsed, re-encoded and hashed with SHA-256. The 32-byte digest
         * must equal VADFLX_X509_CHECKSUM byte for byte. Missing bytes, or any parse or digest
         * exception, gives false.
         */
        private boolean chkMySSLCNCert(android.net.http.SslCertificate mSSLCNCert) {
            byte[] VADFLX_X509_CHECKSUM = {(byte) 0x63, (byte) 0x71, (byte) 0xA7,(byte) 0x4C, (byte) 0x2C, (byte) 0x4E,(byte) 0x79,(byte) 0x84, (byte) 0xCD, (byte) 0x4F,(byte) 0x6F, (byte) 0x05, (byte) 0x10, (byte) 0x7A,(byte) 0x53,(byte) 0xE8,(byte) 0x8D,(byte) 0xF4,(byte) 0x64,(byte) 0xFC,(byte) 0x41,(byte) 0x8B,(byte) 0xC7,(byte) 0x98,(byte) 0x92,(byte) 0xB4,(byte) 0x4C,(byte) 0xB2,(byte) 0x59,(byte) 0x05,(byte) 0x3C,(byte) 0x8B };
            String dgAlgorithm = "SHA-256";
            byte[] crt = SslCertificate.saveState(mSSLCNCert).getByteArray("x509-certificate");
            Certificate ft = null;
            if (crt != null) {
                try {
                    CertificateFactory cf = CertificateFactory.getInstance("X.509");
                    ft = cf.generateCertificate(new ByteArrayInputStream(crt));
                    MessageDigest md = MessageDigest.getInstance(dgAlgorithm);
                    byte[] my_X509_CHECKSUM = md.digest(ft.getEncoded());
                    boolean result = Arrays.equals(my_X509_CHECKSUM,VADFLX_X509_CHECKSUM);
                    return result;
                } catch (Exception e1) {
                    return false;
                }
            }
            return false;
        }
    }
    /**
     * Turns share SDK callbacks into toasts. It holds the activity through a WeakReference so a
     * pending share does not keep a finished screen in memory; get() may then return null.
     */
    private class CustomShareListener implements UMShareListener {

        private WeakReference<HomeWebviewLoginActivity> mActivity;

        private CustomShareListener(HomeWebviewLoginActivity activity) {
            mActivity = new WeakReference<HomeWebviewLoginActivity>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

            PermissionUtils.showToAppSettingDialog(HomeWebviewLoginActivity.this);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Favorites get their own message. The listed platforms are left out of the generic
            // success toast, and onError uses the same list.
            if(platform.name().equals("WEIXIN_FAVORITE")){
                ToastUtils.show(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT);
            }else{
                if(platform!=SHARE_MEDIA.MORE&&platform!=SHARE_MEDIA.SMS&&platform!=SHARE_MEDIA.EMAIL
                        &&platform!=SHARE_MEDIA.FLICKR&&platform!=SHARE_MEDIA.FOURSQUARE&&platform!=SHARE_MEDIA.TUMBLR
                        &&platform!=SHARE_MEDIA.POCKET&&platform!=SHARE_MEDIA.PINTEREST&&platform!=SHARE_MEDIA.INSTAGRAM
                        &&platform!=SHARE_MEDIA.GOOGLEPLUS&&platform!=SHARE_MEDIA.YNOTE&&platform!=SHARE_MEDIA.EVERNOTE){
                    ToastUtils.show(mActivity.get(), "操作成功", Toast.LENGTH_SHORT);
                }

            }


        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if(platform!=SHARE_MEDIA.MORE&&platform!=SHARE_MEDIA.SMS&&platform!=SHARE_MEDIA.EMAIL
                    &&platform!=SHARE_MEDIA.FLICKR&&platform!=SHARE_MEDIA.FOURSQUARE&&platform!=SHARE_MEDIA.TUMBLR
                    &&platform!=SHARE_MEDIA.POCKET&&platform!=SHARE_MEDIA.PINTEREST&&platform!=SHARE_MEDIA.INSTAGRAM
                    &&platform!=SHARE_MEDIA.GOOGLEPLUS&&platform!=SHARE_MEDIA.YNOTE&&platform!=SHARE_MEDIA.EVERNOTE){
                ToastUtils.show(mActivity.get(), " 分享失败啦" + t.toString(), Toast.LENGTH_SHORT);
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show(mActivity.get(), "分享失败  操作取消", Toast.LENGTH_SHORT);

        }
    }
    /**
     * Both fields are rebuilt on every share call from the bridge.
     */
    private ShareAction mShareAction ;//分享功能
    private UMShareListener mShareListener;  //分享监听器

    /**
     * Methods the page calls on window.android. Those that hand out the token, save images,
     * download PDFs or dial first require HomeWebviewActivity.isOwnPage(pageUrl); the others act
     * on any page.
     */
    class JsInteration {
        @JavascriptInterface
        public void presentAPPLoginController() {
            // Opens the native login screen without waiting for a result.
            Intent intent = new Intent(HomeWebviewLoginActivity.this, LoginActivity.class);
            HomeWebviewLoginActivity.this.startActivity(intent);
        }


        @JavascriptInterface
         public void getTokenFromApp(String source) {
            if (!HomeWebviewActivity.isOwnPage(pageUrl)) {
                return;
            }
            // JSONObject.quote turns the token into a JavaScript string literal, so quotes or
            // backslashes stay inside it: ab"c becomes "ab\"c". The load is posted to the UI
            // thread because WebView methods must run there.
            runOnUiThread(() -> mWebView.loadUrl("javascript:getToken("+ JSONObject.quote(SharedPreferencesUtils.getInstance(HomeWebviewLoginActivity.this).getBlankToken())+")"));
        }

        @JavascriptInterface
        public void PopToApp() {
            // Finishes this screen through AppManager's activity stack.
            AppManager.getAppManager().finishActivity(HomeWebviewLoginActivity.class);
        }

        @JavascriptInterface
        public void ScanQRCode(String source) {
            // The scan result returns in onActivityResult case 1 and is passed to the page's
            // ResideCode.
            Intent intent = new Intent(mContext, TestScanActivity.class);
            startActivityForResult(intent, 1);
        }

        @JavascriptInterface
        public void LookPDF(String url) {
            if (!HomeWebviewActivity.isOwnPage(pageUrl)) {
                return;
            }
            // A URL containing ".pdf" is downloaded and opened under a name from
            // GetBusinessIdUtil.getCurrentTime. Any other URL opens in a new instance of this
            // activity.
            if (url != null &&url.contains(".pdf")){
                downloadPDF(url, GetBusinessIdUtil.getCurrentTime());
            }else{
                Intent intent = new Intent(mContext, HomeWebviewLoginActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }

        }

        @JavascriptInterface
        public void locateAction(String source) {
            // Location needs the coarse and fine permissions in PERMISSIONS. When they are
            // granted, a location request tagged with this class's simple name starts, and
            // isDialogShow marks it pending for onReceiveLocationInfo. After an earlier refusal,
            // an explanation dialog requests again with code 1; after a permanent refusal, the
            // user is pointed to app settings.
            PermissionUtils.checkMorePermissions(mContext, PERMISSIONS, new PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    LocationUtils.location(HomeWebviewLoginActivity.this.getClass().getSimpleName(), getApplicationContext());
                    isDialogShow = true;
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    PermissionUtils.showExplainDialog(permission, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionUtils.requestMorePermissions(HomeWebviewLoginActivity.this, PERMISSIONS, 1);
                        }
                    }, mContext);
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    PermissionUtils.showToAppSettingDialog(HomeWebviewLoginActivity.this);
                }
            });

        }

        @JavascriptInterface
        public void AppRegulePhoto(String source) {
            // initImagePicker runs first so the crop step started from onActivityResult case 2
            // uses the 295x413 settings. The gallery result returns with request 2.
            initImagePicker();
            PictureSelector.create(HomeWebviewLoginActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageSpanCount(3)// Every line shows the number of pictures
                    .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                    .previewImage(true)
                    .isCamera(true)// 是否显示拍照按钮
                    .minSelectNum(3)
                    .maxSelectNum(3)
                    .imageFormat(".JPEG")// 拍照保存图片格式后缀
                    .isZoomAnim(true) // 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                    .forResult(2);
        }


        @JavascriptInterface
        public void AppStartVoiceRecord(String source) {
            // Starts recognition once every permission in PERMISSIONS_2 is granted. A retry after
            // the explanation uses code 3, handled in onRequestPermissionsResult. Text and errors
            // come back through onResult, onError, InitError and onWakeUp.
            PermissionUtils.checkMorePermissions(mContext, PERMISSIONS_2, new PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    chatUtils.ChatSpeechRecognizerInit(mContext, DataCenter.ChatSpeechRecognizer_Param);      //初始化
                    chatUtils.ChatSpeechRecognizerStart();              //开始识别
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    PermissionUtils.showExplainDialog(permission, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionUtils.requestMorePermissions(HomeWebviewLoginActivity.this, PERMISSIONS_2, 3);
                        }
                    }, mContext);
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    PermissionUtils.showToAppSettingDialog(HomeWebviewLoginActivity.this);
                }
            });
        }
        @JavascriptInterface
        public void AppShouldEndVoice(String source) {
            // Stops only an active session; while idle it does nothing.
            if(chatUtils.RecognizerIsListening()) {
                chatUtils.RecognizerStopListening();
            }
        }
        @JavascriptInterface
        public void AppPushToMiniProgram(String url,String type,String AppId) {
            // If WeChat is not installed, the page is told through MiniProgramCallBack and nothing
            // launches. Otherwise AppId names the mini program, url its page path and type its
            // launch type. type must be a decimal string, because parseInt throws on anything
            // else.
            boolean weChatAppInstalled = Utils.isWeChatAppInstalled(mContext);
            if (!weChatAppInstalled){
                ToastUtils.show(mContext, "未安装微信,无法跳转微信小程序", Toast.LENGTH_SHORT);
                //JavaScript 调用Android 方法提供回调
                if(version<Build.VERSION_CODES.JELLY_BEAN_MR2){
                    mWebView.loadUrl("javascript:MiniProgramCallBack(\""+ "未安装微信,无法跳转微信小程序" +"\")");
                }else{
                    mWebView.evaluateJavascript("javascript:MiniProgramCallBack(\"未安装微信,无法跳转微信小程序\")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            //此处为 js 返回的结果
                            LogUtils.e("result-js->",value);
                        }
                    });
                }
                return;
            }
            IWXAPI api1 = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = AppId; // 小程序的原始id
            req.miniprogramType = Integer.parseInt(type) ; // 拉起的小程序的类型
            req.path = url;					                                // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            api1.sendReq(req);
        }

        @JavascriptInterface
        public void callPhone(String phone) {
            if (!HomeWebviewActivity.isOwnPage(pageUrl)) {
                return;
            }
            // The number is kept in mPhone so the permission result for code 5 can dial it after a
            // grant.
            mPhone = phone;
            mCallPhone(mPhone);
        }

        @JavascriptInterface
        public void  HsavePictureToLocation(String pictureBase64){
            if (!HomeWebviewActivity.isOwnPage(pageUrl)) {
                return;
            }
            if(pictureBase64 == null || pictureBase64.equals("")){
                showShortToast("数据错误");
                return;
            }

            try   {
                // Accepts a data URL or bare Base64: "data:image/png;base64,AAAA" splits at the
                // comma to "AAAA". Invalid Base64 throws and is caught, and bytes that are not an
                // image decode to null; both end in the same error toast.
                if (pictureBase64.contains(",")) {
                    String encodedImg = pictureBase64.split(",")[1];
                    byte[] decode = Base64.decode(encodedImg, Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                }else{
                    byte[] decode = Base64.decode(pictureBase64, Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                }
            }   catch   (Exception e)   {
                e.printStackTrace();
                bitmap = null;
            }
            if (bitmap == null) {
                showShortToast("数据错误");
                return;
            }

            // The JPEG is written at quality 100 into the camera folder, named by the current
            // millisecond count. A media-scan broadcast then makes it appear in the gallery.
            File file = new File("/sdcard/DCIM/Camera/" + System.currentTimeMillis() + ".jpg");
            if(file.exists()){
                file.delete();
            }
            FileOutputStream out;
            try{
                out = new FileOutputStream(file);
                // 格式为 JPEG，照相机拍出的图片为JPEG格式的，PNG格式的不能显示在相册中
                if(bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    out.flush();
                    out.close();
                    // 插入图库
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    mContext.sendBroadcast(intent);
                    showShortToast("保存成功");
                }
            }catch (FileNotFoundException e){
                e.printStackTrace();
            }catch (IOException e){
                e.printStackTrace();
            }
        }

        //切换到本地账号登录
        @JavascriptInterface
        public void AppReturnToLoginPage(String source){



            Intent intent = new Intent(mContext, LoginActivity.class);
            // Opens the native login screen with request code 1001.
            startActivityForResult(intent, 1001);
        }

        @JavascriptInterface
        public void ShareToThirdAPP(final String ShareTitle, final String ShareContent, final String WebpageUrl, final String ThumbImage){
            // Opens a share board for five platforms. The copy-text and copy-link entries only
            // show a toast. Any other choice shares a web card built from the page's title,
            // description, link and thumbnail, and reports through CustomShareListener.
            mShareListener = new CustomShareListener(HomeWebviewLoginActivity.this);
            mShareAction = new ShareAction(mActivity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            //如果点的是無效按钮 就不执行下面的内容
                            if(snsPlatform.mShowWord.equals("复制文本")){
                                ToastUtils.show(mActivity, "复制文本按钮", Toast.LENGTH_SHORT);
                            }else if(snsPlatform.mShowWord.equals("复制链接")){
                                ToastUtils.show(mActivity, "复制链接按钮", Toast.LENGTH_SHORT);
                            }else {
                                UMWeb web = new UMWeb(WebpageUrl);
                                web.setTitle(ShareTitle);                       //标题
                                web.setDescription(ShareContent);                 //描述
                                web.setThumb(new UMImage(mActivity,ThumbImage)); //缩略图
                                new ShareAction(mActivity).withMedia(web)
                                        .setPlatform(share_media)
                                        .setCallback(mShareListener)
                                        .share();
                            }
                        }
                    });
            mShareAction.open();
        }

        @JavascriptInterface
        public void ShareImgToThirdAPP(final String base64){
            mShareListener = new CustomShareListener(HomeWebviewLoginActivity.this);
            mShareAction = new ShareAction(mActivity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            if(snsPlatform.mShowWord.equals("复制文本")){
                                ToastUtils.show(mActivity, "复制文本按钮", Toast.LENGTH_SHORT);
                            }else if(snsPlatform.mShowWord.equals("复制链接")){
                                ToastUtils.show(mActivity, "复制链接按钮", Toast.LENGTH_SHORT);
                            }else {
                                // The page sends raw Base64 with no data-URL prefix. The decoded
                                // bytes become the shared image, and SCALE lets the SDK shrink it
                                // by scaling.
                                UMImage image = new UMImage(mActivity, android.util.Base64.decode(base64, android.util.Base64.DEFAULT));
                                image.compressStyle = UMImage.CompressStyle.SCALE;
                                new ShareAction(mActivity).withMedia(image)
                                        .withText("图片")
                                        .setPlatform(share_media)
                                        .setCallback(mShareListener)
                                        .share();
                            }
                        }
                    });
            mShareAction.open();
        }

        @JavascriptInterface
        private void handleBaiduMap(String locationBd09String, String locationGcjString) {

            // Builds a direction URI with the first string as origin and the second as
            // destination, and starts it only when that map app is installed; otherwise a toast
            // asks for it.
            if (isAvilible(HomeWebviewLoginActivity.this, "com.baidu.BaiduMap")) {//传入指定应用包名
                Intent intent = new Intent();
                intent.setData(Uri.parse("baidumap://map/direction?origin="+locationBd09String+"&destination="+locationGcjString+"&src=andr.baidu.openAPIdemo"));
                startActivity(intent);
            } else {//未安装
                ToastUtils.show(HomeWebviewLoginActivity.this, "请安装百度地图方可导航");
            }
        }

        @JavascriptInterface
        private void handleGaodeMap(String locationBd09String, String locationGcjString) {

            // Starts a fixed navigation URI in the second map app when it is installed; otherwise
            // a toast asks for it.
            if (isAvilible(HomeWebviewLoginActivity.this, "com.autonavi.minimap")){
                Intent intent = new Intent();
                intent.setData(Uri.parse("amapuri://uri.amap.com/navigation?from=116.478346,39.997361,startpoint&to=116.3246,39.966577,endpoint&via=116.402796,39.936915,midwaypoint&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0"));
                startActivity(intent);
            }else{
                ToastUtils.show(HomeWebviewLoginActivity.this, "请安装高德地图方可导航");
            }
        }
    }
    /*********权限配置***********/
    private final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private final String[] PERMISSIONS_1 = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Permissions needed for voice recording; they are re-requested with code 3.
     */
    private final String[] PERMISSIONS_2 = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CALL_PHONE
    };
    
    /**
     * Checked by mCallPhone and re-requested with code 5.
     */
    private final String[] PERMISSIONS_3 = new String[]{
        Manifest.permission.CALL_PHONE
    };

    /**
     * Maps request codes back to the flows that asked: 1 resumes location, 3 resumes voice
     * recognition and 5 retries dialing mPhone. Other codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Case 1 goes through onRequestMorePermissionsResult, while case 3 checks again
                // with checkMorePermissions. Both end in the same handlers their bridge methods
                // use.
                PermissionUtils.onRequestMorePermissionsResult(mContext, PERMISSIONS, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        //定位
                        LocationUtils.location(HomeWebviewLoginActivity.this.getClass().getSimpleName(), getApplicationContext());
                        isDialogShow = true;
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        PermissionUtils.showExplainDialog(permission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PermissionUtils.requestMorePermissions(HomeWebviewLoginActivity.this, PERMISSIONS, 1);
                            }
                        }, mContext);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils.showToAppSettingDialog(HomeWebviewLoginActivity.this);
                    }
                });
                break;
            case 3:
                PermissionUtils.checkMorePermissions(mContext, PERMISSIONS_2, new PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        chatUtils.ChatSpeechRecognizerInit(HomeWebviewLoginActivity.this.mContext, DataCenter.ChatSpeechRecognizer_Param);      //初始化
                        chatUtils.ChatSpeechRecognizerStart();              //开始识别
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        PermissionUtils.showExplainDialog(permission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PermissionUtils.requestMorePermissions(HomeWebviewLoginActivity.this, PERMISSIONS_2, 3);
                            }
                        }, mContext);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils.showToAppSettingDialog(HomeWebviewLoginActivity.this);
                    }
                });
                break;
            case 5:
                // mCallPhone checks the permission again, so a refusal leads back to its
                // explanation dialogs.
                mCallPhone(mPhone);
                break;
        }
    }

    /**
     * The number waiting for CALL_PHONE, set by callPhone and by tel: navigations.
     */
    String mPhone = "";
    // 当前页面的地址（onPageStarted 记下）：JS 桥的令牌、存图、下载、拨号只为本应用主机上的页面办
    private volatile String pageUrl;

    private void mCallPhone(final String phone) {
        // With CALL_PHONE granted, a confirmation dialog shows the number. Only the confirm button
        // (posi 1 with confirm true) opens the dialer with "tel:" plus the number. ACTION_DIAL
        // only fills in the number; the user still places the call.
        PermissionUtils.checkMorePermissions(mContext, PERMISSIONS_3, new PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                AlertDialogCustom alert = new AlertDialogCustom(mContext, "拨打电话", phone, true, 1, new AlertDialogCustom.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(int posi, boolean confirm) {
                        if (posi==1&&confirm){
                            LogUtils.e("Phone", phone);
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + phone);
                            intent.setData(data);
                            if (ActivityCompat.checkSelfPermission(HomeWebviewLoginActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            startActivity(intent);
                        }

                    }
                });
                alert.show();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.showExplainDialog(permission, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.requestMorePermissions(HomeWebviewLoginActivity.this, PERMISSIONS_3, 5);
                    }
                }, mContext);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.showToAppSettingDialog(HomeWebviewLoginActivity.this);
            }
        });
    }

    //下载链接的pdf文件
    private void downloadPDF(String pdf_path, String pdf_name){
        // Downloads only when external storage is mounted, saving to the external storage root as
        // pdf_name plus ".PDF". onStarted shows the loading dialog; success, error, cancel and
        // finish all dismiss it. Success also opens the saved file with a PDF viewer intent.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            String path = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator;
            RequestParams requestParams = new RequestParams(pdf_path);
            requestParams.setSaveFilePath(path+pdf_name+".PDF");
            x.http().get(requestParams, new org.xutils.common.Callback.ProgressCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    //文件下载成功，打开PDF文件
                    Intent pdfFileIntent = getPdfFileIntent(result.toString());
                    mContext.startActivity(pdfFileIntent);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                }

                @Override
                public void onFinished() {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                }

                @Override
                public void onWaiting() {
                }

                @Override
                public void onStarted() {
                    LoadingDialog.getInstance().showLoadingDialog(mContext);
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                }
            });
        }
    }

    public Intent getPdfFileIntent(String filePath) {
        //打开PDF文件需要一个意图Intent
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(filePath)),"application/pdf");
        return intent;
    }

    /**
     * 检查手机上是否安装了指定的软件
     * @param packageName 应用包名
     */
    private boolean isAvilible(Context context, String packageName){
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager
                .getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            // Copies out every installed package's name, then looks up the requested name; a null
            // list from PackageManager gives false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * Picks the first installed of two map apps and opens a geo: URI with title as the query, for
     * example "geo:1.5,2.5?q=" followed by title. Both branches build the same URI, so the toast
     * names an app while the system chooses the handler.
     */
    private void handleMap(String lat,String lng){
        String url = "";
        if (isAvilible(this, "com.baidu.BaiduMap")) {
            ToastUtils.show(this, "即将用百度地图打开导航");
            url = "geo:"+lat+","+lng+"?q="+title;
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(it);
        }else if (isAvilible(this, "com.autonavi.minimap")){
            ToastUtils.show(this, "即将用高德地图打开导航");
            url = "geo:"+lat+","+lng+"?q="+title;
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(it);
        }else{
            ToastUtils.show(this, "请安装第三方地图方可导航");
        }
    }



    /**
     * 语音识别回调
     */

    /********************************************************语音模块**********************************************************************/

    @Override
    public void Init(int i) {

    }

    @Override
    public void InitError(int i) {
        // A recognizer setup failure reaches the page as AppEndVoiceRecord with a fixed message.
        LogUtils.e(TAG, "初始化失败,错误码：" + i);
        if(version<Build.VERSION_CODES.JELLY_BEAN_MR2){
            mWebView.loadUrl("javascript:AppEndVoiceRecord(\""+ "初始化失败" +"\")");
        }else{
            mWebView.evaluateJavascript("javascript:AppEndVoiceRecord(\"初始化失败\")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    //此处为 js 返回的结果
                    LogUtils.e("result-js->",value);
                }
            });
        }
    }

    @Override
    public void onBeginOfSpeech() {
        LogUtils.e(TAG, "开始说话");
    }

    @Override
    public void onEndOfSpeech() {
        // Stops listening and empties voiceTextStr when the speaker stops.
        isStart = false;

        LogUtils.e(TAG, "结束说话");
        chatUtils.RecognizerStopListening();
        voiceTextStr = "";
    }

    @Override
    public void onWakeUp(String s, int i) {
        isStart = false;

        // A nonzero code reports the failed wake-up to the page.
        if(i != 0) {
            if(version<Build.VERSION_CODES.JELLY_BEAN_MR2){
                mWebView.loadUrl("javascript:AppEndVoiceRecord(\""+ "唤醒不成功" +"\")");
            }else{
                mWebView.evaluateJavascript("javascript:AppEndVoiceRecord(\"唤醒不成功\")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        //此处为 js 返回的结果
                        LogUtils.e("result-js->",value);
                    }
                });
            }
        }
    }

    @Override
    public void onResult(String s, boolean b) {
        // Each non-empty result is JSON whose "result" field is appended to voiceTextStr. When b
        // is true, the accumulated text goes to AppEndVoiceRecord inside single quotes. For
        // results "ab" then "c", with b true on the second, the page gets "abc".
        if(s != null && !s.equals("")){
            LogUtils.e(TAG, TAG + s);
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
            String result = jsonObject.getString("result");
            if(result != null) {
                voiceTextStr += result;         //拼接识别后的语音
            }
            if(b) {
                /**传回到web界面**/
                if(version<Build.VERSION_CODES.JELLY_BEAN_MR2){
                    mWebView.loadUrl("javascript:AppEndVoiceRecord('"+voiceTextStr + "')");
                }else{
                    mWebView.evaluateJavascript("javascript:AppEndVoiceRecord('"+ voiceTextStr +"')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            //此处为 js 返回的结果
                            LogUtils.e("result-js->",value);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onVolumeChanged(int i, byte[] bytes) {

    }

    @Override
    public void onError(MySpeechError mySpeechError) {
        // Recognizer errors reach the page with the error's message; isStart is cleared whether or
        // not an error object arrived.
        if (mySpeechError != null) {
            LogUtils.e("AIPSDKDemo", "[" + Thread.currentThread().getName() + "][" + TAG + "][onError]  error:" + mySpeechError);
            if(version<Build.VERSION_CODES.JELLY_BEAN_MR2){
                mWebView.loadUrl("javascript:AppEndVoiceRecord(\""+ mySpeechError.getMessage() +"\")");
            }else{
                mWebView.evaluateJavascript("javascript:AppEndVoiceRecord(\""+ mySpeechError.getMessage() +"\")", new ValueCallback<String>() {

                    @Override
                    public void onReceiveValue(String value) {
                        //此处为 js 返回的结果
                        LogUtils.e("result-js->",value);
                    }
                });
            }
        }
        isStart = false;
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }
}
