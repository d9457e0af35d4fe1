/*
 * Loads the service collection page into a BridgeWebView with JavaScript and DOM storage on. The
 * query string carries the stored token and an encoded return URL, and refresh and load-more are
 * both off.
 */
package llbt.ccb.dxga.ui.mine.fragment;

import android.view.View;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.DxBaseFragment;
import llbt.ccb.dxga.utils.GetencodeURIComponent;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

/**
 * 我的收藏-服务收藏页：与旧版 ServiceCollection 相同，在 WebView 里打开收藏页（不可下拉、上拉）。
 * 宿主 MyCollectionActivity 是 DxBaseActivity，故与同页的 InformationCollectionFragment 一样基于 DxBaseFragment。
 */
public class ServiceCollectionFragment extends DxBaseFragment {
    private BridgeWebView webview;

    @Override
    protected int getLayout() {
        return R.layout.my_collection_view_1;
    }

    @Override
    protected void initView(View view) {
        // mRefresh belongs to the base class and is filled here from this fragment's layout.
        mRefresh = view.findViewById(R.id.refreshLayout_fg);
        webview = view.findViewById(R.id.webview_fg);
    }

    @Override
    protected void init() {
        initResflrsh(false, false);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        // returnurl is URI-encoded so its own ? and & stay inside that one parameter instead of
        // splitting the outer query; the token is appended unencoded.
        webview.loadUrl(DataCenter.CCB_COLLAGE_URL + "?token=" + SharedPreferencesUtils.getInstance(getActivity()).getBlankToken()
                + "&returnurl=" + GetencodeURIComponent.encodeURIComponent(DataCenter.MINE_PAGE_COLLECTION));
    }
}
