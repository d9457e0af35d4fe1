/*
 * Hosts an H5 page in a BaseWebView and links it to native code. initView reads the optional url
 * and title extras, turns on JavaScript and DOM storage, and exposes a DefaultJavascriptInterface
 * named "android" whose title and phone callbacks come back to this activity. Calls reach
 * startPhoneService two ways: tel: links caught by the WebViewClient, and numbers from the bridge,
 * which wait in phoneNumber until authorizationSuccessful sees CALL_PHONE_PERMISSION. This class
 * stores url but never loads it, and startPhoneService does nothing until a subclass overrides it.
 */
package llbt.ccb.dxga.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.symetor.fintech.app.commons.base.ui.BaseActivity;
import com.symetor.fintech.app.commons.base.widget.topbar.CommonToolBar;
import com.symetor.fintech.app.commons.web.BaseWebView;

import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;

/**
 * H5 页面容器：从 Intent 取 url，挂上 JS 桥 DefaultJavascriptInterface
 */
public abstract class BaseWebViewActivity extends BaseActivity implements DefaultJavascriptInterface.onGetToolBarTitleListener,
        DefaultJavascriptInterface.OnPhoneNumberListener {

    // 视频客服通话状态，由 CtiHttpMessenger / RTCActivity 维护
    public static boolean isLive;
    /**
     * Static like isLive, so one value is shared by every instance of every subclass and outlives
     * any single page.
     */
    public static boolean clicked;

    /**
     * Filled in initView; a missing "url" extra becomes an empty string instead of null.
     */
    protected String url;
    protected BaseWebView baseWebView;
    /**
     * Hidden in onPageFinished, so it shows only until the first page load completes.
     */
    protected ImageView loadingImg;
    // 页面指定的分享方式，为空时分享前去掉地址里的用户参数
    public String shareType;
    /**
     * Looked up in initView; setToolBarTitle uses it directly, so titles can be set only after
     * initView has run.
     */
    private CommonToolBar toolBar;
    // 页面经 JS 桥要拨打的号码
    private String phoneNumber;

    @Override
    protected int getLayout() {
        return R.layout.activity_dx_base_webview;
    }

    @Override
    protected void initView() {
        // NewsDetailWebViewActivity 的调用方不传 url（页面内容在 bean 里），DXBaseWebViewActivity.getUrl 不收 null
        url = getIntent().hasExtra("url") ? getIntent().getStringExtra("url") : "";
        toolBar = findViewById(R.id.toolbar);
        loadingImg = findViewById(R.id.loading_img);
        baseWebView = findViewById(R.id.base_webview);
        // JavaScript must be on for the page to call the bridge at all; DOM storage gives the page
        // localStorage and sessionStorage.
        baseWebView.getSettings().setJavaScriptEnabled(true);
        baseWebView.getSettings().setDomStorageEnabled(true);
        // The bridge keeps this activity and the WebView; the two listener calls below route its
        // title and phone callbacks to the overrides in this class.
        DefaultJavascriptInterface jsInterface = new DefaultJavascriptInterface(this, baseWebView);
        jsInterface.setOnGetToolBarTitleListener(this);
        jsInterface.setOnPhoneNumber(this);
        // Pages see the bridge as window.android, so this name must match what the H5 code calls.
        baseWebView.addJavascriptInterface(jsInterface, "android");
        baseWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The parameter shadows the url field. A tel: link goes to startPhoneService
                // whole, for example "tel:12345", and true stops the WebView from loading it;
                // false lets the WebView load every other URL itself.
                if (url.startsWith("tel:")) {
                    startPhoneService(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished can fire for each navigation; hiding an already hidden view has
                // no further effect.
                loadingImg.setVisibility(View.GONE);
            }
        });
        // The title extra is optional; without it the toolbar keeps its layout text until the page
        // sets one through the bridge.
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setToolBarTitle(title);
        }
    }

    /**
     * 页面里点了电话链接，子类处理拨号
     */
    protected void startPhoneService(String telNumber) {
    }

    /**
     * 页面经 JS 桥要拨打电话：桥随后以 CALL_PHONE_PERMISSION 申请权限，得到后同点了电话链接
     */
    @Override
    public void setPhoneNumber(String phoneNumber) {
        // Only stored; the number is used later, when the call-phone permission result arrives in
        // authorizationSuccessful.
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected void authorizationSuccessful(int permissionsrequestCode) {
        super.authorizationSuccessful(permissionsrequestCode);
        // Other request codes get only the base handling. The stored string goes to
        // startPhoneService as the bridge gave it, while link clicks pass the full tel: URL, so
        // overrides see both forms.
        if (permissionsrequestCode == DefaultJavascriptInterface.CALL_PHONE_PERMISSION) {
            startPhoneService(phoneNumber);
        }
    }

    @Override
    public void setToolBarTitle(String title) {
        toolBar.setTitleText(title);
    }

    /**
     * 关闭页面回到首页的指定 tab
     */
    public void toMain(String position) {
        Intent intent = new Intent(this, MainActivity.class);
        try {
            // A non-numeric or null position throws NumberFormatException and falls back to tab 0:
            // "2" opens index 2, "abc" opens index 0.
            intent.putExtra("index", Integer.parseInt(position));
        } catch (NumberFormatException e) {
            intent.putExtra("index", 0);
        }
        startActivity(intent);
        // Finishing after MainActivity starts removes this page from the back stack.
        finish();
    }

    /**
     * 页面播放视频时横竖屏切换
     */
    public void fullScreen() {
        // Any orientation other than portrait, including landscape or undefined, switches to
        // portrait, so repeated calls toggle.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press before initView has set the WebView; otherwise back
        // walks the page history first and leaves the activity only when none is left.
        if (baseWebView != null && baseWebView.canGoBack()) {
            baseWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
