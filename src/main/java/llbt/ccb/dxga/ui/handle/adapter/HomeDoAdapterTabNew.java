/*
 * Shows one vlayout block holding two nested icon grids: four service shortcuts in a four-column
 * grid and three extra entries in a three-column grid. The constructor builds both lists from the
 * parallel image and title arrays. Each bind of the single row gives both inner RecyclerViews
 * fresh layout managers and adapters. Taps are routed by title. The upper grid hands a URL, looked
 * up in IConstants.BASE_URL_COM, to the registered HomeDoAdapterTabInterface, with a login check
 * for the progress entry. The lower grid starts activities directly or shows a toast.
 */
package llbt.ccb.dxga.ui.handle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.symetor.fintech.app.commons.base.widget.dialog.YesOrNoDialog;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.bean.DoServiceIcon;
import llbt.ccb.dxga.constant.IConstants;
import llbt.ccb.dxga.ui.handle.actiity.HotNewThingActivity;
import llbt.ccb.dxga.ui.handle.actiity.StreetItemActivity;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.video.utils.ToastUtil;

public class HomeDoAdapterTabNew extends DelegateAdapter.Adapter<BaseRecyclerHolder> {

    /**
     * Items for the upper grid, built once in setDataIcon; their titles also drive the click
     * switch in HorizontalAdapter, so a title change must be mirrored in that switch.
     */
    private List<DoServiceIcon> datas;
    /**
     * Items for the lower grid, built alongside datas; HorizontalMoreAdapter switches on these
     * titles in the same way.
     */
    private List<DoServiceIcon> datasMore;
    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    public Activity mContext;
    /**
     * Receives the URL chosen in the upper grid. It must be set through
     * setHomeDoAdapterTabInterface before any of the four upper items is tapped, because onClick
     * calls it without a null check.
     */
    HomeDoAdapterTabInterface homeDoAdapterTabInterface;

    /**
     * images[i] pairs with titles[i] by index; setDataIcon reads indices 0 to 3, so both arrays
     * need at least four entries in matching order.
     */
    private int[] images = {
            R.mipmap.icon_person_service_new, R.mipmap.icon_legal_service_new, R.mipmap.icon_search_service_new,
            R.mipmap.icon_affair_service_new
    };
    private String[] titles = {"个人办事", "法人办事", "办事预约", "办事进度"};
    /**
     * Paired with titlesMore by index; setDataIcon reads indices 0 to 2.
     */
    private int[] imagesMore = {
            R.mipmap.icon_subdistrict_service, R.mipmap.icon_newpattern, R.mipmap.icon_dawell
    };
    private String[] titlesMore = {"镇街事项", "兴事新办", "办好一件事"};

    public HomeDoAdapterTabNew(Activity context, SingleLayoutHelper mLayoutHelper) {
        this.mLayoutHelper = mLayoutHelper;
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        // The lists are filled here, before the adapter is attached, so the first bind already has
        // data to show.
        setDataIcon();
    }

    public void setHomeDoAdapterTabInterface(HomeDoAdapterTabInterface homeDoAdapterTabInterface) {
        this.homeDoAdapterTabInterface = homeDoAdapterTabInterface;
    }

    /**
     * The loop bounds 4 and 3 are fixed rather than taken from the array lengths, so adding an
     * entry to an array also needs its bound raised.
     */
    private void setDataIcon() {
        datas = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            DoServiceIcon bean = new DoServiceIcon();
            bean.setIcon(images[i]);
            bean.setTitle(titles[i]);
            datas.add(bean);
        }

