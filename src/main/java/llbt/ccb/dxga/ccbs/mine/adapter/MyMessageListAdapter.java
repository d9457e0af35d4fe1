/*
 * Adapts message records to a ListView, showing a title, time and content for each row. The
 * constructor and updateView keep the given list by reference, and updateView calls
 * notifyDataSetChanged so the rows are rebuilt from the new list. getView reuses rows through a
 * ViewHolder stored in each view's tag.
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
 * 我的消息
 */

public class MyMessageListAdapter extends BaseAdapter {

    private Context context = null;

    /**
     * The constructor overwrites this empty default with its argument.
     */
    private List<MyMessageBean> list = new ArrayList<>();

    public MyMessageListAdapter(Context context, ArrayList<MyMessageBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps the list reference instead of appending, so earlier items are dropped unless the new
     * list still holds them.
     */
    public void updateView(List<MyMessageBean> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new MyMessageListAdapter.ViewHolder();
            // With a null root, the attachToRoot flag has no effect and the row comes back
            // unattached.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_message_listview_item_normal, null, true);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (MyMessageListAdapter.ViewHolder) convertView.getTag();
        }

        // An empty title is shown as "--". The time and content are shown as returned after
        // toString.
        holder.title.setText(list.get(position).getTitle().toString().isEmpty()?"--":list.get(position).getTitle().toString());
        holder.time.setText(list.get(position).getTime().toString());
        holder.content.setText(list.get(position).getContent().toString());

        return convertView;
    }


    static class ViewHolder {
        TextView content;
        TextView time;
        TextView title;
    }
}
