/*
 * Adapts interaction records to a ListView, filling a first title, a second title and the content
 * for each row. The list comes from the constructor or from updateView by reference. updateView
 * swaps it in and calls notifyDataSetChanged so the list view rereads it. Rows are recycled
 * through a ViewHolder kept in each view's tag.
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
import llbt.ccb.dxga.ccbs.mine.bean.MyInteractionBean;

/**
 * 我的互动
 */

public class MyInteractionListAdapter extends BaseAdapter {

    private Context context = null;

    /**
     * The constructor overwrites this empty default, and getCount and getView always read
     * whichever list is assigned at the time.
     */
    private List<MyInteractionBean> list = new ArrayList<>();

    public MyInteractionListAdapter(Context context, ArrayList<MyInteractionBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the whole list instead of appending to it. The caller's list is shared, not copied.
     */
    public void updateView(List<MyInteractionBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyInteractionListAdapter.ViewHolder holder;
        // A row is inflated and its three TextViews looked up only for a new view. A recycled view
        // gets its holder back from the tag.
        if (convertView == null) {
            holder = new MyInteractionListAdapter.ViewHolder();
            // With a null root, the attachToRoot flag has no effect and the row comes back
            // unattached.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_interaction_listview_item, null, true);
            holder.firstTitle = (TextView) convertView.findViewById(R.id.firstTitle);
            holder.secondTitle = (TextView) convertView.findViewById(R.id.secondTitle);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (MyInteractionListAdapter.ViewHolder) convertView.getTag();
        }

        // An empty first title becomes "--". The second title comes from getSecongTitle, and it
        // and the content are shown as returned after toString.
        holder.firstTitle.setText(list.get(position).getFirstTitle().toString().isEmpty() ? "--" : list.get(position).getFirstTitle().toString());
        holder.secondTitle.setText(list.get(position).getSecongTitle().toString());
        holder.content.setText(list.get(position).getContent().toString());

        return convertView;
    }

    static class ViewHolder {
        TextView firstTitle;
        TextView secondTitle;
        TextView content;
    }
}
