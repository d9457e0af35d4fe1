package com.symetor.fintech.app.commons.picture.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import llbt.ccb.dxga.R;

/**
 * 添加照片的底部弹窗：拍照（结果码 909）、单选相册（1）、多选相册（2，最多再选 max - current 张），
 * 结果由调用页的 onActivityResult 按这三个请求码处理
 */
public class PhotoUtils {

    public static void showPhotoPopUpWindow(final Activity activity, final int maxImgCount, final int currentCount, int anchorId) {
        setAlpha(activity, 0.3f);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_photo_operation, null);
        final PopupWindow popupWindow = new PopupWindow(activity);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.take_photo) {
                    PictureSelector.create(activity)
                            .openCamera(PictureMimeType.ofImage())
                            .imageFormat(".JPEG")
                            .enableCrop(true)
                            .compress(true)
                            .freeStyleCropEnabled(true)
                            .forResult(909);
                } else if (id == R.id.single_select) {
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE)
                            .isCamera(false)
                            .imageFormat(".JPEG")
                            .enableCrop(true)
                            .compress(true)
                            .freeStyleCropEnabled(true)
                            .forResult(1);
                } else if (id == R.id.multi_select) {
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(maxImgCount - currentCount)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .isCamera(false)
                            .imageFormat(".JPEG")
                            .compress(true)
                            .forResult(2);
                }
                popupWindow.dismiss();
            }
        };
        view.findViewById(R.id.take_photo).setOnClickListener(listener);
        view.findViewById(R.id.single_select).setOnClickListener(listener);
        view.findViewById(R.id.multi_select).setOnClickListener(listener);
        popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.white)));
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(activity, 1.0f);
            }
        });
        View anchor = activity.findViewById(anchorId);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private static void setAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().setAttributes(layoutParams);
    }
}
