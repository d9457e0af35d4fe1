/*
 * Hosts one X5 WebView page whose address comes from the launching Intent and acts as the page's
 * native side. A bridge registered as "android" lets page scripts open native screens (scanner,
 * image picker and cropper, dialer, share board, speech recognizer, location, PDF viewer), and
 * each result returns as a javascript: call in the same WebView. onPageStarted records the current
 * address, and isOwnPage checks it before the token, PDF, dialing and save-image calls act.
 * Sign-in redirects caught in shouldOverrideUrlLoading start a login, temporary-token and
 * bank-token request chain that ends in saveForLogin. Fields such as uploadMessage, isDialogShow,
 * mPhone and voiceTextStr carry state from a request to its callback.
 */
package llbt.ccb.dxga.ccbs.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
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
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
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
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebBackForwardList;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;


/**
 * Also receives permission callbacks from PermissionsUtil and recognizer callbacks from ChatUtils.
 * The recognizer callbacks are wired in onCreate through setChatRecognizerListener, and the
 * speech-handling methods near the end of the class forward their outcomes to the page's
 * AppEndVoiceRecord function.
 */
public class HomeWebviewActivity extends BaseActivity implements PermissionsUtil.IPermissionsCallback, ChatUtils.ChatRecognizerListener {

    private RelativeLayout loading_layout;
    /**
     * Read once at construction. Every native-to-page call below compares it with JELLY_BEAN_MR2:
     * older devices fall back to loadUrl("javascript:...") and newer ones use evaluateJavascript,
     * whose callback only logs the returned value.
     */
    final int version = Build.VERSION.SDK_INT;
    /**
     * Pending answer for the page's file input. onShowFileChooser stores it, and onActivityResult
     * hands it the chosen Uris (or null) and then clears it. Any earlier pending callback is
     * answered with null before being replaced, so each chooser request is answered once.
     */
    private ValueCallback<Uri[]> uploadMessage;
    /**
     * The action sheet button with this value opens the system content picker under request code
     * FILECHOOSER_RESULTCODE_FILE. PictureSelector results come back under this code, so the two
     * constants swap roles between the sheet and onActivityResult.
     */
    public static final int FILECHOOSER_RESULTCODE = 100;
    public static final int FILECHOOSER_RESULTCODE_FILE = 200;
    Context mContext;
    private String originUrl;
    private String title;
    private boolean isStart = false;
    /**
     * Set true in onPageStarted and false just before shouldOverrideUrlLoading reloads a URL.
     * onPageFinished hides the loading overlay only while it is true.
     */
    private boolean isSuccess = false;
    private String flag = "";
    private String linkNmae = "";
    /**
     * Set when the login request fails and the original page is reloaded. After that the back key
     * closes the screen instead of stepping back through the WebView history.
     */
    private boolean isReloadLogin = false;
    WebView mWebView;
    FrameLayout flVideoContainer;
    private boolean isBig = false;
    /**
     * Holds the image decoded by HsavePictureToLocation. It is reset to null when decoding throws,
     * which that method then reports as a data error.
     */
    Bitmap bitmap = null;
    String ismCard = "";
    private DragFloatActionButton btn;
    /**
     * Set by locateAction once location permission is held, and cleared after each LocationInfo
     * event addressed to this class. A location result reaches the page only while it is set,
     * giving one reply per request.
     */
    private boolean isDialogShow = false;
    /**
     * Only logs the coordinates it receives. Page-bound location data instead arrives as a
     * LocationInfo event in onReceiveLocationInfo.
     */
    private LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location == null) {
                return;
            }
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            double v = location.getAltitude();
            LogUtils.e("定位：：", "lat:" + lat + "lng:" + lng);
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };
    ChatUtils chatUtils = ChatUtils.getInstance();
    /**
     * Accumulates the "result" field of each recognizer fragment in onResult until the last one is
     * sent to the page. onEndOfSpeech empties it again.
     */
    String voiceTextStr = "";
    /**
     * Number kept so that a CALL_PHONE permission answer under REQUEST_INTERNAL_CODE can rerun
     * mCallPhone without the page calling again.
     */
    String mPhone ="";
    // 当前页面的地址（onPageStarted 记下）：JS 桥的令牌、存图、下载、拨号只为本应用主机上的页面办
    private volatile String pageUrl;

    /**
     * Returns true when the URL's host equals, ignoring case, the host of any of the six
     * DataCenter base addresses. A null URL, or one with no authority part such as about:blank,
     * yields a null host and false. A base whose parsed host is null matches nothing, because
     * equalsIgnoreCase(null) is false.
     */
    static boolean isOwnPage(String pageUrl) {
        String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
        if (host == null) {
            return false;
        }
        for (String base : new String[]{DataCenter.baseIp, DataCenter.baseUrl, DataCenter.baseIpOfAPPS,
                DataCenter.baseCCbUrlO, DataCenter.baseCCbUrlT, DataCenter.HOME_NEWS_PAGE}) {
            if (host.equalsIgnoreCase(Uri.parse(base).getHost())) {
                return true;
            }
        }
        return false;
    }



    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_web_view);
        flVideoContainer = (FrameLayout) findViewById(R.id.flVideoContainer);
        mContext = HomeWebviewActivity.this;
        getBackgroundLayout().setBackGround(false);
        // Precondition: the Intent must carry extras with a "url" string. A missing bundle throws
        // at getString, and a null url throws at the contains check below. "flag" and "linkNmae"
        // may be absent and then stay null.
        Bundle extras = getIntent().getExtras();
        originUrl = extras.getString("url");

        flag = extras.getString("flag");
        linkNmae = extras.getString("linkNmae");
        LogUtils.e("URL", "URL::: " + originUrl);
        mWebView = (WebView) findViewById(R.id.webview);

        mWebView.getSettings().setDefaultTextEncodingName("utf-8");

        // When the start address contains the authorization URL returned by DataCenter.on, cookies
        // are synced and then all session and persistent cookies are removed, so that sign-in page
        // opens with none kept from earlier visits. The removal runs asynchronously and its
        // callback only logs the result.
        if (originUrl.contains(DataCenter.on("http://yzt.beijing.gov.cn/am/oauth2/authorize?module=BjzwLDAP&response_type=code&client_id="))) {
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().startSync();
            CookieManager.getInstance().removeSessionCookie();
            CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean aBoolean) {
                    Log.e("long", "清除回调" + aBoolean);
                }
            });
        }
        // Third-party cookies are switched on only above KITKAT; older releases keep the WebView
        // default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }

        WebView.setWebContentsDebuggingEnabled(false);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);

        // The same folder under the app's private files directory serves as both the Web SQL
        // database path and the app cache path.
        String dbPath = mContext.getFilesDir().getAbsolutePath() + "/webcache";

        mWebView.getSettings().setDatabasePath(dbPath);
        mWebView.getSettings().setAppCachePath(dbPath);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        // Page scripts reach the JsInteration methods as window.android.<method>. Each callable
        // method carries @JavascriptInterface.
        mWebView.addJavascriptInterface(new JsInteration(), "android");


        mWebView.setWebChromeClient(new WebChromeClientDemo());
        // Fixing text zoom at 100 keeps the page layout independent of the system font-size
        // setting.
        mWebView.getSettings().setTextZoom(100);
        mWebView.setBackgroundColor(Color.argb(0, 0, 0, 0));


        mWebView.setWebViewClient(new WebViewClientDemo());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(false);

        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);


        // Loaded only after both clients and all settings are in place, so the first navigation
        // already passes through WebViewClientDemo and WebChromeClientDemo.
        mWebView.loadUrl(originUrl);

        final HomeWebviewActivity activity = this;

        btn = (DragFloatActionButton) findViewById(R.id.btn);
        btn.setOnClickListener(v -> {
            activity.finish();
        });

        loadingText = (TextView) findViewById(R.id.loading_text);
        loadingImg = (ImageView) findViewById(R.id.loading_img);
        loading_layout = (RelativeLayout) findViewById(R.id.loading_layout);
        // The animated loading image is cached on disk only as a decoded resource. Its overlay is
        // shown and hidden by onPageStarted and onPageFinished.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext).load(R.mipmap.loading_img).apply(options).into(loadingImg);

        // One batch request at start-up for storage, audio, phone, camera, accounts and coarse
        // location. The list names RECORD_AUDIO and READ_PHONE_STATE twice. Its outcome reaches
        // onPermissionsGranted or onPermissionsDenied, which only log.
        PermissionsUtil.with(this)
                .requestCode(1)
                .isDebug(false)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.GET_ACCOUNTS, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION)
                .request();
        // Registration lets refresh and onReceiveLocationInfo receive events on the main thread.
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        chatUtils.setChatRecognizerListener(this);
        Log.e("long", "====================" + originUrl);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    /**
     * Takes the sign-in code as the text after the first "=" up to the next "&". For example,
     * "...?code=ab12&state=x" splits on "=" into ["...?code", "ab12&state", "x"], and the piece
     * "ab12&state" splits on "&" to give "ab12". A URL with no "=" or an empty code does nothing.
     */
    private void login(WebView view, String url) {
        String[] arr = url.split("=");
        for (int i = 0; i < arr.length; i++) {
            LogUtils.e("long", "分割" + arr[i]);
        }
        if (arr != null && arr.length > 1) {
            String[] codes = arr[1].split("&");
            if (codes != null && codes.length > 0) {
                String code = codes[0];
                if (!TextUtils.isEmpty(code)) {
                    // The loading dialog stays up until saveForLogin, a failure callback or
                    // checkBooking's onError dismisses it. The WebView is stopped and paused so
                    // the redirect page does not keep loading underneath.
                    LoadingDialog.getInstance().showLoadingDialog(mContext);
                    view.stopLoading();
                    view.onPause();

                    // The login request is sent only from onSure, the confirmation of the "switch
                    // to the internal network" prompt that ChangeNetUtils builds.
                    ChangeNetUtils.getInstance().create(this, "请切换到内网环境！", new ChangeNetUtils.AlertBack() {
                        @Override
                        public void onSure() {
                            Map<String, Object> obj = new HashMap<>();
                            String area_code = "110115000000";
                            String json = "";
                            String url = "";
                            obj.put("regn_code", area_code);
                            obj.put("ticketSNO", code);
                            RequestBody mRequestBody = RequestBody.getRequestBody(obj);
                            url = DataCenter.LOGIN_USERINFO;
                            // On success the token from the reply goes to checkBooking together
                            // with the whole reply, which saveForLogin parses again later. On
                            // failure the original address is reloaded and isReloadLogin is set so
                            // the back key closes the screen.
                            XHttpMangerUtil.sendPost(mContext, JSON.toJSONString(mRequestBody), json, url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    LogUtils.e("long", "jieguo==" + result);
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                                        String token = jsonObject.getString("token");

                                        checkBooking(token, result);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(String message) {
                                    LogUtils.e("long", "jkdjfla" + message);
                                    LoadingDialog.getInstance().dissMissLoadingDialog();
                                    isReloadLogin = true;
                                    view.loadUrl(originUrl);
                                }
                            });
                        }
                    });

                }
            }
        }
    }

    /**
     * Second step of the sign-in chain. The login token is sent as the dynamic-password header,
     * and only when it is non-empty. The reply's CResponseBody is a temporary token that is
     * passed, with the first reply, to getCCbToken. The connection timeout is 60 * 1000 = 60000
     * ms.
     */
    private void checkBooking(String token, String tokenResult) {
        RequestParams params = new RequestParams(DataCenter.URL_REMOVETOKEN);
        params.addHeader("C-App-Id", "GSP_APP_001");
        params.addHeader("C-Business-Id", "COM.CCB.ANDROID.TEMP");
        if (token != null && !token.equals("")) {
            params.addHeader("C-Dynamic-Password-Foruser", token);
        }
        params.setAsJsonContent(true);
        params.setConnectTimeout(60 * 1000);

        // xUtils delivers these callbacks on the main thread. An error dismisses the loading
        // dialog and shows a toast; an empty reply or a reply without a body ends the chain
        // without a message.
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("獲取臨時token：" + result);
                if (result != null && !result.equals("")) {
                    GetTempTokenResponse getTempTokenResponse = mGson.fromJson(result, GetTempTokenResponse.class);
                    if (getTempTokenResponse != null && getTempTokenResponse.getCResponseBody() != null) {
                        getCCbToken(getTempTokenResponse.getCResponseBody(), tokenResult);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(HomeWebviewActivity.this, "获取用户token失败！");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Third step: wraps the temporary token in a two-part envelope, txnBodyCom (request type, sign
     * switch, server code, reqUrl and bodyData with the token) plus txnCommCom with fixed channel
     * codes, and posts it to URL_FSX12004. The second put of "reqType" writes the same value
     * again.
     */
    private void getCCbToken(String tempToken, String tokenResult) {
        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();

        com.alibaba.fastjson.JSONObject txnCommCom = new com.alibaba.fastjson.JSONObject();

        com.alibaba.fastjson.JSONObject txnBodyCom = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject bodyData = new com.alibaba.fastjson.JSONObject();

        bodyData.put("token", tempToken);

        txnCommCom.put("tPageJump", "");
        txnCommCom.put("tRecInPage", "");
        txnCommCom.put("tStsTraceId", "");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");


        txnBodyCom.put("reqType", "post");
        txnBodyCom.put("signSwitch", "1");
        txnBodyCom.put("reqType", "post");
        txnBodyCom.put("serverCode", "01");
        txnBodyCom.put("bodyData", bodyData);
        txnBodyCom.put("reqUrl", DataCenter.ccbLogin);

        params.put("txnBodyCom", txnBodyCom);
        params.put("txnCommCom", txnCommCom);


        XHttpMangerUtil.sendPost(this, params.toString(), "", DataCenter.URL_FSX12004, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                // A non-empty token in the reply is stored as the bank token before saveForLogin
                // runs, so refresh and getTokenFromApp can hand it to pages. An empty token shows
                // a toast and stops the chain.
                if (result != null && !result.equals("")) {
                    GetccbTokenResponse getTempTokenResponse = mGson.fromJson(result, GetccbTokenResponse.class);
                    if (getTempTokenResponse != null && getTempTokenResponse.getCResponseBody() != null) {
                        if (!TextUtils.isEmpty(getTempTokenResponse.getCResponseBody().getToken())) {
                            SharedPreferencesUtils sh = SharedPreferencesUtils.getInstance(HomeWebviewActivity.this);
                            sh.saveBlankToken(getTempTokenResponse.getCResponseBody().getToken());
                            try {
                                saveForLogin(tokenResult);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.show(HomeWebviewActivity.this, "获取用户token失败！");
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                LogUtils.d(error);
            }
        });
    }

    /**
     * Last step: parses the first login reply again and fails with JSONException when "token",
     * "isSign" or "userInfo" is missing. Seven values are saved through ObjectSaveToSP, each under
     * a key that also serves as its file name. Login flags are set, CloseBean and BankTokenEvent
     * are posted for other screens, and this screen closes, starting MainActivity first when it is
     * not already in the activity stack.
     */
    private void saveForLogin(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        MyApplication.isLogin = XHttpMangerUtil.isLogin();
        String token = jsonObject.getString("token");
        // getInt throws JSONException when "isSign" is absent or not a number. The exception
        // propagates to getCCbToken, which only prints it.
        Integer isSign = jsonObject.getInt("isSign");
        UserInfo userInfo = JSON.parseObject(jsonObject.getString("userInfo"), UserInfo.class);
        DataCenter.getInstance().setBean(userInfo);
        ObjectSaveToSP.setObjectToShare(getBaseContext(), userInfo.getUser_Name(), "User_name", "User_name");
        ObjectSaveToSP.setObjectToShare(getBaseContext(), token, "Login_Token", "Login_Token");
        ObjectSaveToSP.setObjectToShare(getBaseContext(), isSign, "Login_Sign", "Login_Sign");
        ObjectSaveToSP.setObjectToShare(getBaseContext(), userInfo.getUser_Id(), "User_Id", "User_Id");
        ObjectSaveToSP.setObjectToShare(getBaseContext(), userInfo.getCardnumber2(), "CardList", "CardList");
        ObjectSaveToSP.setObjectToShare(getBaseContext(), userInfo.getIdcard(), "Idcard", "Idcard");
        ObjectSaveToSP.setObjectToShare(getBaseContext(), userInfo.getUser_Type(), "user_type", "user_type");
        MyApplication.isLogin = true;
        XHttpMangerUtil.setLogin(true);

        EventBus.getDefault().post(new CloseBean(true));
        EventBus.getDefault().post(new BankTokenEvent(true));

        if (AppManager.getAppManager().currentActivityIsStack(MainActivity.class)) {
            finish();
        } else {
            Intent intent = new Intent(HomeWebviewActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }


        LoadingDialog.getInstance().dissMissLoadingDialog();
    }


    /**
     * Same parsing and three-step flow as login(), but it is started by the second redirect
     * pattern in shouldOverrideUrlLoading and posts the code to LOGIN_LEGAL_URSERINFO.
     */
    private void loginForLeagal(WebView view, String url) {
        String[] arr = url.split("=");
        for (int i = 0; i < arr.length; i++) {
            LogUtils.e("long", "分割" + arr[i]);
        }
        if (arr != null && arr.length > 1) {
            String[] codes = arr[1].split("&");
            if (codes != null && codes.length > 0) {
                String code = codes[0];
                if (!TextUtils.isEmpty(code)) {
                    LoadingDialog.getInstance().showLoadingDialog(mContext);
                    view.stopLoading();
                    view.onPause();

                    ChangeNetUtils.getInstance().create(this, "请切换到内网环境！", new ChangeNetUtils.AlertBack() {
                        @Override
                        public void onSure() {
                            Map<String, Object> obj = new HashMap<>();
                            String area_code = "110115000000";
                            String json = "";
                            String url = "";
                            obj.put("regn_code", area_code);
                            obj.put("ticketSNO", code);
                            RequestBody mRequestBody = RequestBody.getRequestBody(obj);
                            url = DataCenter.LOGIN_LEGAL_URSERINFO;
                            XHttpMangerUtil.sendPost(mContext, JSON.toJSONString(mRequestBody), json, url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    LogUtils.e("long", "jieguo==" + result);
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                                        String token = jsonObject.getString("token");

                                        checkBooking(token, result);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(String message) {
                                    LogUtils.e("long", "jkdjfla" + message);
                                    LoadingDialog.getInstance().dissMissLoadingDialog();
                                    isReloadLogin = true;
                                    view.loadUrl(originUrl);
                                }
                            });
                        }
                    });

                }
            }
        }
    }

    /**
     * Flips the requested orientation on each call: portrait becomes landscape and anything else
     * becomes portrait. It is called on both entering and leaving a full-screen video, so the two
     * calls undo each other. onConfigurationChanged then adjusts the full-screen flags.
     */
    private void fullScreen() {
        if (this.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            LogUtils.i("long", "横屏");


        }
        else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            LogUtils.i("long", "竖屏");
        }

    }

    private TextView loadingText;
    private ImageView loadingImg;

    /**
     * Main-thread EventBus handler. When a Refresh event says refresh and the current page is on
     * an app host, the stored bank token is passed to the page's getTokenFromApp. JSONObject.quote
     * wraps the token in quotes and escapes it, so it stays a single JS string literal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Refresh refresh) {
        if (refresh.refresh && isOwnPage(pageUrl)) {
            SharedPreferencesUtils sh = SharedPreferencesUtils.getInstance(this);
            mWebView.loadUrl("javascript:getTokenFromApp(" + JSONObject.quote(sh.getBlankToken()) + ")");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLocationInfo(LocationInfo locationInfo) {
        // Only events tagged with this class's simple name are handled, the same tag locateAction
        // and the permission retry pass to LocationUtils.location. Any such event clears
        // isDialogShow, even when no request is waiting.
        if (locationInfo.getFrom().equals(getClass().getSimpleName())) {
            if (isDialogShow) {
                if (locationInfo.getSuccess()) {
                    final double lat = locationInfo.getLatitude();
                    final double lng = locationInfo.getLongitude();
                    HomeWebviewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Adds a "location" entry of the form "(lng,lat)" to the location
                            // JSON, e.g. lat 1.5 and lng 2.5 give "(2.5,1.5)". The whole object is
                            // passed to getGpsMsg inside single quotes.
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(locationInfo.getLocationJson());
                            jsonObject.put("location", "(" + lng + "," + lat + ")");
                            LogUtils.e("location", jsonObject.toJSONString());
                            if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                mWebView.loadUrl("javascript:getGpsMsg('" + jsonObject.toJSONString() + "')");
                            } else {
                                mWebView.evaluateJavascript("javascript:getGpsMsg('" + jsonObject.toJSONString() + "')", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        LogUtils.e("result-js->", value);
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // A failed lookup sends the literal getGpsMsgFail string instead of a JSON
                    // object, so the page must tell the two shapes apart.
                    if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        mWebView.loadUrl("javascript:getGpsMsg('getGpsMsgFail')");
                    } else {
                        mWebView.evaluateJavascript("javascript:getGpsMsg('getGpsMsgFail')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtils.e("result-js->", value);
                            }
                        });
                    }

                }
            }
            isDialogShow = false;
        }
    }


    /**
     * Downsamples the image toward 295x413 and writes it as a JPEG of at most 15 KB into the image
     * cache folder, returning its absolute path or null when writing throws. The first decode
     * reads only the bounds. If both sides fit, the sample size is 1. Otherwise the longer side's
     * ratio is rounded up to a power of two: 1200x1600 uses 1600/413 ≈ 3.87, log2 ≈ 1.95, ceil 2,
     * giving a sample size of 4 and a 300x400 bitmap.
     */
    public String compress(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 295 && height <= 413) {
            width = 1;
            height = 1;
        } else {
            double sampleSize = width >= height ? width / 295F : height / 413F;
            double kedu = Math.ceil(Math.log(sampleSize) / Math.log(2));
            float powerOfExponent = (float) Math.pow(2, kedu);
            width = (int) powerOfExponent;
            height = (int) powerOfExponent;
        }
        options.inSampleSize = width;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The size loop encodes again at quality 100, then 80, 60 and so on, lowering by 20 each
        // pass until the bytes fit within 15 * 1024 = 15360.
        int i = 100;
        while (baos.toByteArray().length > 15 * 1024) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, i, baos);
            i -= 20;
        }
        try {
            // The file name is the current time down to the second plus ".jpg", so two calls
            // within the same second write to the same file.
            java.text.DateFormat f =
                    new java.text.SimpleDateFormat("yyyyMMddHHmmss");
            java.util.Date now = new java.util.Date();
            String mImageSavePath = f.format(now);
            mImageSavePath += ".jpg";
            File file = new File(HomeWebviewActivity.this.getImageCacheDir(this), mImageSavePath);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                baos.writeTo(fos);
            } finally {
                fos.close();
            }
            mImageSavePath = file.getAbsolutePath();
            return mImageSavePath;
        } catch (Exception e) {
            e.printStackTrace();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The share SDK receives every result first, so share-board flows launched from the bridge
        // can finish. After that the request code picks the branch.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // Result of ScanQRCode. The scanned text has each CRLF replaced with a space and is
            // passed quoted to the page's ResideCode. A cancelled scan with no Intent sends
            // nothing.
            case 1:
                if (intent == null) {
                    return;
                }
                String result = intent.getStringExtra("result");
                LogUtils.e("result-->", result);
                result = result.replaceAll("\r\n", " ");
                LogUtils.e("result-->", result);
                if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    mWebView.loadUrl("javascript:ResideCode(" + JSONObject.quote(result) + ")");
                } else {
                    mWebView.evaluateJavascript("javascript:ResideCode(" + JSONObject.quote(result) + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtils.e("result-js->", value);
                        }
                    });
                }
                break;
            // Result of AppRegulePhoto's picker: the first image's compressed path becomes the
            // single selected ImagePicker item, and the crop screen is opened under code 3. The
            // crop size comes from initImagePicker, which must have run first.
            case 2:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(intent);
                    if (images == null) return;
                    LocalMedia localMedia = images.get(0);
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = localMedia.getCompressPath();
                    ImagePicker.getInstance().clearSelectedImages();
                    ImagePicker.getInstance().addSelectedImageItem(0, imageItem, true);
                    Intent i = new Intent(mContext, ImageCropActivity.class);
                    startActivityForResult(i, 3);
                }
                break;
            // Crop result: the cropped file goes through compress(), is decoded again and sent to
            // the page's getPhoto as a JPEG data URI. Line breaks are stripped from the Base64
            // text because it is placed inside a double-quoted JS literal.
            case 3:
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    LogUtils.e("base64Head", "result_OK");
                    String base64 = "";
                    if (intent != null) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items");
                        String path = images.get(0).path;
                        LogUtils.e("base64Head", path == null ? "path为null" : path);
                        if (path != null) {
                            String compress = "";
                            compress = compress(path);
                            LogUtils.e("compress", compress == null ? "path为null" : compress);
                            if (compress != null) {
                                Bitmap bitmap = BitmapFactory.decodeFile(compress, new BitmapFactory.Options());
                                LogUtils.e("compress", compress == null ? "path为null" : compress);
                                if (bitmap != null) {
                                    base64 = "data:image/jpeg;base64," + Utils.bitmapToBase64(bitmap).replace("\n", "").replace("\r", "").trim();
                                    LogUtils.e("base64Head", base64);
                                    if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                        mWebView.loadUrl("javascript:getPhoto(\"" + base64 + "\")");
                                    } else {
                                        mWebView.evaluateJavascript("javascript:getPhoto(\"" + base64 + "\")", new ValueCallback<String>() {
                                            @Override
                                            public void onReceiveValue(String value) {
                                                LogUtils.e("result-js->", value);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }

                }
                break;
            // Result of the system content picker opened from the file chooser sheet. A single
            // Uri, or null on cancel or a missing Intent, answers the page, and the callback is
            // cleared so a later chooser can store a new one.
            case FILECHOOSER_RESULTCODE_FILE:
                if (resultCode == RESULT_OK) {
                    if (intent != null) {
                        Uri result2 = intent.getData();
                        Uri[] resultArray = new Uri[]{result2};
                        uploadMessage.onReceiveValue(resultArray);
                    } else {
                        uploadMessage.onReceiveValue(null);
                    }
                    uploadMessage = null;
                } else {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                break;
            // Result of the PictureSelector gallery opened from the file chooser sheet. Each
            // compressed file is re-encoded in place by compressBmpToFile, inserted into the media
            // store, scanned, and returned as a file Uri. A result carrying getData(), or one with
            // no image list, answers with null.
            case FILECHOOSER_RESULTCODE:
                if (uploadMessage == null)
                    return;
                if (resultCode == RESULT_OK) {
                    Uri[] uris = null;
                    if (intent != null) {
                        if (intent.getData() == null) {
                            List<LocalMedia> images = PictureSelector.obtainMultipleResult(intent);
                            if (images != null) {
                                uris = new Uri[images.size()];
                                for (int i2 = 0; i2 < images.size(); i2++) {
                                    LocalMedia media = images.get(i2);
                                    String compressPath = media.getCompressPath();

                                    File file1 = new File(compressPath);
                                    Bitmap bitmap = BitmapFactory.decodeFile(compressPath);
                                    compressBmpToFile(bitmap, file1);
                                    Uri uri = Uri.fromFile(file1);
                                    MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeFile(file1.getAbsolutePath()), "", "");
                                    notifySystem(file1.getAbsolutePath());
                                    uris[i2] = uri;
                                }
                            }
                        }
                    }
                    uploadMessage.onReceiveValue(uris);
                    uploadMessage = null;
                } else {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The one-element array lets the client callback reach the connection object, which is created
     * after the callback. Once connected, the file is scanned as image/jpeg and the connection is
     * closed straight away.
     */
    private void notifySystem(final String filepath) {
        final MediaScannerConnection[] connection = new MediaScannerConnection[1];
        connection[0] = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
            public void onMediaScannerConnected() {
                MediaScannerConnection.scanFile(HomeWebviewActivity.this, new String[]{filepath}, new String[]{"image/jpeg"}, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        LogUtils.e("long", "扫描结束");
                    }
                });
                connection[0].disconnect();
            }

            public void onScanCompleted(String path, Uri uri) {

            }
        });
        connection[0].connect();
    }


    /**
     * Writes the bitmap as JPEG starting at quality 80 and lowers it by 10 while the size in whole
     * MiB is above 3. Integer division means a 5,000,000-byte result (4 MiB) retries at 70, while
     * a 4,000,000-byte result (3 MiB) is kept. Write errors are only printed.
     */
    public static void compressBmpToFile(Bitmap bmp, File file) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 80;
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.size() / 1024 / 1024 > 3) {
            baos.reset();
            options -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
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

    private File getImageCacheDir(Context context) {
        File cacheDir = getImageCacheDir(context, "llbt_disk_cache");
        return cacheDir;
    }

    /**
     * mkdirs returns false when the folder already exists, so null is returned only when the path
     * still is not a directory afterwards, for example when it exists as a file.
     */
    @Nullable
    private File getImageCacheDir(Context context, String cacheName) {
        File cacheDir = new File(PictureFileUtils.getDiskCacheDir(context));
        File mCutImageFile = new File(cacheDir, cacheName);
        boolean mkdirs = mCutImageFile.mkdirs();
        if (!mkdirs) {
            if (!(mCutImageFile.exists() && mCutImageFile.isDirectory())) {
                return null;
            }
        }
        return mCutImageFile;
    }



    /**
     * Location permissions checked by locateAction and checked again in onRequestPermissionsResult
     * under request code 1.
     */
    private final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    public void onPermissionsGranted(int requestCode, String... permissions) {
        LogUtils.e("onPermissionsGranted", "onPermissionsGranted");
    }

    @Override
    public void onPermissionsDenied(int requestCode, String... permissions) {
        LogUtils.e("onPermissionsDenied", "onPermissionsDenied");
    }

    class JsInteration {
        @JavascriptInterface
        public void presentAPPLoginController() {

            Intent intent = new Intent(HomeWebviewActivity.this, LoginActivity.class);
            startActivity(intent);
        }

        /**
         * The argument is not read. The reply goes to the page's getToken function, not to a
         * return value, and is dropped when the current page is not on an app host.
         */
        @JavascriptInterface
        public void getTokenFromApp(String flag) {
            if (!isOwnPage(pageUrl)) {
                return;
            }
            SharedPreferencesUtils sh = SharedPreferencesUtils.getInstance(HomeWebviewActivity.this);
            runOnUiThread(() -> mWebView.loadUrl("javascript:getToken(" + JSONObject.quote(sh.getBlankToken()) + ")"));
        }

        /**
         * Both overloads close every HomeWebviewActivity through AppManager, so a page can call
         * PopToApp with or without an argument.
         */
        @JavascriptInterface
        public void PopToApp() {
            AppManager.getAppManager().finishActivity(HomeWebviewActivity.class);
        }

        @JavascriptInterface
        public void PopToApp(String data) {
            AppManager.getAppManager().finishActivity(HomeWebviewActivity.class);
        }


        /**
         * The scanner's answer returns through onActivityResult request code 1, where it goes to
         * the page's ResideCode function.
         */
        @JavascriptInterface
        public void ScanQRCode(String ScanQRCode) {

            Intent intent = new Intent(mContext, TestScanActivity.class);
            startActivityForResult(intent, 1);

        }

        @JavascriptInterface
        public void LookPDF(String pdfUrl) {
            if (!isOwnPage(pageUrl)) {
                return;
            }
            // Any address containing ".pdf" is downloaded under a time-based name and opened in an
            // external viewer. Other addresses open in a new HomeWebviewActivity that carries only
            // the "url" extra.
            if (pdfUrl != null && pdfUrl.contains(".pdf")) {
                downloadPDF(pdfUrl, GetBusinessIdUtil.getCurrentTime());
            } else {
                Intent intent = new Intent(mContext, HomeWebviewActivity.class);
                intent.putExtra("url", pdfUrl);
                startActivity(intent);
            }

        }

        /**
         * With permission held, a lookup starts under this class's name and isDialogShow is set so
         * onReceiveLocationInfo will answer the page. A first refusal shows an explanation and
         * asks again under code 1. A permanent refusal points the user to the app settings screen.
         */
        @JavascriptInterface
        public void locateAction(String json) {
            PermissionUtils.checkMorePermissions(mContext, PERMISSIONS, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    LocationUtils.location(HomeWebviewActivity.this.getClass().getSimpleName(), getApplicationContext());
                    isDialogShow = true;
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... deniedPermission) {
                    PermissionUtils.showExplainDialog(deniedPermission, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            PermissionUtils.requestMorePermissions(mContext, PERMISSIONS, 1);
                        }
                    }, mContext);
                }


                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... deniedPermission) {
                    PermissionUtils.showToAppSettingDialog(mContext);

                }
            });
        }

        /**
         * Starts the single-image flow whose result passes through request codes 2 and 3 of
         * onActivityResult and ends in getPhoto. initImagePicker is called first because the crop
         * step reads its settings.
         */
        @JavascriptInterface
        public void AppRegulePhoto(String data) {
            initImagePicker();
            PictureSelector.create(HomeWebviewActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(true)
                    .minSelectNum(3)
                    .maxSelectNum(3)
                    .imageFormat(".JPEG")
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .previewEggs(true)
                    .forResult(2);
        }

        /**
         * The recognizer's partial and final results arrive at onResult and its failures at
         * onError or InitError. When permission is missing, the retry runs through
         * onRequestPermissionsResult case 3 with the same PERMISSIONS_2 list.
         */
        @JavascriptInterface
        public void AppStartVoiceRecord(final String data) {


            PermissionUtils.checkMorePermissions(mContext, PERMISSIONS_2, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    chatUtils.ChatSpeechRecognizerInit(mContext, DataCenter.ChatSpeechRecognizer_Param);
                    chatUtils.ChatSpeechRecognizerStart();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... deniedPermission) {
                    PermissionUtils.showExplainDialog(deniedPermission, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            PermissionUtils.requestMorePermissions(mContext, PERMISSIONS_2, 3);
                        }
                    }, mContext);
                }


                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... deniedPermission) {
                    PermissionUtils.showToAppSettingDialog(mContext);

                }
            });

        }

        /**
         * Stops the recognizer only while it is listening; otherwise the call does nothing.
         */
        @JavascriptInterface
        public void AppShouldEndVoice(String data) {
            if (chatUtils.RecognizerIsListening()) {
                chatUtils.RecognizerStopListening();
            }
        }

        /**
         * Precondition: typeID must be a decimal integer string, since Integer.parseInt throws
         * otherwise. When WeChat is missing, a toast is shown and the page's MiniProgramCallBack
         * receives the message text instead.
         */
        @JavascriptInterface
        public void AppPushToMiniProgram(String path, String typeID, String userName) {
            if (!Utils.isWeChatAppInstalled(mContext)) {
                ToastUtils.show(mContext, "未安装微信,无法跳转微信小程序", Toast.LENGTH_SHORT);
                if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    mWebView.loadUrl("javascript:MiniProgramCallBack(\"未安装微信,无法跳转微信小程序\")");
                } else {
                    mWebView.evaluateJavascript("javascript:MiniProgramCallBack(\"未安装微信,无法跳转微信小程序\")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtils.e("result-js->", value);
                        }
                    });
                }
            } else {

                IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                 req.userName = userName;
                req.miniprogramType = Integer.parseInt(typeID);
                req.path = path;
                wxapi.sendReq(req);
            }
        }

        @JavascriptInterface
        public void callPhone(String phoneNumber) {
            if (!isOwnPage(pageUrl)) {
                return;
            }
            // The number is stored first so that, if CALL_PHONE must be requested,
            // onRequestPermissionsResult can dial it through REQUEST_INTERNAL_CODE.
            mPhone = phoneNumber;
            mCallPhone(mPhone);
        }

        @JavascriptInterface
        public void HsavePictureToLocation(String data) {
            if (!isOwnPage(pageUrl)) {
                return;
            }
            if (data != null && !data.equals("")) {
                try {
                    // Accepts either a data URI, whose Base64 part after the first comma is
                    // decoded (e.g. "data:image/png;base64,<b64>" gives "<b64>"), or bare Base64.
                    // Text that fails to decode or does not decode to an image leaves bitmap null
                    // and shows a data-error toast.
                    if (data.contains(",")) {
                        byte[] decode = Base64.decode(data.split(",")[1], Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    } else {
                        byte[] decode = Base64.decode(data, Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                if (bitmap == null) {
                    showShortToast("数据错误");
                    return;
                }
                // The picture goes to a fixed camera folder under a millisecond-timestamp name,
                // and a media-scan broadcast makes it appear in the gallery. A success toast
                // appears only when compress reports success.
                File appDir = new File("/sdcard/DCIM/Camera/");
                String fileName = System.currentTimeMillis() + ".jpg";
                File file = new File(appDir, fileName);
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                        fos.flush();
                        fos.close();
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.fromFile(file);
                        mediaScanIntent.setData(contentUri);
                        mContext.sendBroadcast(mediaScanIntent);

                        showShortToast("保存成功");

                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                showShortToast("数据错误");
            }

        }

        @JavascriptInterface
        public void AppReturnToLoginPage(String data) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            // Request code 1001 has no branch in onActivityResult, so nothing happens on this
            // screen when the login screen returns.
            startActivityForResult(intent, 1001);

        }

        @JavascriptInterface
        public void ShareToThirdAPP(String title, String content, String url, String image) {
            // A fresh listener is made on each call. It keeps only a weak reference to this
            // activity, so a pending share callback does not keep a closed screen in memory.
            mShareListener = new HomeWebviewActivity.CustomShareListener(HomeWebviewActivity.this);

            mShareAction = new ShareAction(mActivity).setDisplayList(
                    SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE

            ).setShareboardclickCallback(new ShareBoardlistener() {
                @Override
                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                    if (snsPlatform.mShowWord.equals("复制文本")) {
                        ToastUtils.show(mActivity, "复制文本按钮", Toast.LENGTH_SHORT);
                    } else if (snsPlatform.mShowWord.equals("复制链接")) {
                        ToastUtils.show(mActivity, "复制链接按钮", Toast.LENGTH_SHORT);
                    } else {
                        // The shared link is DX_SHARE_URL_HOST followed by the page-supplied path
                        // and "?share=app", so url must be a path relative to that host. The image
                        // argument is passed to UMImage as a string for the thumbnail.
                        UMWeb web = new UMWeb(DataCenter.DX_SHARE_URL_HOST + url + "?share=app");
                        web.setTitle(title);
                        web.setDescription(content);
                        UMImage thumb = new UMImage(mActivity, image);
                        web.setThumb(thumb);
                        new ShareAction(mActivity).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(mShareListener).share();
                    }
                }
            });
            mShareAction.open();
        }

        /**
         * base64 is decoded as given. Unlike HsavePictureToLocation, no data-URI prefix is
         * stripped, so the page must send bare Base64.
         */
        @JavascriptInterface
        public void ShareImgToThirdAPP(String base64) {
            mShareListener = new HomeWebviewActivity.CustomShareListener(HomeWebviewActivity.this);

            mShareAction = new ShareAction(mActivity).setDisplayList(
                    SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE

            ).setShareboardclickCallback(new ShareBoardlistener() {
                @Override
                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                    if (snsPlatform.mShowWord.equals("复制文本")) {
                        ToastUtils.show(mActivity, "复制文本按钮", Toast.LENGTH_SHORT);
                    } else if (snsPlatform.mShowWord.equals("复制链接")) {
                        ToastUtils.show(mActivity, "复制链接按钮", Toast.LENGTH_SHORT);
                    } else {
                        byte[] decode = Base64.decode(base64, Base64.DEFAULT);
                        UMImage thumb = new UMImage(mActivity, decode);
                        thumb.compressStyle = UMImage.CompressStyle.SCALE;
                        new ShareAction(mActivity).withMedia(thumb)
                                .withText("图片")
                                .setPlatform(share_media)
                                .setCallback(mShareListener).share();
                    }
                }
            });
            mShareAction.open();
        }



        @JavascriptInterface
        private void handleBaiduMap(String sourceApplication, String endPoint) {
            if (isAvilible(HomeWebviewActivity.this, "com.baidu.BaiduMap")) {
                Intent intent = new Intent();
                intent.setData(Uri.parse("baidumap://map/direction?origin=" +  sourceApplication + "&destination=" + endPoint + "&src=andr.baidu.openAPIdemo"));
                HomeWebviewActivity.this.startActivity(intent);
            } else {
                ToastUtils.show(HomeWebviewActivity.this, "请安装百度地图方可导航");
            }
        }
        @JavascriptInterface
        private void handleGaodeMap(String sourceApplication, String endPoint) {
            if (isAvilible(HomeWebviewActivity.this, "com.autonavi.minimap")) {
                Intent intent = new Intent();

               intent.setData(Uri.parse("amapuri://uri.amap.com/navigation?from=116.478346,39.997361,startpoint&to=116.3246,39.966577,endpoint&via=116.402796,39.936915,midwaypoint&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0"));
                HomeWebviewActivity.this.startActivity(intent);
            } else {
                ToastUtils.show(HomeWebviewActivity.this, "请安装高德地图方可导航");
            }
        }
    }

    /**
     * Listed here but not passed to any check in this class.
     */
    private final String[] PERMISSIONS_1 = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Permissions checked before speech recognition starts. The same list is checked again in
     * onRequestPermissionsResult case 3.
     */
    private final String[] PERMISSIONS_2 = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CALL_PHONE,

    };
    private final String[] PERMISSIONS_3 = {
            Manifest.permission.CALL_PHONE,

    };
    /**
     * Request code for CALL_PHONE prompts, both from mCallPhone's retry and from tel: links in
     * shouldOverrideUrlLoading. Its answer reruns mCallPhone with mPhone.
     */
    private final int REQUEST_INTERNAL_CODE = 5;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Runs the location flow again through PermissionUtils: granted starts the lookup
                // and sets isDialogShow, a refusal explains and asks again, and a permanent
                // refusal sends the user to settings.
                PermissionUtils.onRequestMorePermissionsResult(mContext, PERMISSIONS, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        LocationUtils.location(HomeWebviewActivity.this.getClass().getSimpleName(), getApplicationContext());
                        isDialogShow = true;
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... deniedPermission) {
                        PermissionUtils.showExplainDialog(deniedPermission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                PermissionUtils.requestMorePermissions(mContext, PERMISSIONS, 1);
                            }
                        }, mContext);
                    }


                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... deniedPermission) {
                        PermissionUtils.showToAppSettingDialog(mContext);

                    }
                });
                break;
            case REQUEST_INTERNAL_CODE:
                // Reruns the whole dial flow with the stored number whatever the answer was.
                // mCallPhone checks permission itself, so a refusal leads to the explanation or
                // settings dialog rather than a call.
                mCallPhone(mPhone);
                break;
            case 2:
                Log.e("ismCard", ismCard);
                break;
            case 3:
                PermissionUtils.checkMorePermissions(mContext, PERMISSIONS_2, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        chatUtils.ChatSpeechRecognizerInit(mContext, DataCenter.ChatSpeechRecognizer_Param);
                        chatUtils.ChatSpeechRecognizerStart();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... deniedPermission) {
                        PermissionUtils.showExplainDialog(deniedPermission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                PermissionUtils.requestMorePermissions(mContext, PERMISSIONS_2, 3);
                            }
                        }, mContext);
                    }


                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... deniedPermission) {
                        PermissionUtils.showToAppSettingDialog(mContext);

                    }
                });


                break;
            default:
                break;
        }
    }

    /**
     * With CALL_PHONE held, a confirmation dialog (id 1) shows the number, and confirming opens
     * the dialer with a tel: Uri. The permission is checked again just before startActivity, and
     * the call is skipped when it has been revoked.
     */
    private void mCallPhone(final String phone) {
        PermissionUtils.checkMorePermissions(mContext, PERMISSIONS_3, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {

                new AlertDialogCustom(mContext, "拨打电话", phone, true, 1, new AlertDialogCustom.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(int id, boolean confirm) {
                        if (id == 1) {
                            if (confirm) {
                                LogUtils.e("Phone", phone);

                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + phone);
                                intent.setData(data);
                                if (ActivityCompat.checkSelfPermission(HomeWebviewActivity.this.getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                startActivity(intent);
                            }
                        }
                    }
                }).show();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... deniedPermission) {
                PermissionUtils.showExplainDialog(deniedPermission, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PermissionUtils.requestMorePermissions(mContext, PERMISSIONS_3, REQUEST_INTERNAL_CODE);
                    }
                }, mContext);
            }


            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... deniedPermission) {
                PermissionUtils.showToAppSettingDialog(mContext);

            }
        });
    }


    class WebChromeClientDemo extends WebChromeClient {

        /**
         * Returning true keeps the chooser for the app. The page's file input is then answered
         * later through uploadMessage in onActivityResult. The fileChooserParams, such as accepted
         * types, are not read, and the action sheet alone decides the source.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

            ActionSheet.showSheet(mContext, new ActionSheet.OnActionSheetSelected() {

                @SuppressWarnings("deprecation")
                @Override
                public void onClick(int whichButton) {
                    switch (whichButton) {
                        case FILECHOOSER_RESULTCODE:

                            // Any callback still pending from an earlier chooser is answered with
                            // null before this one replaces it.
                            boolean uriIsNotNull = (uploadMessage != null);

                            if (uriIsNotNull) {
                                uploadMessage.onReceiveValue(null);
                            }
                            uploadMessage = filePathCallback;

                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType("*/*");
                            startActivityForResult(Intent.createChooser(intent, "请选择图片："), FILECHOOSER_RESULTCODE_FILE);

                            break;
                        case FILECHOOSER_RESULTCODE_FILE:
                            if (uploadMessage != null) {
                                uploadMessage.onReceiveValue(null);
                            }
                            uploadMessage = filePathCallback;
                            PictureSelector.create(HomeWebviewActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageSpanCount(3)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .maxSelectNum(3)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .imageFormat(".png")
                                    .isZoomAnim(true)
                                    .enableCrop(false)
                                    .compress(true)
                                    .previewEggs(true)
                                    .forResult(FILECHOOSER_RESULTCODE);
                            break;
                    }
                }
            }, null);

            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            // Shows the load progress as a percentage on the overlay that onPageStarted made
            // visible.
            loadingText.setText(i + "%");
            super.onProgressChanged(webView, i);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // Grants geolocation to the requesting origin for this request only; the false retain
            // flag keeps the grant from being remembered.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

        private View mCustomView;


        /**
         * Moves the video view into flVideoContainer, hides the WebView and the floating close
         * button, and turns the screen through fullScreen(). The callback is kept in both
         * mCallback and mCustomViewCallback.
         */
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            LogUtils.i("long", "onShowCustomView");
            fullScreen();
            mWebView.setVisibility(View.GONE);
            flVideoContainer.setVisibility(View.VISIBLE);
            flVideoContainer.addView(view);
            mCallback = customViewCallback;
            btn.setVisibility(View.GONE);
            super.onShowCustomView(view, customViewCallback);

            isBig = true;
            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = customViewCallback;
            return;
        }

        /**
         * Reverses onShowCustomView: fullScreen() turns the screen back, the WebView and button
         * return, and removeAllViews drops the video view from the container.
         */
        @Override
        public void onHideCustomView() {
            LogUtils.i("long", "onHideCustomView");
            fullScreen();
            btn.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.VISIBLE);
            flVideoContainer.setVisibility(View.GONE);
            flVideoContainer.removeAllViews();

            super.onHideCustomView();
        }

        IX5WebChromeClient.CustomViewCallback mCallback;


    }

    /**
     * Works only when external storage is mounted; otherwise nothing happens. The file is saved at
     * the storage root as fileName + ".PDF" and, once downloaded, opened in an external viewer.
     * The loading dialog shows on start and is dismissed by every terminal callback.
     */
    private void downloadPDF(String pdfUrl, String fileName) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator;
            RequestParams params = new RequestParams(pdfUrl);
            params.setSaveFilePath(savePath + fileName + ".PDF");
            x.http().get(params, new org.xutils.common.Callback.ProgressCallback<File>() {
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

                @Override
                public void onSuccess(File result) {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    Intent pdfFileIntent = getPdfFileIntent(result.toString());
                    mContext.startActivity(pdfFileIntent);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                }

                @Override
                public void onFinished() {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                }
            });
        }
    }

    public Intent getPdfFileIntent(String param) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(param)), "application/pdf");
        return intent;
    }

    /**
     * Checks membership by listing every installed package and searching the collected names, so
     * the cost grows with the number of installed apps.
     */
    private boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }

    /**
     * Tries the first map app's package, then the second's, and opens a geo: Uri built from the
     * coordinates and the title field for whichever is installed. When neither is present it shows
     * a toast.
     */
    private void handleMap(String latitude, String longitude) {
        if (isAvilible(this, "com.baidu.BaiduMap")) {
            ToastUtils.show(this, "即将用百度地图打开导航");
            Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + title);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            if (!isAvilible(this, "com.autonavi.minimap")) {
                ToastUtils.show(this, "请安装第三方地图方可导航");
                return;
            }
            ToastUtils.show(this, "即将用高德地图打开导航");
            Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + title);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }


    class WebViewClientDemo extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            Log.e("long", "跳转链接：" + url);
            final CookieManager instance = CookieManager.getInstance();
            // Neither sign-in pattern check returns, so a matching URL still passes through the
            // checks below and reaches view.loadUrl at the end. login() and loginForLeagal() stop
            // and pause the WebView themselves.
            if (url.contains("dist/index.html#/uniform-identity-auth")) {
                HomeWebviewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        login(view, url);
                    }
                });
            }
            if (url.contains("/yztAuth/YZTSSO?code=")) {
                HomeWebviewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String cookie = instance.getCookie(url);
                        loginForLeagal(view, url);
                    }
                });
            }

            // For "tel:12345" there is no "/", lastIndexOf gives -1 and the whole URL is used.
            // Without CALL_PHONE, the scheme-specific part "12345" is stored in mPhone and the
            // permission is requested under REQUEST_INTERNAL_CODE, whose answer goes to
            // mCallPhone.
            if (url.startsWith("tel:")) {
                String phone = url.substring(url.lastIndexOf("/") + 1);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(phone));
                if (ActivityCompat.checkSelfPermission(HomeWebviewActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    mPhone = Uri.parse(url).getSchemeSpecificPart();
                    ActivityCompat.requestPermissions(HomeWebviewActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_INTERNAL_CODE);
                } else {
                    startActivity(intent);
                }
                return true;
            }

            // Map-app links open in the installed app as a new task. When the app is missing, a
            // dialog offers the store page through launchAppDetail. The link is consumed either
            // way.
            if (url.startsWith("baidumap:")) {
                if (isAvilible(getApplicationContext(), "com.baidu.BaiduMap")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    return true;
                } else {
                    new AlertDialogCustom(mActivity, "温馨提示", "系统未检测到安装百度地图，前往应用市场下载", true, 0, new AlertDialogCustom.OnDialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(int id, boolean confirm) {
                            if (confirm) {
                                launchAppDetail(getApplicationContext(), "com.baidu.BaiduMap", "");
                            }
                        }
                    }).show();
                    return true;
                }
            }
            if (url.startsWith("amapuri:")) {
                if (isAvilible(getApplicationContext(), "com.autonavi.minimap")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    return true;
                } else {
                    new AlertDialogCustom(mActivity, "温馨提示", "系统未检测到安装高德地图，前往应用市场下载", true, 0, new AlertDialogCustom.OnDialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(int id, boolean confirm) {
                            if (confirm) {
                                launchAppDetail(getApplicationContext(), "com.autonavi.minimap", "");
                            }
                        }
                    }).show();
                    return true;
                }
            }

            if (url.contains("jsbridge://")) {

                return true;
            }
            // Every other URL is loaded in this same WebView rather than handed to the system.
            // isSuccess is cleared first and set again by the next onPageStarted.
            isSuccess = false;
            view.loadUrl(url);
            return true;
        }

        public void launchAppDetail(Context context, String appPkg, String marketPkg) {
            try {
                if (TextUtils.isEmpty(appPkg)) return;

                Uri uri = Uri.parse("market://details?id=" + appPkg);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (!TextUtils.isEmpty(marketPkg)) {
                    intent.setPackage(marketPkg);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private boolean isAvilible(Context context, String packageName) {
            final PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
            List<String> packageNames = new ArrayList<String>();
            if (packageInfos != null) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    String packName = packageInfos.get(i).packageName;
                    packageNames.add(packName);
                }
            }
            return packageNames.contains(packageName);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Recording the address here is what isOwnPage checks in the bridge methods and in
            // refresh. The field is volatile because the bridge reads it from a WebView background
            // thread.
            pageUrl = url;
            isSuccess = true;
            loading_layout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isSuccess) {
                loading_layout.setVisibility(View.GONE);
            } else {
                loading_layout.setVisibility(View.VISIBLE);
            }
        }


        @Override
        public void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError sslerror) {
            Log.e("long", sslerror.getUrl() + "==" + sslerror.getPrimaryError());
            // Only invalid, untrusted, expired or date-invalid certificate errors are checked
            // against the pinned fingerprint. Every other error type cancels the load.
            switch (sslerror.getPrimaryError()) {
                case SslError.SSL_INVALID:
                case SslError.SSL_UNTRUSTED:
                case SslError.SSL_EXPIRED:
                case SslError.SSL_DATE_INVALID:
                    // Only proceed when the server presents the pinned certificate
                    if (chkMySSLCNCert(sslerror.getCertificate())) {
                        handler.proceed();
                    } else {
                        handler.cancel();
                    }
                    break;
                default:
                    handler.cancel();
            }
        }

        /**
         * SslCertificate.saveState keeps the DER bytes under "x509-certificate". Those bytes are
         * parsed back into an X.509 certificate, hashed with SHA-256, and compared byte by byte
         * with the single 32-byte entry. Missing bytes or any parsing exception give false.
         */
        private boolean chkMySSLCNCert(SslCertificate sslCertificate) {
            final byte[][] mSHA256FingerPrint = new byte[][]{new byte[]{(byte) 0x63, (byte) 0x71, (byte) 0xa7, (byte) 0x4c, (byte) 0x2c, (byte) 0x4e, (byte) 0x79, (byte) 0x84, (byte) 0xcd, (byte) 0x4f, (byte) 0x6f, (byte) 0x05, (byte) 0x10, (byte) 0x7a, (byte) 0x53, (byte) 0xe8, (byte) 0x8d, (byte) 0xf4, (byte) 0x64, (byte) 0xfc, (byte) 0x41, (byte) 0x8b, (byte) 0xc7, (byte) 0x98, (byte) 0x92, (byte) 0xb4, (byte) 0x4c, (byte) 0xb2, (byte) 0x59, (byte) 0x05, (byte) 0x3c, (byte) 0x8b}};
            Bundle bundle = SslCertificate.saveState(sslCertificate);
            byte[] bytes = bundle.getByteArray("x509-certificate");
            if (bytes == null) {
                return false;
            }
            try {
                Certificate ca = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(bytes));
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                byte[] fingerPrint = md.digest(ca.getEncoded());
                return Arrays.equals(fingerPrint, mSHA256FingerPrint[0]);
            } catch (Exception e) {
                return false;
            }
        }
    }


    private ShareAction mShareAction;
    private UMShareListener mShareListener;

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, and the EventBus registration is
        // removed afterwards so no more events reach this instance.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().removeStickyEvent(this);
    }

    private class CustomShareListener implements UMShareListener {

        /**
         * Weak reference to the screen that opened the share board. The toasts call get() on it,
         * which returns null once that screen is gone.
         */
        private WeakReference<HomeWebviewActivity> mActivity;

        private CustomShareListener(HomeWebviewActivity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A favourites result only shows a toast. Results from the listed platforms are
            // ignored, and any other successful share shows a toast and calls the page's
            // ShareToThirdAPPCallBack.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.show(mActivity.get(), platform + " 收藏成功啦",Toast.LENGTH_SHORT);
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    ToastUtils.show(mActivity.get(), "操作成功",Toast.LENGTH_SHORT);
                    mWebView.loadUrl("javascript:ShareToThirdAPPCallBack()");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failures are reported only for platforms outside the same exclusion list used in
            // onResult, with the throwable's text appended to the toast.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                ToastUtils.show(mActivity.get(), " 分享失败啦" + t.toString(),Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show(mActivity.get(), "分享失败" + "  操作取消",Toast.LENGTH_SHORT);

        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first walks the WebView history. After a failed login reload it closes the screen
        // instead. For start addresses on either bank base URL, the screen also closes when the
        // history index is 1, so the first history entry is never shown again. When there is no
        // history, the default handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView.canGoBack()) {
                if (isReloadLogin){
                    finish();
                    return true;
                }
                WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
                if (originUrl.contains(DataCenter.baseCCbUrlT)||originUrl.contains(DataCenter.baseCCbUrlO)) {
                    if (mWebBackForwardList.getCurrentIndex() == 1) {
                        finish();
                    } else {
                        mWebView.goBack();
                    }
                } else {
                    mWebView.goBack();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }



    private void initImagePicker() {
        // Density is truncated to an int (2.75 becomes 2), so the crop frame is 295x413 times that
        // factor in pixels. The cropped output is always 295x413, which matches compress()'s
        // target size.
        final int density = (int) DisplayUtil.getDisplayMetrics(mContext).density;
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(density * 295);
        imagePicker.setFocusHeight(density * 413);
        imagePicker.setOutPutX(295);
        imagePicker.setOutPutY(413);
        imagePicker.setCropCacheFolder(getImageCacheDir(this));
    }

    private static String TAG = "AIPSDKDemo";


    /**
     * A recognizer start-up failure is logged with its code and reported to the page through
     * AppEndVoiceRecord with an initialisation-failure message.
     */
    @Override
    public void InitError(int code) {
        LogUtils.e(TAG, "初始化失败,错误码：" + code);
        if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mWebView.loadUrl("javascript:AppEndVoiceRecord(\"初始化失败\")");
        } else {
            mWebView.evaluateJavascript("javascript:AppEndVoiceRecord(\"初始化失败\")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtils.e("result-js->", value);
                }
            });
        }
    }

    @Override
    public void Init(int code) {
    }

    @Override
    public void onBeginOfSpeech() {
        LogUtils.e(TAG, "开始说话");
    }

    /**
     * Stops listening and empties voiceTextStr, so text from the next recording starts fresh.
     */
    @Override
    public void onEndOfSpeech() {
        isStart = false;
        LogUtils.e(TAG, "结束说话");
        chatUtils.RecognizerStopListening();
        voiceTextStr = "";
    }

    /**
     * A non-zero error code tells the page through AppEndVoiceRecord that wake-up failed. A zero
     * code only resets isStart.
     */
    @Override
    public void onWakeUp(String wakeUpWord, int errCode) {
        isStart = false;
        if (errCode != 0) {
            if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mWebView.loadUrl("javascript:AppEndVoiceRecord(\"" + "唤醒不成功" + "\")");
            } else {
                mWebView.evaluateJavascript("javascript:AppEndVoiceRecord(\"" + "唤醒不成功" + "\")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtils.e("result-js->", value);
                    }
                });
            }
        }
    }

    /**
     * Each fragment is parsed as JSON and its "result" text is appended; a fragment without that
     * field adds nothing. On the last fragment the whole text is sent inside single quotes to
     * AppEndVoiceRecord. voiceTextStr is not emptied here but in onEndOfSpeech.
     */
    @Override
    public void onResult(String result, boolean isLast) {
        if (result == null || result.equals("")) {
            return;
        }
        LogUtils.e(TAG, TAG + result);
        com.alibaba.fastjson.JSONObject map = JSON.parseObject(result);
        String result_ = map.getString("result");
        if (result_ != null) {
            voiceTextStr += result_;
        }

        if (isLast) {
            if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mWebView.loadUrl("javascript:AppEndVoiceRecord('" + voiceTextStr + "')");
            } else {
                mWebView.evaluateJavascript("javascript:AppEndVoiceRecord('" + voiceTextStr + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtils.e("result-js->", value);
                    }
                });
            }
        }

    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {
    }

    /**
     * The error message goes to AppEndVoiceRecord inside double quotes. A null error sends
     * nothing, but isStart is reset either way.
     */
    @Override
    public void onError(MySpeechError speechError) {
        if (speechError != null) {
            LogUtils.e("AIPSDKDemo", "[" + Thread.currentThread().getName() + "][" + TAG
                    + "][onError]  error:" + speechError);
            if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mWebView.loadUrl("javascript:AppEndVoiceRecord(\"" + speechError.getMessage() + "\")");
            } else {
                mWebView.evaluateJavascript("javascript:AppEndVoiceRecord(\"" + speechError.getMessage() + "\")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtils.e("result-js->", value);
                    }
                });
            }

        }
        isStart = false;
    }

    @Override
    public void onEvent(int type, int arg1, int arg2, Bundle obj) {
    }


}
