/*
 * Binds the fragment's web view and refresh layout by id when constructed, and clears both fields
 * on unbind; the fields must stay non-private for these assignments.
 */
package llbt.ccb.dxga.ccbs.mine.activity.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import llbt.ccb.dxga.R;

public class ServiceCollection_ViewBinding implements Unbinder {
  private ServiceCollection target;

  @UiThread
  public ServiceCollection_ViewBinding(ServiceCollection target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is absent from the layout
    // or has another view type.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview_fg, "field 'webview'", BridgeWebView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout_fg, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCollection target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.mRefresh = null;
  }
}
