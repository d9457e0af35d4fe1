/*
 * Lists full search results for one type and keyword, page by page, in a pull-to-refresh list.
 * initView reads the extras and asks for page 1; pull-down refresh resets to page 1 and pull-up
 * load more advances the page. Each request carries a load type (1 first load, 2 refresh, 3 load
 * more), and getAllData branches on it to replace or append rows in mData, the list the adapter
 * reads. When a load more yields no rows, the page number is stepped back so the next pull asks
 * for the same page again. A fetched news detail opens NewsDetailWebViewActivity.
 */
package llbt.ccb.dxga.ui.handle.actiity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.symetor.fintech.app.commons.base.widget.topbar.CommonToolBar;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx11005RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx11005ResponseBean;
import com.symetor.fintech.app.commons.ga.http.presenter.NewsDetailPresenter;
import com.symetor.fintech.app.commons.ga.http.viewinterface.NewsDetailView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.bean.http.presenter.SearchPresenter;
import llbt.ccb.dxga.bean.http.request.Fsx03011RequestBean;
import llbt.ccb.dxga.bean.http.response.Fsx03011ResponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.IAllSearchView;
import llbt.ccb.dxga.ui.handle.adapter.SearchMoreAdapter;

public class SearchMoreActivity extends DxBaseActivity implements OnRefreshLoadMoreListener, IAllSearchView, NewsDetailView {
    private CommonToolBar titleBar;
    private String type = null, keyword = null;
    /**
     * 1-based number of the last page requested; onLoadMore raises it before the request is sent.
     */
    private int page = 1;
    /**
     * Rows asked for per request, and also the size below which a returned page is taken as the
     * last.
     */
    private int pageSize = 20;
    private SmartRefreshLayout mRefresh;
    private RecyclerView mRecy;
    private NewsDetailPresenter newsDetailPresenter;//资讯详情
    /**
     * Keeps the last load type set by refresh or load more, because fail() receives no load type
     * of its own; it stays 0 on the first load.
     */
    private int mLoadType;//加载类型
    private SearchMoreAdapter searchMorreAdapter;
    /**
     * This same list instance is handed to the adapter, so rows are cleared and added in place
     * rather than by assigning a new list.
     */
    private List<Fsx03011ResponseBean.Lists.Info_list> mData;
    private SearchPresenter searchPresenter;

    @Override
    protected void initVariables() {
        super.initVariables();
        searchPresenter = new SearchPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_more;
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.tb);
        mRefresh = findViewById(R.id.smart);
        mRecy = findViewById(R.id.home_recy);

        type = getIntent().getStringExtra("Type");//类型
        keyword = getIntent().getStringExtra("keyword");//关键字
        String title = getIntent().getStringExtra("Title");//标题

        titleBar.setTitleText(title);
        initRecyclerChild();
        initResflrsh();//注册手动加载更多

