/*
 * Exposes the parent's update HTTP implementation through a constructor that takes a Context.
 * Construction goes to the parent's no-argument constructor.
 */
package com.symetor.fintech.app.commons.ga.ui.utils.updateapp;

import android.content.Context;

/**
 * 版本更新库的网络实现，同 llbt.ccb.dxga.utils.update.OkGoUpdateHttpUtil
 */
public class OkGoUpdateHttpUtil extends llbt.ccb.dxga.utils.update.OkGoUpdateHttpUtil {

    public OkGoUpdateHttpUtil(Context context) {
        super();
    }
}
