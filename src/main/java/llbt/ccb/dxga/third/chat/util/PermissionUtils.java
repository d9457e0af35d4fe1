/*
 * Sorts runtime permissions into granted, still askable and blocked, and reports the result
 * through one of three callbacks. checkMorePermissions is for before asking and
 * onRequestMorePermissionsResult is for after the system dialog returns. Both run check, differing
 * only in whether a never-requested permission counts as askable. requestMorePermissions records
 * each permission in a private SharedPreferences file before asking. That record lets check tell
 * "never asked" from "don't ask again", since the rationale flag is false in both cases.
 */
package llbt.ccb.dxga.third.chat.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限检查。未授予的权限分两种：还能再申请的（曾被拒绝或从未申请过）走 onUserHasAlreadyTurnedDown，
 * 申请过且被选了“不再询问”的走 onUserHasAlreadyTurnedDownAndDontAsk（只能去设置页打开）。
 */
public class PermissionUtils {

    /**
     * Each check calls exactly one method: onHasPermission when nothing is denied, otherwise one
     * of the other two with the full list of denied permissions.
     */
    public interface PermissionCheckCallBack {
        void onHasPermission();

        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    /**
     * Name of the SharedPreferences file; its boolean keys are permission names, set to true once
     * requestMorePermissions has asked for them.
     */
    private static final String PREFS = "permission_requested";

    public static void checkMorePermissions(Context context, String[] permissions, PermissionCheckCallBack callBack) {
        check(context, permissions, callBack, true);
    }

    public static void onRequestMorePermissionsResult(Context context, String[] permissions, PermissionCheckCallBack callBack) {
        check(context, permissions, callBack, false);
    }

    /**
     * neverAskedCanRequest is true before a request and false after one. After a request, a denial
     * without rationale means "don't ask again", so the prefs are not consulted then.
     */
    private static void check(Context context, String[] permissions, PermissionCheckCallBack callBack, boolean neverAskedCanRequest) {
        List<String> denied = new ArrayList<>();
        boolean canAsk = false;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                // The rationale check needs an Activity. With any other Context it counts as
                // false, and only the prefs record can make a permission askable.
                boolean rationale = context instanceof Activity
                        && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
                // Example: A is granted and B was never requested. Before a request, B is denied
                // with no rationale and no pref, so canAsk is true and onUserHasAlreadyTurnedDown
                // gets [B]. If the user later picks "don't ask again", rationale stays false and
                // the pref is true, so B is reported as blocked.
                if (rationale || (neverAskedCanRequest && !prefs.getBoolean(permission, false))) {
                    // One askable permission is enough to send the whole denied list to
                    // onUserHasAlreadyTurnedDown.
                    canAsk = true;
                }
            }
        }
        String[] deniedArray = denied.toArray(new String[0]);
        // An empty permissions array leaves denied empty, so the result is onHasPermission.
        if (denied.isEmpty()) {
            callBack.onHasPermission();
        } else if (canAsk) {
            callBack.onUserHasAlreadyTurnedDown(deniedArray);
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(deniedArray);
        }
    }

    public static void requestMorePermissions(Context context, String[] permissions, int requestCode) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        for (String permission : permissions) {
            // Every permission is marked as requested before the system dialog appears, even when
            // the context is not an Activity and no request is made.
            editor.putBoolean(permission, true);
        }
        editor.apply();
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
        }
    }

    public static void showExplainDialog(String[] permissions, DialogInterface.OnClickListener onClickListener, Context context) {
        // Lists the permissions one per line, as passed in. The positive button runs the caller's
        // listener, and cancel only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("申请权限")
                .setMessage("需要以下权限才能继续使用：\n" + TextUtils.join("\n", permissions))
                .setPositiveButton("确定", onClickListener)
                .setNegativeButton("取消", null)
                .show();
    }

    public static void showToAppSettingDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("需要权限")
                .setMessage("权限已被禁止，请到“设置-应用-权限”中打开")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's system details page, where permissions can be switched
                        // on. NEW_TASK lets this start even when the context is not an Activity.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + context.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
