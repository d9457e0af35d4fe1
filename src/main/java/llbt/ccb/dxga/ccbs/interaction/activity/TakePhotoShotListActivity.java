/*
 * Shows a two-tab list screen, with the photo feed first and the user's own posts second, that
 * keeps a SlidingTabLayout and a ViewPager in step. The tab layout's select listener moves the
 * pager, and the pager's page-change listener moves the tab, so either control can drive the
 * other. The activity subscribes to the default EventBus in init and unsubscribes in onDestroy;
 * while subscribed, a PhotoTabSwitchBean posted after a post is created or edited switches to the
 * second tab. The "want to distribute" button opens TakePhotoShotActivity in "new" mode.
 */
package llbt.ccb.dxga.ccbs.interaction.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.ccbs.interaction.entity.PhotoTabSwitchBean;
import llbt.ccb.dxga.ccbs.interaction.fragment.TakePhotoListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class TakePhotoShotListActivity extends BaseActivity implements OnTabSelectListener, View.OnClickListener {

    /**
     * Each title creates one TakePhotoListFragment and labels one tab, so index 1 is the "my
     * posts" tab that switchTab targets.
     */
    String[] mTitles = {"美好生活", "我的发布"};

    private ImageView back;
    private TextView title;
    private TextView wantToDistribute;
    SlidingTabLayout mTabLayout;
    ViewPager pager;
    private PagerAdapter viewAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo_shot_list);
        getBackgroundLayout().setBackGround(false);
        init();
    }

    private void init() {

        // Registers first so events posted while the views are being set up are delivered;
        // onDestroy unregisters to stop delivery after the activity ends.
        EventBus.getDefault().register(this);


        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        title = (TextView) findViewById(R.id.title);
        title.setText(getString(R.string.good_life));

        wantToDistribute = (TextView) findViewById(R.id.want_to_distribute);
        wantToDistribute.setOnClickListener(this);

        mTabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);

        pager = (ViewPager) findViewById(R.id.viewpager);

        for (String title : mTitles) {
            mFragments.add(TakePhotoListFragment.getInstance(title));
        }

        viewAdapter = new MyPagerAdapter(getSupportFragmentManager());

        pager.setAdapter(viewAdapter);
        // Binding the tab layout to the pager builds the tabs from the adapter's page titles, so
        // the adapter must be set on the pager first.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchTab(PhotoTabSwitchBean photoTabSwitchBean) {
        // Both "new" and "edit" select tab 1, the second entry in mTitles; any other oper value is
        // ignored.
        switch (photoTabSwitchBean.oper) {
            case "new":
            case "edit":
                mTabLayout.setCurrentTab(1, true);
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
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.want_to_distribute:
                Bundle bundle = new Bundle();
                bundle.putString("oper", "new");
                startActivity(TakePhotoShotActivity.class, bundle);
                break;
        }
    }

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
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }
    }


}
