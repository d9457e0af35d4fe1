/*
 * Helpers for the identity checks: an ID number format test and a toast built from a custom
 * layout.
 */
package com.symetor.fintech.app.commons.cloudauth;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class CloudAuthUtils {

    public static boolean matchID(String ID){
        // Requires 17 digits followed by a digit or an uppercase X, 18 characters in all. For
        // example, 11010519491231002X passes, but the same number ending in lowercase x fails. ID
        // must not be null.
        String reg = "^\\d{17}[0-9X]$" ;
        return ID.matches(reg);
    }

    public static void showToast(Context context, String msg){
        LayoutInflater inflater = LayoutInflater.from(context);
        View toastView = inflater.inflate(R.layout.cloud_toast_layout,null);
        TextView toastText = (TextView) toastView.findViewById(R.id.tv_toast);
        toastText.setText(msg);
        // Shown for Toast.LENGTH_SHORT, centred at the bottom and raised 50 pixels.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.BOTTOM, 0, 50);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }
}
