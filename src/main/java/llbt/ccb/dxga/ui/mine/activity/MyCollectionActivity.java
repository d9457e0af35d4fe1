/*
 * Shows the user's saved items in two tabs over a ViewPager. initView finds the views first and
 * then builds a title list and a fragment list, each with two entries. The pager adapter reads
 * both lists by position, so title i labels fragment i, and the two lists must stay the same
 * length and order.
 */
package llbt.ccb.dxga.ui.mine.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.ui.mine.fragment.InformationCollectionFragment;
import llbt.ccb.dxga.ui.mine.fragment.ServiceCollectionFragment;

public class MyCollectionActivity extends DxBaseActivity implements OnTabSelectListener {
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments;
    private SlidingTabLayout tablayout;
    private ViewPager view_pager;
    private ArrayList<String> titles;



    @Override
    protected int getLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initView() {
        setTitle("我的收藏");
        initview();
        // Must run after initview, because it uses tablayout and view_pager.
        initDate();
    }
    private void initview(){
        tablayout = findViewById(R.id.collection_tab_layout);
        view_pager = findViewById(R.id.collect_viewpager);
    }
    private void initDate(){
        titles = new ArrayList<>();
        titles.add("新闻");
        titles.add("办事指南");
        mFragments = new ArrayList<>();
        ServiceCollectionFragment serviceCollection = new ServiceCollectionFragment();
        InformationCollectionFragment informationCollection = new InformationCollectionFragment();
        mFragments.add(serviceCollection);
        mFragments.add(informationCollection);
        mAdapter = new MyPagerAdapter( getSupportFragmentManager());
        view_pager.setAdapter(mAdapter);
        // The tab layout is attached only after the pager has its adapter, so it can take the page
        // count and titles from it.
        tablayout.setViewPager(view_pager);
        tablayout.setOnTabSelectListener(this);
    }
    /**
     * Both tab callbacks are empty; switching pages comes from binding the tab layout to the
     * pager.
     */
    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    private class MyPagerAdapter extends FragmentPagerAdapter{
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the same index as the fragments, so titles needs at least as many
            // entries as getCount returns.
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
