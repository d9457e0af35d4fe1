/*
 * Supplies one header row to a vlayout DelegateAdapter: getItemCount is fixed at 1, and the row is
 * laid out by the SingleLayoutHelper passed in. Binding writes the stored title string into
 * tv_title and makes tv_more open ServiceMoreActivity, with a list element as the "more" extra and
 * an empty "serviceObj" extra. flesh swaps the title and forces a rebind, so the shown text always
 * comes from the latest string.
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

import java.io.Serializable;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.ui.handle.actiity.ServiceMoreActivity;
import llbt.ccb.dxga.bean.Children;
import llbt.ccb.dxga.utils.check.SetUtil;

public class ServiceTitleAdapter extends DelegateAdapter.Adapter<BaseRecyclerHolder> {
    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    private Activity mContext;
    private List<Children.ChildrenBean> list;
    private String homePageDataResponse;

    public ServiceTitleAdapter(Activity context, SingleLayoutHelper layoutHelper, String titleHomePage,List<Children.ChildrenBean> list) {
        mContext = context;
        this.list=list;
        mLayoutHelper = layoutHelper;
        mInflater = LayoutInflater.from(context);
        this.homePageDataResponse = titleHomePage;
    }

    public void flesh(String titleHomePage) {
        this.homePageDataResponse = titleHomePage;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(mInflater.inflate(R.layout.service_title_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, final int position) {
        SetUtil.setText(holder.getTextView(R.id.tv_title), homePageDataResponse);
        holder.getTextView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ServiceMoreActivity.class);
                // The element is read when the view is clicked, not when it is bound, using the
                // bound position. The list must hold that index or the click throws
                // IndexOutOfBoundsException. The cast compiles for any class but throws
                // ClassCastException if the element's class does not implement Serializable.
                intent.putExtra("more", (Serializable) list .get(position));
                intent.putExtra("serviceObj", "");
                mContext.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
