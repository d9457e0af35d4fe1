/*
 * Base fragment with the same refresh-layout and vlayout recycler helpers as the activity base,
 * plus a deferred refresh. setRefshState stores a pending flag and runs refersh at once when the
 * fragment is visible. Otherwise onFragmentVisibleChange runs it the next time the fragment
 * becomes visible. Both paths clear the flag, so one request refreshes once.
 */
package llbt.ccb.dxga.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.symetor.fintech.app.commons.base.widget.dialog.YesOrNoDialog;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.ui.GABaseFragment;
import com.symetor.fintech.app.commons.storage.memory.ActivityMapData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.LinkedList;
import java.util.List;

public abstract class DxBaseFragment extends GABaseFragment implements OnRefreshLoadMoreListener {

    public List<DelegateAdapter.Adapter> adapters;
    public DelegateAdapter delegateAdapter;
    public RecyclerView mRcHome;
    public SmartRefreshLayout mRefresh;

    public VirtualLayoutManager layoutManager;

    private boolean mRefshState = false;

    /**
     * When the fragment is visible, refersh runs even if refshState is false, and the flag is then
     * cleared.
     */
    public void setRefshState(boolean refshState) {
        this.mRefshState = refshState;
        if (isFragmentVisible()) {
            refersh();
            this.mRefshState = false;
        }
    }

    /**
     * Unlike the activity version, this does not look up the view: subclasses must assign mRefresh
     * first, or nothing is configured.
     */
    public void initResflrsh(boolean isFresh, boolean isLoadMore) {
        if (mRefresh != null) {
            mRefresh.setEnableAutoLoadMore(false);
            mRefresh.setEnableScrollContentWhenLoaded(true);//加载更多时，新内容是否滚动到头部
            mRefresh.setEnableLoadMoreWhenContentNotFull(true);//内容不满一页时是否可以上拉加载更多
            mRefresh.setEnableFooterFollowWhenLoadFinished(true);
            mRefresh.setOnRefreshLoadMoreListener(this);
            mRefresh.setEnableRefresh(isFresh);//是否开启下拉刷新功能
            mRefresh.setEnableLoadMore(isLoadMore);//是否开启上拉无限加载功能
        }

    }

    public void finishRefresh() {
        if (mRefresh != null) {
            mRefresh.finishLoadMore();
            mRefresh.finishRefresh();
        }
    }

    /**
     * Uses the passed view, which shadows the field of the same name, so the mRcHome field is left
     * unchanged.
     */
    public void initRecycler(RecyclerView mRcHome) {
        if (mRcHome != null) {
            adapters = new LinkedList<>();
            layoutManager = new VirtualLayoutManager(getActivity());
            mRcHome.setLayoutManager(layoutManager);
            //设置缓存数量
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            mRcHome.setRecycledViewPool(viewPool);
            // Caps recycled views at 10 for view type 0 only.
            viewPool.setMaxRecycledViews(0, 10);
            delegateAdapter = new DelegateAdapter(layoutManager, false);
            mRcHome.setAdapter(delegateAdapter);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        LogUtils.e("Fragment:", getClass().getSimpleName() + "------ onFragmentVisibleChange:" + isVisible);
        // Only a change to visible with a pending flag triggers a refresh; becoming hidden keeps
        // the flag for later.
        if (isVisible && mRefshState) {
            refersh();
            mRefshState = false;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    public void showTip() {
        // Same login prompt as the activity base, with request code 1 given directly.
        new YesOrNoDialog(mActivity, "温馨提示", "未登录，请先登录", 1, (requestCode, isPositive) -> {
            if (isPositive) {
                startActivity(ActivityMapData.getInstance().get("loginActivity"));
            }
        }).show();
    }
}
