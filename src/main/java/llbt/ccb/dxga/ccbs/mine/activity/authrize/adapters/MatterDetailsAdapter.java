/*
 * Binds each MatterDetailsBean to an auth_matter_details_item row with the person's real name, the
 * time span, the parent name and the lv value, all read from the bean.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize.adapters;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.MatterDetailsBean;

public class MatterDetailsAdapter extends BaseQuickAdapter<MatterDetailsBean, BaseViewHolder> {

    private List<MatterDetailsBean> mDatas;
    private Context mContext;
    public MatterDetailsAdapter(List<MatterDetailsBean> data,Context context) {
        super(R.layout.auth_matter_details_item);
        this.mDatas=data;
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatterDetailsBean item) {
        helper.setText(R.id.name,item.getRealName());
        // Start and end are joined with 至. A null start or end is printed as the text "null" by
        // string concatenation.
        helper.setText(R.id.time,item.getMatterIdTimeStart()+"至"+item.getMatterIdTimeEnd());
        helper.setText(R.id.superior,item.getParentName());
        // lv is a String here, so setText shows it as text and does not treat it as a resource id.
        helper.setText(R.id.level,item.getLv());
    }
}
