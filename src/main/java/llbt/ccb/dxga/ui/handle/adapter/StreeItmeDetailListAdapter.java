/*
 * Lists the service matters of a venue detail screen; each row shows a name and icon and opens the
 * matter through StreetItemDetailActivity.loadService when tapped. flesh replaces the rows and
 * loadMore appends a page, both working on the list object given to the constructor.
 */
package llbt.ccb.dxga.ui.handle.adapter;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;
import com.symetor.fintech.app.commons.ga.utils.check.ViewSetValueUtil;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.ui.handle.actiity.StreetItemDetailActivity;

public class StreeItmeDetailListAdapter extends BaseRecyclerAdapter<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> {
    private List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> list;
    private Activity context;

    public StreeItmeDetailListAdapter(Activity ctx, List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> list) {
        super(ctx, list);
        this.list = list;
        this.context = ctx;
    }

    /**
     * Clears and refills, so a first page or a refresh replaces old rows; an empty data list
     * leaves the view empty.
     */
    public void flesh(List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> data) {
        if (!list.isEmpty()) {
            list.clear();
        }
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends without removing duplicates, so a page delivered twice is shown twice.
     */
    public void loadMore(List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.stree_item_datail_layout;
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, int position, final GspFsx05001ResponseBean.ChildrenBean.MatteresBean item) {
        if (item != null) {
            ViewSetValueUtil.setText(holder.getTextView(R.id.tv_name), item.getMatter_name());
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.icon_default)
                    .placeholder(R.mipmap.icon_default);

            // mContext comes from the base class; the default icon covers both loading and failed
            // loads.
            Glide.with(mContext).load(item.getIcon()).apply(options).into(holder.getImageView(R.id.mImage));

            // Clicks cast mContext to StreetItemDetailActivity, so this adapter must be created
            // with that activity or a tap throws ClassCastException.
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((StreetItemDetailActivity) mContext).loadService(item);
                }
            });
        }
    }
}
