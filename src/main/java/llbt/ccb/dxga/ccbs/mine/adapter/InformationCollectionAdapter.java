/*
 * Feeds a ListView with collected information entries and shows each entry's title and collection
 * time. The constructor keeps the caller's list by reference, and the adapter has no method of its
 * own to change it. getCount limits how many rows the list can show, and getView reuses rows
 * through a ViewHolder stored in each view's tag.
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
import llbt.ccb.dxga.ccbs.mine.bean.MyCollectionBean;

public class InformationCollectionAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<MyCollectionBean> sinformationList;
    private Context context;

    public InformationCollectionAdapter(Context context, List<MyCollectionBean> sinformationList) {
        this.context = context;
        this.sinformationList = sinformationList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The visible rows are capped at 500. A list of 650 entries shows 500 rows, and a list of
        // 20 shows 20.
        return sinformationList.size() <= 500 ? sinformationList.size() : 500;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list instead of reading index position.
        return sinformationList.size() == 0 ? null : sinformationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A row is inflated only when no recycled view is offered. The ViewHolder is stored as the
        // tag, so a reused row skips the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();

            // The row is inflated with a null parent, so the layout params on the layout's root
            // are not applied against the list.
            convertView = inflater.inflate(R.layout.collection_info, null);

            holder.titleTV = (TextView) convertView.findViewById(R.id.information_content_tv);
            holder.timeTV = (TextView) convertView.findViewById(R.id.information_collect_time);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        //根据position和对应的数据给item填充数据

        String title = sinformationList.get(position).getTitle();
        holder.titleTV.setText(title);

        String time = sinformationList.get(position).getTime();
        holder.timeTV.setText(time);

        return convertView;
    }

    private class ViewHolder {
        TextView titleTV;
        TextView timeTV;
    }
}
