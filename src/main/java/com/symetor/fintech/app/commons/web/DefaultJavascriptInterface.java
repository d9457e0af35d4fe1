/*
 * Connects an H5 page shown in a BaseWebView to native features. Page script calls the
 * @JavascriptInterface methods, usually off the UI thread. Each one acts at once, hands a value to
 * a listener set by the host, or asks the activity for permissions under a request code declared
 * here. Replies go back to the page as a "javascript:fn(...)" string, run with loadUrl or
 * evaluateJavascript depending on the SDK level. Picker and scan results arrive in
 * onActivityInterfaceResult, and speech results in the ChatRecognizerListener callbacks. Recording
 * state (mRecord and the saved audio settings) is shared by initPermission, doStartRecord,
 * dostopRecord and restoreAudioSettings.
 */
package com.symetor.fintech.app.commons.web;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.symetor.ccbnetpay.CcbMorePay;
import com.symetor.ccbnetpay.message.CcbPayResultListener;
import com.symetor.fintech.app.commons.base.utils.ScreenUtils;
import com.symetor.fintech.app.commons.base.utils.encode.MD5Encoder;
import com.symetor.fintech.app.commons.base.utils.stack.AppManager;
import com.symetor.fintech.app.commons.chat.ChatUtils;
import com.symetor.fintech.app.commons.chat.MySpeechError;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.response.UserInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.helper.AuthApiHelper;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.ui.utils.BankUtils;
import com.symetor.fintech.app.commons.ga.utils.BitmapToBase64Util;
import com.symetor.fintech.app.commons.http.HttpCallback;
import com.symetor.fintech.app.commons.pay.YangLaoPingTaiBean;
import com.symetor.fintech.app.commons.router2.CCBRouter;
import com.symetor.fintech.app.commons.storage.memory.ActivityMapData;
import com.symetor.fintech.app.commons.third.ShareResBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageCropActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.utils.HttpUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the recognizer listener so that the ChatUtils instance reports speech events straight
 * back to this bridge. Those callbacks forward text or errors to the page's AppEndVoiceRecord
 * function.
 */
public class DefaultJavascriptInterface implements ChatUtils.ChatRecognizerListener {
    /**
     * 拨打电话页面需要获取的权限
     */
    public static final int CALL_PHONE_PERMISSION = 2000;

    /**
     * js获取摄像头权限请求
     */
    public static final int CAMERA_PERMISSION = 2001;

    /**
     * 获取定位权限
     */
    public static final int LOCATION_PERMISSION = 2002;

    /**
     * 语音识别功能,录音权限,请求码
     */
    public static final int VOICE_PERMISSION = 2003;

    /**
     * 第三方获取读取存储卡与写入存储卡权限
     */
    public static final int WRITE_READ = 2004;

    /**
     * 音频权限请求码
     */
    public static final int AUDIO_PERMISSION_CODE = 2005;

    /**
     * Used twice: as the permission request code in ScanQRCode and as the case that handles the
     * scanned text in onActivityInterfaceResult. The 1000-series codes key activity results; the
     * 2000-series codes key permission requests.
     */
    public static final int SCAN_CAMERA = 1001;

    /**
     * 获取定制相册照片
     */
    public static final int REGULEPHOTO = 1002;

    /**
     * 剪裁照片
     */
    public static final int PHOTOCLIP = 1003;

    /**
     * 获取证件照的请求码
     */
    public static final int ID_PHOTO = 1100;

    /**
     * The host activity and its web view. Every permission request and screen launch goes through
     * activity, and every reply to the page goes through webView.
     */
    private BaseWebViewActivity activity;
    private BaseWebView webView;
    /**
     * SDK level read once. Each reply compares it with JELLY_BEAN_MR2: below that level loadUrl
     * runs the script, otherwise evaluateJavascript runs it and logs the returned value.
     */
    final int version = Build.VERSION.SDK_INT;
    /**
     * Request code passed to ActivityCompat.requestPermissions when initPermission finds recording
     * permissions missing.
     */
    private final int mRequestCode = 1000;
    private OnIsXCXJumpListener isXCXJumpListener;     //是否小程序跳转监听器
    private OnFpJumpListener mOnFpJumpListener;     //买单页面跳转监听器
    private SaveImgBase64Listener saveImgBase64Listener; // 保存图片到相册监听器
    private OnPhoneNumberListener onPhoneNumber; //拨打电话监听器
    private OnIsCardListener isCardListener; //调用活体识别监听器
    private onGetToolBarTitleListener onGetToolBarTitleListener; //获取H5页面的title监听器
    private AudioManager mAudioManager;
    private Bitmap bitmap = null;
    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    private ChatUtils chatUtils;
    /**
     * Set to false by onEndOfSpeech, onWakeUp and onError.
     */
    private boolean isStart = false;
    /**
     * Collects partial recognition texts in onResult until the last fragment arrives.
     * onEndOfSpeech resets it to an empty string.
     */
    private String voiceTextStr = ""; //语音转文字的信息拼接

