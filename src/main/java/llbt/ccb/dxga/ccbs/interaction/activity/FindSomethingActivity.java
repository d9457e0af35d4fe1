/*
 * Lost-and-found screen with three tabs, one FindSomethingFragment per title, shown in a
 * ViewPager. Tab taps move the pager through onTabSelect, and swipes move the tab strip through
 * the page listener, so the two stay in step. While the activity is alive, it listens on EventBus
 * for FindSomethingTabSwitchBean and jumps to the third tab when the event's oper is "new" or
 * "edit". The publish button checks the user's verified-identity status. It then either shows a
 * binding notice, whose confirm opens FindSomethingDistributeActivity with oper "new", or offers
 * to open AuthenActivity.
 */
package llbt.ccb.dxga.ccbs.interaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.interaction.entity.FindSomethingTabSwitchBean;
import llbt.ccb.dxga.ccbs.interaction.fragment.FindSomethingFragment;
import llbt.ccb.dxga.ccbs.mine.activity.AuthenActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：失物招领模块
 */

public class FindSomethingActivity extends BaseActivity implements OnTabSelectListener,View.OnClickListener,AlertDialogCustom.OnDialogButtonClickListener{
    /**
     * Order gives each tab its index, and switchTab relies on index 2 being the third title.
     */
    String[] mTitles=new String[]{"寻人寻物","招领启事","我的发布"};
    ViewPager pager;
    private PagerAdapter viewAdapter;
    SlidingTabLayout mTabLayout;
    private ArrayList<Fragment> mFragments=new ArrayList<>();
    private ImageView back;
    private TextView title;
    private TextView wantToDistribute;
    private Context ctx;
    /**
     * Dialog id for the publish notice, matched again in onDialogButtonClick.
     */
    public static final int CONFIRM_DISTRIBUTE=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_something);
        ctx=this;
        getBackgroundLayout().setBackGround(false);
        init();
    }

    private void init(){
        // Registration here is undone in onDestroy. EventBus requires at least one @Subscribe
        // method on the class, which switchTab provides.
        EventBus.getDefault().register(this);
        back=findViewById(R.id.back);
        back.setOnClickListener(this);
        title=findViewById(R.id.title);
        title.setText("失物招领");
        wantToDistribute=findViewById(R.id.want_to_distribute);
        wantToDistribute.setOnClickListener(this);
        mTabLayout = findViewById(R.id.tab_layout);
        pager = findViewById(R.id.viewpager);
        // One fragment is made per title in the same order, so getCount, getItem and getPageTitle
        // always agree on three pages.
        for (String title:mTitles)
        {
          mFragments.add(FindSomethingFragment.getInstance(title));
        }
        viewAdapter=new MyPagerAdapter(getSupportFragmentManager());
        // A limit of 3 is more than the two neighbours any of the three pages can have, so all
        // three fragments stay alive and keep their state between switches.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(viewAdapter);
        // The pager must already have its adapter here, since the tab strip builds its tabs from
        // the adapter's page titles.
        mTabLayout.setViewPager(pager);
        mTabLayout.setOnTabSelectListener(this);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pager.setCurrentItem(0);
    }
    /**
     * Returns the pre-built fragments instead of creating new ones, and takes titles from mTitles
     * by the same index.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes the tab strip. Any oper other than "new" or
     * "edit" leaves the current tab as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchTab(FindSomethingTabSwitchBean bean){
        switch (bean.oper){
            case "new":
            case "edit":
                mTabLayout.setCurrentTab(2,true);
                break;
            default:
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
       switch (v.getId()){
           case R.id.back:
               finish();
               break;
           case R.id.want_to_distribute://发布 需要实名认证
               // Only the value "01" lets the user go on to the notice. Any other value, null
               // included, leads to the verification prompt; putting the literal first avoids
               // calling equals on null.
               if ("01".equals(DataCenter.getInstance().getBean().getIs_Auth())) {
                   AlertDialogCustom alertDialogCustom = new AlertDialogCustom(this, "尊敬的用户", "您发布的失物招领信息通过审核后将由相关监管部门进行统一管理，期间如有用户提供线索，您可能收到来自\"000-00000000\"的电话，请您务必对所发布内容的真实性负责，本平台依法对您的个人信息严格保密，请知悉!", true, CONFIRM_DISTRIBUTE, this);
                   alertDialogCustom.show();
                   alertDialogCustom.setCancelable(false);
                   alertDialogCustom.setCanceledOnTouchOutside(false);
               } else {
                   // Uses its own inline listener, so the id 0 it passes never reaches this
                   // activity's onDialogButtonClick.
                   new AlertDialogCustom(ctx, "温馨提示", "该业务需要实名认证，是否前往认证？", true, 0,new AlertDialogCustom.OnDialogButtonClickListener() {
                       @Override
                       public void onDialogButtonClick(int id, boolean isPositiveBtnClick) {
                           if (isPositiveBtnClick) {
                               ctx.startActivity(new Intent(ctx, AuthenActivity.class));
                           }
                       }
                   }).show();
               }
               break;
       }
    }

    @Override
    public void onDialogButtonClick(int id, boolean isPositiveBtnClick) {
        // Only a confirmed publish notice opens the publishing screen. The "new" value passed in
        // the bundle is the same oper value that switchTab reacts to.
        if (isPositiveBtnClick) {
            switch (id) {
                case CONFIRM_DISTRIBUTE:
                    Bundle bundle=new Bundle();
                    bundle.putString("oper","new");
                    startActivity(FindSomethingDistributeActivity.class,bundle);
                    break;
            }
        }
    }
}
