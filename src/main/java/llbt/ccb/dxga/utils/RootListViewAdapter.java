/*
 * Adapter for a string list that marks one row as selected. Neither setter calls
 * notifyDataSetChanged, so new items or a new selection show only once that is called or the rows
 * rebind.
 */
package llbt.ccb.dxga.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import llbt.ccb.dxga.R;

/**
 * 双列表弹窗的左侧列表，选中的一行处于 selected 状态（样式由布局决定）
 */
public class RootListViewAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<String> items;
    /**
     * -1 matches no position, so no row starts selected.
     */
    private int selectedPosition = -1;

    public RootListViewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not reached before setItems.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.root_listview_item, viewGroup, false);
        }
        TextView text = view.findViewById(R.id.item_name_text);
        text.setText(items.get(i));
        // The selected state is set on every bind, to true or false, because a recycled row would
        // otherwise keep the state of the item it showed before.
        view.setSelected(i == selectedPosition);
        text.setSelected(i == selectedPosition);
        return view;
    }
}
