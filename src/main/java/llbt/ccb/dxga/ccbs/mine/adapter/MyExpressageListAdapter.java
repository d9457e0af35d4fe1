/*
 * Adapts express mail records to a ListView, filling five text fields per row: two titles, arrival
 * time, location and tracking number. The constructor and updateView both keep the given list by
 * reference rather than copying it. updateView swaps the reference and calls notifyDataSetChanged,
 * so getCount and getView read the new data. Rows are recycled through a ViewHolder stored in each
 * view's tag.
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
import llbt.ccb.dxga.ccbs.mine.bean.MyExpressageBean;

/**
 * 邮寄日事宜
 */

public class MyExpressageListAdapter extends BaseAdapter {

    private Context context = null;

    /**
     * The constructor overwrites this empty default with its argument, so every read goes to a
     * list supplied by a caller.
     */
    private List<MyExpressageBean> list = new ArrayList<>();

    public MyExpressageListAdapter(Context context, ArrayList<MyExpressageBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list instead of appending to it. The caller's list is shared, not copied.
     */
    public void updateView(List<MyExpressageBean> list) {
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
        MyExpressageListAdapter.ViewHolder holder = null;
        if (convertView == null) {
            holder = new MyExpressageListAdapter.ViewHolder();
            // With a null root, the attachToRoot flag has no effect and the row comes back
            // unattached.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_expressage_listview_item, null, true);
            holder.firstTitle = (TextView) convertView.findViewById(R.id.firstTitle);
            holder.secondTitle = (TextView) convertView.findViewById(R.id.secondTitle);
            holder.arriveTime = (TextView) convertView.findViewById(R.id.arriveTime);
            holder.location = (TextView) convertView.findViewById(R.id.location);
            holder.trackingNum = (TextView) convertView.findViewById(R.id.trackingNum);
            convertView.setTag(holder);
        } else {
            holder = (MyExpressageListAdapter.ViewHolder) convertView.getTag();
        }
        // An empty first title is shown as "--". The other four fields are shown as returned.
        // Every getter result goes through toString before setText.
        holder.firstTitle.setText(list.get(position).getFirstTitle().toString().isEmpty() ? "--" : list.get(position).getFirstTitle().toString());
        holder.secondTitle.setText(list.get(position).getSecondTitle().toString());
        holder.arriveTime.setText(list.get(position).getArriveTime().toString());
        holder.location.setText(list.get(position).getLocation().toString());
        holder.trackingNum.setText(list.get(position).getTrackingNum().toString());

        return convertView;
    }

    static class ViewHolder {
        TextView firstTitle;
        TextView secondTitle;
        TextView arriveTime;
        TextView location;
        TextView trackingNum;
    }
}
