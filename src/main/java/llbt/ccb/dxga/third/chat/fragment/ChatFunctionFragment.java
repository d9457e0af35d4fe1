/*
 * Supplies the "more" panel as an empty FrameLayout built in code; no layout is inflated and
 * nothing in it reacts to touches.
 */
package llbt.ccb.dxga.third.chat.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import llbt.ccb.dxga.third.chat.base.BaseFragment;

/**
 * “更多”功能面板，目前没有功能项
 */
public class ChatFunctionFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class result is discarded; only the new FrameLayout is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        return new FrameLayout(getContext());
    }
}
