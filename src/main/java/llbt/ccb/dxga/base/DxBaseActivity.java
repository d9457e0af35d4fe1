/*
 * Base activity that gives subclasses optional SmartRefreshLayout and vlayout RecyclerView setup,
 * a toolbar title helper and a login prompt, and renews a bank token after a long absence. onPause
 * records the current time through SharedPreferencesUtils. onRestart compares that time with now
 * and, past the threshold, starts a chain: first the access-link request, then on success the
 * bank-token request, then on a non-empty token a BankTokenEvent posted on EventBus. An empty
 * token or a token failure finishes the tracked activities and opens LoginActivity. The presenters
 * are created in onRestart, so the chain only starts from there.
 */
package llbt.ccb.dxga.base;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.symetor.fintech.app.commons.base.utils.stack.AppManager;
import com.symetor.fintech.app.commons.base.widget.dialog.YesOrNoDialog;
import com.symetor.fintech.app.commons.base.widget.topbar.CommonToolBar;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.ui.GABaseActivity;
import com.symetor.fintech.app.commons.ga.utils.error.ErrorHandlerUtils;
import com.symetor.fintech.app.commons.storage.memory.ActivityMapData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.bean.http.presenter.AccessLinkPresenter;
import llbt.ccb.dxga.bean.http.presenter.GetCcBBanlkTokenPresenter;
import llbt.ccb.dxga.bean.http.viewinterface.IAcessLinkView;
import llbt.ccb.dxga.bean.http.viewinterface.IGetCcbBlankTokenView;
import llbt.ccb.dxga.ui.bean.BankTokenEvent;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class DxBaseActivity extends GABaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener, IAcessLinkView, IGetCcbBlankTokenView {

    public List<DelegateAdapter.Adapter> adapters;
    public DelegateAdapter delegateAdapter;
    public RecyclerView mRcHome;
    public SmartRefreshLayout mRefresh;
    public CommonToolBar commonToolBar;
    public VirtualLayoutManager layoutManager;
    public static final String BUNDLE_NAME_TYPE= "type";
    public static final int ACTIVITY_TYPE_H5= 1;

    @Override
    public boolean needLogin() {
        return false;
    }

    /**
     * Looks up R.id.refreshLayout itself, so it must be called after the content view is set; if
     * the layout has no such view, nothing is configured. Auto load-more is off, so loading more
     * needs an explicit pull-up. This activity receives both the refresh and the load-more
     * callbacks.
     */
    public void initResflrsh(boolean isFresh, boolean isLoadMore) {
        mRefresh = findViewById(R.id.refreshLayout);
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


    public void setTitle(String title) {
        commonToolBar = findViewById(R.id.tb);
        if (commonToolBar != null) {
            commonToolBar.setTitleText(title);
        }
    }

    /**
     * Ends both load-more and refresh, so a single call stops whichever gesture was in progress.
     */
    public void finishRefresh() {
        if (mRefresh != null) {
            mRefresh.finishLoadMore();
            mRefresh.finishRefresh();
        }
    }

    /**
     * Needs R.id.rc_home in the layout. The adapters list is created empty and is not attached to
     * delegateAdapter here.
     */
    public void initRecycler() {
        mRcHome = findViewById(R.id.rc_home);
        if (mRcHome != null) {
            adapters = new LinkedList<>();
            layoutManager = new VirtualLayoutManager(this);
            mRcHome.setLayoutManager(layoutManager);
            //设置缓存数量
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            mRcHome.setRecycledViewPool(viewPool);
            // Caps recycled views at 10 for view type 0 only; other view types keep the pool's
            // default limit.
            viewPool.setMaxRecycledViews(0, 10);
            delegateAdapter = new DelegateAdapter(layoutManager, false);
            mRcHome.setAdapter(delegateAdapter);
        }
    }

    @Override
    protected void initVariables() {
        ErrorHandlerUtils.register(this);
        super.initVariables();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onPause() {
        // Runs on every pause of any subclass, so the stored time is the latest moment any of
        // these screens was paused.
        super.onPause();
        LogUtils.e("NIU", "app进入后台保存系统时间 " + new Date(System.currentTimeMillis()));
        SharedPreferencesUtils.getInstance(this).saveTokenTime(System.currentTimeMillis());
    }

    @Override

    protected void onRestart() {
        super.onRestart();
        LogUtils.e("NIU", "app界面唤醒 onRestart");
        long newTiem = System.currentTimeMillis();
        long oldTime = SharedPreferencesUtils.getInstance(this).getTokenTime();
        // Elapsed milliseconds since the last saved pause. 43199000 ms is 43199 s, one second
        // under 12 hours, so a return after 12 hours triggers the check while a return after 11
        // hours does not.
        long updateTiem = newTiem - oldTime;
        // The presenters are rebuilt on each restart. checkBooking and getBankToken use these
        // fields, so they must run only after this assignment.
        accessLinkPresenter = new AccessLinkPresenter(this);
        getCcBBanlkTokenPresenter = new GetCcBBanlkTokenPresenter(this);

        if (updateTiem > 43199000) {
            checkBooking();
        }
    }

    /**
     * Starts the renewal chain; its result arrives in getAcessLinkSuccess.
     */
    private void checkBooking() {
        LogUtils.e("niu", "开始獲取臨時");
        SharedPreferencesUtils.getInstance(this).getUserToken();
        accessLinkPresenter.getAccessLink(this);
    }

    private void login() {
        // Finishes the activities tracked by AppManager, then opens LoginActivity in a new task.
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private AccessLinkPresenter accessLinkPresenter;
    private GetCcBBanlkTokenPresenter getCcBBanlkTokenPresenter;

    private void getBankToken() {

        getCcBBanlkTokenPresenter.getBlankToken(this);

    }

    @Override
    public void getAcessLinkSuccess(String acessLink) {
        // A null link ends the chain quietly: no bank-token request is made and there is no login
        // redirect.
        if (acessLink != null) {
            SharedPreferencesUtils.getInstance(this).saveAcessLink(acessLink);
            getBankToken();
        }
    }

    @Override
    public void getCcbTokenSuccess(String bankToken) {
        if (!TextUtils.isEmpty(bankToken)) {
            SharedPreferencesUtils.getInstance(this).saveBlankToken(bankToken);
            // Posts success with MainActivity.mCurrIndex plus one; for example, index 0 is sent as
            // 1.
            EventBus.getDefault().post(new BankTokenEvent(true, MainActivity.mCurrIndex + 1));
        } else {
            login();
            showToast("登录过时，请重新登录");

        }
    }

    @Override
    public void getCCbTokenFail() {
        login();
        showToast("登录过时，请重新登录");
    }

    /**
     * Passes request code ACTIVITY_TYPE_H5 (1) to the dialog. Only the positive button opens the
     * entry stored under loginActivity in ActivityMapData.
     */
    public void showTip() {
        new YesOrNoDialog(mActivity, "温馨提示", "未登录，请先登录", ACTIVITY_TYPE_H5, (requestCode, isPositive) -> {
            if (isPositive) {
                startActivity(ActivityMapData.getInstance().get("loginActivity"));
            }
        }).show();
    }
}
