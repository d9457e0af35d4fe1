/*
 * Accepts only this package's DefaultItemCallback and hands it to the parent helper, which does
 * the drag sorting.
 */
package com.symetor.fintech.app.commons.ga.ui.interfaces;

/**
 * “我的应用”的拖动排序，同 llbt.ccb.dxga.ccbs.home.more.DefaultItemTouchHelper
 */
public class DefaultItemTouchHelper extends llbt.ccb.dxga.ccbs.home.more.DefaultItemTouchHelper {

    public DefaultItemTouchHelper(DefaultItemCallback callback) {
        super(callback);
    }
}
