/*
 * Shows a paged list in a RecyclerView with pull-to-refresh and load-more. onCreate sets up the
 * refresh layout, a virtual layout manager with a DelegateAdapter and a single
 * HomeItemAdapter_Approve, then requests page 1. Each request posts to one fixed endpoint, wraps
 * the raw reply under a category_parent key and parses it into HotNewsResponse. The first
 * category's items replace or extend mDatas, which is then handed to the adapter. The page counter
 * and the loadType passed with each request (0 first load, 1 refresh, 2 load more) decide between
 * replacing and appending.
 */
package llbt.ccb.dxga.ccbs.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.apply.adapter.HomeItemAdapter_Approve;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.service.bean.HotNewsResponse;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.xutils.NetParams;

/**
 * 掌上预约
 */
public class ApproveActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    /**
     * Sub-adapters given to the DelegateAdapter in display order; only one is added here.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    private HomeItemAdapter_Approve adapter_app;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rc_home)
    RecyclerView mRcHome;
    private List<HotNewsResponse.CategoryParentBean.MatteresBean> mDatas;
    /**
     * Last requested page number, starting at 1; read and changed by the request callbacks as
     * well.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve);
        setTitle("掌上预约");
        // Order matters: initRecycler must create delegateAdapter before addAdapters uses it.
        initResflrsh();
        initRecycler();
        addAdapters();
        mDatas = new ArrayList<>();
        getData_layout_1(page, 0);
    }

    /**
     * 添加不同的适配器
     */
    private void addAdapters(){
        adapter_app = new HomeItemAdapter_Approve(this, new SingleLayoutHelper());
        adapters.add(adapter_app);
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化刷新加载对象
     */
    private void initResflrsh(){
        mRefresh.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefresh.setEnableLoadMoreWhenContentNotFull(true);
        mRefresh.setEnableFooterFollowWhenLoadFinished(true);
        mRefresh.setOnRefreshLoadMoreListener(this);
        mRefresh.setEnableRefresh(true);//是否启用下拉刷新功能
        mRefresh.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        mRefresh.setEnableLoadMore(true);//是否启用上拉加载功能
    }

    /**
     * 初始化VLayout布局管理器
     */
    private void initRecycler(){
        layoutManager = new VirtualLayoutManager(this);
        mRcHome.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRcHome.setRecycledViewPool(viewPool);
        // View type 0 may keep up to 10 recycled holders in this pool.
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        mRcHome.setAdapter(delegateAdapter);
    }

    /**
     * 布局1的请求
     */
    private void getData_layout_1(final int pageNumber, final int loadType){
        // Shows the loading dialog; finishRefresh in both callbacks dismisses it.
        LoadingDialog.getInstance().showLoadingDialog(this);
        //获取token登录令牌
        String token = CommonUtils.getToken(this);
        //拼参数串
        String params = NetParams.getInstance().NetParams05001(pageNumber+"","20","08","","110115000000").toString();
        XHttpMangerUtil.sendPostService(this, params, token, DataCenter.URL_FSX05001, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String s) {
                // The reply body is wrapped as the value of category_parent so it parses into the
                // list field of HotNewsResponse; for example a body "[...]" becomes
                // {"category_parent":[...]}.
                String s1= "{\"category_parent\":"+s+"}";
                HotNewsResponse bean = mGson.fromJson(s1, HotNewsResponse.class);
                // The reply is used only when the first category holds at least one item;
                // otherwise mDatas stays as it was and only the indicators are stopped.
                if (bean != null && !bean.getCategory_parent().isEmpty() && !bean.getCategory_parent().get(0).getMatteres().isEmpty()) {
                    // loadType 2 is load more and appends; 0 and 1 replace the list with the new
                    // page.
                    if(loadType==2){
                        mDatas.addAll(bean.getCategory_parent().get(0).getMatteres());
                    }else{
                        if (!mDatas.isEmpty()) {
                            mDatas.clear();
                        }
                        mDatas.addAll(bean.getCategory_parent().get(0).getMatteres());
                    }
                    // The whole accumulated list is passed each time, so after a load more the
                    // adapter sees page 1 through the current page.
                    adapter_app.flesh(mDatas);
                }
                finishRefresh();

            }

            @Override
            public void onFailure(String s) {
                if (loadType == 2) {
                    // Undoes the increment from onLoadMore so the next load more asks for the same
                    // page again; for example page 3 fails, page returns to 2, and the next scroll
                    // requests 3.
                    page--;
                }
                finishRefresh();
            }
        });
    }

    /**
     * Called from both callbacks; when mRefresh is null everything is skipped, including
     * dismissing the dialog.
     */
    public void finishRefresh(){
        if (mRefresh != null) {
            LoadingDialog.getInstance().dissMissLoadingDialog();
            // Both indicators are stopped because the callback does not track which gesture
            // started the request.
            mRefresh.finishLoadMore();
            mRefresh.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request is sent and steps back if the request fails.
        page++;
        getData_layout_1(page,2);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts from page 1 and, with loadType 1, replaces the list.
        page=1;
        getData_layout_1(page,1);
    }
}
