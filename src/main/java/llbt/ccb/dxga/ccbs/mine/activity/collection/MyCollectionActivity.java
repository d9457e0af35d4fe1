/*
 * Hosts the collection screen, made of a ViewPager with two fragments and a sliding tab strip that
 * drives it. onCreate sets the layout, finds both views and then builds the pages, in that order,
 * because initDate uses the views that initview finds. Tabs and pages are matched by index, so
 * titles entry i labels mFragments entry i.
 */
package llbt.ccb.dxga.ccbs.mine.activity.collection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;

/**
 * @description 我的收藏
 */

public class MyCollectionActivity extends BaseActivity implements OnTabSelectListener {
    private ArrayList<Fragment> mFragments;
    private ArrayList<String> titles;
    private SlidingTabLayout tablayout;
    private ViewPager view_pager;
    private MyPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        setTitle("我的收藏");
        initview();
        initDate();
    }

    private void initview() {
        tablayout = findViewById(R.id.collection_tab_layout);
        view_pager = findViewById(R.id.collect_viewpager);
    }

    private void initDate() {
        titles = new ArrayList<>();
        titles.add("新闻");
        titles.add("办事指南");
        mFragments = new ArrayList<>();
        ServiceCollection fragmentApplication = new ServiceCollection();
        InformationCollection fragmentInfomation = new InformationCollection();
        mFragments.add(fragmentApplication);
        mFragments.add(fragmentInfomation);
        // The pager needs its adapter before setViewPager, because the tab strip builds its tabs
        // from the adapter's page count and titles.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        view_pager.setAdapter(mAdapter);
        tablayout.setViewPager(view_pager);
        tablayout.setOnTabSelectListener(this);
    }


    /**
     * Both tab callbacks are empty; the tab strip and pager handle switching pages themselves.
     */
    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Serves pages directly from the activity's lists; getCount follows mFragments, so titles must
     * have at least as many entries.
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
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
