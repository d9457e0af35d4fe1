/*
 * Binds one service matter into a grid cell showing its short name, a flag marker and an icon. It
 * is used as the nested grid adapter inside ServiceListAdapter. The flag is visible only when
 * serviceObj is "1". The icon URL goes through BaseRecyclerAdapter.getGrilde before Glide loads
 * it.
 */
package llbt.ccb.dxga.ui.handle.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;

public class ServiceGridviewAdapter extends BaseQuickAdapter<GspFsx05001ResponseBean.ChildrenBean.MatteresBean, BaseViewHolder> {

    public ServiceGridviewAdapter() {
        super(R.layout.service_list_child_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GspFsx05001ResponseBean.ChildrenBean.MatteresBean item) {
        helper.setText(R.id.tv, item.getShort_matter_name());
        // INVISIBLE keeps the flag's space in the layout. The else branch is needed because
        // recycled cells would otherwise keep a flag from an earlier item.
        if ("1".equals(item.getServiceObj())){
            helper.getView(R.id.flag).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.flag).setVisibility(View.INVISIBLE);
        }
        ImageView img = (ImageView) helper.getView(R.id.img);
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_default)
                .placeholder(R.mipmap.icon_default);
        // Glide shows icon_default while loading and whenever the load fails.
        Glide.with(mContext).load(BaseRecyclerAdapter.getGrilde(item.getMatter_icon_url())).apply(options).into(img);
    }
}
