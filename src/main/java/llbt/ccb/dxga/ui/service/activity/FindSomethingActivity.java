/*
 * Publishing page for the snapshot feature. It hosts three FindSomethingFragment pages, one per
 * title, in a ViewPager linked both ways with a SlidingTabLayout. init registers with EventBus and
 * onDestroy unregisters. A FindSomethingTabSwitchBean whose oper is "new" or "edit" moves to the
 * third tab. Publishing needs a login: a guest is offered the login screen. A logged-in user sees
 * a notice that cannot be dismissed, and its positive button, matched by CONFIRM_DISTRIBUTE, opens
 * FindSomethingDistributeActivity with oper "new".
 */
package llbt.ccb.dxga.ui.service.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.symetor.fintech.app.commons.base.widget.dialog.YesOrNoDialog;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.storage.memory.ActivityMapData;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.ui.bean.FindSomethingTabSwitchBean;
import llbt.ccb.dxga.ui.service.fragment.FindSomethingFragment;
import llbt.ccb.dxga.widget.AlertDialogCustom;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 随手拍资讯点发布页面
 */
public class FindSomethingActivity extends DxBaseActivity implements OnTabSelectListener, View.OnClickListener, AlertDialogCustom.OnDialogButtonClickListener{

    /**
     * Request code given to the notice dialog and matched in onDialogButtonClick.
     */
    public static final int CONFIRM_DISTRIBUTE = 1;

    private Context ctx;
    private ImageView back;



    private TextView title;
    private TextView wantToDistribute;

    SlidingTabLayout mTabLayout;
    ViewPager pager;

    /**
     * Used both as tab labels and as the argument to each fragment's getInstance; index 2 is the
     * tab switchTab moves to.
     */
    String[] mTitles = {"正能量", "最美大兴", "建言献策"};
    /**
     * Filled in init in mTitles order; the adapter reads it by position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private PagerAdapter viewAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_find_something;
    }

    @Override
    protected void initView() {
        ctx = this;
    }

    @Override
    protected void init() {

        // Paired with unregister in onDestroy so the bus drops its reference to this activity.
        EventBus.getDefault().register(this);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        title = (TextView) findViewById(R.id.title);
        title.setText("随手拍");

        wantToDistribute = (TextView) findViewById(R.id.want_to_distribute);
        wantToDistribute.setOnClickListener(this);

        mTabLayout = findViewById(R.id.tab_layout);

        pager = findViewById(R.id.viewpager);

        //添加页面
        for (int i = 0; i < mTitles.length; i++) {
            String cid = mTitles[i];
            mFragments.add(FindSomethingFragment.getInstance(cid));
        }


        viewAdapter = new MyPagerAdapter(getSupportFragmentManager());

        // With three pages, a limit of 3 keeps every fragment alive instead of recreating it while
        // switching.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(viewAdapter);
        // Called after setAdapter, since the tab layout builds its tabs from the pager's adapter.
        mTabLayout.setViewPager(pager);
        mTabLayout.setOnTabSelectListener(this);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes; onTabSelect covers the
                // opposite direction.
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pager.setCurrentItem(0);
    }



    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN mode delivers the event on the UI thread, where the tab can be changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchTab(FindSomethingTabSwitchBean tabSwitchBean) {
        switch (tabSwitchBean.oper){
            // "new" falls through to "edit", so both select tab 2 with a smooth scroll; any other
            // oper leaves the tab as it is.
            case "new":
                case "edit":
                    mTabLayout.setCurrentTab(2, true);
                    break;
        }
    }

    @Override
    public void onTabSelect(int position) {
        pager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back:
                finish();
                break;
            case R.id.want_to_distribute:
                //判断登录
                if(!UserInfoUtil.isLogin()){
                    YesOrNoDialog yesOrNoDialog = new YesOrNoDialog(this, "温馨提示", "未登录，请先登录", 1, (requestCode, isPositive) -> {
                        if(isPositive){
                            // The login screen's Intent is looked up in ActivityMapData under
                            // "loginActivity".
                            startActivity(ActivityMapData.getInstance().get("loginActivity"));
                        }
                    });
                    yesOrNoDialog.show();
                    return;
                }

                AlertDialogCustom alertDialogCustom = new AlertDialogCustom(this, "尊敬的用户",
                        "您发布的信息通过审核后将由相关监管部门进行统一管理，请您务必对所发布内容的真实性负责，本平台依法对您的个人信息严格保密，请知悉!", true, CONFIRM_DISTRIBUTE, this);
                alertDialogCustom.show();
                // Both cancel flags are off, so neither back nor an outside tap can dismiss the
                // notice; the user must press one of its buttons.
                alertDialogCustom.setCancelable(false);
                alertDialogCustom.setCanceledOnTouchOutside(false);
                break;
        }
    }

    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        // A negative answer does nothing.
        if (isPositive) {
            switch (requestCode) {
                case CONFIRM_DISTRIBUTE:
                    Bundle bundle = new Bundle();
                    // oper "new" tells the publishing screen it is creating an entry.
                    bundle.putString("oper","new");
                    startActivity(FindSomethingDistributeActivity.class, bundle);
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * getCount comes from mFragments while getPageTitle indexes mTitles, so the two must stay the
     * same length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }


    }
}
