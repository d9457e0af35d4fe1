/*
 * Shows a single vlayout row with two tab labels above a ViewPager. The pager pages between a
 * recommended fragment (page 0) and an affairs fragment (page 1). Tapping a label or swiping
 * selects the page and restyles the labels: the active one is red and larger with its indicator
 * visible. The renewal button is visible only on page 0. The host list calls loadMore and refresh,
 * which forward to the fragment on the current page if it is visible. mPager is set only during
 * binding, so those two methods do nothing before the first bind.
 */
package llbt.ccb.dxga.ui.handle.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.symetor.fintech.app.commons.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.ui.handle.fragment.RecommendAndAffairsFragment;
import llbt.ccb.dxga.widget.WrapContentHeightViewPager;

public class RecommendAndAffairsAdapter extends DelegateAdapter.Adapter<BaseRecyclerHolder> implements View.OnClickListener {

    protected LayoutInflater mInflater;
    /**
     * A BaseActivity is needed because its support FragmentManager hosts the pager's fragments.
     */
    private BaseActivity mContext;
    private LayoutHelper mLayoutHelper;
    private ViewPager mPager;
    private TextView tvHotService;
    private ImageView ivHotService;
    private TextView tvSpecial;
    private ImageView ivSpecial;
    RecommendAndAffairsFragment recommendFragment;
    RecommendAndAffairsFragment affairsFragment;
    private List<Fragment> mFrags;
    private TextView homeRaaRenewal;

