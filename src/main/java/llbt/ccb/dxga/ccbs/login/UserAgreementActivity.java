/*
 * Shows an agreement received through the intent: Protocol_Name becomes the title, and
 * Protocol_Content is rendered as HTML in a WebView.
 */
package llbt.ccb.dxga.ccbs.login;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;

public class UserAgreementActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);

        Intent intent = getIntent();
        String protocolName = intent.getStringExtra("Protocol_Name");
        String protocolContent = intent.getStringExtra("Protocol_Content");

        getBackgroundLayout().setTitleText(protocolName);
        webView = (WebView) findViewById(R.id.content);
        // Loaded with no base URL as UTF-8 HTML, so the content is rendered from the string
        // itself.
        webView.loadDataWithBaseURL(null,protocolContent,"text/html","utf-8",null);

    }




}
