/*
 * Shows a two-button confirmation dialog before a face-recognition step and reports the user's
 * choice through OnListener. If the "isProtocol" preference already holds a non-empty string, no
 * dialog appears and ok() then on() run at once. A single shared instance comes from
 * getInstance(). switchingDialog uses fixed button labels, while switchingStringDialog takes the
 * title, message and both labels from its varargs.
 */
package llbt.ccb.dxga.widget.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.symetor.fintech.app.commons.base.widget.popup.FacePopDialog;
import com.symetor.fintech.app.commons.base.widget.popup.FacePopPreferencesUtils;

public class FacePopTools {

    private static FacePopTools faceTools;
    private boolean isDebuggable=false;
    private boolean isCheckeds=true;
    /**
     * Lazily creates the shared instance on the first call, checking for null again inside the
     * class lock.
     */
    public static FacePopTools getInstance() {
        if (faceTools == null) {
            synchronized (FacePopTools.class) {
                if (faceTools == null) {
                    faceTools = new FacePopTools();
                }
            }
        }
        return faceTools;
    }

    private Context context;
    /**
     * ok() reports confirmation and on() reports cancellation; on the already-accepted path both
     * are called, ok() first.
     */
    public interface OnListener{
        void on();
        void ok();
    }

    public void switchingDialog(final Context context, String title, String facePopDefine, final OnListener onListener){
        String isProtocol = (String) FacePopPreferencesUtils.getParam(context, "isProtocol", "");
        final FacePopDialog myDialog = new FacePopDialog(context);
        Log.i("TAG", "dismiss==" +isProtocol);
        if (!TextUtils.isEmpty(isProtocol)&&isProtocol!=null&&!isProtocol.equals("")){
            onListener.ok();
            onListener.on();
        }else {
            myDialog.setTitle(title);
            myDialog.setMessage(facePopDefine,"");
            // The "yes" slot carries the 取消 (cancel) label here: it calls on() and stores
            // isChecked as false.
            myDialog.setYesOnclickListener("取消" , new FacePopDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    onListener.on();
                    myDialog.dismiss();
                    FacePopPreferencesUtils.setParam(context, "isChecked", false);
                }
            });
            // The "no" slot carries the 确定 (OK) label and calls ok(); the listener runs before the
            // dialog is dismissed.
            myDialog.setNoOnclickListener( "确定", new FacePopDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    onListener.ok();
                    myDialog.dismiss();
                }
            });
            myDialog.show();

        }
    }

    /**
     * Expects at least four strings in facePopDefine: title, message, the label for the on()
     * button, then the label for the ok() button. Fewer throws ArrayIndexOutOfBoundsException when
     * the dialog is built.
     */
    public void switchingStringDialog(final Context context ,final OnListener onListener, final String... facePopDefine){
        String isProtocol = (String) FacePopPreferencesUtils.getParam(context, "isProtocol", "");
        boolean isChecked = (boolean) FacePopPreferencesUtils.getParam(context, "isChecked", true);
        Log.i("TAG", "dismiss==" +isProtocol);
        if (!TextUtils.isEmpty(isProtocol)&&isProtocol!=null&&!isProtocol.equals("")){
            onListener.ok();
            onListener.on();
            Log.i("TAG", "dismiss" );
        } else {
            final FacePopDialog myDialog = new FacePopDialog(context);
            myDialog.setTitle(facePopDefine[0]);
            myDialog.setMessage(facePopDefine[1], "");
            myDialog.setYesOnclickListener(facePopDefine[3], new FacePopDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    onListener.ok();
                    myDialog.dismiss();
                }
            });
            myDialog.setNoOnclickListener(facePopDefine[2], new FacePopDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    onListener.on();
                    myDialog.dismiss();
                }
            });
            myDialog.show();
        }

    }
}
