/*
 * Lists MatteresBean entries by their matter name in guide_item_detail rows and hands a tapped
 * entry to GuideSearchActivity.loadService.
 */
package llbt.ccb.dxga.ui.handle.adapter;

import android.app.Activity;
import android.view.View;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.ui.handle.actiity.GuideSearchActivity;

public class GuideItemAdapter extends BaseRecyclerAdapter<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> {

    private List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> list;
    private Activity mActivity;

    public GuideItemAdapter(Activity ctx, List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> list) {
        super(ctx, list);
        this.list = list;
        this.mActivity = ctx;
    }

    /**
     * Clears and refills, in place, the list object given to the constructor, so the caller
     * holding that list sees the new contents too.
     */
    public void flsh(List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> listBeans) {
        if (!list.isEmpty()) {
            list.clear();
        }
        list.addAll(listBeans);
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.guide_item_detail;
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, int position, final GspFsx05001ResponseBean.ChildrenBean.MatteresBean item) {
        holder.getTextView(R.id.tv_title).setText(item.getMatter_name());
        //点击跳转
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GuideSearchActivity) mContext).loadService(item);
            }
        });
    }
}
