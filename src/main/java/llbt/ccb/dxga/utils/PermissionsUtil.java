/*
 * Fluent runtime-permission request. with() makes one helper per activity; the setters store the
 * request code, debug flag and permission list; request() checks each permission. If all are held,
 * the activity's granted callback runs at once. Otherwise only the missing permissions go to the
 * system prompt, and its answer arrives through the activity's own onRequestPermissionsResult.
 */
package llbt.ccb.dxga.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 链式申请运行时权限：with(activity).requestCode(..).permissions(..).request()。
 * 全部已授予时直接回调 onPermissionsGranted，否则向系统申请，结果由页面自己的 onRequestPermissionsResult 处理。
 */
public class PermissionsUtil {

    public interface IPermissionsCallback {
        void onPermissionsGranted(int requestCode, String... permission);

        void onPermissionsDenied(int requestCode, String... permission);
    }

    private final Activity activity;
    private int requestCode;
    private boolean debug;
    /**
     * Starts empty, so request() with no permissions finds nothing denied and reports granted at
     * once.
     */
    private String[] permissions = new String[0];

    private PermissionsUtil(Activity activity) {
        this.activity = activity;
    }

    public static PermissionsUtil with(Activity activity) {
        return new PermissionsUtil(activity);
    }

    public PermissionsUtil requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionsUtil isDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public PermissionsUtil permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Each permission is checked separately, and only the ones not granted are collected.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (debug) {
            Log.d("PermissionsUtil", "denied: " + denied);
        }
        if (denied.isEmpty()) {
            // The granted callback runs only when the activity implements IPermissionsCallback,
            // and it receives the full list passed to permissions().
            if (activity instanceof IPermissionsCallback) {
                ((IPermissionsCallback) activity).onPermissionsGranted(requestCode, permissions);
            }
        } else {
            // Asks only for the missing permissions: if CAMERA is held and STORAGE is not, the
            // system is asked for STORAGE alone under the same request code.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }
}
