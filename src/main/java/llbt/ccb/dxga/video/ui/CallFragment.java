/*
 * Builds a row of three equally wide buttons in code and forwards each click to the host activity
 * through OnCallEvents. The fragment keeps no call state of its own.
 */
package llbt.ccb.dxga.video.ui;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 通话中的操作按钮：挂断、切换画面、静音
 */
public class CallFragment extends Fragment {

    public interface OnCallEvents {
        void onCallHangup();

        void onCameraSwitch();

        boolean onToggleMic();
    }

    private OnCallEvents callEvents;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnCallEvents, or attaching throws ClassCastException.
        callEvents = (OnCallEvents) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setGravity(Gravity.CENTER);
        final Button mic = button(root, "静音");
        mic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mic callback reports the new state. true puts the mute label back, and false
                // shows the unmute label.
                mic.setText(callEvents.onToggleMic() ? "静音" : "取消静音");
            }
        });
        button(root, "挂断").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callEvents.onCallHangup();
            }
        });
        button(root, "切换画面").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callEvents.onCameraSwitch();
            }
        });
        return root;
    }

    private Button button(LinearLayout parent, String text) {
        Button button = new Button(getActivity());
        button.setText(text);
        // Zero width with weight 1 splits the row evenly, so each of the three buttons gets a
        // third.
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }
}
