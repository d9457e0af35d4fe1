/*
 * Supplies one vlayout section holding a horizontal list drawn by ItemRectangleAdapter. Its data
 * is a fixed set of four TestBean placeholders made in the constructor. No method replaces that
 * data, so the section always shows those four.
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
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.ccbs.home.Adapter.ItemRectangleAdapter;
import llbt.ccb.dxga.ccbs.home.bean.TestBean;

public class HomeItemAdapter_5 extends DelegateAdapter.Adapter<BaseRecyclerHolder>{
    private Activity mContext;
    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    private List<TestBean> homePageDataResponse;

    public HomeItemAdapter_5(Activity mContext, SingleLayoutHelper mLayoutHelper) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.mInflater = LayoutInflater.from(mContext);
        // This must run before the first bind, because onBindViewHolder attaches the inner list
        // only when the data is non-empty.
        getData_layout_5();
    }
    // 临时的占位数据
    private void getData_layout_5(){
        // Builds four beans whose url fields are the strings "0" to "3". The notify call happens
        // before any RecyclerView observes this adapter.
        homePageDataResponse = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            TestBean bean = new TestBean();
            bean.setUrl(""+i);
            homePageDataResponse.add(bean);
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(mInflater.inflate(R.layout.item_home_ada_5, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        // Each bind creates a new layout manager and a new inner adapter, so rebinding resets the
        // horizontal scroll position.
        RecyclerView recyclerView = holder.getRecyclerView(R.id.mRecycleView);
        if(homePageDataResponse!=null&&homePageDataResponse.size()>0){
            recyclerView.setLayoutManager(new LinearLayoutManager(
                    mContext,OrientationHelper.HORIZONTAL,false));
            recyclerView.setAdapter(new
                    ItemRectangleAdapter(mContext,homePageDataResponse));
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, since the whole horizontal list lives inside it whatever the data size.
        return 1;
    }
}
