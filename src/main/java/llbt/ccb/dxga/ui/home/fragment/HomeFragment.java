/*
 * Loads and shows the home screen, which is a banner, a middle section and a paged news list
 * stacked in one RecyclerView. The layout, then the presenters and adapters, are set up first, and
 * then page 1 is requested. Refresh and load-more call the same request through HomePresenter,
 * which answers through getFsx60034Data or fail. The bank token is read from shared preferences
 * for each request, and any token a response returns is saved there. The access-link callback goes
 * on to ask GetCcBBanlkTokenPresenter for the bank token.
 */
package llbt.ccb.dxga.ui.home.fragment;

import android.content.Context;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseFragment;
import llbt.ccb.dxga.bean.http.presenter.AccessLinkPresenter;
import llbt.ccb.dxga.bean.http.presenter.GetCcBBanlkTokenPresenter;
import llbt.ccb.dxga.bean.http.presenter.HomePresenter;
import llbt.ccb.dxga.bean.http.request.Fsx60034RequestBean;
import llbt.ccb.dxga.bean.http.response.Fsx60034ReponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.IAcessLinkView;
import llbt.ccb.dxga.bean.http.viewinterface.IGetCcbBlankTokenView;
import llbt.ccb.dxga.bean.http.viewinterface.IHomeView;
import llbt.ccb.dxga.ui.home.adapter.HomeItemAdapter_Banner;
import llbt.ccb.dxga.ui.home.adapter.HomeItemAdapter_there;
import llbt.ccb.dxga.ui.home.adapter.HomeItemAdapter_two;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

public class HomeFragment extends DxBaseFragment implements OnRefreshLoadMoreListener, IHomeView ,IAcessLinkView ,IGetCcbBlankTokenView {
    private RecyclerView mRcHome;
    private HomeItemAdapter_there adapter_there;
    private HomeItemAdapter_two adapter_two;
    private HomePresenter mHomePresenter;
    private HomeItemAdapter_Banner adapter_banner;
    private int pageSize = 10;
    /**
     * The last news page that was shown. It starts at 1 and rises only when a load-more brings
     * back items.
     */
    private int pageNum = 1;
    private AccessLinkPresenter accessLinkPresenter;
    private GetCcBBanlkTokenPresenter ccBBanlkTokenPresenter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    protected SharedPreferencesUtils mSharedPf;

    @Override
    protected void initView(View view) {
        setRefshState(false);
        // getFsx60034Data saves tokens through mSharedPf, so it must be set here, before the first
        // request in init.
        mSharedPf = SharedPreferencesUtils.getInstance(getContext());
        mRefresh = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRcHome = (RecyclerView) view.findViewById(R.id.rc_home);
    }

    @Override
    protected void init() {
        // The presenters are made before getNetData runs, because getNetData calls mHomePresenter.
        mHomePresenter = new HomePresenter(this);

        accessLinkPresenter = new AccessLinkPresenter(this);
        ccBBanlkTokenPresenter = new GetCcBBanlkTokenPresenter(this);
        initResflrsh(true, true);
        initRecycler(mRcHome);
        addAdapters();
        pageNum = 1;
        // loadType 0 marks the first load. The response handler treats every type other than 2 as
        // a replacement, so it acts like a refresh.
        getNetData(pageNum, 0);

    }

    private void addAdapters() {
        // The order of adds sets the order on screen from top to bottom: banner, then the second
        // section, then the news list that paging fills.
        adapter_banner = new HomeItemAdapter_Banner(getActivity(), new SingleLayoutHelper(), null);
        adapters.add(adapter_banner);
        adapter_two = new HomeItemAdapter_two(getActivity(), new SingleLayoutHelper());
        adapters.add(adapter_two);
        adapter_there = new HomeItemAdapter_there(getActivity(), new SingleLayoutHelper());
        adapters.add(adapter_there);
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }


    private void getNetData(int pageNum, int loadType) {
        Fsx60034RequestBean requestBean = new Fsx60034RequestBean();
        // The token is read again on each call, so a token saved from the last response is sent
        // with the next request.
        String ccbToken = SharedPreferencesUtils.getInstance(getContext()).getBlankToken();
        requestBean.setToken(ccbToken);
        requestBean.settPageJump(pageNum);
        requestBean.settRecInPage(pageSize);
        mHomePresenter.getFsx60034(requestBean, loadType);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh goes back to page 1 and asks with loadType 1, so the news list is replaced,
        // not added to.
        pageNum = 1;
        getNetData(pageNum, 1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pages count from 1, so the first load-more asks for page 2, which is records 11 to 20
        // with pageSize 10. pageNum goes up only once that page's items arrive.
        getNetData(pageNum + 1, 2);
    }


    @Override
    public void getFsx60034Data(Fsx60034ReponseBean data, int loadType) {
        // A null response leaves every list as it is and only stops the refresh or load indicator.
        if (data == null) {
            finishRefresh();
            return;
        }
        if (data.getToken() != null) mSharedPf.saveBlankToken(data.getToken());
        if (data.getBannerVoList() != null)   adapter_banner.flesh(data.getBannerVoList());
        // For example, with pageNum 1 a load-more asks for page 2. If 10 items come back, pageNum
        // becomes 2 and they are added. If the page is empty, a toast shows and pageNum stays at
        // 1, so the next load-more asks for page 2 again.
        if (loadType == 2) {
            if (data.getNewsListVo() == null || (data.getNewsListVo().getNewsVoList() == null || data.getNewsListVo().getNewsVoList().isEmpty())) {
                ToastUtils.show(getBaseActivity(), "沒有更多数据了", Toast.LENGTH_LONG);
            } else {
                pageNum++;
                adapter_there.loadMore(data.getNewsListVo().getNewsVoList());
            }
        } else {
            // Types 0 and 1 replace the news list. A missing list keeps the old items.
            if (data.getNewsListVo() != null && data.getNewsListVo().getNewsVoList() != null)
                adapter_there.flsh(data.getNewsListVo().getNewsVoList());
        }
        // Every non-null response ends the indicator here, whatever the load type.
        finishRefresh();
    }

    @Override
    public void fail() {
        // On failure pageNum is not changed, so a retried load-more asks for the same page.
        finishRefresh();
    }

    private String getDervid() {
        TelephonyManager telephonyMgr = (TelephonyManager) getBaseActivity().getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = telephonyMgr.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.System.getString(getBaseActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        } else deviceId = "123456";
        return deviceId;
    }

    @Override
    public void getAcessLinkSuccess(String acessLink) {
        LogUtils.e("alias", "獲取臨時token成功： accesslink=" + acessLink);
        ccBBanlkTokenPresenter.getBlankToken(getContext());
    }

    @Override
    public void getCcbTokenSuccess(String token) {

    }

    @Override
    public void getCCbTokenFail() {

    }
}
