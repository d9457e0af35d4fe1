// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector), written from this project's callers.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** 选图走系统的相册/拍照 Intent；结果回来后由 obtainMultipleResult 拷成本地文件，按需压缩。 */
public final class PictureSelector {
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * The mimeType argument is ignored here, so any picked item is accepted, unlike the library,
     * which limits the picker to that media type.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, true);
    }

    public PictureSelectionModel themeStyle(int styleRes) {
        return new PictureSelectionModel(this, false);
    }

    /**
     * Builds the list from the last request made (PictureSelectionModel.pending) and the URIs in
     * the returned intent, while the library reads back the selection list it put in the intent's
     * extras; if no request is pending, the list is empty.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel request = PictureSelectionModel.pending;
        if (request == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (request.cameraUri != null) {
            uris.add(request.cameraUri);
        }
        Context context = request.appContext;
        for (int i = 0; i < uris.size() && i < request.maxSelectNum; i++) {
            String path = toFile(context, uris.get(i), i, request.imageFormat);
            if (path == null) {
                continue;
            }
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            if (request.enableCrop) {
                // 不提供交互裁剪：裁剪结果即原图
                media.setCutPath(path);
            }
            File file = new File(path);
            if (request.compress && file.length() > request.minimumCompressSize * 1024L) {
                File out = new CompressHelper.Builder(context).setQuality(request.quality)
                        .setDestinationDirectoryPath(PictureFileUtils.getDiskCacheDir(context)).build()
                        .compressToFile(file);
                media.setCompressed(true);
                media.setCompressPath(out.getPath());
            } else if (request.compress) {
                media.setCompressed(true);
                media.setCompressPath(path);
            }
            result.add(media);
        }
        return result;
    }

    private static String toFile(Context context, Uri uri, int index, String format) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File out = new File(PictureFileUtils.getDiskCacheDir(context), "IMG_" + System.currentTimeMillis() + "_" + index + format);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return null;
        }
        return out.getPath();
    }
}
