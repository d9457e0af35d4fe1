/*
 * Base Fragment that keeps the host Activity in mActivity and builds short toasts and a loading
 * ProgressDialog on it. mActivity is set in onCreateView and again in onViewCreated, so the
 * helpers belong after view creation; before that the field is null. dismissProgressDialog acts
 * only on the dialog from the latest show call.
 */
package llbt.ccb.dxga.third.chat.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;

public class BaseFragment extends Fragment {
    public Activity mActivity;
    public ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setting mActivity here as well covers a subclass that overrides onCreateView without
        // calling super.
        mActivity = getActivity();
    }

    public void toastShow(int resId) {
        ToastUtils.show(mActivity, resId, Toast.LENGTH_SHORT);
    }

    public void toastShow(String text) {
        ToastUtils.show(mActivity, text, Toast.LENGTH_SHORT);
    }

    /**
     * Each call builds a new dialog and replaces the field, so a dialog from an earlier call can
     * no longer be reached through progressDialog.
     */
    public ProgressDialog showProgressDialog() {
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("加载中");
        progressDialog.show();
        return progressDialog;
    }

    public ProgressDialog showProgressDialog(CharSequence msg) {
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage(msg);
        progressDialog.show();
        return progressDialog;
    }

    public void dismissProgressDialog() {
        // The null check covers a dismiss before any show, and isShowing skips a dialog that is
        // already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