    /**
     * Broad permission set requested before photo picking (AppRegulePhoto, obtainIDPhoto) and
     * before live-face capture (LiveFace, LiveFaceWithBase64).
     */
    private final String[] PERMISSIONS_1 = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * 需要进行检测的权限数组
     */
    private final String[] PERMISSIONS_2 = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CALL_PHONE
    };

    /**
     * Holds only CALL_PHONE. callPhone requests it after it has already handed the number to the
     * listener.
     */
    private final String[] PERMISSIONS_3 = {
            Manifest.permission.CALL_PHONE
    };

    private final String[] AUDIO_PERMISSION = {
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Read once in the constructor and not re-read later. openBankSDK takes the account id, name,
     * id card and phone from it.
     */
    private UserInfoResponseBean userInfo;

    /**
     * Registers this bridge as the recognizer listener and caches the user info. The listener
     * setters below should be called before the page runs getTitle, callPhone, LiveFace,
     * LiveFaceWithBase64, HsavePictureToLocation or AppPushToMiniProgram, because those
     * dereference their listener with no null check.
     */
    public DefaultJavascriptInterface(BaseWebViewActivity activity, BaseWebView webView) {
        this.activity = activity;
        this.webView = webView;
        chatUtils = ChatUtils.getInstance();
        chatUtils.setChatRecognizerListener(this);
        userInfo = MemoryData.getInstance().getUserInfo();
    }

    /**
     * 传入H5页面Title监听器
     */
    public void setOnGetToolBarTitleListener(onGetToolBarTitleListener toolbartitle) {
        this.onGetToolBarTitleListener = toolbartitle;
    }

    /**
     * 传入页面拨打电话监听器
     *
     * @param phoneNumber
     */
    public void setOnPhoneNumber(OnPhoneNumberListener phoneNumber) {
        this.onPhoneNumber = phoneNumber;
    }

    /**
     * 传入活摄像头结果监听器
     *
     * @param onIsCardListener
     */
    public void setOnIsCardListener(OnIsCardListener onIsCardListener) {
        this.isCardListener = onIsCardListener;
    }

    /**
     * 传入base64码监听器
     *
     * @param saveImgBase64Listener
     */
    public void setOnSaveImgBase64Listener(SaveImgBase64Listener saveImgBase64Listener) {
        this.saveImgBase64Listener = saveImgBase64Listener;
    }

    /**
     * 传入BANGBANG小程序跳转监听器
     *
     * @param onIsXCXJump
     */
    public void setOnIsXCXJump(OnIsXCXJumpListener onIsXCXJump) {
        this.isXCXJumpListener = onIsXCXJump;
    }

    /**
     * 传入买单跳转监听器
     *
     * @param onFpJumpListener
     */
    public void setOnFpJumpListener(OnFpJumpListener onFpJumpListener) {
        this.mOnFpJumpListener = onFpJumpListener;
    }

    /**
     * 检查是否安装了地图应用
     *
     * @param params
     */
    @JavascriptInterface
    public void isInstallMap(String params) {
        // Both package lookups run on the calling bridge thread; only the reply is posted to the
        // UI thread. The booleans are put inside single quotes, so hasMapApp receives the strings
        // 'true' or 'false', not booleans.
        boolean gaode = isAvilible(activity, "com.autonavi.minimap");
        boolean baidu = isAvilible(activity, "com.baidu.BaiduMap");
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    webView.loadUrl("javascript:hasMapApp" + "('" + gaode + "','" + baidu + "')");
                } else {
                    webView.evaluateJavascript("javascript:hasMapApp" + "('" + gaode + "','" + baidu + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtils.e("result-js->", value);
                        }
                    });
                }
            }
        });
    }


    /**
     * 关闭webview
     *
     * @param params
     */
    @JavascriptInterface
    public void PopToApp(String params) {
        // Finishes the hosting activity through the app-wide activity stack. params is ignored.
        AppManager.getAppManager().finishActivity(activity);
    }

    /**
     * 获取二维码页面
     *
     * @param params
     */
    @JavascriptInterface
    public void ScanQRCode(final String params) {
        // Only requests the camera permission under SCAN_CAMERA; no scanner is started in this
        // method. The scanned text comes back under the same code in onActivityInterfaceResult.
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.accessPermissions("获取相机相关权限", SCAN_CAMERA, new String[]{Manifest.permission.CAMERA});
            }
        });
    }

    /**
     * 获取html重设的title
     */
    @JavascriptInterface
    public void getTitle(final String title) {
        // Not posted to the UI thread. The listener receives the title on the bridge thread that
        // invoked this method.
        onGetToolBarTitleListener.setToolBarTitle(title);
    }

    /**
     * 通过js调用获取定位
     *
     * @param params
     */
    @JavascriptInterface
    public void locateAction(String params) {

        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the coarse and fine location permission request happens here, under
                // LOCATION_PERMISSION. No location value is sent to the page from this class.
                activity.accessPermissions("获取定位相关权限", LOCATION_PERMISSION,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
            }
        });

    }

    /**
     * 打开pdf方法
     *
     * @param pdf
     */
    @JavascriptInterface
    public void LookPDF(String pdf) {
        // Hands the URL to whatever app handles ACTION_VIEW for it. If no app matches,
        // startActivity throws ActivityNotFoundException.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pdf));
        activity.startActivity(browserIntent);
    }

    /**
     * 打开ofd方法
     *
     * @param fileUrl
     */
    @JavascriptInterface
    public void previewOfd(String fileUrl) {
        // Same behaviour as LookPDF: a plain ACTION_VIEW intent for the given URL.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl));
        activity.startActivity(browserIntent);
    }

    /**
     * 原生预览电子凭证方法
     *
     * @param path
     */
    @JavascriptInterface
    public void APPInterfacePreview(String path) {
        // Picks the detail screen by substring. A path containing 结婚 opens the activity registered
        // as MarryLicenseDetailActivity, and one containing 出生 opens BrithDetailActivity. The
        // whole path is passed as the name extra. If both markers appear, the first test wins; if
        // neither appears, nothing happens.
        if (path.contains("结婚")) {
            Bundle bundle = new Bundle();
            bundle.putString("name", path);
            activity.startActivity(ActivityMapData.getInstance().get("MarryLicenseDetailActivity"), bundle);
        } else if (path.contains("出生")) {
            Bundle bundle = new Bundle();
            bundle.putString("name", path);
            activity.startActivity(ActivityMapData.getInstance().get("BrithDetailActivity"), bundle);
        }
    }

    /**
     * 制作证件照
     */

    @JavascriptInterface
    public void AppRegulePhoto(final String params) {
        // The permission request is not awaited; the gallery opens right after it is issued. The
        // picked image is not cropped here (enableCrop is false). It returns under REGULEPHOTO and
        // is then sent to ImageCropActivity, which uses the crop settings that initImagePicker
        // puts on the ImagePicker singleton.
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.accessPermissions("获取必要权限",
                        9999,
                        PERMISSIONS_1);
                // Must run before the REGULEPHOTO result is handled, since that step relies on the
                // singleton's crop frame, output size and cache folder set here.
                initImagePicker();
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .imageSpanCount(3)// 每行显示个数 int
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .previewImage(true)// 是否可预览图片 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .imageFormat(".JPEG")// 拍照保存图片格式后缀
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                        .forResult(REGULEPHOTO);//结果回调onActivityResult code
            }
        });
    }

    /**
     * 制作证件照
     */

    @JavascriptInterface
    public void obtainIDPhoto(final String params) {
        // Same single-image gallery flow as AppRegulePhoto, but the picker crops the image itself
        // and the result returns under ID_PHOTO. That path encodes the picker's compressed file
        // directly, without the 295x413 rescale used after PHOTOCLIP.
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.accessPermissions("获取必要权限",
                        9999,
                        PERMISSIONS_1);
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .imageSpanCount(3)// 每行显示个数 int
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .previewImage(true)// 是否可预览图片 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .imageFormat(".JPEG")// 拍照保存图片格式后缀
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                        .forResult(ID_PHOTO);//结果回调onActivityResult code
            }
        });
    }

    /**
     * 请求统包临时令牌
     */
    @JavascriptInterface
    public void requestTempToken(String params) {
        // Calls with request code 0. Success sends {isSuccess:"YES", tempToken:...} to
        // requestTempTokenCallBack and failure sends {isSuccess:"NO", tempToken:""}. The JSON text
        // is placed unquoted in the call, so the page gets an object literal.
        AuthApiHelper.getInstance().authCrtAccessLinkForUserTmp(0, new HttpCallback() {
            @Override
            public void onHttpStart() {
            }

            @Override
            public void onHttpSuccess(int requestCode, Object result) {
                Map<String, String> params = new HashMap<>();
                params.put("isSuccess", "YES");
                // The callback result is cast to String; a result of any other type throws
                // ClassCastException at this point.
                params.put("tempToken", (String) result);
                String resultParams = JSON.toJSON(params).toString();
                // Unlike isInstallMap, this reply is not posted to the UI thread. It runs on
                // whichever thread delivers the HttpCallback.
                if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    webView.loadUrl("javascript:requestTempTokenCallBack" + "(" + resultParams + ")");
                } else {
                    webView.evaluateJavascript("javascript:requestTempTokenCallBack" + "(" + resultParams + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtils.e("result-js->", value);
                        }
                    });
                }
            }

            @Override
            public void onHttpFailure(int requestCode, String type) {
                Map<String, String> params = new HashMap<>();
                params.put("isSuccess", "NO");
                params.put("tempToken", "");
                String resultParams = JSON.toJSON(params).toString();
                if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    webView.loadUrl("javascript:requestTempTokenCallBack" + "(" + resultParams + ")");
                } else {
                    webView.evaluateJavascript("javascript:requestTempTokenCallBack" + "(" + resultParams + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtils.e("result-js->", value);
                        }
                    });
                }
            }

            @Override
            public void onHttpFinished(int requestCode) {
            }
        });
    }

    /**
     * 初始化ImagePicker
     */
    private void initImagePicker() {
        // density is truncated to an int. A density of 2.75 gives xt = 2 and a crop frame of
        // 590x826 pixels; a density of 0.75 gives xt = 0.
        DisplayMetrics dis = ScreenUtils.getDisplayMetrics(activity);
        int xt = (int) dis.density;
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);// 显示拍照按钮
        imagePicker.setCrop(true);// 允许裁剪(单选才有效)
        imagePicker.setSaveRectangle(true);// 是否按矩形区域保存
        imagePicker.setSelectLimit(1);// 选中数量限制
        imagePicker.setMultiMode(false);//设置是否单选或多选
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
        // The crop frame scales with xt, but the saved output stays at 295x413 pixels at every
        // density. compress later uses the same 295x413 bounds.
        imagePicker.setFocusWidth(295 * xt);// 裁剪框的宽度。单位像素（圆形自动取宽高最小值)
        imagePicker.setFocusHeight(413 * xt);// 裁剪框的高度。单位像素（圆形自动取宽高最小值)
        imagePicker.setOutPutX(295);//保存文件的宽度,单位像素
        imagePicker.setOutPutY(413);//保存文件的高度,单位像素
        // Crop output goes into the llbt_disk_cache subfolder. If that folder cannot be made, the
        // setter receives null.
        imagePicker.setCropCacheFolder(getImageCacheDir(activity));
    }

    /**
     * 图片的缓存文件地址
     *
     * @param activity
     * @return
     */
    private File getImageCacheDir(Context activity) {
        return getImageCacheDir(activity, "llbt_disk_cache");
    }

    @Nullable
    public File getImageCacheDir(Context activity, String cacheName) {
        File file = null;
        String dir = PictureFileUtils.getDiskCacheDir(activity);
        File cacheDir = new File(dir);
        if (cacheDir != null) {
            file = new File(cacheDir, cacheName);
            if (!file.mkdirs() && (!file.exists() || !file.isDirectory())) {
                return null;
            }
        }
        return file;
    }


    /**
     * 申请语音相关权限
     */
    @JavascriptInterface
    public void AppStartVoiceRecord(String params) {
        // Only requests permissions under VOICE_PERMISSION. appStartVoice, which actually starts
        // recognition, is not called from here.
        activity.accessPermissions("获取语音相关权限", VOICE_PERMISSION, PERMISSIONS_2);
    }

    @JavascriptInterface
    public void startRecord() {

        // initPermission runs on the UI thread. It either requests the recording permissions and
        // tells the page at once that it failed, or changes audio routing and starts recording.
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initPermission();
            }
        });
    }

    @JavascriptInterface
    public void stopRecord() {
        // Runs on the bridge thread. Stopping the recorder, waiting and reading the file all move
        // to a new thread inside dostopRecord.
        dostopRecord();
    }

    @JavascriptInterface
    public void audioUpload() {
    }

    public void doRecord() {
    }

    //开始录音
    public void doStartRecord() {
        // Stops any recording still running before starting a new one, so repeated startRecord
        // calls do not leave two recordings open.
        if (mRecord != null) {
            mRecord.stopRecordAndFile();
        }

        File file = new File(Environment.getDataDirectory().getAbsolutePath());
        mRecord = AudioRecordFunc.getInstance();
        mRecord.startRecordAndFile(file);
    }

    //结束录音并处理录音文件
    public void dostopRecord() {
        // Audio settings are restored first, even when no recorder exists and nothing else
        // happens.
        restoreAudioSettings();
        if (mRecord != null) {
            // Stopping, waiting and reading the file stay off the UI thread; only the loadUrl call
            // is posted back to it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mRecord.stopRecordAndFile();
                    // After stopping, reads the static path field on AudioFileFunc; getRecordData
                    // receives the Base64 of that file.
                    String paths = AudioFileFunc.paths;

                    try {
                        // Sleeps 1000 ms between stopping the recorder and reading its file. An
                        // interrupt only cuts the wait short; the file is still read.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // If the file cannot be opened, audioToBase64 returns an empty string, so the
                    // page receives getRecordData('').
                    final String path = audioToBase64(paths);
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:getRecordData('" + path + "')");

                        }
                    });

                }

            }).start();
        }
    }

    /**
     * Guarded by mAudioChanged, so the mode, call volume and speakerphone state saved in
     * initPermission are applied once per change. The flag is cleared before restoring, which
     * makes a second stop call do nothing here.
     */
    private void restoreAudioSettings() {
        if (!mAudioChanged) {
            return;
        }
        mAudioChanged = false;
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(mSavedAudioMode);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, mSavedCallVolume, 0);
        audioManager.setSpeakerphoneOn(mSavedSpeakerphoneOn);
    }

    /**
     * True from the moment initPermission alters audio routing until restoreAudioSettings undoes
     * it. While it is true, a repeated start does not overwrite the saved originals with the
     * already changed values.
     */
    private boolean mAudioChanged = false;
    private int mSavedAudioMode = AudioManager.MODE_NORMAL;
    private int mSavedCallVolume = 0;
    private boolean mSavedSpeakerphoneOn = false;

    //权限管理
    AudioRecordFunc mRecord;
    /**
     * Checked one by one in initPermission. When any of them is missing, the whole array is
     * requested, not just the missing entries.
     */
    String[] permissions = new String[]{

            Manifest.permission.RECORD_AUDIO,

            Manifest.permission.READ_EXTERNAL_STORAGE,

            Manifest.permission.WRITE_EXTERNAL_STORAGE

    };
    /**
     * Cleared and rebuilt on every initPermission call; only its size decides which branch runs.
     */
    List<String> mPermissionList = new ArrayList<>();

    private void initPermission() {

        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }

        // When any permission is missing, the request is issued and the page is told at once that
        // recognition failed. Recording does not start by itself after a later grant; the page has
        // to call startRecord again.
        if (mPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(activity, permissions, mRequestCode);
            webView.loadUrl("javascript:getRecordData('启动识别服务失败,用户未授权')");
        } else {
            AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            // Saves the original audio state only on the first change. The values restored later
            // are therefore the ones from before any recording began.
            if (!mAudioChanged) {
                mSavedAudioMode = audioManager.getMode();
                mSavedCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                mSavedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
                mAudioChanged = true;
            }
            // Before recording starts, audio is set up as an in-call session: speakerphone off and
            // call stream volume at 0.
            audioManager.setSpeakerphoneOn(false);//关闭扬声器
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 0, 0);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            doStartRecord();
        }
    }


    /**
     * Reads the file into a buffer sized from file.length() with one read, then encodes it with
     * Base64.DEFAULT. When opening the file fails, buffer stays null and the method returns an
     * empty string rather than null.
     */
    public String audioToBase64(String audioPath) {

        File file = new File(audioPath);
        FileInputStream inputFile = null;

        byte[] buffer = null;
        try {
            inputFile = new FileInputStream(file);
            buffer = new byte[(int) file.length()];
            inputFile.read(buffer);
        } catch (IOException e) {
            LogUtils.e(e.toString());
        } finally {
            try {
                inputFile.close();
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
        return buffer == null ? "" : Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    /*
     * 将文件转换成Base64字符串
     */
    public static String fileToBase64(String path) {
        String base64 = null;
        InputStream in = null;
        try {
            File file = new File(path);
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            in.read(bytes);
            base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64;
    }

    /**
     * 将base64转换成文件
     *
     * @param base64Code 　　　　　　base字符串
     * @param savePath   　　　　　　存放的路径
     */
    public static void decoderBase64File(String base64Code, String savePath) {
        // Decodes with Base64.DEFAULT and overwrites any file at savePath. decode sits outside the
        // try, so malformed input throws IllegalArgumentException to the caller instead of being
        // printed.
        byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(savePath);
            out.write(buffer);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param base64  　　　　　　将要转换文件的base64字符串
     * @param fileName 　　　　　　要生成的文件名 xxx.png
     */
    public static void base64ToFile(String base64, String fileName) {
        // Writes into an "a" folder under the external storage root, creating it first if it is
        // absent. The file name is used exactly as the caller gives it.
        File file = null;
        //创建文件目录
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/a/";
        File dir = new File(filePath);
        if (!dir.exists() && !dir.isDirectory()) {
            dir.mkdirs();
        }
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            byte[] bytes = Base64.decode(base64, 900000000);
            file = new File(filePath, fileName);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            // Closing bos flushes its buffer into fos; fos is then closed separately.
            bos.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 语音转文字
     */
    public void appStartVoice() {
        // Initialises and starts recognition on the ChatUtils instance. Progress and text come
        // back through Init, onResult, onEndOfSpeech, onError and the other callbacks at the end
        // of this class.
        chatUtils.ChatSpeechRecognizerInit(activity);
        chatUtils.ChatSpeechRecognizerStart();
    }

    @JavascriptInterface
    public void AppShouldEndVoice(String params) {
        // Stops only while the recognizer reports that it is listening, so calling this when idle
        // does nothing.
        if (chatUtils.RecognizerIsListening()) {
            chatUtils.RecognizerStopListening();
        }
    }

    /**
     * 跳转到微信
     *
     * @param path
     * @param miniProgramType
     * @param userName
     */
    @JavascriptInterface
    public void AppPushToMiniProgram(final String path, final String miniProgramType, final String userName) {
        // Without WeChat, the user gets a toast and the page's MiniProgramCallBack gets the same
        // message. Otherwise a launch request is sent through the WeChat SDK using the app id
        // stored in MemoryData.
        if (!isWeChatAppInstalled(activity)) {
            activity.showToast("未安装微信,无法跳转微信小程序");
            if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webView.loadUrl("javascript:MiniProgramCallBack(\"未安装微信,无法跳转微信小程序\")");
            } else {
                webView.evaluateJavascript("javascript:MiniProgramCallBack(\"未安装微信,无法跳转微信小程序\")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtils.e("result-js->", value);
                    }
                });
            }

        } else {
            String appId = MemoryData.getInstance().getWxMiniappKey();
            IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 填小程序原始id
            // miniProgramType must be a decimal integer string. Any other value throws
            // NumberFormatException before the request is sent.
            req.miniprogramType = Integer.parseInt(miniProgramType);//// 可选打开 开发版，体验版和正式版
            req.path = path;  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
            api.sendReq(req);
            // Tells the host that a mini-program jump was requested. This throws
            // NullPointerException if setOnIsXCXJump was never called.
            isXCXJumpListener.setIsXCXJump(true);
        }
    }

    /**
     * 判断是否安装微信
     *
     * @param context
     * @return
     */
    public static boolean isWeChatAppInstalled(Context context) {
        // First asks the SDK whether WeChat is installed with a supported API level. If not, it
        // scans every installed package for com.tencent.mm, ignoring case, so an installed client
        // with an older API level still returns true.
        String appId = MemoryData.getInstance().getWxMiniappKey();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (api.isWXAppInstalled() && api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.MIN_SDK_INT) {
            return true;
        } else {
            final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
            final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    final String pn = pinfo.get(i).packageName;
                    if (pn.equalsIgnoreCase("com.tencent.mm")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 打电话方法
     *
     * @param phone
     */

    @JavascriptInterface
    public void callPhone(String phone) {
        // The number is stored in the listener before the CALL_PHONE request, so it is already
        // held when the activity handles the result under CALL_PHONE_PERMISSION.
        onPhoneNumber.setPhoneNumber(phone);
        activity.accessPermissions("获取拨打电话权限", CALL_PHONE_PERMISSION, PERMISSIONS_3);

    }

    /**
     * 返回上一级页面
     *
     * @param params
     */

    @JavascriptInterface
    public void goBack(String params) {
        // Does nothing when the web view has no earlier page in its history.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * 调用摄像-回调base64码转字符串
     *
     * @param isCard
     */

    @JavascriptInterface
    public void LiveFace(String isCard) {
        // Differs from LiveFaceWithBase64 only in the second argument: 0 here, 1 there. Both then
        // request PERMISSIONS_1 under CAMERA_PERMISSION on the UI thread.
        isCardListener.setIsCard(isCard, "0");
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.accessPermissions("获取摄像头信息", CAMERA_PERMISSION, PERMISSIONS_1);
            }
        });

    }

    /**
     * 调用摄像-回调base64码转base64
     *
     * @param isCard
     */

    @JavascriptInterface
    public void LiveFaceWithBase64(String isCard) {
        isCardListener.setIsCard(isCard, "1");
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.accessPermissions("获取摄像头信息", CAMERA_PERMISSION, PERMISSIONS_1);
            }
        });

    }

    /**
     * js保存数据到本地
     *
     * @param img
     */
    @JavascriptInterface
    public void HsavePictureToLocation(String img) {
        // The image string is handed to the listener first. After that only the storage permission
        // request under WRITE_READ follows; no file is written in this method.
        saveImgBase64Listener.setBase64Img(img);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.accessPermissions("获取保存图片相关权限", WRITE_READ, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                });
            }
        });
    }

    /**
     * 公共-退出登录后，返回登录界面
     *
     * @param params
     */
    @JavascriptInterface
    public void AppReturnToLoginPage(String params) {
        // Starts the activity registered under loginActivity; the current activity is not
        // finished.
        activity.startActivity(ActivityMapData.getInstance().get("loginActivity"));
    }

    /**
     * 获取密钥密文并回传给H5
     *
     * @param params
     */
    @JavascriptInterface
    public void QueryKeyCipher(String params) {
        // Posts to a main-looper Handler so that the route lookups and the WebView call run on the
        // UI thread. The three values read through CCBRouter become one JSON object passed to
        // ReturnKeyCipher.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            Map<String, String> params1 = new HashMap<>();
            params1.put("pbe", (String) CCBRouter.getInstance().build("/GASPD/getPbe").value());
            params1.put("dynamicPassword", (String) CCBRouter.getInstance().build("/GASPD/getDynamicPassword").value());
            params1.put("keyCipher", (String) CCBRouter.getInstance().build("/GASPD/getKeyCipher").value());
            String resultParams = JSON.toJSON(params1).toString();

            if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webView.loadUrl("javascript:ReturnKeyCipher(" + resultParams + ")");
            } else {
                webView.evaluateJavascript("javascript:ReturnKeyCipher(" + resultParams + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtils.e("result-js->", value);
                    }
                });
            }
        });
    }


    /**
     * Handles the four request codes of this class and ignores all others. SCAN_CAMERA forwards
     * scanned text. REGULEPHOTO passes the picked image to the crop screen. PHOTOCLIP and ID_PHOTO
     * both end by passing a JPEG data URL to the page's getPhoto.
     */
    public void onActivityInterfaceResult(int requestCode, int resultCode, Intent data) {
        String result;
        switch (requestCode) {
            case SCAN_CAMERA:
                // This case does not check resultCode. It runs whenever the returned Intent is
                // present.
                if (data != null) {
                    result = data.getStringExtra("result");
                    LogUtils.e("result-->", result);
                    // Each CRLF pair becomes one space, so "a\r\nb" becomes "a b". A lone \n is
                    // kept here and escaped later by toJSONString.
                    result = result.replaceAll("\r\n", " ");
                    LogUtils.e("result-->", result);
                    // 扫码内容作为JSON字符串字面量传入，避免注入脚本
                    if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        webView.loadUrl("javascript:ResideCode" + "(" + JSON.toJSONString(result) + ")");
                    } else {
                        webView.evaluateJavascript("javascript:ResideCode" + "(" + JSON.toJSONString(result) + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtils.e("result-js->", value);
                            }
                        });
                    }

                }
                break;
            case REGULEPHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // Uses only the first item, since the gallery ran in SINGLE mode. Its
                    // compressed path becomes the only selection in the ImagePicker singleton
                    // before the crop screen opens.
                    List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(data);
                    if (obtainMultipleResult != null) {
                        LocalMedia media = obtainMultipleResult.get(0);
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = media.getCompressPath();
                        ImagePicker.getInstance().clearSelectedImages();
                        ImagePicker.getInstance().addSelectedImageItem(0, imageItem, true);
                        Intent intent = new Intent(activity, ImageCropActivity.class);
                        // The cropped image comes back to this method under PHOTOCLIP.
                        activity.startActivityForResult(intent, PHOTOCLIP);
                    }

                }
                break;
            case PHOTOCLIP:
                // The crop screen reports ImagePicker.RESULT_CODE_ITEMS rather than RESULT_OK. The
                // cropped items are read from the extra_result_items extra, and only the first one
                // is used.
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    LogUtils.e("base64Head", "result_OK");
                    if (data != null) {
                        ArrayList<ImageItem> arrayList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        String path = arrayList.get(0).path;
                        LogUtils.e("base64Head", path == null ? "path为null" : path);
                        if (path != null) {
                            // compress downsamples the image, re-encodes it to 15 KB or less and
                            // writes it to a new cache file. It returns that file's path, or null
                            // if writing fails.
                            path = compress(path);
                            LogUtils.e("compress", path == null ? "path为null" : path);
                            if (path != null) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                Bitmap head = BitmapFactory.decodeFile(path, options);
                                LogUtils.e("compress", path == null ? "path为null" : path);
                                if (head != null) {
                                    // Line breaks and surrounding spaces are removed so the value
                                    // fits inside the double-quoted JavaScript string below. The
                                    // prefix turns it into a data URL.
                                    String base64Head = BitmapToBase64Util.bitmapToBase64(head).replace("\n", "").replace("\r", "").trim();
                                    base64Head = "data:image/jpeg;base64," + base64Head;
                                    LogUtils.e("base64Head", base64Head);
                                    if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                        webView.loadUrl("javascript:" + "getPhoto" + "(" + "\"" + base64Head + "\"" + ")");
                                    } else {
                                        webView.evaluateJavascript("javascript:" + "getPhoto" + "(" + "\"" + base64Head + "\"" + ")", new ValueCallback<String>() {
                                            @Override
                                            public void onReceiveValue(String value) {
                                                LogUtils.e("result-js->", value);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case ID_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(data);
                    if (obtainMultipleResult != null) {
                        LocalMedia media = obtainMultipleResult.get(0);
                        // Uses the picker's compressed file directly. Unlike PHOTOCLIP, there is
                        // no rescale to 295x413 and no 15 KB limit.
                        String path = media.getCompressPath();
                        if (path != null) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            Bitmap head = BitmapFactory.decodeFile(path, options);
                            if (head != null) {
                                // Encodes with this class's bitmapToBase64 (JPEG at quality 100)
                                // rather than BitmapToBase64Util, which the PHOTOCLIP branch uses.
                                String base64Head = bitmapToBase64(head).replace("\n", "").replace("\r", "").trim();
                                base64Head = "data:image/jpeg;base64," + base64Head;
                                LogUtils.e("base64Head", base64Head);
                                if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                    webView.loadUrl("javascript:" + "getPhoto" + "(" + "\"" + base64Head + "\"" + ")");
                                } else {
                                    webView.evaluateJavascript("javascript:" + "getPhoto" + "(" + "\"" + base64Head + "\"" + ")", new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {
                                            LogUtils.e("result-js->", value);
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and returns Base64.DEFAULT text, or null for a
     * null bitmap. Closing a ByteArrayOutputStream has no effect, so toByteArray after close still
     * returns the data.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Downsamples to roughly 295x413 and writes a JPEG named by timestamp into the cache folder.
     * The sample size is the larger side's ratio, rounded up to a power of two. For a 1200x1600
     * image, h is larger, ceil(1600/413) = 4 and log2(4) = 2, so inSampleSize 4 decodes it at
     * 300x400. Each loop pass encodes at the current quality and then lowers it by 20, giving
     * qualities 100, 100, 80, 60 and so on until the output is at most 15 KB.
     */
    public String compress(String srcPath) {
        float ww = 295f;
        float hh = 413f;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode reads only the bounds. No pixels are loaded and the returned bitmap is
        // null, but outWidth and outHeight are filled in.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, opts);
        opts.inJustDecodeBounds = false;
        int w = opts.outWidth;
        int h = opts.outHeight;
        int size = 1;
        // An image already within 295x413 keeps size 1 and is decoded at full size.
        if (w > ww || h > hh) {
            if (w >= h) {
                size = (int) Math.ceil(w / ww);
            } else {
                size = (int) Math.ceil(h / hh);
            }
            // Rounds the ratio up to the next power of two, so 3 becomes 4 and 5 becomes 8,
            // matching how BitmapFactory applies inSampleSize.
            double i = Math.log(size) / Math.log(2);
            double ceil = Math.ceil(i);
            size = (int) Math.pow(2.0, ceil);
        }
        opts.inSampleSize = size;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, opts);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length > 15 * 1024) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 20;
        }
        try {
            // The name is the current time to the second, so two calls within the same second
            // write to the same file.
            String name = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
            name += ".jpg";
            File file = new File(getImageCacheDir(activity), name);
            // try-with-resources closes the file stream. Any failure is printed and the method
            // returns null.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                baos.writeTo(fos);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * @param url 分享方法
     */
    @JavascriptInterface
    public void MethodForShareURL(String url) {
        // Opens a share board limited to the two WeChat targets. The custom entries 复制文本 and 复制链接
        // only show a toast. Tapping a platform builds a web link whose title, description and
        // thumbnail are read from ShareResBean at the moment of the tap.
        mShareListener = new CustomShareListener(activity);
        // Each call replaces the stored share action and listener created by the previous call.
        mShareAction = new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (snsPlatform.mShowWord.equals("复制文本")) {
                            activity.showToast("复制文本按钮");
                        } else if (snsPlatform.mShowWord.equals("复制链接")) {
                            activity.showToast("复制链接按钮");
                        } else {
                            UMWeb web = new UMWeb(url);
                            web.setTitle(ShareResBean.getInstance().getTitle());//标题
                            web.setDescription(ShareResBean.getInstance().getContent());//描述
                            web.setThumb(new UMImage(activity, ShareResBean.getInstance().getIcon()));
                            new ShareAction(activity).withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener).share();
                        }
                    }
                });
        mShareAction.open();
    }

    /**
     * @param base64 分享方法
     */
    @JavascriptInterface
    public void MethodForShareImg(String base64) {
        // Same board as MethodForShareURL, but it shares the decoded image bytes with the fixed
        // text 图片. Decoding happens only on a tap, so bad Base64 fails at that point, not when the
        // board opens.
        mShareListener = new CustomShareListener(activity);
        mShareAction = new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (snsPlatform.mShowWord.equals("复制文本")) {
                            activity.showToast("复制文本按钮");
                        } else if (snsPlatform.mShowWord.equals("复制链接")) {
                            activity.showToast("复制链接按钮");
                        } else {
                            UMImage image = new UMImage(activity, Base64.decode(base64, Base64.DEFAULT));
                            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
                            new ShareAction(activity).withMedia(image).withText("图片")
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener).share();
                        }
                    }
                });
        mShareAction.open();
    }


    /**
     * Keeps the activity in a weak reference. The toasts in its callbacks use the enclosing
     * class's activity field.
     */
    private class CustomShareListener implements UMShareListener {
        private WeakReference<BaseWebViewActivity> mActivity;

        private CustomShareListener(BaseWebViewActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // WEIXIN_FAVORITE is matched by enum name and gets its own message. Every other
            // platform outside the excluded list gets 操作成功.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                activity.showToast(platform + " 收藏成功啦");
            } else {
                // Platforms in this list finish with no toast.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    activity.showToast("操作成功");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Same exclusion list as onResult. For any other platform, the error's text is
            // appended to the toast.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                activity.showToast(" 分享失败啦" + t.toString());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancellation shows the toast for every platform; no exclusion list applies here.
            activity.showToast("分享失败  操作取消");
        }
    }

    /**
     * 这是去应用权限手动设置的弹框
     *
     * @param mContext
     */
    public static void showToAppSettingDialog(final Context mContext) {
        // The positive button opens this app's page in system settings through toAppSetting. The
        // negative button only dismisses the dialog.
        new AlertDialog.Builder(mContext)
                .setTitle("需要权限")
                .setMessage("我们需要相关权限，才能实现功能，点击前往，将转到应用的设置界面，请开启应用的相关权限。")
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toAppSetting(mContext);
                    }
                }).setNegativeButton("取消", null)
                .show();
    }

    /**
     * @desc 去应用程序设置界面
     */
    public static void toAppSetting(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets a context that is not an activity start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From GINGERBREAD on, uses the APPLICATION_DETAILS_SETTINGS action with a package: URI.
        // The FROYO branch instead targets the settings app's InstalledAppDetails class directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }

    /**
     * H5-跳转到支付页面
     */

    @JavascriptInterface
    public void pushMedicalInsurancePayView(String title, String money, String payment) {
        // Passes the three strings unchanged as the title, money and payment extras to the
        // activity registered as paymentPasswordActivity.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("money", money);
        bundle.putString("payment", payment);
        activity.startActivity(ActivityMapData.getInstance().get("paymentPasswordActivity"), bundle);
    }

    /**
     * 调用拆分后的银行SDK
     */
    @JavascriptInterface
    public void fastCredit(String params) {
        // Type codes sent to the bank SDK: 0 here, 01 for detail, 02 for recharge, 03 for
        // withdraw.
        openBankSDK("0", params);
    }

    private void openBankSDK(String type, String params) {
        // Identity fields come from the cached userInfo, so a null userInfo throws
        // NullPointerException here. The token is the toString of the /GASPD/getToken route
        // result, read at call time.
        BankUtils.getInstance().toOpenBank(activity,
                type,
                userInfo.getLoginAccountId(),
                userInfo.getName(),
                userInfo.getIdcard(),
                CCBRouter.getInstance().build("/GASPD/getToken").go().toString(),
                userInfo.getPhone(),
                params
                );
    }

    /**
     * 调用拆分后的银行SDK--详情
     */
    @JavascriptInterface
    public void fastCreditDetail(String params) {
        openBankSDK("01", params);
    }

    /**
     * 调用拆分后的银行SDK--充值
     */
    @JavascriptInterface
    public void fastCreditRecharge(String params) {
        openBankSDK("02", params);
    }

    /**
     * 调用拆分后的银行SDK--提现
     */
    @JavascriptInterface
    public void fastCreditWithdraw(String params) {
        openBankSDK("03", params);
    }

    /**
     * 替他人缴纳
     */

    @JavascriptInterface
    public void PayforOthers(String params) {
        LogUtils.e("PayforOthers", params);
        payforOthera(params);
    }

    /**
     * 启动买单页面
     *
     * @param activityName
     */
    @JavascriptInterface
    public void startMore(String activityName) {
        // startMore and CallAppFunction both forward the raw name to the same listener. Both are
        // ignored when no listener has been set.
        if (mOnFpJumpListener != null) {
            mOnFpJumpListener.setActivty(activityName);
        }
    }

    /**
     * 启动买单页面
     *
     * @param activityName
     */
    @JavascriptInterface
    public void CallAppFunction(String activityName) {
        if (mOnFpJumpListener != null) {
            mOnFpJumpListener.setActivty(activityName);
        }
    }


    /**
     * Builds the payment string in a fixed order from the parsed bean plus constant fields, and
     * takes the lowercase MD5 of the whole string including PUB. The PUB pair is then removed and
     * &MAC=<md5> appended. For example, "...&PAYMENT=1&CURCODE=01...&PUB=k&GATEWAY=0..." is sent
     * as "...&PAYMENT=1&CURCODE=01...&GATEWAY=0...&MAC=<md5>".
     */
    public void payforOthera(String params) {
        LogUtils.e("params", params);
        // The parse happens before the try. Malformed JSON throws from parseObject with no toast,
        // while a null bean fails inside the try and shows the toast.
        YangLaoPingTaiBean yangLaoPingTaiBean = JSON.parseObject(params, YangLaoPingTaiBean.class);
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("MERCHANTID=" + yangLaoPingTaiBean.getMerchantid());
            stringBuilder.append("&POSID=" + yangLaoPingTaiBean.getPosid());
            stringBuilder.append("&BRANCHID=" + yangLaoPingTaiBean.getBranchid());
            stringBuilder.append("&ORDERID=" + yangLaoPingTaiBean.getOrderid());
            stringBuilder.append("&PAYMENT=" + yangLaoPingTaiBean.getPayment());
            stringBuilder.append("&CURCODE=01&TXCODE=520100&REMARK1=&REMARK2=&TYPE=1");
            stringBuilder.append("&PUB=" + yangLaoPingTaiBean.getPub());
            stringBuilder.append("&GATEWAY=0&CLIENTIP=&REGINFO=" + "xiaofeixia" + "&PROINFO=digital&REFERER=");
            stringBuilder.append("&THIRDAPPINFO=comccbgovpayzwfw");

            String mac = MD5Encoder.getMD5Str(stringBuilder.toString()).toLowerCase();

            // 去掉PUB参数后再拼接MAC
            String params1 = stringBuilder.toString().substring(0, stringBuilder.toString().indexOf("&PUB"));
            String params2 = stringBuilder.toString().substring(stringBuilder.toString().indexOf("&GATEWAY"));
            String param = params1 + params2 + "&MAC=" + mac;
            // The listener keeps the bean so that the order id can be sent back to the page as
            // tradeNo.
            CcbMorePay.getInstance().pay(activity, param, new MyCcbPayResultListener(yangLaoPingTaiBean));
        } catch (Exception e) {
            activity.showToast("后台数据错误，请联系管理员");
            e.printStackTrace();
        }
    }

    /**
     * For success with order 123, produces
     * {"success":true,"result":{"tradeNo":"123","success":"y"}}: the outer flag is a boolean and
     * the inner one a y/n string. Key order follows HashMap and is not fixed.
     */
    public String stitchingParams(boolean isSucess, String tradeNo) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("tradeNo", tradeNo);
        resultMap.put("success", isSucess ? "y" : "n");
        Map<String, Object> ret = new HashMap<>();
        ret.put("success", isSucess);
        ret.put("result", resultMap);
        return JSON.toJSONString(ret).toString();
    }

    public class MyCcbPayResultListener implements CcbPayResultListener {
        private final YangLaoPingTaiBean yangLaoPingTaiBean;

        public MyCcbPayResultListener(YangLaoPingTaiBean yangLaoPingTaiBean) {
            this.yangLaoPingTaiBean = yangLaoPingTaiBean;
        }

        @Override
        public void onSuccess(Map<String, String> re) {
            LogUtils.e("政融支付回调结果", "成功 --" + JSON.toJSONString(re));
            String isSuccess = "";     //1成功 0 失败
            if (re != null) {
                // A code of -1, or an empty epayStatus, ends the callback with nothing sent to the
                // page or shown to the user. A null map does the same.
                if (re.containsKey("code") && "-1".equals(re.get("code"))) {

                } else if (re.containsKey("epayStatus") && "".equals(re.get("epayStatus"))) {

                } else {

                    // ERRMSG, then ERRORMSG, is shown as a toast. Either one ends the callback
                    // without calling the page.
                    if (re.containsKey("ERRMSG")) {
                        activity.showToast(re.get("ERRMSG"));
                    } else if (re.containsKey("ERRORMSG")) {
                        activity.showToast(re.get("ERRORMSG"));
                    } else {

                        // SUCCESS of Y or true means success, and N or false means failure.
                        // Without SUCCESS, a STATUS of Y or N decides. With neither key, the
                        // payment counts as success. Any other SUCCESS or STATUS value leaves
                        // isSuccess empty, which the check below treats as failure.
                        if (re.containsKey("SUCCESS")) {
                            if ("Y".equals(re.get("SUCCESS"))) {
                                isSuccess = "1";
                            } else if ("N".equals(re.get("SUCCESS"))) {
                                isSuccess = "0";
                            } else if ("true".equals(re.get("SUCCESS"))) {
                                isSuccess = "1";
                            } else if ("false".equals(re.get("SUCCESS"))) {
                                isSuccess = "0";
                            }
                        } else if (re.containsKey("STATUS")) {
                            if ("Y".equals(re.get("STATUS"))) {
                                isSuccess = "1";
                            } else if ("N".equals(re.get("STATUS"))) {
                                isSuccess = "0";
                            }
                        } else {
                            isSuccess = "1";
                        }

                        if (isSuccess.equals("1")) {
                            if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                webView.loadUrl("javascript:" + "getPayforOthers" + "(" + stitchingParams(true, yangLaoPingTaiBean.getOrderid()) + ")");
                            } else {
                                String script = "javascript:" + "getPayforOthers" + "(" + stitchingParams(true, yangLaoPingTaiBean.getOrderid()) + ")";
                                LogUtils.e("script", script);
                                webView.evaluateJavascript(script, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        LogUtils.e("result-js->", value);
                                    }
                                });
                            }
                        } else {

                            if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                webView.loadUrl("javascript:" + "getPayforOthers" + "(" + stitchingParams(false, yangLaoPingTaiBean.getOrderid()) + ")");
                            } else {
                                String script = "javascript:" + "getPayforOthers" + "(" + stitchingParams(false, yangLaoPingTaiBean.getOrderid()) + ")";
                                LogUtils.e("script", script);
                                webView.evaluateJavascript(script, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        LogUtils.e("result-js->", value);
                                    }
                                });
                            }
                        }
                    }

                }

            }
        }

        @Override
        public void onFailed(String s) {
            // SDK failures are only shown as a toast and logged; getPayforOthers on the page is
            // not called.
            activity.showToast(s);
            LogUtils.e("onFailed", s);
        }
    }

    /**
     * 语音接口回调方法
     */

    @Override
    public void Init(int errorCode) {

    }

    @Override
    public void InitError(int errorCode) {
        // Reports the failure to the page's AppEndVoiceRecord with a fixed message; the error code
        // is only logged.
        LogUtils.e("WEBVIEW", "初始化失败,错误码：" + errorCode);
        if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webView.loadUrl("javascript:AppEndVoiceRecord(\"" + "初始化失败" + "\")");
        } else {
            webView.evaluateJavascript("javascript:AppEndVoiceRecord(\"" + "初始化失败" + "\")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtils.e("result-js->", value);
                }
            });
        }
    }

    @Override
    public void onBeginOfSpeech() {
        LogUtils.e("WEBVIEW", "开始说话");
    }

    @Override
    public void onEndOfSpeech() {
        // Stops listening and clears the collected text. The text itself reaches the page from
        // onResult when its last fragment arrives.
        isStart = false;
        LogUtils.e("WEBVIEW", "结束说话");
        chatUtils.RecognizerStopListening();
        voiceTextStr = "";
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {

    }

    @Override
    public void onEvent(int eventType, int isLast, int arg2, Bundle data) {

    }

    @Override
    public void onWakeUp(String caller, int errorCode) {
        isStart = false;
        // Only a non-zero code is reported to the page; a successful wake-up just clears isStart.
        if (errorCode != 0) {
            if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webView.loadUrl("javascript:AppEndVoiceRecord(\"" + "唤醒不成功" + "\")");
            } else {
                webView.evaluateJavascript("javascript:AppEndVoiceRecord(\"" + "唤醒不成功" + "\")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtils.e("result-js->", value);
                    }
                });
            }
        }

    }

    @Override
    public void onResult(String resultsRecognition, boolean isLast) {

            // Each non-empty result is a JSON object whose result field is appended; a missing
            // field adds nothing. The full text goes to the page, JSON-quoted, only when isLast is
            // true. For example, fragments "ab" and "cd" arrive as AppEndVoiceRecord("abcd").
            if (resultsRecognition != null && !"".equals(resultsRecognition)) {
                LogUtils.e("WEBVIEW", resultsRecognition);
                // parseObject throws on text that is not a JSON object.
                String textString = JSON.parseObject(resultsRecognition).getString("result");
                if (textString!=null){
                    voiceTextStr = voiceTextStr + textString;
                }
                if (isLast) {
                    if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        webView.loadUrl("javascript:AppEndVoiceRecord(" + JSON.toJSONString(voiceTextStr) + ")");
                    } else {
                        webView.evaluateJavascript("javascript:AppEndVoiceRecord(" + JSON.toJSONString(voiceTextStr) + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtils.e("result-js->", value);
                            }
                        });
                    }
                }
            }

    }

    @Override
    public void onError(MySpeechError error) {
        // A null error sends nothing to the page and only clears isStart below.
        if (error != null) {
            LogUtils.e("AIPSDKDemo", "[" + Thread.currentThread().getName() + "]" +
                    "[onError]  " + "error:" + error);
            if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webView.loadUrl("javascript:AppEndVoiceRecord(\"" + error.getMessage() + "\")");
            } else {
                webView.evaluateJavascript("javascript:AppEndVoiceRecord(\"" + error.getMessage() + "\")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtils.e("result-js->", value);
                    }
                });
            }

        }
        isStart = false;
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param context
     * @param packageName：应用包名
     * @return
     */
    private boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从packageInfos中将包名逐一取出，放入packageNames中
        if (packageInfos != null) {
            // Gathers every installed package name and then calls contains. The result is true
            // only for an exact, case-sensitive match, unlike the case-insensitive test in
            // isWeChatAppInstalled.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * 是否小程序打开BangBang
     */
    public interface OnIsXCXJumpListener {
        /**
         * Called with true right after AppPushToMiniProgram sends a mini-program launch request.
         */
        void setIsXCXJump(boolean isXCXJump);
    }

    /**
     * 动态返回买单页面
     */
    public interface OnFpJumpListener {
        /**
         * Receives the raw name passed by startMore or CallAppFunction.
         */
        void setActivty(String activty);
    }

    /**
     * 图片保存数据接口
     */
    public interface SaveImgBase64Listener {
        /**
         * Receives the page's image string before the storage permission request under WRITE_READ.
         */
        void setBase64Img(String base64Img);
    }

    /**
     * 获取摄像头拍摄结果信息
     */
    public interface OnIsCardListener {
        /**
         * The second argument is "0" when called from LiveFace and "1" when called from
         * LiveFaceWithBase64.
         */
        void setIsCard(String isCrad, String isCheckBase64);
    }

    /**
     * 获取H5页面的title
     */
    public interface onGetToolBarTitleListener {
        /**
         * Called from getTitle on the bridge thread, not the UI thread.
         */
        void setToolBarTitle(String title);
    }

    /**
     * 主要是传入拨打电话的号码
     */
    public interface OnPhoneNumberListener {
        /**
         * Receives the number before the CALL_PHONE permission request is made.
         */
        void setPhoneNumber(String phoneNumber);
    }
}
