package com.symetor.fintech.app.commons.authv18.utils;

import com.symetor.fintech.app.commons.base.widget.popup.FacePopPreferencesUtils;

/**
 * SharedPreferences 读写，与 FacePopPreferencesUtils 相同
 */
public class FacePreferencesUtils extends FacePopPreferencesUtils {
}
