/*
 * Lists the full results of one search section on SearchMoreActivity. Each call to flsh appends
 * one more batch to the list. bindData shows each result's name and chooses the tap action from
 * the type string given at construction. Type "5" opens a news detail. Types "1" and "2" load a
 * service from the result itself. Any other type builds a ServiceInfoResponseBean first.
 */
package llbt.ccb.dxga.ui.handle.adapter;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx11005RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.ServiceInfoResponseBean;
import com.symetor.fintech.app.commons.ga.utils.check.ViewSetValueUtil;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.bean.http.response.Fsx03011ResponseBean;
import llbt.ccb.dxga.ui.handle.actiity.SearchMoreActivity;

public class SearchMoreAdapter extends BaseRecyclerAdapter<Fsx03011ResponseBean.Lists.Info_list> {
    private List<Fsx03011ResponseBean.Lists.Info_list> list;
    private Activity mActivity;
    private String type;

    public SearchMoreAdapter(Activity ctx, List<Fsx03011ResponseBean.Lists.Info_list> list, String type) {
        super(ctx, list);
        this.list = list;
        mActivity = ctx;
        this.type = type;
    }

    /**
     * Appends without clearing, so calling it once per page adds each page's results after the
     * earlier ones.
     */
    public void flsh(List<Fsx03011ResponseBean.Lists.Info_list> listBeans) {
        list.addAll(listBeans);
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.services_child_item_detail;
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, final int position, final Fsx03011ResponseBean.Lists.Info_list item) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_default)
                .placeholder(R.mipmap.icon_default);
        // Comparing against the constant first avoids a null check on type here. News rows hide
        // the right arrow.
        if ("5".equals(type)) {
            ViewSetValueUtil.setVisibility( holder.getImageView(R.id.iv_right), View.GONE);
        }
        ViewSetValueUtil.setText(holder.getTextView(R.id.tv_title), item.getInfo_name());
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext is the base adapter's field. The tap does nothing unless that context
                // is a SearchMoreActivity.
                if (mContext instanceof SearchMoreActivity){
                    if (type.equals("5")){
                        GspFsx11005RequestBean bean = new GspFsx11005RequestBean();
                        // Uses matter_id when it is present and otherwise detailId, the same rule
                        // the news section on the search screen uses.
                        bean.setId(item.getMatter_id() == null ? item.getDetailId() : item.getMatter_id());
                        ((SearchMoreActivity) mContext).getNewsDetail(bean);
                    } else if (type.equals("2") || type.equals("1")) {
                        // Copies the info fields into the fields that loadService reads, changing
                        // the list's own item.
                        item.setUrl(item.getInfo_url());
                        item.setMatter_id(item.getInfo_id());
                        item.setBusinessId(item.getInfo_id());
                        item.setName(item.getInfo_name());
                        ((SearchMoreActivity) mContext).loadService(item);
                    }else {
                        // For other types the item is turned into a separate service bean. Both
                        // the matter id and the id come from info_id, and the matter name comes
                        // from the short name.
                        ServiceInfoResponseBean bean = new ServiceInfoResponseBean();
                        bean.setUrl(item.getInfo_url());
                        bean.setMatter_id(item.getInfo_id());
                        bean.setMatter_name(item.getShort_matter_name());
                        bean.setId(item.getInfo_id());
                        bean.setInlineApply(item.getInlineApply());
                        bean.setVisitFlag(item.getVisitFlag());
                        bean.setLoginFlag(item.getLoginFlag());
                        bean.setServiceObj(item.getServiceObj());
                        ((SearchMoreActivity)mContext).loadService(bean);
                    }
                }
            }
        });
    }
}
