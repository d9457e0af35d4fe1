/*
 * Looks up the refresh layout and the RecyclerView of an ApproveActivity by id, stores them in its
 * fields and clears them in unbind. The one-argument constructor searches the whole window's decor
 * view; unbind may run only once.
 */
package llbt.ccb.dxga.ccbs.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import llbt.ccb.dxga.R;

public class ApproveActivity_ViewBinding implements Unbinder {
    private ApproveActivity target;

    @UiThread
    public ApproveActivity_ViewBinding(ApproveActivity target) {
        // Uses the decor view so views with these ids are found anywhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApproveActivity_ViewBinding(ApproveActivity target, View source) {
        this.target = target;

        // Throws if a view is missing or of the wrong class; the string names the field in that
        // message.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mRcHome = Utils.findRequiredViewAsType(source, R.id.rc_home, "field 'mRcHome'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ApproveActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.mRcHome = null;
    }
}
