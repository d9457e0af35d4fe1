/*
 * Base screen that wraps each subclass layout in a BackgroundLayout title frame and binds views
 * with ButterKnife. It gives empty bodies for the network, HTTP and refresh callbacks, so
 * subclasses override only what they need. onCreate builds the frame and locks portrait;
 * setContentView(int) then places the layout inside it, after which initRefresh can find ids from
 * that layout. Navigation helpers send users who are not logged in to LoginActivity, and a touch
 * outside a focused EditText hides the keyboard.
 */
package llbt.ccb.dxga.base;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.symetor.fintech.app.commons.ga.utils.AppManager;
import com.symetor.fintech.app.commons.ga.utils.HttpCallback;
import com.symetor.fintech.app.commons.ga.utils.ReqPermissionUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.MessageDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.LinkedList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.https.BaseP;
import llbt.ccb.dxga.base.https.BaseV;
import llbt.ccb.dxga.base.https.ErrorBody;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.utils.statusbar.StatusBarCompat;

/**
 * Describe：所有activity 的基类
 */

public class BaseActivity extends AppCompatActivity implements BaseV, HttpCallback, OnRefreshLoadMoreListener {

    protected SmartRefreshLayout mRefresh;
    protected Activity mActivity;
    protected BaseP mBsasep;
    protected DelegateAdapter delegateAdapter;
    protected List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    protected VirtualLayoutManager layoutManager;
    /**
     * Built in onCreate with HTML escaping off, so characters such as < and > are written to JSON
     * as is rather than as unicode escapes.
     */
    protected Gson mGson;
    /**
     * Null until onCreate runs; getBackgroundLayout returns the same object.
     */
    public BackgroundLayout backgroundLayout = null;

    /**
     * Holds only the latest dialog from either showHttpDialog method; a second call replaces the
     * reference.
     */
    private MessageDialog myDialog;// 通用diolog
    private Unbinder unBinder;

    private GoogleApiClient client;

    public BackgroundLayout getBackgroundLayout() {
        return backgroundLayout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate and the frame; the title bar comes from BackgroundLayout instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mActivity = this;
        mBsasep = new BaseP(this, this);
        mGson = new GsonBuilder().disableHtmlEscaping().create();
        super.onCreate(savedInstanceState);
        backgroundLayout = new BackgroundLayout(this);
        // Goes through the superclass method, bypassing the overridden setContentView(int), so the
        // frame itself becomes the window content.
        super.setContentView(backgroundLayout);
        backgroundLayout.setPaddingWithParent(0, 0, 0, 0);
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        //当前方向固定为竖屏,系统设置中开了自动旋转依然不允许
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppManager.getAppManager().addActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // The light status bar flag asks for dark status bar icons, which suits the white bar
        // color set just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void returnErrorBody(int code, ErrorBody e) {
    }

    @Override
    public void returnData(int code, Object o, Object o1) {
    }

    @Override
    public void returnDataNew(int code, Object o) {
    }

    @Override
    public void httpfaile(int code) {

    }

    @Override
    public void httpFinish(int code) {
    }

    public void initRefresh() {
        // Does anything only if the current layout has a refreshLayout id, so call it after
        // setContentView. Otherwise mRefresh stays null and stopRefresh does nothing. Both pull
        // directions report to this activity's onRefresh and onLoadMore.
        if (findViewById(R.id.refreshLayout) != null) {
            mRefresh = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
            mRefresh.setEnableAutoLoadMore(false);
            mRefresh.setEnableScrollContentWhenLoaded(true);
            mRefresh.setEnableLoadMoreWhenContentNotFull(true);
            mRefresh.setEnableFooterFollowWhenLoadFinished(true);
            mRefresh.setOnRefreshLoadMoreListener(this);
        }
    }

    /**
     * 设置adapter 可以不用
     *
     * @param recyclerView
     */
    public void initAdapter(RecyclerView recyclerView) {
        // A null recyclerView leaves delegateAdapter as it was.
        if (recyclerView != null) {
            VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mActivity);//使用vlayout布局
            recyclerView.setLayoutManager(virtualLayoutManager);

            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            recyclerView.setRecycledViewPool(viewPool);
            // View type 0 may keep up to 10 recycled views in this pool; other types keep the
            // pool's default limit.
            viewPool.setMaxRecycledViews(0, 10);

            delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
            recyclerView.setAdapter(delegateAdapter);
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated against the frame for layout params but not attached, then placed in its
        // content container. ButterKnife binds after that, so ids can be found. Only this int
        // overload goes through the frame. A layout shared with a DxBaseActivity twin carries that
        // twin's tb toolbar; the frame's own title bar stands in for it here.
        View content = LayoutInflater.from(this).inflate(layoutResID, backgroundLayout, false);
        View tb = content.findViewById(R.id.tb);
        if (tb != null) {
            tb.setVisibility(View.GONE);
        }
        backgroundLayout.addView(content);
        unBinder = ButterKnife.bind(this);//绑定
    }


