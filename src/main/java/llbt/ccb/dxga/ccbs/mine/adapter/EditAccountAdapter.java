/*
 * Extends the account grid with a delete mark on tiles whose map carries status "1". Each new cell
 * is a FrameLayout wrapping the shared tile layout, with a red "×" TextView pinned to the top end
 * corner and stored as the frame's tag, so recycled cells find it without a lookup. Binding reuses
 * the parent's bind, then sets the mark's visibility and click listener for each item. A tap
 * reports the tile's "text" value to MyOnClick, when one is set.
 */
package llbt.ccb.dxga.ccbs.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import llbt.ccb.dxga.R;

/**
 * 编辑账户：status 为 "1" 的账户右上角显示删除按钮，点击回调 MyOnClick
 */
public class EditAccountAdapter extends AccountAdapter {

    /**
     * Optional. While it is null, taps on the delete mark do nothing.
     */
    private MyOnClick myOnClick;

    public EditAccountAdapter(Context context, List<Map<String, Object>> list) {
        super(context, list);
    }

    public void setMyOnClick(MyOnClick myOnClick) {
        this.myOnClick = myOnClick;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            FrameLayout frame = new FrameLayout(context);
            frame.addView(LayoutInflater.from(context).inflate(R.layout.gridview_item, frame, false));
            TextView delete = new TextView(context);
            delete.setText("×");
            delete.setTextColor(Color.RED);
            delete.setTextSize(18);
            frame.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            // The tag holds the delete view so rebinding can cast getTag straight to TextView. Any
            // convertView passed in must therefore come from this adapter.
            frame.setTag(delete);
            convertView = frame;
        }
        final Map<String, Object> item = list.get(position);
        // bind finds R.id.img and R.id.text inside the inflated child, because findViewById
        // searches the frame's descendants.
        bind(convertView, item);
        TextView delete = (TextView) convertView.getTag();
        // 只有可编辑可删除的账户（status 为 "1"）显示删除按钮
        delete.setVisibility("1".equals(item.get("status")) ? View.VISIBLE : View.GONE);
        // Visibility and this listener are both reset on every bind. A recycled cell therefore
        // neither keeps a stale mark nor reports the account of an earlier item.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOnClick != null) {
                    // The label goes through String.valueOf, so a missing "text" reports "null".
                    myOnClick.setOnClick(String.valueOf(item.get("text")));
                }
            }
        });
        return convertView;
    }

    /**
     * Receives the account label of a tapped delete mark.
     */
    public interface MyOnClick {
        void setOnClick(String account);
    }
}
