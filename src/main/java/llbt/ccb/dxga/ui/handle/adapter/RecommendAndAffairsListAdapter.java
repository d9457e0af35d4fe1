/*
 * Provides a vertical vlayout section with one title row per item. Tapping a row builds a URL from
 * the item's work URL plus an applicant-type parameter and passes it to
 * RecommendAndAffairsListener.getToken. flesh replaces the contents for pull-to-refresh, and
 * addData appends for load-more. Both redraw the whole section.
 */
package llbt.ccb.dxga.ui.handle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.http.bean.response.GspBj00001Response;

public class RecommendAndAffairsListAdapter extends DelegateAdapter.Adapter<BaseRecyclerHolder> {

    /**
     * Items are added into this adapter's own list, so later structural changes to a caller's list
     * do not show here.
     */
    private List<GspBj00001Response.RecommendAndAffairsListBean> stringList = new ArrayList<>();

    RecommendAndAffairsListener recommendAndAffairsListener;

    private LayoutHelper mLayoutHelper;

    private Context context;

    public RecommendAndAffairsListAdapter(Context context, LayoutHelper layoutHelper) {
        this.mLayoutHelper = layoutHelper;
        this.context = context;
    }

    //下拉刷新时清空原本的数据刷新数据
    public void flesh(List<GspBj00001Response.RecommendAndAffairsListBean> stringList) {
        // An empty result leaves the current rows in place, so a refresh that returns nothing
        // keeps showing the old items.
        if (stringList.size() != 0) {
            this.stringList.clear();

        }
        this.stringList.addAll(stringList);
        notifyDataSetChanged();

    }

    //上拉加载时刷新数据
    public void addData(List<GspBj00001Response.RecommendAndAffairsListBean> stringList) {
        // A null page appends nothing, but the section is still redrawn.
        if (stringList != null) {
            this.stringList.addAll(stringList);
        }

        notifyDataSetChanged();

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new BaseRecyclerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_recommend_affairs_list, viewGroup, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BaseRecyclerHolder baseRecyclerHolder, @SuppressLint("RecyclerView") final int i) {

        // The bound position i is captured, and the item is looked up again when the row is
        // tapped.
        baseRecyclerHolder.itemView.findViewById(R.id.item_home_recommend_affairs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fyrlx;
                // "zrr" maps to 自然人;, "fr" maps to 法人;, and any other value, including null, gets
                // both. For example, work URL "u?x=1" with "fr" yields
                // "u?x=1&sxjbxxSqrztlx=法人;&accessLink=".
                if ("zrr".equals(stringList.get(i).getServiceObject())) {
                    fyrlx="自然人;";
                }else if ("fr".equals(stringList.get(i).getServiceObject())){
                    fyrlx="法人;";
                }else {
                    fyrlx="自然人;法人";
                }
                // The listener is not checked for null here, so it must be set before any row is
                // tapped.
                recommendAndAffairsListener.getToken(stringList.get(i).getWorkUrl()+"&sxjbxxSqrztlx="+fyrlx+"&accessLink=");
            }
        });

        TextView itemHomeRecommendAffairs = baseRecyclerHolder.itemView.findViewById(R.id.item_home_recommend_affairs_title);

        itemHomeRecommendAffairs.setText(stringList.get(i).getItemName());
    }

    public interface RecommendAndAffairsListener {
        void getToken(String url);
    }

    public void setRecommendAndAffairsListener(RecommendAndAffairsListener recommendAndAffairsListener) {
        this.recommendAndAffairsListener = recommendAndAffairsListener;
    }

    @Override
    public int getItemCount() {
        // One row per stored item, so an empty list renders nothing.
        return stringList.size();
    }


}
