/*
 * Binds news items into rows of title, publish time, review count, source and cover image, and
 * opens each item in DXBaseWebViewActivity on tap. Type 3 items open their outer link as it is.
 * Other items open the news list page with the stored token and an encoded return address, built
 * from the news page base and the item's detail path. Each tap first sets
 * NewsFragment.isOpenNewstoLogin to true, then starts the page.
 */
package llbt.ccb.dxga.ui.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.ga.utils.check.ViewSetValueUtil;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.bean.http.response.Fsx60034ReponseBean;
import llbt.ccb.dxga.constant.IConstants;
import llbt.ccb.dxga.ui.news.NewsFragment;
import llbt.ccb.dxga.utils.GetencodeURIComponent;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

public class ItemRectangleBottomAdapter extends BaseRecyclerAdapter<Fsx60034ReponseBean.NewsListVoBean.NewsVoListBean> {

    private List<Fsx60034ReponseBean.NewsListVoBean.NewsVoListBean> list;

    public ItemRectangleBottomAdapter(Activity mContext, List<Fsx60034ReponseBean.NewsListVoBean.NewsVoListBean> list) {
        super(mContext, list);
        this.list = list;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_home_item_6;
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, int position, Fsx60034ReponseBean.NewsListVoBean.NewsVoListBean item) {
        //设置图片
        ImageView img = holder.getImageView(R.id.iv_image);
        // The same default icon shows while the image loads and when loading fails.
        RequestOptions options = new RequestOptions().error(R.mipmap.icon_default).placeholder(R.mipmap.icon_default);
        ViewSetValueUtil.setText(holder.getTextView(R.id.tv_title), item.getTitle());
        if (!TextUtils.isEmpty(item.getPushTime())) {
            // Only the first 11 characters are shown, so a non-empty time must be at least 11
            // characters long, or substring throws.
            ViewSetValueUtil.setText(holder.getTextView(R.id.tv_time), item.getPushTime().substring(0, 11));
        } else {
            ViewSetValueUtil.setText(holder.getTextView(R.id.tv_time), "");
        }
        // Review count followed by 评论 ("comments"); for example, 5 shows as 5评论.
        ViewSetValueUtil.setText(holder.getTextView(R.id.tv_discuss), item.getReview() + "评论");
        ViewSetValueUtil.setText(holder.getTextView(R.id.tv_from), item.getNewsOrigin());

        // Only the first cover address is used, and the cover list must be non-null. An empty list
        // or an empty first address hides the image, so a reused row does not keep an old cover.
        if (!item.getCoverUrlList().isEmpty() && !item.getCoverUrlList().get(0).isEmpty()) {
            ViewSetValueUtil.setVisibility(img, View.VISIBLE);
            Glide.with(img.getContext()).load(item.getCoverUrlList().get(0))
                    .apply(options)
                    .into(img);
        } else {
            ViewSetValueUtil.setVisibility(img, View.GONE);
        }

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsFragment.isOpenNewstoLogin = true;

                if (item.getType() == 3) {
                    String ul = item.getOuterUrl();
                    mContext.startActivity(new Intent(mContext, DXBaseWebViewActivity.class)
                            .putExtra("type", item.getType())
                            .putExtra("title", item.getTitle())
                            .putExtra("url", ul));
                } else {
                    // Unlike the banner's link, the return address first goes through
                    // IConstants.getURLForFromTag and is then URI-encoded, so the token and return
                    // address stay separate query values.
                    String ul = IConstants.BASE_URL_COM.get("baseCcbWebNewsListUrl") + "?token=" + SharedPreferencesUtils.getInstance(mContext).getBlankToken() + "&returnurl="
                            + GetencodeURIComponent.encodeURIComponent(IConstants.getURLForFromTag(IConstants.BASE_URL_COM.get("HOME_NEWS_PAGE")
                            + item.getDetailUrl()));
                    mContext.startActivity(new Intent(mContext, DXBaseWebViewActivity.class)
                            .putExtra("type", item.getType())
                            .putExtra("title", item.getTitle())
                            .putExtra("url", ul));
                }
            }
        });
    }
}
