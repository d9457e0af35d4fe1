/*
 * Binds authorized person records to rows showing real name and level, and sends row taps and
 * delete taps to an IonSlidingViewClickListener. The listener is taken from the constructor's
 * context only if that context implements it; otherwise taps do nothing. Positions passed out are
 * data indexes, with header rows subtracted.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize.adapters;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.MatterListBean;

/**
 * 授权人员列表。点击行或删除按钮时回调 IonSlidingViewClickListener（由传入的 context 实现）
 */
public class AuthPersonListAdapter extends BaseQuickAdapter<MatterListBean, BaseViewHolder> {

    private IonSlidingViewClickListener mListener;

    public AuthPersonListAdapter(List<MatterListBean> data, Context context) {
        super(R.layout.auth_person_list_item, data);
        if (context instanceof IonSlidingViewClickListener) {
            mListener = (IonSlidingViewClickListener) context;
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, MatterListBean item) {
        helper.setText(R.id.name, item.getRealName());
        helper.setText(R.id.level, item.getLv());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Read at tap time so the position stays current after changes; e.g. with one
                    // header, the first record sits at layout position 1 and is reported as 0.
                    mListener.onItemClick(v, helper.getLayoutPosition() - getHeaderLayoutCount());
                }
            }
        });
        helper.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDeleteBtnCilck(v, helper.getLayoutPosition() - getHeaderLayoutCount());
                }
            }
        });
    }

    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position);

        void onDeleteBtnCilck(View view, int position);
    }
}
