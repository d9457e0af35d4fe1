/*
 * Opens the page named by the url extra in an in-app WebView with JavaScript enabled, and uses the
 * optional subject extra as the title.
 */
package llbt.ccb.dxga.utils.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;

/**
 * 应用内打开一个网页（证照详情等）：extras 里 url 为地址，license_subject 为标题
 */
public class MyWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_webview);
        WebView webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webview.setWebViewClient(new WebViewClient());
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is loaded and the default title stays.
        if (bundle != null) {
            String title = bundle.getString("license_subject");
            if (title != null) {
                getBackgroundLayout().setTitleText(title);
            }
            webview.loadUrl(bundle.getString("url"));
        }
    }
}
