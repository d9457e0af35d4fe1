/*
 * Turns a Uri into a file path. File-scheme and scheme-less Uris give their path directly; others
 * are looked up in the media data column through the content resolver.
 */
package llbt.ccb.dxga.ccbs.interaction.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Uri 转本地文件路径（裁剪后的图片）
 */
public class UriUtils {

    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri without a scheme is treated as a plain file path.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // Null is returned when the column is missing, the cursor has no rows, or the
                // query gives no cursor.
                if (index >= 0 && cursor.moveToFirst()) {
                    path = cursor.getString(index);
                }
            } finally {
                // The cursor is closed even if reading from it throws.
                cursor.close();
            }
        }
        return path;
    }
}
