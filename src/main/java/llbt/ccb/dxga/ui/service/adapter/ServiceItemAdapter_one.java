/*
 * Supplies a single header cell to a vlayout DelegateAdapter, positioned by the SingleLayoutHelper
 * passed to the constructor. The cell's left button records a tracking event and opens
 * FindSomethingActivity. Its right button records a different event and opens
 * DXBaseWebViewActivity on a page wrapped by DataCenter.on.
 */
package llbt.ccb.dxga.ui.service.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.bean.DoServiceIcon;
import llbt.ccb.dxga.ui.service.activity.FindSomethingActivity;
import llbt.ccb.dxga.widget.utils.ZhugeMaidianUtil;

/**
 * Adapter
 */
public class ServiceItemAdapter_one extends DelegateAdapter.Adapter<BaseRecyclerHolder> {

    protected LayoutInflater mInflater;
    private LayoutHelper mLayoutHelper;
    private List<DoServiceIcon> datas;
    /**
     * This Activity starts both targets and is also the context passed to the click tracker.
     */
    public Activity mContext;

    public ServiceItemAdapter_one(Activity context, SingleLayoutHelper mLayoutHelper) {
        this.mLayoutHelper = mLayoutHelper;
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed in at construction, so DelegateAdapter lays out this section
        // with it.
        return mLayoutHelper;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerHolder holder = new BaseRecyclerHolder(mInflater.inflate(R.layout.service_item_one, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        // Listeners are set again on every bind. position is ignored because there is only ever
        // one cell.
        holder.getView(R.id.header_app_next_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is recorded before navigation, under the group "serviceTop" with the
                // button's label.
                ZhugeMaidianUtil.zhugeClickEvent(mContext, "serviceTop", "创城随手拍");
                mContext.startActivity(new Intent(mContext, FindSomethingActivity.class));
            }
        });
        holder.getView(R.id.header_app_next_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZhugeMaidianUtil.zhugeClickEvent(mContext, "serviceTop", "网络问政");
                mContext.startActivity(new Intent(mContext, DXBaseWebViewActivity.class).putExtra("url", DataCenter.on("https://web.cityservice.example/dist/index.html#/leavemessage")));
            }
        });


    }

    @Override
    public int getItemCount() {
        // Always exactly one cell, whatever data exists.
        return 1;
    }

}
