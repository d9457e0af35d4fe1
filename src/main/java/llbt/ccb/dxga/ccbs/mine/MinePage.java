/*
 * Personal center page that gives BaseFragment its layout, fragment_my, and does no setup in
 * initUI.
 */
package llbt.ccb.dxga.ccbs.mine;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseFragment;

/**
 * 个人中心页
 */
public class MinePage extends BaseFragment {

    @Override
    public void initUI() {
    }

    @Override
    public int inflaterRootView() {
        return R.layout.fragment_my;
    }

}
