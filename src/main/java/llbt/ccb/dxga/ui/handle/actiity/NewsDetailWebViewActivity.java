/*
 * Shows one news item in the inherited web view, filled from the extras the caller passes. When
 * the response bean's memo text is not empty it is rendered as inline HTML; otherwise the page at
 * its link URL is loaded. The toolbar title comes from the "title" extra.
 */
package llbt.ccb.dxga.ui.handle.actiity;

import android.os.Bundle;

import com.symetor.fintech.app.commons.base.widget.topbar.CommonToolBar;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx11005ResponseBean;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;

public class NewsDetailWebViewActivity extends DXBaseWebViewActivity {

    private Bundle bundle;
    private String type;
    private String url;
    private GspFsx11005ResponseBean gspFsx11005ResponseBean;
    private CommonToolBar titleBar;
    private String title = "";

    @Override
    protected void initView() {
        super.initView();
        titleBar = findViewById(R.id.toolbar);

        bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
            gspFsx11005ResponseBean = (GspFsx11005ResponseBean) bundle.getSerializable("GspFsx11005ResponseBean");
            url = gspFsx11005ResponseBean.getDate().getGet_memo();

            if (StringUtil.isNotEmpty(url, true)) {
                // The memo holds markup rather than an address, so it goes to loadDataWithBaseURL
                // with no base URL instead of loadUrl.
                baseWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            } else {
                baseWebView.loadUrl(gspFsx11005ResponseBean.getDate().getLink_url());
            }

            title = getIntent().getStringExtra("title");
        }

        // Without extras, title keeps its empty default and the toolbar title is left as the
        // layout set it.
        if (StringUtil.isNotEmpty(title, true)) {
            setToolBarTitle(title);
        }



    }
}