    @Override
    public void onHttpSuccess(int code, String result) {

    }

    @Override
    public void onHttpFailure(int code, String result) {

    }

    @Override
    public void onHttpFinished(int code) {
    }


    /**
     * This overloads rather than overrides Activity.setTitle(CharSequence). Only a call whose
     * argument is typed String reaches it, and it writes straight to the frame's tv_title
     * TextView.
     */
    public void setTitle(String text) {
        TextView tv = (TextView) findViewById(R.id.tv_title);
        tv.setText(text);
    }

    public void setLeftGone(int visible) {
        // The value is passed on as a visibility, so View.GONE hides the back button and
        // View.VISIBLE shows it.
        backgroundLayout.setBackVisibility(visible);

    }

    /**
     * 显示toast
     */
    @Override
    public void showShortToast(Object o) {
        // A String is shown as is. Anything else is cast to int, so it must be an Integer, or the
        // cast throws ClassCastException.
        if (o instanceof String) {
            ToastUtils.show(this, (String) o, Toast.LENGTH_SHORT);
        } else {
            ToastUtils.show(this, (int) o, Toast.LENGTH_SHORT);
        }
    }

    public void showHttpDialog(Context mActivity, String error, ErrorBody e) {
        myDialog = new MessageDialog(mActivity);
        myDialog.setTitle(error);
        // The message is errCode and traceId joined by a comma; for example, E01 and abc give
        // E01,abc. e must not be null.
        myDialog.setMessage(e.getErrCode() + "," + e.getTraceId());
        myDialog.setYesOnclickListener("确定", () -> {
            myDialog.dismiss();
        });
        myDialog.show();
    }

    /**
     * Same dialog, but confirming also finishes the activity passed in, which need not be this
     * one.
     */
    public void showHttpDialogFinish(Activity mActivity, String error, ErrorBody e) {
        myDialog = new MessageDialog(mActivity);
        myDialog.setTitle(error);
        myDialog.setMessage(e.getErrCode() + "," + e.getTraceId());
        myDialog.setYesOnclickListener("确定", () -> {
            myDialog.dismiss();
            mActivity.finish();
        });
        myDialog.show();
    }

    public void setTranslucentStatusBar(Activity mActivity) {
        StatusBarCompat.translucentStatusBar(mActivity);
    }

    /**
     * 授权 返回
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs the runnable stored for this requestCode only when every permission was granted. On
        // any denial, or when no runnable is stored, nothing happens.
        if (ReqPermissionUtil.hasAllPermissionsGranted(grantResults)) {
            Runnable runnable = ReqPermissionUtil.allowablePermissionRunnables.get(requestCode);
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public <V extends View> V findView(@IdRes int id) {
        // The cast is unchecked: a wrong V fails with ClassCastException where the result is
        // assigned, and a missing id returns null.
        return (V) findViewById(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in setContentView(int); unBinder stays null if that overload
        // was never called.
        if (unBinder != null) {
            unBinder.unbind();
        }
    }

    public void startActivity(Class<?> clazz) {

        // When MyApplication.isLogin is false, LoginActivity opens instead and the requested class
        // is dropped here.
        if (MyApplication.isLogin) {
            startActivity(clazz, null);
        } else {
            startActivity(LoginActivity.class, null);
        }


    }

    public void startActivityForResult(Class<?> clazz, int requestCode) {
        // The login redirect keeps requestCode, so LoginActivity's result arrives in
        // onActivityResult under the caller's code.
        if (MyApplication.isLogin) {
            startActivityForResult(clazz, null, requestCode);
        } else {
            startActivityForResult(LoginActivity.class, null, requestCode);
        }
    }

    /**
     * No login check at this level; the two-argument form adds the redirect before calling it.
     */
    public void startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // From API 21 (LOLLIPOP) the start carries a scene transition animation; older versions
        // start without options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } else {
            startActivity(intent);
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {

    }


    public void stopRefresh() {
        if (mRefresh != null) {
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, before normal dispatch. The event is always passed on, so
        // the tapped view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftKeyboard();
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Compares the EditText's window position with the event's x and y, both relative to the
     * window. For an EditText at (100, 200) sized 300 by 80, a touch is inside only when 100<x<400
     * and 200<y<280. A touch at (50, 250) returns true and hides the keyboard, and a touch on an
     * edge also counts as outside.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditView上，和用户用轨迹球选择其他的焦点
        return false;
    }

    // 获取InputMethodManager，隐藏软键盘
    public void hideSoftKeyboard() {
        // With no focused view there is no window token to pass, so nothing happens.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
