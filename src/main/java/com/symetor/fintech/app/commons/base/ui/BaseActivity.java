/*
 * Base screen for the app's activities: the final onCreate runs a fixed setup sequence and calls
 * subclass hooks. The class also starts other screens by class, shows toasts and a shared loading
 * dialog, and wraps runtime permission requests. Subclasses supply getLayout and initView, and may
 * override loginInterceptor, initVariables, init, useSpecial and the
 * authorizationSuccessful/authorizationFailed callbacks. Permission requests go through
 * RxPermissions, with an explanation dialog at the top of the screen and an optional two-day
 * back-off after a refusal kept in the "permissionsData" preferences. The EasyPermissions
 * callbacks and the settings-screen result end in the same two callbacks, and onDestroy releases
 * the network tags and the AppManager entry.
 */
package com.symetor.fintech.app.commons.base.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.symetor.fintech.app.commons.base.BaseModuleInitializer;
import com.symetor.fintech.app.commons.base.ui.view.IView;
import com.symetor.fintech.app.commons.base.utils.DateUtil;
import com.symetor.fintech.app.commons.base.utils.dialog.CommonBaseTools;
import com.symetor.fintech.app.commons.base.utils.stack.AppManager;
import com.symetor.fintech.app.commons.base.utils.stack.RequestManager;
import com.symetor.fintech.app.commons.base.widget.dialog.BaseDialog;
import com.symetor.fintech.app.commons.base.widget.dialog.DialogFactory;
import com.symetor.fintech.app.commons.base.widget.statusbar.StatusBarCompat;
import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.http.IHttpUiView;
import com.symetor.fintech.commons.base.R;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 基Activity
 */
public abstract class BaseActivity extends AppCompatActivity implements IHttpUiView, IView, IActivityStarter, View.OnClickListener, EasyPermissions.PermissionCallbacks {

	/**
	 * Set to this at the start of onCreate and used as the Context for dialogs and intents, and as
	 * the entry registered in AppManager.
	 */
	protected BaseActivity mActivity;

	private List<Integer> mNetworkStackTags;
	private BaseDialog mLoadingDialog;
	/**
	 * Count of pending loading-dialog requests: each show adds one and each dismiss subtracts one.
	 * The dialog appears on the first of overlapping requests and closes only when the count is
	 * back to 0.
	 */
	public int mDialogState;

	@Override
	public BaseActivity getBaseActivity(){
		return mActivity;
	}

	@Override
	public IActivityStarter getActivityStarter(){
		return this;
	}

	/**
	 * Kept from the latest accessPermissions call, so the EasyPermissions callbacks and
	 * onActivityResult can recheck the same set and report with the same code.
	 */
	private String mPermissions[];
	private int mPermissionsrequestCode;

	// 判断无障碍和色弱模式
	private Boolean isSpecial = false;


	//布局ID
	@LayoutRes
	protected abstract int getLayout();

	//页面初始化
	protected abstract void initView();

	@Override
	public boolean needLogin() {
		return true;
	}


	/**
	 * 是否需要判断色弱  默认都需要
	 * @return
	 */
	protected boolean useSpecial(){
		return true;
	}

	protected boolean loginInterceptor() {
		return true;
	}

	protected void initVariables() {

	}

	protected void init() {
		Log.d("activity", "This run:" + getClass().getName());
	}

	/**
	 * Final, so every subclass gets the same order: hooks run after the layout, status bar,
	 * orientation and common dialog setup, with initView before init and the color-mode filter
	 * last.
	 */
	@Override
	@SuppressLint("SourceLockedOrientationActivity")
	protected final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.e("b");
		mActivity = this;
		//拦截器
		if (!loginInterceptor()) {
			// When the interceptor returns false, onCreate stops here: no layout is set, nothing
			// is registered in AppManager and no hooks run.
			return;
		}
		initVariables();
		// Must come before setContentView, because Android rejects window features requested after
		// the content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
		if (getLayout() != 0) {
			setContentView(getLayout());
		}


		StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white));
		//状态栏字体颜色黑色
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		//强制竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		initBaseDialog();

		AppManager.getAppManager().addActivity(mActivity);

		initView();

		init();

		/*  色弱模式处理：黑白模式下去除饱和度 */
		if(useSpecial()) {
			// Mode "00" turns the filter off and "01" turns it on; any other value keeps isSpecial
			// as it is, which is false on a new instance.
			if ("00".equals(BaseModuleInitializer.baseColorMode)) {
				isSpecial = false;
			} else if ("01".equals(BaseModuleInitializer.baseColorMode)) {
				isSpecial = true;
			}
			Paint mPaint = new Paint();
			ColorMatrix cm = new ColorMatrix();
			// Saturation 0 shows the whole window in grayscale and 1 leaves colors unchanged; the
			// hardware layer with this paint is applied in both cases.
			cm.setSaturation(isSpecial ? 0 : 1);
			mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
			getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
		}
	}

	/**
	 * 初始化公共弹窗
	 */
	private void initBaseDialog() {
		//创建弹窗
		boolean networkConnected = CommonBaseTools.getInstance().isNetworkConnected(mActivity);
		// With a connection, the shared CommonBaseTools gets this activity as its context; without
		// one, it is only switched into its debuggable dialog mode.
		if (networkConnected) {
			CommonBaseTools.getInstance().setContext(mActivity);
		} else {
			CommonBaseTools.getInstance().setDebuggableDialog(true);
		}
	}

	@Override
	public void onClick(View v) {
	}


	@Override
	public void startActivity(Class<?> cls) {
		// A request code of -1 makes Android start the activity without delivering a result. All
		// four overloads funnel into the Intent-based startActivityForResult.
		startActivityForResult(cls, -1);
	}

	@Override
	public void startActivityForResult(Class<?> cls, int requestCode) {
		startActivityForResult(cls, null, requestCode);
	}

	@Override
	public void startActivity(Class<?> cls, Bundle bundle) {
		startActivityForResult(cls, bundle, -1);
	}

	@Override
	public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(mActivity, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, requestCode);
	}
	@Override
	public void showToast(String msg) {
		boolean isLong = false;
		// Texts longer than 10 characters get duration 1 and shorter ones get 0; for example, a
		// 12-character text gets 1.
		if (msg.length() > 10) {
			isLong = true;
		}
		ToastUtils.show(this, msg, isLong ? 1 : 0);
	}

	public void showToast(String msg, @DrawableRes int bgColor) {
		boolean isLong = false;
		if (msg.length() > 10) {
			isLong = true;
		}
		ToastUtils.show(this, msg, isLong ? 1 : 0);
	}

	/**
	 * Views and texts of the permission explanation dialog, filled in by accessPermissions and
	 * showPermissionDialog; is48 turns on the two-day back-off.
	 */
	TextView     tv_title;
	TextView     tv_content;
	AlertDialog  alertDialog;
	boolean      is48 = false;
	String       tv_title_Text = "";
	String       tv_content_Text = "";

	/**
	 * 获取相关权限
	 * @param permissionsrequestCode
	 * @param permissions
	 */
	public void accessPermissions(String title,int permissionsrequestCode, String[] permissions,String...message) {

		// An empty title falls back to a generic heading, which becomes the dialog body when no
		// custom texts are given.
		if (title == null || "".equals(title))
		{
			title = "获取相关权限";
		}

		if(message != null && message.length >0)
		{
			if (message[0] != null)
			{
				// message[0] equal to "1" turns the back-off on and any other non-null value turns
				// it off; a null first entry keeps the previous setting.
				if ("1".equals(message[0])) {
					is48 = true;
				} else {
					is48 = false;
				}
			}
		}


		mPermissionsrequestCode = permissionsrequestCode;
		mPermissions = permissions;
		// Custom title and body need at least three entries, taken from message[1] and message[2].
		// Otherwise both are cleared, so showPermissionDialog picks titles by permission.
		if(message.length>2){
			tv_title_Text = message[1];
			tv_content_Text = message[2];
		} else {
			tv_title_Text = "";
			tv_content_Text = "";
		}
		boolean isGranted = EasyPermissions.hasPermissions(this, mPermissions);
		// If everything is already granted, success is reported at once, with no dialog and no
		// request.
		if (isGranted){
			authorizationSuccessful(mPermissionsrequestCode);
		}else
		{
			try {
				RxPermissions rxPermissions;

				/*** 用户拒绝后两天内不再请求相同权限 ***/
				if (is48)
				{
					// The lookup key joins the permissions with ", ": for example, {CAMERA,
					// RECORD_AUDIO} gives "android.permission.CAMERA,
					// android.permission.RECORD_AUDIO".
					String key = "";
					for (int i = 0; i < permissions.length; i++)
					{
						if (i+1 == permissions.length){
							key += permissions[i];
						}else {
							key += permissions[i] + ", ";
						}
					}
					String time = getSharedPreferences("permissionsData", Context.MODE_PRIVATE).getString(key, "");
					LogUtils.e(key + "权限1time---" + time);
					if (time != null && !"".equals(time)) {
						long intervalDays = DateUtil.getIntervalDays(time, DateUtil.getTime());
						// When DateUtil reports fewer than 2 days since the stored time, the
						// method returns without a dialog, a request or either callback.
						if (intervalDays < 2) {
							return;
						}
					}
				}
				// The explanation dialog is shown before the system request and dismissed in the
				// result callback.
				showPermissionDialog(permissions, title);

				//requestEachCombined 方法是把全部的权限结果做了合并
				rxPermissions = new RxPermissions(this);
				// Emits one combined result, so a single granted flag chooses between the two
				// callbacks for the whole set.
				rxPermissions.requestEachCombined(permissions)
				.subscribe(new Consumer<Permission>()
				{
					@Override
					public void accept(Permission permission) throws Exception {
						if (alertDialog != null)
						{
							alertDialog.dismiss();
						}
						LogUtils.e("权限框架整改--" + permission.name);
						if (permission.granted)
						{
							authorizationSuccessful(permissionsrequestCode);
						} else
						{
							authorizationFailed(permissionsrequestCode);
							/**********统计用户什么时候拒绝权限**************/
							if (is48) {
								SharedPreferences statusSP = getSharedPreferences("permissionsData",
										Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = statusSP.edit();
								String time = statusSP.getString(permission.name, "");
								// A first refusal, or one at least two days after the stored time,
								// overwrites the timestamp; repeated refusals inside the window
								// keep the original start.
								if (time != null && !"".equals(time)) {
									long intervalDays = DateUtil.getIntervalDays(time, DateUtil.getTime());
									if (intervalDays >= 2) {
										editor.putString(permission.name, DateUtil.getTime());
										editor.commit();
									}
								} else {
									editor.putString(permission.name, DateUtil.getTime());
									editor.commit();
								}
							}

						}

					}
				});


			} catch (Exception e)
			{
				// An exception while requesting is only logged, and neither callback is called
				// then.
				LogUtils.e("权限异常--" + e.getMessage());
			}

		}

	}

	View  parmentView;

	public  void setParmentView(View view){
		this.parmentView = view;
	}
	private void showPermissionDialog(String[] permission,String title){
		LogUtils.e("权限--"+title);


		//创建view
		View view = LayoutInflater.from(this).inflate(R.layout.pop_permission_details, null,
				false);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(view);
		builder.setCancelable(false);
		alertDialog = builder.create();
		//设置弹框在上面
		alertDialog.getWindow().setGravity(Gravity.TOP);

		tv_title = view.findViewById(R.id.tv_title);
		tv_content = view.findViewById(R.id.tv_content);

		// Without custom texts, each recognised permission overwrites the title, so the last
		// recognised one in the array decides it, and the body shows the title argument.
		if ("".equals(tv_content_Text) && "".equals(tv_title_Text)) {
			for (int i = 0; i < permission.length; i++) {
				switch (permission[i]) {
					case Manifest.permission.READ_PHONE_STATE:
						tv_title.setText("获取设备信息权限使用说明");
						break;
					case Manifest.permission.RECORD_AUDIO:
						tv_title.setText("录音权限使用说明");
						break;
					case Manifest.permission.CAMERA:
					case Manifest.permission.WRITE_EXTERNAL_STORAGE:
					case Manifest.permission.READ_EXTERNAL_STORAGE:
						tv_title.setText("内容存储及相机权限使用说明");
						break;
					case Manifest.permission.ACCESS_COARSE_LOCATION:
					case Manifest.permission.ACCESS_FINE_LOCATION:
						tv_title.setText("位置权限使用说明");
						break;
					case Manifest.permission.CALL_PHONE:
						tv_title.setText("拨打电话及通话管理权限使用说明");
						break;

					default:
						break;
				}
			}
			tv_content.setText(title);
		} else {
			tv_title.setText(tv_title_Text);
			tv_content.setText(tv_content_Text);
		}

		alertDialog.show();

	}


	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public final void onPermissionsGranted(int requestCode, List<String> perms) {
		// Success is reported only when the count of granted permissions equals the size of the
		// last requested set; a partial grant reports nothing here.
		if(mPermissions != null && mPermissions.length == perms.size()){
			authorizationSuccessful(requestCode);
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {


		int code = checkMorePermissions(this, perms);
		LogUtils.e("权限code", "" + code);
		switch (code){
			//包含禁止的情况
			case 111:
				// The settings dialog appears only for the code of the latest accessPermissions
				// call, but failure is reported in both cases.
				if(mPermissionsrequestCode == requestCode) {
					new AppSettingsDialog.Builder(this).setTitle("禁止必要权限将会影响功能的正常使用，请前往手机设置打开。")
						.setNegativeButton("关闭页面")
						.setPositiveButton("前往打开")
						.setRationale(" ")
						.build().show();

				}
				authorizationFailed(requestCode);
				break;
			//包含拒绝的情况
			case 112:
				authorizationFailed(requestCode);
				break;
			case 110:
				authorizationSuccessful(requestCode);
				break;
		}
	}

	/**
	 * 权限获取成功回调
	 */
	protected void authorizationSuccessful(int permissionsrequestCode) {

	}

	/**
	 * 权限获取失败回调
	 */
	protected void authorizationFailed(int permissionsrequestCode) {

	}

	@Override
	public void onHttpLoadingDialogShow() {
		mDialogState++;
		// Only the change from 0 to 1 shows the dialog. It is posted to the UI thread and skipped
		// if the activity is finishing.
		if (mDialogState == 1 && mActivity != null) {
			if (mLoadingDialog == null) {
				mLoadingDialog = DialogFactory.getLoadingDialog(mActivity);
			}
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!isFinishing()) {
						mLoadingDialog.show();
					}
				}
			});
		}
	}

	@Override
	public void onHttpLoadingDialogDismiss() {
		mDialogState--;
		// The dialog is dismissed only when the last pending request ends; errors from dismissing
		// are ignored.
		if (mDialogState == 0 && mLoadingDialog != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						mLoadingDialog.dismiss();
					} catch (Exception e) {
					}
				}
			});
		}
	}

	@Override
	public void setNetworkStackTag(int tag) {
		if (mNetworkStackTags == null) {
			mNetworkStackTags = new ArrayList<>();
		}
		mNetworkStackTags.add(tag);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On return from the system settings screen opened by AppSettingsDialog, the activity
		// finishes unless the remembered permissions are now all granted.
		if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
			if (EasyPermissions.hasPermissions(this, mPermissions)) {
				authorizationSuccessful(mPermissionsrequestCode);
			} else {
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mNetworkStackTags != null) {
			// Cancels each request tag registered through setNetworkStackTag.
			for (int tag : mNetworkStackTags) {
				RequestManager.cancelRequest(tag);
			}
		}
		mNetworkStackTags = null;
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
		AppManager.getAppManager().removeActivity(mActivity);

	}

	/**
	 * 根据被拒绝的权限列表区分之后的行为
	 * @param context
	 * @param permissionList 被拒绝的权限
	 * @return 110:列表为空
	 * 111:所有权限都不再显示说明（用户选中了"不再提醒"）
	 * 112:至少有一个权限仍可再次请求
	 */
	public static int checkMorePermissions(Context context, List<String> permissionList) {

		// For example, with two denied permissions where one can still show a rationale, the
		// result is 112; if neither can, it is 111.
		if(permissionList == null || permissionList.size() == 0){
			return 110;
		}

		boolean flag = true;
		for (int i = 0; i < permissionList.size(); i++) {
			String s = permissionList.get(i);
			if(judgePermission(context, s)){
				flag = false;
				break;
			}
		}
		return flag ? 111: 112;
	}

	/**
	 * @param permission 获取的权限
	 * @return true:需要向用户显示权限说明
	 * false:不需要显示说明
	 */
	public static boolean judgePermission(Context context, String permission) {
		// The cast needs an Activity context; any other Context type throws ClassCastException.
		return ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
	}


}
