/*
 * Binds the four shortcut entries, each a HomeBean whose url is "0" to "3", to an icon and a click
 * target. Entries 0 to 2 open GoHandleActivity with a type extra of "05", "07" or "08". Entry 3
 * passes a fixed nearby-services page address through DataCenter.on and a ServiceInfoResponseBean,
 * and opens the result in DXBaseWebViewActivity. Any other url value gets no icon from this code,
 * and tapping it starts nothing.
 */
package llbt.ccb.dxga.ui.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.symetor.fintech.app.commons.ga.http.bean.response.ServiceInfoResponseBean;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.ui.bean.HomeBean;
import llbt.ccb.dxga.ui.handle.actiity.GoHandleActivity;

public class ItemRectangleAdapter extends BaseRecyclerAdapter<HomeBean> {

    private List<HomeBean> list;

    public ItemRectangleAdapter(Activity mContext, List<HomeBean> list) {
        super(mContext, list);
        this.list = list;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_home_item_5;
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, int position, HomeBean item) {
        //设置图片
        ImageView iv_msg = holder.getImageView(R.id.iv_msg);

        // Switching on a String throws if url is null. Values outside "0" to "3" leave the image
        // as it was, so a reused row would keep its previous icon.
        switch (item.getUrl()) {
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

        }

        // Each bind sets a new listener that captures this row's item, so a reused view always
        // acts on the entry it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoHandleActivity.class);
                switch (item.getUrl()) {
                    case "0":

                        intent.putExtra("type", "05");
                        mContext.startActivity(intent);
                        break;
                    case "1":

                        intent.putExtra("type", "07");
                        mContext.startActivity(intent);
                        break;
                    case "2":

                        intent.putExtra("type", "08");
                        mContext.startActivity(intent);
                        break;
                    case "3":
                        // The address goes through DataCenter.on before it is stored, and
                        // generateAffairUrl on the bean produces the address that is actually
                        // opened.
                        ServiceInfoResponseBean b = new ServiceInfoResponseBean();
                        //附近服务
                        b.setUrl(DataCenter.on("https://web.portal.example/dist/index.html#/aroundMe"));
                        mContext.startActivity(new Intent(mContext, DXBaseWebViewActivity.class)
                                .putExtra("url", b.generateAffairUrl()));
                        break;

                }
            }
        });
    }
}