        page = 1;
        getData(page, 1);//1 首次加载数据
    }

    /**
     * Every request sends the type and keyword from the extras together with a fixed region code.
     */
    private void getData(int page, int loadType) {
        Fsx03011RequestBean requestBean = new Fsx03011RequestBean();
        requestBean.setType(type);
        requestBean.setKeyword(keyword);
        String regn_code = "110115000000";
        requestBean.setRegn_code(regn_code);
        searchPresenter.getAllSearch(page, pageSize, requestBean, loadType);
    }

    /**
     * Auto load-more is off, so more rows arrive only when the user pulls up past the end. Load
     * more is still allowed when the rows do not fill the screen.
     */
    private void initResflrsh() {
        mRefresh.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        mRefresh.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefresh.setEnableLoadMoreWhenContentNotFull(true);
        mRefresh.setEnableFooterFollowWhenLoadFinished(true);
        mRefresh.setOnRefreshLoadMoreListener(this);
        mRefresh.setEnableRefresh(true);
        mRefresh.setEnableLoadMore(true);

    }

    private void initRecyclerChild() {
        mData = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRecy.setLayoutManager(manager);
        searchMorreAdapter = new SearchMoreAdapter(this, mData,type);
        mRecy.setAdapter(searchMorreAdapter);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request, so every path that ends without new rows must
        // lower it again.
        ++page;
        mLoadType = 3;
        getData(page, 3);//3. 加载
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        mLoadType = 2;
        getData(page, 2);//2. 刷新
    }

    /**
     * Ends the refresh animation and lowers the page only after a load more. For example, if page
     * 3 fails the page goes back to 2, and the next pull asks for 3 again.
     */
    @Override
    public void fail() {
        finishRefresh();
        if (mLoadType == 3) {
            page -= 1;
        }
    }

    /**
     * 资讯详情（新页面打开）
     */
    public void getNewsDetail(GspFsx11005RequestBean gspFsx11005RequestBean) {
        newsDetailPresenter = new NewsDetailPresenter(this);
        newsDetailPresenter.newsDetai(gspFsx11005RequestBean);
    }

    @Override
    public void newsDetailSuccess(GspFsx11005ResponseBean gspFsx11005ResponseBean) {

        // These keys are the ones NewsDetailWebViewActivity reads: the bean under its class name,
        // "title" and "type".
        Bundle bundle = new Bundle();
        bundle.putSerializable("GspFsx11005ResponseBean", gspFsx11005ResponseBean);
        bundle.putString("title", "资讯详情");
        bundle.putString("type", "1");

        startActivity(NewsDetailWebViewActivity.class, bundle);

    }

    @Override
    public void getAllData(Fsx03011ResponseBean fsx03011ResponseBean, int loadType) {
        if (fsx03011ResponseBean != null) {

            List<Fsx03011ResponseBean.Lists> list = fsx03011ResponseBean.getList();
            if (null != list && list.size() > 0) {
                Fsx03011ResponseBean.Lists lists = list.get(0);
                if (null == lists) {
                    if (loadType == 3) {
                        page -= 1;
                    }
                    finishRefresh();
                    return;
                }

                List<Fsx03011ResponseBean.Lists.Info_list> info_list = lists.getInfo_list();
                if (null == info_list) {
                    if (loadType == 3) {
                        page -= 1;
                    }
                    finishRefresh();
                    return;
                }

                if (null == mData) {
                    mData = new ArrayList<>();
                }

                // Types 1 and 2 replace the rows. A page shorter than pageSize, for example 9 of
                // 20, is taken as the last one.
                if (loadType != 3) {//刷新不为3
                    if (!mData.isEmpty()) {
                        mData.clear();
                    }

                    if (info_list.size() > 0) {
                        if (info_list.size() < pageSize) {
                            mRefresh.setNoMoreData(true);//设置没有更多数据
                        }

                        mData.addAll(info_list);
                    }
                    searchMorreAdapter.notifyDataSetChanged();//刷新
                } else {
                    // Load more appends rows. An empty page marks the end, so no-more-data is set
                    // and the page is lowered. For example, with 60 results in pages of 20, asking
                    // for page 4 returns nothing and page goes back to 3.
                    if (info_list.size() > 0) {
                        if (info_list.size() < pageSize) {
                            mRefresh.setNoMoreData(true);//设置没有更多数据
                        }
                        mData.addAll(info_list);//添加更多
                    } else {
                        mRefresh.setNoMoreData(true);
                        page -= 1;
                    }

                    searchMorreAdapter.notifyDataSetChanged();
                    // After appending, the list jumps to the last row so the new rows are in view.
                    mRecy.scrollToPosition(mData.size() - 1);
                }
                finishRefresh();
            } else {
                if (loadType == 3) {
                    page -= 1;
                }
                finishRefresh();
            }

        } else {
            if (loadType == 3) {
                page -= 1;
            }
            finishRefresh();
        }
    }
}
