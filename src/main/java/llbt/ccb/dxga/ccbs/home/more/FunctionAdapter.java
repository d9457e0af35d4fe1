/*
 * Shows function items as fixed-height tiles built in code, each with an icon, a name and a corner
 * mark. The mark shows "+" only for items in edit mode that are not yet selected. Tapping it asks
 * the OnItemAddListener, and a true answer redraws the whole grid so marks follow any change the
 * listener made. The constructor and updateData keep the given list as is. TileHolder is reused by
 * the edit adapters, which set their own mark.
 */
package llbt.ccb.dxga.ccbs.home.more;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.bean.FunctionItem;

/**
 * 全部/推荐功能的网格。编辑状态下未选中的功能右上角显示“+”，点击后交给 OnItemAddListener 决定是否加入。
 */
public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.TileHolder> {

    protected final Context context;
    /**
     * Starts empty so counting and binding work before any data arrives; a null list from the
     * constructor or updateData never replaces it with null.
     */
    protected List<FunctionItem> data = new ArrayList<>();
    private OnItemAddListener onItemAddListener;

    public FunctionAdapter(Context context, List<FunctionItem> data) {
        this.context = context;
        if (data != null) {
            this.data = data;
        }
    }

    public void updateData(List<FunctionItem> data) {
        // e.g. updateData(null) shows an empty grid instead of failing in getItemCount.
        this.data = data == null ? new ArrayList<FunctionItem>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TileHolder(context);
    }

    @Override
    public void onBindViewHolder(TileHolder holder, int position) {
        final FunctionItem item = data.get(position);
        holder.bind(context, item);
        // Items not in edit mode, or already selected, get no mark.
        boolean canAdd = item.isEdit && !item.isSelect;
        // Text and visibility are set on every bind because a recycled holder still shows what its
        // previous item left.
        holder.mark.setText("+");
        holder.mark.setVisibility(canAdd ? View.VISIBLE : View.GONE);
        // The listener captures this bind's item, so a recycled holder always offers the item it
        // currently shows.
        holder.mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an accepted add refreshes the grid; a null listener or a false answer
                // leaves it as it is.
                if (onItemAddListener != null && onItemAddListener.add(item)) {
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemAddListener {
        boolean add(FunctionItem item);
    }

    /**
     * 一个功能格子：图标、名称，右上角的编辑标记
     */
    public static class TileHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView mark;

        public TileHolder(Context context) {
            super(new FrameLayout(context));
            float density = context.getResources().getDisplayMetrics().density;
            FrameLayout frame = (FrameLayout) itemView;
            // Each tile is 80 dp high; its width fills the grid cell.
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (80 * density)));
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER);
            icon = new ImageView(context);
            column.addView(icon, new LinearLayout.LayoutParams((int) (36 * density), (int) (36 * density)));
            name = new TextView(context);
            name.setTextSize(12);
            name.setGravity(Gravity.CENTER);
            // Long names wrap to at most two lines under a 36 dp square icon.
            name.setMaxLines(2);
            column.addView(name);
            frame.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mark = new TextView(context);
            mark.setTextSize(16);
            mark.setTextColor(Color.GRAY);
            mark.setPadding((int) (6 * density), 0, (int) (6 * density), 0);
            // Added after the column, so the mark draws on top at the top end corner.
            frame.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }

        /**
         * Sets the name and loads the icon with Glide. A null or empty url hides the icon view, so
         * a recycled tile does not show the previous item's picture.
         */
        void bind(Context context, FunctionItem item) {
            name.setText(item.name);
            if (item.imageUrl != null && !item.imageUrl.isEmpty()) {
                icon.setVisibility(View.VISIBLE);
                Glide.with(context).load(item.imageUrl).into(icon);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
    }
}
