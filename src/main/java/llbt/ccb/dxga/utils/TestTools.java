/*
 * Offers a confirmation step for debug builds that otherwise continues at once; isDebuggable
 * returns false in every case, so switchingNetwork calls ok(0, null) and returns.
 */
package llbt.ccb.dxga.utils;

import android.app.Activity;

import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;

public class TestTools {

    public interface OnListener{
        /**
         * data如果要返回其他信息,请以json的数据形式返回
         *
         * @param type
         * @param data
         */
        void ok(int type, Object data);
    }

    /**
     * s and sss are passed to AlertDialogCustom.
     */
    public static void switchingNetwork(Activity activity , String s, String sss, final OnListener onListener) {
        if(!isDebuggable()){
            onListener.ok(0, null);
            return;
        }
        new AlertDialogCustom(activity, s, sss, true, 0, new AlertDialogCustom.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(int buttonId, boolean isLongClick) {
                // In the dialog path only a long click reports ok; a short click closes nothing
                // and reports nothing.
                if (isLongClick) {
                    onListener.ok(0, null);
                }
            }
        }).show();
    }

    /**
     * Returns false in every case, so switchingNetwork always takes its early return.
     */
    public static boolean isDebuggable() {
        return false;
    }

}
