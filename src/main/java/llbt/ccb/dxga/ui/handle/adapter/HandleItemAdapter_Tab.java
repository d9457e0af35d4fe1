/*
 * Shows service entries of AppsMatterVistorResponseBean as a four-column grid of icon tiles inside
 * one vlayout row. The constructor takes the first entry list. flesh later swaps in a fresh copy
 * together with the response bean that the "更多" tile needs. The outer adapter then rebinds and
 * builds a new inner HorizontalAdapter over that list. Each tile picks its icon from its icon URL
 * and name. A tap stores the bean in MoreData and opens MoreActivity, opens a fixed screen for
 * certain names, or passes the entry to MainActivity.loadService.
 */
package llbt.ccb.dxga.ui.handle.adapter;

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
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsMatterVistorResponseBean;
import com.symetor.fintech.app.commons.ga.http.constant.MoreData;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.ui.handle.actiity.LibActivity;
import llbt.ccb.dxga.ui.handle.actiity.MoreActivity;
import llbt.ccb.dxga.ccbs.apply.activity.VitalizeLearningActivity;

public class HandleItemAdapter_Tab extends DelegateAdapter.Adapter<BaseRecyclerHolder> {

    //布局样式
    private LayoutHelper mLayoutHelper;
    public Activity mContext;
    String imgStr = "";
    /**
     * The list the inner grid binds: the constructor keeps the caller's list as given, while flesh
     * replaces it with a new ArrayList copy.
     */
    private List<AppsMatterVistorResponseBean.ListBean> mServersList;
    private List<AppsMatterVistorResponseBean> itemBeanList;
    /**
     * Set only by flesh, so flesh has to run before a tap on "更多" for MoreData to receive a bean
     * rather than null.
     */
    private AppsMatterVistorResponseBean homePageDataResponse;
    protected LayoutInflater mInflater;


    /**
     * The list argument is stored in mServersList; the field homePageDataResponse stays unset
     * until flesh.
     */
    public HandleItemAdapter_Tab(Activity context,
                                 SingleLayoutHelper mLayoutHelper,
                                 List<AppsMatterVistorResponseBean.ListBean> homePageDataResponse,
                                 String imagstr) {
        this.mLayoutHelper = mLayoutHelper;
        this.imgStr = imagstr;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mServersList = homePageDataResponse;
    }

    /**
     * lists is copied into a new ArrayList, so later edits to the caller's list do not show until
     * the next flesh; itemBeanList and the bean are kept by reference.
     */
    public void flesh(List<AppsMatterVistorResponseBean.ListBean> lists,
                      List<AppsMatterVistorResponseBean> itemBeanList,
                      String imagstr,
                      AppsMatterVistorResponseBean bean) {
        this.imgStr = imagstr;
        this.mServersList = new ArrayList<>();
        this.mServersList.addAll(lists);
        this.itemBeanList = itemBeanList;
        homePageDataResponse = bean;
        notifyDataSetChanged();
    }

    //获取布局方式
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    //viewholder
    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerHolder holder = new BaseRecyclerHolder(mInflater.inflate(R.layout.home_item_2, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        // Null only when the constructor was given a null list.
        if (mServersList != null) {
            //设置网格/线性布局
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.mRecycleView);
            // Four columns: eight entries give two full rows, and nine give three rows with one
            // tile in the last.
            GridLayoutManager manager = new GridLayoutManager(mContext, 4);
            // A new inner adapter is made on every bind over the current mServersList.
            HorizontalAdapter adapter = new HorizontalAdapter(mContext, mServersList);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }
    }


    @Override
    public int getItemCount() {
        // One vlayout row; the entries live in the nested grid.
        return 1;
    }

    class HorizontalAdapter extends BaseRecyclerAdapter<AppsMatterVistorResponseBean.ListBean> {

        private List<AppsMatterVistorResponseBean.ListBean> list;
        private Activity context;

        public HorizontalAdapter(Activity ctx, List<AppsMatterVistorResponseBean.ListBean> list) {
            super(ctx, list);
            this.list = list;
            this.context = ctx;
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.home_item_2_layout;
        }

        @Override
        protected void bindData(BaseRecyclerHolder holder, int position, final AppsMatterVistorResponseBean.ListBean item) {
            // A null entry leaves the recycled tile showing whatever it showed before.
            if (item != null) {
                // Icon choice below: with no icon URL the tile gets icon_default. With a URL and
                // the name "更多" it gets the local matter_more image. Otherwise the URL goes
                // through getGrilde and options before Glide loads it.
                ImageView imageView = (ImageView) holder.getView(R.id.mImage);
                //  加载图片
                if (TextUtils.isEmpty(item.getMatter_icon_url())) {
                    // In this branch the name is set as it is; only the URL branch puts "加载失败" in
                    // place of a null name.
                    Glide.with((Activity) mContext).load(R.mipmap.icon_default).into(imageView);
                    //加载名称
                    holder.getTextView(R.id.mTv).setText(item.getMatter_name());
                } else {
                    // A "更多" tile shows matter_more only when it has a URL; without one it fell
                    // into the branch above and shows icon_default.
                    if ("更多".equals(item.getMatter_name())) {
                        Glide.with((Activity) mContext).load(R.mipmap.matter_more).into(imageView);

                    } else {
                        Glide.with((Activity) mContext).load(getGrilde(item.getMatter_icon_url())).apply(options).into(imageView);
                    }
                    //加载名称
                    holder.getTextView(R.id.mTv).setText(item.getMatter_name() == null ? "加载失败" : item.getMatter_name());
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // "更多" is checked first, so that tile never reaches the name-based routing
                        // below.
                        if ("更多".equals(item.getMatter_name())) {
                            // The bean travels through the MoreData singleton because the Intent
                            // for MoreActivity carries no extras.
                            MoreData.getInstance().setSelData(homePageDataResponse);
                            Intent intentmore = new Intent(mContext, MoreActivity.class);
                            mContext.startActivity(intentmore);
                        } else {
                            final String name = item.getMatter_name();
                            // "兴学网" opens VitalizeLearningActivity and "大兴图书馆" opens LibActivity.
                            // Three other fixed names open DXBaseWebViewActivity with a set page.
                            if ("兴学网".equals(name)) {
                                Intent intent = new Intent(mContext, VitalizeLearningActivity.class);
                                mContext.startActivity(intent);
                            } else if ("大兴图书馆".equals(name)) {
                                Intent intent = new Intent(mContext, LibActivity.class);
                                mContext.startActivity(intent);
                            } else if ("大兴剧院".equals(name)) {
                                // The web screen gets its page as a Bundle string under the key
                                // "url".
                                Intent intent = new Intent(mContext, DXBaseWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", "http://mp.weixin.qq.com/s/zUe05lwegSwx3BnEPj7DJw");
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            } else if ("大兴就业".equals(name)) {
                                Intent intent = new Intent(mContext, DXBaseWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", "http://jy.daxing.net");
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            } else if ("大兴新华书店".equals(name)) {
                                Intent intent = new Intent(mContext, DXBaseWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", "http://shop40628915.youzan.com/v2/feature/NJ6K39fhg3");
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            } else {
                                // Every other name, null included, goes to
                                // MainActivity.loadService, so the cast throws ClassCastException
                                // unless the host activity is a MainActivity.
                                if (name != null && name.contains("养老")) {
                                }
                                ((MainActivity) mContext).loadService(item);
                            }
                        }
                    }
                });
            }
        }
    }

}
