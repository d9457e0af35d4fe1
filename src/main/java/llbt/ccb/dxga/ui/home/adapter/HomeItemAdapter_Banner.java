/*
 * Supplies a one-row section to a vlayout DelegateAdapter that shows a ConvenientBanner built from
 * a list of banner beans. The constructor or flesh stores the list, and onBindViewHolder maps each
 * bean to its image address. The bind also sets a page listener that shows the selected bean's
 * title, starts auto-turning and opens DXBaseWebViewActivity on click. Type 3 banners open their
 * outer link directly. Other banners open a news page address built from configured base URLs, the
 * stored token and an encoded return address.
 */
package llbt.ccb.dxga.ui.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.symetor.fintech.app.commons.ga.utils.check.ViewSetValueUtil;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.bean.http.response.Fsx60034ReponseBean;
import llbt.ccb.dxga.constant.IConstants;
import llbt.ccb.dxga.utils.GetencodeURIComponent;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

public class HomeItemAdapter_Banner extends DelegateAdapter.Adapter<BaseRecyclerHolder> {
    private LayoutHelper mLayoutHelper;
    private Activity mContext;
    protected LayoutInflater mInflater;
    /**
     * Banner beans for the next bind; when null or empty, binding leaves the banner as it was.
     */
    private List<Fsx60034ReponseBean.BannerVoListBean> homePageDataResponse;

    public HomeItemAdapter_Banner( Activity context,
                                   SingleLayoutHelper layoutHelper, List<Fsx60034ReponseBean.BannerVoListBean> response) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mInflater = LayoutInflater.from(context);
        this.homePageDataResponse = response;
    }

    /**
     * Stores the caller's list itself rather than a copy, then requests a rebind so the banner is
     * rebuilt with the new pages.
     */
    public void flesh(List<Fsx60034ReponseBean.BannerVoListBean> response) {
        this.homePageDataResponse = response;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }


    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseRecyclerHolder holder = new BaseRecyclerHolder(mInflater.inflate(R.layout.home_item_1, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseRecyclerHolder holder, int position) {
        // A null or empty list binds nothing, so the banner keeps any pages and listeners from an
        // earlier bind.
        if (homePageDataResponse != null && homePageDataResponse != null && homePageDataResponse.size() > 0) {
            ConvenientBanner banner = holder.getView(R.id.mBanner);

            // Image addresses in bean order, so page index i matches bean i in boundList.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < homePageDataResponse.size(); i++) {
                list.add(homePageDataResponse.get(i).getBannerUrl());
            }

            // Captured so the listeners index the same list that built these pages, even if flesh
            // later swaps in another list; the next bind registers new listeners.
            final List<Fsx60034ReponseBean.BannerVoListBean> boundList = homePageDataResponse;
            banner.setOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The selected page index matches the bean at that index, so the title shown
                    // always belongs to the visible image.
                    ViewSetValueUtil.setText(holder.getTextView(R.id.tv_title), boundList.get(position).getBannerTitle());
                }
            });
            // Each page is created by BannerImageHolderView from item_home_banner_image and
            // receives one address from list; the two drawables are the indicator shapes, and
            // startTurning is given an interval of 4000.
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Holder createHolder(View itemView) {
                    return new BannerImageHolderView(mContext, itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_home_banner_image;
                }
            }, list)
                    .setPageIndicator(new int[]{R.drawable.shape_item_index_101010, R.drawable.shape_item_index_fffff})
                    .startTurning(4000)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            //设置点击监听事件
            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // type 3 opens the outer link, everything else the news detail page
                    if(boundList.get(position).getType()==3){
                        mContext.startActivity(new Intent(mContext, DXBaseWebViewActivity.class)
                                .putExtra("type", boundList.get(position).getType())
                                .putExtra("title", boundList.get(position).getBannerTitle())
                                .putExtra("url", boundList.get(position).getOuterUrl()));
                    } else {
                        // With detail path d, url is the news list base, then "?token=" and the
                        // stored token, then "&returnurl=" and the URI-encoded HOME_NEWS_PAGE
                        // value followed by d, so the whole return address travels as one query
                        // value.
                        mContext.startActivity(new Intent(mContext, DXBaseWebViewActivity.class)
                                .putExtra("type", boundList.get(position).getType())
                                .putExtra("title", boundList.get(position).getBannerTitle())
                                .putExtra("url",
                                        IConstants.BASE_URL_COM.get("baseCcbWebNewsListUrl") + "?token=" + SharedPreferencesUtils.getInstance(mContext).getBlankToken() + "&returnurl="
                                                + GetencodeURIComponent.encodeURIComponent(IConstants.BASE_URL_COM.get("HOME_NEWS_PAGE")
                                                + boundList.get(position).getDetailUrl())));

                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row, whatever the number of beans: the banner pages itself internally.
        return 1;
    }

}
