/*
 * Adapter for editing the "my apps" tiles. Each tile is filled with the short matter name and an
 * icon loaded by Glide. Removals reach an optional listener through the onItemRemoved hook of
 * BaseFunctionBlockEditAdapter, which this class overrides.
 */
package com.symetor.fintech.app.commons.ga.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsMatterVistorResponseBean;

import java.util.List;

import llbt.ccb.dxga.ccbs.home.more.BaseFunctionBlockEditAdapter;
import llbt.ccb.dxga.ccbs.home.more.FunctionAdapter;

/**
 * 编辑中的“我的应用”：右上角“−”移出列表并回调 OnItemRemoveListener，可拖动排序（DefaultItemCallback）
 */
public class FunctionBlockEditAdapter extends BaseFunctionBlockEditAdapter<AppsMatterVistorResponseBean.ListBean> {

    /**
     * Optional: while it is null, onItemRemoved does nothing.
     */
    private OnItemRemoveListener onItemRemoveListener;

    public FunctionBlockEditAdapter(Context context, List<AppsMatterVistorResponseBean.ListBean> data) {
        super(context, data);
    }

    public void setOnItemRemoveListener(OnItemRemoveListener onItemRemoveListener) {
        this.onItemRemoveListener = onItemRemoveListener;
    }

    @Override
    protected void bindItem(FunctionAdapter.TileHolder holder, AppsMatterVistorResponseBean.ListBean item) {
        holder.name.setText(item.getShort_matter_name());
        // Glide loads the icon url into the tile's icon view, bound to the adapter's context.
        Glide.with(context).load(item.getMatter_icon_url()).into(holder.icon);
    }

    @Override
    protected void onItemRemoved(AppsMatterVistorResponseBean.ListBean item, int position) {
        // The null check lets the adapter be used without a listener. When one is set, it gets the
        // removed item and its position as given by the base class.
        if (onItemRemoveListener != null) {
            onItemRemoveListener.remove(item, position);
        }
    }

    public interface OnItemRemoveListener {
        void remove(AppsMatterVistorResponseBean.ListBean item, int position);
    }
}
