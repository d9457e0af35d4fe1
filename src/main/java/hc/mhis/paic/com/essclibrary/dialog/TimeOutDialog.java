/*
 * Failure prompt for face detection with Exit and Detect-again buttons. The type given at
 * construction picks the message. Each button dismisses the dialog before calling its own
 * listener, and a listener that was never set is skipped.
 */
package hc.mhis.paic.com.essclibrary.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 检测失败提示：0 为超时，1 为检测被打断；可退出或重新检测
 */
public class TimeOutDialog extends DialogFragment {

    public interface onExitClickListener {
        void onExitClick();
    }

    public interface onReDetectClickListener {
        void onReDetectClick();
    }

    /**
     * 0 selects the timeout text. Any other value, not only 1, selects the interrupted text.
     */
    private final int type;
    private onExitClickListener exitListener;
    private onReDetectClickListener reDetectListener;

    /**
     * The framework uses the no-argument constructor when it recreates the fragment, so a
     * recreated dialog shows the timeout message.
     */
    public TimeOutDialog() {
        this(0);
    }

    public TimeOutDialog(int type) {
        this.type = type;
    }

    public void setOnExitClickListener(onExitClickListener listener) {
        this.exitListener = listener;
    }

    public void setOnReDetectClickListener(onReDetectClickListener listener) {
        this.reDetectListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not cancelable, so the user must pick one of the buttons.
        setCancelable(false);
        String message = type == 0 ? "检测超时，请在规定时间内完成动作" : "检测中断，请保持人脸在框内";
        return DialogViews.messageWithButtons(getActivity(), message,
                new String[]{"退出", "重新检测"},
                new View.OnClickListener[]{
                        v -> {
                            dismiss();
                            if (exitListener != null) {
                                exitListener.onExitClick();
                            }
                        },
                        v -> {
                            dismiss();
                            if (reDetectListener != null) {
                                reDetectListener.onReDetectClick();
                            }
                        }});
    }
}
