/*
 * Shows a growable list of items in a vlayout block, one appreove_item row per item with a name
 * and an icon. Callers feed it through flesh, which replaces the list, or loadeMoare, which
 * appends a page; both refresh the whole block. Tapping a row sends logged-out users to the login
 * screen and otherwise opens the item through CommonUtils.jumpToApply.
 */
package llbt.ccb.dxga.ccbs.service.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.ccbs.login.LoginActivity;
import llbt.ccb.dxga.ccbs.service.bean.HotNewsResponse;
import llbt.ccb.dxga.utils.CommonUtils;

public class HotNewsItemAdapter extends DelegateAdapter.Adapter<BaseRecyclerHolder> {

    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    /**
     * Owned by the adapter and never reassigned, only cleared and refilled; getItemCount reads its
     * size.
     */
    private List<HotNewsResponse.CategoryParentBean.MatteresBean> homePageDataResponse = new ArrayList<>();
    private Activity mContext;

    public HotNewsItemAdapter(Activity mContext, SingleLayoutHelper mLayoutHelper) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Clears, then copies the given list, so later changes to the caller's list do not change what
     * is shown. For example, 10 items shown followed by flesh with 3 leaves 3.
     */
    public void flesh(List<HotNewsResponse.CategoryParentBean.MatteresBean> homePageDataResponse){
        if(!this.homePageDataResponse.isEmpty()){
            this.homePageDataResponse.clear();
        }
        this.homePageDataResponse.addAll(homePageDataResponse);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing: 10 shown plus a page of 10 gives 20. notifyDataSetChanged rebinds
     * every row, not only the new ones.
     */
    public void loadeMoare(List<HotNewsResponse.CategoryParentBean.MatteresBean> homePageDataResponse){
        this.homePageDataResponse.addAll(homePageDataResponse);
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
    public void onBindViewHolder(@NonNull final BaseRecyclerHolder holder, int position) {
        if (homePageDataResponse != null) {
            if (homePageDataResponse != null && homePageDataResponse.size() > 0) {

                // position stays below the list size because getItemCount returns that size.
                final HotNewsResponse.CategoryParentBean.MatteresBean item = homePageDataResponse.get(position);
                holder.getTextView(R.id.title).setText(homePageDataResponse.get(position).getMatter_name());
                String icon_url = item.getMatter_icon_url();
                // The icon URL is passed through CommonUtils.addToken before Glide loads it.
                Glide.with(mContext).load(CommonUtils.addToken(icon_url,mContext)).into(holder.getImageView(R.id.img));

                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login state is read when the row is tapped, not when it is bound, so
                        // logging in after the row was drawn takes effect on the next tap.
                        if(!MyApplication.isLogin){
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }else {
                            CommonUtils.jumpToApply(mContext,item.getMatter_name(),item.getMatter_id(),
                                    item.getUrl(),item.getInlineApply(),item.getVisitFlag(),item.getLoginFlag(),
                                    item.getServiceObj(),"00",item.getDetailId(),item.getBusinessId());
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
