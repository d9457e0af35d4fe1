/*
 * Binds MyWebviewActivity's webview field to the R.id.webview view, found in the window's decor
 * view or in a given root, and clears it on unbind. After unbind has run once, target is null, so
 * a second call throws IllegalStateException.
 */
package llbt.ccb.dxga.ccbs.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import llbt.ccb.dxga.R;

public class MyWebviewActivity_ViewBinding implements Unbinder {
  private MyWebviewActivity target;

  @UiThread
  public MyWebviewActivity_ViewBinding(MyWebviewActivity target) {
    // With no root given, the lookup searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWebviewActivity_ViewBinding(MyWebviewActivity target, View source) {
    this.target = target;

    // Fails with an exception naming 'webview' when the view is absent or of another type.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
