/*
 * Shows the news list in one WebView and every link opened from it in a second one. The first
 * view's client loads the URL into the other, shows it and hides itself. getWebView and
 * getWebViewOther expose both so the host can switch back. Both views get the same chrome client
 * setup, which moves a page's full-screen video into flVideoContainer and sets isBig; hidden
 * undoes this. The list URL carries the stored token and loads on init, on pull-to-refresh, and on
 * resume when isOpenNewstoLogin was set elsewhere.
 */
package llbt.ccb.dxga.ui.news;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseFragment;
import llbt.ccb.dxga.constant.IConstants;
import llbt.ccb.dxga.utils.GetencodeURIComponent;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

/**
 * 首页第一个 tab“新闻”：带建行令牌打开资讯网页。
 * 列表页里点开的链接在第二个 WebView 里打开，返回键由 MainActivity 处理；网页视频全屏时放在视频容器里。
 */
public class NewsFragment extends DxBaseFragment {

    // 网页视频是否全屏
    public static boolean isBig;
    // 从首页资讯进入过详情，回到本页时带新令牌重新加载
    public static boolean isOpenNewstoLogin;

    private WebView webview;
    private WebView webviewOther;
    private FrameLayout flVideoContainer;
    /**
     * The full-screen video view currently in flVideoContainer, or null when none is shown.
     */
    private View customView;
    /**
     * Must receive onCustomViewHidden when full screen ends; it is cleared after that call so it
     * fires only once.
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    protected int getLayout() {
        return R.layout.fragment_dx_news;
    }

    @Override
    protected void initView(View view) {
        webview = view.findViewById(R.id.news_webview);
        webviewOther = view.findViewById(R.id.news_webview_other);
        flVideoContainer = view.findViewById(R.id.news_video_container);
        initWebView(webview);
        initWebView(webviewOther);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation in the list view is diverted here, not only taps. Returning
                // true keeps the list view on its own page.
                webviewOther.loadUrl(url);
                webviewOther.setVisibility(View.VISIBLE);
                webview.setVisibility(View.GONE);
                return true;
            }
        });
        // A plain client keeps navigation inside webviewOther instead of handing URLs to an
        // outside browser.
        webviewOther.setWebViewClient(new WebViewClient());
    }

    private void initWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                // The view and callback are kept so hidden can remove the one and notify through
                // the other.
                customView = view;
                customViewCallback = callback;
                flVideoContainer.addView(view);
                flVideoContainer.setVisibility(View.VISIBLE);
                isBig = true;
            }

            @Override
            public void onHideCustomView() {
                hidden();
            }
        });
    }

    @Override
    protected void init() {
        loadNews();
    }

    private void loadNews() {
        String token = SharedPreferencesUtils.getInstance(getContext()).getBlankToken();
        // Both parts come from IConstants.BASE_URL_COM. The return URL is encoded so it stays a
        // single query parameter.
        webview.loadUrl(IConstants.BASE_URL_COM.get("baseCcbWebNewsListUrl") + "?token=" + token
                + "&returnurl=" + GetencodeURIComponent.encodeURIComponent(IConstants.BASE_URL_COM.get("HOME_NEWS_PAGE")));
    }

    public WebView getWebView() {
        return webview;
    }

    public WebView getWebViewOther() {
        return webviewOther;
    }

    /**
     * 退出网页视频全屏
     */
    public void hidden() {
        // When nothing is in full screen, this only clears isBig and hides the container; the null
        // checks skip the rest.
        isBig = false;
        if (customView != null) {
            flVideoContainer.removeView(customView);
            customView = null;
        }
        flVideoContainer.setVisibility(View.GONE);
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before loading, so each setting causes one reload. The null check
        // skips this until the view exists.
        if (isOpenNewstoLogin && webview != null) {
            isOpenNewstoLogin = false;
            loadNews();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both WebViews are released together with the fragment's view.
        webview.destroy();
        webviewOther.destroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the list with the token read again from storage; load-more does
        // nothing.
        loadNews();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }
}
