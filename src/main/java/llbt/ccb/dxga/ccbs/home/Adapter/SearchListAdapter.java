/*
 * Supplies rows for a ListView of search suggestions, showing at most the first three AutoData
 * entries by their info name. Rows are recycled through a ViewHolder stored in each view's tag.
 */
package llbt.ccb.dxga.ccbs.home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.home.search.AutoData;

public class SearchListAdapter extends BaseAdapter {
    private Context context;
    private List<AutoData> searchList;
    private LayoutInflater inflater;

    public SearchListAdapter(Context context, List<AutoData> searchList) {
        this.context = context;
        this.searchList = searchList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Caps the row count at three: 5 suggestions give 3 rows, and 2 suggestions give 2.
        return
                searchList.size() <= 3 ? searchList.size() : 3;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for an empty list; any other position must fall within the list.
        return searchList.size() == 0 ? null : searchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder is
        // read back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item, null);
            holder.recordTv = (TextView) convertView.findViewById(R.id.search_content_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads straight from searchList, relying on the ListView asking only for positions below
        // getCount.
        String record = searchList.get(position).getInfo_Name();
        holder.recordTv.setText(record);
        return convertView;
    }

    private class ViewHolder {
        TextView recordTv;
    }
}
