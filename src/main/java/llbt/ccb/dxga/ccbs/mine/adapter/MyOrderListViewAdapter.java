/*
 * Backs a ListView of order rows showing title, status text and time, reusing row views through a
 * holder stored in each view's tag. The status string also picks the status text colour from four
 * fixed values, each mapped to its own colour resource.
 */
package llbt.ccb.dxga.ccbs.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.mine.bean.MyOrderAutoData;

public class MyOrderListViewAdapter extends BaseAdapter {
    /**
     * One holder field shared across getView calls; it is overwritten on each call and only
     * meaningful within that call.
     */
    private ViewHolder holder;
    private Context context;
    private List<MyOrderAutoData> list;

    public MyOrderListViewAdapter(Context context, List<MyOrderAutoData> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is the size of the list passed to the constructor, which is kept by reference
        // rather than copied.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, so row data has to come from the list given to the
        // constructor.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the row is not attached here; the ListView adds it.
            view = LayoutInflater.from(context).inflate(R.layout.my_order_listview_item, null);
            holder.title = (TextView) view.findViewById(R.id.title_my_order);
            holder.type = (TextView) view.findViewById(R.id.type);
            holder.time = (TextView) view.findViewById(R.id.time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.title.setText(list.get(i).getTitle());
        holder.type.setText(list.get(i).getType());
        //预约状态类型(已取消:已取消    预约成功:预约成功     已过期:已过期    预约中:预约中)
        switch (list.get(i).getType()) {
            case "已取消":
                holder.type.setTextColor(context.getResources().getColor(R.color.app_gary_2));
                break;
            case "预约成功":
                holder.type.setTextColor(context.getResources().getColor(R.color.textcolor_succeed_blue));
                break;
            case "已过期":
                holder.type.setTextColor(context.getResources().getColor(R.color.app_green));
                break;
            case "预约中":
                holder.type.setTextColor(context.getResources().getColor(R.color.app_orange));
                break;
        }

        holder.time.setText(list.get(i).getTime());
        return view;
    }

    private static class ViewHolder {
        TextView title;
        TextView type;
        TextView time;
    }
}
