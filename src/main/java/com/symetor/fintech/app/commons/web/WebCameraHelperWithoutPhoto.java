/*
 * Lets a WebView page take a photo for a file-upload field. It checks or requests camera
 * permission, then launches the system camera, which writes to a file from FileManager. Later it
 * hands the resulting Uri to whichever WebView file callback the caller stored. The shared
 * singleton keeps the pending callbacks and the target Uri between launch and result, so the host
 * activity must forward its onActivityResult here.
 */
package com.symetor.fintech.app.commons.web;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.symetor.fintech.app.commons.base.ui.BaseActivity;

/**
 * 使用该类，需要在调用activity的onActivityResult中自己维护回调
 */
public class WebCameraHelperWithoutPhoto {

    /**
     * Single-Uri upload callback, set by the caller. Each delivery path passes a value once and
     * then nulls it.
     */
    public ValueCallback<Uri> mUploadMessage;

    /**
     * Array callback; when both callbacks are set, it is used instead of mUploadMessage.
     */
    public ValueCallback<Uri[]> mUploadCallbackAboveL;


    /**
     * Request codes; onActivityResult tells camera results from gallery results by them.
     */
    public static final int TYPE_CAMERA = 501,
    TYPE_GALLERY = 502,
            TYPE_REQUEST_PERMISSION = 503;

    public Uri fileUri;


    /**
     * 静态内部类实现单例模式
     */
    private static class SingletonHolder {
        static final WebCameraHelperWithoutPhoto INSTANCE = new WebCameraHelperWithoutPhoto();
    }

    /**
     * 唯一获取方式
     */
    public static WebCameraHelperWithoutPhoto getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The activity must be a BaseActivity, because the permission request goes through it. Only
     * CAMERA is checked, but both READ_EXTERNAL_STORAGE and CAMERA are requested with
     * TYPE_REQUEST_PERMISSION.
     */
    public void showOptions(Activity act) {


                if (ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ((BaseActivity) act).accessPermissions("获取相机相关权限", TYPE_REQUEST_PERMISSION, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
        } else
            toCamera(act);
    }

    /**
     * Ends a pending upload with a null value and clears both callbacks, for when a dialog is
     * dismissed without a choice.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialog) {

            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
        }
    }


    public void toCamera(Activity act) {

        // 调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 指定调用相机拍照后照片的储存路径
        fileUri = Uri.fromFile(FileManager.getImgFile(act.getApplicationContext()));
        // The photo is written to this file, so onActivityResult hands back the saved fileUri
        // rather than data from the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        act.startActivityForResult(intent, TYPE_CAMERA);
    }

    /**
     * 放到调用activity的onActivityResult中进行回调处理
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (requestCode == TYPE_CAMERA) {

            if (resultCode == Activity.RESULT_OK) {
                if (mUploadCallbackAboveL != null) {
                    Uri results[] = {fileUri};
                    mUploadCallbackAboveL.onReceiveValue(results);
                    mUploadCallbackAboveL = null;
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(fileUri);
                    mUploadMessage = null;
                }
            } else {
                if (mUploadCallbackAboveL != null) {
                    // On cancel, parseResult yields null, so the page receives an empty selection.
                    mUploadCallbackAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    mUploadCallbackAboveL = null;
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }

        } else if (requestCode == TYPE_GALLERY) {

            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                mUploadCallbackAboveL = null;
            } else if (mUploadMessage != null) {
                // The older callback gets the picked content Uri only for RESULT_OK with an
                // intent; otherwise it gets null.
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }
}
