/*
 * Pairs an explanation dialog with a runtime permission request behind one shared instance.
 * getInstance lazily builds that instance. showPermissionDialog shows the dialog, collects the
 * non-empty permission names, subscribes to the RxPermissions request and logs the outcome. The
 * two TextView fields are reassigned on every call, so they point only at the views of the latest
 * dialog. The result reaches the log only and is not passed back to the caller.
 */
package com.symetor.fintech.app.commons.base.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.commons.base.R;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PermissionDescription {
    /**
     * Created on the first getInstance call and kept for the life of the process; nothing in this
     * class resets it.
     */
    private static PermissionDescription mPermissionDescription;
    /**
     * Overwritten each time showPermissionDialog inflates a new layout.
     */
    private TextView pop_permis_tv_title;
    private TextView pop_permis_tv_content;

    /**
     * Returns the same object on every call after the first, since the creation step is skipped
     * once the field is set.
     */
    public static PermissionDescription getInstance() {
        if (mPermissionDescription == null) {
            synchronized (PermissionDescription.class) {
                mPermissionDescription = new PermissionDescription();
            }
        }
        return mPermissionDescription;
    }

    /**
     * Shows a top-aligned description dialog and requests the given runtime permissions through
     * RxPermissions. mContext must be an Activity, or the cast throws ClassCastException. The
     * first non-empty permission argument picks the branch, which requests every non-empty one; the
     * dialog closes once the request result arrives.
     */
    @SuppressLint("CheckResult")
    public void showPermissionDialog(Context mContext, String title,
                                     String content, final String permission1, String permission2, String permission3, String permission4, String permission5) {
        // Inflated with no parent; builder.setView then attaches it to the dialog.
        View view = LayoutInflater.from(mContext).inflate(R.layout.permission_details_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        // The window gravity is set before show, so the dialog appears pinned to the top of the
        // screen rather than centred.
        alertDialog.getWindow().setGravity(Gravity.TOP);
        pop_permis_tv_title = (TextView) view.findViewById(R.id.pop_permis_title);
        pop_permis_tv_content = (TextView) view.findViewById(R.id.pop_permis_content);
        pop_permis_tv_title.setText(title);
        pop_permis_tv_content.setText(content);
        alertDialog.show();
        // Runs after show and after the builder turned cancelling off, so an outside touch now
        // closes the dialog even while the request is still pending.
        alertDialog.setCanceledOnTouchOutside(true);
        // Null and empty arguments are dropped and the order is kept, e.g. ("A", null, "", "B",
        // null) gives {"A", "B"}, so the request never receives a blank name.
        List<String> given = new ArrayList<>();
        for (String permission : new String[]{permission1, permission2, permission3, permission4, permission5}) {
            if (!TextUtils.isEmpty(permission)) {
                given.add(permission);
            }
        }
        String[] permissions = given.toArray(new String[0]);
        if (!TextUtils.isEmpty(permission1)){
            // The cast requires an Activity context. RxPermissions emits one Boolean that is true
            // only when every entry in permissions was granted, and the dialog is dismissed before
            // logging in either case.
            new RxPermissions((Activity) mContext)
                    .request(permissions)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            alertDialog.dismiss();
                            if (aBoolean) {
                                LogUtils.e("TAG", "允许了权限!");
                            } else {
                                LogUtils.e("TAG", "未授权权限，部分功能不能使用");
                            }
                        }
                    });
        // permission1 is empty in all following branches
        }else if (!TextUtils.isEmpty(permission2)){
            // The non-empty arguments from here on are requested together.
            new RxPermissions((Activity) mContext)
                    .request(permissions)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            alertDialog.dismiss();
                            if (aBoolean) {
                                LogUtils.e("TAG", "允许了权限!");
                            } else {
                                LogUtils.e("TAG", "未授权权限，部分功能不能使用");
                            }
                        }
                    });
        }else if (!TextUtils.isEmpty(permission3)){
            // Makes the same request as the other branches, because the array already holds only
            // the non-empty arguments; which branch runs does not change what is asked for.
            new RxPermissions((Activity) mContext)
                    .request(permissions)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            alertDialog.dismiss();
                            if (aBoolean) {
                                LogUtils.e("TAG", "允许了权限!");
                            } else {
                                LogUtils.e("TAG", "未授权权限，部分功能不能使用");
                            }
                        }
                    });
        }else if (!TextUtils.isEmpty(permission4)){
            new RxPermissions((Activity) mContext)
                    .request(permissions)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            alertDialog.dismiss();
                            if (aBoolean) {
                                LogUtils.e("TAG", "允许了权限!");
                            } else {
                                LogUtils.e("TAG", "未授权权限，部分功能不能使用");
                            }
                        }
                    });
        }else if (!TextUtils.isEmpty(permission5)){
            new RxPermissions((Activity) mContext)
                    .request(permissions)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            alertDialog.dismiss();
                            if (aBoolean) {
                                LogUtils.e("TAG", "允许了权限!");
                            } else {
                                LogUtils.e("TAG", "未授权权限，部分功能不能使用");
                            }
                        }
                    });
        }else {
            // Reached only when all five arguments are null or empty. No request is made, and the
            // dialog stays on screen until it is touched outside.
            Toast.makeText(mContext, "权限最多设置不能超过5个，请检查权限！", Toast.LENGTH_LONG).show();
        }

    }

}
