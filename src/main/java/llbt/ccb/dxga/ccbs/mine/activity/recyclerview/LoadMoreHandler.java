/*
 * Callback contract invoked when a list should fetch its next page.
 */
package llbt.ccb.dxga.ccbs.mine.activity.recyclerview;

public interface LoadMoreHandler {

    void onLoadMore();
}
