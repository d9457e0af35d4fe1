/*
 * Shows a paged list with pull-to-refresh and load-more for one of two kinds, chosen by the
 * intent's type extra: "hot" or "new". Each kind sets the title and the code sent to the shared
 * list endpoint. Any other value sets neither and sends no request. Replies are wrapped under
 * category_parent and parsed into HotNewsResponse. The first category's items either replace the
 * adapter's content through flesh or are appended through loadeMoare. The page counter moves
 * forward before a load more and steps back when that load yields nothing or fails.
 */
package llbt.ccb.dxga.ccbs.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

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
import llbt.ccb.dxga.ccbs.login.LoginActivity;
import llbt.ccb.dxga.ccbs.service.adapter.HotNewsItemAdapter;
import llbt.ccb.dxga.ccbs.service.bean.HotNewsResponse;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.xutils.NetParams;

public class HotNewThingActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    private HotNewsItemAdapter adapter_app;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rc_home)
    RecyclerView mRcHome;
    private List<HotNewsResponse.CategoryParentBean.MatteresBean> mDatas;
    /**
     * type comes from the intent; code is sent with every request and stays null unless type is
     * "hot" or "new".
     */
    private String type = "", code;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve);
        type = getIntent().getStringExtra("type");
        // type.equals is called directly on the extra, so the activity relies on the type extra
        // being present.
        if (type.equals("hot")) {
            setTitle("高频热点");
            code = "03-sx-rmsx";
            getData_layout_2(page, 0);
        } else if (type.equals("new")) {
            setTitle("兴事新办");
            code = "03-sx-xsxb";
            getData_layout_2(page, 0);
        }
        initResflrsh();
        initRecycler();
        addAdapters();
        // mDatas is only cleared, never filled; the adapter keeps the shown items itself.
        mDatas = new ArrayList<>();
    }

    /**
     * 添加不同的适配器
     */
    private void addAdapters() {
        adapter_app = new HotNewsItemAdapter(this, new SingleLayoutHelper());
        adapters.add(adapter_app);
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化刷新加载对象
     */
    private void initResflrsh() {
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
    private void initRecycler() {
        layoutManager = new VirtualLayoutManager(this);
        mRcHome.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRcHome.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        mRcHome.setAdapter(delegateAdapter);
    }

    /**
     * 布局2的请求
     */
    private void getData_layout_2(final int pageNumber, final int loadType) {
        // Shows the loading dialog; finishRefresh dismisses it on every outcome.
        LoadingDialog.getInstance().showLoadingDialog(this);
        //获取token登录令牌
        String token = CommonUtils.getToken(this);
        //拼装参数串
        String params = NetParams.getInstance().NetParams05001(pageNumber + "", "20", code, "", "110115000000").toString();
        XHttpMangerUtil.sendPostService(this, params, token, DataCenter.URL_FSX05001, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String s) {
                // Only a non-empty body is wrapped and parsed. Every response is followed by finishRefresh.
                if (!TextUtils.isEmpty(s)) {
                    // The body becomes the value of category_parent so it matches HotNewsResponse;
                    // for example "[...]" becomes {"category_parent":[...]}.
                    String json = "{\"category_parent\":" + s + "}";
                    HotNewsResponse bean = mGson.fromJson(json, HotNewsResponse.class);
                    if (bean != null && !bean.getCategory_parent().isEmpty() && !bean.getCategory_parent().get(0).getMatteres().isEmpty()) {
                        // loadType 2 appends the new page through loadeMoare; 0 and 1 replace the
                        // adapter's items through flesh.
                        if (loadType == 2) {
                            adapter_app.loadeMoare(bean.getCategory_parent().get(0).getMatteres());
                        } else {
                            if (!mDatas.isEmpty()) {
                                mDatas.clear();
                            }
                            adapter_app.flesh(bean.getCategory_parent().get(0).getMatteres());
                        }
                        finishRefresh();
                        // Returning skips the page rollback below, which runs only for empty or
                        // unusable replies.
                        return;
                    }
                }
                // Steps back only if no newer load more has moved page since this request; for
                // example, with requests for pages 3 and 4 in flight, an empty reply for 3 finds
                // page at 4 and leaves it.
                if (loadType == 2 && page == pageNumber) {
                    page--;
                }
                finishRefresh();
            }

            @Override
            public void onFailure(String s) {
                if (loadType == 2 && page == pageNumber) {
                    page--;
                }
                finishRefresh();
            }
        });
    }

    public void finishRefresh() {
        // The dialog is dismissed before the null check, so it closes even when mRefresh is null.
        LoadingDialog.getInstance().dissMissLoadingDialog();
        if (mRefresh != null) {
            mRefresh.finishLoadMore();
            mRefresh.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before the request; the callbacks undo it on an empty or failed reply.
        page++;
        if (type.equals("hot")) {
            setTitle("高频热点");
            // Title and code are set again to the values chosen in onCreate before each request.
            code = "03-sx-rmsx";
            getData_layout_2(page, 2);
        } else if (type.equals("new")) {
            setTitle("兴事新办");
            code = "03-sx-xsxb";
            getData_layout_2(page, 2);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts from page 1 and, with loadType 1, replaces the items.
        page = 1;
        if (type.equals("hot")) {
            setTitle("高频热点");
            code = "03-sx-rmsx";
            getData_layout_2(page, 1);
        } else if (type.equals("new")) {
            setTitle("兴事新办");
            code = "03-sx-xsxb";
            getData_layout_2(page, 1);
        }
    }
}
