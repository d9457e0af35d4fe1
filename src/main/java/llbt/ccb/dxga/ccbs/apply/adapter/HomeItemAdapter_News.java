/*
 * Supplies one vlayout row inflated from home_item_3. The string given to the constructor or to
 * flesh is stored and triggers a rebind. Binding sets nothing from it, so the row shows only what
 * the layout itself contains.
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

public class HomeItemAdapter_News extends DelegateAdapter.Adapter<BaseRecyclerHolder>{
    private Activity mContext;
    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    private String homePageDataResponse;

    public HomeItemAdapter_News(Activity mContext, SingleLayoutHelper mLayoutHelper, String homePageDataResponse) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.mInflater = LayoutInflater.from(mContext);
        this.homePageDataResponse = homePageDataResponse;
    }

    /**
     * Replaces the stored string and notifies; the view stays the same because binding reads
     * nothing.
     */
    public void flesh(String homePageDataResponse) {
        this.homePageDataResponse = homePageDataResponse;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(mInflater.inflate(R.layout.home_item_3, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the stored string.
        return 1;
    }
}
