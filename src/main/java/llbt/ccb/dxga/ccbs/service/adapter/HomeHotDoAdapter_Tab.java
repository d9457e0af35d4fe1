/*
 * Builds the home page's service-centre block as one vlayout cell holding a two-column grid of
 * five fixed entries and a map image. The constructor copies the title array into data.
 * onBindViewHolder hands data to the inner HorizontalAdapter. Each grid cell takes its icon from
 * imgs by position and, when tapped, starts a screen chosen by its title string. Tapping the map
 * image opens an apply page through CommonUtils.jumpToApply with fixed arguments.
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

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.ui.handle.actiity.GoHandleActivity;
import llbt.ccb.dxga.ui.handle.actiity.HotNewThingActivity;
import llbt.ccb.dxga.bean.Children;
import llbt.ccb.dxga.third.chat.ChatActivity;
import llbt.ccb.dxga.utils.CommonUtils;

/**
 * 首页服务中心
 */
public class HomeHotDoAdapter_Tab extends DelegateAdapter.Adapter<BaseRecyclerHolder> {

    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    public Activity mContext;
    private List<Children.ChildrenBean> listData = new ArrayList<>();

    public HomeHotDoAdapter_Tab(Activity mContext, SingleLayoutHelper mLayoutHelper) {
        this.mLayoutHelper = mLayoutHelper;
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        // The bound 5 matches the length of title. data is already initialised here because Java
        // runs all field initialisers before the constructor body, including those declared below
        // it.
        for (int i = 0;i<5;i++){
            data.add(title[i]);
        }
    }

    private List<String> data = new ArrayList<>();
    /**
     * title, data and imgs are aligned by index: the cell at position i shows title[i] and
     * imgs[i]. For example, position 2 gets the third title with icon_service_img_3. The title
     * strings are also the click keys in bindData's switch.
     */
    private String[] title = new String[]{"掌上办理", "掌上预约", "高频热点", "兴事新办", "智能客服"};
    private int[] imgs = new int[]{R.mipmap.icon_service_img_1, R.mipmap.icon_service_img_2, R.mipmap.icon_service_img_3,
            R.mipmap.icon_service_img_4, R.mipmap.icon_service_img_5};

    /**
     * Replaces listData's contents with list, clearing any earlier entries first; a null list
     * throws in addAll.
     */
    public void getData(List<Children.ChildrenBean> list) {
        if (!listData.isEmpty()) {
            listData.clear();
        }
        listData.addAll(list);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(mInflater.inflate(R.layout.home_hot_service_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {

        RecyclerView recyclerView = holder.getView(R.id.mRecycleView);
        // Two columns for five entries gives three rows, and the last row holds one cell. A fresh
        // grid manager and adapter are built on every bind.
        GridLayoutManager g = new GridLayoutManager(mContext, 2);
        HorizontalAdapter horizontalAdapter = new HorizontalAdapter(mContext, data);
        recyclerView.setLayoutManager(g);
        recyclerView.setAdapter(horizontalAdapter);

        // The map click passes a fixed set of arguments, including a path under
        // DataCenter.baseUrl, and uses none of the bound data.
        holder.getImageView(R.id.iv_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.jumpToApply(mContext,"行政地图","ff0f6b52d8854ef591a1e5a3035a338c", DataCenter.baseUrl+"aroundMe?ctgry=03",
                        "00","00","01","2","00","ff0f6b52d8854ef591a1e5a3035a338c","");
            }
        });
    }

    @Override
    public int getItemCount() {
        // One cell; the grid and the map image share that single view.
        return 1;
    }



    class HorizontalAdapter extends BaseRecyclerAdapter<String> {

        private List<String> list;
        private Activity context;

        public HorizontalAdapter(Activity context, List<String> list) {
            super(context, list);
            this.list = list;
            this.context = context;
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.service_hot_item_2_layout;
        }

        @Override
        protected void bindData(BaseRecyclerHolder holder, int position, String item) {
            if (item != null) {
                ImageView imageView = holder.getView(R.id.mImage);
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.icon_default)
                        .placeholder(R.mipmap.icon_default);
                // The icon comes from imgs by adapter position, not from item, so reordering title
                // without reordering imgs puts the wrong picture next to a title. icon_default is
                // shown while loading and on error.
                Glide.with((Activity) mContext).load(imgs[position]).apply(options).into(imageView);

                holder.getTextView(R.id.tv_title).setText(item);
                // Cleared on each bind so a recycled cell never keeps earlier text.
                holder.getTextView(R.id.tv_content).setText("");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Created up front for the first case; the other cases replace it with a
                        // new Intent before starting. A title that matches no case starts nothing.
                        Intent intent = new Intent(mContext, GoHandleActivity.class);
                        switch (item) {
                            // The two handle entries open GoHandleActivity with type "05" or "08".
                            // The hot and new entries open HotNewThingActivity with "hot" or
                            // "new". The customer-service entry opens ChatActivity with no extras.
                            case "掌上办理":
                                intent.putExtra("type", "05");
                                mContext.startActivity(intent);
                                break;
                            case "掌上预约":
                                intent = new Intent(mContext, GoHandleActivity.class);
                                intent.putExtra("type", "08");
                                mContext.startActivity(intent);
                                break;
                            case "高频热点":
                                intent = new Intent(mContext, HotNewThingActivity.class);
                                intent.putExtra("type", "hot");
                                mContext.startActivity(intent);
                                break;
                            case "兴事新办":
                                intent = new Intent(mContext, HotNewThingActivity.class);
                                intent.putExtra("type", "new");
                                mContext.startActivity(intent);
                                break;
                            case "智能客服":
                                intent = new Intent(mContext, ChatActivity.class);
                                mContext.startActivity(intent);
                                break;
                        }
                    }
                });
            }
        }

    }


}
