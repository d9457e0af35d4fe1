/*
 * Shows a refreshable list built from three stacked adapters and fills the middle one with the
 * results of a personalised query. init creates the presenter and the shared service list before
 * the adapters, because the item adapter is built with that same list instance, and then fires the
 * first query. A pull-to-refresh sends the query again. The presenter answers through
 * personaliseQuerySuccess or fail, and both of them end the refresh indicator.
 */
package llbt.ccb.dxga.ui.handle;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsMatterVistorResponseBean;
import com.symetor.fintech.app.commons.ga.http.presenter.PersonaliseQueryPresenter;
import com.symetor.fintech.app.commons.ga.http.viewinterface.PersonaliseQueryView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseFragment;
import llbt.ccb.dxga.ui.handle.adapter.HandleDoAdapter_Tab;
import llbt.ccb.dxga.ui.handle.adapter.HandleItemAdapter_Tab;
import llbt.ccb.dxga.ui.handle.adapter.HomeHotDoAdapter_Tab;

public class HandleFragment extends DxBaseFragment implements PersonaliseQueryView{
    private RecyclerView mRcvHandleList;
    private List<AppsMatterVistorResponseBean> mItemBeanList;
    private List<AppsMatterVistorResponseBean.ListBean> mServersList;
    private HandleDoAdapter_Tab doAdapter;
    private HandleItemAdapter_Tab itemAdapter;
    private HomeHotDoAdapter_Tab hotDoAdapter;
    private PersonaliseQueryPresenter thousandPresenter;
    private String imgStr = "";
    @Override
    protected int getLayout() {
        return R.layout.fragment_handle;
    }

    @Override
    protected void initView(View view) {
        mRefresh=view.findViewById(R.id.refreshLayout);
        mRcvHandleList = view.findViewById(R.id.rc_home);
    }

    @Override
    protected void init() {
        onFragmentVisibleChange(true);
        thousandPresenter = new PersonaliseQueryPresenter(this);
        mServersList = new ArrayList<>();
        mItemBeanList = new ArrayList<>();
        initRecycler(mRcvHandleList);
        initResflrsh(true,false);
        addAdapters();
        getNetData();
    }

    private void getNetData() {
        thousandPresenter.personaliseQuery();
    }

    private void addAdapters() {
        doAdapter = new HandleDoAdapter_Tab(getBaseActivity(), new SingleLayoutHelper());
        adapters.add(doAdapter);
        itemAdapter = new HandleItemAdapter_Tab(getBaseActivity(), new SingleLayoutHelper(), mServersList, imgStr);
        adapters.add(itemAdapter);
        hotDoAdapter = new HomeHotDoAdapter_Tab(getBaseActivity(), new SingleLayoutHelper());
        adapters.add(hotDoAdapter);
        // adapters and delegateAdapter are fields inherited from DxBaseFragment, and the order
        // added here is the top-to-bottom order of the sections.
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getNetData();
    }

    @Override
    public void personaliseQuerySuccess(AppsMatterVistorResponseBean response) {
        // A null response or a missing or empty list leaves the previous entries and the adapter
        // untouched, so only the refresh indicator is ended.
        if(response!=null && response!=null && response.getList()!=null &&   !response.getList().isEmpty()){
            if (!mServersList.isEmpty()){
                mServersList.clear();
            }
            // Keeps at most the first seven results: 10 results give 7 entries, while 3 results
            // give all 3.
            mServersList.addAll(response.getList().size()>7?response.getList().subList(0,7):response.getList());

            // One extra entry with a fixed name and the icon url "default" goes after the results,
            // so the list holds at most eight items, for example 7+1 or 3+1=4.
            AppsMatterVistorResponseBean.ListBean listBean = new AppsMatterVistorResponseBean.ListBean();
            listBean.setMatter_name("更多");
            listBean.setMatter_icon_url("default");
            mServersList.add(listBean);
            itemAdapter.flesh(mServersList, mItemBeanList, imgStr,response);
        }
        // Runs whether or not the list was replaced, so an empty answer still stops the spinner.
        finishRefresh();
    }

    @Override
    public void fail() {
        finishRefresh();
    }
}
