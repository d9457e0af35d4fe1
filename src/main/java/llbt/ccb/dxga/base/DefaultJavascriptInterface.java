/*
 * Bridges a hybrid web page to native Android features. The page calls the @JavascriptInterface
 * methods, which ask the host BaseWebViewActivity for permissions, start screens, share, pay,
 * record or recognise speech, and answers go back by running named page functions in the shared
 * BaseWebView. Many flows take two steps: a bridge call parks a value on a host listener or field
 * and requests a permission under a request code, and later onActivityInterfaceResult receives
 * picker, crop and scanner results by request code and turns them into strings or JPEG data URLs
 * for the page. Speech recognition events arrive through the ChatRecognizerListener callbacks and
 * collect text in voiceTextStr until the last result. Raw recording saves the device audio state
 * before routing sound to the earpiece and restores it when recording stops. Most callbacks use
 * loadUrl below API 18 and evaluateJavascript from API 18 on.
 */
package llbt.ccb.dxga.base;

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
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.ccbnetpay.CcbMorePay;
import com.symetor.ccbnetpay.message.CcbPayResultListener;
import com.symetor.fintech.app.commons.base.utils.ScreenUtils;
import com.symetor.fintech.app.commons.base.utils.encode.MD5Encoder;
import com.symetor.fintech.app.commons.base.utils.stack.AppManager;
import com.symetor.fintech.app.commons.base.widget.dialog.YesOrNoDialog;
import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.chat.ChatUtils;
import com.symetor.fintech.app.commons.chat.MySpeechError;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.response.UserInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.helper.AuthApiHelper;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.ga.ui.utils.BankUtils;
import com.symetor.fintech.app.commons.ga.utils.BitmapToBase64Util;
import com.symetor.fintech.app.commons.http.HttpCallback;
import com.symetor.fintech.app.commons.pay.YangLaoPingTaiBean;
import com.symetor.fintech.app.commons.router2.CCBRouter;
import com.symetor.fintech.app.commons.storage.memory.ActivityMapData;
import com.symetor.fintech.app.commons.third.ShareResBean;
import com.symetor.fintech.app.commons.web.AudioFileFunc;
import com.symetor.fintech.app.commons.web.AudioRecordFunc;
import com.symetor.fintech.app.commons.web.BaseWebView;
import com.symetor.fintech.app.commons.web.GlideImageLoader;
import com.luck.picture.lib.PictureSelector;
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

import llbt.ccb.dxga.bean.http.presenter.AccessLinkPresenter;
import llbt.ccb.dxga.bean.http.presenter.CheckinPresenter;
import llbt.ccb.dxga.bean.http.request.Fsx04008RequestBean;
import llbt.ccb.dxga.bean.http.response.Fsx04008ReponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.IAcessLinkView;
import llbt.ccb.dxga.bean.http.viewinterface.ICheckInView;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;
import llbt.ccb.dxga.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one host activity and one web view for its whole life; the constructor also registers this
 * object as the recognizer listener on the ChatUtils singleton, so speech callbacks below report
 * to this instance's web view.
 */
public class DefaultJavascriptInterface implements ChatUtils.ChatRecognizerListener {

    /**
     * Request codes passed to activity.accessPermissions so each permission outcome can be told
     * apart; SCAN_CAMERA, SELECT_PIC and SELECT_PIC_ONE_C below are also passed there as
     * permission codes.
     */
    public static final int CALL_PHONE_PERMISSION = 2000;
    public static final int CAMERA_PERMISSION = 2001;
    public static final int LOCATION_PERMISSION = 2002;
    public static final int VOICE_PERMISSION = 2003;
    public static final int WRITE_READ = 2004;
    public static final int AUDIO_PERMISSION_CODE = 2005;
    public static final int AUDIO_CUSTOMER_SERVICE = 2006;//智能客服
    /**
     * SDK level read once per instance; most script callbacks compare it with JELLY_BEAN_MR2 (API
     * 18), using loadUrl below that level and evaluateJavascript at or above it.
     */
    final int version = Build.VERSION.SDK_INT;

    /**
     * Codes switched on in onActivityInterfaceResult: SCAN_CAMERA for the scanner, REGULEPHOTO for
     * a picked picture that still needs cropping, PHOTOCLIP for the crop result.
     */
    public static final int SCAN_CAMERA = 1001;//扫码
    public static final int REGULEPHOTO = 1002;
    public static final int PHOTOCLIP = 1003;
    public static final int SELECT_PIC = 10001;
    public static final int SELECT_PIC_ONE_C = 10002;

    /**
     * Result code for an identity photo that is encoded straight away, with no crop or compress
     * step.
     */
    public static final int ID_PHOTO = 1100;

    private Bitmap bitmap = null;

    /**
     * Host activity; it serves as the Context for system services, starts every screen, shows
     * toasts and owns the permission requests.
     */
    private BaseWebViewActivity activity;
    private OnFpJumpListener mOnFpJumpListener;
    /**
     * Recorder taken from AudioRecordFunc.getInstance in doStartRecord and kept so dostopRecord
     * can stop it; it stays null until the first recording starts, and dostopRecord then only
     * restores audio settings.
     */
    AudioRecordFunc mRecord;

    /**
     * Request code used by initPermission when it asks for the raw recording permissions itself.
     */
    private final int mRequestCode = 1000;
    /**
     * Cleared by the end, wake-up and error speech callbacks; nothing in this class sets it to
     * true.
     */
    private boolean isStart = false;
    /**
     * Text collected from partial speech results; onResult appends to it and onEndOfSpeech empties
     * it.
     */
    private String voiceTextStr = "";
    private BaseWebView webView;
    private OnIsCardListener isCardListener;
    private onGetToolBarTitleListener onGetToolBarTitleListener;
    private OnPhoneNumberListener onPhoneNumber;
    private SaveImgBase64Listener saveImgBase64Listener;
    private OnIsXCXJumpListener isXCXJumpListener;
    private ChatUtils chatUtils;
    /**
     * Read once in the constructor from MemoryData; openBankSDK reads the account fields from this
     * reference and needs it to be non-null.
     */
    private UserInfoResponseBean userInfo;

