/*
 * ListView that asks for more data when the user stops scrolling with the last row in view.
 * onScroll keeps the latest total item count, and onScrollStateChanged compares the last visible
 * position against it, then adds a footer and calls OnLoadMoreListener once. setLoadCompleted must
 * be called afterwards to clear the loading flag and remove the footer, or no further load is
 * triggered.
 */
package llbt.ccb.dxga.widget.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import llbt.ccb.dxga.R;

public class LMListView extends ListView implements AbsListView.OnScrollListener {
    private View mFootView;
    private int mTotalItemCount;
    private boolean mIsLoading = false;
    private TextView foot;
    private OnLoadMoreListener mLoadMoreListener;
    private ProgressBar progressBar;

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    public LMListView(Context context) {
        this(context, null);
    }

    public LMListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LMListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The footer is inflated without a parent and kept, so the same view is added and removed
        // on each load cycle.
        mFootView = LayoutInflater.from(context).inflate(R.layout.item_foot, null);
        progressBar = mFootView.findViewById(R.id.progressBar);
        foot = mFootView.findViewById(R.id.foot);
        setOnScrollListener(this);
    }

    public void setFootHint(String msg) {
        progressBar.setVisibility(View.GONE);
        foot.setText(msg);
    }

    public void setLoading() {
        progressBar.setVisibility(View.VISIBLE);
        foot.setText("正在加载...");
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int lastVisibleIndex = view.getLastVisiblePosition();
        if (!mIsLoading && scrollState == SCROLL_STATE_IDLE) {
            // With 20 items the check passes when the last visible position is 19; the mIsLoading
            // flag blocks repeat calls while the footer is shown.
            if (lastVisibleIndex == mTotalItemCount - 1) {
                mIsLoading = true;
                addFooterView(mFootView);
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore();
                }
            }
        }
    }

    public void setLoadCompleted() {
        mIsLoading = false;
        removeFooterView(mFootView);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Kept for onScrollStateChanged, which receives no item count of its own.
        mTotalItemCount = totalItemCount;
    }
}
