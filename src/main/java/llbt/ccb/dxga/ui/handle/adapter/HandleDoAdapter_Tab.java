/*
 * Builds a fixed four-entry shortcut row for a vlayout DelegateAdapter page. The constructor fills
 * the entries from two parallel arrays of icons and titles. The outer adapter reports a single
 * item, and when bound it puts an inner HorizontalAdapter in a four-column grid inside
 * home_service_item_2. Each inner tile shows its icon and title through Glide. When a tile is
 * tapped, the screen to open is chosen by matching its title against the same strings used to
 * build it.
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
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.bean.DoServiceIcon;
import llbt.ccb.dxga.ui.handle.actiity.GuideSearchActivity;
import llbt.ccb.dxga.ui.handle.actiity.ThemeServiceActivity;

public class HandleDoAdapter_Tab extends DelegateAdapter.Adapter<BaseRecyclerHolder> {

    //布局样式
    private LayoutHelper mLayoutHelper;
    /**
     * Host activity; the inner adapter also uses it to load icons and to start the target screens.
     */
    public Activity mContext;

    protected LayoutInflater mInflater;
    private List<DoServiceIcon> datas;

    /**
     * images and titles are parallel, so index i of one pairs with index i of the other;
     * setDataIcon reads indices 0 to 3, so both arrays need at least four entries in matching
     * order.
     */
    private int[] images = new int[]{R.mipmap.icon_person_service, R.mipmap.icon_legal_service, R.mipmap.icon_search_service, R.mipmap.icon_affair_service};
    /**
     * These strings double as keys: the click switch in HorizontalAdapter matches them word for
     * word, so changing one here without changing its case leaves that tile doing nothing when
     * tapped.
     */
    private String[] titles = new String[]{"个人办事", "法人办事", "办事指南", "政策检索"};


    public HandleDoAdapter_Tab(Activity context, SingleLayoutHelper mLayoutHelper) {
        this.mLayoutHelper = mLayoutHelper;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        //设置头部图片和标题
        setDataIcon();
    }

    /**
     * For example, i = 2 gives a DoServiceIcon with icon_search_service and the title "办事指南".
     */
    private void setDataIcon() {
        datas = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            DoServiceIcon bean = new DoServiceIcon();
            bean.setIcon(images[i]);
            bean.setTitle(titles[i]);
            datas.add(bean);
        }
    }

    //获取布局方式
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    //viewholder
    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerHolder holder = new BaseRecyclerHolder(mInflater.inflate(R.layout.home_service_item_2, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        // datas is filled in the constructor, so this check passes for every bind.
        if (datas != null) {
            //设置网格/线性布局
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.mRecycleView);
            // Four columns with four icons place every tile in a single row.
            GridLayoutManager manager = new GridLayoutManager(mContext, 4);
            // A new inner adapter is made on every bind, and it is handed the same datas list.
            HorizontalAdapter adapter = new HorizontalAdapter(mContext, datas);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public int getItemCount() {
        // One vlayout row; the four tiles live in the nested grid.
        return 1;
    }

    /**
     * Binds the outer datas list and uses the outer mContext for Glide and navigation, not its own
     * context field.
     */
    class HorizontalAdapter extends BaseRecyclerAdapter<DoServiceIcon> {

        private List<DoServiceIcon> list;
        private Activity context;

        public HorizontalAdapter(Activity ctx, List<DoServiceIcon> list) {
            super(ctx, list);
            this.list = list;
            this.context = ctx;
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.home_item_2_layout;
        }

        @Override
        protected void bindData(BaseRecyclerHolder holder, int position, final DoServiceIcon item) {
            if (item != null) {
                ImageView imageView = (ImageView) holder.getView(R.id.mImage);
                //  加载图片
                Glide.with((Activity) mContext).load(item.getIcon()).into(imageView);
                //加载名称
                holder.getTextView(R.id.mTv).setText(item.getTitle() == null ? "" : item.getTitle());
                //设置水平间距
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(holder.itemView.getLayoutParams());
                // Adds 15 design units of horizontal margin on each side, scaled by AutoUtils to
                // the screen width; the vertical margins stay zero.
                params.setMargins(AutoUtils.getPercentWidthSize(15), 0, AutoUtils.getPercentWidthSize(15), 0);
                holder.itemView.setLayoutParams(params);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // "个人办事" and "法人办事" open ThemeServiceActivity with type "0" and "1".
                        // "办事指南" opens GuideSearchActivity, and "政策检索" opens the web view screen.
                        // Any other title opens nothing.
                        switch (item.getTitle()) {
                            case "个人办事":
                                mContext.startActivity(new Intent(mContext, ThemeServiceActivity.class).putExtra("type", "0"));
                                break;
                            case "法人办事":
                                mContext.startActivity(new Intent(mContext, ThemeServiceActivity.class).putExtra("type", "1"));
                                break;
                            case "办事指南":
                                mContext.startActivity(new Intent(mContext, GuideSearchActivity.class));
                                break;
                            case "政策检索":
                                // The page address goes through DataCenter.on before it is put in
                                // the "url" extra.
                                mContext.startActivity(new Intent(mContext, DXBaseWebViewActivity.class).putExtra("url", DataCenter.on("http://www.bjdx.gov.cn/zwxx/zcwj/zcjd/index.html")));
                                break;
                        }
                    }
                });
            }
        }
    }
}
