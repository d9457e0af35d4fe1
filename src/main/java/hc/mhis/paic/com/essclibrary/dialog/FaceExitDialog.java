/*
 * Confirmation shown when the user goes back during face detection. It builds its view through
 * DialogViews. After dismissing itself, it reports the choice to the listener set by
 * setOnExitClickListener: exit for the first button and restart for the second.
 */
package hc.mhis.paic.com.essclibrary.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 人脸检测中点返回时的确认框：退出或重新检测
 */
public class FaceExitDialog extends DialogFragment {

    public interface onFaceExitListener {
        void exit();

        void restart();
    }

    private onFaceExitListener listener;

    public void setOnExitClickListener(onFaceExitListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The back key and outside taps cannot close it, so the user can only leave through one of
        // the two buttons.
        setCancelable(false);
        return DialogViews.messageWithButtons(getActivity(), "确定要退出人脸识别吗？",
                new String[]{"退出", "继续检测"},
                new View.OnClickListener[]{
                        v -> {
                            // The listener is optional; without one, a tap only dismisses the
                            // dialog.
                            dismiss();
                            if (listener != null) {
                                listener.exit();
                            }
                        },
                        v -> {
                            dismiss();
                            if (listener != null) {
                                listener.restart();
                            }
                        }});
    }
}
