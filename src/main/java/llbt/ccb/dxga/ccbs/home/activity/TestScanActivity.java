/*
 * Reads QR codes and barcodes from the camera or a gallery image and routes the decoded text.
 * Camera spotting starts once CAMERA and READ_EXTERNAL_STORAGE are granted, restarts in onStart
 * and stops with the camera in onStop. A camera hit goes first to the static listener from
 * setQrCode_interface, then to doresult. Unless the "location" extra is "home", doresult returns
 * the trimmed text to the caller and closes. From home it resolves lookup URLs through a GET and
 * opens the result in HomeWebviewActivity, which also opens links on the configured server hosts.
 * Other http(s) links go to an outside viewer, and anything else is shown in a dialog.
 */
package llbt.ccb.dxga.ccbs.home.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.ReqPermissionUtil;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.picture.utils.DecodeImgCallback;
import com.symetor.fintech.app.commons.picture.utils.DecodeImgThread;
import com.symetor.fintech.app.commons.picture.utils.QRHelper;
import com.symetor.fintech.app.commons.picture.widget.QRView;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.google.zxing.Result;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.utils.Utils;

/**
 * Implementing QRCodeView.Delegate lets the scanner view report hits and camera errors back to
 * this activity.
 */
public class TestScanActivity extends BaseActivity implements QRCodeView.Delegate {
	private static final String TAG = "TestScanActivity";