    public RecommendAndAffairsAdapter(BaseActivity context, SingleLayoutHelper layoutHelper) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        BaseRecyclerHolder holder = new BaseRecyclerHolder(mInflater.inflate(R.layout.home_recommend_affairs, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder baseRecyclerHolder, int i) {
        // The view references are refreshed on every bind and shared with onClick, loadMore and
        // refresh.
        mPager = (WrapContentHeightViewPager) baseRecyclerHolder.getView(R.id.pager_vp);
        tvHotService = (TextView) baseRecyclerHolder.getView(R.id.tv_hot_service);
        ivHotService = (ImageView) baseRecyclerHolder.getView(R.id.iv_hot_service);
        tvSpecial = (TextView) baseRecyclerHolder.getView(R.id.tv_special);
        ivSpecial = (ImageView) baseRecyclerHolder.getView(R.id.iv_special);
        homeRaaRenewal = (TextView) baseRecyclerHolder.getView(R.id.home_raa_renewal);
        // The adapter itself handles clicks, and onClick dispatches on the view id.
        tvHotService.setOnClickListener(this);
        tvSpecial.setOnClickListener(this);
        homeRaaRenewal.setOnClickListener(this);
        // Both fragments are created on the first bind and reused afterwards. Type 1 is page 0 and
        // type 2 is page 1, which matches the index switches in onClick, loadMore and refresh.
        if (recommendFragment == null || affairsFragment == null) {
            recommendFragment = new RecommendAndAffairsFragment();
            affairsFragment = new RecommendAndAffairsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", RecommendAndAffairsFragment.TYPE_RECOMMEND);
            Bundle fbundle = new Bundle();
            fbundle.putInt("type", RecommendAndAffairsFragment.TYPE_AFFAIRS);
            recommendFragment.setArguments(bundle);
            affairsFragment.setArguments(fbundle);
        }
        // A new list and pager adapter are made on every bind, but both wrap the same two fragment
        // instances. FragmentPagerAdapter tags fragments by page index in the activity's manager.
        // On later binds it reattaches the fragment already registered under that tag instead of
        // calling getItem.
        mFrags = new ArrayList<>();
        mFrags.add(recommendFragment);
        mFrags.add(affairsFragment);
        HotSpecialAdapter hotSpecialAdapter = new HotSpecialAdapter(mContext.getSupportFragmentManager(), mFrags);
        mPager.setAdapter(hotSpecialAdapter);

        // This initial styling matches the tv_hot_service branch of onClick, except that renewal
        // visibility is not touched.
        tvHotService.setTextColor(mContext.getResources().getColor(R.color.app_red_login));
        tvSpecial.setTextColor(mContext.getResources().getColor(R.color.app_gary_4));
        ivHotService.setVisibility(View.VISIBLE);
        ivSpecial.setVisibility(View.INVISIBLE);
        tvSpecial.setTextSize(16);
        tvHotService.setTextSize(18);
        mPager.setCurrentItem(0);
        // A swipe is routed through onClick with the matching label so labels and page stay in
        // sync. The setCurrentItem inside onClick targets the page already selected, so it does
        // not move the pager again.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {

                    onClick(tvHotService);

                } else if (i == 1) {

                    onClick(tvSpecial);
                }
                // Asks the pager to measure and lay out again after the page changes.
                mPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public int getItemCount() {
        // There is exactly one row, containing the labels and the pager.
        return 1;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The renewal button reloads only the current page's fragment. A fragment that is not
            // visible is skipped.
            case R.id.home_raa_renewal:
                if (mPager != null) {

                    switch (mPager.getCurrentItem()) {

                        case 0:
                            if (recommendFragment != null && recommendFragment.isVisible()) {
                                recommendFragment.reenwalData();
                            }
                            break;
                        case 1:
                            if (affairsFragment != null && affairsFragment.isVisible()) {
                                affairsFragment.reenwalData();
                            }
                            break;


                    }

                }

                break;
            // The selected label gets 18 size and the red color, and the other gets 16 size and
            // gray. The renewal button is shown on page 0 only.
            case R.id.tv_hot_service:
                tvHotService.setTextColor(mContext.getResources().getColor(R.color.app_red_login));
                tvSpecial.setTextColor(mContext.getResources().getColor(R.color.app_gary_4));
                ivHotService.setVisibility(View.VISIBLE);
                ivSpecial.setVisibility(View.INVISIBLE);
                tvSpecial.setTextSize(16);
                tvHotService.setTextSize(18);
                mPager.setCurrentItem(0);

                homeRaaRenewal.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_special:
                tvHotService.setTextColor(mContext.getResources().getColor(R.color.app_gary_4));
                tvSpecial.setTextColor(mContext.getResources().getColor(R.color.app_red_login));
                ivHotService.setVisibility(View.INVISIBLE);
                ivSpecial.setVisibility(View.VISIBLE);
                tvSpecial.setTextSize(18);
                tvHotService.setTextSize(16);
                mPager.setCurrentItem(1);

                // GONE rather than INVISIBLE, so the hidden renewal button also gives up its space
                // on page 1.
                homeRaaRenewal.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * The page count is the size of the supplied list, which is 2 as built in onBindViewHolder.
     */
    class HotSpecialAdapter extends FragmentPagerAdapter {

        List<Fragment> mFragments;

        public HotSpecialAdapter(FragmentManager supportFrags, List<Fragment> mFrags) {
            super(supportFrags);
            this.mFragments = mFrags;

        }

        @Override
        public Fragment getItem(int position) {

            return mFragments.get(position);
        }

        @Override
        public int getCount() {

            return mFragments.size();
        }
    }

    /**
     * 上拉加载
     */
    public void loadMore() {
        // Before the first bind mPager is null and the call does nothing.
        if (mPager != null) {

            switch (mPager.getCurrentItem()) {

                case 0:
                    if (recommendFragment != null && recommendFragment.isVisible()) {
                        recommendFragment.loadMore();
                    }
                    break;
                case 1:
                    if (affairsFragment != null && affairsFragment.isVisible()) {
                        affairsFragment.loadMore();
                    }
                    break;


            }

        }

    }

    /**
     * 下拉刷新
     */
    public void refresh() {
        if (mPager != null) {

            switch (mPager.getCurrentItem()) {

                case 0:
                    if (recommendFragment != null && recommendFragment.isVisible()) {
                        recommendFragment.reenwalData();
                    }
                    break;
                case 1:
                    if (affairsFragment != null && affairsFragment.isVisible()) {
                        affairsFragment.reenwalData();
                    }
                    break;


            }

        }

    }


}
