/*
 * Callback that delivers a result string, used for tip text.
 */
package com.symetor.fintech.app.commons.ga.ui.verification.code.utils;

public interface PopChangeListener {

    void getTokenResult(String result);
}
