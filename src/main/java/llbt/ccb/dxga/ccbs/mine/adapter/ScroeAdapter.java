/*
 * Binds each ScroeBean to an item_scroe row through BaseQuickAdapter, which inflates the layout
 * and calls convert once per item: text1 shows the memo, text2 the converted add time, text3 the
 * cent value.
 */
package llbt.ccb.dxga.ccbs.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.mine.bean.ScroeBean;
import llbt.ccb.dxga.utils.CommonUtils;

public class ScroeAdapter extends BaseQuickAdapter<ScroeBean,BaseViewHolder> {

    public ScroeAdapter(){
        super(R.layout.item_scroe);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScroeBean item) {
        helper.setText(R.id.text1,item.getCent_memo()).setText(R.id.text2,CommonUtils.stampToDate(item.getAdd_time())).setText(R.id.text3,item.getCent());
    }
}
