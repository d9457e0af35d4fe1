/*
 * Adds a single header row to a vlayout page, inflated from `home_item_head`, whose position comes
 * from the layout helper passed in. `flesh` stores a new response string and triggers a rebind.
 */
package llbt.ccb.dxga.ccbs.apply.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerHolder;

public class HomeItemAdapter_head extends DelegateAdapter.Adapter<BaseRecyclerHolder> {

    private Activity mContext;
    private LayoutHelper mLayoutHelper;
    private String homePageDataResponse;
    protected LayoutInflater mInflater;

    public HomeItemAdapter_head(Activity mContext, SingleLayoutHelper mLayoutHelper, String homePageDataResponse) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        mInflater = LayoutInflater.from(mContext);
        this.homePageDataResponse = homePageDataResponse;
    }
    public void flesh(String homePageDataResponse){
        this.homePageDataResponse=homePageDataResponse;
        notifyDataSetChanged();
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    @NonNull
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new BaseRecyclerHolder(mInflater.inflate(R.layout.home_item_head, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
    }
    @Override
    public int getItemCount() {
        // Always one row, whatever `homePageDataResponse` holds.
        return 1;
    }

}
