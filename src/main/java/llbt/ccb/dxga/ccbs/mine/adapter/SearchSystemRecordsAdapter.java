/*
 * Shows recent search strings in a ListView with at most five rows, reusing row views through a
 * holder kept in each view's tag. notifyAdapter swaps in or appends strings and redraws, while
 * getMyBeanList lazily creates an empty list for callers to fill.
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

/**
 * 搜索界面历史搜索记录Adapter
 */

public class SearchSystemRecordsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    private List<String> searchRecordsList;

    public SearchSystemRecordsAdapter(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void notifyAdapter(List<String> datas, boolean isAdd) {
        // 是否移除旧数据添加新数据
        if (!isAdd) {
            // The caller's list object is kept as is, so edits made to it later appear after the
            // next notify.
            searchRecordsList = datas;
        } else {
            searchRecordsList.addAll(datas);
        }
        notifyDataSetChanged();
    }
    public List<String> getMyBeanList(){
        if (searchRecordsList == null) {
            searchRecordsList = new ArrayList<>();
        }
        return searchRecordsList;
    }
    @Override
    public int getCount() {
        // Limits rows to 5: 12 stored records show the first 5, while 2 records show both.
        return searchRecordsList.size() <= 5 ? searchRecordsList.size() : 5;
    }

    @Override
    public Object getItem(int position) {
        // Null when no records exist, otherwise the string at that position.
        return (searchRecordsList.size() == 0) ? null : searchRecordsList.get(position);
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
            convertView = inflater.inflate(R.layout.search_records_list_item, null);
            holder.recordTv = (TextView) convertView.findViewById(R.id.search_content_tv_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getCount keeps positions below 5, so later records are stored but never displayed.
        String record = searchRecordsList.get(position);
        holder.recordTv.setText(record);
        return convertView;
    }

    private class ViewHolder {
        private TextView recordTv;
    }
}
