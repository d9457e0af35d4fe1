/*
 * Binds each AuthBean to an item_right_auth row that shows its title, and copies the bean's select
 * flag into the selected state of img_right, so any selected-state styling on that view follows
 * the bean.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.AuthBean;

public class RightAuthAdapter extends BaseQuickAdapter<AuthBean,BaseViewHolder> {
    public RightAuthAdapter() {
        super(R.layout.item_right_auth);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthBean item) {
       helper.setText(R.id.text,item.getMatterIdTitle());
        ImageView imageView = (ImageView) helper.getView(R.id.img_right);
       // Both branches set the state, so a reused row drops the previous item's selection.
       if(item.isSelect()){
           imageView.setSelected(true);
       }else{
           imageView.setSelected(false);
       }
    }
}
