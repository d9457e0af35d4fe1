/*
 * Renders each Children.ChildrenBean.MatteresBean in the list as one item_service_more row through
 * BaseQuickAdapter, which calls convert for every row it binds. convert fills in the short name,
 * shows or hides the flag view, loads the icon with Glide, and sets a click listener that hands
 * the item's fields to CommonUtils.jumpToApply. The context given to the constructor is the one
 * passed to CommonUtils.getToken, Glide and jumpToApply.
 */
package llbt.ccb.dxga.ccbs.service.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.bean.Children;
import llbt.ccb.dxga.utils.CommonUtils;

public class ServiceMoreNewAdapter extends BaseQuickAdapter<Children.ChildrenBean.MatteresBean, BaseViewHolder> {

    private Object ctx;
    private Context mContext;
    private List<Children.ChildrenBean.MatteresBean> mDatas;
    public ServiceMoreNewAdapter( List<Children.ChildrenBean.MatteresBean> data,Context context) {
        super(R.layout.item_service_more, data);
        this.mDatas = data;
        this.mContext=context;
        this.ctx=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Children.ChildrenBean.MatteresBean item) {

        CommonUtils.getToken(mContext);

        helper.setText(R.id.title, item.getShort_matter_name());

        String serviceObj = item.getServiceObj();
        // Both branches set visibility because rows are recycled and would otherwise keep the
        // previous item's state. "1".equals keeps a null serviceObj from throwing, and INVISIBLE
        // leaves the hidden flag still taking its space.
        if ("1".equals(serviceObj)) {
            helper.getView(R.id.flag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.flag).setVisibility(View.INVISIBLE);
        }

        String icon = item.getMatter_icon_url();

        ImageView imageView = helper.getView(R.id.img);

        Glide.with(mContext).load(CommonUtils.addToken(icon, mContext)).into(imageView);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.jumpToApply(mContext, item.getMatter_name(), item.getMatter_id(), item.getUrl(), item.getInlineApply(), item.getVisitFlag(), item.getLoginFlag(), item.getServiceObj(),"00", item.getDetailId(),item.getId());
            }
        });

    }

}
