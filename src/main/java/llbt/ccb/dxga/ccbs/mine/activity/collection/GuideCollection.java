/*
 * Shows the shared no_data layout as its whole content; initUI does nothing, so no data is ever
 * loaded.
 */
package llbt.ccb.dxga.ccbs.mine.activity.collection;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseFragment;

/**
 * @description TODO 我的办事指南
 */

public class GuideCollection extends BaseFragment {
    @Override
    public void initUI() {

    }

    @Override
    public int inflaterRootView() {
        return R.layout.no_data;
    }
}
