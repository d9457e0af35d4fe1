// Stand-in for ImagePicker 0.6 (com.lzy.imagepicker.ui.ImageCropActivity), written from this project's callers.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 不提供手动拖动的裁剪框：把第一张已选图片按裁剪框的宽高比居中裁出，缩放到输出尺寸，
 * 存成 JPEG 后以 RESULT_CODE_ITEMS 返回。
 */
public class ImageCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePicker picker = ImagePicker.getInstance();
        ArrayList<ImageItem> selected = picker.getSelectedImages();
        File out = selected.isEmpty() ? null : crop(picker, selected.get(0).path);
        if (out == null) {
            setResult(RESULT_CANCELED);
        } else {
            ImageItem item = new ImageItem();
            item.path = out.getAbsolutePath();
            picker.clearSelectedImages();
            picker.addSelectedImageItem(0, item, true);
            ArrayList<ImageItem> result = new ArrayList<>();
            result.add(item);
            setResult(ImagePicker.RESULT_CODE_ITEMS, getIntent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result));
        }
        finish();
    }

    private File crop(ImagePicker picker, String path) {
        Bitmap source = path == null ? null : BitmapFactory.decodeFile(path);
        if (source == null) {
            return null;
        }
        float ratio = (float) picker.getFocusWidth() / picker.getFocusHeight();
        int w = source.getWidth();
        int h = source.getHeight();
        int cropW = w;
        int cropH = Math.round(w / ratio);
        if (cropH > h) {
            cropH = h;
            cropW = Math.round(h * ratio);
        }
        Bitmap cropped = Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, picker.getOutPutX(), picker.getOutPutY(), true);
        File dir = picker.getCropCacheFolder() != null ? picker.getCropCacheFolder() : new File(getCacheDir(), "ImagePicker/cropTemp");
        dir.mkdirs();
        File out = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            return null;
        }
        return out;
    }
}
