/*
 * Binds each AuthBean to an auth_matter_recy_item row that shows the matter title and a status
 * label.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize.adapters;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.AuthBean;

public class MatterListAdapter  extends BaseQuickAdapter<AuthBean, BaseViewHolder> {

    private List<AuthBean> mDatas;
    private Context mContext;
    public MatterListAdapter(List<AuthBean> data,Context context) {
        super(R.layout.auth_matter_recy_item);
        this.mDatas=data;
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthBean item) {
       helper.setText(R.id.list_item,item.getMatterIdTitle());
       String  status =  item.getMatterIdStatus();
        // Only "1" shows 正常. Null, empty or any other status shows 失效, and a null status cannot
        // throw because the literal is the receiver of equals.
        helper.setText(R.id.status,"1".equals(status)?"正常":"失效");
    }
}
