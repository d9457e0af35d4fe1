/*
 * Shows a web page of saved items inside a fragment. initUI first configures the pull-to-refresh
 * container, then shows a network-switch dialog, and only from its confirm callback builds the
 * tokenized URL, configures the BridgeWebView and loads it. A loading dialog is shown before the
 * load and dismissed by MyWebViewClient when the page finishes, after which the view is kept in
 * mWeb for getWebView. BrowserJsInject builds script that wires a page element to the local_obj
 * interface registered here.
 */
package llbt.ccb.dxga.ccbs.mine.activity.collection;

import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseFragment;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.widget.ChangeNetUtils;
import llbt.ccb.dxga.utils.GetencodeURIComponent;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

public class ServiceCollection extends BaseFragment implements OnRefreshLoadMoreListener {
    private String url_collection ;
    private BridgeWebView mWeb;

    @BindView(R.id.webview_fg)
    BridgeWebView webview;
    @BindView(R.id.refreshLayout_fg)
    SmartRefreshLayout mRefresh;

    /**
     * Returns null until initWebView has run, which happens only after the user confirms the
     * network dialog.
     */
    public BridgeWebView getWebView() {
        if (mWeb != null) {
            return mWeb;
        }
        return null;
    }

    private void setWebview(BridgeWebView webview) {
        this.mWeb = webview;
    }

    @Override
    public void initUI() {
        initResflrsh();
        // The web view is not set up here; if onSure is never called, the page is never loaded and
        // mWeb stays null.
        ChangeNetUtils.getInstance().create(getBaseActivity(), "请切换外网获取新闻列表数据", new ChangeNetUtils.AlertBack() {
            @Override
            public void onSure() {
                initWebView();
            }
        });
    }

    private void initWebView() {
        // The query carries the token from getBlankToken and the collection page address, which is
        // percent-encoded so its own ? and & characters do not split the outer query string.
        url_collection = DataCenter.CCB_COLLAGE_URL+"?token="+ SharedPreferencesUtils.getInstance(getActivity()).getBlankToken()+"&returnurl="+ GetencodeURIComponent.encodeURIComponent(DataCenter.MINE_PAGE_COLLECTION);
        // Dismissed by MyWebViewClient.onPageFinished once the page has loaded.
        LoadingDialog.getInstance().showLoadingDialog(getContext());
        webview.setWebViewClient(new MyWebViewClient(webview));
        webview.setDefaultHandler(new myHadlerCallBack());
        webview.setWebChromeClient(new MyWebChromeClient());
        WebSettings webSettings = webview.getSettings();

        webSettings.setDomStorageEnabled(true);//缓存
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);// 设置缓冲大小，我们设定8M
        String appCachePath = getBaseActivity().getCacheDir().getAbsolutePath();//缓存路径
        webSettings.setAppCachePath(appCachePath);//应用缓存
        webSettings.setAppCacheEnabled(true);

        webview.getSettings().setJavaScriptEnabled(true);// 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webview.getSettings().setLoadsImagesAutomatically(true);// 支持自动加载图片
        webview.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webview.getSettings().setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        webview.getSettings().setAllowFileAccess(true);// 设置可以访问文件
        webview.getSettings().setSupportZoom(true);// 支持缩放

        // Registered under local_obj, the name the script from BrowserJsInject.fullScreenByJs
        // calls playing() on.
        webview.addJavascriptInterface(new JsInteration(), "local_obj");
        webview.loadUrl(url_collection);
        setWebview(webview);
    }

    /**
     * Refresh and load-more are both switched off at the end, so the listener set here does not
     * fire from pull gestures; the other flags only take effect if either is enabled later.
     */
    private void initResflrsh() {
        mRefresh.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        mRefresh.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefresh.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        mRefresh.setEnableFooterFollowWhenLoadFinished(true);//是否在全部加载结束之后Footer跟随内容
        mRefresh.setOnRefreshLoadMoreListener(this);
        mRefresh.setEnableRefresh(false);
        mRefresh.setEnableLoadMore(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Re-applies the configuration, which leaves refresh disabled again.
        initResflrsh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

    }

    /**
     * The null check covers calls made before the views are bound or after they are cleared.
     */
    public void finishRefresh() {
        if (mRefresh != null) {
            mRefresh.finishLoadMore();
            mRefresh.finishRefresh();
        }
    }

    @Override
    public int inflaterRootView() {
        return R.layout.my_collection_view_1;
    }

    public static class BrowserJsInject {

        /**
         * 拼接播放器全屏js函数
         */
        public static String fullScreenByJs(String url) {
            // Picks the element class from the URL; with no match the bare "javascript:" URL is
            // returned, which runs no script.
            String referStr = referParser(url);
            if (referStr != null) {
                // Attaches a click handler to the first element with that class; the handler calls
                // local_obj.playing() and returns false.
                String androidJS =
                        "javascript:document.getElementsByClassName('"
                                + referParser(url)
                                + "')[0].addEventListener('click',function(){local_obj.playing();return false;});";
                return androidJS;
            } else {
                return "javascript:";
            }
        }
        /**
         * 根据传入的视频来源不同，进行分别处理
         */
        public static String referParser(String url) {
            // Substrings are tested in this order and the first match wins, so a URL containing
            // two of them gets the earlier class; url must be non-null or contains throws.
            if (url.contains("letv")) {
                return "hv_ico_screen";
            } else if (url.contains("youku")) {
                return "x-zoomin";
            } else if (url.contains("bilibili")) {
                return "icon-widescreen";
            } else if (url.contains("qq")) {
                return "tvp_fullscreen_button";
            }
            return null;
        }
    }

    /**
     * 网页js回调
     */
    class myHadlerCallBack extends DefaultHandler {
        /**
         * Messages the page sends without a registered handler name are ignored here, and the
         * callback function is never invoked, so the page gets no reply.
         */
        @Override
        public void handler(String data, CallBackFunction function) {
        }
    }

    /*网页js交互*/
    class JsInteration {
        @JavascriptInterface
        public void playing() {
        }
    }

    class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // super runs first so the bridge client finishes its own page-load handling before the
            // dialog from initWebView is dismissed.
            LoadingDialog.getInstance().dissMissLoadingDialog();
        }

    }

    private class MyWebChromeClient extends WebChromeClient {
        CustomViewCallback mCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
        }
    }

}
