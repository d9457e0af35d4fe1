/*
 * A base fragment that inflates a subclass layout and reports visibility changes from the
 * user-visible hint. It starts activities through Intents and runs runtime permission requests,
 * optionally holding off repeat requests using denial times kept in SharedPreferences. Network and
 * toast calls go to the host BaseActivity. Call order matters: onCreate resets the state flags,
 * onCreateView calls initView and then init, and onViewCreated records the root view. From then on
 * setUserVisibleHint delivers onFragmentFirstVisible and onFragmentVisibleChange.
 */
package com.symetor.fintech.app.commons.base.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symetor.fintech.app.commons.base.BaseModuleInitializer;
import com.symetor.fintech.app.commons.base.ui.view.IView;
import com.symetor.fintech.app.commons.base.utils.DateUtil;
import com.symetor.fintech.app.commons.base.utils.dialog.CommonBaseTools;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.http.IHttpUiView;
import com.symetor.fintech.commons.base.R;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class BaseFragment extends Fragment implements IHttpUiView, IView, IActivityStarter, View.OnClickListener, EasyPermissions.PermissionCallbacks {


    // True from initVariable until onFragmentFirstVisible has fired once; onDestroy sets it back
    // to true.
    protected boolean isFirstVisible;
    // Assigned in onCreate and used for Intents, finish and RxPermissions, so it is null before
    // onCreate runs.
    protected AppCompatActivity mActivity;
    // Whether visible was the last state reported, so onFragmentVisibleChange(false) is only sent
    // after a true.
    private boolean isFragmentVisible;
    private boolean isReuseView;
    private boolean onFragmentFirstVisible;
    // Non-null only between onViewCreated and onDestroyView; setUserVisibleHint ignores hints
    // while it is null.
    private View rootView;

    protected Map<String,Object> mMap;

    // The request code and permissions of the latest accessPermissions call, checked again when
    // the settings screen returns in onActivityResult.
    private int mPermissionsrequestCode;

    private String[] mPermissions;

    private String mClassName;

    protected long classID;

    public long getClassID() {
        return classID;
    }

    public void setClassID(long classID) {
        this.classID = classID;
    }


    // Set from the colour mode each time a view is created; a mode other than "00" or "01" keeps
    // the previous value.
    private Boolean isSpecial =false;

    @Override
    public BaseActivity getBaseActivity() {
        // The cast fails if the host is not a BaseActivity, and the result is null while the
        // fragment is detached.
        return (BaseActivity) getActivity();
    }

    @Override
    public IActivityStarter getActivityStarter() {
        return this;
    }

    @Override
    public boolean needLogin() {
        return true;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before anything else so every flag starts fresh, even if this instance was used
        // before.
        initVariable();

        mActivity = (AppCompatActivity) getActivity();
        mClassName = this.getClass().getSimpleName();
    }


    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // rootView is cleared by initVariable, in onCreate and onDestroy, and in onDestroyView, so
        // this block runs once per created view. It replays a visible hint that setUserVisibleHint
        // received before any view existed.
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                if (isFirstVisible) {
                    onFragmentFirstVisible();
                    isFirstVisible = false;
                }
                onFragmentVisibleChange(true);
                isFragmentVisible = true;
            }
        }
        // With reuse on (the default), the view kept in rootView for this view's lifetime is passed
        // up; reuseView(false) passes the new view.
        super.onViewCreated((isReuseView ? rootView : view), savedInstanceState);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(getLayout(), container, false);
        // initView runs before init, so init can rely on views that initView looked up.
        initView(view);
        init();
        // The map is replaced only after initView and init return, so on the first creation both
        // hooks see it as null.
        mMap =  new ArrayMap<>();
        if("00".equals(BaseModuleInitializer.baseColorMode)){
            isSpecial = false;
        }else if ("01".equals(BaseModuleInitializer.baseColorMode)){
            isSpecial = true;
        }
        Paint mPaint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 renders everything in grayscale and 1 leaves colours unchanged, so mode
        // "01" gives gray and "00" gives full colour.
        cm.setSaturation(isSpecial?0:1);
        mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
        // The filter is set on the window's decor view through a hardware layer, so it colours the
        // whole activity, not just this fragment.
        getActivity().getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);

        initBaseDialog();
        return view;
    }


    private void initBaseDialog() {
        // When connected, the shared tool gets this activity as its context; otherwise only its
        // debuggable-dialog flag is set.
        boolean isConn = CommonBaseTools.getInstance().isNetworkConnected(getActivity());
        if (isConn) {
            CommonBaseTools.getInstance().setContext(getActivity());
        } else {
            CommonBaseTools.getInstance().setDebuggableDialog(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing it makes the next onViewCreated take the view again, and hints arriving before
        // then are ignored.
        rootView = null;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets isFirstVisible, so a view created again for this instance gets
        // onFragmentFirstVisible once more.
        initVariable();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before a view exists are dropped here; onViewCreated replays them from
        // getUserVisibleHint.
        if (rootView == null) {
            return;
        }
        // Example hint sequence true, false, true: the first true gives onFragmentFirstVisible and
        // then change(true), false gives change(false), and the last true gives only change(true).
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        // Every true hint reports a change, even when already visible; a false hint reports one
        // only if visible was the last state sent.
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    // Shared by onCreate and onDestroy; it also turns view reuse back on.
    private void initVariable() {
        isFirstVisible = true;
        isFragmentVisible = false;
        rootView = null;
        isReuseView = true;


    }

    /**
     * 设置是否使用 view 的复用，默认开启
     */
    protected void reuseView(boolean isReuse) {
        // Read only in onViewCreated, so a change takes effect the next time a view is created.
        isReuseView = isReuse;
    }

    /**
     * 去除setUserVisibleHint()多余的回调场景，保证只有当fragment可见状态发生变化时才回调
     * 回调时机在view创建完后，所以支持ui操作，解决在setUserVisibleHint()里进行ui操作有可能报null异常的问题
     * <p>
     * 可在该回调方法里进行一些ui显示与隐藏
     *
     * @param isVisible true  不可见 -> 可见
     *                  false 可见  -> 不可见
     */
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * 刷新数据显示
     */
    protected void refersh() {

    }

    /**
     * 在fragment首次可见时回调，可在这里进行加载数据，保证只在第一次打开Fragment时才会加载该方法
     */
    protected void onFragmentFirstVisible() {

    }

    protected boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    protected @LayoutRes
    abstract int getLayout();

    protected abstract void init();

    protected abstract void initView(View view);


    @Override
    public void onClick(View v) {

    }

    public void setData(Object object) {
    }

    @Override
    public void startActivity(Class<?> clx) {
        // A request code of -1 asks for no result, so this behaves as a plain start.
        startActivityForResult(clx, -1);
    }

    @Override
    public void startActivityForResult(Class<?> clx, int requestCode) {
        startActivityForResult(clx, null, requestCode);
    }

    @Override
    public void startActivity(Class<?> clx, Bundle data) {
        startActivityForResult(clx, data, -1);
    }

    @Override
    public void startActivityForResult(Class<?> clx, Bundle data, int requestCode) {
        Intent intent = new Intent();
        // mActivity is the Intent's context, so this requires onCreate to have run.
        intent.setClass(mActivity, clx);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The user is back from the screen opened by AppSettingsDialog: success is reported with
        // the stored code if every stored permission is now held, and otherwise the host activity
        // is closed.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(getContext(), mPermissions)) {
                authorizationSuccessful(mPermissionsrequestCode);
            } else {
                mActivity.finish();
            }
        }
        // Subclasses only see successful results through onMyActivityResult.
        if (resultCode == Activity.RESULT_OK) {
            onMyActivityResult(requestCode, resultCode, data);
        }
    }


    public void onMyActivityResult(int requestCode, int resultCode, Intent data) {

    }

    // If everything is already granted, success is reported at once. Otherwise EasyPermissions
    // asks, and the answer comes back through onRequestPermissionsResult to onPermissionsGranted
    // or onPermissionsDenied.
    protected void accessPermissions(String dialogText, int permissionsrequestCode, String[] requestPermissions) {

        mPermissionsrequestCode = permissionsrequestCode;

        mPermissions = requestPermissions;

        boolean isGranted = EasyPermissions.hasPermissions(getContext(), mPermissions);
        if (isGranted) {
            authorizationSuccessful(mPermissionsrequestCode);
        } else {
            EasyPermissions.requestPermissions(this, dialogText, mPermissionsrequestCode, mPermissions);
        }
    }

    // Title and content set by the extended accessPermissions and read by showPermissionDialog;
    // empty strings mean the title is picked from the permission list.
    String tv_title_Text = "";
    String tv_content_Text = "";
    // Whether denials are remembered and asked again only after at least two days; set from the
    // first extra argument.
    boolean is48 = false;


    // Extras: element 0 equal to "1" turns on the two-day hold-off, and elements 1 and 2 give a
    // custom dialog title and content.
    public void accessPermissions(String dialogText, int permissionsrequestCode, String[] requestPermissions, String... bndyClss) {
        dialogText = dialogText == null || "".equals(dialogText)?"获取相关权限":dialogText;
        List<String> permissionsList = new ArrayList<>();
        // Left alone when there is no first extra or it is null, so the previous call's setting
        // stays in force.
        if (bndyClss != null && bndyClss.length > 0 && bndyClss[0] != null) {
            if ("1".equals(bndyClss[0])) {
                is48 = true;
            } else {
                is48 = false;
            }
        }
        mPermissionsrequestCode = permissionsrequestCode;
        mPermissions = requestPermissions;
        // Title and content are taken only when at least three extras are given. Otherwise both
        // are cleared, so an earlier request's text is not shown.
        if (bndyClss.length > 2) {
            tv_title_Text = bndyClss[1];
            tv_content_Text = bndyClss[2];
        } else {
            tv_title_Text = "";
            tv_content_Text = "";
        }
        // Checked against the full requested list before any hold-off filtering.
        boolean isGranted = EasyPermissions.hasPermissions(getActivity(), mPermissions);
        if (isGranted) {
            authorizationSuccessful(mPermissionsrequestCode);
        } else {
            try{
                if (is48) {
                    // only ask again for permissions never denied or denied at least two days ago
                    for (int i = 0; i < requestPermissions.length; i++) {
                        // The "permissionsData" preferences map each permission name to the time
                        // string saved when it was last denied.
                        SharedPreferences sharedPreferences =getActivity().getSharedPreferences("permissionsData", Context.MODE_PRIVATE);
                        String workName = sharedPreferences.getString(requestPermissions[i], "");
                        LogUtils.e("权限1time---" + workName);
                        if (workName == null || "".equals(workName)) {
                            LogUtils.e("权限2---" + requestPermissions[i]);

                            permissionsList.add(requestPermissions[i]);

                        } else {
                            // Example: if DateUtil reports a 1-day interval from the stored time
                            // to now, the permission is skipped; at 2 or more it is asked again.
                            if (DateUtil.getIntervalDays(workName, DateUtil.getTime()) >= 2) {
                                LogUtils.e("权限1---" + requestPermissions[i]);

                                permissionsList.add(requestPermissions[i]);

                            }

                        }
                    }

                    // When every permission is still held off, the call returns quietly: no
                    // dialog, and neither success nor failure is reported.
                    if (permissionsList == null || (permissionsList.size() == 0)) {

                        return;

                    }
                    String[] str = null;

                    // The filtered names replace requestPermissions, so the dialog and the request
                    // only cover permissions due to be asked.
                    str = new String[permissionsList.size()];

                    for (int i = 0; i < permissionsList.size(); i++) {

                        str[i] = permissionsList.get(i);

                    }
                    requestPermissions = str;
                }
                // The explanation dialog is shown at the top of the screen before the system
                // prompts appear.
                showPermissionDialog(requestPermissions, dialogText);
                // requestEach emits one Permission per name, so accept runs once per permission
                // and success or failure is reported per permission with the caller's request
                // code.
                new RxPermissions(mActivity)
                        .requestEach(requestPermissions)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                // The first emission closes the dialog; later emissions dismiss
                                // the same dialog again.
                                alertDialog.dismiss();
                                LogUtils.e("权限框架整改--" + permission.name);

                                if (permission.granted) {
                                    authorizationSuccessful(permissionsrequestCode);
                                } else {
                                    authorizationFailed(permissionsrequestCode);

                                    if (is48) {
                                        // remember when the permission was denied
                                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("permissionsData", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor workeEditor = sharedPreferences.edit();
                                        String workName = sharedPreferences.getString(permission.name, "");
                                        // A time is stored only if none exists or the stored one
                                        // is at least two days old, which starts a new hold-off
                                        // window.
                                        if (workName == null || "".equals(workName)) {
                                            workeEditor.putString(permission.name, DateUtil.getTime());
                                            workeEditor.commit();
                                        } else {
                                            if (DateUtil.getIntervalDays(workName, DateUtil.getTime()) >= 2) {
                                                workeEditor.putString(permission.name, DateUtil.getTime());
                                                workeEditor.commit();
                                            }

                                        }
                                    }
                                }
                            }
                        });
            }catch (Exception e){
                // Any exception is logged and swallowed, and no success or failure callback is
                // made.
                LogUtils.e("权限异常--"+e.getMessage());

            }
        }
    }

    // A new dialog is built by each showPermissionDialog call and dismissed from the RxPermissions
    // callback.
    AlertDialog alertDialog;

    TextView tv_title;
    TextView tv_content;

    private void showPermissionDialog(String[] requestPermissions, String dialogText) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_permission_details, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.getWindow().setGravity(Gravity.TOP);
        tv_title = v.findViewById(R.id.tv_title);
        tv_content = v.findViewById(R.id.tv_content);
        // Without custom text, each recognised permission overwrites the title, so the last one
        // wins: CAMERA then RECORD_AUDIO shows the audio title. Names not listed keep the layout's
        // own title.
        if ("".equals(tv_content_Text) && "".equals(tv_title_Text)) {
            for (int p = 0; p < requestPermissions.length; p++) {
                switch (requestPermissions[p]) {
                    case Manifest.permission.CALL_PHONE:
                        tv_title.setText("拨打电话及通话管理权限使用说明");
                        break;
                    case Manifest.permission.READ_PHONE_STATE:
                        tv_title.setText("获取设备信息权限使用说明");
                        break;
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                    case Manifest.permission.ACCESS_COARSE_LOCATION:
                        tv_title.setText("位置权限使用说明");
                        break;
                    case Manifest.permission.CAMERA:
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        tv_title.setText("内容存储及相机权限使用说明");
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        tv_title.setText("录音权限使用说明");
                        break;
                }
            }
            tv_content.setText(dialogText );
        } else {
            tv_title.setText(tv_title_Text);
            tv_content.setText(tv_content_Text);
        }
        alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions sorts the results and calls back onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the request code is passed on; the list of granted permissions is not used.
        authorizationSuccessful(requestCode);
    }

    protected void authorizationFailed(int permissionsrequestCode) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // When the user leaves the settings dialog for the settings screen, the return arrives
            // in onActivityResult with DEFAULT_SETTINGS_REQ_CODE.
            new AppSettingsDialog.Builder(this)
                    .setTitle("禁止必要权限将会影响功能的正常使用，请前往手机设置打开。")
                    .setNegativeButton("关闭页面")
                    .setPositiveButton("前往打开")
                    .setRationale(" ")
                    .build()
                    .show();
        } else {
            // A denial that can still be asked again closes the host activity instead.
            mActivity.finish();
        }
    }

    protected void authorizationSuccessful(int permissionsrequestCode) {

    }

    @Override
    public void showToast(String msg) {
        // This and the network calls below need the fragment attached to a BaseActivity.
        getBaseActivity().showToast(msg);
    }

    @Override
    public void setNetworkStackTag(int requestTag) {
        getBaseActivity().setNetworkStackTag(requestTag);
    }

    @Override
    public void onHttpLoadingDialogShow() {
        getBaseActivity().onHttpLoadingDialogShow();
    }

    @Override
    public void onHttpLoadingDialogDismiss() {
        getBaseActivity().onHttpLoadingDialogDismiss();
    }


    // Receives String events posted through EventBus, on the main thread, while this instance is
    // registered; it only logs them.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void authSuccess(String IdxData) {
        LogUtils.e("黑白模式-->"+IdxData);
    }
}
