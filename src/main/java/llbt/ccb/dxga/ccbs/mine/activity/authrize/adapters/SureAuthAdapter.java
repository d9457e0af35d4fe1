/*
 * Binds each SendAuthBean to an item_auth_sure row that shows its title, start and end times, and
 * a radio group set from matterIdAuth. The start, end and delete views are registered as child
 * click targets, so taps on them go to the base adapter's child-click listener and not to the
 * row's own click.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize.adapters;

import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.SendAuthBean;

public class SureAuthAdapter extends BaseQuickAdapter<SendAuthBean,BaseViewHolder> {
    public SureAuthAdapter() {
        super(R.layout.item_auth_sure);
    }

    @Override
    protected void convert(BaseViewHolder helper, SendAuthBean item) {
        helper.setText(R.id.text,item.getMatterIdTitle())
                .setText(R.id.item_start_tv,item.getMatterIdTimeStart())
                .setText(R.id.item_over_tv,item.getMatterIdTimeEnd());
        // The cast assumes contact_add_01 is a RadioGroup in item_auth_sure; any other view type
        // throws ClassCastException here.
        RadioGroup radioGroup = (RadioGroup)helper.getView(R.id.contact_add_01);
        // "1" checks radio1 and "0" checks radio2. Any other value, null included, clears the
        // group's current check.
        if("1".equals(item.getMatterIdAuth())){
            radioGroup.check(R.id.radio1);
        }else if("0".equals(item.getMatterIdAuth())){
            radioGroup.check(R.id.radio2);
        }else{
            radioGroup.clearCheck();
        }
        // Registration is repeated on every bind, so each reused row reports clicks for the item
        // bound to it now.
        helper.addOnClickListener(R.id.item_start_tv).addOnClickListener(R.id.item_over_tv).addOnClickListener(R.id.item_delete_tv);
    }
}
