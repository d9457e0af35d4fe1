/*
 * Starts pages by class, with or without a Bundle of extras, and with or without a request code
 * for a result.
 */
package com.symetor.fintech.app.commons.base.ui;

import android.os.Bundle;

/**
 * 按类启动页面
 */
public interface IActivityStarter {
    void startActivity(Class<?> cls);

    void startActivityForResult(Class<?> cls, int requestCode);

    void startActivity(Class<?> cls, Bundle bundle);

    void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode);
}
