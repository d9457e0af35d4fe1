/*
 * Runs a task once the needed runtime permissions are held, asking the user first when some are
 * missing. requestPermission stores the allowed and denied runnables in two static maps keyed by
 * the request code. It then either calls ActivityCompat.requestPermissions and leaves both entries
 * in place, or runs the allowed task at once and clears them. hasAllPermissionsGranted reads a
 * grant-result array. The dialog and settings helpers are instance methods that use the same maps.
 */
package com.symetor.fintech.app.commons.ga.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.symetor.fintech.app.commons.ga.R;

import java.util.HashMap;
import java.util.Map;

public class ReqPermissionUtil {

    private static final String PACKAGE_URL_SCHEME = "package:"; // 应用详情页Uri前缀

    public static Map<Integer, Runnable> allowablePermissionRunnables = new HashMap<>();

    private static Map<Integer, Runnable> disallowablePermissionRunnables = new HashMap<>();

    /**
     * 申请权限
     */
    public static void requestPermission(Activity activity, int requestCode, String[] permissions, Runnable allowableRunnable, Runnable disallowableRunnable) {
        // The allowed task is required; the denied task is optional.
        if (allowableRunnable == null) {
            throw new IllegalArgumentException("allowableRunnable == null");
        }
        allowablePermissionRunnables.put(requestCode, allowableRunnable);

        // Passing null removes any denied task left from an earlier request with the same code, so
        // an old task cannot run for this request.
        if (disallowableRunnable != null) {
            disallowablePermissionRunnables.put(requestCode, disallowableRunnable);
        } else {
            disallowablePermissionRunnables.remove(requestCode);
        }

        // Below API 23 (M) permissions are granted at install time, so the task runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 6.0才用动态权限
            if (lacksPermissions(activity, permissions)) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            } else {
                allowablePermissionRunnables.remove(requestCode);
                disallowablePermissionRunnables.remove(requestCode);
                allowableRunnable.run();
            }
        } else {
            // 6.0以下时
            allowablePermissionRunnables.remove(requestCode);
            disallowablePermissionRunnables.remove(requestCode);
            allowableRunnable.run();
        }
    }

    /**
     * 判断是否缺少任何一个权限
     */
    public static boolean lacksPermissions(Activity activity, String... permissions) {
        // An empty list counts as nothing missing, so requestPermission runs the task at once.
        for (String permission : permissions) {
            if (lacksPermission(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否缺少某个权限
     */
    private static boolean lacksPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * 判断列出的所有权限是否都已获取
     */
    public static boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // An empty array returns true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示缺失权限提示
     */
    private void showMissingPermissionDialog(final Activity activity, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.help);
        builder.setMessage(R.string.string_help_text);

        // 拒绝
        builder.setNegativeButton(R.string.quit, (dialog, which) -> {
            // Expects a denied task to have been registered under requestCode; if none was, get
            // returns null and calling run on it throws.
            disallowablePermissionRunnables.get(requestCode).run();
        });

        // 设置
        builder.setPositiveButton(R.string.settings, (dialog, which) -> {
            startAppSettings(activity);
        });

        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // "package:" plus this app's package name opens the app's own details screen in Settings.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + activity.getPackageName()));
        activity.startActivity(intent);
    }

}
