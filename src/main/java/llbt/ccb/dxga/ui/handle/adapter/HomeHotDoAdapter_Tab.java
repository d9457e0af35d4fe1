/*
 * Shows one vlayout block holding a two-column grid of seven service shortcuts plus a map image.
 * The constructor copies the titles into data. The inner HorizontalAdapter uses each item's
 * position to pick its icon from imgs and its title to choose which activity to start and which
 * type extra to send. The map image builds a ServiceInfoResponseBean by hand and passes it to
 * MainActivity.loadService, so the adapter must be hosted by MainActivity.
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
import com.symetor.fintech.app.commons.chat.DXChatActivity;
import com.symetor.fintech.app.commons.ga.http.bean.response.ServiceInfoResponseBean;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ui.handle.actiity.GoHandleActivity;
import llbt.ccb.dxga.ui.handle.actiity.HotNewThingActivity;
import llbt.ccb.dxga.ui.handle.actiity.StreetItemActivity;

public class HomeHotDoAdapter_Tab extends DelegateAdapter.Adapter<BaseRecyclerHolder> {

    /**
     * Filled from title in the same order, so data.get(i) and imgs[i] always describe the same
     * shortcut.
     */
    private List<String> data = new ArrayList<>();
    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    public Activity mContext;
    /**
     * title and imgs must keep the same length and order; bindData indexes imgs by position, and
     * the click switch matches these exact strings.
     */
    private String[] title = {"掌上办理", "掌上预约", "高频热点", "兴事新办", "智能客服", "镇街事项", "主题办事"};
    private int[] imgs = {
            R.mipmap.icon_service_img_1, R.mipmap.icon_service_img_2, R.mipmap.icon_service_img_3, R.mipmap.icon_service_img_4, R.mipmap.icon_service_img_5, R.mipmap.icon_street, R.mipmap.icon_good_thing
    };

    public HomeHotDoAdapter_Tab(Activity context, SingleLayoutHelper mLayoutHelper) {
        this.mLayoutHelper = mLayoutHelper;
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        for (int i = 0; i < title.length; i++) {
            data.add(title[i]);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerHolder holder = new
                BaseRecyclerHolder(mInflater.inflate(R.layout.home_hot_service_item_2, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        RecyclerView recyclerView = holder.getView(R.id.mRecycleView);
        // Two columns over seven items give four rows, the last holding only "主题办事".
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        HorizontalAdapter adapter = new HorizontalAdapter(mContext, data);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // The bean carries fixed name, id and flag values and a URL passed through DataCenter.on.
        // The cast throws ClassCastException on tap if the host is not MainActivity.
        holder.getImageView(R.id.iv_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceInfoResponseBean bean = new ServiceInfoResponseBean();
                bean.setMatter_name("行政地图");
                bean.setMatter_id("ff0f6b52d8854ef591a1e5a3035a338c");
                bean.setUrl(DataCenter.on("https://web.service.example/dist/index.html#/aroundMe?ctgry=03"));
                bean.setInlineApply("00");
                bean.setVisitFlag("00");
                bean.setServiceObj("2");
                bean.setLoginFlag("01");
                ((MainActivity) mContext).loadService(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One cell holds both the grid and the map image.
        return 1;
    }


    class HorizontalAdapter extends BaseRecyclerAdapter<String> {

        private List<String> list;
        private Activity context;

        public HorizontalAdapter(Activity ctx, List<String> list) {
            super(ctx, list);
            this.list = list;
            this.context = ctx;
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.service_hot_item_2_layout;
        }

        @Override
        protected void bindData(BaseRecyclerHolder holder, int position, String item) {
            if (item == null) return;
            ImageView imageView = holder.getView(R.id.mImage);
            // The default icon shows while loading and replaces the image if loading fails.
            RequestOptions options = new RequestOptions().error(R.mipmap.icon_default).placeholder(R.mipmap.icon_default);
            // The icon is chosen by position, not by title, which relies on data and imgs staying
            // aligned; for example position 5 is "镇街事项" and imgs[5] is icon_street.
            Glide.with((Activity) mContext).load(imgs[position]).apply(options).into(imageView);
            holder.getTextView(R.id.tv_title).setText(item);
            // The second text line is always cleared, since the data holds titles only.
            holder.getTextView(R.id.tv_content).setText("");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first case uses this intent; the other cases build their own.
                    Intent intent = new Intent(mContext, GoHandleActivity.class);
                    switch (item) {
                        case "掌上办理":
                            // GoHandleActivity gets "05" for this entry and "08" for the
                            // appointment entry; that value is all that tells the two apart.
                            intent.putExtra("type", "05");
                            mContext.startActivity(intent);
                            break;
                        case "掌上预约":
                            Intent intent3 = new Intent(mContext, GoHandleActivity.class);
                            intent3.putExtra("type", "08");
                            mContext.startActivity(intent3);
                            break;
                        case "高频热点":
                            // Three entries share HotNewThingActivity and are told apart by the
                            // type extra "hot", "new" or "good".
                            Intent intent1 = new Intent(mContext, HotNewThingActivity.class);
                            intent1.putExtra("type", "hot");
                            mContext.startActivity(intent1);
                            break;
                        case "兴事新办":
                            Intent intent2 = new Intent(mContext, HotNewThingActivity.class);
                            intent2.putExtra("type", "new");
                            mContext.startActivity(intent2);
                            break;
                        case "智能客服":
                            mContext.startActivity(new Intent(mContext, DXChatActivity.class));
                            break;
                        case "镇街事项":
                            mContext.startActivity(new Intent(mContext, StreetItemActivity.class));
                            break;
                        case "主题办事":
                            Intent intent4 = new Intent(mContext, HotNewThingActivity.class);
                            intent4.putExtra("type", "good");
                            mContext.startActivity(intent4);
                            break;
                    }

                }
            });
        }
    }
}
