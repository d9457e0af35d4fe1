package com.symetor.fintech.app.commons.ga.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsMatterVistorResponseBean;

import java.util.Collections;
import java.util.List;

import llbt.ccb.dxga.ccbs.home.more.DefaultItemCallback;
import llbt.ccb.dxga.ccbs.home.more.FunctionAdapter;

/**
 * 编辑中的“我的应用”：右上角“−”移出列表并回调 OnItemRemoveListener，可拖动排序（DefaultItemCallback）
 */
public class FunctionBlockEditAdapter extends RecyclerView.Adapter<FunctionAdapter.TileHolder> implements DefaultItemCallback.ItemMoveListener {

    private final Context context;
    private final List<AppsMatterVistorResponseBean.ListBean> data;
    private OnItemRemoveListener onItemRemoveListener;

    public FunctionBlockEditAdapter(Context context, List<AppsMatterVistorResponseBean.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemRemoveListener(OnItemRemoveListener onItemRemoveListener) {
        this.onItemRemoveListener = onItemRemoveListener;
    }

    @Override
    public void onItemMove(int from, int to) {
        if (from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
            return;
        }
        Collections.swap(data, from, to);
        notifyItemMoved(from, to);
    }

    @Override
    public FunctionAdapter.TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FunctionAdapter.TileHolder(context);
    }

    @Override
    public void onBindViewHolder(final FunctionAdapter.TileHolder holder, int position) {
        AppsMatterVistorResponseBean.ListBean item = data.get(position);
        holder.name.setText(item.getShort_matter_name());
        Glide.with(context).load(item.getMatter_icon_url()).into(holder.icon);
        holder.mark.setText("−");
        holder.mark.setVisibility(View.VISIBLE);
        holder.mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos < 0 || pos >= data.size()) {
                    return;
                }
                AppsMatterVistorResponseBean.ListBean removed = data.remove(pos);
                notifyDataSetChanged();
                if (onItemRemoveListener != null) {
                    onItemRemoveListener.remove(removed, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnItemRemoveListener {
        void remove(AppsMatterVistorResponseBean.ListBean item, int position);
    }
}
