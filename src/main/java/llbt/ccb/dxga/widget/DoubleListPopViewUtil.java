/*
 * Shows a two-column drop-down popup under an anchor view: root labels on the left, and on the
 * right the sub items of whichever root was tapped. The constructor stores its inputs and calls
 * init, which inflates the layout, attaches both adapters, creates the popup and shows it at once.
 * A root click records the selection, points the sub adapter at that root, reveals the right panel
 * and then calls onRootListviewOnClick. A sub click only forwards to onSubListviewOnClick.
 * Subclasses supply those two hooks, and the notify methods swap data after construction.
 */
package llbt.ccb.dxga.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.utils.RootListViewAdapter;
import llbt.ccb.dxga.utils.SubListViewAdapter;

public abstract class DoubleListPopViewUtil {

    private Context context;
    private View view;
    private PopupWindow areaPopupWindow;
    private RootListViewAdapter rootAdapter;
    private SubListViewAdapter subAdapter;
    private List<String> roots;
    private List<List<String>> sub_items;
    private ListView listView;

    /**
     * Constructing an instance is enough to make the popup appear, because init ends by showing
     * it.
     */
    public DoubleListPopViewUtil(Context context, View view, List<String> roots,
                                 List<List<String>> sub_items) {
        this.context = context;
        this.view = view;
        this.roots = roots;
        this.sub_items = sub_items;
        init();
    }

    private void init() {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.area_popupwindow_layout, null, false);
        final FrameLayout subAreaLayout = (FrameLayout)linearLayout.findViewById(R.id.sub_popupwindow);
        FrameLayout root = (FrameLayout)linearLayout.findViewById(R.id.root_popupwindow);
        root.setBackgroundResource(R.color.white);
        ListView root_listView = (ListView) linearLayout.findViewById(R.id.root_listview);
        ListView sub_listView = (ListView) linearLayout.findViewById(R.id.sub_listview);
        rootAdapter = new RootListViewAdapter(context);
        rootAdapter.setItems(roots);
        root_listView.setAdapter(rootAdapter);
        subAdapter = new SubListViewAdapter(context, sub_items);
        sub_listView.setAdapter(subAdapter);
        // The sub panel stays hidden until the first root click makes it visible.
        subAreaLayout.setVisibility(View.INVISIBLE);
        //加载popupwindow视图
        areaPopupWindow = new PopupWindow(linearLayout,
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, true);
        areaPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置popupwindow出来的地方,以及偏移位置
        areaPopupWindow.showAsDropDown(view, -5, 5);
        areaPopupWindow.update();
        root_listView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The order matters. The sub adapter is told the root index before it is
                        // notified, so the right list redraws with that root's items before the
                        // subclass hook runs.
                        rootAdapter.setSelectedPosition(position);
                        rootAdapter.notifyDataSetInvalidated();
                        //设置subItem展示
                        subAdapter.setRoot_position(position);
                        subAdapter.notifyDataSetChanged();
                        subAreaLayout.setVisibility(View.VISIBLE);
                        onRootListviewOnClick(view, position);
                    }
                });
        sub_listView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Here position indexes into the sub list of the root selected last, not
                        // into the root list.
                        onSubListviewOnClick(view, position);
                    }
                });
    }

    /**
     * This only replaces and redraws the left list. The sub list and the right panel's visibility
     * are left as they are.
     */
    public void notifyDataSetChangedRoots(List<String> roots) {
        this.roots = roots;
        rootAdapter.setItems(this.roots);
        rootAdapter.notifyDataSetChanged();
    }

    /**
     * This replaces the nested sub-item lists and redraws the right list. Each inner list is
     * expected to line up by index with a root.
     */
    public void notifyDataSetChangedSubItem(List<List<String>> sub_items) {
        this.sub_items = sub_items;
        subAdapter.setItems(this.sub_items);
        subAdapter.notifyDataSetChanged();
    }

    public abstract void onRootListviewOnClick(View v, int i);

    public abstract void onSubListviewOnClick(View v, int i);

    /**
     * Re-showing uses no offsets, so the popup lands 5 px away from where the constructor first
     * placed it.
     */
    public void show() {
        areaPopupWindow.showAsDropDown(view);
    }

    /**
     * Does nothing when the window is already closed.
     */
    public void dismiss() {
        if (areaPopupWindow != null && areaPopupWindow.isShowing()) {
            areaPopupWindow.dismiss();
        }
    }
}
