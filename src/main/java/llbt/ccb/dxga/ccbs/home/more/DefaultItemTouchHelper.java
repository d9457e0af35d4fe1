/*
 * An ItemTouchHelper that accepts only a DefaultItemCallback, so its drag rules all come from that
 * callback.
 */
package llbt.ccb.dxga.ccbs.home.more;

import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 已选功能的拖动排序
 */
public class DefaultItemTouchHelper extends ItemTouchHelper {

    public DefaultItemTouchHelper(DefaultItemCallback callback) {
        super(callback);
    }
}
