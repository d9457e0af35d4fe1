/*
 * Shows a list of Fsx03001ReponseBean.ListBean entries as one block in a vlayout DelegateAdapter
 * page. The adapter always reports a single item and inflates a layout that holds a nested
 * RecyclerView. When that item is bound, it hands the whole entry list to an ItemAdapter laid out
 * vertically. Callers push new entries through flesh, which refills the held list and forces a
 * rebind, so the nested list is rebuilt from the current entries each time.
 */
package llbt.ccb.dxga.ui.handle.adapter;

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
import llbt.ccb.dxga.bean.http.response.Fsx03001ReponseBean;

public class CityItemAdapter extends DelegateAdapter.Adapter<BaseRecyclerHolder> {
    private LayoutHelper mLayoutHelper;
    private Activity mContext;
    protected LayoutInflater mInflater;
    /**
     * The adapter's own list: flesh empties and refills it, so later edits to the list a caller
     * passed in do not reach the nested view.
     */
    private List<Fsx03001ReponseBean.ListBean> data = new ArrayList<>();

    public CityItemAdapter(Activity mContext, SingleLayoutHelper singleLayoutHelper) {
        this.mContext = mContext;
        this.mLayoutHelper = singleLayoutHelper;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces rather than appends: with 3 entries held and 5 passed, the list ends with those 5.
     */
    public void flesh(List<Fsx03001ReponseBean.ListBean> data) {
        if (!this.data.isEmpty()){
            this.data.clear();
        }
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
        BaseRecyclerHolder holder = new BaseRecyclerHolder(mInflater.inflate(R.layout.include_recyclerview, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        RecyclerView mRecycleView = holder.getRecyclerView(R.id.rc_home);
        // With no entries the nested RecyclerView keeps whatever layout manager and adapter it
        // already had.
        if (data != null && data.size() > 0) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mRecycleView.setLayoutManager(manager);
            ItemAdapter adapter = new ItemAdapter(mContext, data);
            mRecycleView.setAdapter(adapter);
        }
    }

    /**
     * vlayout counts this whole section as one row; the entries are shown by the nested list
     * instead.
     */
    @Override
    public int getItemCount() {
        return 1;
    }
}
