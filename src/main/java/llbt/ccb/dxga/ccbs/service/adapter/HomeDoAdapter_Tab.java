/*
 * Builds a single-cell home-page block for a vlayout DelegateAdapter that shows four fixed service
 * shortcuts in a four-column grid. The constructor fills datas from the parallel images and titles
 * arrays. onBindViewHolder puts that list into a nested RecyclerView through the inner
 * HorizontalAdapter. Each grid cell loads its icon with Glide and, when tapped, opens a screen
 * chosen by its title string.
 */
package llbt.ccb.dxga.ccbs.service.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.ui.handle.actiity.GuideSearchActivity;
import llbt.ccb.dxga.ui.handle.actiity.ThemeServiceActivity;
import llbt.ccb.dxga.bean.DoServiceIcon;

public class HomeDoAdapter_Tab extends DelegateAdapter.Adapter<BaseRecyclerHolder> {

    /**
     * Supplied by the caller and returned unchanged from onCreateLayoutHelper, so the caller
     * decides how this block is laid out.
     */
    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    public Activity mContext;
    /**
     * Paired by index with titles: entry i of each array becomes one grid cell, so both arrays
     * must keep the same order. setDataIcon reads titles up to images.length, so titles needs at
     * least as many entries as images.
     */
    private int[] images = new int[]{R.mipmap.icon_person_service, R.mipmap.icon_legal_service, R.mipmap.icon_search_service, R.mipmap.icon_affair_service};
    /**
     * These strings also serve as click keys: the switch in bindData matches them literally, so a
     * changed title must also be changed in its case label, or tapping it does nothing.
     */
    private String[] titles = new String[]{"个人办事", "法人办事", "办事指南", "政策检索"};
    private List<DoServiceIcon> datas;

    public HomeDoAdapter_Tab(Activity mContext, SingleLayoutHelper mLayoutHelper) {
        this.mLayoutHelper = mLayoutHelper;
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        // Runs once here, so the shortcut list is fixed for the adapter's life and datas is
        // non-null from construction on.
        setDataIcon();
    }

    private void setDataIcon() {
        datas = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            DoServiceIcon serviceIcon = new DoServiceIcon();
            serviceIcon.setIcon(images[i]);
            serviceIcon.setTitle(titles[i]);
            datas.add(serviceIcon);
        }
    }



    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }




    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(mInflater.inflate(R.layout.home_service_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        if (datas != null) {
            RecyclerView recyclerView = holder.getView(R.id.mRecycleView);
            // A new four-column grid manager and inner adapter are made on every bind; with four
            // entries the grid fills exactly one row.
            GridLayoutManager g = new GridLayoutManager(mContext, 4);
            HorizontalAdapter horizontalAdapter = new HorizontalAdapter(mContext, datas);
            recyclerView.setLayoutManager(g);
            recyclerView.setAdapter(horizontalAdapter);
        }
    }

    @Override
    public int getItemCount() {
        // One cell: the whole shortcut grid lives inside that single view, so the DelegateAdapter
        // treats this block as one item.
        return 1;
    }

    /**
     * An inner (non-static) class, so it uses the outer mContext for Glide and for starting
     * activities.
     */
    class HorizontalAdapter extends BaseRecyclerAdapter<DoServiceIcon> {

        private List<DoServiceIcon> list;
        private Activity context;

        public HorizontalAdapter(Activity context, List<DoServiceIcon> list) {
            super(context, list);
            this.list = list;
            this.context = context;
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.home_item_2_layout;
        }

        @Override
        protected void bindData(BaseRecyclerHolder holder, int position, DoServiceIcon item) {
            if (item != null) {
                ImageView imageView = holder.getView(R.id.mImage);
                // getIcon holds a drawable resource id taken from images, so Glide loads a local
                // resource, not a URL.
                Glide.with((Activity) mContext).load((item.getIcon())).into(imageView);
                holder.getTextView(R.id.mTv).setText(item.getTitle() == null ? "" : item.getTitle());

                // Copies the width and height from the inflated cell's current layout params, then
                // adds left and right margins of 15 design units, which AutoUtils scales to the
                // screen width.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                        (holder.itemView.getLayoutParams());
                lp.setMargins(AutoUtils.getPercentWidthSize(15), 0, AutoUtils.getPercentWidthSize(15), 0);
                holder.itemView.setLayoutParams(lp);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (item.getTitle()){
                            case "个人办事":
                                // The first two shortcuts open the same screen and differ only by
                                // the type extra, "0" or "1". The third opens the guide search
                                // screen, and the fourth opens a web view at DataCenter.URL_ZCJS.
                                mContext.startActivity(new Intent(mContext, ThemeServiceActivity.class).putExtra("type","0"));
                                break;
                            case "法人办事":
                                mContext.startActivity(new Intent(mContext, ThemeServiceActivity.class).putExtra("type","1"));
                                break;
                            case "办事指南":
                                mContext.startActivity(new Intent(mContext, GuideSearchActivity.class));
                                break;
                            case "政策检索":
                                mContext.startActivity(new Intent(mContext, HomeWebviewActivity.class).putExtra("url",DataCenter.URL_ZCJS));
                                break;
                        }
                    }
                });
            }
        }
    }
}