	private QRView mQRCodeView;
	/**
	 * Written in onActivityResult and read again by the decode-failure fallback.
	 */
	private String picturePath;
	/**
	 * Null, or lacking "location" equal to "home", means the scanned text is handed back to the
	 * caller instead of being opened.
	 */
	private Bundle extra;
	/**
	 * Text of the last handled camera hit; null means none yet.
	 */
	private String lastResult;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_scan);
		getBackgroundLayout().setTitleText("二维码/条形码");
		getBackgroundLayout().setRightTextColor(R.color.black);
		getBackgroundLayout().setRightText("相册");
		getBackgroundLayout().setBackListener(v -> finish());
		// The "相册" text opens the image picker with request code 1, the only code onActivityResult
		// handles.
		getBackgroundLayout().setRightonClickListener(v -> {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, 1);
		});

		mQRCodeView = (QRView) findViewById(R.id.zbarview);
		mQRCodeView.setDelegate(this);
		// Request code 10002; the first runnable starts spotting on grant, the second toasts on
		// denial.
		ReqPermissionUtil.requestPermission(this, 10002,
				new String[] { Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE },
				new Runnable() {
					@Override
					public void run() {
						mQRCodeView.startSpot();
					}
				}, new Runnable() {
					@Override
					public void run() {
						showShortToast("你拒绝了该权限，将无法正确使用该功能！");
					}
				});
		LogUtils.e("onCreate", "onCreate");
		extra = getIntent().getExtras();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// This runs on every return to the foreground, reopening the camera that onStop closed.
		// The code handled last may be handled again from here on.
		lastResult = null;
		mQRCodeView.startSpot();

		mQRCodeView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
		mQRCodeView.showScanRect();

		LogUtils.e("onStart", "onStart");
	}

	@Override
	protected void onStop() {
		// The camera is closed before super.onStop, pairing with the reopen in onStart.
		mQRCodeView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框

		super.onStop();
		LogUtils.e("onStop", "onStop");
	}

	@Override
	protected void onDestroy() {
		mQRCodeView.onDestroy(); // 销毁二维码扫描控件
		super.onDestroy();
		LogUtils.e("onDestroy", "onDestroy");
	}

	private void vibrate() {
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Vibrates for 200 ms as feedback for a new hit.
		vibrator.vibrate(200);
	}

	@Override
	public void onScanQRCodeSuccess(String result) {
		LogUtils.i(TAG, "result:" + result);
		// Spotting is started again after each hit so the next code can be read. The camera still
		// on the code just handled reads it again: that read is skipped until onStart.
		if (result != null && result.equals(lastResult)) {
			// Example: one code read twice in a row runs doresult once; the second read only
			// restarts spotting.
			mQRCodeView.startSpot();
			return;
		}
		lastResult = result;
		vibrate();
		mQRCodeView.startSpot();
		// The listener gets the raw, untrimmed text and is called before doresult may close the
		// screen; gallery images do not reach it.
		if (qrCode_interface != null) {
			qrCode_interface.result(result);
		}
		doresult(result);
	}

	private void doresult(String result) {
		// Text that StringUtil.isEmpty with its true flag counts as empty is dropped with no
		// action.
		if (!StringUtil.isEmpty(result, true))
			if (extra == null || !"home".equals(extra.get("location"))) {
				Intent intent = new Intent();
				intent.putExtra("result", result.trim());
				setResult(1, intent);
				finish();
			} else if (isQrcodePathUrl(result)) {
				// The Login_Token stored in shared preferences goes with the GET to the address
				// that DataCenter.on builds from the scan.
				XHttpMangerUtil.sendGet(this, "", (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token"), DataCenter.on(result), LoginActivity.class,
						new XHttpMangerUtil.HttpManagerCallback() {
							@Override
							public void onSuccess(String json) {
								MyApplication.isLogin = XHttpMangerUtil.isLogin();
								// The reply's "uri" field is trimmed when it has text, and is
								// passed on as the "url" extra even when empty or null.
								String url = JSON.parseObject(json).getString("uri");
								if (!StringUtil.isEmpty(url, true)) {
									url = url.trim();
								}
								Intent intent = new Intent(getBaseContext(), HomeWebviewActivity.class).putExtra("url", url);
								startActivity(intent);
							}

							@Override
							public void onFailure(String msg) {
								Utils.getInstance().showDialog(TestScanActivity.this, msg);
							}
						});
			} else if (result.startsWith("http://") || result.startsWith("https://")) {
				// Only a host match against baseIp or baseUrl keeps the link inside the app.
				if (isSameHost(result, DataCenter.baseIp) || isSameHost(result, DataCenter.baseUrl)) {
					Intent intent = new Intent(this, HomeWebviewActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", result.trim());
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					// The untrimmed text is handed to whatever app handles ACTION_VIEW.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result)));
				}
			} else {
				// 不是URI
				Utils.getInstance().showDialog(TestScanActivity.this, result);
			}
	}

	/**
	 * True only for https (the stored login token goes with the lookup), a host ending ".yn.gov.cn"
	 * (case-insensitive) and a path starting "/elms/api/ViewPathByQrcode" (case-sensitive).
	 */
	private static boolean isQrcodePathUrl(String url) {
		Uri uri = Uri.parse(url.trim());
		String scheme = uri.getScheme();
		String host = uri.getHost();
		String path = uri.getPath();
		return scheme != null && "https".equalsIgnoreCase(scheme)
				&& host != null && host.toLowerCase().endsWith(".yn.gov.cn")
				&& path != null && path.startsWith("/elms/api/ViewPathByQrcode");
	}

	private static boolean isSameHost(String url, String base) {
		// An unset or blank base never matches, so that branch falls to the outside viewer.
		if (base == null || StringUtil.isEmpty(base, true)) {
			return false;
		}
		String b = base.trim();
		String baseHost = Uri.parse(b.contains("://") ? b : "http://" + b).getHost();
		String host = Uri.parse(url.trim()).getHost();
		return host != null && baseHost != null && host.equalsIgnoreCase(baseHost);
	}

	@Override
	public void onScanQRCodeOpenCameraError() {
		// A camera open error is only logged; the user sees no message.
		LogUtils.e(TAG, "打开相机出错");
	}

	/**
	 * 处理扫描控件相关按钮的点击
	 */
	public void onClick(View v) {
		// Each id maps to one QRView call; unknown ids do nothing.
		switch (v.getId()) {
			case R.id.choose_qrcde_from_gallery: {
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent, 1);
				break;
			}
			case R.id.start_spot:
				mQRCodeView.startSpot();
				break;
			case R.id.stop_spot:
				mQRCodeView.stopSpot();
				break;
			case R.id.start_spot_showrect:
				mQRCodeView.startSpotAndShowRect();
				break;
			case R.id.stop_spot_hiddenrect:
				mQRCodeView.stopSpotAndHiddenRect();
				break;
			case R.id.show_rect:
				mQRCodeView.showScanRect();
				break;
			case R.id.hidden_rect:
				mQRCodeView.hiddenScanRect();
				break;
			case R.id.start_preview:
				mQRCodeView.startCamera();
				break;
			case R.id.stop_preview:
				mQRCodeView.stopCamera();
				break;
			case R.id.open_flashlight:
				mQRCodeView.openFlashlight();
				break;
			case R.id.close_flashlight:
				mQRCodeView.closeFlashlight();
				break;
			case R.id.scan_barcode:
				mQRCodeView.changeToScanBarcodeStyle();
				break;
			case R.id.scan_qrcode:
				mQRCodeView.changeToScanQRCodeStyle();
				break;
			default:
				break;
		}
	}

	/**
	 * 处理选择的图片
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or any other request code is ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				// Queries the DATA column of the picked image to get its file path; managedQuery
				// ties the cursor to this activity's lifecycle.
				Cursor cursor = managedQuery(data.getData(), new String[]{MediaStore.Images.Media.DATA},
						null, null, null);

				if (cursor != null) {
					getContentResolver();
					int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					// Only the first row is read.
					cursor.moveToFirst();
					picturePath = cursor.getString(index);
					// Decodes on its own thread; the text is routed on the UI thread.
					new DecodeImgThread(picturePath, new DecodeImgCallback() {
						@Override
						public void onImageDecodeSuccess(Result result) {
							runOnUiThread(() -> doresult(result.getText()));
						}

						@Override
						public void onImageDecodeFailed() {
							// Fallback decoder: the full-size file is decoded and handed to
							// QRHelper; a null result shows a failure toast.
							Bitmap bitmap = BitmapFactory
									.decodeFile(picturePath);
							String result = QRHelper.getReult(bitmap);
							if (result != null) {
								runOnUiThread(() -> doresult(result));
							} else {
								runOnUiThread(() -> ToastUtils.show(TestScanActivity.this, "图片二维码识别失败"));
							}
						}
					}).start();
				}
			}
		}
	}

	/**
	 * Decodes only the bounds first, then downsamples so the height lands near 400 px: 1300 px
	 * high gives 1300 / 400 = 3, while 300 px gives 0, raised to 1. Any exception yields null.
	 */
	private static Bitmap getDecodeAbleBitmap(String picturePath) {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// 获取到这个图片的原始分辨率
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(picturePath, opts);

			// 设置缩放比例
			opts.inSampleSize = opts.outHeight / 400;
			opts.inSampleSize = opts.inSampleSize > 0 ? opts.inSampleSize : 1;
			opts.inJustDecodeBounds = false;
			// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
			Bitmap bitmap = BitmapFactory.decodeFile(picturePath, opts);
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	// RGBA转NV12
	public static void rgba2Yuv420(byte[] rgba, byte[] nv12, int width, int height) {

		// Destination index
		int dstIndex;
		// Source index
		int srcIndex;
		// Loop index
		int i, j;

		// Set NV12 Y (full brightness) from the R byte of each pixel.
		for (i = 0; i < height; i++) {
			// Row i of Y starts at i * width, and its source at four bytes per pixel; with width
			// 4, row 1 writes from 4 and reads from 16.
			dstIndex = i * width;
			srcIndex = dstIndex * 4;
			// The bounds checks stop early rather than overrun either array.
			for (j = 0; j < width && dstIndex < nv12.length && srcIndex < rgba.length; j++) {
				nv12[dstIndex] = rgba[srcIndex];
				dstIndex += 1;
				srcIndex += 4;
			}
		}

		// Set NV12 U and V (1/4 resolution), placed after the Y plane.
		for (i = 0; i < height / 2; i++) {
			// Chroma row i follows the Y plane and holds width / 2 byte pairs, i.e. width bytes.
			dstIndex = width * height + i * width;
			// Jump uneven rows.
			srcIndex = i * width * 8;
			// Each pair copies the G and B bytes of every second pixel as is, with no colour
			// conversion.
			for (j = 0; j < width / 2 && dstIndex < nv12.length && srcIndex + 1 < rgba.length && dstIndex + 1 < nv12.length && srcIndex + 2 < rgba.length; j++) {
				// Set U.
				nv12[dstIndex] = rgba[srcIndex + 1];
				// Set V.
				nv12[dstIndex + 1] = rgba[srcIndex + 2];
				dstIndex += 2;

				// Increase source index by 2x RGBA (because of subsampling)
				srcIndex += 8;
			}
		}
	}

	/**
	 * Callback for camera hits; implementers receive the raw scanned text.
	 */
	public interface QrCodeInterface {
		void result(String qrcode);
	}

	/**
	 * Static, so one listener serves every instance until it is replaced or set to null.
	 */
	private static QrCodeInterface qrCode_interface;

	public static void setQrCode_interface(QrCodeInterface qrCode_interface) {
		TestScanActivity.qrCode_interface = qrCode_interface;
	}

}
