/*
 * Shows two fragments in a ViewPager under a sliding tab bar. onCreate finds both views, then
 * builds a title list and a fragment list in matching order. Index 0 is the personal tab with
 * GuidePersonageFragment, and index 1 is the legal tab with GuideLegalFragment. MyPagerAdapter
 * reads both lists by position, and the tab layout takes its tabs from the pager. Tab select
 * callbacks are received but do nothing.
 */
package llbt.ccb.dxga.ccbs.service.activity;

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
import llbt.ccb.dxga.ccbs.service.fragment.GuideLegalFragment;
import llbt.ccb.dxga.ccbs.service.fragment.GuidePersonageFragment;

/**
 * 办事指南查询
 */

public class GuideSearchActivity extends BaseActivity implements OnTabSelectListener {

    private SlidingTabLayout guideSearch_tablayout;
    private ViewPager guide_view_pager;
    private ArrayList<String> titles;
    /**
     * Must keep the same length and order as titles, since the adapter reads both with one
     * position.
     */
    private ArrayList<Fragment> mFragments;
    private MyPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_search);
        setTitle("办事指南");
        initview();
        initDate();
    }

    private void initview() {
        guideSearch_tablayout = findViewById(R.id.guideSearch_tablayout);
        guide_view_pager = findViewById(R.id.viewpager);

    }
    /*
     *  初始化数据
     * */
    private void initDate() {
        //tablayout菜单数据列表
        titles = new ArrayList<>();
        titles.add("个人办事");
        titles.add("法人办事");
        //fragment列表
        mFragments = new ArrayList<>();
        GuideLegalFragment guideLegalFragment = new GuideLegalFragment();
        GuidePersonageFragment guidePersonageFragment = new GuidePersonageFragment();
        //个人办事fragment
        mFragments.add(guidePersonageFragment);
        //法人办事fragment
        mFragments.add(guideLegalFragment);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // The adapter is set before setViewPager because the tab layout builds its tabs from the
        // pager's adapter and page titles.
        guide_view_pager.setAdapter(mAdapter);
        //表示缓存的数量
        guide_view_pager.setOffscreenPageLimit(1);
        guideSearch_tablayout.setViewPager(guide_view_pager);
        guideSearch_tablayout.setOnTabSelectListener(this);
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Backed by the activity's two lists; getCount follows mFragments, so titles needs at least as
     * many entries.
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
