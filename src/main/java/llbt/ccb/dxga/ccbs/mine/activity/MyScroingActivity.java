/*
 * Lists the user's points history in a single-tab pager and loads it page by page from the
 * FSX04009 endpoint as the list scrolls. onCreate builds the views, requests page 1, and then
 * hooks the adapter's load-more listener. That listener bumps the page field and requests the next
 * page while the page is below the total page count from the last reply. Each reply appends its
 * entries to a running list, refreshes the adapter, shows the points balance and stores it in
 * DataCenter's bean. When no login token is stored, the request is skipped and a toast is shown.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.mine.adapter.ScroeAdapter;
import llbt.ccb.dxga.ccbs.mine.bean.ScroeBean;

/**
 * 我的积分页面
 */
public class MyScroingActivity extends BaseActivity implements OnTabSelectListener {
    /**
     * One title per pager page; getPageTitle indexes this array, so it needs at least as many
     * entries as viewList.
     */
    String[] mTitle = new String[]{"积分明细"};

    private Context mContext;
    private SlidingTabLayout mTabLayout;
    private ViewPager pager;
    private PagerAdapter viewAdapter;
    private LayoutInflater inflater;
    private List<View> viewList = new ArrayList<>();
    private RecyclerView rv;
    private ScroeAdapter scroeAdapter;
    /**
     * Holds only the latest page's entries, while scroeAllBeans collects every page fetched so
     * far.
     */
    private List<ScroeBean> scroeBeans;
    private List<ScroeBean> scroeAllBeans = new ArrayList<>();
    private TextView scroce_num;
    /**
     * The page counter starts at 1; total stays 0 until the first reply arrives.
     */
    private int page = 1;
    private int total = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_scroing);
        setTitle(getString(R.string.my_scroing));
        mContext = this;
        initView();
        // initView must run first because the callback in initData uses scroeAdapter and
        // scroce_num.
        initData(page);
        scroeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // While total is still 0 this check fails, so scrolling cannot fire a second
                // request before the first reply. Example: with total 3, page goes 1 → 2 → 3, then
                // 3 < 3 fails and nothing more is requested.
                if (page < total) {
                    page++;
                    initData(page);
                }
            }
        });
    }

    /**
     * The parameter shadows the page field; callers pass the field's value, so both hold the same
     * number for this request.
     */
    private void initData(final int page) {
        LoadingDialog.getInstance().showLoadingDialog(mContext);
        String IdCard = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Idcard", "Idcard");
        final String Token = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token");
        JSONObject json = new JSONObject();
        // A missing or empty token stops here: the dialog is closed and no request is sent.
        if (Token == null || Token.equals("")) {
            LoadingDialog.getInstance().dissMissLoadingDialog();
            ToastUtils.show(mContext, "Token失效", Toast.LENGTH_SHORT);
        } else {
            JSONObject commHead = new JSONObject();
            commHead.put("tRecInPage", "20");
            // The page number is sent as a string, e.g. page 2 becomes "2".
            commHead.put("tPageJump", "" + page);
            commHead.put("tStsTraceId", "");
            commHead.put("txnittChnlCgyCode", "AC02C001");
            commHead.put("txnittChnlId", "C001C000000001000000000");
            JSONObject body = new JSONObject();
            body.put("end_date", "");
            body.put("start_date", "");
            json.put("txnCommCom", commHead);
            json.put("txnBodyCom", body);

            String url = DataCenter.URL_FSX04009;
            XHttpMangerUtil.sendPost(mContext, json.toJSONString(), Token, url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                @Override
                public void onSuccess(String response) {
                    MyApplication.isLogin = XHttpMangerUtil.isLogin();
                    JSONObject jsonObject = JSON.parseObject(response);
                    String detail_list = jsonObject.getString("detail_list");
                    // Parses the detail_list string into beans and appends them, not replaces
                    // them, so the running list grows by one page per reply.
                    scroeBeans = JSON.parseArray(detail_list, ScroeBean.class);
                    scroeAllBeans.addAll(scroeBeans);
                    // The same growing list is passed each time, so the adapter shows pages 1
                    // through the current page together.
                    scroeAdapter.setNewData(scroeAllBeans);
                    String cent_num = jsonObject.getString("cent_num");
                    // A missing cent_num is shown as "0" and stored as 0; otherwise the same
                    // string is parsed to an int for DataCenter's bean.
                    scroce_num.setText(cent_num == null ? "0" : cent_num);
                    if (cent_num == null) {
                        DataCenter.getInstance().getBean().setCentnum(0);
                    } else {
                        DataCenter.getInstance().getBean().setCentnum(Integer.parseInt(cent_num));
                    }
                    JSONObject txnCommCom = JSON.parseObject(jsonObject.getString("txnCommCom"));
                    // getInteger returns an Integer that is unboxed here, so the reply's
                    // txnCommCom must contain totalPage.
                    int totalPage = txnCommCom.getInteger("totalPage");
                    Log.e("totalPage:::", totalPage + "");
                    total = totalPage;
                    // Compares against the page captured for this request. Only the reply for the
                    // last page turns off load-more; with total 3 this happens on the reply for
                    // page 3.
                    if (totalPage == page) {
                        scroeAdapter.loadMoreComplete();
                        scroeAdapter.loadMoreEnd(true);
                    }

                }

                @Override
                public void onFailure(String msg) {
                }
            });
        }
    }

    private void initView() {
        mTabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        pager = (ViewPager) findViewById(R.id.viewpager);
        scroce_num = (TextView) findView(R.id. scroce_num);


        inflater = LayoutInflater.from(this);
        // Inflated without a parent; the pager attaches it in instantiateItem.
        View view1 = inflater.inflate(R.layout.my_scroing_view_1, null);
        viewList.add(view1);
        rv = (RecyclerView) view1.findViewById(R.id.rv);
        scroeAdapter = new ScroeAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv.setLayoutManager(manager);
        rv.setAdapter(scroeAdapter);


        viewAdapter = new ViewAdapter(viewList);
        pager.setAdapter(viewAdapter);
        // The tab strip builds its tabs from the pager's adapter, which is why the adapter is set
        // first.
        mTabLayout.setViewPager(pager);
        mTabLayout.setOnTabSelectListener(this);

    }

    /**
     * Both tab callbacks are empty; with a single tab there is nothing to switch.
     */
    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onTabSelect(int position) {

    }

    /**
     * Serves prebuilt views. instantiateItem adds the stored view to the container and returns
     * that view as the page key, and destroyItem removes it. isViewFromObject compares by
     * identity, which works because the key and the view are the same object.
     */
    private class ViewAdapter extends PagerAdapter {
        private List<View> viewList;

        public ViewAdapter(List<View> viewList) {
            this.viewList = viewList;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle[position];
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
