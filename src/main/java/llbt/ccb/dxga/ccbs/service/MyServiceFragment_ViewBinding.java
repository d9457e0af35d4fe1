/*
 * Connects a MyServiceFragment to the views inside a given root view and later releases them. The
 * constructor looks up each required view by id and stores five of them in the fragment's fields.
 * It attaches a debouncing click listener to four views, and each listener forwards the click to
 * the fragment's onViewClicked with the clicked view. The four clickable views are also kept here
 * so unbind can detach their listeners. unbind works once, after the constructor; a second call
 * throws.
 */
package llbt.ccb.dxga.ccbs.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import llbt.ccb.dxga.R;

public class MyServiceFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private MyServiceFragment target;

    /**
     * Kept so unbind can remove the listeners; search_tv1 and staff_img are held only here, never
     * in the fragment.
     */
    private View pointImgClickView;
    private View locationTvClickView;
    private View searchTv1ClickView;
    private View staffImgClickView;

    @UiThread
    public MyServiceFragment_ViewBinding(final MyServiceFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class; the string names the field in that error message.
        target.mRcHome = Utils.findRequiredViewAsType(source, R.id.rc_home, "field 'mRcHome'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
        target.head_layout = Utils.findRequiredView(source, R.id.head_layout, "field 'head_layout'");
        // This view is both a field and a click source, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.point_img, "field 'pointImg' and method 'onViewClicked'");
        target.pointImg = Utils.castView(view, R.id.point_img, "field 'pointImg'", ImageView.class);
        pointImgClickView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap runs
        // onViewClicked once; all four views share that one handler, which must tell them apart by
        // the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.location_tv, "field 'location_tv' and method 'onViewClicked'");
        target.location_tv = Utils.castView(view, R.id.location_tv, "field 'location_tv'", TextView.class);
        locationTvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Only a click target; no fragment field receives this view.
        view = Utils.findRequiredView(source, R.id.search_tv1, "method 'onViewClicked'");
        searchTv1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.staff_img, "method 'onViewClicked'");
        staffImgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyServiceFragment target = this.target;
        // Guards against a second unbind; target is copied to a local before being cleared so the
        // fields below can still be nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcHome = null;
        target.mRefresh = null;
        target.head_layout = null;
        target.pointImg = null;
        target.location_tv = null;

        // Detaching the listeners drops the anonymous classes' references to the fragment, so
        // these views no longer keep it reachable.
        pointImgClickView.setOnClickListener(null);
        pointImgClickView = null;
        locationTvClickView.setOnClickListener(null);
        locationTvClickView = null;
        searchTv1ClickView.setOnClickListener(null);
        searchTv1ClickView = null;
        staffImgClickView.setOnClickListener(null);
        staffImgClickView = null;
    }
}
