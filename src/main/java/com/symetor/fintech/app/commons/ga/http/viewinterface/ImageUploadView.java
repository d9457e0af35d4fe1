/*
 * Callbacks for an image upload: the untyped answer or the error message.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

/**
 * 图片上传
 */
public interface ImageUploadView extends IGAHttpView {
    void uploadImageSuccess(Object response);

    void uploadImageFailure(String msg);
}