        datasMore = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            DoServiceIcon bean = new DoServiceIcon();
            bean.setIcon(imagesMore[i]);
            bean.setTitle(titlesMore[i]);
            datasMore.add(bean);
        }
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor, so the caller decides how this one-item
        // block is placed.
        return mLayoutHelper;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerHolder holder = new
                BaseRecyclerHolder(mInflater.inflate(R.layout.home_service_item_2_new, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {

        // Each bind assigns a new GridLayoutManager and adapter; with four columns the four upper
        // items fit in a single row.
        if (datas != null) {
            RecyclerView recyclerView = holder.getView(R.id.mRecycleView);
            GridLayoutManager manager = new GridLayoutManager(mContext, 4);
            HorizontalAdapter adapter = new HorizontalAdapter(mContext, datas);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }

        if (datasMore != null) {
            RecyclerView recyclerView = holder.getView(R.id.mRecycleView_more);
            // Three columns for the three extra entries, again one row.
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            HorizontalMoreAdapter adapter = new HorizontalMoreAdapter(mContext, datasMore);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }

    }

    @Override
    public int getItemCount() {
        // The whole block is one item; both grids live inside that single holder, so position is
        // always 0.
        return 1;
    }


    /**
     * Upper-grid adapter; its taps go through the callback instead of starting activities itself.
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
        protected void bindData(BaseRecyclerHolder holder, int position, DoServiceIcon item) {
            if (item == null) return;
            ImageView imageView = holder.getView(R.id.mImage);
            Glide.with((Activity) mContext).load(item.getIcon()).into(imageView);
            holder.getTextView(R.id.mTv).setText(item.getTitle() == null ? "" : item.getTitle());

            // Copies the current layout params into LinearLayout params and adds 15 units of left
            // and right margin, scaled to screen width by AutoUtils.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(holder.itemView.getLayoutParams());
            params.setMargins(AutoUtils.getPercentWidthSize(15), 0, AutoUtils.getPercentWidthSize(15), 0);
            holder.itemView.setLayoutParams(params);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the progress entry needs login. When logged out, a positive answer in
                    // the dialog opens LoginActivity, and the return keeps getToken from running
                    // either way.
                    if (TextUtils.equals("办事进度", item.getTitle())) {
                        if (!UserInfoUtil.isLogin()) {
                            new YesOrNoDialog(mContext, "温馨提示", "未登录，请先登录", 1, (requestCode, isPositive) -> {
                                if (isPositive)
                                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            }).show();
                            return;
                        }
                    }

                    // Each title selects its key in BASE_URL_COM and the looked-up value goes to
                    // getToken; a title not listed falls to default and the tap does nothing.
                    switch (item.getTitle()) {
                        case "个人办事":
                            homeDoAdapterTabInterface.getToken(IConstants.BASE_URL_COM.get("AFFAIRS_PERSONAL_URL"));
                            break;
                        case "法人办事":
                            homeDoAdapterTabInterface.getToken(IConstants.BASE_URL_COM.get("AFFAIRS_CORPORATION_URL"));
                            break;
                        case "办事预约":
                            homeDoAdapterTabInterface.getToken(IConstants.BASE_URL_COM.get("AFFAIRS_APPOINTMENT_URL"));
                            break;
                        case "办事进度":
                            homeDoAdapterTabInterface.getToken(IConstants.BASE_URL_COM.get("AFFAIRS_PROGRESS_URL"));
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Lower-grid adapter; taps start screens directly and never use the callback.
     */
    class HorizontalMoreAdapter extends BaseRecyclerAdapter<DoServiceIcon> {
        private List<DoServiceIcon> list;
        private Activity context;

        public HorizontalMoreAdapter(Activity ctx, List<DoServiceIcon> list) {
            super(ctx, list);
            this.list = list;
            this.context = ctx;
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.home_item_2_layout_more;
        }

        @Override
        protected void bindData(BaseRecyclerHolder holder, int position, DoServiceIcon item) {
            if (item == null) return;
            ImageView imageView = holder.getView(R.id.mImage);
            Glide.with((Activity) mContext).load(item.getIcon()).into(imageView);
            holder.getTextView(R.id.mTv).setText(item.getTitle() == null ? "" : item.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "办好一件事" only shows a short toast and opens nothing.
                    switch (item.getTitle()) {
                        case "镇街事项":
                            mContext.startActivity(new Intent(mContext, StreetItemActivity.class));
                            break;
                        case "兴事新办":
                            // The "new" type extra matches the one HomeHotDoAdapter_Tab sends for
                            // its own "兴事新办" entry, so both open HotNewThingActivity in the same
                            // mode.
                            Intent intent2 = new Intent(mContext, HotNewThingActivity.class);
                            intent2.putExtra("type", "new");
                            mContext.startActivity(intent2);
                            break;
                        case "办好一件事":
                            ToastUtil.makeToastShort("敬请期待");
                            break;
                    }

                }
            });
        }
    }

    /**
     * Implemented by the host screen; called with the URL chosen by title in the upper grid.
     */
    public interface HomeDoAdapterTabInterface {
        /**
         * 获取token接口
         *
         * @param url
         */
        void getToken(String url);
    }

}
