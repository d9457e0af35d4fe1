/*
 * Shows chosen items as tiles, each with a minus mark that removes it and a drag hook that
 * reorders it. The list passed in is held by reference and changed in place by both swap and
 * remove, so the caller's list reflects the new order and contents. Subclasses supply how an item
 * is drawn and what follows a removal.
 */
package llbt.ccb.dxga.ccbs.home.more;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * 编辑中的已选项：右上角“−”移出列表并交给 onItemRemoved，可拖动排序（DefaultItemCallback）。
 * 子类给出每项怎么显示、移出后通知谁。
 */
public abstract class BaseFunctionBlockEditAdapter<T> extends RecyclerView.Adapter<FunctionAdapter.TileHolder> implements DefaultItemCallback.ItemMoveListener {

    protected final Context context;
    private final List<T> data;

    protected BaseFunctionBlockEditAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public void onItemMove(int from, int to) {
        // Drag callbacks can report -1 (NO_POSITION) or stale indexes; such moves are ignored and
        // the list stays unchanged.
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
        bindItem(holder, data.get(position));
        holder.mark.setText("−");
        holder.mark.setVisibility(View.VISIBLE);
        holder.mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, not bind time, because drags and earlier removals shift
                // items after the holder was bound.
                int pos = holder.getAdapterPosition();
                if (pos < 0 || pos >= data.size()) {
                    return;
                }
                T removed = data.remove(pos);
                // The whole list is refreshed, then the subclass hook gets the removed item and
                // the index it had.
                notifyDataSetChanged();
                onItemRemoved(removed, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here.
        return data == null ? 0 : data.size();
    }

    protected abstract void bindItem(FunctionAdapter.TileHolder holder, T item);

    protected abstract void onItemRemoved(T item, int position);
}
