/*
 * Shows a paged list of collected items in a RecyclerView with one CollectItemAdapter, loaded
 * through CollectPresenter with collection type "2" and an empty keyword. init creates the
 * presenter and initView finds the refresh layout and the list. onResume then rebuilds the list
 * from scratch and requests page 1. Results arrive in getData, whose loadType decides whether rows
 * replace or extend the list, and both getData and faile end the refresh layout's pending
 * animations.
 */
package llbt.ccb.dxga.ui.mine.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseFragment;
import llbt.ccb.dxga.bean.http.presenter.CollectPresenter;
import llbt.ccb.dxga.bean.http.request.Fsx04005RequestBean;
import llbt.ccb.dxga.bean.http.response.Fsx04005ReponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.ICollectView;
import llbt.ccb.dxga.ui.mine.adapter.CollectItemAdapter;

public class InformationCollectionFragment extends DxBaseFragment implements OnRefreshLoadMoreListener, ICollectView {

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private String code;
    RecyclerView mRcHome;
    private CollectItemAdapter adapter_app;
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    private int page = 1;
    private int pageSize = 20;
    private CollectPresenter presenter;
    private boolean isLoadind = false;

    private void addAdapters() {

        adapter_app = new CollectItemAdapter(getActivity(), new SingleLayoutHelper());

        // adapter_app stays the only sub-adapter the DelegateAdapter renders, and it is the target
        // of every getData result.
        adapters.add(adapter_app);
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    private void initResflrsh() {

        mRefresh.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefresh.setEnableLoadMoreWhenContentNotFull(true);
        mRefresh.setEnableFooterFollowWhenLoadFinished(true);
        mRefresh.setOnRefreshLoadMoreListener(this);
        // With refresh, auto load-more and load-more switched off, the listener set above receives
        // no pull gestures from this layout until they are enabled again.
        mRefresh.setEnableRefresh(false);
        mRefresh.setEnableAutoLoadMore(false);
        mRefresh.setEnableLoadMore(false);
    }

    private void initRecycler() {
        layoutManager = new VirtualLayoutManager(getActivity());
        mRcHome.setLayoutManager(layoutManager);

        // A fresh pool is made on each call, and view type 0 keeps up to 10 recycled views.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRcHome.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        mRcHome.setAdapter(delegateAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The old sub-adapters are cleared first because addAdapters appends; without this, each
        // resume would stack another CollectItemAdapter into the list passed to setAdapters and
        // duplicate the rows.
        if (adapters != null){
            adapters.clear();
        }
        if (delegateAdapter != null){
            delegateAdapter.clear();
        }
        initResflrsh();
        initRecycler();//初始化recyclerview
        addAdapters();//增加适配器
        // Page goes back to 1 so a later onLoadMore asks for page 2, and loadType 0 makes getData
        // replace the rows.
        page = 1;
        getData_layout_2(page,0);
    }
    //获取收藏应用
    private void getData_layout_2(int page,int loadType) {
        Fsx04005RequestBean requestBean = new Fsx04005RequestBean();
        requestBean.setKeyword("");
        requestBean.setCollection_type("2");
        // This fragment passes loadType 0, 1 or 3, and getData treats 3 as load-more and every
        // other value as a reload.
        presenter.getData(requestBean,loadType,page,pageSize);
    }

    @Override
    public void finishRefresh() {
        if (mRefresh != null) {
            mRefresh.finishLoadMore();
            mRefresh.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before it is requested, so from page 1 this asks for page 2 with
        // loadType 3, which getData appends.
        page++;
        isLoadind = true;
        getData_layout_2(page,3);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        // The list and refresh settings are rebuilt only when a view or the adapter is missing,
        // and page 1 is then reloaded with loadType 1.
        if (mRcHome == null||mRefresh == null|| adapter_app == null){
            initRecycler();//初始化recyclerview
            initResflrsh();
            addAdapters();//增加适配器
        }
        isLoadind = true;
        getData_layout_2(page,1);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initView(View view) {
        mRefresh = view.findViewById(R.id.refreshLayout);
        mRcHome = view.findViewById(R.id.rc_home);
    }

    @Override
    protected void init() {
        presenter = new CollectPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getData(Fsx04005ReponseBean response,int loadType) {
        // A non-empty list is appended on load-more (loadType 3) and replaces the rows otherwise.
        // A null or empty result on load-more keeps the rows and shows a no-more-data toast, while
        // on any other load it clears the list with an empty one.
        if (response != null && response.getList() != null && !response.getList().isEmpty()){
            if (loadType == 3) {
                adapter_app.loadeMoare(response.getList());
            } else {
                adapter_app.flesh(response.getList());
            }
        }else {
            if (loadType == 3){
                ToastUtils.show(getBaseActivity(),"沒有更多数据了",Toast.LENGTH_LONG);
            }else {
                adapter_app.flesh(new ArrayList<>());
            }
        }
        // This runs after every response, empty or not, so the header and footer animations end
        // each time.
        finishRefresh();
    }

    @Override
    public void faile() {
        // A failed request only ends the refresh animations, and the rows on screen stay as they
        // were.
        finishRefresh();
    }
}
