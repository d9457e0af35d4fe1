/*
 * Measures and empties the app's internal cache directory, and also the external one when external
 * storage is mounted. Both walks recurse through subdirectories. Sizes are summed in bytes and
 * turned into short text by getFormatSize.
 */
package llbt.ccb.dxga.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部和外部 cache 目录）的大小计算与清除
 */
public class CleanMessageUtil {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external cache counts only while storage reports mounted; otherwise only the
        // internal size is reported.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Empties dir but leaves dir itself. Subdirectories are emptied before their own delete
     * because a non-empty directory cannot be removed, and failed deletes are ignored.
     */
    private static void deleteDir(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles gives null for unreadable or non-directory paths, so those are skipped.
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                }
                child.delete();
            }
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        // A plain file adds its length; a file that does not exist adds 0.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 例如 0K、12.5KB、3.21MB
     */
    static String getFormatSize(double size) {
        // Units step by 1024. For 12800 bytes, kb is 12.5 and the result is "12.50KB". Anything
        // under 1024 bytes gives "0K".
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
