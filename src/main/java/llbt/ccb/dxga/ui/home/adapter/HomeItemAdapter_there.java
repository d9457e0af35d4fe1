/*
 * Supplies a one-row vlayout section that holds a nested vertical RecyclerView of news items. flsh
 * replaces the stored items and loadMore appends to them, and both request a rebind. Each bind
 * builds a fresh ItemRectangleBottomAdapter over the same shared list.
 */
package llbt.ccb.dxga.ui.home.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.bean.http.response.Fsx60034ReponseBean;

public class HomeItemAdapter_there extends DelegateAdapter.Adapter<BaseRecyclerHolder> {
    private LayoutHelper mLayoutHelper;
    private Activity mContext;
    protected LayoutInflater mInflater;
    /**
     * This list object is never replaced, and the nested adapter receives this same instance.
     */
    private List<Fsx60034ReponseBean.NewsListVoBean.NewsVoListBean> data = new ArrayList<>();

    public HomeItemAdapter_there(Activity context, SingleLayoutHelper layoutHelper) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mInflater = LayoutInflater.from(context);
    }

    public void flsh(List<Fsx60034ReponseBean.NewsListVoBean.NewsVoListBean> data) {
        // Clearing first makes a refresh replace the rows rather than add to them; the argument
        // must be non-null, because addAll rejects null.
        if (!this.data.isEmpty()) {
            this.data.clear();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Adds a page after the current items; for example, 10 held plus 10 loaded gives 20 nested
     * rows after the rebind.
     */
    public void loadMore(List<Fsx60034ReponseBean.NewsListVoBean.NewsVoListBean> data){
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }


    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseRecyclerHolder holder = new BaseRecyclerHolder(mInflater.inflate(R.layout.item_home_ada_6, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseRecyclerHolder holder, int position) {
        RecyclerView mRecycleView = holder.getRecyclerView(R.id.mRecycleView);
        // When the list is empty, the nested list's adapter is removed.
        if (data != null && data.size() > 0) {

            // A new manager and adapter are created on every bind, so the nested list always shows
            // the current contents.
            LinearLayoutManager manager = new LinearLayoutManager(mContext,
                    LinearLayoutManager.VERTICAL, false);
            mRecycleView.setLayoutManager(manager);

            ItemRectangleBottomAdapter adapter = new ItemRectangleBottomAdapter(mContext, data);
            mRecycleView.setAdapter(adapter);
        } else {
            mRecycleView.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        // Always one row; the nested list carries the individual news items.
        return 1;
    }
}
