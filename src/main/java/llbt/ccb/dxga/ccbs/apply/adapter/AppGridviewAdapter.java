/*
 * Shows one app cell: its name, and an icon whose URL is first passed with the stored context
 * through CommonUtils.addToken and then loaded by Glide.
 */
package llbt.ccb.dxga.ccbs.apply.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.apply.beans.AppListBean;
import llbt.ccb.dxga.utils.CommonUtils;

//子recyclerview的Adapter
public class AppGridviewAdapter extends BaseQuickAdapter<AppListBean, BaseViewHolder> {
    /**
     * Kept for CommonUtils.addToken; Glide itself uses the base adapter's mContext.
     */
    private Context context;
    public AppGridviewAdapter(Context cotext) {
        super(R.layout.item_app_child);
        this.context = cotext;
    }
    @Override
    protected void convert(BaseViewHolder helper, AppListBean item) {
        helper.setText(R.id.title_1,item.getApp_name());
        final ImageView imageView = helper.getView(R.id.img);
        // The default icon shows both while the image loads and when loading fails, so a cell
        // never stays blank.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_default)
                .placeholder(R.mipmap.icon_default);
        Glide.with(mContext).load(CommonUtils.addToken(item.getIcon(),context)).apply(options).into(imageView);
    }
}
