/*
 * Wraps a PopupWindow that holds a grid of string labels, dropped down under an anchor view. The
 * constructor builds the window but does not show it. show and dismiss control visibility, and
 * taps on cells are forwarded to the subclass's onGridviewOnclick.
 */
package llbt.ccb.dxga.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import llbt.ccb.dxga.R;

public abstract class GridviewPopViewUtil {
	private GridView gridview;
	private Context context;
	private View view;
	private String[] strs;
	private PopupWindow popupWindow;

	public GridviewPopViewUtil(Context context, View view, String[] strs) {
		this.context = context;
		this.strs = strs;
		this.view = view;
		init();
	}

	private void init() {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.gridview_pop_layout, null);
		gridview = (GridView) contentView.findViewById(R.id.gridview_popupview);
		// 设置PopupWindow的View
		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Each string becomes one cell, and its text goes into the android.R.id.text1 view of
		// text_item_layout.
		gridview.setAdapter(new ArrayAdapter<String>(context,
				R.layout.text_item_layout, android.R.id.text1, strs));
		// 设置PopupWindow弹出窗体可点击
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// position is the index into strs of the tapped label.
				onGridviewOnclick(itemView, position);
			}
		});
	}

	public abstract void onGridviewOnclick(View v, int i);

	/**
	 * Unlike DoubleListPopViewUtil, nothing appears until this is called. It places the window
	 * directly under the anchor.
	 */
	public void show() {
		popupWindow.showAsDropDown(view);
	}

	/**
	 * Does nothing if the window was never shown or is already closed.
	 */
	public void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
}