    /**
     * Storage, phone state, camera, coarse location and audio, requested together by the picture
     * entries and both face-capture entries.
     */
    private final String[] PERMISSIONS_1 = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO};
    /**
     * Requested by AppStartVoiceRecord; it adds CALL_PHONE to the storage and audio permissions.
     */
    private final String[] PERMISSIONS_2 = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE};
    private final String[] PERMISSIONS_3 = {Manifest.permission.CALL_PHONE};


    private AudioManager mAudioManager;
    /**
     * Overwritten by every share entry point; the clicked panel passes the stored listener to the
     * actual share call, so the most recent entry's listener receives the outcome.
     */
    private UMShareListener mShareListener;
    private ShareAction mShareAction;

    /**
     * Stores the host and web view, then registers with the ChatUtils singleton so recognition
     * results reach this object.
     */
    public DefaultJavascriptInterface(BaseWebViewActivity _activity, BaseWebView webView) {
        this.activity = _activity;
        this.webView = webView;
        chatUtils = ChatUtils.getInstance();
        chatUtils.setChatRecognizerListener(this);
        this.userInfo = MemoryData.getInstance().getUserInfo();
    }

    /**
     * Listener setters. Every bridge entry that uses one of these listeners, except
     * OnFpJumpListener, calls it without a null check, so the host must set them before the page
     * can call getTitle, callPhone, LiveFace, LiveFaceWithBase64, HsavePictureToLocation or
     * AppPushToMiniProgram.
     */
    public void setOnGetToolBarTitleListener(DefaultJavascriptInterface.onGetToolBarTitleListener toolbartitle) {
        onGetToolBarTitleListener = toolbartitle;
    }

    public void setOnPhoneNumber(DefaultJavascriptInterface.OnPhoneNumberListener phoneNumber) {
        onPhoneNumber = phoneNumber;
    }

    public void setOnIsCardListener(DefaultJavascriptInterface.OnIsCardListener onIsCardListener) {
        this.isCardListener = onIsCardListener;
    }

    public void setOnSaveImgBase64Listener(DefaultJavascriptInterface.SaveImgBase64Listener saveImgBase64Listener) {
        this.saveImgBase64Listener = saveImgBase64Listener;
    }

    public void setOnIsXCXJump(DefaultJavascriptInterface.OnIsXCXJumpListener onIsXCXJump) {
        this.isXCXJumpListener = onIsXCXJump;
    }

    public void setOnFpJumpListener(OnFpJumpListener onFpJumpListener) {
        this.mOnFpJumpListener = onFpJumpListener;
    }


    //检测是否安装高德地图或百度地图
    @JavascriptInterface
    public void isInstallMap(String data) {

        // Both lookups scan the installed package list through isAvilible on the bridge thread;
        // only the script call is posted to the UI thread, because WebView methods must run there.
        final boolean gaode = isAvilible(activity, "com.autonavi.minimap");
        final boolean baidu = isAvilible(activity, "com.baidu.BaiduMap");
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // The booleans reach the page as quoted strings, e.g.
                    // hasMapApp('true','false') when only the first package is installed.
                    webView.loadUrl("javascript:hasMapApp('" + gaode + "','" + baidu + "')");
                } else {
                    webView.evaluateJavascript("javascript:hasMapApp('" + gaode + "','" + baidu + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtils.e("result-js->", value);
                        }
                    });
                }
            }
        });

    }

    //pop to app
    @JavascriptInterface
    public void PopToApp(String data) {

        // Finishes this exact activity instance through AppManager; the no-argument PopToApp
        // further down finishes by the activity's class instead.
        AppManager.getAppManager().finishActivity(activity);
    }

    //扫一扫
    @JavascriptInterface
    public void ScanQRCode(String back) {
        // The argument is kept in needBack, and the camera permission is requested under
        // SCAN_CAMERA, the same code onActivityInterfaceResult switches on for the scanner's
        // result.
        needBack = back;
        activity.accessPermissions("获取相机相关权限", SCAN_CAMERA, new String[]{Manifest.permission.CAMERA});
    }


    //获取webview的title
    @JavascriptInterface
    public void getTitle(final String title) {

        // Forwards the page title to the host toolbar listener; there is no null check, so the
        // listener has to be set first.
        onGetToolBarTitleListener.setToolBarTitle(title);
    }

    //请求定位相关权限
    @JavascriptInterface
    public void locateAction(String data) {
        // Asks for both coarse and fine location under LOCATION_PERMISSION; the bridge itself
        // returns nothing to the page.
        activity.accessPermissions("获取定位相关权限", LOCATION_PERMISSION, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
    }

    //webview打开pdf等相关文件
    @JavascriptInterface
    public void LookPDF(String pdf) {
        // A link whose text contains one of the listed extensions goes to an external viewer
        // through ACTION_VIEW, and anything else opens in an in-app DXBaseWebViewActivity. The
        // test is contains, not endsWith, so 'a.pdf?x=1' and 'b.docx' also match.
        if ((pdf != null && pdf.contains(".pdf")) || pdf.contains(".doc") || pdf.contains(".xlsx") || pdf.contains(".xls") || pdf.contains(".txt") || pdf.contains(".pptx")) {

            Uri uri = Uri.parse(pdf);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } else {

            Intent intent = new Intent(activity, DXBaseWebViewActivity.class);
            intent.putExtra("url", pdf);
            activity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void previewOfd(String fileUrl){
        // Hands the URL to whichever app resolves ACTION_VIEW; if no app does, startActivity
        // throws ActivityNotFoundException.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl));
        activity.startActivity(browserIntent);
    }

    //电子卡证户籍查询
    @JavascriptInterface
    public void APPInterfacePreview(String path) {

        // Chooses the detail screen by a keyword found anywhere in the path: the marriage keyword
        // opens the screen registered as MarryLicenseDetailActivity, the birth keyword the one
        // registered as BrithDetailActivity, and any other path does nothing. The whole path
        // string is passed on as 'name'.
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

    @JavascriptInterface
    public void AppRegulePhoto(String data) {
        // Only requests PERMISSIONS_1, here under SELECT_PIC_ONE_C; obtainIDPhoto does the same
        // under SELECT_PIC, so on this side the two picture flows differ only by request code.
        activity.accessPermissions("获取必要权限", SELECT_PIC_ONE_C, PERMISSIONS_1);
    }

    @JavascriptInterface
    public void obtainIDPhoto(String data) {
        activity.accessPermissions("获取必要权限", SELECT_PIC, PERMISSIONS_1);
    }

    @JavascriptInterface
    public void requestTempToken(String data) {

        // Requests a temporary token with request code 0 and reports the outcome to
        // requestTempTokenCallBack as a JSON object, e.g. {"isSuccess":"YES","tempToken":"abc"} on
        // success, or isSuccess NO with an empty token on failure.
        AuthApiHelper.getInstance().authCrtAccessLinkForUserTmp(0, new HttpCallback() {
            @Override
            public void onHttpStart() {

            }

            @Override
            public void onHttpSuccess(int requestCode, Object result) {

                Map<String, String> params = new HashMap<>();
                params.put("isSuccess", "YES");
                // The result is cast to String; any other result type throws ClassCastException
                // here.
                params.put("tempToken", (String) result);
                // The JSON text is placed into the script unquoted, so the page function receives
                // an object literal rather than a string.
                String resultParams = JSON.toJSON(params).toString();
                if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    webView.loadUrl("javascript:requestTempTokenCallBack(" + resultParams + ")");
                } else {
                    webView.evaluateJavascript("javascript:requestTempTokenCallBack(" + resultParams + ")", new ValueCallback<String>() {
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
                    webView.loadUrl("javascript:requestTempTokenCallBack(\"" + resultParams + "\")");
                } else {
                    webView.evaluateJavascript("javascript:requestTempTokenCallBack(" + resultParams + ")", new ValueCallback<String>() {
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
     * Configures the shared ImagePicker singleton for a single rectangular crop. The on-screen
     * crop frame is scaled by the density truncated to an int, while the saved file stays 295x413
     * pixels; e.g. density 2.75 truncates to 2, giving a 590x826 frame.
     */
    public void initImagePicker() {
        DisplayMetrics dis = ScreenUtils.getDisplayMetrics(activity);
        int xt = (int) dis.density;
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        //下面参数为扩大后的像素
        imagePicker.setFocusWidth(xt * 295);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(xt * 413);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(295);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(413);//保存文件的高度。单位像素
        imagePicker.setCropCacheFolder(getImageCacheDir(activity));
    }

    /**
     * Fixed subfolder name used by both the crop cache and the output of compress.
     */
    private File getImageCacheDir(Context activity) {

        return getImageCacheDir(activity, "llbt_disk_cache");

    }

    @Nullable
    public File getImageCacheDir(Context activity, String cacheName) {

        String dir = PictureFileUtils.getDiskCacheDir(activity);
        File cacheDir = new File(dir);
        File file = null;
        if (cacheDir != null) {
            file = new File(cacheDir, cacheName);
            // mkdirs returns false when the folder already exists, so existence as a directory is
            // checked as well before returning null.
            if (!file.mkdirs() && (!file.exists() || !file.isDirectory())) {
                return null;
            } else {
                return file;
            }
        } else {

            return file;
        }
    }

    //启动语音识别前申请权限
    @JavascriptInterface
    public void AppStartVoiceRecord(String data) {

        // Only the permission request happens here, under VOICE_PERMISSION; appStartVoice is what
        // starts recognition.
        activity.accessPermissions("获取语音相关权限", VOICE_PERMISSION, PERMISSIONS_2);
    }

    @JavascriptInterface
    public void startRecord() {

        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                initPermission();
            }
        });
    }

    //停止录音
    @JavascriptInterface
    public void stopRecord() {

        // Delegates to dostopRecord, which restores audio routing before anything else.
        dostopRecord();

    }

    @JavascriptInterface
    public void audioUpload() {

    }

    public void doRecord() {


    }

    /**
     * Raw recording permissions checked by initPermission; mPermissionList is rebuilt on every
     * check and holds only the ones not yet granted.
     */
    String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    List<String> mPermissionList = new ArrayList<>();
    String needBack = "";

    /**
     * Stops any recorder still held before starting a new one from the singleton, so calling
     * startRecord twice in a row restarts the recording.
     */
    public void doStartRecord() {
        if (mRecord != null) {
            mRecord.stopRecordAndFile();
        }
        File file = new File(Environment.getDataDirectory().getAbsolutePath());
        mRecord = AudioRecordFunc.getInstance();
        mRecord.startRecordAndFile(file);
    }

    /**
     * Restores audio routing first; then, on a worker thread, stops the recorder, waits one
     * second, base64-encodes the file named by AudioFileFunc.paths and passes it to the page's
     * getRecordData on the UI thread.
     */
    public void dostopRecord() {
        restoreAudioSettings();
        if (mRecord != null) {

            new Thread(new Runnable() {
                @Override
                public void run() {

                    mRecord.stopRecordAndFile();
                    String paths = AudioFileFunc.paths;
                    try {
                        // Pauses one second between stopping the recorder and reading its file.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    final String path = audioToBase64(paths);
                    // The encoding runs off the UI thread, but the WebView call is posted back to
                    // it.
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
     * Puts back the mode, call volume and speakerphone state saved by initPermission; the
     * mAudioChanged check makes a second call, or a call with nothing changed, return without
     * touching audio.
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
     * Audio state saved before recording switches to the earpiece. mAudioChanged stays true until
     * restoreAudioSettings runs, so repeated starts keep the first saved state instead of
     * overwriting it with the already changed one.
     */
    private boolean mAudioChanged = false;
    private int mSavedAudioMode = AudioManager.MODE_NORMAL;
    private int mSavedCallVolume = 0;
    private boolean mSavedSpeakerphoneOn = false;

    /**
     * Collects the missing permissions. If any is missing, it requests them and tells the page
     * that recognition could not start, so the page has to call startRecord again after the user
     * grants them; otherwise it saves and changes audio routing, then starts recording.
     */
    private void initPermission() {
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // Requests the full array, not only the missing entries, and reports to the page at
            // once without waiting for the user's answer.
            ActivityCompat.requestPermissions(activity, permissions, mRequestCode);
            webView.loadUrl("javascript:getRecordData('启动识别服务失败,用户未授权')");
        } else {
            //说明权限都已经通过
            //这里是设置扬声器问题
            AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            // Saved only on the first change, so a second start before stop does not record the
            // earpiece settings as the originals.
            if (!mAudioChanged) {
                mSavedAudioMode = audioManager.getMode();
                mSavedCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                mSavedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
                mAudioChanged = true;
            }
            audioManager.setSpeakerphoneOn(false);//关闭扬声器
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                    0, 0);
            //把声音设定成Earpiece（听筒）出来，设定为正在通话中
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            doStartRecord();
        }
    }


    /**
     * Reads the file into one array sized from file.length and encodes it with Base64.DEFAULT,
     * which breaks lines every 76 characters. If opening the file fails, buffer stays null and the
     * result is an empty string.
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
        String base64 = buffer == null ? "" : Base64.encodeToString(buffer, Base64.DEFAULT);
        return base64;
    }

    /**
     * 将文件转成base64 字符串
     *
     * @param path 文件路径
     * @return base64 字符串
     */
    public static String fileToBase64(String path) {
        String base64 = null;
        InputStream in = null;
        try {
            File file = new File(path);
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            in.read(bytes);
            base64 = Base64.encodeToString(bytes, (int)file.length());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null){
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64;
    }

    /**
     * Decodes with Base64.DEFAULT and writes to savePath, replacing any file there; decoding sits
     * outside the try, so a malformed string throws IllegalArgumentException to the caller.
     */
    public static void decoderBase64File(String base64Code,String savePath)
    {
        byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
        try {
            FileOutputStream out = new FileOutputStream(savePath);
            out.write(buffer);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将Base64编码的字符串保存为文件
     */
    public static void base64ToFile(String base64, String fileName) {

        String filePath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/a/";
        File destDir = new File(filePath);
        if (!destDir.exists() && !destDir.isDirectory()) {//判断父文件夹是否存在
            destDir.mkdirs();
        }
        File file = null;
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            byte[] bytes = Base64.decode(base64, 900000000);
            file = new File(filePath, fileName);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The buffered stream is closed first, which flushes its buffer into fos and closes
            // fos too; the later fos.close then has nothing left to do.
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
     * Initialises the recognizer with the activity and starts it; results come back through the
     * ChatRecognizerListener methods at the end of this class, because the constructor registered
     * this object.
     */
    public void appStartVoice() {

        chatUtils.ChatSpeechRecognizerInit(activity);
        chatUtils.ChatSpeechRecognizerStart();
    }

    //语音停止说话
    @JavascriptInterface
    public void AppShouldEndVoice(String data) {

        // Stops only while the recognizer reports it is listening, so a late call does nothing.
        if (chatUtils.RecognizerIsListening()) {
            chatUtils.RecognizerStopListening();
        }
    }

    //jump to miniprogram
    @JavascriptInterface
    public void AppPushToMiniProgram(String path, String miniProgramType, String userName) {

        // Without an installed, supported WeChat it shows a toast and sends the same text to
        // MiniProgramCallBack; otherwise it launches the mini program and flags the jump on the
        // host listener.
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
            // The app id comes from MemoryData on every call rather than a stored field.
            final String appId = MemoryData.getInstance().getWxMiniappKey(); // 应用AppId
            IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 填小程序原始id
            // miniProgramType arrives as text; a non-numeric value throws NumberFormatException
            // before the request is sent.
            req.miniprogramType = Integer.parseInt(miniProgramType);
            req.path = path;
            api.sendReq(req);
            isXCXJumpListener.setIsXCXJump(true);
        }
    }

    /**
     * First asks the SDK whether the app is installed with a new enough API level. If not, it
     * scans the installed packages for the WeChat package name, ignoring case, so an installed app
     * that fails the SDK check still counts as installed.
     */
    public static boolean isWeChatAppInstalled(Context context) {
        boolean booleanInstalled = false;
        final String appId = MemoryData.getInstance().getWxMiniappKey(); // 应用AppId
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, appId);
        booleanInstalled = iwxapi.isWXAppInstalled() && iwxapi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.MIN_SDK_INT;
        if (booleanInstalled) {
            return booleanInstalled;
        }
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return booleanInstalled;
    }

    //拨打电话
    @JavascriptInterface
    public void callPhone(String phone) {
        // Stores the number on the host listener before requesting CALL_PHONE, so the number is
        // already set whenever the CALL_PHONE_PERMISSION result is handled.
        onPhoneNumber.setPhoneNumber(phone);
        activity.accessPermissions("获取拨打电话权限", CALL_PHONE_PERMISSION, PERMISSIONS_3);
    }

    //webview返回上一页面
    @JavascriptInterface
    public void goBack(String data) {
        // On the first page this does nothing; it does not close the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    //调用摄像头进行活体检测
    @JavascriptInterface
    public void LiveFace(String isCard) {

        // The second argument tells the host which entry was called: '0' here and '1' in
        // LiveFaceWithBase64. Both then request PERMISSIONS_1 under CAMERA_PERMISSION.
        isCardListener.setIsCard(isCard, "0");
        activity.accessPermissions("获取摄像头信息", CAMERA_PERMISSION, PERMISSIONS_1);
    }

    //调用摄像头进行活体检测 判断返回是否是base64
    @JavascriptInterface
    public void LiveFaceWithBase64(String isCard) {

        isCardListener.setIsCard(isCard, "1");
        activity.accessPermissions("获取摄像头信息", CAMERA_PERMISSION, PERMISSIONS_1);
    }

    //网页传来数据保存处理
    @JavascriptInterface
    public void HsavePictureToLocation(String img) {
        // The image data is parked on the host listener before storage permission is requested
        // under WRITE_READ.
        saveImgBase64Listener.setBase64Img(img);
        activity.accessPermissions("获取保存图片相关权限", WRITE_READ, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @JavascriptInterface
    public void AppReturnToLoginPage(String data) {

        // Opens the screen registered as loginActivity without finishing this one.
        activity.startActivity(ActivityMapData.getInstance().get("loginActivity"));
    }

    //网页传来数据查询认证公钥密文，登录密码，和动态口令处理
    @JavascriptInterface
    public void QueryKeyCipher(String data) {

        // Posts to the main looper so the WebView call runs on the UI thread; three values read
        // through router paths are returned together as one JSON object to ReturnKeyCipher.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            Map<String, String> params = new HashMap<>();
            // Each router value is cast to String. A null value stays in the map, but fastjson
            // drops null entries when serialising by default, so that key is absent from the
            // object the page gets.
            params.put("pbe", (String) CCBRouter.getInstance().build("/GASPD/getPbe").value());
            params.put("dynamicPassword", (String) CCBRouter.getInstance().build("/GASPD/getDynamicPassword").value());
            params.put("keyCipher", (String) CCBRouter.getInstance().build("/GASPD/getKeyCipher").value());
            String resultParams = JSON.toJSON(params).toString();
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
     * Dispatches activity results by request code: scanner output becomes a loaded URL or a
     * ResideCode call, a picked picture is sent on to cropping, and a cropped or ID picture
     * becomes a JPEG data URL for getPhoto. Unknown codes are ignored.
     */
    public void onActivityInterfaceResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case SCAN_CAMERA:
                if (data != null) {

                    // With result code 11, the 'url' extra is loaded into this web view; any other
                    // code carries the scanned text in the 'result' extra.
                    if (resultCode == 11) {
                        String url = data.getStringExtra("url");
                        webView.loadUrl(url);
                    } else {
                        String result = data.getStringExtra("result");
                        LogUtils.e("result-->", result);
                        // Only CRLF pairs become spaces, keeping the text on one line for the
                        // script literal.
                        result = result.replaceAll("\r\n", " ");
                        LogUtils.e("result-->", result);
                        // 转义反斜杠和双引号，避免扫码内容破坏脚本字符串
                        result = result.replace("\\", "\\\\").replace("\"", "\\\"");
                        if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            webView.loadUrl("javascript:ResideCode(\"" + result + "\")");
                        } else {
                            webView.evaluateJavascript("javascript:ResideCode(\"" + result + "\")", new com.tencent.smtt.sdk.ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtils.e("result-js->", value);
                                }
                            });
                        }
                    }
                }
                break;
            case REGULEPHOTO://选择图片后进入裁剪
                if (resultCode == Activity.RESULT_OK) {

                    // Only the first item and its compressed path are used. The picker selection
                    // is cleared and that item is preselected, so ImageCropActivity crops it with
                    // whatever ImagePicker settings are current, such as those from
                    // initImagePicker.
                    List<LocalMedia> single = PictureSelector.obtainMultipleResult(data);//图片选择
                    if (single != null) {
                        LocalMedia singleMedia = single.get(0);
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = singleMedia.getCompressPath();
                        ImagePicker.getInstance().clearSelectedImages();
                        ImagePicker.getInstance().addSelectedImageItem(0, imageItem, true);

                        Intent intent = new Intent(activity, ImageCropActivity.class);
                        activity.startActivityForResult(intent, PHOTOCLIP);
                    }
                }
                break;
            case PHOTOCLIP://裁剪后处理
                // Crop results come back with ImagePicker.RESULT_CODE_ITEMS, not RESULT_OK; the
                // cropped file is downsampled and recompressed by compress before encoding.
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    //添加图片返回
                    LogUtils.e("base64Head", "result_OK");
                    if (data != null) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                        String path = images.get(0).path;
                        LogUtils.e("base64Head", path == null ? "path为null" : path);

                        if (path != null) {
                            path = compress(path);
                            LogUtils.e("compress", path == null ? "path为null" : path);
                            if (path != null) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                Bitmap head = BitmapFactory.decodeFile(path, options);
                                LogUtils.e("compress", path == null ? "path为null" : path);
                                if (head != null) {
                                    // Line breaks from the encoder are removed so the data fits
                                    // inside the double-quoted script literal; the
                                    // data:image/jpeg;base64, prefix lets the page use it directly
                                    // as an image source.
                                    String base64Head = BitmapToBase64Util.bitmapToBase64(head).replace("\n", "").replace("\r", "").trim();
                                    base64Head = "data:image/jpeg;base64," + base64Head;
                                    LogUtils.e("base64Head", base64Head);
                                    if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {

                                        webView.loadUrl("javascript:getPhoto(\"" + base64Head + "\")");
                                    } else {
                                        webView.evaluateJavascript("javascript:getPhoto(\"" + base64Head + "\")", new ValueCallback<String>() {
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
            // Same encoding as the crop branch but without compress: the picker's compressed file
            // is re-encoded at JPEG quality 100 by the local bitmapToBase64.
            case ID_PHOTO:
                if (resultCode == Activity.RESULT_OK) {

                    List<LocalMedia> single = PictureSelector.obtainMultipleResult(data);//图片选择
                    if (single != null) {
                        LocalMedia media = single.get(0);
                        String path = media.getCompressPath();
                        if (path != null) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            Bitmap head = BitmapFactory.decodeFile(path, options);
                            if (head != null) {
                                String base64Head = bitmapToBase64(head).replace("\n", "").replace("\r", "").trim();
                                base64Head = "data:image/jpeg;base64," + base64Head;
                                LogUtils.e("base64Head", base64Head);
                                if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {

                                    webView.loadUrl("javascript:getPhoto(\"" + base64Head + "\")");
                                } else {
                                    webView.evaluateJavascript("javascript:getPhoto(\"" + base64Head + "\")", new ValueCallback<String>() {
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
     * Returns null for a null bitmap; otherwise JPEG at quality 100 encoded with Base64.DEFAULT.
     * Closing the byte stream a second time in finally is harmless, since
     * ByteArrayOutputStream.close has no effect.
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

    //压缩
    public String compress(String srcPath) {
        float hh = 413f;//这里设置高度为413f
        float ww = 295f;//这里设置宽度为295f
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without allocating
        // pixels; the flag is cleared right after so the second decode returns a bitmap.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, opts);
        opts.inJustDecodeBounds = false;
        int w = opts.outWidth;
        int h = opts.outHeight;
        int size = 1;
        if (w <= ww && h <= hh) {
            size = 1;
        } else {
            // The ratio uses the longer side against its own target. Example: 1000x2000 has h > w,
            // so scale = 2000/413 ≈ 4.84, log2 ≈ 2.28, ceil 3, inSampleSize 8, decoded as 125x250.
            double scale = w >= h ? w / ww : h / hh;
            double log = Math.log(scale) / Math.log(2);
            double logCeil = Math.ceil(log);
            size = (int) Math.pow(2, logCeil);
        }
        opts.inSampleSize = size;//设置缩放比例
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, opts);
        //压缩好比例大小后再进行质量压缩
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        //15kb
        int maxSize = 1024 * 15;
        // Each pass encodes at the current quality and then lowers it by 20, so the tried
        // qualities run 100, 100, 80, 60 and so on.
        while (baos.toByteArray().length > maxSize) {
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 20;
        }

        try {
            // The name has one-second resolution, so two calls within the same second write to,
            // and overwrite, the same file.
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
            timeStamp += ".jpg";
            File file = new File(getImageCacheDir(activity), timeStamp);

            try (FileOutputStream output = new FileOutputStream(file)) {
                baos.writeTo(output);//将压缩后的图片baos存放到FileOutputStream中
            }

            return file.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    //回到主界面
    @JavascriptInterface
    public void fnishActivityToMain(String position) {

        // Passes the page's position string straight to the host's toMain.
        activity.toMain(position);
    }


    @JavascriptInterface
    public void MethodForShareURL(final String url) {
        // Opens a share board with the two WeChat targets. The copy-text and copy-link labels only
        // show a toast; any other choice shares url as a web card whose title, description and
        // thumbnail are read from ShareResBean at click time.
        mShareListener = new CustomShareListener(activity);
        /*增加自定义按钮的分享面板*/
        mShareAction = new ShareAction(activity).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
        )
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (snsPlatform.mShowWord.equals("复制文本")) {
                            activity.showToast("复制文本按钮");
                        } else if (snsPlatform.mShowWord.equals("复制链接")) {
                            activity.showToast("复制链接按钮");
                        }
                        else {
                            UMWeb web = new UMWeb(url);
                            web.setTitle(ShareResBean.getInstance().getTitle());
                            web.setDescription(ShareResBean.getInstance().getContent());
                            web.setThumb(new UMImage(activity, ShareResBean.getInstance().getIcon()));
                            new ShareAction(activity).withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener)
                                    .share();
                        }
                    }
                });
        mShareAction.open();
    }


    @JavascriptInterface
    public void MethodForShareImg(final String base64) {
        // Same board as MethodForShareURL, but a click decodes the page's base64 with
        // Base64.DEFAULT and shares the bytes as an image with the text '图片'; malformed input
        // throws IllegalArgumentException inside the click handler.
        mShareListener = new CustomShareListener(activity);
        /*增加自定义按钮的分享面板*/
        mShareAction = new ShareAction(activity).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
        )
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (snsPlatform.mShowWord.equals("复制文本")) {
                            activity.showToast("复制文本按钮");
                        } else if (snsPlatform.mShowWord.equals("复制链接")) {
                            activity.showToast("复制链接按钮");
                        }
                        else {
                            UMImage image = new UMImage(activity,Base64.decode(base64, Base64.DEFAULT));
                            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
                            new ShareAction(activity).withMedia(image).withText("图片").setPlatform(share_media).setCallback(mShareListener).share();
                        }
                    }
                });
        mShareAction.open();
    }

    /**
     * Static helper: a dialog whose positive button opens this app's system details page, while
     * cancel only dismisses it.
     */
    public static void showToAppSettingDialog(final Context mContext) {
        new AlertDialog.Builder(mContext)
                .setTitle("需要权限")
                .setMessage("我们需要相关权限，才能实现功能，点击前往，将转到应用的设置界面，请开启应用的相关权限。")
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toAppSetting(mContext);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 需要自己打开系统应用信息界面
     */
    public static void toAppSetting(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an activity.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 the settings details action with a package: URI is used; the older branch
        // names the settings component and passes the package as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());//包名
        }
        context.startActivity(intent);
    }

    /**
     * 缴费
     */
    @JavascriptInterface
    public void pushMedicalInsurancePayView(String title, String money, String payment) {


        // Forwards the three page strings unchanged to the screen registered as
        // paymentPasswordActivity.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("money", money);
        bundle.putString("payment", payment);
        activity.startActivity(ActivityMapData.getInstance().get("paymentPasswordActivity"), bundle);
    }

    /**
     * 信用卡账户管理
     *
     * @param data
     */
    @JavascriptInterface
    public void fastCredit(String data) {
        // The four credit-card entries differ only in the type code passed to openBankSDK: '0'
        // here, then '01', '02' and '03'.
        openBankSDK("0", data);
    }

    private void openBankSDK(String type, String data) {
        // Passes account id, name, id number and phone from the constructor-time userInfo, plus a
        // token fetched through the router on every call, along with the page data.
        BankUtils.getInstance().toOpenBank(activity, type, userInfo.getLoginAccountId(), userInfo.getName(), userInfo.getIdcard(), CCBRouter.getInstance().build("/GASPD/getToken").go().toString(), userInfo.getPhone(), data);
    }

    /**
     * 信用卡账户详情
     *
     * @param data
     */
    @JavascriptInterface
    public void fastCreditDetail(String data) {
        openBankSDK("01", data);

    }

    /**
     * 信用卡还款
     *
     * @param data
     */
    @JavascriptInterface
    public void fastCreditRecharge(String data) {
        openBankSDK("02", data);

    }

    /**
     * 信用卡取现
     *
     * @param data
     */
    @JavascriptInterface
    public void fastCreditWithdraw(String data) {

        openBankSDK("03", data);
    }


    /**
     * 为他人缴费
     *
     * @param data
     */
    @JavascriptInterface
    public void PayforOthers(String data) {
        LogUtils.e("PayforOthers", data);
        // Logs the raw page JSON, then hands it to payforOthera for signing and payment.
        payforOthera(data);
    }

    @JavascriptInterface
    public void startMore(String activityName) {
        // Both startMore and CallAppFunction forward the name to the same listener and are ignored
        // when none is set.
        if (mOnFpJumpListener != null) {
            mOnFpJumpListener.setActivty(activityName);
        }
    }

    @JavascriptInterface
    public void CallAppFunction(String activityName) {
        if (mOnFpJumpListener != null) {
            mOnFpJumpListener.setActivty(activityName);
        }
    }

    /**
     * 政府缴费
     *
     * @param params 缴费所需的参数
     */
    public void payforOthera(String params) {

        // Parses the page JSON into a bean, builds a query string in a fixed field order, signs
        // the full string with a lowercase MD5, then sends it without the PUB field and with MAC
        // appended. The payment result goes to a MyCcbPayResultListener holding the same bean.
        LogUtils.e("params", params);
        // Parsing sits outside the try; if it yields null, the first getter below throws inside
        // the try and the user sees the toast.
        final YangLaoPingTaiBean yangLaoPingTaiBean = JSON.parseObject(params, YangLaoPingTaiBean.class);
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("MERCHANTID=" + yangLaoPingTaiBean.getMerchantid());
            sb.append("&POSID=" + yangLaoPingTaiBean.getPosid());
            sb.append("&BRANCHID=" + yangLaoPingTaiBean.getBranchid());
            sb.append("&ORDERID=" + yangLaoPingTaiBean.getOrderid());
            sb.append("&PAYMENT=" + yangLaoPingTaiBean.getPayment());
            sb.append("&CURCODE=01&TXCODE=520100&REMARK1=&REMARK2=&TYPE=1");
            sb.append("&PUB=" + yangLaoPingTaiBean.getPub());
            sb.append("&GATEWAY=0&CLIENTIP=&REGINFO=xiaofeixia&PROINFO=digital&REFERER=");
            sb.append("&THIRDAPPINFO=comccbgovpayzwfw");
            // The digest is taken over the string that still contains PUB.
            String md5Str = MD5Encoder.getMD5Str(sb.toString()).toLowerCase();

            // Everything from '&PUB' up to '&GATEWAY' is cut out, e.g.
            // '...&TYPE=1&PUB=k&GATEWAY=0...' becomes '...&TYPE=1&GATEWAY=0...&MAC=<md5>'.
            String value1 = sb.toString().substring(0, sb.toString().indexOf("&PUB"));
            String value2 = sb.toString().substring(sb.toString().indexOf("&GATEWAY"));
            String value = value1 + value2 + "&MAC=" + md5Str;

            CcbMorePay.getInstance().pay(activity, value, new MyCcbPayResultListener(yangLaoPingTaiBean));
        } catch (Exception e) {
            activity.showToast("后台数据错误，请联系管理员");
            e.printStackTrace();
        }
    }

    /**
     * Share outcome listener that is also the check-in view; it holds the activity weakly for
     * toasts, while page callbacks go through the outer class's webView.
     */
    private class CustomShareListener implements UMShareListener, ICheckInView {

        private WeakReference<Activity> mActivity;

        private CustomShareListener(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Saving to favorites only shows a toast. For platforms outside the excluded list, a
            // finished share calls the page's ShareToThirdAPPCallBack and then submits a check-in
            // request for the logged-in user.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.show(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT);
            } else {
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
                    webView.loadUrl("javascript:ShareToThirdAPPCallBack()");

                    Fsx04008RequestBean requestBean = new Fsx04008RequestBean();
                    requestBean.setIntegral_code("BJDX003");
                    // Reads the current user from MemoryData at share time, so a user must be
                    // logged in when the share finishes.
                    requestBean.setMemberid(MemoryData.getInstance().getUserInfo().getLoginAccountId());
                    new CheckinPresenter(this).checkin(requestBean);
                }
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors are shown only for the same platforms that trigger the success callback; the
            // others fail silently.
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
                ToastUtils.show(mActivity.get(), " 分享失败啦" + t.toString(), Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            // Shown for every platform, including ones excluded from the result and error
            // handling.
            ToastUtils.show(mActivity.get(), "分享失败  操作取消", Toast.LENGTH_SHORT);
        }

        @Override
        public void success(Fsx04008ReponseBean fsx04008ReponseBean) {
            // Posts the plain string 'flesh' to the default EventBus, so subscribers for String
            // events receive it.
            EventBus.getDefault().post("flesh");
        }

        @Override
        public void fail(String msg) {

        }

        @Override
        public void setNetworkStackTag(int networkStackTag) {

        }

        @Override
        public void onHttpLoadingDialogShow() {

        }

        @Override
        public void onHttpLoadingDialogDismiss() {

        }

        @Override
        public void showToast(String type) {

        }
    }

    //    拼接参数
    public String stitchingParams(boolean isSucess, String tradeNo) {
        // Builds e.g. {"result":{"tradeNo":"T1","success":"y"},"success":true}: the outer success
        // is a boolean and the inner one is 'y' or 'n'. Key order follows HashMap and is not
        // fixed.
        HashMap<String, Object> resultMap = new HashMap<>();
        resultMap.put("tradeNo", tradeNo);
        resultMap.put("success", isSucess ? "y" : "n");
        HashMap<String, Object> ret = new HashMap<>();
        ret.put("success", isSucess);
        ret.put("result", resultMap);
        return JSON.toJSONString(ret).toString();
    }

    @Override
    public void Init(int resultCode) {

    }

    @Override
    public void InitError(int resultCode) {
        // Reports the failure text to the page's AppEndVoiceRecord; the numeric code goes only to
        // the log.
        LogUtils.e("WEBVIEW", "初始化失败,错误码：" + resultCode);
        if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webView.loadUrl("javascript:AppEndVoiceRecord(\"初始化失败\")");
        } else {
            webView.evaluateJavascript("javascript:AppEndVoiceRecord(\"初始化失败\")", new ValueCallback<String>() {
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
        // Stops listening and empties the collected text, so the next session starts from nothing.
        isStart = false;
        LogUtils.e("WEBVIEW", "结束说话");
        chatUtils.RecognizerStopListening();
        voiceTextStr = "";

    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {

    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

    }

    @Override
    public void onWakeUp(String wordId, int command) {
        // Only a non-zero command is reported to the page as a failed wake-up; zero just clears
        // isStart.
        isStart = false;
        if (command != 0) {
            if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webView.loadUrl("javascript:AppEndVoiceRecord(\"唤醒不成功\")");
            } else {
                webView.evaluateJavascript("javascript:AppEndVoiceRecord(\"唤醒不成功\")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtils.e("result-js->", value);
                    }
                });
            }
        }
    }

    @Override
    public void onResult(String resultJsonString, boolean isLast) {
        // Each non-empty result JSON adds its 'result' field to voiceTextStr; on the last one the
        // whole text goes to AppEndVoiceRecord, quoted by JSON.toJSONString so quotes and line
        // breaks are escaped. Example: parts 'hello' and ' world' reach the page as "hello world".
        if (resultJsonString != null && !resultJsonString.isEmpty()) {
            LogUtils.e("WEBVIEW", resultJsonString);
            JSONObject root = JSON.parseObject(resultJsonString);
            String str = root.getString("result");
            if (str != null) {
                voiceTextStr = voiceTextStr + str;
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
        // Sends the error message to the page; isStart is cleared even when error is null.
        if (error != null) {
            LogUtils.e("AIPSDKDemo", "[" + Thread.currentThread().getName() + "][onError]  error:" + error);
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
     * 是否已安装指定app
     */
    private boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            // Copies every installed package name into a list, then checks it with a linear
            // contains. On Android 11 and later, getInstalledPackages lists only the packages this
            // app is allowed to see.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }


    /**
     * Arity overload of requestTempToken(String). A logged-in user gets an access link through
     * tempToken; otherwise LoginActivity starts for a result under code 1001 with type 1.
     */
    @JavascriptInterface
    public void requestTempToken() {

        if (UserInfoUtil.isLogin()) {

            tempToken();

        } else {

            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("type", 1);
            activity.startActivityForResult(intent, 1001);

        }
    }

    public void tempToken() {

        // An empty link starts DxBaseActivity for a result instead of calling the page; a
        // non-empty one goes to window.requestTempTokenCallBack as a single-quoted string.
        new AccessLinkPresenter(new IAcessLinkView() {

            @Override
            public void getAcessLinkSuccess(String acessLink) {

                if (TextUtils.isEmpty(acessLink)) {
                    Intent intent = new Intent(activity, DxBaseActivity.class);
                    intent.putExtra("type", 1);
                    activity.startActivityForResult(intent, 1001);
                } else {
                    // Uses evaluateJavascript at every SDK level, unlike the callbacks that
                    // compare version with API 18.
                    webView.evaluateJavascript("window.requestTempTokenCallBack( " + "'" + acessLink + "' " + ")", new com.tencent.smtt.sdk.ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }


            }


            @Override
            public void setNetworkStackTag(int type) {

            }

            @Override
            public void onHttpLoadingDialogShow() {

            }

            @Override
            public void onHttpLoadingDialogDismiss() {

            }

            @Override
            public void showToast(String msg) {

            }
        }).getAccessLink(activity);
    }

    @JavascriptInterface
    public void presentAPPLoginController() {


        // Asks for confirmation first; only the positive button routes to the '/APP/LoginActivity'
        // path.
        new YesOrNoDialog(activity, "温馨提示",
                "未登录，请先登录",
                1,
                (requestCode, isPositive) -> {
                    if (isPositive) {
                        CCBRouter.getInstance().build("/APP/LoginActivity").go();
                    }
                }).show();

    }

    @JavascriptInterface
    public void getTokenFromApp(String token) {
        // The argument is not read; the stored token from SharedPreferencesUtils is sent to the
        // page's getToken on the UI thread.
        activity.runOnUiThread(() -> webView.loadUrl("javascript:getToken(\"" + SharedPreferencesUtils.getInstance(activity).getBlankToken() + "\")"));
    }

    @JavascriptInterface
    public void PopToApp() {
        // Unlike PopToApp(String), this asks AppManager to finish by the activity's class rather
        // than by this instance.
        fnishActivity();
    }

    private void fnishActivity() {
        AppManager.getAppManager().finishActivity(activity.getClass());
    }

    @JavascriptInterface
    public void openNewWebview(String url) {
        // Opens the url in a new DXBaseWebViewActivity with navigation '1'; the three-argument
        // form passes both flags exactly as the page sent them.
        activity.startActivity(new Intent(activity, DXBaseWebViewActivity.class)
                .putExtra("url", url)
                .putExtra("navigation", "1")
        );
    }

    @JavascriptInterface
    public void openNewWebview(String isHiddenNavigation, String isHiddenCloseBtn, String url) {
        activity.startActivity(new Intent(activity, DXBaseWebViewActivity.class)
                .putExtra("url", url)
                .putExtra("navigation", isHiddenNavigation)
                .putExtra("isHiddClose", isHiddenCloseBtn)
        );
    }


    // 页面支持播放
    @JavascriptInterface
    public void playing() {

        // Lets the host switch to full screen for page media playback.
        activity.fullScreen();

    }

    @JavascriptInterface
    public void ShareToThirdAPP(final String url) {
        // Same board and click handling as MethodForShareURL, with the title, description and
        // thumbnail read from ShareResBean.
        mShareListener = new CustomShareListener(activity);
        /*增加自定义按钮的分享面板*/
        mShareAction = new ShareAction(activity).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
        )
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (snsPlatform.mShowWord.equals("复制文本")) {
                            activity.showToast("复制文本按钮");
                        } else if (snsPlatform.mShowWord.equals("复制链接")) {
                            activity.showToast("复制链接按钮");
                        }
                        else {
                            UMWeb web = new UMWeb(url);
                            web.setTitle(ShareResBean.getInstance().getTitle());
                            web.setDescription(ShareResBean.getInstance().getContent());
                            web.setThumb(new UMImage(activity, ShareResBean.getInstance().getIcon()));
                            new ShareAction(activity).withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener)
                                    .share();
                        }
                    }
                });
        mShareAction.open();
    }
    @JavascriptInterface
    public void ShareToThirdAPP( String title, String content,String url, String img){
        // Title, description and thumbnail come from the page. The url goes through Utils.splitUrl
        // unless the host's shareType is non-empty, in which case it is shared as given.
        mShareListener = new CustomShareListener(activity);
        /*增加自定义按钮的分享面板*/
        mShareAction = new ShareAction(activity).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
        )
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (snsPlatform.mShowWord.equals("复制文本")) {
                            activity.showToast("复制文本按钮");
                        }else if (snsPlatform.mShowWord.equals("复制链接")) {
                            activity.showToast("复制链接按钮");
                        }
                        else {
                            String tempurl;
                            if (TextUtils.isEmpty(activity.shareType)) {
                                tempurl = Utils.splitUrl(url);
                            } else {
                                tempurl = url;
                            }
                            UMWeb web = new UMWeb(tempurl);
                            web.setTitle(title);
                            web.setDescription(content);//描述
                            web.setThumb(new UMImage(activity, img));
                            new ShareAction(activity).withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener)
                                    .share();
                        }
                    }
                });
        mShareAction.open();
    }


    @JavascriptInterface
    public void ShareToThirdAPP( String title, String content,String url, String img,String type){
        // Adds three more targets to the board and shows toasts through ToastUtils instead of the
        // host; the type argument is not read.
        mShareListener = new CustomShareListener(activity);

        /*增加自定义按钮的分享面板*/
        mShareAction = new ShareAction(activity).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE ,SHARE_MEDIA.SINA,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE
        )
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                        if (snsPlatform.mShowWord.equals("复制文本")) {
                            ToastUtils.show(activity, "复制文本按钮",Toast.LENGTH_SHORT);
                        } else if (snsPlatform.mShowWord.equals("复制链接")) {
                            ToastUtils.show(activity, "复制链接按钮",Toast.LENGTH_SHORT);
                        }
                        else {
                            UMWeb web = new UMWeb(url);
                            web.setTitle(title);//标题
                            web.setDescription(content);//描述
                            web.setThumb(new UMImage(activity, img));
                            new ShareAction(activity).withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener)
                                    .share();
                        }
                    }
                });
        mShareAction.open();
    }

    @JavascriptInterface
    public void ShareImgToThirdAPP(final String base64) {
        // Same flow as MethodForShareImg: the base64 is decoded only when a target is clicked.
        mShareListener = new CustomShareListener(activity);
        /*增加自定义按钮的分享面板*/
        mShareAction = new ShareAction(activity).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
        )
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (snsPlatform.mShowWord.equals("复制文本")) {
                            activity.showToast("复制文本按钮");
                        } else if (snsPlatform.mShowWord.equals("复制链接")) {
                            activity.showToast("复制链接按钮");
                        }
                        else {
                            UMImage image = new UMImage(activity,Base64.decode(base64, Base64.DEFAULT));
                            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
                            new ShareAction(activity).withMedia(image).withText("图片").setPlatform(share_media).setCallback(mShareListener).share();
                        }
                    }
                });
        mShareAction.open();
    }
    @JavascriptInterface
    public void handleBaiduMap(String origin, String dest) {
        // origin and dest are joined into the deep link without URL encoding, so the page has to
        // pass values that are already URL-safe.
        if (isAvilible(activity, "com.baidu.BaiduMap")) {//传入指定应用包名
            Intent intent = new Intent();
            intent.setData(Uri.parse(
                    "baidumap://map/direction?origin=" + origin
                            + "&destination=" + dest
                            + "&src=andr.baidu.openAPIdemo"));
            activity.startActivity(intent);
        } else {//未安装
            activity.showToast("请安装百度地图方可导航");
        }
    }
    /**
     * 跳转高德地图
     */
    @JavascriptInterface
    public void handleGaodeMap(String jingdu, String weidu) {
        // Uses the same installed-package scan as isInstallMap before starting the navigation
        // link.
        if (isAvilible(activity, "com.autonavi.minimap")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("amapuri://uri.amap.com/navigation?from=116.478346,39.997361,startpoint&to=116.3246,39.966577,endpoint&via=116.402796,39.936915,midwaypoint&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0"));
            activity.startActivity(intent);
        } else {
            activity.showToast("请安装高德地图方可导航");
        }
    }

    /**
     * Carries the order bean so the page callback can report its order id. onSuccess returns
     * quietly for code -1 or an empty epayStatus, shows ERRMSG or ERRORMSG as a toast, and
     * otherwise takes the outcome from SUCCESS (Y or true against N or false) or STATUS (Y against
     * N); a map with neither key counts as paid.
     */
    public class MyCcbPayResultListener implements CcbPayResultListener {
        private final YangLaoPingTaiBean yangLaoPingTaiBean;

        public MyCcbPayResultListener(YangLaoPingTaiBean yangLaoPingTaiBean) {
            this.yangLaoPingTaiBean = yangLaoPingTaiBean;
        }

        @Override
        public void onSuccess(Map<String, String> resultMap) {
            LogUtils.e("政融支付回调结果", "成功 --" + JSON.toJSONString(resultMap));
            String isSuccess = "";
            if (resultMap != null) {
                if (resultMap.containsKey("code") && "-1".equals(resultMap.get("code"))) {
                    return;
                }
                if (resultMap.containsKey("epayStatus") && "".equals(resultMap.get("epayStatus"))) {
                    return;
                }
                if (resultMap.containsKey("ERRMSG")) {
                    activity.showToast(resultMap.get("ERRMSG"));
                    return;
                }
                if (resultMap.containsKey("ERRORMSG")) {
                    activity.showToast(resultMap.get("ERRORMSG"));
                    return;
                }
                // A SUCCESS or STATUS value outside the listed ones leaves isSuccess empty, which
                // then takes the failure branch.
                if (resultMap.containsKey("SUCCESS")) {
                    if ("Y".equals(resultMap.get("SUCCESS"))) {
                        isSuccess = "1";
                    } else if ("N".equals(resultMap.get("SUCCESS"))) {
                        isSuccess = "0";
                    } else if ("true".equals(resultMap.get("SUCCESS"))) {
                        isSuccess = "1";
                    } else if ("false".equals(resultMap.get("SUCCESS"))) {
                        isSuccess = "0";
                    }
                } else if (resultMap.containsKey("STATUS")) {
                    if ("Y".equals(resultMap.get("STATUS"))) {
                        isSuccess = "1";
                    } else if ("N".equals(resultMap.get("STATUS"))) {
                        isSuccess = "0";
                    }
                } else {
                    isSuccess = "1";//支付成功
                }
                // On success the page's getPayforOthers receives the JSON object built by
                // stitchingParams, e.g. {"success":true,"result":{...}}.
                if (isSuccess.equals("1")) {
                    if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        webView.loadUrl("javascript:getPayforOthers(" + stitchingParams(true, yangLaoPingTaiBean.getOrderid()) + ")");
                    } else {
                        String script = "javascript:getPayforOthers(" + stitchingParams(true, yangLaoPingTaiBean.getOrderid()) + ")";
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
                        webView.loadUrl("javascript:getPayforOthers(\"" + stitchingParams(false, yangLaoPingTaiBean.getOrderid()) + "\")");
                    } else {
                        String script = "javascript:getPayforOthers(" + stitchingParams(false, yangLaoPingTaiBean.getOrderid()) + ")";
                        LogUtils.e("script", script);
                        webView.evaluateJavascript("javascript:getPayforOthers(\"" + stitchingParams(false, yangLaoPingTaiBean.getOrderid()) + "\")", new ValueCallback<String>() {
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
        public void onFailed(String s) {
            // The SDK's failure text is shown as a toast and logged; the page gets no callback in
            // this case.
            activity.showToast(s);
            LogUtils.e("onFailed", s);
        }
    }

    /**
     * Callbacks the host implements, each stored through a setter above; they are called on
     * whatever thread runs the bridge call that triggers them.
     */
    public interface OnPhoneNumberListener {
        void setPhoneNumber(String phoneNumber);
    }

    public interface OnIsCardListener {
        void setIsCard(String isCard, String type);
    }

    public interface onGetToolBarTitleListener {
        void setToolBarTitle(String title);
    }

    public interface SaveImgBase64Listener {
        void setBase64Img(String base64Img);
    }

    public interface OnIsXCXJumpListener {
        void setIsXCXJump(boolean isJump);
    }

    public interface OnFpJumpListener {
        void setActivty(String activityName);
    }

}
