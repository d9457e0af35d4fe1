/*
 * Binds service matters into the item cells of ServiceMoreActivity, each showing a short name, a
 * flag marker and an icon. The flag is visible only when serviceObj is "1". The icon URL goes
 * through BaseRecyclerAdapter.getGrilde before Glide loads it. Tapping a cell checks login at that
 * moment. A logged-in user goes to DXBaseWebViewActivity with a URL from generateAffairUrl and the
 * video-handle flag. Anyone else gets a confirm dialog whose positive button opens the activity
 * registered under "loginActivity".
 */
package llbt.ccb.dxga.ui.handle.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.base.widget.dialog.YesOrNoDialog;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.storage.memory.ActivityMapData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.ui.handle.actiity.ServiceMoreActivity;

public class ServiceMoreNewAdapter extends BaseQuickAdapter<GspFsx05001ResponseBean.ChildrenBean.MatteresBean, BaseViewHolder> {
    private List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> mDatas;
    /**
     * This field hides the base adapter's mContext. Its ServiceMoreActivity type gives access to
     * the startActivity(Class, Bundle) overload used on click.
     */
    private ServiceMoreActivity mContext;
    private Object ctx;

    public ServiceMoreNewAdapter(List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> data, ServiceMoreActivity context) {
        super(R.layout.item_service_more);
        mDatas = data;
        mContext = context;
        ctx = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final GspFsx05001ResponseBean.ChildrenBean.MatteresBean item) {
        holder.setText(R.id.title, item.getShort_matter_name());
        // The else branch resets the flag on recycled cells, and INVISIBLE keeps its space in the
        // layout.
        if ("1".equals(item.getServiceObj())){
            holder.getView(R.id.flag).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.flag).setVisibility(View.INVISIBLE);
        }
        String materUrl = item.getMatter_icon_url();
        ImageView imageView = (ImageView) holder.getView(R.id.img);
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_default)
                .placeholder(R.mipmap.icon_default);
        Glide.with(mContext).load(BaseRecyclerAdapter.getGrilde(materUrl))
                .apply(options).into(imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked at tap time, not bind time, so logging in or out while the list
                // is open takes effect without a rebind.
                if (UserInfoUtil.isLogin()) {
                    String url = item.generateAffairUrl();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("videoHandleFlag", item.getVideoHandleFlag());
                    mContext.startActivity(DXBaseWebViewActivity.class, bundle);
                } else {
                    // Navigation happens only when the positive button is chosen. Dismissing the
                    // dialog leaves the user on this screen.
                    new YesOrNoDialog(mContext, "温馨提示", "未登录，请先登录", 1, (requestCode, isPositive) -> {
                        if (isPositive) {
                            // The login screen is looked up from ActivityMapData under the
                            // "loginActivity" key.
                            mContext.startActivity(ActivityMapData.getInstance().get("loginActivity"));
                        }
                    }).show();
                }
            }
        });
    }
}
