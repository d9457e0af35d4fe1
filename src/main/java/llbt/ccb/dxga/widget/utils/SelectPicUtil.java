/*
 * Offers a bottom sheet for picking an avatar from the gallery or the camera, launches a system
 * crop screen, and writes bitmaps to files. The pickers and the crop intent deliver their results
 * to the given Activity's onActivityResult under request codes 1 (gallery), 909 (camera) and 3
 * (crop), so the calling Activity must handle those codes. The two save methods print I/O errors
 * and swallow them, so callers get no sign of failure.
 */
package llbt.ccb.dxga.widget.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import llbt.ccb.dxga.R;

public class SelectPicUtil {
    private static SelectPicUtil utils;

    /**
     * Lazily creates one shared instance on the first call.
     */
    public static SelectPicUtil getInstance() {
        if (utils == null) {
            utils = new SelectPicUtil();
        }
        return utils;
    }

    /**
     * <p>Description 设置头像时的选择：拍照还是上传</p>
     */
    public void showTypeDialog(Activity context, String mFileName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog = builder.create();

        // The window is adjusted before show(); bottom gravity with full width and wrapped height
        // makes the dialog appear as a sheet along the bottom of the screen.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//设置对话框位置
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//设置对话框的宽度为屏幕的宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置对话框高度为包裹内容
        window.setAttributes(params);

        View view = View.inflate(context, R.layout.dialog_select_photo, null);

        TextView tv_select_gallery = view.findViewById(R.id.tv_select_gallery);
        TextView tv_select_camera = view.findViewById(R.id.tv_select_camera);

        // Gallery path: a single image, shown three per row, cropped to a 1:1 ratio and
        // compressed, returned under request code 1. The sheet closes as soon as the picker is
        // launched.
        tv_select_gallery.setOnClickListener(v -> {
            PictureSelector.create(context)
                    .openGallery(PictureMimeType.ofImage())
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(false)
                    .imageFormat(".JPEG")
                    .isZoomAnim(true)
                    .enableCrop(true)
                    .compress(true)
                    .cropCompressQuality(10)
                    .minimumCompressSize(1)
                    .cropWH(100, 100)
                    .glideOverride(100, 100)
                    .withAspectRatio(1, 1)
                    .previewEggs(true)
                    .freeStyleCropEnabled(true)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .previewEggs(true)
                    .forResult(1);
            dialog.dismiss();
        });
        tv_select_camera.setOnClickListener(v -> {
            // The camera path asks for the write-external-storage permission first. The camera
            // opens only if it is granted, otherwise a toast reports the denial, and the sheet
            // closes in either case.
            new RxPermissions(context)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                // The result comes back under request code 909 as a PNG cropped to
                                // 1:1.
                                PictureSelector.create(context)
                                        .openCamera(PictureMimeType.ofImage())
                                        .imageFormat(".png")
                                        .enableCrop(true)
                                        .compress(true)
                                        .cropCompressQuality(10)
                                        .minimumCompressSize(1)
                                        .cropWH(100, 100)
                                        .glideOverride(100, 100)
                                        .withAspectRatio(1, 1)
                                        .freeStyleCropEnabled(true)
                                        .forResult(909);
                            } else {
                                ToastUtils.show(context, "写入外部存储权限被禁", Toast.LENGTH_SHORT);
                            }
                            dialog.dismiss();
                        }

                        // A failure in the permission request is ignored, and the sheet then stays
                        // open.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        });

        dialog.setView(view);
        dialog.show();
    }

    /**
     * <p>Description 裁剪图片</p>
     *
     * @param uri 图片uri
     */
    public void cropPhoto(Uri uri, Activity context) {
        // Asks the system crop activity for a square 150×150 crop; with return-data true the
        // cropped bitmap comes back in the result Intent under request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP"); //打开系统自带的裁剪图片的intent
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);        // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);      // 输出图片大小
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        context.startActivityForResult(intent, 3);
    }

    /**
     * <p>Description 保存图片到本地</p>
     *
     * @param bitmap 图片数据
     */
    public void savePicToExternal(Bitmap bitmap, String fileUrl) {
        // mkdir creates only the last directory level, so the parent of fileUrl must already exist
        // for the write to succeed.
        File file = new File(fileUrl);
        if (!file.exists()) {
            file.mkdir();
        }
        FileOutputStream fos = null;
        try {

            // Each save gets a name from the current time in milliseconds, e.g. fileUrl "/pics"
            // gives "/pics/1700000000000.jpg", so saves made in different milliseconds do not
            // overwrite each other.
            fos = new FileOutputStream(fileUrl + "/" + System.currentTimeMillis() + ".jpg");
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void setPicToView(Bitmap mBitmap, String fileUri, String face) {
        String sdStatus = Environment.getExternalStorageState();
        // Does nothing when external storage is not mounted.
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        FileOutputStream b = null;
        File file = new File(fileUri);
        file.mkdirs();// 创建文件夹
        // The name is plain concatenation, so fileUri needs a trailing separator. "/a/b/" and
        // "face.jpg" give "/a/b/face.jpg", while "/a/b" gives "/a/bface.jpg" next to the created
        // folder.
        String fileName = fileUri + face;
        try {
            b = new FileOutputStream(fileName);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                // 关闭流
                if (b != null) {
                    // The flush happens in finally, and only when the stream was opened.
                    b.flush();
                    b.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
