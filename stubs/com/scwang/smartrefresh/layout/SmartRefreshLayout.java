// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.SmartRefreshLayout), written from this project's callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

/** 包住内容视图：内容到顶后下拉触发刷新，到底后上拉（或自动）触发加载更多。 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final int triggerDistance = SmartUtil.dp2px(60);
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean loadMoreWhenNotFull = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                View content = getContent();
                if (enableAutoLoadMore && content != null && content.canScrollVertically(-1)
                        && !content.canScrollVertically(1)) {
                    startLoadMore();
                }
            }
        });
    }

    private View getContent() {
        // The library can take a header, a content view and a footer as children and picks the
        // content among them; this stub treats the first child as the content and ignores any
        // other children.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
                    dragging = true;
                } else if (dy < -touchSlop && canLoadMore() && !content.canScrollVertically(1)
                        && (loadMoreWhenNotFull || content.canScrollVertically(-1))) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (!dragging || content == null) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The library pulls a header or footer view into sight as the finger moves; this
                // stub draws neither and only shifts the content by half the finger's travel, so a
                // 200 px drag moves it 100 px.
                content.setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                content.animate().translationY(0).setDuration(200).start();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy / 2 > triggerDistance) {
                    startRefresh();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && -dy / 2 > triggerDistance) {
                    startLoadMore();
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        if (!enableRefresh || refreshing) {
            return;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && !loading && !refreshing && loadMoreListener != null;
    }

    private void startLoadMore() {
        if (canLoadMore()) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        // In the library this also closes the header with an animation; here it only clears the
        // flag, since this stub shows no header.
        refreshing = false;
        return this;
    }

    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenNotFull = enabled;
        return this;
    }

    // 本替身不显示底部视图，这两项不影响行为
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        return this;
    }

    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }
}
