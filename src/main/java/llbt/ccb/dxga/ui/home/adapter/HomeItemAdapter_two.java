/*
 * Supplies a one-row vlayout section that shows a horizontal strip of four fixed shortcut entries.
 * The constructor fills the list with HomeBeans whose url holds the strings "0" to "3". Each bind
 * hands that list to ItemRectangleAdapter, which picks each entry's icon and destination from
 * those strings.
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
import llbt.ccb.dxga.ui.bean.HomeBean;

public class HomeItemAdapter_two extends DelegateAdapter.Adapter<BaseRecyclerHolder> {
    private LayoutHelper mLayoutHelper;
    private Activity mContext;
    protected LayoutInflater mInflater;
    private List<HomeBean> homePageDataResponse;

    public HomeItemAdapter_two(Activity context,
                               SingleLayoutHelper layoutHelper) {

        mContext = context;
        mLayoutHelper = layoutHelper;

        mInflater = LayoutInflater.from(context);
        getData_layout_5();
    }

    // four fixed entries, identified by their index in the url field
    private void getData_layout_5() {
        // Each bean's url is its index as a string; for example, i = 2 gives "2".
        // ItemRectangleAdapter switches on exactly these values, so changing the count or format
        // here changes what it shows and opens.
        homePageDataResponse = new ArrayList<HomeBean>();

        for (int i = 0; i < 4; i++) {
            HomeBean t = new HomeBean();
            t.setUrl(""+i);
            homePageDataResponse.add(t);
        }

        // Runs inside the constructor, before anything can have registered with this adapter.
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }


    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseRecyclerHolder holder = new BaseRecyclerHolder(mInflater.inflate(R.layout.item_home_ada_two, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseRecyclerHolder holder, int position) {
        RecyclerView mRecycleView = holder.getRecyclerView(R.id.mRecycleView);

        // The list is filled in the constructor, so this branch runs on every bind and sets a new
        // horizontal manager and adapter each time.
        if (homePageDataResponse != null && homePageDataResponse.size() > 0) {

            LinearLayoutManager manager = new LinearLayoutManager(mContext,
                    LinearLayoutManager.HORIZONTAL, false);
            mRecycleView.setLayoutManager(manager);

            ItemRectangleAdapter adapter = new ItemRectangleAdapter(mContext, homePageDataResponse);
            mRecycleView.setAdapter(adapter);

        }
    }

    @Override
    public int getItemCount() {
        // One row for the whole strip; the nested list holds the four entries.
        return 1;
    }

}
