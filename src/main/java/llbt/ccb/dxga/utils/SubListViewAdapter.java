/*
 * Feeds a ListView from one inner list of a list of string lists, chosen by root_position, and
 * shows each string in the item_name_text view of root_listview_item.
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

public class SubListViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    List<List<String>> sub_items;
    /**
     * Index into sub_items; it must be a valid index whenever sub_items is non-empty, or getCount
     * throws.
     */
    private int root_position;

    public void setRoot_position(int root_position) {
        this.root_position = root_position;
    }

    /**
     * Neither setter refreshes the view, so the caller calls notifyDataSetChanged afterwards.
     */
    public void setItems(List<List<String>> sub_items) {
        this.sub_items = sub_items;
    }

    public SubListViewAdapter(Context context, List<List<String>> root_items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.sub_items = root_items;
    }

    private Context context;

    @Override
    public int getCount() {

        //这里的返回值要注意，在初始设置值的时候，会有空指针的问题
        if (sub_items == null || sub_items.size() == 0) {

            return 0;

        } else {

            // A null inner list counts as zero rows.
            return sub_items.get(root_position) != null ? sub_items.get(root_position).size() : 0;
        }

    }

    @Override
    public Object getItem(int i) {
        return sub_items.get(root_position).get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // A recycled row brings its ViewHolder in the tag, so findViewById runs only for newly
        // inflated rows.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.root_listview_item, viewGroup, false);
            viewHolder.item_text = view.findViewById(R.id.item_name_text);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.item_text.setText(sub_items.get(root_position).get(i));
        return view;
    }

    class ViewHolder {
        TextView item_text;
    }
}
