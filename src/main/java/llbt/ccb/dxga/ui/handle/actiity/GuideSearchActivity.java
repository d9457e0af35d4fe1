/*
 * Shows the service guide as two swipeable tabs. initDate fills a title list and a fragment list
 * in the same order. It hands them to an inner FragmentPagerAdapter and binds the tab strip to the
 * pager, so tab i shows title i above fragment i. The tab callbacks are empty, so the pager alone
 * handles page changes.
 */
package llbt.ccb.dxga.ui.handle.actiity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.ui.handle.fragment.GuideLegalFragment;
import llbt.ccb.dxga.ui.handle.fragment.GuidePersonageFragment;

public class GuideSearchActivity extends DxBaseActivity implements OnTabSelectListener {
    private SlidingTabLayout guideSearch_tablayout;
    private ViewPager guide_view_pager;

    ///TabLayout
    private ArrayList<Fragment> mFragments;
    private MyPagerAdapter mAdapter;
    private ArrayList<String> titles;

    @Override
    protected int getLayout() {
        return R.layout.activity_guide_search;
    }

    @Override
    protected void initView() {
        setTitle("办事指南");
        // initview has to run first, because initDate uses both views that it finds.
        initview();
        initDate();
    }

    private void initview() {
        guideSearch_tablayout = findViewById(R.id.guideSearch_tablayout);
        guide_view_pager = findViewById(R.id.viewpager);
    }

    private void initDate() {
        // titles and mFragments have to stay the same length and order. getCount sizes the pager
        // from mFragments, while getPageTitle indexes titles.
        titles = new ArrayList<>();
        titles.add("个人办事");
        titles.add("法人办事");
        mFragments = new ArrayList<>();
        GuideLegalFragment guideLegalFragment = new GuideLegalFragment();///法人
        GuidePersonageFragment guidePersonageFragment = new GuidePersonageFragment();///个人
        // The personal fragment goes first so that it matches the first title.
        mFragments.add(guidePersonageFragment);
        mFragments.add(guideLegalFragment);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        guide_view_pager.setAdapter(mAdapter);
        // With a limit of 1 and only two pages, the page not on screen is kept alive, so both stay
        // loaded.
        guide_view_pager.setOffscreenPageLimit(1);
        // The tab layout reads its page count and titles from the pager's adapter, so this call
        // comes after setAdapter.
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
     * Declared as an inner class so it can read the activity's two lists directly. It returns the
     * very fragment instances held in mFragments.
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
