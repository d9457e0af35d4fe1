/*
 * Uploads a list of files through GspFsxApiHelper.imageUpload and relays the untyped result or the
 * failure message to the view.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.helper.GspFsxApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.ImageUploadView;
import java.io.File;
import java.util.List;

/**
 * 图片上传 (the answer goes to the view as JSON text)
 */
public class ImageUploadPresenter extends GAHttpPresenter<ImageUploadView> {
    private static final int REQUEST_CODE = 1;

    public ImageUploadPresenter(ImageUploadView view) {
        super(view);
    }

    public void imageUpload(List<File> files) {
        GspFsxApiHelper.getInstance().imageUpload(files, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // Handed over uncast, so no ClassCastException can arise here.
        mView.uploadImageSuccess(result);
    }

    @Override
    public void onHttpFailure(int requestCode, String msg) {
        // The base class's failure handling is bypassed; only the view gets msg.
        mView.uploadImageFailure(msg);
    }
}
