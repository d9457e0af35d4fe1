/*
 * Lays out order details as label and value rows from MyOrderAutoData items, reading only their
 * lable and content fields. Each row is built in code: a horizontal LinearLayout padded by 12 dp
 * on every side, where the label takes one share of the width and the end-aligned value takes two.
 * The two TextViews ride along in a ViewHolder tag, so recycled rows are rebound without being
 * rebuilt.
 */
package llbt.ccb.dxga.ccbs.mine.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import llbt.ccb.dxga.ccbs.mine.bean.MyOrderAutoData;

/**
 * 订单详情：每行一个标签和对应内容
 */
public class MyOrderDetailViewAdapter extends BaseAdapter {

    private Context context;

    private List<MyOrderAutoData> list;

    public MyOrderDetailViewAdapter(Context context, List<MyOrderAutoData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. The list is set only in the constructor.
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
            // Converts 12 dp to pixels, truncating: density 2.0 gives 24 px and 1.5 gives 18.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setPadding(pad, pad, pad, pad);
            holder.lable = new TextView(context);
            holder.content = new TextView(context);
            holder.content.setGravity(Gravity.END);
            // Zero widths with weights 1 and 2 split the free width one third to the label and two
            // thirds to the value; 300 px free gives 100 and 200.
            row.addView(holder.lable, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(holder.content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The label getter is spelled getLable.
        holder.lable.setText(list.get(position).getLable());
        holder.content.setText(list.get(position).getContent());
        return convertView;
    }

    static class ViewHolder {
        TextView lable;
        TextView content;
    }
}
