/*
 * Watches a RecyclerView found among its inflated children and asks a LoadMoreHandler for more
 * data when that list is scrolled down to its end. mLoading and mHasMore decide whether a request
 * starts: one starts only when none is running and more data is flagged. The caller must end it
 * with loadMoreComplete, which clears mLoading and reports to the optional LoadMoreUIHandler. The
 * footer view is a child placed below the list.
 */
package llbt.ccb.dxga.ccbs.mine.activity.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 包住一个 RecyclerView 的加载更多容器：列表滑到底部且还有更多数据时回调 LoadMoreHandler，
 * 底部的 footer 通过 LoadMoreUIHandler 显示加载状态。
 */
public class LoadMoreRecyclerViewContainer extends LinearLayout {

    private LoadMoreHandler mLoadMoreHandler;
    private LoadMoreUIHandler mLoadMoreUIHandler;
    private View mFooterView;
    private boolean mHasMore;
    private boolean mLoading;
    private RecyclerView mRecyclerView;

    public LoadMoreRecyclerViewContainer(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each RecyclerView child gets a scroll listener and mRecyclerView keeps the last one
        // found; lists added after inflation are not watched.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                mRecyclerView = (RecyclerView) getChildAt(i);
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // 不能再向下滚动即到达底部
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            // dy > 0 limits this to downward scrolls, so the zero-delta onScrolled
                            // calls RecyclerView makes after layout do not start a load.
                            tryLoadMore();
                        }
                    }
                });
            }
        }
    }

    private void tryLoadMore() {
        // mHasMore starts false, so nothing loads until setHasMore(true) or
        // loadMoreComplete(true).
        if (mLoading || !mHasMore || mLoadMoreHandler == null) {
            return;
        }
        // Set before calling the handler, so further bottom scrolls during the request do not
        // start a second load until loadMoreComplete.
        mLoading = true;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onBegin();
        }
        mLoadMoreHandler.onLoadMore();
    }

    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    public void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
        mLoadMoreUIHandler = handler;
    }

    public void setFooterView(View view) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = view;
        // The previous footer is removed first; the new one is appended as the last child, below
        // the list in this vertical layout.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHasMore(boolean hasMore) {
        // Only sets the flag and signals onPrepare. It does not clear mLoading, so a running load
        // still needs loadMoreComplete.
        mHasMore = hasMore;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onPrepare();
        }
    }

    public void loadMoreComplete(boolean hasMore) {
        mLoading = false;
        mHasMore = hasMore;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onComplete(hasMore);
        }
    }
}
