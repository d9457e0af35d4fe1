/*
 * Shows a two-tab to-do screen in which a SlidingTabLayout is bound to a ViewPager. Each tab title
 * in mTitles gets one GovTODOFragment built from that title. The adapter serves the fragments and
 * titles by the same position index.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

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
import llbt.ccb.dxga.ccbs.mine.Fragment.GovTODOFragment;

public class GovernmentTODOActivity extends BaseActivity implements OnTabSelectListener {
    private SlidingTabLayout mTabLayout;
    private ViewPager pager;//容纳Fragment的ViewPager
    private ArrayList<Fragment> mFragments = new ArrayList<>();//当前选项卡的Fragment
    /**
     * The adapter indexes this array with the same position it uses for mFragments, so the two
     * must keep the same length and order.
     */
    private String[] mTitles = {"办件待办","信件待回复"};//选项卡的标题
    private MyPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局和标题
        setContentView(R.layout.activity_gov_to_do);
        setTitle(getString(R.string.my_to_do));
        //初始化数据
        init();
    }

    /**
     *  初始化数据
    * */
    private void init() {
        //选项卡
        mTabLayout = (SlidingTabLayout) findView(R.id.tab_layout_gov_to_do);
        //ViewPager
        pager = (ViewPager) findView(R.id.vp_gov_to_do);
        // One fragment is created per title, so adding a title here adds a tab and a page with no
        // other change.
        for (String title : mTitles) {
            mFragments.add(GovTODOFragment.getInstance(title));
        }

        //实例化适配器
        mAdapter=new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(mAdapter);
        // A limit of 2 is more than the two pages need, so neither page is destroyed when the user
        // swipes between them. The adapter is set before the tab layout is bound because the
        // binding reads its titles from the pager's adapter.
        pager.setOffscreenPageLimit(2);
        //绑定选项卡和ViewPager
        mTabLayout.setViewPager(pager);
        mTabLayout.setOnTabSelectListener(this);
    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) { }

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
            // A position outside mTitles would throw, which getCount prevents because the fragment
            // list is built from this same array.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
