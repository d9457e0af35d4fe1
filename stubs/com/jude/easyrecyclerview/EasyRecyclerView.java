// Stand-in for EasyRecyclerView 4.4 (com.jude.easyrecyclerview.EasyRecyclerView), written from this project's callers.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** 包着一个 RecyclerView 的 FrameLayout，调用转给它。 */
public class EasyRecyclerView extends FrameLayout {
    private final RecyclerView recycler;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recycler = new RecyclerView(context);
        addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recycler.setAdapter(adapter);
    }

    public void scrollToPosition(int position) {
        recycler.scrollToPosition(position);
    }

    @SuppressWarnings("deprecation")
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        recycler.setOnScrollListener(listener);
    }
}
