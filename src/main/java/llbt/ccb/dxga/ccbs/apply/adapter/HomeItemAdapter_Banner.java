/*
 * Shows one vlayout row containing an auto-turning image banner, built from the banner list passed
 * to the constructor or to flesh. Each bind rebuilds the pages from the list's image URLs and sets
 * a title that follows the selected page. It also wires taps to open HomeWebviewActivity on a news
 * URL carrying the stored token and the tapped banner's encoded detail address.
 */
package llbt.ccb.dxga.ccbs.apply.adapter;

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

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.apply.beans.NewsBannerReponse;
import llbt.ccb.dxga.ccbs.home.Adapter.BannerImageHolderView;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.utils.GetencodeURIComponent;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;
import llbt.ccb.dxga.utils.check.SetUtil;

public class HomeItemAdapter_Banner extends DelegateAdapter.Adapter<BaseRecyclerHolder>{
    private Activity mContext;
    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    /**
     * Held by reference, not copied, so changes made to the caller's list appear at the next bind.
     * It may be null; binding then does nothing to the banner.
     */
    private List<NewsBannerReponse.BannerVoListBean> homePageDataResponse;

    public HomeItemAdapter_Banner(Activity mContext, SingleLayoutHelper mLayoutHelper, List<NewsBannerReponse.BannerVoListBean> homePageDataResponse) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.mInflater = LayoutInflater.from(mContext);
        this.homePageDataResponse = homePageDataResponse;
    }

    /**
     * Swaps in the new list reference and rebinds. Passing null or an empty list makes the bind
     * skip the banner entirely.
     */
    public void flesh(List<NewsBannerReponse.BannerVoListBean> homePageDataResponse) {
        this.homePageDataResponse = homePageDataResponse;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(mInflater.inflate(R.layout.home_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        if(homePageDataResponse!=null&&homePageDataResponse!=null&&homePageDataResponse.size()>0){
            ConvenientBanner banner = (ConvenientBanner) holder.getView(R.id.mBanner);
            // One URL per banner, in list order, so page i of the banner matches element i of
            // boundList.
            List<String> localImages = new ArrayList<>();
            // Captures the current reference; the listeners below index into it by page position.
            final List<NewsBannerReponse.BannerVoListBean> boundList = homePageDataResponse;
            for (int i = 0; i < homePageDataResponse.size(); i++) {
                localImages.add(homePageDataResponse.get(i).getBannerUrl());
            }
            // The title text follows the selected page. It reads the list that was bound with the
            // pages, so it always matches the pages the banner shows.
            banner.setOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    SetUtil.setText(holder.getTextView(R.id.tv_title),boundList.get(position).getBannerTitle());
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                }
            });
            // Every bind resets the pages, the two indicator drawables and the 4000 ms auto-turn,
            // so a rebind caused by flesh restarts the carousel.
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Holder createHolder(View itemView) {
                    return new BannerImageHolderView(mContext,itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_home_banner_image;
                }
            }, localImages)
                    .setPageIndicator(new int[]{R.drawable.shape_item_index_101010, R.drawable.shape_item_index_fffff})
                    .startTurning(4000)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            // The token is read when the banner is tapped. For token T and detail address D, the
            // URL is baseWebNewsListUrl + "?token=T&returnurl=" followed by the encoded form of
            // HOME_NEWS_PAGE + D. Encoding keeps any ? or & inside that return address from
            // splitting the outer query.
            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    mContext.startActivity(new Intent(mContext, HomeWebviewActivity.class)
                            .putExtra("url",
                                    DataCenter.baseWebNewsListUrl +"?token="+ SharedPreferencesUtils.getInstance(mContext).getBlankToken()+"&returnurl="+GetencodeURIComponent.encodeURIComponent(DataCenter.HOME_NEWS_PAGE+boundList.get(position).getDetailUrl())));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Always one row; all the banner pages live inside it.
        return 1;
    }
}
