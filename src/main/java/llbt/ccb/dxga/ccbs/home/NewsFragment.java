/*
 * Shows the news list page in a com.tencent.smtt WebView inside a SmartRefreshLayout. onCreateView
 * binds the views with ButterKnife, enables JavaScript, and loads baseWebNewsListUrl with the
 * saved token as a query parameter; pulling to refresh reloads the same page. onDestroyView stops
 * and destroys the WebView before releasing the bindings.
 */
package llbt.ccb.dxga.ccbs.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

/**
 * 资讯：用 WebView 打开新闻列表页，下拉刷新重新加载
 */
public class NewsFragment extends Fragment {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.flVideoContainer)
    FrameLayout flVideoContainer;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ccbs_news, container, false);
        // Binding must come first: the fields below are null until ButterKnife fills them.
        unbinder = ButterKnife.bind(this, view);
        webview.getSettings().setJavaScriptEnabled(true);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                webview.reload();
                // finishRefresh runs right after reload starts, so the spinner closes before the
                // page has loaded again.
                refreshLayout.finishRefresh();
            }
        });
        // The token follows a literal "?token=", so baseWebNewsListUrl must not already hold a
        // query string.
        webview.loadUrl(DataCenter.baseWebNewsListUrl + "?token=" + SharedPreferencesUtils.getInstance(getContext()).getBlankToken());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webview != null) {
            webview.stopLoading();
            // Destroy happens before unbind because unbind sets the bound fields to null, which
            // would make the null check skip this cleanup.
            webview.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
