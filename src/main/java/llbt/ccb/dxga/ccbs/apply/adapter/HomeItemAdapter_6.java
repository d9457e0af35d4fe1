/*
 * Supplies one vlayout section whose single row hosts a vertical list drawn by
 * ItemRectangleBottomAdapter. flsh replaces the news items and loadMore appends to them. Each call
 * triggers a rebind that hands this same owned list to a new inner adapter.
 */
package llbt.ccb.dxga.ccbs.apply.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.apply.beans.NewsBannerReponse;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.ccbs.home.Adapter.ItemRectangleBottomAdapter;

public class HomeItemAdapter_6 extends DelegateAdapter.Adapter<BaseRecyclerHolder>{
    private Activity mContext;
    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    /**
     * This adapter owns the list; items from callers' lists are copied in by addAll, and the
     * callers' lists are never kept. Passing null to flsh or loadMore throws NullPointerException
     * from addAll.
     */
    private List<NewsBannerReponse.NewsListVoBean.NewsVoListBean> data=new ArrayList<>();

    public HomeItemAdapter_6(Activity mContext, SingleLayoutHelper mLayoutHelper) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the contents: with 3 items held and 5 passed, 5 remain.
     */
    public void flsh(List<NewsBannerReponse.NewsListVoBean.NewsVoListBean> datas) {
        if (!data.isEmpty()){
            data.clear();
        }
        data.addAll(datas);
        notifyDataSetChanged();
    }
    /**
     * Appends in the order received: 5 items held plus 10 passed gives 15.
     */
    public void loadMore(List<NewsBannerReponse.NewsListVoBean.NewsVoListBean> datas){
        data.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(mInflater.inflate(R.layout.item_home_ada_6, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        RecyclerView recyclerView = holder.getRecyclerView(R.id.mRecycleView);
        // When the list is empty, the inner RecyclerView is left as it was.
        if(data!=null&&data.size()>0){
            recyclerView.setLayoutManager(new LinearLayoutManager(
                    mContext,OrientationHelper.VERTICAL,false));
            recyclerView.setAdapter(new
                    ItemRectangleBottomAdapter(mContext,data));
        }
    }

    @Override
    public int getItemCount() {
        // One outer row no matter how many news items there are; the inner list scrolls through
        // them.
        return 1;
    }
}
