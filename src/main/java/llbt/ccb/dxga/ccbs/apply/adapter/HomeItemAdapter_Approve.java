/*
 * Lists approval matters as a vlayout section with one row per matter, each showing the matter
 * name. flesh replaces the list and loadeMoare appends to it. Tapping a row sends a user who is
 * not logged in to LoginActivity. A logged-in user gets HomeWebviewActivity opened on that
 * matter's detail URL.
 */
package llbt.ccb.dxga.ccbs.apply.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.service.bean.HotNewsResponse;
import llbt.ccb.dxga.utils.CommonUtils;

public class HomeItemAdapter_Approve extends DelegateAdapter.Adapter<BaseRecyclerHolder>{
    private Activity mContext;
    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    private List<HotNewsResponse.CategoryParentBean.MatteresBean> homePageDataResponse = new ArrayList<>();

    public HomeItemAdapter_Approve(Activity mContext, SingleLayoutHelper mLayoutHelper) {
        this.mContext = mContext;
        // The SingleLayoutHelper passed in is ignored. A LinearLayoutHelper is used because this
        // section has one row per matter, while a single layout is meant for one item.
        this.mLayoutHelper = new LinearLayoutHelper();
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Clears, then copies the given items in, so later changes to the caller's list do not show
     * here. Passing null throws NullPointerException.
     */
    public void flesh(List<HotNewsResponse.CategoryParentBean.MatteresBean> approveResponse) {
        if (!homePageDataResponse.isEmpty()){
            homePageDataResponse.clear();
        }
        homePageDataResponse.addAll(approveResponse);
        notifyDataSetChanged();
    }

    /**
     * Appends only, so the positions of existing rows stay the same.
     */
    public void loadeMoare(List<HotNewsResponse.CategoryParentBean.MatteresBean> items){
        homePageDataResponse.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(mInflater.inflate(R.layout.appreove_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        if(homePageDataResponse!=null&&homePageDataResponse!=null&&homePageDataResponse.size()>0){
          // Captured as final so the click listener below uses the matter bound at this position.
          final   HotNewsResponse.CategoryParentBean.MatteresBean items=homePageDataResponse.get(position);
            holder.getTextView(R.id.title).setText(homePageDataResponse.get(position).getMatter_name());
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login state is read at tap time, not bind time. A row bound before login
                    // therefore opens the detail page once the user has logged in.
                    if (!MyApplication.isLogin){
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }else{
                        Intent intentNews=new Intent(mContext, HomeWebviewActivity.class);
                        Bundle bundle=new Bundle();
                        // For example, a matter id of 42 appends "&matterid=42" to the URL
                        // returned by CommonUtils.getUrl.
                        bundle.putString("url", CommonUtils.getUrl(mContext, DataCenter.URL_AROUND_WORKDETAIL_DETIAL)
                                +"&matterid="+items.getMatter_id());
                        intentNews.putExtras(bundle);
                        mContext.startActivity(intentNews);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list, so an empty list produces no rows and onBindViewHolder
        // is not called.
        return homePageDataResponse.size();
    }
}
