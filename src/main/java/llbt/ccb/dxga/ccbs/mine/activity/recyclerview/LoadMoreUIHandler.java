/*
 * Callbacks that drive a load-more indicator through its pull, loading and finished states.
 */
package llbt.ccb.dxga.ccbs.mine.activity.recyclerview;

public interface LoadMoreUIHandler {

    void onPrepare();

    void onBegin();

    void onComplete(boolean hasMore);

    void onPositionChange(int currentPosition, int indicatorOffset);
}
