/*
 * Builds a vertical category block in code: a padded title text above a four-column grid of
 * function tiles. The grid's adapter starts empty and is filled by setContentTxt or updateData,
 * which both hand the list straight to it. A tap on a tile's add mark goes from FunctionAdapter
 * through the wrapper listener to the caller's OnItemAddListener. The caller's answer decides
 * whether the grid refreshes.
 */
package llbt.ccb.dxga.ccbs.home.more;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import llbt.ccb.dxga.bean.FunctionItem;

/**
 * 全部服务中的一个分类：标题加 4 列的功能网格
 */
public class AnchorViewEdit extends LinearLayout {

    private final TextView anchorTxt;
    private final FunctionAdapter adapter;

    public AnchorViewEdit(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 12 dp converted to pixels; the title's bottom padding is half of it, e.g. density 2
        // gives 24 px on three sides and 12 px at the bottom.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        anchorTxt = new TextView(context);
        anchorTxt.setTextSize(15);
        anchorTxt.setPadding(pad, pad, pad, pad / 2);
        addView(anchorTxt);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // Nested scrolling is off, so scrolls on the grid are not dispatched as nested scrolls to
        // an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new FunctionAdapter(context, null);
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnItemAddListener(final OnItemAddListener listener) {
        adapter.setOnItemAddListener(new FunctionAdapter.OnItemAddListener() {
            @Override
            public boolean add(FunctionItem item) {
                // A null listener turns every add into false, so FunctionAdapter skips its
                // refresh.
                return listener != null && listener.add(item);
            }
        });
    }

    public void setAnchorTxt(String txt) {
        anchorTxt.setText(txt);
    }

    public void setContentTxt(List<FunctionItem> items) {
        adapter.updateData(items);
    }

    public void updateData(List<FunctionItem> items) {
        adapter.updateData(items);
    }

    public interface OnItemAddListener {
        boolean add(FunctionItem item);
    }
}
