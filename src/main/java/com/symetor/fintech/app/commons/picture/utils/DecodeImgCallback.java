package com.symetor.fintech.app.commons.picture.utils;

import com.google.zxing.Result;

/**
 * 图片识码结果回调
 */
public interface DecodeImgCallback {

    void onImageDecodeSuccess(Result result);

    void onImageDecodeFailed();
}
