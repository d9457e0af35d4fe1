/*
 * Fills InformationCollection's two view fields with views found by id in the inflated root, and
 * clears them again. The constructor looks up the refresh layout and the RecyclerView and casts
 * each to its field type, failing if either id is absent. unbind nulls both fields and may run
 * only once; a second call throws IllegalStateException.
 */
package llbt.ccb.dxga.ccbs.mine.activity.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import llbt.ccb.dxga.R;

public class InformationCollection_ViewBinding implements Unbinder {
  private InformationCollection target;

  @UiThread
  public InformationCollection_ViewBinding(InformationCollection target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRcHome = Utils.findRequiredViewAsType(source, R.id.rc_home, "field 'mRcHome'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationCollection target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRcHome = null;
  }
}
