// Stand-in for uCrop as forked by PictureSelector 2.x (com.yalantis.ucrop.UCropActivity), written from this project's callers.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 不提供手动裁剪界面：在后台线程读入源图（本地、content 或网络地址），按压缩质量存成 JPEG 到目标 Uri，
 * 成功返回 RESULT_OK 和输出 Uri，失败返回 RESULT_ERROR 和异常。
 */
public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        final Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        final int quality = getIntent().getIntExtra(UCrop.EXTRA_QUALITY, 90);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent result = new Intent();
                int code;
                try {
                    Bitmap bitmap;
                    String scheme = input.getScheme();
                    try (InputStream in = "http".equals(scheme) || "https".equals(scheme)
                            ? new URL(input.toString()).openStream() : getContentResolver().openInputStream(input)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    if (bitmap == null) {
                        throw new IOException("cannot decode " + input);
                    }
                    try (OutputStream out = getContentResolver().openOutputStream(output)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                    }
                    // Only the output Uri is returned, whereas the library's result also carries
                    // the crop aspect ratio, the output image width and height, and the crop
                    // offsets.
                    result.putExtra(UCrop.EXTRA_OUTPUT_URI, output);
                    code = RESULT_OK;
                } catch (Exception e) {
                    result.putExtra(UCrop.EXTRA_ERROR, e);
                    code = UCrop.RESULT_ERROR;
                }
                final int resultCode = code;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(resultCode, result);
                        finish();
                    }
                });
            }
        }).start();
    }
}
