/*
 * Wraps a PopupWindow containing a single-column list of string labels, shown as a drop-down under
 * an anchor view. The constructor builds the window without showing it. Callers use show and
 * dismiss, and a tapped row is forwarded with its index to the subclass's onListviewOnclick.
 */
package llbt.ccb.dxga.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import llbt.ccb.dxga.R;

public abstract class ListViewPopViewUtil {
	private Context context;
	private View view;
	private String[] strs;
	private ListView listView;
	private PopupWindow popupWindow;

	public ListViewPopViewUtil(Context context, View view, String[] strs) {
		this.context = context;
		this.view = view;
		this.strs = strs;
		init();
	}

	private void init() {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.list_pop_layout, null);
		listView = (ListView) contentView.findViewById(R.id.distance_listview);
		// 设置PopupWindow的View
		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Each entry of strs becomes one row, with its text placed in the android.R.id.text1 view
		// of text_item_layout.
		listView.setAdapter(new ArrayAdapter<String>(context,
				R.layout.text_item_layout, android.R.id.text1, strs));
		// 设置PopupWindow弹出窗体可点击
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// The index passed on matches the position of the label in strs.
				onListviewOnclick(itemView, position);
			}
		});
	}

	public abstract void onListviewOnclick(View v, int i);

	/**
	 * The window drops down from the anchor's lower-left corner with no offset.
	 */
	public void show() {
		popupWindow.showAsDropDown(view);
	}

	/**
	 * Has no effect when the window is not currently showing.
	 */
	public void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
}
