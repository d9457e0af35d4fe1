/*
 * Binds each LeftAuthBean to an item_left_auth row that shows the bean's name and is styled by its
 * select flag. A selected row gets app_blue text, a visible marker view and a white background. An
 * unselected row gets text_black text, a hidden marker and the qianhui background. Both branches
 * set all three properties, because a reused row would otherwise keep the look of the item bound
 * to it before.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.LeftAuthBean;

public class LeftAuthAdapter extends BaseQuickAdapter<LeftAuthBean,BaseViewHolder> {
    public LeftAuthAdapter() {
        super(R.layout.item_left_auth);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeftAuthBean item) {
        helper.setText(R.id.text,item.getName());
        if(item.isSelect()){
            ((TextView)helper.getView(R.id.text)).setTextColor(mContext.getResources().getColor(R.color.app_blue));
            helper.getView(R.id.view).setVisibility(View.VISIBLE);
            ((LinearLayout)helper.getView(R.id.linearlayout)).setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }else{
            ((TextView)helper.getView(R.id.text)).setTextColor(mContext.getResources().getColor(R.color.text_black));
            // INVISIBLE rather than GONE keeps the marker's space, so the text does not shift when
            // the selection changes.
            helper.getView(R.id.view).setVisibility(View.INVISIBLE);
            ((LinearLayout)helper.getView(R.id.linearlayout)).setBackgroundColor(mContext.getResources().getColor(R.color.qianhui));
        }
    }
}
