/*
 * Lists service categories. Each row shows the category name above a nested two-column
 * ServiceGridviewAdapter of its matters. A row with no matters shows the empty view instead of the
 * "more" link. Otherwise "more" appears when the category count exceeds 4, and tapping it opens
 * ServiceMoreActivity with the whole category and the type given at construction.
 */
package llbt.ccb.dxga.ui.handle.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Calendar;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ui.handle.actiity.ServiceMoreActivity;

public class ServiceListAdapter extends BaseQuickAdapter<GspFsx05001ResponseBean.ChildrenBean, BaseViewHolder> {
    private Object ctx;
    /**
     * A debounce window in milliseconds, compared with the time since the last accepted grid tap.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Shared by every row's grid. A tap in one category therefore also delays taps in the others.
     * It starts at 0, so the first tap always passes.
     */
    private long lastClickTime = 0;
    private String type;

    public ServiceListAdapter(Object ctx, String type) {
        super(R.layout.service_list_item);
        this.ctx = ctx;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GspFsx05001ResponseBean.ChildrenBean item) {
        helper.setText(R.id.title_1, item.getCategory_name());
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_child_list);

        // A new grid adapter is created on every bind. An empty category leaves it without data,
        // so the grid shows nothing.
        ServiceGridviewAdapter serviceGridviewAdapter = new ServiceGridviewAdapter();
        if (item.getMatteres() == null || item.getMatteres().size() == 0) {
            helper.getView(R.id.more_tv).setVisibility(View.GONE);
            helper.getView(R.id.empty).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.empty).setVisibility(View.GONE);
            // Uses the category's count field rather than the size of the matters list. For
            // example, a count of 5 shows "more" even if only 4 matters came back.
            if (item.getCount() > 4) {
                helper.getView(R.id.more_tv).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.more_tv).setVisibility(View.GONE);
            }
            serviceGridviewAdapter.setNewData(item.getMatteres());
        }
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(serviceGridviewAdapter);
        serviceGridviewAdapter.openLoadAnimation();
        serviceGridviewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //防止短时间内多次跳转
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // A tap counts only when more than 1000 ms have passed since the last accepted
                // one. For example, taps at 0 ms, 600 ms and 1200 ms give the 0 ms and 1200 ms
                // taps, and the 600 ms tap is ignored.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                }
            }
        });
        helper.getView(R.id.more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ServiceMoreActivity.class);
                // Sending the category as an extra requires it to be Serializable or Parcelable.
                intent.putExtra("more", item);
                intent.putExtra("type", type);
                mContext.startActivity(intent);
            }
        });

    }

}
