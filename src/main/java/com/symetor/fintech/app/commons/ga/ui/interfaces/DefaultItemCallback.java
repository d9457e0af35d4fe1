/*
 * Narrows the parent drag callback so it can only be built from a FunctionBlockEditAdapter; all
 * drag handling stays in the parent.
 */
package com.symetor.fintech.app.commons.ga.ui.interfaces;

import com.symetor.fintech.app.commons.ga.ui.adapter.FunctionBlockEditAdapter;

/**
 * 长按拖动交换“我的应用”的位置，同 llbt.ccb.dxga.ccbs.home.more.DefaultItemCallback
 */
public class DefaultItemCallback extends llbt.ccb.dxga.ccbs.home.more.DefaultItemCallback {

    public DefaultItemCallback(FunctionBlockEditAdapter adapter) {
        super(adapter);
    }
}
