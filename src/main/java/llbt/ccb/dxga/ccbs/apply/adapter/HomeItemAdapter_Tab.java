/*
 * Fills one row of a vlayout page with a nested four-column grid of service items. The outer
 * adapter holds the item list, an image string and an optional ItemBean list that runs parallel to
 * the items, and `flesh` replaces all three and rebinds. Each bind attaches a fresh inner adapter
 * over the current list. Tapping the item named "更多" opens `StickyActivity` with `imgStr` and the
 * selection read from `SFUtils`. Tapping any other item calls `CommonUtils.jumpToApply`, taking
 * its flags from the ItemBean at the same position.
 */
package llbt.ccb.dxga.ccbs.apply.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.apply.beans.HomeMoreGridResponse;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.ccbs.home.bean.ItemBean;
import llbt.ccb.dxga.widget.utils.SFUtils;
import llbt.ccb.dxga.ccbs.home.more.StickyActivity;
import llbt.ccb.dxga.utils.CommonUtils;

public class HomeItemAdapter_Tab extends DelegateAdapter.Adapter<BaseRecyclerHolder> {
    private List<HomeMoreGridResponse.ListBean> mServersList;
    /**
     * Only read when the "更多" item is tapped, where it goes into the `StickyActivity` bundle under
     * the key "imgStr".
     */
    String imgStr="";
    public Activity mContext;
    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    private String homeAll;
    /**
     * Read by index in step with `mServersList`: the entry at position p supplies the flags for
     * grid item p. When null, those flags are passed as empty strings.
     */
    private List<ItemBean> itemBeanList;

    public HomeItemAdapter_Tab(Activity mContext, SingleLayoutHelper mLayoutHelper, List<HomeMoreGridResponse.ListBean> dataBeans, String imgStr) {
        this.mLayoutHelper = mLayoutHelper;
        this.imgStr=imgStr;
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mServersList=dataBeans;
    }

    /**
     * Copies `dataBeans` into a new list, so later changes to the caller's list object don't reach
     * this adapter; a null `dataBeans` throws a NullPointerException at `addAll`. `itemBeans` is
     * stored by reference, not copied.
     */
    public void flesh(List<HomeMoreGridResponse.ListBean> dataBeans, String homeAll, List<ItemBean> itemBeans,String imgStr){
        this.imgStr=imgStr;
        this.mServersList=new ArrayList<HomeMoreGridResponse.ListBean>();
        this.mServersList.addAll(dataBeans);
        this.homeAll=homeAll;
        this.itemBeanList=itemBeans;
        notifyDataSetChanged();
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // `home_item_2` holds the nested RecyclerView that `onBindViewHolder` looks up by
        // `mRecycleView`.
        return new BaseRecyclerHolder(mInflater.inflate(R.layout.home_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        // The list can be null when the constructor got null and `flesh` has not run yet; the row
        // then stays empty.
        if (mServersList != null) {
            RecyclerView _RecycleView = holder.getView(R.id.mRecycleView);
            // A new manager and adapter are built on each bind, so the rebind that `flesh`
            // triggers shows the list it just stored.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            HorizontalAdapter mHorizontalAdapter = new HorizontalAdapter(mContext, mServersList);
            _RecycleView.setLayoutManager(gridLayoutManager);

            _RecycleView.setAdapter(mHorizontalAdapter);
        }
    }

    @Override
    public int getItemCount() {
        // The adapter always reports a single item; the whole grid lives inside that one row.
        return 1;
    }

    class HorizontalAdapter extends BaseRecyclerAdapter<HomeMoreGridResponse.ListBean> {
        private List<HomeMoreGridResponse.ListBean> list;
        private Activity context;

        public HorizontalAdapter(Activity context, List<HomeMoreGridResponse.ListBean> list) {
            super(context, list);
            this.list = list;
            this.context = context;
        }

        @Override
        protected void bindData(BaseRecyclerHolder holder, final int position, final HomeMoreGridResponse.ListBean dataBean) {
            if (dataBean != null) {
                final ImageView ivIcon = holder.getView(R.id.mImage);
                // With no icon URL, the bundled default icon is shown and the name is set as
                // given, even if it is null.
                if (TextUtils.isEmpty(dataBean.getMatter_icon_url())) {
                    Glide.with(((Activity) mContext)).load(R.mipmap.icon_default).into(ivIcon);
                    holder.getTextView(R.id.mTv).setText(dataBean.getMatter_name());
                } else {
                    // With a URL present, the "更多" entry still uses the bundled `matter_more`
                    // image instead of loading its URL.
                    if("更多".equals(dataBean.getMatter_name())) {
                        Glide.with(((Activity) mContext)).load(R.mipmap.matter_more).into(ivIcon);
                    }else{
                        Glide.with(((Activity) mContext)).load(dataBean.getMatter_icon_url()).into(ivIcon);
                    }
                    // The fallback label is used only in this URL-present branch; the no-URL
                    // branch above sets a null name directly.
                    if(dataBean.getMatter_name()==null){
                        holder.getTextView(R.id.mTv).setText("加载失败");
                    }else{
                        holder.getTextView(R.id.mTv).setText(dataBean.getMatter_name());
                    }
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label decides the action: "更多" opens the full function list, and
                        // every other item starts its own application flow.
                        if("更多".equals(dataBean.getMatter_name())){
                            Bundle bundle = new Bundle();
                            bundle.putString("imgStr",imgStr);
                            bundle.putSerializable("selData", (Serializable) new SFUtils(context).getSelectFunctionItem());
                            Intent intent = new Intent(mContext, StickyActivity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }else {
                            String mTitle = dataBean.getMatter_name();
                            // `position` is captured when the cell is bound, so the flags come
                            // from the ItemBean at that same index of `itemBeanList`.
                            CommonUtils.jumpToApply(mContext, mTitle, dataBean.getMatter_id(), dataBean.getUrl(), itemBeanList == null ? "" : itemBeanList.get(position).inlineApply, itemBeanList == null ? "" : itemBeanList.get(position).visitFlag, itemBeanList == null ? "" : itemBeanList.get(position).loginFlag, "2", dataBean.getType(), dataBean.getDetailid(), dataBean.getId());
                        }
                    }
                });
            }
        }

        @Override
        protected int getItemLayoutId(int i) {
            return R.layout.home_item_2_layout;
        }
    }
}
