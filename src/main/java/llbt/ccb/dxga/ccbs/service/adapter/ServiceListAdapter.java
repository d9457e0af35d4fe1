/*
 * Binds one service category per row: its name, a nested two-column grid of its items through a
 * fresh ServiceGridviewAdapter, and either a more link or an empty view. Item taps go to
 * CommonUtils.jumpToApply, limited by a one-second click guard shared across all rows. The more
 * link opens ServiceMoreActivity with the whole category and the type given to the constructor.
 */
package llbt.ccb.dxga.ccbs.service.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Calendar;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ui.handle.actiity.ServiceMoreActivity;
import llbt.ccb.dxga.bean.Children;
import llbt.ccb.dxga.utils.CommonUtils;

public class ServiceListAdapter extends BaseQuickAdapter<Children.ChildrenBean, BaseViewHolder> {

    private Object ctx;

    public ServiceListAdapter(Object ctx, String type) {
        super(R.layout.service_list_item);
        this.ctx = ctx;
        this.type = type;
    }

    /**
     * Passed on unchanged as the type extra when the more link opens ServiceMoreActivity.
     */
    private String type;

    @Override
    protected void convert(BaseViewHolder helper, Children.ChildrenBean item) {

        String token = (String) ObjectSaveToSP.getObjectFromShare(mContext, "Login_Token", "Login_Token");
        helper.setText(R.id.title_1, item.getCategory_name());
        RecyclerView rv_child_list = helper.getView(R.id.rv_child_list);
        // A new adapter per bind keeps a recycled row from showing the previous category's items.
        // An empty category leaves it without data, so the grid stays blank.
        ServiceGridviewAdapter adapter = new ServiceGridviewAdapter();
        if (item.getMatteres() == null || item.getMatteres().size() == 0) {
            helper.getView(R.id.more_tv).setVisibility(View.GONE);
            helper.getView(R.id.empty).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.empty).setVisibility(View.GONE);
            // Uses the category's count, not the size of getMatteres: count 6 shows the more link,
            // count 4 hides it.
            if (item.getCount() > 4) {
                helper.getView(R.id.more_tv).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.more_tv).setVisibility(View.GONE);
            }
            adapter.setNewData(item.getMatteres());
        }
        rv_child_list.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_child_list.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                long currentTime =  Calendar.getInstance().getTimeInMillis();
                // lastClickTime is one field for the whole adapter, so a tap in any row blocks
                // taps in every row for the next second. For example, after a tap accepted at 5000
                // ms, a tap at 5800 is dropped (800 is not over 1000) and one at 6001 passes. The
                // check uses >, so a gap of exactly 1000 ms is dropped.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    CommonUtils.jumpToApply(mContext, item.getMatteres().get(position).getMatter_name(), item.getMatteres().get(position).getMatter_id(),
                            item.getMatteres().get(position).getUrl(),item.getMatteres().get(position).getInlineApply(),item.getMatteres().get(position).getVisitFlag(),
                            item.getMatteres().get(position).getLoginFlag(),item.getMatteres().get(position).getServiceObj(),"00",
                            item.getMatteres().get(position).getDetailId(),item.getMatteres().get(position).getBusinessId());
                }
            }
        });

        helper.getView(R.id.more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ServiceMoreActivity.class);
                // The whole category is put as the "more" extra, so this putExtra call needs
                // ChildrenBean to be Serializable or Parcelable.
                intent.putExtra("more", item);
                intent.putExtra("type", type);
                mContext.startActivity(intent);
            }
        });
    }

    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 1000;

}
