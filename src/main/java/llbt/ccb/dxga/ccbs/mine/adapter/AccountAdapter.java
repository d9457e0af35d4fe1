/*
 * Feeds a grid or list with account tiles, each built from one map that holds an image resource id
 * under "img" and a label under "text". The list is held by reference, and updateView swaps it and
 * asks the attached view to redraw. getView inflates a tile only when no recycled view comes in,
 * then hands it to bind, which subclasses reuse.
 */
package llbt.ccb.dxga.ccbs.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import llbt.ccb.dxga.R;

/**
 * 切换账户：每项一个头像和账户名（map 的 "img"、"text"）
 */
public class AccountAdapter extends BaseAdapter {

    protected Context context;

    protected List<Map<String, Object>> list;

    public AccountAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the whole backing list. A null list is allowed and shows as zero items.
     */
    public void updateView(List<Map<String, Object>> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view draws nothing instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item across updateView.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
        }
        bind(convertView, list.get(position));
        return convertView;
    }

    /**
     * "img" is unboxed to an int, so a missing or non-Integer value throws. "text" goes through
     * String.valueOf, so a missing label shows as "null".
     */
    protected void bind(View view, Map<String, Object> item) {
        ((ImageView) view.findViewById(R.id.img)).setImageResource((Integer) item.get("img"));
        ((TextView) view.findViewById(R.id.text)).setText(String.valueOf(item.get("text")));
    }
}
