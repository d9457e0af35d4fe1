/*
 * Generic RecyclerView adapter. For each view type it inflates the layout chosen by
 * getItemLayoutId into a BaseRecyclerHolder, and it passes the holder, position and item to
 * bindData. The list is kept by reference, so changes to it appear once the caller notifies the
 * adapter.
 */
package llbt.ccb.dxga.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * RecyclerView 适配器基类：子类给出条目布局并绑定数据
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    protected Context mContext;
    protected List<T> list;
    /**
     * Empty Glide options that subclasses can use or extend when loading images.
     */
    protected RequestOptions options = new RequestOptions();

    public BaseRecyclerAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; parent still
        // supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false);
        return new BaseRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        bindData(holder, position, list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to read from a null
        // list.
        return list == null ? 0 : list.size();
    }

    public static GlideUrl getGrilde(String url) {
        return BaseRecyclerHolder.getGrilde(url);
    }

    protected abstract int getItemLayoutId(int viewType);

    protected abstract void bindData(BaseRecyclerHolder holder, int position, T item);
}
