/*
 * Binds each ApplistBean to an item_app_child cell through BaseQuickAdapter. The app name goes
 * into title_1, and the icon is resolved by BaseRecyclerHolder.getGrilde and loaded into img by
 * Glide.
 */
package llbt.ccb.dxga.ui.service.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx11007ResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerHolder;

public class AppGridviewAdapter extends BaseQuickAdapter<GspFsx11007ResponseBean.ListBean.ApplistBean, BaseViewHolder> {

    private Context context;

    public AppGridviewAdapter(Context context) {
        super(R.layout.item_app_child);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GspFsx11007ResponseBean.ListBean.ApplistBean s) {
        //设置文本,图片
        helper.setText(R.id.title_1,s.getApp_name());
        ImageView imageView = (ImageView) helper.getView(R.id.img);
        // The default icon shows while the image loads and stays when the load fails.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_default)
                .placeholder(R.mipmap.icon_default);
        Glide.with(mContext)
                .load(BaseRecyclerHolder.getGrilde(s.getIcon()))
                .apply(options)
                .into(imageView);
    }
}
