/*
 * Binds one service item into a grid cell: its short name, a flag shown only when serviceObj is
 * "1", and an icon that Glide loads from the URL returned by CommonUtils.addToken, with
 * icon_default as placeholder and error image. ServiceListAdapter creates one of these for each
 * category row.
 */
package llbt.ccb.dxga.ccbs.service.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.bean.Children;
import llbt.ccb.dxga.utils.CommonUtils;

public class ServiceGridviewAdapter extends BaseQuickAdapter<Children.ChildrenBean.MatteresBean, BaseViewHolder> {

    public ServiceGridviewAdapter() {
        super(R.layout.service_list_child_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Children.ChildrenBean.MatteresBean item) {
        helper.setText(R.id.tv, item.getShort_matter_name());
        // Calling equals on the literal treats a null serviceObj as not "1". INVISIBLE keeps the
        // flag's space, so names line up whether or not the flag shows.
        if ("1".equals(item.getServiceObj())) {
            helper.getView(R.id.flag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.flag).setVisibility(View.INVISIBLE);
        }
        ImageView imageView = helper.getView(R.id.img);
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_default)
                .placeholder(R.mipmap.icon_default);
        Glide.with(mContext).load(CommonUtils.addToken(item.getMatter_icon_url(),mContext)).apply(options).into(imageView);
    }
}
