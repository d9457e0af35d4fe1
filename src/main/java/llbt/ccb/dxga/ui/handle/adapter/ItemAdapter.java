/*
 * Lists regions by their REGNNM name in item_city rows. Tapping a row posts that bean on the
 * default EventBus and finishes the hosting activity, handing the choice to whatever subscribes to
 * this bean type.
 */
package llbt.ccb.dxga.ui.handle.adapter;

import android.app.Activity;
import android.view.View;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.bean.http.response.Fsx03001ReponseBean;

import org.greenrobot.eventbus.EventBus;

public class ItemAdapter extends BaseRecyclerAdapter<Fsx03001ReponseBean.ListBean> {
    private Activity activity;
    private List<Fsx03001ReponseBean.ListBean> list;

    public ItemAdapter(Activity ctx, List<Fsx03001ReponseBean.ListBean> list) {
        super(ctx, list);
        activity = ctx;
        this.list = list;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_city;
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, int position, Fsx03001ReponseBean.ListBean item) {
        // A null item leaves the name unset, but the click listener below is still attached.
        if (item != null) {
            holder.getTextView(R.id.ic_city_name).setText(item.getREGNNM());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is posted before finish() closes the screen.
                EventBus.getDefault().post(item);
                activity.finish();
            }
        });
    }
}
