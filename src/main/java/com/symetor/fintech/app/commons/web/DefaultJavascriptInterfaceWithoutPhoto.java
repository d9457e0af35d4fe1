/*
 * Connects a WebView page to native features. The page's script calls the @JavascriptInterface
 * methods. Most of them either ask the host activity for runtime permissions or start pickers,
 * share boards, payment, bank or mini-program flows. Results go back by running named JavaScript
 * callbacks in the same WebView. Image picks come back through onActivityInterfaceResult, which
 * takes the host's request code, result code and Intent, and are turned into base64 JPEG data
 * URIs. Speech results arrive through the ChatUtils listener methods and build up in voiceTextStr.
 * Several flows pass their input to listeners set by the host, so those setters must run before
 * the page calls the matching methods.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * web无需图片权限 JS交互接口
 */
public class DefaultJavascriptInterfaceWithoutPhoto implements ChatUtils.ChatRecognizerListener {

    /**
     * Read once at construction. Every script call below uses loadUrl when this is below
     * JELLY_BEAN_MR2 and evaluateJavascript otherwise, whose returned value is only logged.
     */
    final int version = Build.VERSION.SDK_INT;
    private BaseWebViewWithoutPhotoActivity activity;
    private BaseWebView webView;
    private onGetToolBarTitleListener onGetToolBarTitleListener;
    private DefaultJavascriptInterfaceWithoutPhoto.OnPhoneNumberListener onPhoneNumber;
    private OnIsCardListener isCardListener;
    private SaveImgBase64Listener saveImgBase64Listener;
    private OnIsXCXJumpListener isXCXJumpListener;//判断是否跳转到小程序
    private OnFpJumpListener mOnFpJumpListener;
    private ChatUtils chatUtils;
    private Bitmap bitmap = null;
    private boolean isStart = false;
    /**
     * Recognised text gathered across onResult calls. It is emptied in onEndOfSpeech and sent
     * whole to AppEndVoiceRecord when a result is flagged last.
     */
    private String voiceTextStr = "";
    /**
     * Broad group requested before gallery or camera picking and face capture: AppRegulePhoto,
     * obtainIDPhoto, LiveFace and LiveFaceWithBase64.
     */
    private final String[] PERMISSIONS_1 = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO};
    /**
     * Requested by AppStartVoiceRecord under VOICE_PERMISSION.
     */
    private final String[] PERMISSIONS_2 = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE};
    /**
     * Requested by callPhone under CALL_PHONE_PERMISSION.
     */
    private final String[] PERMISSIONS_3 = new String[]{Manifest.permission.CALL_PHONE};

    /**
     * 页面回调请求码
     */
    public static final int SCAN_CAMERA = 1001;
    /**
     * REGULEPHOTO and PHOTOCLIP form a two-step chain, gallery pick and then ImagePicker crop.
     * ID_PHOTO is a single step that uses the picker's own crop. All of them are matched in
     * onActivityInterfaceResult.
     */
    public static final int REGULEPHOTO = 1002;
    public static final int PHOTOCLIP = 1003;
    public static final int ID_PHOTO = 1100;
    /**
     * 权限申请码
     */
    public static final int CALL_PHONE_PERMISSION = 2000;
    /**
     * Permission request codes use the range 2000 to 2004, apart from the activity-result codes
     * 1001 to 1100 above, so the two kinds never share a value.
     */
    public static final int CAMERA_PERMISSION = 2001;
    public static final int LOCATION_PERMISSION = 2002;
    public static final int VOICE_PERMISSION = 2003;
    public static final int WRITE_READ = 2004;


    /**
     * Snapshot taken from MemoryData in the constructor. openBankSDK reads its account id, name,
     * ID number and phone, so it must be non-null before any bank entry is called.
     */
    private UserInfoResponseBean userInfo;

    /**
     * Registers this object as the recogniser listener on the shared ChatUtils instance, so the
     * speech callbacks at the end of this class write into this WebView.
     */
    public DefaultJavascriptInterfaceWithoutPhoto(BaseWebViewWithoutPhotoActivity activity, BaseWebView webView) {
        this.activity = activity;
        this.webView = webView;
        chatUtils = ChatUtils.getInstance();
        chatUtils.setChatRecognizerListener(this);
        this.userInfo = MemoryData.getInstance().getUserInfo();
    }

    // 通过JS接口获取网页的标题
    public void setOnGetToolBarTitleListener(onGetToolBarTitleListener toolbartitle) {
        this.onGetToolBarTitleListener = toolbartitle;
    }

    //拨打手机号
    public void setOnPhoneNumber(DefaultJavascriptInterfaceWithoutPhoto.OnPhoneNumberListener onPhoneListener) {
        this.onPhoneNumber = onPhoneListener;
    }

    //根据传的值跳转刷脸页面
    public void setOnIsCardListener(OnIsCardListener onIsCardListener) {
        this.isCardListener = onIsCardListener;
    }

    //保存Base64图片
    public void setOnSaveImgBase64Listener(SaveImgBase64Listener saveImgBase64Listener) {
        this.saveImgBase64Listener = saveImgBase64Listener;
    }

    public void setOnIsXCXJump(OnIsXCXJumpListener onIsXCXJump) {
        this.isXCXJumpListener = onIsXCXJump;
    }

    public void setOnFpJumpListener(OnFpJumpListener onFpJumpListener) {
        this.mOnFpJumpListener = onFpJumpListener;
    }
    /**
     * js直接返回不带参数
     */
    @JavascriptInterface
    public void PopToApp(String msg) {
        // msg is ignored. The host activity is closed through AppManager's stack instead of
        // navigating the page.
        AppManager.getAppManager().finishActivity(activity);
    }

    /**
     * 扫码
     */
    @JavascriptInterface
    public void ScanQRCode(String msg) {
        // Only starts the camera permission request under SCAN_CAMERA. The scan outcome is handled
        // in onActivityInterfaceResult under the same code, which reads a "result" extra.
        activity.accessPermissions("获取相机相关权限", SCAN_CAMERA, new String[]{Manifest.permission.CAMERA});
    }

    /**
     * js回传标题
     */
    @JavascriptInterface
    public void getTitle(String msg) {
        // setOnGetToolBarTitleListener must have been called, because the listener is used without
        // a null check.
        onGetToolBarTitleListener.setToolBarTitle(msg);
    }

    /**
     * 定位权限获取
     */
    @JavascriptInterface
    public void locateAction(String msg) {
        // Requests coarse and fine location under LOCATION_PERMISSION. No location is returned to
        // the page from here.
        activity.accessPermissions("获取定位相关权限", LOCATION_PERMISSION, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
    }

    /**
     * 看PDF
     *
     * @param msg msg
     */
    @JavascriptInterface
    public void LookPDF(String msg) {
        // msg is used as-is as a URI. If no installed activity handles ACTION_VIEW for it,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg));
        activity.startActivity(intent);
    }

    /**
     * 监管银行图片选取
     */
    @JavascriptInterface
    public void AppRegulePhoto(String msg) {
        // First step of the crop chain: a permission request, then ImagePicker setup, then a
        // single-image gallery pick. The pick allows the camera, compresses the image, has
        // cropping off and returns under REGULEPHOTO.
        activity.accessPermissions("获取必要权限", 9999, PERMISSIONS_1);
        // Must run before the PHOTOCLIP step, because ImageCropActivity is fed through the same
        // ImagePicker singleton that this configures.
        initImagePicker();
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".JPEG")
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .previewEggs(true)
                .forResult(REGULEPHOTO);
    }

    /**
     * 开启证件照拍摄事件
     */
    @JavascriptInterface
    public void obtainIDPhoto(String msg) {
        // Unlike AppRegulePhoto, the picker crops the image itself. The result under ID_PHOTO goes
        // straight to the page, without the ImagePicker crop step or the 15 KB compress.
        activity.accessPermissions("获取必要权限", 9999, PERMISSIONS_1);
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".JPEG")
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .previewEggs(true)
                .forResult(ID_PHOTO);
    }

    /**
     * 请求临时token，返回给js端
     */
    @JavascriptInterface
    public void requestTempToken(String msg) {
        // Requests a temporary token with argument 0. Success and failure both call the page's
        // requestTempTokenCallBack with a JSON object literal, not a quoted string.
        AuthApiHelper.getInstance().authCrtAccessLinkForUserTmp(0, new HttpCallback() {
            @Override
            public void onHttpStart() {
            }

            @Override
            public void onHttpSuccess(int code, Object obj) {
                // obj is expected to be the token String, and the cast throws otherwise. The map
                // serialises to, for example, {"isSuccess":"YES","tempToken":"abc"}.
                Map<String, String> map = new HashMap<>();
                map.put("isSuccess", "YES");
                map.put("tempToken", (String) obj);
                String s = JSON.toJSON(map).toString();
                if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    webView.loadUrl("javascript:requestTempTokenCallBack(" + s + ")");
                } else {
                    webView.evaluateJavascript("javascript:requestTempTokenCallBack(" + s + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtils.e("result-js->", value);
                        }
                    });
                }
            }

            @Override
            public void onHttpFailure(int code, String msg) {
                // Same shape as success but with "NO" and an empty token, so the page can test
                // isSuccess alone.
                Map<String, String> map = new HashMap<>();
                map.put("isSuccess", "NO");
                map.put("tempToken", "");
                String s = JSON.toJSON(map).toString();
                if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    webView.loadUrl("javascript:requestTempTokenCallBack(" + s + ")");
                } else {
                    webView.evaluateJavascript("javascript:requestTempTokenCallBack(" + s + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtils.e("result-js->", value);
                        }
                    });
                }
            }

            @Override
            public void onHttpFinished(int code) {
            }
        });
    }

    /**
     * Sets the ImagePicker singleton up for one 295x413 rectangular crop. density is truncated to
     * int, so on a 2.75 density screen the crop frame is 590x826 px while the saved file stays
     * 295x413 px.
     */
    private void initImagePicker() {
        DisplayMetrics dm = ScreenUtils.getDisplayMetrics(activity);
        int density = (int) dm.density;
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setMultiMode(false);  //单选
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(295 * density);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(413 * density);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(295);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(413);//保存文件的高度。单位像素
        // Crop output folder. getImageCacheDir returns null when the folder cannot be made.
        imagePicker.setCropCacheFolder(getImageCacheDir(activity));//设置裁剪后存放的地址
    }


    /**
     * Default cache subfolder, shared by the crop output and compress().
     */
    private File getImageCacheDir(Context context) {
        return getImageCacheDir(context, "llbt_disk_cache");
    }

    /**
     * Builds the path "picture disk cache / cacheName". mkdirs() returns false both when creation
     * fails and when the folder already exists, so the second check separates the two cases. An
     * existing directory is returned, and anything else gives null.
     */
    @Nullable
    public File getImageCacheDir(Context context, String cacheName) {
        File cacheDir = null;
        String cacheDir1 = PictureFileUtils.getDiskCacheDir(context);
        File file = new File(cacheDir1);
        if (file != null) {
            cacheDir = new File(file, cacheName);
            if (!cacheDir.mkdirs()) {
                if (!cacheDir.exists() || !cacheDir.isDirectory()) {
                    return null;
                }
            }
        }
        return cacheDir;
    }

    /**
     * 语音识别
     */
    @JavascriptInterface
    public void AppStartVoiceRecord(String msg) {
        // Only requests PERMISSIONS_2 under VOICE_PERMISSION. Recognition itself starts when
        // appStartVoice is called.
        activity.accessPermissions("获取语音相关权限", VOICE_PERMISSION, PERMISSIONS_2);
    }

    /**
     * Not exposed to the page. Init must come before start, since both act on the shared ChatUtils
     * recogniser.
     */
    public void appStartVoice() {
        chatUtils.ChatSpeechRecognizerInit(activity);
        chatUtils.ChatSpeechRecognizerStart();
    }

    /**
     * 停止语音
     */
    @JavascriptInterface
    public void AppShouldEndVoice(String msg) {
        // Stops only while listening, so a repeated end call from the page does nothing.
        if (chatUtils.RecognizerIsListening()) {
            chatUtils.RecognizerStopListening();
        }
    }


    /**
     * 小程序跳转
     */
    @JavascriptInterface
    public void AppPushToMiniProgram(String json, String type, String name) {
        //打开小程序
        if (!isWeChatAppInstalled(activity)) {
            // Without a usable client, the user gets a toast and the page gets MiniProgramCallBack
            // with the same message. No launch is attempted.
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
            // The app id comes from MemoryData. name is the mini program's user name and json is
            // its page path. type must be a decimal integer string, or parseInt throws
            // NumberFormatException.
            String wxMiniappKey = MemoryData.getInstance().getWxMiniappKey();
            IWXAPI api = WXAPIFactory.createWXAPI(activity, wxMiniappKey);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = name; // 小程序原始id
            req.miniprogramType = Integer.parseInt(type);// 小程序版本类型
            req.path = json;// 拉起小程序页面的可带参路径
            api.sendReq(req);
            // setOnIsXCXJump must be called beforehand. The flag is set right after sendReq,
            // whatever the client then does with the request.
            isXCXJumpListener.setIsXCXJump(true);
        }
    }

    /**
     * 判断是否安装微信
     *
     * @param ctx context
     * @return flage
     */
    public static boolean isWeChatAppInstalled(Context ctx) {
        // Makes two checks. First comes the SDK's own test: installed, and support API at least
        // MIN_SDK_INT. If that fails, it scans all installed packages for the client's package
        // name, compared case-insensitively, so the fallback returns true even when the SDK
        // rejected the client's API level.
        boolean flage = false;
        String wxMiniappKey = MemoryData.getInstance().getWxMiniappKey();
        IWXAPI api = WXAPIFactory.createWXAPI(ctx, wxMiniappKey);
        if (api.isWXAppInstalled()
                && api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.MIN_SDK_INT) {
            flage = true;
        } else {

            final PackageManager packageManager = ctx.getPackageManager();// 获取packagemanager
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    if (pn.equalsIgnoreCase("com.tencent.mm")) {
                        return true;
                    }
                }
            }
        }
        return flage;
    }

    /**
     * 拨打电话
     *
     * @param msg phone
     */
    @JavascriptInterface
    public void callPhone(String msg) {
        // setOnPhoneNumber must be called beforehand. The listener gets the number before the
        // permission request under CALL_PHONE_PERMISSION is made.
        onPhoneNumber.setPhoneNumber(msg);
        activity.accessPermissions("获取拨打电话权限", CALL_PHONE_PERMISSION, PERMISSIONS_3);
    }

    /**
     * WEB返回键处理
     *
     * @param msg ms
     */
    @JavascriptInterface
    public void goBack(String msg) {
        // With no history entry nothing happens, so the page stays where it is and the activity is
        // not closed.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * 判断进入刷脸模块是否进入实名刷脸
     *
     * @param msg msg
     */
    @JavascriptInterface
    public void LiveFace(String msg) {
        // Passes msg through with type "0". LiveFaceWithBase64 differs only by sending "1".
        // setOnIsCardListener must be called beforehand.
        isCardListener.setIsCard(msg, "0");
        activity.accessPermissions("获取摄像头信息", CAMERA_PERMISSION, PERMISSIONS_1);
    }

    /**
     * 刷脸返回Base64
     *
     * @param msg msg
     */
    @JavascriptInterface
    public void LiveFaceWithBase64(String msg) {
        isCardListener.setIsCard(msg, "1");
        activity.accessPermissions("获取摄像头信息", CAMERA_PERMISSION, PERMISSIONS_1);
    }

    /**
     * Base64图片保存
     *
     * @param img img
     */
    @JavascriptInterface
    public void HsavePictureToLocation(String img) {
        // setOnSaveImgBase64Listener must be called beforehand. The image string is stored first,
        // then storage read/write permission is requested under WRITE_READ.
        saveImgBase64Listener.setBase64Img(img);
        activity.accessPermissions("获取保存图片相关权限", WRITE_READ, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * 回到登录界面
     */
    @JavascriptInterface
    public void AppReturnToLoginPage(String url) {
        // url is ignored. The login screen is looked up under the "loginActivity" key in
        // ActivityMapData.
        activity.startActivity(ActivityMapData.getInstance().get("loginActivity"));
    }

    /**
     * 总回调
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    public void onActivityInterfaceResult(int requestCode, int resultCode, final Intent data) {
        // Dispatches on request code only, and any other code is ignored. Each branch that
        // succeeds ends by running one page callback: ResideCode, getPhoto, or a new crop
        // activity.
        switch (requestCode) {
            case SCAN_CAMERA:
                // A scan that returns no Intent gives the page no callback.
                if (data == null) {
                    return;
                }
                String result = data.getStringExtra("result");
                LogUtils.e("result-->", result);
                // replaceAll treats the CR LF pair as a regex, so "a\r\nb" becomes "a b". A lone
                // \n or \r is left in place for toJSONString to escape.
                result = result.replaceAll("\r\n", " ");
                LogUtils.e("result-->", result);
                // 扫码内容以JSON字符串字面量传入，避免破坏脚本
                if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    webView.loadUrl("javascript:ResideCode(" + JSON.toJSONString(result) + ")");
                } else {
                    webView.evaluateJavascript("javascript:ResideCode(" + JSON.toJSONString(result) + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtils.e("result-js->", value);
                        }
                    });
                }
                break;
            case REGULEPHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // Single-selection mode, so only the first item is used. Its compressed path
                    // is queued as ImagePicker's only selected image, and ImageCropActivity is
                    // started under PHOTOCLIP.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        LocalMedia media = selectList.get(0);
                        String path = media.getCompressPath(); //压缩图片地址
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = path;
                        // Clearing first keeps an earlier pick from being cropped instead of this
                        // one.
                        ImagePicker.getInstance().clearSelectedImages();
                        ImagePicker.getInstance().addSelectedImageItem(0, imageItem, true);
                        Intent intent = new Intent(activity, ImageCropActivity.class);
                        activity.startActivityForResult(intent, PHOTOCLIP);
                    }
                }
                break;
            case ID_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        LocalMedia media = selectList.get(0);
                        String path = media.getCompressPath(); //压缩图片地址
                        if (path != null) {
                            BitmapFactory.Options op = new BitmapFactory.Options();
                            // Decoded at full size. The base64 below comes from this Bitmap
                            // re-encoded at JPEG quality 100 by bitmapToBase64.
                            Bitmap head = BitmapFactory.decodeFile(path, op);
                            if (head != null) {
                                path = bitmapToBase64(head);
                                //去除换行符\n  回车符\r
                                String base64Head = path.replace("\n", "").replace("\r", "").trim();
                                // Base64.DEFAULT in bitmapToBase64 breaks lines every 76
                                // characters, and they are stripped so the value fits in one
                                // quoted JS string. The prefix then forms a data URI the page can
                                // use as an image source.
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
            case PHOTOCLIP:
                // ImageCropActivity reports with ImagePicker.RESULT_CODE_ITEMS rather than
                // RESULT_OK, and puts the list under "extra_result_items".
                if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    LogUtils.e("base64Head", "result_OK");
                    if (data != null) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        String path = images.get(0).path;
                        LogUtils.e("base64Head", path == null ? "path为null" : path);
                        if (path != null) {
                            // Replaces the crop path with a new JPEG of about 15 KB in the cache
                            // folder. The result is null if writing failed, and then nothing is
                            // sent.
                            path = compress(path);
                            LogUtils.e("compress", path == null ? "path为null" : path);
                            if (path != null) {
                                BitmapFactory.Options op = new BitmapFactory.Options();
                                Bitmap head = BitmapFactory.decodeFile(path, op);
                                LogUtils.e("compress", path == null ? "path为null" : path);
                                if (head != null) {
                                    // Uses the shared BitmapToBase64Util instead of the private
                                    // bitmapToBase64. The same newline stripping and data URI
                                    // prefix follow.
                                    path = BitmapToBase64Util.bitmapToBase64(head);
                                    //去除换行符\n  回车符\r
                                    String base64Head = path.replace("\n", "").replace("\r", "").trim();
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
        }
    }

    /**
     * Encodes a Bitmap as JPEG at quality 100, then as Base64.DEFAULT. Returns null for a null
     * bitmap or an IOException. Closing a ByteArrayOutputStream has no effect, so toByteArray
     * after close still returns the data.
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
     * Shrinks an image file to the 295x413 frame and about 15 KB, writes it as a timestamp-named
     * .jpg in the default cache folder and returns its absolute path. Returns null if the file
     * cannot be written.
     */
    public String compress(String path) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        Bitmap bitmap = BitmapFactory.decodeFile(path, newOpts);// 此时返回bm为空
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // 目标高和宽
        float hh = 413f;
        float ww = 295f;
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        if (w > ww || h > hh)
        // 按宽高中较大的一边计算缩放比，取不小于该比值的2的幂
        {
            // Example: 1180x1652 has h > w, so the ratio is 1652/413 = 4, log2 is 2 and be = 4,
            // giving 295x413. For 1000x800 the width is used: 1000/295 ≈ 3.39, log2 ≈ 1.76,
            // rounded up to 2, so be = 4 and the result is 250x200. For 300x400 the ratio 400/413
            // is below 1, log2 is negative, ceil gives 0 and be stays 1.
            double log = Math.log(w >= h ? w / ww : h / hh) / Math.log(2);
            int sr = (int) Math.ceil(log);
            be = (int) Math.pow(2.0, sr);
        }
        newOpts.inSampleSize = be;// 设置缩放比例
        // Real decode at 1/be of each side.
        bitmap = BitmapFactory.decodeFile(path, newOpts);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Each pass empties the buffer, re-encodes at the current quality and then lowers quality
        // by 20. The loop stops once the JPEG is at most 15360 bytes.
        while (baos.toByteArray().length > 1024 * 15) { // 循环判断如果压缩后图片是否大于15kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 20;// 每次都减少20
        }
        String path1 = null;
        try {
            // 获取系统当前时间
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
            String string = timeStamp + ".jpg";
            File f =new File(getImageCacheDir(activity),string);
            // The inner finally closes the file even if writing fails. Any exception leaves path1
            // null, and the outer finally still closes the buffer.
            FileOutputStream fos = new FileOutputStream(f); // 将压缩后的图片保存的本地上指定路径中
            try {
                baos.writeTo(fos);
                fos.flush();
            } finally {
                fos.close();
            }
            path1= f.getAbsolutePath();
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
        return path1;
    }
    /*************** 友盟分享 ****************/
    private UMShareListener mShareListener;
    /**
     * Both fields are replaced on every share call. The listener set here receives the outcome of
     * the share started from the board click.
     */
    private ShareAction mShareAction;

    /**
     * * 分享链接
     */
    @JavascriptInterface
    public void MethodForShareURL(final String url) {
        // Opens a share board limited to the two chat targets. The share is built only when a
        // platform is clicked, using title, description and icon read from the ShareResBean
        // singleton at click time rather than at call time.
        mShareListener = new CustomShareListener(activity);
        mShareAction = new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
        ).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // Entries labelled copy text or copy link only show a toast. Any other entry
                // shares url to the clicked platform.
                if (snsPlatform.mShowWord.equals("复制文本")) {
                    activity.showToast("复制文本按钮");
                } else if (snsPlatform.mShowWord.equals("复制链接")) {
                    activity.showToast("复制链接按钮");
                } else {
                    UMWeb web = new UMWeb(url);
                    web.setTitle(ShareResBean.getInstance().getTitle());//标题
                    web.setDescription(ShareResBean.getInstance().getContent());//描述
                    web.setThumb(new UMImage(DefaultJavascriptInterfaceWithoutPhoto.this.activity, ShareResBean.getInstance().getIcon()));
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
        // Same board as MethodForShareURL, but the clicked platform receives the page's base64
        // image. It is decoded with Base64.DEFAULT, which accepts line breaks, and invalid base64
        // makes decode throw IllegalArgumentException inside the click handler.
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
                            UMImage msg = new UMImage(DefaultJavascriptInterfaceWithoutPhoto.this.activity,
                                    android.util.Base64.decode(base64, android.util.Base64.DEFAULT)
                            );
                            msg.compressStyle = UMImage.CompressStyle.SCALE;
                            new ShareAction(activity).withMedia(msg).withText("图片")
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener)
                                    .share();

                        }
                    }
                });
        mShareAction.open();
    }

    /**
     * Reports share outcomes as toasts through the outer class's activity field.
     */
    private class CustomShareListener implements UMShareListener {

        private WeakReference<BaseWebViewActivity> mActivity;

        private CustomShareListener(BaseWebViewWithoutPhotoActivity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The favourite target gets its own message. Otherwise a success toast is shown for
            // every platform except the twelve listed, which show nothing.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                activity.showToast(platform + " 收藏成功啦");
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
                    activity.showToast("操作成功");

                }
            }


        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Same twelve-platform exclusion as onResult. The toast appends the Throwable's
            // toString.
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
            // A cancelled share always shows a toast, whatever the platform.
            activity.showToast("分享失败  " + "操作取消");

        }
    }

    /**
     * 提示用户去应用设置界面手动开启权限
     */
    public static void showToAppSettingDialog(final Context mContext) {
        // The positive button opens this app's settings page. The negative button has no listener
        // and only dismisses the dialog.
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
     * 跳转到设置--应用--对应的应用，进行权限设置
     */
    public static void toAppSetting(Context context) {

        Intent intent = new Intent();

        // NEW_TASK lets a Context that is not an Activity start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The two branches cover every level. GINGERBREAD and later use the details action with a
        // package: URI, and FROYO and earlier open the settings app's InstalledAppDetails screen
        // with the package name as an extra.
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
     * 转医保支付页
     */
    @JavascriptInterface
    public void pushMedicalInsurancePayView(String title, String money, String payment) {
        // The three strings go, under the keys title, money and payment, to the screen registered
        // as "paymentPasswordActivity" in ActivityMapData.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("money", money);
        bundle.putString("payment", payment);
        activity.startActivity(ActivityMapData.getInstance().get("paymentPasswordActivity"), bundle);
    }

    /**
     * 极速贷入口
     */
    @JavascriptInterface
    public void fastCredit(String date) {
        // The bank entries differ only in the tag: "0" here, "01" for detail, "02" for recharge
        // and "03" for withdraw. date is passed through unchanged.
        openBankSDK("0", date);

    }

    /**
     * 获取访问码并打开银行SDK
     */
    private void openBankSDK(String tag,String date){
        // Opens the bank flow with the user snapshot from the constructor. It also passes the
        // result of running the router path "/GASPD/getToken", converted to a string.
        BankUtils.getInstance().toOpenBank(activity, tag, userInfo.getLoginAccountId(),
                userInfo.getName(),userInfo.getIdcard(), CCBRouter.getInstance().build("/GASPD/getToken").go().toString(),
                userInfo.getPhone(),date);
    }
    /**
     * 极速贷扣款明细入口
     */
    @JavascriptInterface
    public void fastCreditDetail(String data) {
        openBankSDK("01",data);

    }

    /**
     * 运营押金+充值入口
     */
    @JavascriptInterface
    public void fastCreditRecharge(String data) {
        openBankSDK("02",data);

    }

    /**
     * 运营提现入口
     */
    @JavascriptInterface
    public void fastCreditWithdraw(String data) {
        openBankSDK("03",data);

    }

    /**
     * 养老代付
     */
    @JavascriptInterface
    public void PayforOthers(String params) {
        // Logs the raw params, then hands them to payforOthera, where parsing and signing happen.
        LogUtils.e("PayforOthers", params);
        payforOthera(params);
    }

    @JavascriptInterface
    public void startMore(String data) {
        // Unlike most entries these two check the listener, so with none registered the call is
        // dropped quietly.
        if (mOnFpJumpListener != null) {
            mOnFpJumpListener.setActivty(data);
        }
    }
    /**
     * 与startMore相同的跳转
     */
    @JavascriptInterface
    public void CallAppFunction(String data){
        if (mOnFpJumpListener != null) {
            mOnFpJumpListener.setActivty(data);
        }
    }
    /**
     * 拼接支付参数并签名，调起支付
     *
     * @param params js传入的订单参数json
     */
    public void payforOthera(String params) {
        LogUtils.e("params", params);
        // Parsing happens outside the try, so malformed JSON throws from this method instead of
        // showing the toast.
        YangLaoPingTaiBean yangLaoPingTaiBean = JSON.parseObject(params, YangLaoPingTaiBean.class);
        //生成签名
        try {
            // The fixed fields between the bean values are part of the signed string, so changing
            // any of them, or their order, changes the MAC.
            StringBuilder sb = new StringBuilder();
            sb.append("MERCHANTID=" + yangLaoPingTaiBean.getMerchantid());//商户号
            sb.append("&POSID=" + yangLaoPingTaiBean.getPosid());//柜台号
            sb.append("&BRANCHID=" + yangLaoPingTaiBean.getBranchid());//分行号
            sb.append("&ORDERID=" + yangLaoPingTaiBean.getOrderid());//订单号
            sb.append("&PAYMENT=" + yangLaoPingTaiBean.getPayment());//支付金额
            sb.append("&CURCODE=01&TXCODE=520100&REMARK1=&REMARK2=&TYPE=1");
            sb.append("&PUB=" + yangLaoPingTaiBean.getPub());
            sb.append("&GATEWAY=0&CLIENTIP=&REGINFO=xiaofeixia&PROINFO=digital&REFERER=");
            sb.append("&THIRDAPPINFO=comccbgovpayzwfw");
            // The MAC is the lowercase MD5 hex of the whole string, with PUB included.
            String md5Str = MD5Encoder.getMD5Str(sb.toString()).toLowerCase();
            // 去掉PUB参与签名后的串，再附加MAC
            String value1 = sb.toString().substring(0, sb.toString().indexOf("&PUB"));
            String value2 = sb.toString().substring(sb.toString().indexOf("&GATEWAY"));
            String value = value1 + value2 + "&MAC=" + md5Str;
            // The listener keeps the bean so its order id can be reported back to the page.
            CcbMorePay.getInstance().pay(activity, value, new MyCcbPayResultListener(yangLaoPingTaiBean));
        } catch (Exception e) {
            // Any exception while building, signing or starting the payment ends here, including
            // one from a null bean returned by parseObject.
            activity.showToast("后台数据错误，请联系管理员");
            e.printStackTrace();
        }

    }

    /**
     * Turns the payment SDK's result map into a getPayforOthers call on the page.
     */
    public class MyCcbPayResultListener implements CcbPayResultListener {

        private final YangLaoPingTaiBean yangLaoPingTaiBean;

        public MyCcbPayResultListener(YangLaoPingTaiBean yangLaoPingTaiBean) {
            this.yangLaoPingTaiBean = yangLaoPingTaiBean;
        }

        @Override
        public void onSuccess(Map<String, String> resultMap) {
            LogUtils.e("政融支付回调结果", "成功 --" + JSON.toJSONString(resultMap));
            // && binds tighter than ||, so this returns quietly for a null map, a code of "-1" or
            // an empty epayStatus. In those cases the page gets no callback.
            if(resultMap == null || resultMap.containsKey("code") && "-1".equals(resultMap.get("code")) || resultMap.containsKey("epayStatus") && "".equals(resultMap.get("epayStatus"))){
                return;
            }
            // ERRMSG is checked before ERRORMSG. Either one is shown as a toast and ends the
            // handling with no page callback.
            if(resultMap.containsKey("ERRMSG")){
                activity.showToast(resultMap.get("ERRMSG"));
                return;
            }
            if(resultMap.containsKey("ERRORMSG")){
                activity.showToast(resultMap.get("ERRORMSG"));
                return;
            }
            // SUCCESS of Y or true gives "1", and N or false gives "0". Any other SUCCESS value
            // leaves "", which counts as failure. Without SUCCESS, STATUS Y or N decides the same
            // way, and with neither key the payment counts as successful.
            String success = "";
            if(resultMap.containsKey("SUCCESS")){
                if("Y".equals(resultMap.get("SUCCESS"))){
                    success = "1";
                }else if("N".equals(resultMap.get("SUCCESS"))){
                    success = "0";
                }else if("true".equals(resultMap.get("SUCCESS"))){
                    success = "1";
                }else if("false".equals(resultMap.get("SUCCESS"))){
                    success = "0";
                }
            }else if(resultMap.containsKey("STATUS")){
                if("Y".equals(resultMap.get("STATUS"))){
                    success = "1";
                }else if("N".equals(resultMap.get("STATUS"))){
                    success = "0";
                }
            }else {
                success = "1";
            }

            // Example: {"SUCCESS":"N"} gives "0", so the page receives
            // getPayforOthers({"success":false,"result":{"tradeNo":<order id>,"success":"n"}}),
            // with key order set by the HashMap.
            if(success.equals("1")){
                if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    webView.loadUrl("javascript:getPayforOthers(" + stitchingParams(true,yangLaoPingTaiBean.getOrderid()) + ")");
                } else {
                    String s = "javascript:getPayforOthers(" + stitchingParams(true,yangLaoPingTaiBean.getOrderid()) + ")";
                    LogUtils.e("script",s);
                    webView.evaluateJavascript(s, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtils.e("result-js->", value);
                        }
                    });
                }
            }else{
                if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    webView.loadUrl("javascript:getPayforOthers(" + stitchingParams(false,yangLaoPingTaiBean.getOrderid()) + ")");
                } else {
                    String s = "javascript:getPayforOthers(" + stitchingParams(false,yangLaoPingTaiBean.getOrderid()) + ")";
                    LogUtils.e("script",s);
                    webView.evaluateJavascript(s, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtils.e("result-js->", value);
                        }
                    });
                }
            }
        }

        @Override
        public void onFailed(String s) {
            // Failure is shown to the user and logged only. The page gets no callback.
            activity.showToast(s);
            LogUtils.e("onFailed", s);
        }
    }

    /**
     * Builds the page's payment reply: a boolean success flag at the top and a nested result
     * holding tradeNo and "y" or "n". For true and "T1" the output holds success:true and result
     * {tradeNo:"T1", success:"y"}.
     */
    public String stitchingParams(boolean isSucess, String tradeNo) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("tradeNo", tradeNo);
        result.put("success", isSucess ? "y" : "n");

        HashMap<String, Object> ret = new HashMap<>();
        ret.put("success", isSucess);
        ret.put("result", result);

        return JSON.toJSONString(ret).toString();
    }


    /**
     * Receives the title the page passes to getTitle.
     */
    public interface onGetToolBarTitleListener {
        void setToolBarTitle(String title);
    }

    public interface OnPhoneNumberListener {
        void setPhoneNumber(String phone);
    }

    /**
     * isCard is the page's message, and isCardType is "0" from LiveFace or "1" from
     * LiveFaceWithBase64.
     */
    public interface OnIsCardListener {

        void setIsCard(String isCard, String isCardType);
    }

    /**
     * Receives the base64 string from HsavePictureToLocation before the storage permission
     * request.
     */
    public interface SaveImgBase64Listener {
        void setBase64Img(String base64Img);
    }

    /**
     * Called with true after a mini program launch request has been sent.
     */
    public interface OnIsXCXJumpListener {
        void setIsXCXJump(boolean isXcxJump);
    }

    /**
     * Receives the raw string from startMore and CallAppFunction.
     */
    public interface OnFpJumpListener {
        void setActivty(String activity);
    }




    /**
     * 语音设置
     */

    @Override
    public void Init(int result) {

    }

    @Override
    public void InitError(int error) {
        // A failed start reaches the page as AppEndVoiceRecord with a fixed message. The numeric
        // code is only logged.
        LogUtils.e("WEBVIEW", "初始化失败,错误码：" + error);
        if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webView.loadUrl("javascript:AppEndVoiceRecord(\"初始化失败" + "\")");
        } else {
            webView.evaluateJavascript("javascript:AppEndVoiceRecord(\"初始化失败" + "\")", new ValueCallback<String>() {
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
        // Stops the recogniser and clears voiceTextStr, so the next session starts with empty
        // text.
        isStart = false;
        LogUtils.e("WEBVIEW", "结束说话");
        chatUtils.RecognizerStopListening();
        voiceTextStr = "";
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {

    }

    @Override
    public void onEvent(int eventType, int isLast, int arg2, Bundle obj) {

    }

    @Override
    public void onWakeUp(String word, int errorCode) {
        isStart = false;
        // errorCode 0 sends nothing. Any other code reports a wake-up failure to the page.
        if (errorCode != 0) {
            if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webView.loadUrl("javascript:AppEndVoiceRecord(\"唤醒不成功" + "\")");
            } else {
                webView.evaluateJavascript("javascript:AppEndVoiceRecord(\"唤醒不成功" + "\")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtils.e("result-js->", value);
                    }
                });
            }
        }
    }

    @Override
    public void onResult(String results, boolean isLast) {
        // Each non-empty result is a JSON object whose "result" text is appended. For example,
        // {"result":"hel"} and then {"result":"lo"} with isLast give AppEndVoiceRecord("hello"). A
        // missing "result" adds nothing, and text that is not valid JSON makes parseObject throw.
        if (results != null && !"".equals(results)) {
            LogUtils.e("WEBVIEW", results);
            String result = JSON.parseObject(results).getString("result");
            if (result != null) {
                voiceTextStr += result;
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
        // A null error sends nothing. Otherwise the message goes through String.valueOf and
        // toJSONString, so a null message reaches the page as the quoted string "null".
        if (error != null) {
            LogUtils.e("AIPSDKDemo", "[" + Thread.currentThread().getName() + "][onError]  error:" + error);
            if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webView.loadUrl("javascript:AppEndVoiceRecord(" + JSON.toJSONString(String.valueOf(error.getMessage())) + ")");
            } else {
                webView.evaluateJavascript("javascript:AppEndVoiceRecord(" + JSON.toJSONString(String.valueOf(error.getMessage())) + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtils.e("result-js->", value);
                    }
                });
            }
        }
        // Reset whether or not an error object was passed.
        isStart = false;
    }
}
