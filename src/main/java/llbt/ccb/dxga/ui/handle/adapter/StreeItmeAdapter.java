/*
 * Shows a list of venues as a single row that holds its own four-column grid. The outer adapter
 * keeps the data list, refilled by getData, and on each bind creates a fresh HorizontalAdapter
 * over that list. Each grid cell loads the venue picture with Glide, shows its name and opens
 * StreetItemDetailActivity with that venue when tapped.
 */
package llbt.ccb.dxga.ui.handle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.bean.http.response.Gld01106ReponseBean;
import llbt.ccb.dxga.ui.handle.actiity.StreetItemDetailActivity;

public class StreeItmeAdapter extends DelegateAdapter.Adapter<BaseRecyclerHolder> {
    /**
     * Created once and never replaced, so every HorizontalAdapter is built from this same list
     * object.
     */
    private List<Gld01106ReponseBean.SelectVenueBean> listData = new ArrayList<>();
    protected LayoutInflater mInflater;
    private LayoutHelper mLayoutHelper;
    public Activity mContext;


    public StreeItmeAdapter(Activity context, SingleLayoutHelper helper) {
        this.mLayoutHelper = helper;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    /**
     * Replaces the contents rather than appending; a null list makes addAll throw
     * NullPointerException. notifyDataSetChanged rebinds the single row, which rebuilds the inner
     * grid over the new contents.
     */
    public void getData(List<Gld01106ReponseBean.SelectVenueBean> list) {
        if (!listData.isEmpty()) {
            listData.clear();
        }
        listData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        BaseRecyclerHolder holder = new BaseRecyclerHolder(mInflater.inflate(R.layout.stree_item_layout, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, final int pos) {
        // A new layout manager and inner adapter are built on each bind, so the grid is always
        // four columns wide and shows the list as it stands at bind time.
        final RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.mRecycleView);
        final GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        final HorizontalAdapter adapter = new HorizontalAdapter(mContext, listData);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        // One outer item: the whole grid sits inside it.
        return 1;
    }


    class HorizontalAdapter extends BaseRecyclerAdapter<Gld01106ReponseBean.SelectVenueBean> {
        private List<Gld01106ReponseBean.SelectVenueBean> list;
        private Activity context;

        public HorizontalAdapter(Activity ctx, List<Gld01106ReponseBean.SelectVenueBean> list) {
            super(ctx, list);
            this.list = list;
            this.context = ctx;
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.stree_item_2_layout;
        }

        @Override
        protected void bindData(BaseRecyclerHolder holder, int position, final Gld01106ReponseBean.SelectVenueBean item) {
            // Null entries get no image, title or click listener.
            if (item != null) {
                ImageView imageView = (ImageView) holder.getView(R.id.mImage);

                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.icon_default)
                        .placeholder(R.mipmap.icon_default);
                // The default icon shows while the picture loads and stays if loading fails.
                Glide.with((Activity) mContext).load(item.getPicUrl()).apply(options).into(imageView);

                holder.getTextView(R.id.tv_title).setText(item.getName());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped venue travels as the "data" extra, so its bean class must be
                        // a type an Intent extra accepts.
                        mContext.startActivity(new Intent(mContext, StreetItemDetailActivity.class)
                                .putExtra("data", item));
                    }
                });

            }

        }
    }

}
