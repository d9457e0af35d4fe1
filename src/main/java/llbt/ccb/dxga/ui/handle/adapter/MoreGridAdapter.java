/*
 * Binds each grid cell to one service item: a short name, an icon loaded with Glide, and a status
 * button. Status "1" shows the selected image. Status "0" shows the add image and makes the button
 * a child-click target, reported through BaseQuickAdapter's item-child-click listener. Any other
 * status, including null, hides the button.
 */
package llbt.ccb.dxga.ui.handle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx11002ResponseBean;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import llbt.ccb.dxga.R;

public class MoreGridAdapter extends BaseQuickAdapter<GspFsx11002ResponseBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public MoreGridAdapter(Context context, List<GspFsx11002ResponseBean.ListBean> data) {
        super(R.layout.more_layout_grid_item, data);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GspFsx11002ResponseBean.ListBean item) {
        try {

            TextView mText = helper.getView(R.id.text);
            ImageView mIc = helper.getView(R.id.iv);
            ImageView mBtn = helper.getView(R.id.btn);

            // An empty or missing short name is shown as "-".
            mText.setText(StringUtil.isNotEmpty(item.getShort_matter_name(), true) ? item.getShort_matter_name() : "-");

            // The default icon shows while the image loads and stays if loading fails.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.icon_default)
                    .placeholder(R.mipmap.icon_default);
            Glide.with(mContext).load(item.getMatter_icon_url()).apply(options).into(mIc);

            if ("1".equals(item.getStatus())) {
                mBtn.setImageResource(R.mipmap.ic_block_selected);
                mBtn.setVisibility(View.VISIBLE);
            } else if ("0".equals(item.getStatus())) {
                mBtn.setImageResource(R.mipmap.ic_block_add);
                mBtn.setVisibility(View.VISIBLE);
            }else {
                mBtn.setVisibility(View.GONE);
            }
            // Only status "0" wires the button click. Other statuses clear it, so a recycled cell
            // that last showed a status-0 item stops reporting taps.
            if ("0".equals(item.getStatus()) && mBtn.getVisibility() == View.VISIBLE) {
                helper.addOnClickListener(R.id.btn);
            } else {
                mBtn.setOnClickListener(null);
            }

        } catch (Exception e) {
            // A failure while binding is only printed, and the cell keeps whatever was set before
            // the exception.
            e.printStackTrace();
        }
    }
}
