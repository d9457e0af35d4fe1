// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions2.RxPermissionsFragment), written from this project's callers.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** 无界面的 Fragment：替宿主 Activity 发起权限请求，并把每项结果交回。 */
public class RxPermissionsFragment extends Fragment {
    public interface Callback {
        void onResult(List<Permission> results);
    }

    private static final int REQUEST_CODE = 42;
    private Callback callback;

    public static void request(Activity activity, String[] permissions, Callback callback) {
        boolean allGranted = true;
        for (String p : permissions) {
            allGranted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        }
        // Before Android M this stub reports each permission's actual checkSelfPermission result,
        // whereas the library reports every permission as granted.
        if (allGranted || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            List<Permission> results = new ArrayList<>();
            for (String p : permissions) {
                results.add(new Permission(p, ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED));
            }
            callback.onResult(results);
            return;
        }
        RxPermissionsFragment fragment = new RxPermissionsFragment();
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();
        // This asks for every given permission, including those already granted, whereas the
        // library asks only for the ones not yet granted.
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<Permission> results = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            results.add(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (callback != null) {
            callback.onResult(results);
        }
    }
}
