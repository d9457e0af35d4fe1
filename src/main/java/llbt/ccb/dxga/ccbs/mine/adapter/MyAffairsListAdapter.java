/*
 * Shows "my affairs" entries as rows of title, time and content taken from MyMessageBean items.
 * Rows follow the view holder pattern: a row is inflated only when no recycled view comes in. Its
 * three TextViews are looked up once and kept in a ViewHolder set as the row's tag, and later
 * binds read the holder back from that tag. updateView swaps the held list and triggers a redraw.
 */
package llbt.ccb.dxga.ccbs.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.mine.bean.MyMessageBean;

/**
 * 我的事项
 */
public class MyAffairsListAdapter extends BaseAdapter {

    private Context context;

    private List<MyMessageBean> list;

    public MyAffairsListAdapter(Context context, List<MyMessageBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Takes an ArrayList although the field is a List. The reference is stored as is, and null
     * shows as an empty list.
     */
    public void updateView(ArrayList<MyMessageBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the attach flag has no effect and the item layout's
            // root layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_message_listview_item_normal, null, true);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyMessageBean bean = list.get(position);
        // A null or empty title shows as "--". Time and content are set exactly as the bean holds
        // them.
        holder.title.setText(bean.getTitle() == null || bean.getTitle().isEmpty() ? "--" : bean.getTitle());
        holder.time.setText(bean.getTime());
        holder.content.setText(bean.getContent());
        return convertView;
    }

    /**
     * Caches the row's three TextViews so getView skips findViewById on recycled rows.
     */
    static class ViewHolder {
        TextView content;
        TextView time;
        TextView title;
    }
}
