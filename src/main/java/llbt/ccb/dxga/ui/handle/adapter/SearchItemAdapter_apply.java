/*
 * Renders the application section of the search results as one vlayout row. The row has a fixed
 * header title, an optional more link and a three-column grid of at most three icon tiles. The
 * host calls flesh with new results: it keeps the first three in mData and records the full count,
 * type and keyword. Binding then builds a nested adapter over mData. MyListener sends each click
 * by view id, either to SearchMoreActivity with the stored type and keyword, or as a service bean
 * to the host MySearchActivity.
 */
package llbt.ccb.dxga.ui.handle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.ga.http.bean.response.ServiceInfoResponseBean;
import com.symetor.fintech.app.commons.ga.utils.check.ViewSetValueUtil;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.bean.http.response.Fsx03011ResponseBean;
import llbt.ccb.dxga.ui.handle.actiity.MySearchActivity;
import llbt.ccb.dxga.ui.handle.actiity.SearchMoreActivity;

public class SearchItemAdapter_apply extends DelegateAdapter.Adapter<BaseRecyclerHolder> {
    /**
     * The constructor replaces this with the caller's list itself, so flesh clears and refills
     * that same list object.
     */
    private List<Fsx03011ResponseBean.Lists.Info_list> mData = new ArrayList<Fsx03011ResponseBean.Lists.Info_list>();
    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    public Activity mContext;
    /**
     * Count of results from the last flesh call, taken before trimming; it decides whether the
     * more link shows.
     */
    private int size;
    /**
     * Type and keyword from the last flesh call, sent as extras when the more link is tapped.
     */
    private String type;
    private String keyword;

    public SearchItemAdapter_apply(Activity context, SingleLayoutHelper layoutHelper, List<Fsx03011ResponseBean.Lists.Info_list> items) {
        this.mLayoutHelper = layoutHelper;
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.mData = items;
    }

    /**
     * Keeps the first three results and the full count. Example: 5 results leave 3 tiles and size
     * 5, so the more link is visible; 2 results leave 2 tiles and size 2, so there is no link. A
     * null list throws.
     */
    public void flesh(List<Fsx03011ResponseBean.Lists.Info_list> mServersList, String type,String key) {
        if (!mData.isEmpty()) {
            mData.clear();
        }
        keyword = key;
        size = mServersList.size();
        this.type = type;
        // subList is a view of the source; addAll copies its first three elements into mData.
        mData.addAll(mServersList.size() > 3 ? mServersList.subList(0, 3) : mServersList);
        // Rebinds the single row so the header, the link and the grid reflect the new data.
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerHolder holder = new BaseRecyclerHolder(mInflater.inflate(R.layout.search_layout_3, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        ViewSetValueUtil.setText(holder.getTextView(R.id.tv_title), "相关应用");
        if (mData != null && !mData.isEmpty()) {
            TextView tv_more = holder.getTextView(R.id.tv_more);
            // The header listener carries no item; its click reaches the tv_more branch by view
            // id.
            tv_more.setOnClickListener(new MyListener(null));
            // size counts untrimmed results, so the link appears only when results beyond the
            // three shown exist, that is, size 4 or more.
            if (size < 4) {
                ViewSetValueUtil.setVisibility(holder.getTextView(R.id.tv_more), View.GONE);
            } else {
                ViewSetValueUtil.setVisibility(holder.getTextView(R.id.tv_more), View.VISIBLE);
            }
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.mRecycleView);
            // A new grid manager and nested adapter over mData are created on every bind.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            HorizontalAdapter adapter = new HorizontalAdapter(mContext, mData);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            ViewSetValueUtil.setVisibility(holder.getTextView(R.id.tv_nodata), View.GONE);
        } else {
            ViewSetValueUtil.setVisibility(holder.getTextView(R.id.tv_more), View.GONE);
            ViewSetValueUtil.setVisibility(holder.getTextView(R.id.tv_nodata), View.VISIBLE);
            ((RecyclerView) holder.getView(R.id.mRecycleView)).setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        // The whole section is one row; individual results live in the nested RecyclerView.
        return 1;
    }

    /**
     * Shared click handler for the header link and the tiles; it picks its action by the clicked
     * view's id, and item is null for the header.
     */
    class MyListener implements View.OnClickListener {

        private Fsx03011ResponseBean.Lists.Info_list item;

        public MyListener(Fsx03011ResponseBean.Lists.Info_list item) {
            this.item = item;

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Opens the full result list, passing the type, title and keyword from the last
                // flesh call.
                case R.id.tv_more:
                    Intent intent = new Intent(mContext, SearchMoreActivity.class);
                    intent.putExtra("Type",type);
                    intent.putExtra("Title", "相关应用");
                    intent.putExtra("keyword", keyword);
                    mContext.startActivity(intent);
                    break;
                // Tile listeners are attached to each tile's root view, so this branch runs only
                // when that root carries id tv_item.
                case R.id.tv_item:
                    if (item != null) {
                        // Only a MySearchActivity host loads the service; under any other host the
                        // tap does nothing.
                        if (mContext instanceof MySearchActivity){
                            // Copies the tile's url, name, matter id and flags into a new service
                            // bean for the host's loadService.
                            ServiceInfoResponseBean bean = new ServiceInfoResponseBean();
                            bean.setUrl(item.getInfo_url());
                            bean.setMatter_name(item.getInfo_name());
                            item.setHandleAuthority("01");
                            bean.setId(item.getMatter_id());
                            bean.setInlineApply(item.getInlineApply());
                            bean.setVisitFlag(item.getVisitFlag());
                            bean.setLoginFlag(item.getLoginFlag());
                            bean.setServiceObj(item.getServiceObj());
                            ((MySearchActivity) mContext).loadService(bean);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Asks the package manager for a fixed package name. Returns true when info comes back, and
     * false when the lookup throws NameNotFoundException, whose stack trace is printed.
     */
    public boolean isInstall() {
        boolean hasInstall = false;
        PackageManager pm = mContext.getPackageManager();
        String TCF_packageName = "com.ccbft.mobile.occ.easyagedlife";
        try {
            PackageInfo packageInfo = pm.getPackageInfo(TCF_packageName, PackageManager.GET_GIDS);
            if (packageInfo != null) {
                hasInstall = true;
            } else {
                hasInstall = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            hasInstall = false;
            e.printStackTrace();
        }

        return hasInstall;

    }

    /**
     * Nested adapter that draws each of the up to three results as an icon tile with its name.
     */
    class HorizontalAdapter extends BaseRecyclerAdapter<Fsx03011ResponseBean.Lists.Info_list> {
        private List<Fsx03011ResponseBean.Lists.Info_list> list;
        private Activity context;

        public HorizontalAdapter(Activity context, List<Fsx03011ResponseBean.Lists.Info_list> list) {
            super(context, list);
            this.list = list;
            this.context = context;

        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.search_layout_3_itme_1;
        }

        @Override
        protected void bindData(BaseRecyclerHolder holder, int position, Fsx03011ResponseBean.Lists.Info_list item) {
            if (item != null) {
                // Each tile gets its own MyListener holding its item, which the tv_item branch
                // uses.
                holder.getItemView().setOnClickListener(new MyListener(item));
                ImageView icon = holder.getImageView(R.id.iv_logo);
                // The default icon shows while the icon loads and when loading fails.
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.icon_default)
                        .placeholder(R.mipmap.icon_default);
                Glide.with((Activity) mContext).load(item.getInfo_icon()).apply(options).into(icon);
                ViewSetValueUtil.setText(holder.getTextView(R.id.tv_title), item.getInfo_name());
            }
        }
    }

}
