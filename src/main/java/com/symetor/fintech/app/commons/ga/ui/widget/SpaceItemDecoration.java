/*
 * Passes the column count and spacing to the parent grid decoration, which does all the spacing
 * work.
 */
package com.symetor.fintech.app.commons.ga.ui.widget;

/**
 * 网格列表的间距，同 llbt.ccb.dxga.ccbs.home.more.SpaceItemDecoration（列数，间距）
 */
public class SpaceItemDecoration extends llbt.ccb.dxga.ccbs.home.more.SpaceItemDecoration {

    public SpaceItemDecoration(int spanCount, int space) {
        super(spanCount, space);
    }
}
