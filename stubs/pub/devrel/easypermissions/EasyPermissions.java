// Stand-in for EasyPermissions 1.x (pub.devrel.easypermissions.EasyPermissions), written from this project's callers.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final Activity host, String rationale, final int requestCode, final String... perms) {
        request(host, host, rationale, requestCode, perms);
    }

    public static void requestPermissions(final Fragment host, String rationale, final int requestCode, final String... perms) {
        request(host.getActivity(), host, rationale, requestCode, perms);
    }

    /** 已有权限时直接按全部授予回调宿主；需要说明时先弹出理由，取消则按全部拒绝回调。 */
    private static void request(Activity activity, final Object host, String rationale, final int requestCode, final String[] perms) {
        if (hasPermissions(activity, perms)) {
            deliver(host, requestCode, perms, PackageManager.PERMISSION_GRANTED);
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= host instanceof Fragment ? ((Fragment) host).shouldShowRequestPermissionRationale(perm)
                    : ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!showRationale) {
            doRequest(activity, host, requestCode, perms);
            return;
        }
        final Activity a = activity;
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doRequest(a, host, requestCode, perms);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deliver(host, requestCode, perms, PackageManager.PERMISSION_DENIED);
                    }
                })
                .show();
    }

    private static void doRequest(Activity activity, Object host, int requestCode, String[] perms) {
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }
    }

    private static void deliver(Object host, int requestCode, String[] perms, int result) {
        int[] results = new int[perms.length];
        java.util.Arrays.fill(results, result);
        if (host instanceof Fragment) {
            ((Fragment) host).onRequestPermissionsResult(requestCode, perms, results);
        } else {
            ((Activity) host).onRequestPermissionsResult(requestCode, perms, results);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }

    /** 拒绝且不再提示理由（勾选了“不再询问”）的权限算永久拒绝。 */
    public static boolean somePermissionPermanentlyDenied(Fragment host, List<String> perms) {
        for (String perm : perms) {
            // A permission that is already granted never counts here; EasyPermissions checks only
            // that no rationale would be shown.
            if (!hasPermissions(host.getActivity(), perm) && !host.shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }
}
