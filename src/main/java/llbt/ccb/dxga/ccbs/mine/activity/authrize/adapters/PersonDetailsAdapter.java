/*
 * Binds each MatterDetailsBean to an auth_person_details_item row. Per-item fields (title, time
 * span, status, auth flag) are mixed with the lv and parentName given to the constructor, which
 * are the same on every row. It also registers the delay and delete views as child click targets,
 * so taps on them reach the child-click listener the caller sets on the base adapter.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize.adapters;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.MatterDetailsBean;

public class PersonDetailsAdapter extends BaseQuickAdapter<MatterDetailsBean, BaseViewHolder> {

    private List<MatterDetailsBean> mDatas;
    private Context mContext;
    private  String lv;
    private String parentName;
    public PersonDetailsAdapter(List<MatterDetailsBean> data,String lv,String parentName, Context context) {
        super(R.layout.auth_person_details_item);
        this.mDatas=data;
        this.mContext=context;
        this.lv=lv;
        this.parentName=parentName;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatterDetailsBean item) {
        helper.setText(R.id.name,item.getMatterIdTitle());
        helper.setText(R.id.time,item.getMatterIdTimeStart()+"至"+item.getMatterIdTimeEnd());
        helper.setText(R.id.superior,parentName);
        helper.setText(R.id.level,lv);
        // Only status "1" hides expire_img. Null and every other value show it.
        if("1".equals(item.getMatterIdStatus())){
            helper.setVisible(R.id.expire_img,false);
        }else{
            helper.setVisible(R.id.expire_img,true);
        }
        // Only auth "1" shows 是. "0", null and every other value show 否.
        if("1".equals(item.getMatterIdAuth())){
            helper.setText(R.id.status,"是");
        }else{
            helper.setText(R.id.status,"否");
        }

        // Registration is repeated on each bind, so a reused row reports clicks for the item bound
        // to it now.
        helper.addOnClickListener(R.id.delay).addOnClickListener(R.id.delete);
    }
}
