/*
 * Shows a login web page in a WebView, watches its navigations for URLs that carry a one-time
 * code, and turns that code into a login request. A personal-auth redirect goes through login(),
 * which calls personLogin; a legal-person single sign-on redirect goes through loginForLeagal,
 * which calls leagalLogin. Both send the code along with a device id from getDervid. The success
 * callbacks then run as a chain: getPersonData stores the tokens and asks for an access link,
 * getAcessLinkSuccess asks for a bank token, and getCcbTokenSuccess saves the user held in
 * mUserInfo and broadcasts EventBus events. The page callbacks share isSuccess to decide whether
 * the loading overlay stays visible.
 */
package llbt.ccb.dxga.ui.user.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.base.utils.stack.AppManager;
import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.router2.CCBRouter;
import com.symetor.fintech.app.commons.web.DragFloatActionButton;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.bean.http.presenter.AccessLinkPresenter;
import llbt.ccb.dxga.bean.http.presenter.GetCcBBanlkTokenPresenter;
import llbt.ccb.dxga.bean.http.presenter.LoginPresenter;
import llbt.ccb.dxga.bean.http.request.Uc10006RequestBean;
import llbt.ccb.dxga.bean.http.response.Uc10006ReponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.IAcessLinkView;
import llbt.ccb.dxga.bean.http.viewinterface.IGetCcbBlankTokenView;
import llbt.ccb.dxga.bean.http.viewinterface.ILoginView;
import llbt.ccb.dxga.ui.bean.BankTokenEvent;
import llbt.ccb.dxga.ui.bean.MainIndext;
import llbt.ccb.dxga.ui.bean.Refresh;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

public class DxLoginAcitivity extends AppCompatActivity implements ILoginView, IAcessLinkView, IGetCcbBlankTokenView {
    private static String TAG = "AIPSDKDemo";
    Context mContext;
    WebView mWebView;
    final int version = Build.VERSION.SDK_INT;
    private DragFloatActionButton btn;
    private ImageView loadingImg;
    private TextView loadingText;
    private Uc10006ReponseBean mUserInfo;
    private GetCcBBanlkTokenPresenter ccBBanlkTokenPresenter;
    private LoginPresenter loginPresenter;
    private AccessLinkPresenter accessLinkPresenter;
    private ValueCallback<Uri[]> uploadMessage;
    private RelativeLayout loading_layout;
    /**
     * Set to true by every onPageStarted and to false whenever the client loads a URL itself;
     * onPageFinished hides the loading overlay only while it is true.
     */
    private boolean isSuccess = false;

