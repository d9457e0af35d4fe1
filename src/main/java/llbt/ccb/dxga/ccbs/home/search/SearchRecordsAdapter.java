/*
 * Feeds a list view with saved search-record strings, showing at most the first fifty entries of
 * the caller's list and reusing row views through a holder kept in each view's tag.
 */
package llbt.ccb.dxga.ccbs.home.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import llbt.ccb.dxga.R;

public class SearchRecordsAdapter extends BaseAdapter {
    private List<String> searchRecordsList;
    private Context context;
    private LayoutInflater inflater;

    public SearchRecordsAdapter(Context mContext, List<String> searchRecordsList) {
        this.context = mContext;
        this.searchRecordsList = searchRecordsList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Caps the row count so the list never asks for a position past 49; for example, 80
        // records give 50 rows and 10 records give 10.
        return searchRecordsList.size() > 50 ? 50:searchRecordsList.size() ;
    }

    @Override
    public Object getItem(int position) {
        // An empty list returns null here instead of calling get, which would throw.
        return searchRecordsList.size() == 0 ? null : searchRecordsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its text view is cached in a holder set as the tag, so a
        // recycled row skips findViewById and only has its text replaced.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item, null);
            holder.recordTv = (TextView) convertView.findViewById(R.id.search_content_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String textCase = searchRecordsList.get(position);
        holder.recordTv.setText(textCase);
        return convertView;
    }

    private class ViewHolder {
        TextView recordTv;
    }
}
