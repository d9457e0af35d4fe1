/*
 * Shows rows of Fsx04005ReponseBean.ListBean entries as one vlayout delegate section, each row
 * inflated from collect_item and showing the entry's business name. The adapter keeps its own
 * ArrayList. flesh replaces its contents and loadeMoare appends to it, and both then rebind every
 * row through notifyDataSetChanged. getItemCount follows the list size, so an empty list shows no
 * rows.
 */
package llbt.ccb.dxga.ui.mine.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.bean.http.response.Fsx04005ReponseBean;

public class CollectItemAdapter extends DelegateAdapter.Adapter<BaseRecyclerHolder> {

    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    private Activity mContext;
    /**
     * Never reassigned: callers' entries are copied in through addAll, so later changes to a
     * caller's list do not reach the adapter until it is passed in again.
     */
    private List<Fsx04005ReponseBean.ListBean> homePageDataResponse = new ArrayList<>();

    public CollectItemAdapter(Activity context, SingleLayoutHelper layoutHelper) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        mInflater = LayoutInflater.from(mContext);
    }
    /**
     * Clears and then copies, so passing an empty list empties the section; a null list makes
     * ArrayList.addAll throw.
     */
    public void flesh( List<Fsx04005ReponseBean.ListBean> response) {
        if(!homePageDataResponse.isEmpty()){
            homePageDataResponse.clear();
        }
        homePageDataResponse.addAll(response);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing or checking, so handing over the same page twice shows its entries
     * twice.
     */
    public void loadeMoare(List<Fsx04005ReponseBean.ListBean> response) {

        homePageDataResponse.addAll(response);
        notifyDataSetChanged();
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor, so the caller decides how this section is
        // laid out.
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        BaseRecyclerHolder holder =  new BaseRecyclerHolder(mInflater.inflate(R.layout.collect_item, viewGroup, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, final int position) {
        // Binding only writes a row when entries exist; RecyclerView asks only for positions below
        // getItemCount, so get(position) stays in range.
        if(homePageDataResponse!=null&&homePageDataResponse!=null&&homePageDataResponse.size()>0){

            final Fsx04005ReponseBean.ListBean bean = homePageDataResponse.get(position);
            holder.getTextView(R.id.title).setText(homePageDataResponse.get(position).getBUSINESS_NAME());
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return homePageDataResponse.size();
    }

}
