/*
 * Adds pull-to-refresh and load-at-end to a ListView. A pull of more than 72 dp that starts while
 * the first row is visible shows the header and calls onRefresh. Coming to rest with the footer as
 * the last visible row calls onLoad. isRefreshing and isLoading keep the two from overlapping;
 * they stay set until the owner calls onRefreshComplete or onLoadComplete. setResultSize decides
 * whether more loads are allowed.
 */
package llbt.ccb.dxga.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、滑到底自动加载更多的 ListView。
 * 顶部有一个提示头（占第 0 行），底部有一个加载提示。
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }

    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;
    private TextView header;
    private TextView footer;
    private boolean isRefreshing;
    private boolean isLoading;
    // 上一页有数据时才允许继续加载
    private boolean loadEnable = true;
    private float downY = -1;
    private int pullDistance;

    public AutoListView(Context context) {
        super(context);
        init(context);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        // Six times 12 dp is 72 dp; at density 2.0, pad is 24 and the pull threshold is 144
        // pixels.
        pullDistance = pad * 6;
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, pad, 0, pad);
        header.setText("正在刷新...");
        header.setVisibility(GONE);
        // Not selectable and hidden until a refresh starts, but it still takes list position 0.
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, pad, 0, pad);
        // The footer is always the last row, which is what onScrollStateChanged checks for.
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void onRefreshComplete() {
        isRefreshing = false;
        header.setVisibility(GONE);
    }

    public void onLoadComplete() {
        // The footer keeps its loading text until setResultSize sets a new one.
        isLoading = false;
    }

    /**
     * 按这次拿到的条数决定还能不能加载：0 条表示没有更多了
     *
     * @param resultSize 本次返回的条数
     * @param what       0 刷新，1 加载更多
     */
    public void setResultSize(int resultSize, int what) {
        // Any positive count re-enables loading; zero stops it and shows a no-data text for a
        // refresh or a no-more text for a load.
        loadEnable = resultSize > 0;
        if (loadEnable) {
            footer.setText("加载更多");
        } else {
            footer.setText(what == 0 ? "暂无数据" : "没有更多数据了");
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so the last index is the footer; this fires
        // only when scrolling stops with the footer in view.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == getCount() - 1) {
            startLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void startLoad() {
        // Ignored when there is no more data, while a load or refresh is running, or with no
        // listener.
        if (!loadEnable || isLoading || isRefreshing || onLoadListener == null) {
            return;
        }
        isLoading = true;
        footer.setText("加载中...");
        onLoadListener.onLoad();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // -1 marks a touch that began with the list scrolled away from the top; such a
                // touch can never trigger a refresh.
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // Only the distance between down and up is measured. For example, down at 100 and
                // up at 300 against a 144-pixel threshold starts a refresh.
                if (downY >= 0 && ev.getY() - downY > pullDistance && !isRefreshing && !isLoading
                        && onRefreshListener != null) {
                    isRefreshing = true;
                    header.setVisibility(VISIBLE);
                    onRefreshListener.onRefresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        // The event is always passed on to ListView, so normal scrolling and item clicks continue.
        return super.onTouchEvent(ev);
    }
}
