/*
 * Turns a picked-image Uri into a file path. File Uris give their path directly; any other Uri is
 * looked up in the content resolver's DATA column.
 */
package llbt.ccb.dxga.ui.service.view;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 把相册返回的 Uri 转成文件路径
 */
public class UriUtils {

    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor on every exit. No row gives null, and an
        // IllegalArgumentException from getColumnIndexOrThrow, when the provider lacks the column,
        // also gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
        return null;
    }
}