    private String originUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_step_web_view);
        loginPresenter = new LoginPresenter(this);
        accessLinkPresenter = new AccessLinkPresenter(this);
        ccBBanlkTokenPresenter = new GetCcBBanlkTokenPresenter(this);
        mContext = this;
        // Each launch from LoginActivity puts a "url" extra, and originUrl is then used both for
        // the cookie check and as the first page loaded.
        originUrl = getIntent().getExtras().getString("url");


        // FLAG_SECURE keeps the login page out of screenshots and out of non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        mWebView = (WebView) this.findViewById(R.id.webview);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Cookies are cleared only when the target URL contains the prefix that DataCenter.on
        // returns, so that authorization flow starts without earlier session cookies.
        String matter = DataCenter.on("http://yzt.beijing.gov.cn/am/oauth2/authorize?module=BjzwLDAP&response_type=code&client_id=");

        if (originUrl.contains(matter)) {
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().startSync();
            CookieManager.getInstance().removeSessionCookie();
            // Clearing runs asynchronously, and the callback only logs whether it succeeded.
            CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    Log.e("long", "清除回调" + value);
                }
            });

        }
        // setAcceptThirdPartyCookies exists from Lollipop, so it is called only above KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);

        // The database and the application cache share one directory under the app's internal
        // files.
        final String cacheDirPath = mContext.getFilesDir().getAbsolutePath() + "/webcache";
        // 設置數據庫緩存路徑
        mWebView.getSettings().setDatabasePath(cacheDirPath);
        // 設置應用緩存目錄
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        // 開啟應用緩存功能
        mWebView.getSettings().setAppCacheEnabled(true);

        mWebView.getSettings().setGeolocationEnabled(true);

        mWebView.getSettings().setTextZoom(100);
        // Alpha 0 makes the WebView background fully transparent.
        mWebView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        // Set a web view client and override clicking event
        mWebView.setWebViewClient(new WebViewClientDemo());
        WebSettings settings = mWebView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // All file access from pages is disabled.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        mWebView.loadData("", "text/html", null);
        mWebView.loadUrl(originUrl);

        btn = (DragFloatActionButton) this.findViewById(R.id.btn);


        // The floating button just closes the page; no result is set, so the caller keeps its
        // default result.
        btn.setOnClickListener((View view) -> {
            finish();
        });


        loadingText = (TextView) findViewById(R.id.loading_text);
        loadingImg = (ImageView) findViewById(R.id.loading_img);
        loading_layout = (RelativeLayout) findViewById(R.id.loading_layout);
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Glide loads the loading image into the overlay and caches the decoded resource on disk.
        Glide.with(mContext).load(R.mipmap.icon_webview_laoding).apply(options).into(loadingImg);
    }

    /**
     * These view callbacks are empty, so loading-dialog and toast requests from LoginPresenter
     * show nothing on this screen.
     */
    @Override
    public void setNetworkStackTag(int networkStackTag) {

    }

    @Override
    public void onHttpLoadingDialogShow() {

    }

    @Override
    public void onHttpLoadingDialogDismiss() {

    }

    @Override
    public void showToast(String Msg) {

    }


    /**
     * Routes navigations: login redirects are intercepted, jsbridge URLs are swallowed, and every
     * other URL is loaded by the client itself.
     */
    class WebViewClientDemo extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            Log.e("long", "跳转链接：" + url);

            // On a personal-auth route the page stops and pauses, and the code is sent through
            // login(); returning false lets the WebView handle the URL itself.
            if (url.contains("dist/index.html#/uniform-identity-auth")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.stopLoading();
                        view.onPause();
                        login(url);
                    }
                });
                return false;
            }
            // The legal-person redirect has no return, so after posting the runnable it falls
            // through to the checks below and view.loadUrl(url) also runs.
            if (url.contains("/yztAuth/YZTSSO") && url.contains("/dist/index.html?code=")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.stopLoading();
                        view.onPause();
                        loginForLeagal(url);
                    }
                });

            }

            // jsbridge URLs count as handled and are never loaded.
            if (url.contains("jsbridge://")) {
                return true;
            }
            // Cleared before a self-driven load; the onPageStarted that follows sets it back to
            // true.
            isSuccess = false;
            view.loadUrl(url);
            return true;
        }

        /**
         * Parses the code the same way as login() but sends it to leagalLogin; the ticket is the
         * text between the first '=' in the whole URL and the next '&'.
         */
        private void loginForLeagal(String url) {
            String[] ss = url.split("=");
            for (int i = 0; i < ss.length; i++) {
                LogUtils.e("long", "分割" + ss[i]);
            }
            // A URL without any '=' gives a one-element array, and nothing is sent.
            if (ss != null && ss.length > 1) {
                String[] sss = ss[1].split("&");
                if (sss != null && sss.length > 0) {
                    String code = sss[0];
                    if (!TextUtils.isEmpty(code)) {
                        Uc10006RequestBean requestBean = new Uc10006RequestBean();
                        requestBean.setDeviceId(getDervid());
                        requestBean.setTicketSNO(code);
                        requestBean.setRegn_code("110115000000");
                        loginPresenter.leagalLogin(requestBean);
                    }

                }

            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Every page start shows the overlay.
            isSuccess = true;
            loading_layout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The overlay is hidden only if no override load has reset isSuccess since the last
            // page start.
            if (isSuccess) {
                //设置主界面显示
                loading_layout.setVisibility(View.GONE);
            } else {
                loading_layout.setVisibility(View.VISIBLE);
            }

        }

    }


    /**
     * Takes the text after the first '=' of the URL up to the next '&'. For example,
     * ".../uniform-identity-auth?code=ab12&state=x" splits into ["...?code", "ab12&state", "x"],
     * then "ab12&state" splits into ["ab12", "state"], so the code is "ab12".
     */
    private void login(String url) {
        String[] ss = url.split("=");
        for (int i = 0; i < ss.length; i++) {
            LogUtils.e("long", "分割" + ss[i]);
        }
        if (ss != null && ss.length > 1) {
            String[] sss = ss[1].split("&");
            if (sss != null && sss.length > 0) {
                String code = sss[0];
                // A URL ending in "code=", or one such as "code=&x", yields an empty code, and no
                // request is made.
                if (!TextUtils.isEmpty(code)) {
                    Uc10006RequestBean requestBean = new Uc10006RequestBean();
                    requestBean.setDeviceId(getDervid());
                    requestBean.setTicketSNO(code);
                    // The same fixed region code is sent for legal-person logins.
                    requestBean.setRegn_code("110115000000");
                    loginPresenter.personLogin(requestBean);
                }

            }

        }
    }

    /**
     * Device id, falling back to ANDROID_ID, cut to its first 7 characters in lower case.
     */
    private String getDervid() {
        // Two sources are tried in order, and the result is always 7 characters long.
        TelephonyManager telephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String dervid = telephonyMgr.getDeviceId();

        if (TextUtils.isEmpty(dervid)) {
            dervid = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        if (!TextUtils.isEmpty(dervid)) {
            // Needs at least 7 characters. For example, a 16-character hex ANDROID_ID keeps its
            // first 7, in lower case.
            dervid = dervid.substring(0, 7).toLowerCase();
        } else {
            // Used only when neither source gives a value.
            dervid = "1234567";
        }
        return dervid;
    }

    /**
     * First step after a successful login. The same bean token is routed both as "token" and as
     * "DynamicPassword", and personToken is stored only when it is non-empty.
     */
    @Override
    public void getPersonData(Uc10006ReponseBean bean) {
        CCBRouter.getInstance().build("/GASPD/setToken").withString("token", bean.getToken()).go();
        if (!TextUtils.isEmpty(bean.getPersonToken())) {
            SharedPreferencesUtils.getInstance(this);
            SharedPreferencesUtils.setParam(this, "bjtPersonToken", bean.getPersonToken());
        }
        CCBRouter.getInstance().build("/GASPD/setDynamicPassword").withString("DynamicPassword", bean.getToken()).go();

        accessLinkPresenter.getAccessLink(this);
        // getCcbTokenSuccess later reads this bean to save the user, so it must be set before that
        // step runs.
        mUserInfo = bean;
    }

    @Override
    public void getAcessLinkSuccess(String token) {
        LogUtils.e("login", "獲取臨時token成功");
        ccBBanlkTokenPresenter.getBlankToken(this);
    }

    @Override
    public void getCcbTokenSuccess(String token) {
        LogUtils.e("login", "獲取臨時建行大學token成功");
        UserInfoUtil.saveUser(mUserInfo.getToken(), mUserInfo.getUserInfo());
        setResult(RESULT_OK);
        // With type 1 the page closes and returns to its caller. Otherwise, a MainIndext(2, 2)
        // event is also posted, and the AppManager stack is asked to finish an activity before
        // MainActivity starts. In both branches the "close" string reaches
        // LoginActivity.closePage, which closes that screen.
        if (getIntent().getIntExtra("type", 0) == 1) {
            EventBus.getDefault().post("close");
            EventBus.getDefault().post(new BankTokenEvent(true));
            EventBus.getDefault().post(new Refresh(true));
            finish();
        } else {
            EventBus.getDefault().post("close");
            EventBus.getDefault().post(new BankTokenEvent(true));
            EventBus.getDefault().post(new Refresh(true));
            EventBus.getDefault().post(new MainIndext(2, 2));
            AppManager.getAppManager().finishActivity();
            startActivity(new Intent(this, MainActivity.class));
        }

    }

    @Override
    public void getCCbTokenFail() {
        ToastUtils.show(this, "登录失败，请稍后再试！", Toast.LENGTH_LONG);
    }
}
