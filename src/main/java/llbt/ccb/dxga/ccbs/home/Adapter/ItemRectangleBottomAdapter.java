/*
 * Shows each news entry as a row with its title, a shortened publish time, a comment count, its
 * origin and an optional cover image, and opens the entry in HomeWebviewActivity when the row is
 * tapped. BaseRecyclerAdapter calls bindData for each entry, and getItemLayoutId supplies the row
 * layout. The click handler builds the target address only at tap time, so it reads the token that
 * is stored at that moment.
 */
package llbt.ccb.dxga.ccbs.home.Adapter;

import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.apply.beans.NewsBannerReponse;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.utils.GetencodeURIComponent;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;
import llbt.ccb.dxga.utils.check.SetUtil;

public class ItemRectangleBottomAdapter extends BaseRecyclerAdapter<NewsBannerReponse.NewsListVoBean.NewsVoListBean> {
    private List<NewsBannerReponse.NewsListVoBean.NewsVoListBean> list;

    public ItemRectangleBottomAdapter(Activity context, List<NewsBannerReponse.NewsListVoBean.NewsVoListBean> list) {
        super(context,list);
        this.list=list;
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, final int position, final NewsBannerReponse.NewsListVoBean.NewsVoListBean response) {
        final ImageView imageView = holder.getImageView(R.id.iv_image);
        // The same default icon is the placeholder while the cover loads and the image shown when
        // loading fails.
        RequestOptions options = new RequestOptions()

                .error(R.mipmap.icon_default)
                .placeholder(R.mipmap.icon_default);

        SetUtil.setText(holder.getTextView(R.id.tv_title), response.getTitle());
        if(!TextUtils.isEmpty(response.getPushTime())) {
            // Keeps only the first 11 characters of the push time; a non-empty value shorter than
            // 11 characters makes substring throw, so the value must be at least that long.
            SetUtil.setText(holder.getTextView(R.id.tv_time), response.getPushTime().substring(0,11));
        } else {
            SetUtil.setText(holder.getTextView(R.id.tv_time), "");
        }
        SetUtil.setText(holder.getTextView(R.id.tv_discuss), response.getReview()+"评论");
        SetUtil.setText(holder.getTextView(R.id.tv_from), response.getNewsOrigin());

        // Only the first cover address is used. If the list is empty, or its first entry is an
        // empty string, the image view is hidden, so the row shows no placeholder.
        if (response.getCoverUrlList().isEmpty() || response.getCoverUrlList().get(0).isEmpty()) {
            SetUtil.setVisibility(imageView,View.GONE);
        }else {
            SetUtil.setVisibility(imageView,View.VISIBLE);
            Glide.with(mContext)

                    .load(response.getCoverUrlList().get(0)).apply(options)
                    .into(imageView);
        }
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail path is appended to HOME_NEWS_PAGE, passed through getURLForFromTag
                // and then encodeURIComponent, and placed last in the query as returnurl, after
                // the token.
                final String url = DataCenter.baseWebNewsListUrl + "?token=" + SharedPreferencesUtils.getInstance(mContext).getBlankToken() + "&returnurl=" + GetencodeURIComponent.encodeURIComponent(DataCenter.getURLForFromTag(DataCenter.HOME_NEWS_PAGE + response.getDetailUrl()));

                mContext.startActivity(new Intent(mContext, HomeWebviewActivity.class)
                        .putExtra("url", url));
                LogUtils.e("niu","新聞詳情detailUrl="+response.getDetailUrl());
            }
        });
    }

    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.item_home_item_6;
    }

}
