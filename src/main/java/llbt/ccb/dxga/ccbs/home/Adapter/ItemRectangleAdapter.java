/*
 * Binds TestBean items to rectangular entry tiles, using the bean's url field as a code from "0"
 * to "3". The code chooses both the tile icon and what a tap opens. Codes "0" to "2" open
 * GoHandleActivity with a type extra, and code "3" opens a web page through HomeWebviewActivity.
 * Any other code sets no icon and makes the tap do nothing.
 */
package llbt.ccb.dxga.ccbs.home.Adapter;

import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ui.handle.actiity.GoHandleActivity;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.ccbs.home.bean.TestBean;
import llbt.ccb.dxga.utils.CommonUtils;

/**
 * {@link ItemRectangleAdapter} 矩形图标入口适配器
 */

public class ItemRectangleAdapter extends BaseRecyclerAdapter<TestBean> {
    private List<TestBean> list ;
    public ItemRectangleAdapter(Activity activity, List<TestBean> mList) {
        super(activity, mList);
        list = mList;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_home_item_5;
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, int position, final TestBean item) {
        ImageView iv_msg = holder.getImageView(R.id.iv_msg);
        // getUrl must not return null, since a switch on a null String throws
        // NullPointerException.
        switch (item.getUrl()){
            case "0":
                iv_msg.setImageResource(R.mipmap.icon_home_handle);
                break;
            case "1":
                iv_msg.setImageResource(R.mipmap.icon_home_expenses);
                break;
            case "2":
                iv_msg.setImageResource(R.mipmap.icon_server_apply);
                break;
            case "3":
                iv_msg.setImageResource(R.mipmap.icon_home_near);
                break;
            default:
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Intent is built before the code is checked; for code "3" and unknown codes
                // it is never started.
                Intent myIntent = new Intent(mContext, GoHandleActivity.class);
                switch (item.getUrl()){
                    case "0":
                        // The codes map to type extras as follows: "0" to "05", "1" to "07" and
                        // "2" to "08".
                        myIntent.putExtra("type", "05");
                        mContext.startActivity(myIntent);
                        break;
                    case "1":
                        myIntent.putExtra("type", "07");
                        mContext.startActivity(myIntent);
                        break;
                    case "2":
                        myIntent.putExtra("type", "08");
                        mContext.startActivity(myIntent);
                        break;
                    case "3":
                        // This branch casts the context to BaseActivity, so the adapter must be
                        // created with one, or the tap throws ClassCastException.
                        Bundle bundle = new Bundle();
                        // The around-me address from CommonUtils.getUrl gets a matterid parameter
                        // set to the literal text "null".
                        bundle.putString("url", CommonUtils.getUrl(mContext,DataCenter.URL_AROUND_ME)+"&matterid="+"null");
                        ((BaseActivity)mContext).startActivity(HomeWebviewActivity.class,bundle);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
