/*
 * Shows collected business items as one block of a vlayout DelegateAdapter page, inflating a
 * collect_item row for each item and filling it with the item's business name. Callers replace the
 * whole list with flesh and append later pages with loadeMoare. Both call notifyDataSetChanged, so
 * the RecyclerView rebinds from the one list the adapter owns. Tapping a row sends a logged-out
 * user to LoginActivity and a logged-in user to HomeWebviewActivity, with a guide URL built from
 * the item's business ID.
 */
package llbt.ccb.dxga.ccbs.mine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.ccbs.home.bean.CollectBean;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.utils.CommonUtils;

/**
 * 收藏的适配器
 */
public class CollectItemAdapter extends DelegateAdapter.Adapter<BaseRecyclerHolder> {
    /**
     * The Activity is used to start the login or web view screen from each row's click listener.
     */
    private Activity mContext;
    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    /**
     * The adapter owns this list and, in the code shown, only clears and refills it and never
     * swaps it, so getItemCount and onBindViewHolder always read the same object.
     */
    private List<CollectBean.ListBean> homePageDataResponse = new ArrayList<>();

    public CollectItemAdapter(Activity context, SingleLayoutHelper singleLayoutHelper) {

        this.mContext = context;
        // onCreateLayoutHelper returns this helper unchanged, so the parent DelegateAdapter lays
        // out every row of this block with it.
        mLayoutHelper = singleLayoutHelper;
        mInflater = LayoutInflater.from(context);

    }
//刷新列表
    public void flesh(List<CollectBean.ListBean> homePageDataResponse) {
        // The items are copied into the owned list instead of keeping the caller's reference. For
        // example, 3 old items followed by flesh with 5 leaves exactly 5 rows.
        if(!this.homePageDataResponse.isEmpty())
            this.homePageDataResponse.clear();
        this.homePageDataResponse.addAll(homePageDataResponse);
        notifyDataSetChanged();
    }

    //滑动到底部
    public void loadeMoare(List<CollectBean.ListBean> loadMore) {
        // Adds after the existing items without clearing, so 10 rows on screen plus a page of 10
        // gives 20.
        this.homePageDataResponse.addAll(loadMore);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.collect_item, parent, false);

        return new BaseRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {

        if (homePageDataResponse != null && homePageDataResponse != null) {
            if (homePageDataResponse.size() > 0) {
                // The item is held in a final local so the click listener set below refers to the
                // item bound to this row on this bind. Each rebind replaces the listener.
                final CollectBean.ListBean item=homePageDataResponse.get(position);
                holder.getTextView(R.id.title).setText(homePageDataResponse.get(position).getBUSINESS_NAME());
               //点击收藏跳转登录及指南页
                holder.getItemView().setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        //没有登录跳转登录界面
                        if (!MyApplication.isLogin) {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            //登录了跳转证件用户指南
                            String url = CommonUtils.getGuideUrl(mContext, DataCenter.baseUrl, item.getBUSINESS_ID(), item.getBUSINESS_ID(), "01"); // 用户指南
                            LogUtils.d("URL", "指南URL：：" + url);
                            // The built URL reaches HomeWebviewActivity through the "url" extra.
                            mContext.startActivity(new Intent(mContext, HomeWebviewActivity.class).putExtra("url", url));
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return homePageDataResponse.size();
    }
}
