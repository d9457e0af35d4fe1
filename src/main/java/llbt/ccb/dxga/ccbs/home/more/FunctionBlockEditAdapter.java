package llbt.ccb.dxga.ccbs.home.more;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import llbt.ccb.dxga.bean.FunctionItem;

/**
 * 已选的“我的服务”：右上角“−”移出列表并回调 OnItemRemoveListener，可拖动排序（DefaultItemCallback）。
 */
public class FunctionBlockEditAdapter extends RecyclerView.Adapter<FunctionAdapter.TileHolder> implements DefaultItemCallback.ItemMoveListener {

    private final Context context;
    private final List<FunctionItem> data;
    private OnItemRemoveListener onItemRemoveListener;

    public FunctionBlockEditAdapter(Context context, List<FunctionItem> data) {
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
        holder.bind(context, data.get(position));
        holder.mark.setText("−");
        holder.mark.setVisibility(View.VISIBLE);
        holder.mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos < 0 || pos >= data.size()) {
                    return;
                }
                FunctionItem removed = data.remove(pos);
                notifyDataSetChanged();
                if (onItemRemoveListener != null) {
                    onItemRemoveListener.remove(removed);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnItemRemoveListener {
        void remove(FunctionItem item);
    }
}
