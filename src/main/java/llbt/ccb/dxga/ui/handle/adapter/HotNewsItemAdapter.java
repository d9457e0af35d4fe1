/*
 * Feeds a vlayout list of matter entries, each showing a name and an icon loaded from its URL with
 * Glide. flesh replaces the whole list and loadeMoare appends a page; both then call a full
 * notifyDataSetChanged. A tap hands the entry to HotNewThingActivity.loadService, so the adapter
 * has to be created with that activity.
 */
package llbt.ccb.dxga.ui.handle.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.ui.handle.actiity.HotNewThingActivity;

/**
 * 热点新事项
 */
public class HotNewsItemAdapter extends DelegateAdapter.Adapter<BaseRecyclerHolder> {

    private Activity mContext;
    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    /**
     * The adapter's own list, never reassigned; callers' elements are copied in by addAll, so
     * later changes to their lists do not show here until one of the update methods runs.
     */
    private List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> homePageDataResponse = new ArrayList<>();

    public HotNewsItemAdapter(Activity mContext, SingleLayoutHelper mLayoutHelper) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * response must not be null, since addAll would throw. Clearing first means a refresh with two
     * entries after ten leaves exactly two.
     */
    public void flesh(List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> response) {
        if (!homePageDataResponse.isEmpty()) {
            homePageDataResponse.clear();
        }
        homePageDataResponse.addAll(response);
        notifyDataSetChanged();
    }

    /**
     * Appends with no duplicate check, so a page delivered twice appears twice.
     */
    public void loadeMoare(List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> response) {
        homePageDataResponse.addAll(response);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public @NonNull
    BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseRecyclerHolder holder = new BaseRecyclerHolder(mInflater.inflate(R.layout.appreove_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, final int position) {
        if (homePageDataResponse == null) return;
        if (homePageDataResponse != null && homePageDataResponse.size() > 0) {
            // position stays in range because getItemCount reports this same list's size.
            GspFsx05001ResponseBean.ChildrenBean.MatteresBean item = homePageDataResponse.get(position);
            holder.getTextView(R.id.title).setText(homePageDataResponse.get(position).getMatter_name());
            String materUrl = item.getMatter_icon_url();
            Glide.with(mContext)
                    .load(materUrl)
                    .into(holder.getImageView(R.id.img));
            // The cast requires the host to be HotNewThingActivity; any other host throws
            // ClassCastException on tap.
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HotNewThingActivity) mContext).loadService(item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return homePageDataResponse.size();
    }
}
