/*
 * Binds the views of a MyHomeFragment layout to the fragment's fields and sends clicks on four of
 * them to its onViewClicked method, following ButterKnife's Unbinder contract. The constructor
 * looks up each required view in the source tree, casts it where a typed field needs it, and
 * stores it on the target. It keeps its own reference to each clickable view so that unbind can
 * detach their listeners later. unbind is meant to run once after construction: it clears the
 * target's fields and the listeners, and a second call throws.
 */
package llbt.ccb.dxga.ccbs.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import llbt.ccb.dxga.R;

public class MyHomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; setting it to null there also marks the bindings as
   * cleared.
   */
  private MyHomeFragment target;

  /**
   * These four references exist only so unbind can remove the click listeners it attached.
   */
  private View pointImgView;
  private View locationTvView;
  private View staffImgView;
  private View searchTv1View;

  @UiThread
  public MyHomeFragment_ViewBinding(final MyHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // renamed id breaks binding at construction time.
    view = Utils.findRequiredView(source, R.id.point_img, "field 'pointImg' and method 'onViewClicked'");
    target.pointImg = Utils.castView(view, R.id.point_img, "field 'pointImg'", ImageView.class);
    pointImgView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_tv, "field 'location_tv' and method 'onViewClicked'");
    target.location_tv = Utils.castView(view, R.id.location_tv, "field 'location_tv'", TextView.class);
    locationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.staff_img, "field 'staff_img' and method 'onViewClicked'");
    target.staff_img = Utils.castView(view, R.id.staff_img, "field 'staff_img'", ImageView.class);
    staffImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a click handler are not tracked in this class, so unbind only has to
    // null them on the target.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRcHome = Utils.findRequiredViewAsType(source, R.id.rc_home, "field 'mRcHome'", RecyclerView.class);
    target.head_layout = Utils.findRequiredView(source, R.id.head_layout, "field 'head_layout'");
    target.textView = Utils.findRequiredViewAsType(source, R.id.vertical_tv, "field 'textView'", VerticalTextview.class);
    // search_tv1 has no field on the fragment; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.search_tv1, "method 'onViewClicked'");
    searchTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHomeFragment target = this.target;
    // A second unbind call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointImg = null;
    target.location_tv = null;
    target.staff_img = null;
    target.mRefresh = null;
    target.mRcHome = null;
    target.head_layout = null;
    target.textView = null;

    // Detaching the listeners releases the anonymous listeners, which each hold a reference to the
    // fragment.
    pointImgView.setOnClickListener(null);
    pointImgView = null;
    locationTvView.setOnClickListener(null);
    locationTvView = null;
    staffImgView.setOnClickListener(null);
    staffImgView = null;
    searchTv1View.setOnClickListener(null);
    searchTv1View = null;
  }
}
