/*
 * One-button guide shown before face detection. The button dismisses it and then calls the
 * optional close listener, so callers can wait for that callback before starting.
 */
package hc.mhis.paic.com.essclibrary.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 首次进入人脸检测时的操作指引
 */
public class TipDialog extends DialogFragment {

    public interface OnCloseClickListener {
        void onCloseClick();
    }

    private OnCloseClickListener listener;

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not cancelable, so the close listener is reached only through the button.
        setCancelable(false);
        return DialogViews.messageWithButtons(getActivity(),
                "请在光线充足的地方，正对手机，按提示完成动作",
                new String[]{"我知道了"},
                new View.OnClickListener[]{v -> {
                    dismiss();
                    if (listener != null) {
                        listener.onCloseClick();
                    }
                }});
    }
}
