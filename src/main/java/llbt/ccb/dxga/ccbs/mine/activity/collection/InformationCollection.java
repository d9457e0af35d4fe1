/*
 * Lists collected items of collection type 2 in a paged RecyclerView that supports
 * pull-to-refresh. Each onResume rebuilds the refresh settings, the vlayout DelegateAdapter and
 * its single CollectItemAdapter, then requests page 1. Pull-to-refresh and load-more both call
 * getData_layout_2, and its mode argument decides whether the results replace or extend the
 * adapter's items. The page field is shared by these callbacks and is rolled back when a load-more
 * fails. Every request shows the loading dialog, and every response path ends in finishRefresh,
 * which hides the dialog and stops both refresh animations.
 */
package llbt.ccb.dxga.ccbs.mine.activity.collection;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseFragment;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.home.bean.CollectBean;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.mine.adapter.CollectItemAdapter;
import llbt.ccb.dxga.ccbs.service.bean.HotNewsResponse;
import llbt.ccb.dxga.utils.CommonUtils;

/**
 * Description:   TODO 我的资讯
 */

public class InformationCollection extends BaseFragment implements OnRefreshLoadMoreListener {

    /**
     * mRcHome and mRefresh are set by InformationCollection_ViewBinding, so they are null before
     * binding and after unbind.
     */
    @BindView(R.id.rc_home)
    RecyclerView mRcHome;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private String code;
    private List<HotNewsResponse.CategoryParentBean.MatteresBean> mDatas;
    /**
     * Receives every page of results; it is replaced on each addAdapters call, and callbacks read
     * the field when they run, so they fill whichever adapter is current then.
     */
    private CollectItemAdapter adapter_app;
    /**
     * Sub-adapter list handed to delegateAdapter; it is cleared on each onResume, so it never
     * holds more than one CollectItemAdapter.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * 1-based page number: onLoadMore raises it, onRefresh and onResume reset it to 1, and a
     * failed load-more lowers it again.
     */
    private int page = 1;

    @Override
    public int inflaterRootView() {
        return R.layout.activity_approve;
    }

    @Override
    public void initUI() {
        mDatas = new ArrayList<>();
    }

    /**
     * Must run after initRecycler because it uses delegateAdapter; it registers a fresh
     * CollectItemAdapter with one SingleLayoutHelper and redraws the list.
     */
    private void addAdapters() {
        adapter_app = new CollectItemAdapter(getActivity(), new SingleLayoutHelper());
        adapters.add(adapter_app);
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }



    /**
     * Enables both refresh and load-more, including automatic load-more at the list end and when
     * content does not fill the screen, and routes both gestures to this fragment.
     */
    private void initResflrsh() {
        mRefresh.setEnableScrollContentWhenLoaded(true);
        mRefresh.setEnableLoadMoreWhenContentNotFull(true);
        mRefresh.setEnableFooterFollowWhenLoadFinished(true);
        mRefresh.setOnRefreshLoadMoreListener(this);
        mRefresh.setEnableRefresh(true);
        mRefresh.setEnableAutoLoadMore(true);
        mRefresh.setEnableLoadMore(true);
    }


    /**
     * Creates a new layout manager and DelegateAdapter on each call, so sub-adapters registered
     * earlier no longer reach the RecyclerView.
     */
    private void initRecycler() {
        layoutManager = new VirtualLayoutManager(getActivity());
        mRcHome.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRcHome.setRecycledViewPool(viewPool);
        // Caches up to 10 recycled item views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        mRcHome.setAdapter(delegateAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adapters != null) {
            adapters.clear();
        }
        if (delegateAdapter != null) {
            delegateAdapter.clear();
        }
        initResflrsh();
        initRecycler();
        addAdapters();
        // Page 1 with mode 0 replaces whatever the new adapter holds.
        page = 1;
        getData_layout_2(page, 0);
    }

    /**
     * Requests one page of 20 records starting at page. When i is 2 (load-more) the results are
     * appended; any other value (0 from onResume, 1 from refresh) replaces the list.
     */
    private void getData_layout_2(int page, int i) {
        // Dismissed in finishRefresh on both the success and the failure path.
        LoadingDialog.getInstance().showLoadingDialog(getActivity());
        final String token = CommonUtils.getToken(getActivity());
        JSONObject posterbody = new JSONObject();
        JSONObject txnCommCom = new JSONObject();
        txnCommCom.put("tRecInPage", "20");
        txnCommCom.put("tPageJump", "" + page);
        txnCommCom.put("tStsTraceId", "ZL5110567890");
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        JSONObject body = new JSONObject();
        body.put("keyword", "");
        body.put("collection_type", "2");
        posterbody.put("txnCommCom", txnCommCom);
        posterbody.put("txnBodyCom", body);
        XHttpMangerUtil.sendPost(getActivity(), posterbody.toJSONString(), token, DataCenter.URL_FSX04005, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String json) {
                // An empty response body changes nothing, but the loading state still ends below.
                if (!TextUtils.isEmpty(json)) {
                    CollectBean itemBeans = mGson.fromJson(json, CollectBean.class);
                    if (itemBeans != null && itemBeans.getList() != null && !itemBeans.getList().isEmpty()) {
                        if (i == 2) {
                            adapter_app.loadeMoare(itemBeans.getList());
                        } else {
                            adapter_app.flesh(itemBeans.getList());
                        }
                    } else {
                        // An empty page during load-more keeps the current items and only shows a
                        // toast; during a refresh it clears the list to empty.
                        if (i == 2) {
                            ToastUtils.show(getBaseActivity(), "沒有更多数据了");
                        } else {
                            adapter_app.flesh(new ArrayList<>());
                        }
                    }
                }
                finishRefresh();
            }

            @Override
            public void onFailure(String errorInfo) {
                // Undoes onLoadMore's increment so the same page is asked for again: a failed load
                // of page 3 sets page back to 2, and the next load-more requests 3 again. The
                // equality check skips this if page has changed since, for example after a refresh
                // reset it to 1.
                if (i == 2 && InformationCollection.this.page == page) {
                    InformationCollection.this.page -= 1;
                }
                finishRefresh();
            }
        });
    }

    public void finishRefresh() {
        LoadingDialog.getInstance().dissMissLoadingDialog();
        // unbind sets mRefresh to null, and a response can arrive after that.
        if (mRefresh != null) {
            mRefresh.finishLoadMore();
            mRefresh.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the request; onFailure rolls it back if the request fails.
        page += 1;
        getData_layout_2(page, 2);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        // The list is rebuilt only when a view or the adapter is missing; otherwise the existing
        // adapter is reused and refilled.
        if (mRcHome == null || mRefresh == null || adapter_app == null) {
            initRecycler();
            initResflrsh();
            addAdapters();
        }
        getData_layout_2(page, 1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
