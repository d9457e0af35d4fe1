// Stand-in for EasyRecyclerView 4.4 (com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter), written from this project's callers.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected List<T> mObjects = new ArrayList<>();
    protected Context mContext;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void add(T object) {
        mObjects.add(object);
        notifyItemInserted(mObjects.size() - 1);
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null && !collection.isEmpty()) {
            int start = mObjects.size();
            mObjects.addAll(collection);
            notifyItemRangeInserted(start, collection.size());
        }
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    /**
     * Counts only the items, unlike the library, which also counts header, footer and more/error
     * views that this stub does not support.
     */
    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }
}
