/*
 * Composes a post made of text, up to six images and a region, then submits it as a new post or as
 * an edit of an existing one, chosen by the "oper" intent extra. onCreate sets up the image picker
 * and widgets, and initWidget fills the page from the passed Item in edit mode or from a saved
 * draft in new mode. Camera, gallery and crop results arrive in onActivityResult, are compressed
 * into a cache folder and added to selImageList, a list that the grid adapter shares. Commit runs
 * validation and then uploadFile, which uploads local files and joins the returned names with URLs
 * already on the server before calling newPost or editPost. The results show AlertDialogCustom
 * dialogs whose buttons come back through onDialogButtonClick to save or clear the draft, post
 * EventBus events and finish.
 */
package llbt.ccb.dxga.ccbs.interaction.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.AttrsUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.nanchen.compresshelper.CompressHelper;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.interaction.adapter.SnapShotPictureSelectorAdapter;
import llbt.ccb.dxga.ccbs.interaction.entity.Item;
import llbt.ccb.dxga.ccbs.interaction.entity.PhotoOperBean;
import llbt.ccb.dxga.ccbs.interaction.entity.PhotoTabSwitchBean;
import llbt.ccb.dxga.ccbs.interaction.util.DialogUtils;
import llbt.ccb.dxga.ccbs.interaction.util.GlideImageLoader;
import llbt.ccb.dxga.ccbs.interaction.util.SnapShotPhotoItemTouchHelperCallback;
import llbt.ccb.dxga.ccbs.interaction.util.UriUtils;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.third.chat.enity.CityInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 拍照发布与编辑页面
 */
@Deprecated
public class TakePhotoShotActivity extends BaseActivity implements SnapShotPictureSelectorAdapter.OnRecyclerViewItemClickListener, ActivityCompat.OnRequestPermissionsResultCallback, AlertDialogCustom.OnDialogButtonClickListener, View.OnClickListener {

    /**
     * Position that the adapter reports for the add tile; onItemClick compares against it to open
     * the photo-source popup instead of cropping an existing image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request code that, together with ImagePicker.RESULT_CODE_BACK, makes onActivityResult
     * replace the whole image list with the returned image items.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Cap on images, passed to the adapter and the ImagePicker; multi-select asks only for the
     * slots left, e.g. 6 - 4 selected = at most 2 more.
     */
    private int maxImgCount = 6;
    private TextView location, commitBtn, backView;
    /**
     * Post body; its trimmed text is the "content" field and must be non-empty to commit.
     */
    private EditText feedback;
    /**
     * Counter shown under the text box, updated on every edit.
     */
    private TextView lengthHint;
    /**
     * Used only as the denominator of the counter text, e.g. "37/500".
     */
    private static final int maxNumber = 500;
    /********定位******/
    private RelativeLayout locationView;
    /**
     * 用装载返回已选取的照片资源
     */
    private ArrayList<LocalMedia> selImageList;
    /**
     * Four-column grid of the selected images plus the add tile.
     */
    private RecyclerView recyclerView;
    /**
     * Built over the same selImageList instance, so list changes made here show after
     * adapter.setImages.
     */
    private SnapShotPictureSelectorAdapter adapter;
    /**
     * Drag and swipe callback attached through an ItemTouchHelper; moves and removals reach this
     * activity through onItemMoved and onItemRemoved.
     */
    private SnapShotPhotoItemTouchHelperCallback mPhotoItemTouchHelperCallback;
    /**
     * Region code of the chosen place; it stays null until a city is picked or a draft restores
     * it. Commit is refused while it is null, and a draft saves the location only when it is set.
     */
    private String regnCode;
    /**
     * Recreated each time the add tile is tapped; dismissPhotoPopUpWindow needs the instance from
     * that tap.
     */
    private PopupWindow mPhotoPopUpWindow;
    /**
     * Recreated each time the location row is tapped; dismissLocationPopUpWindow needs the
     * instance from that tap.
     */
    private PopupWindow mLocationPopUpWindow;
    /**
     * Mode string, overwritten from the intent in initWidget; "new" and "edit" choose the submit
     * call, the back dialog and the success handling.
     */
    private String oper = "new";
    /**
     * Post being edited, set only in edit mode; editPost does nothing while it is null.
     */
    private Item item;
    /**
     * Each draft key below serves both as the storage file name and as the entry key inside it.
     */
    private static final String TEXT_KEY = "SnapShot_Text";
    private static final String PHOTO_PATH_KEY = "SnapShot_Photo_Path";
    private static final String LOCATION_KEY = "SnapShot_Location";
    private static final String REGION_CODE_KEY = "SnapShot_Region_Code";
    /**
     * The three HAS_ keys hold boolean flags in plain SharedPreferences; draft values are read
     * only when their flag is true.
     */
    private static final String HAS_TEXT_KEY = "SnapShot_HasText";
    private static final String HAS_PHOTO_KEY = "SnapShot_HasPhoto";
    private static final String HAS_LOCATION_KEY = "SnapShot_HasLocation";

    /**
     * Picker settings are applied before initWidget builds the views and the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo_shot);
        getBackgroundLayout().setBackGround(false);
        initImagePicker();
        initWidget();
    }

    /**
     * Codes passed as "what" to AlertDialogCustom and handed back to onDialogButtonClick to decide
     * what a button press does.
     */
    public static final int EXIT = 1;//退出
    public static final int DISTRIBUTE_SUCCESS = 2;//发布成功
    /**
     * Failure dialogs need no follow-up action; onDialogButtonClick leaves the page open for them.
     */
    public static final int DISTRIBUTE_FAILURE = 3;
    /**
     * Triggers the manual city chooser when its dialog is confirmed.
     */
    public static final int LOCATION_FAILURE = 4;
    public static final int EXIT_EDIT = 5;

    /**
     * Uploads the images that are not yet on the server, then builds the final URL list and
     * submits the post. Already-uploaded entries are recognised by the download-URL prefix, so
     * edit-mode photos are not sent again.
     */
    private void uploadFile() {
        JSONObject jsonRequest = new JSONObject();
        jsonRequest.put("txn_itt_chnl_id", "1");
        jsonRequest.put("txn_itt_chnl_type", "2");
        jsonRequest.put("tenant", "110000000000");
        // Auth token read from the shared store and sent with the upload.
        String authorization = (String) ObjectSaveToSP.getObjectFromShare(this, "Login_Token", "Login_Token");
        final List<File> fileList = new ArrayList<>();
        for (LocalMedia localMedia : selImageList) {
            LogUtils.e("filepath:::" + localMedia.getCompressPath());
            // 已上传过的网络图片不再重复上传
            if (!localMedia.getCompressPath().startsWith(DataCenter.baseIp + "/image-service/downloadImage")) {
                LogUtils.e("filepath :::" + localMedia.getCompressPath());
                fileList.add(new File(localMedia.getCompressPath()));
            }
        }
        // This dialog is dismissed at the start of both callbacks, so no path leaves it showing.
        final DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showLoadingDialog(this);

        // Upload request sent with the collected files; the callback decides whether to go on to
        // the post request.
        XHttpMangerUtil.uploadFile(TakePhotoShotActivity.this, jsonRequest.toString(), authorization, fileList, DataCenter.URL_PHOTO_UPLOAD, "GSP_PRIVATE", "YOUR_APP_ID", LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                // Refreshes the app-wide login flag from the HTTP helper after each response.
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                dialogUtils.dissMissLoadingDialog();
                try {
                    org.json.JSONObject root = null;
                    root = new org.json.JSONObject(result);

                    // Object names returned by the server, assumed to be in the same order as
                    // fileList.
                    JSONArray object = root.getJSONArray("result");
                    // The post is sent when the server returns at least one object name, or when
                    // no local file needed uploading. Otherwise, with an empty result array, the
                    // dialog is already gone and nothing else happens.
                    if (object.length() > 0 || fileList.isEmpty()) {
                        // Rebuilds the comma-joined URL list in selImageList order. For example,
                        // [remote A, local B, local C] with result ["x","y"] gives "A,<download
                        // URL for x>,<download URL for y>", with no comma after the last entry.
                        StringBuilder urlBuilder = new StringBuilder();
                        // Counts entries from 1, so index == size marks the last entry, which gets
                        // no trailing comma.
                        int index = 0;
                        // Advances only on local entries, so the n-th returned name pairs with the
                        // n-th uploaded file.
                        int objIndex = 0;
                        for (LocalMedia localMedia : selImageList) {
                            index++;

                            if (localMedia.getCompressPath().startsWith(DataCenter.baseIp + "/image-service/downloadImage")) {
                                if (index != selImageList.size()) {
                                    urlBuilder.append(localMedia.getCompressPath())
                                            .append(",");
                                } else {
                                    urlBuilder.append(localMedia.getCompressPath());
                                }
                            } else {
                                if (index != selImageList.size()) {
                                    // getString throws JSONException if the result has fewer names
                                    // than local images; the catch below then ends the flow
                                    // without posting.
                                    String ObjNm = object.getString(objIndex);
                                    urlBuilder.append(String.format(DataCenter.baseIp+"/image-service/downloadImage?ObjNm=%s&bucketId=GSP_PRIVATE&C-App-Id=YOUR_APP_ID", ObjNm)).append(",");
                                } else {
                                    String ObjNm = object.getString(objIndex);
                                    urlBuilder.append(String.format(DataCenter.baseIp+"/image-service/downloadImage?ObjNm=%s&bucketId=GSP_PRIVATE&C-App-Id=YOUR_APP_ID", ObjNm));
                                }
                                objIndex++;
                            }
                        }
                        LogUtils.e("urlstr:::" + urlBuilder.toString());
                        // The mode set in initWidget decides which endpoint receives the URL list.
                        if ("new".equals(oper)) {
                            newPost(urlBuilder.toString());
                        } else if ("edit".equals(oper)) {
                            editPost(urlBuilder.toString());
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // Upload failure closes the loader and shows the server's message.
                dialogUtils.dissMissLoadingDialog();
                ToastUtils.show(TakePhotoShotActivity.this, errorMessage, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 新增接口
     */
    private void newPost(String url) {
        // Submits a new post: txnCommCom carries fixed channel values and txnBodyCom carries the
        // author, text, image URLs and region. The loading dialog here is the LoadingDialog
        // singleton, not the DialogUtils one used by uploadFile.
        LoadingDialog.getInstance().showLoadingDialog(this);
        JSONObject jsonRequest = new JSONObject();
        JSONObject txnCommCom = new JSONObject();
        JSONObject txnBodyCom = new JSONObject();
        txnCommCom.put("tStsTraceId", "110000000000");
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        jsonRequest.put("txnCommCom", txnCommCom);
        // Author details come from the logged-in user bean held by DataCenter.
        String user_Id = DataCenter.getInstance().getBean().getUser_Id();
        String nick_name = DataCenter.getInstance().getBean().getNickname();
        String user_name = DataCenter.getInstance().getBean().getUser_Name();
        txnBodyCom.put("conveniently_type", "00");
        txnBodyCom.put("publish_user_id", user_Id);
        // Nickname is preferred, and the user name is used when the nickname is null or empty
        // (TextUtils.isEmpty treats both the same).
        if (!TextUtils.isEmpty(nick_name)) {
            txnBodyCom.put("publish_user_name", nick_name);
        } else {
            txnBodyCom.put("publish_user_name", user_name);
        }
        txnBodyCom.put("content", feedback.getText().toString().trim());
        txnBodyCom.put("url", url);
        // regnCode is non-null here because onClick refuses to commit without it.
        txnBodyCom.put("regn_code", regnCode);
        // Region name is taken from the label the user sees, which is set together with regnCode.
        String regionName = location.getText().toString().trim();
        txnBodyCom.put("regn_name", regionName);
        jsonRequest.put("txnBodyCom", txnBodyCom);
        String authorization = (String) ObjectSaveToSP.getObjectFromShare(this, "Login_Token", "Login_Token");
        XHttpMangerUtil.sendPost(TakePhotoShotActivity.this, jsonRequest.toJSONString(), authorization, DataCenter.URL_WANT_TO_DISTRIBUTE, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                LoadingDialog.getInstance().dissMissLoadingDialog();
                try {
                    org.json.JSONObject obj = new org.json.JSONObject(result);
                    LogUtils.e("md result:::" + result);
                    String status = obj.getString("status");
                    String errerInfo = obj.getString("errer_info");

                    // Status "01" shows the sensitive-word dialog with errer_info, and "00" shows
                    // the success dialog. Any other status shows nothing; a missing key throws
                    // inside the try, so no dialog appears.
                    if ("01".equals(status)) {
                        new AlertDialogCustom(TakePhotoShotActivity.this, "发布信息提示", "您要发布的信息中存在敏感词:" + errerInfo, false, DISTRIBUTE_FAILURE, TakePhotoShotActivity.this).show();
                    } else if ("00".equals(status)) {
                        AlertDialogCustom alertDialogCustom = new AlertDialogCustom(TakePhotoShotActivity.this, "发布信息提示", "您的发布内容已提交审核，稍后可在\"我的发布\"中查看审核结果。", false, DISTRIBUTE_SUCCESS, TakePhotoShotActivity.this);
                        alertDialogCustom.show();
                        // The success dialog cannot be dismissed without a button, so
                        // onDialogButtonClick(DISTRIBUTE_SUCCESS) runs and the page closes.
                        alertDialogCustom.setCancelable(false);
                        alertDialogCustom.setCanceledOnTouchOutside(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String errorMessage) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                // Failures are told apart by substring: a message about real-name verification or
                // about sensitive words gets a dialog, and anything else becomes a toast.
                if (errorMessage.contains("实名")) {
                    new AlertDialogCustom(TakePhotoShotActivity.this, "发布信息提示", "请实名后再进行新增。", false, DISTRIBUTE_FAILURE, TakePhotoShotActivity.this).show();
                } else if (errorMessage.contains("敏感词")) {
                    new AlertDialogCustom(TakePhotoShotActivity.this, "发布信息提示", "您要发布的内容包含敏感词，请检查后重试。", false, DISTRIBUTE_FAILURE, TakePhotoShotActivity.this).show();
                } else {
                    ToastUtils.show(TakePhotoShotActivity.this, errorMessage, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 编辑接口
     */
    private void editPost(String url) {
        // Resubmits an existing post. It has the same shape as newPost, plus the post id and the
        // original publish time, status and audit fields copied from item so the request carries
        // them back.
        if (item != null) {
            LoadingDialog.getInstance().showLoadingDialog(this);
            JSONObject jsonRequest = new JSONObject();
            JSONObject txnCommCom = new JSONObject();
            JSONObject txnBodyCom = new JSONObject();
            txnCommCom.put("tStsTraceId", "110000000000");
            txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
            txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
            jsonRequest.put("txnCommCom", txnCommCom);
            String user_Id = DataCenter.getInstance().getBean().getUser_Id();
            String nick_name = DataCenter.getInstance().getBean().getNickname();
            String user_name = DataCenter.getInstance().getBean().getUser_Name();
            // The id from the passed Item tells the server which post to update.
            txnBodyCom.put("id", item.getConvenientlyId());
            txnBodyCom.put("conveniently_type", "00");
            txnBodyCom.put("publish_user_id", user_Id);
            if (!TextUtils.isEmpty(nick_name)) {
                txnBodyCom.put("publish_user_name", nick_name);
            } else {
                txnBodyCom.put("publish_user_name", user_name);
            }
            txnBodyCom.put("content", feedback.getText().toString().trim());
            txnBodyCom.put("publish_time", item.getCreatedAt());
            txnBodyCom.put("url", url);
            txnBodyCom.put("status", item.getStatus());
            txnBodyCom.put("audit_time", item.getAudit_time());
            txnBodyCom.put("audit_user_id", item.getAudit_user_id());
            txnBodyCom.put("audit_user_name", item.getAudit_user_name());
            txnBodyCom.put("regn_code", regnCode);
            String regionName = location.getText().toString().trim();
            txnBodyCom.put("regn_name", regionName);
            jsonRequest.put("txnBodyCom", txnBodyCom);
            String authorization = (String) ObjectSaveToSP.getObjectFromShare(this, "Login_Token", "Login_Token");
            XHttpMangerUtil.sendPost(TakePhotoShotActivity.this, jsonRequest.toJSONString(), authorization, DataCenter.URL_EDIT_MY_DISTRIBUTE, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                @Override
                public void onSuccess(String result) {
                    MyApplication.isLogin = XHttpMangerUtil.isLogin();
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    try {
                        org.json.JSONObject obj = new org.json.JSONObject(result);
                        LogUtils.e("md edit result:::" + result);
                        String status = obj.getString("status");
                        String errerInfo = obj.getString("errer_info");
                        // Unlike newPost, "01" shows errer_info as the whole message, and the
                        // success dialog is shown without setCancelable(false).
                        if ("01".equals(status)) {
                            new AlertDialogCustom(TakePhotoShotActivity.this, "发布信息提示", errerInfo, false, DISTRIBUTE_FAILURE, TakePhotoShotActivity.this).show();
                        } else if ("00".equals(status)) {
                            new AlertDialogCustom(TakePhotoShotActivity.this, "发布信息提示", "您的发布内容已提交审核，稍后可在\"我的发布\"中查看审核结果。", false, DISTRIBUTE_SUCCESS, TakePhotoShotActivity.this).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(String errorMessage) {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    // Same substring-based routing of failure messages as in newPost.
                    if (errorMessage.contains("实名")) {
                        new AlertDialogCustom(TakePhotoShotActivity.this, "发布信息提示", "请实名后再进行新增。", false, DISTRIBUTE_FAILURE, TakePhotoShotActivity.this).show();
                    } else if (errorMessage.contains("敏感词")) {
                        new AlertDialogCustom(TakePhotoShotActivity.this, "发布信息提示", "您要发布的内容包含敏感词，请检查后重试。", false, DISTRIBUTE_FAILURE, TakePhotoShotActivity.this).show();
                    } else {
                        ToastUtils.show(TakePhotoShotActivity.this, errorMessage, Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    /**
     * Single click handler for the page buttons and for the views inside both popups, dispatched
     * by view id.
     */
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            case R.id.back_view:
                onBackPressed();
                break;
            case R.id.commit_btn:
                // Checks run in order and the first failure shows a toast: non-empty text, at
                // least one image, then a region that is set and not the location-failed label.
                if (TextUtils.isEmpty(feedback.getText().toString().trim())) {
                    ToastUtils.show(this, "请输入您想说的话", Toast.LENGTH_SHORT);
                } else if (selImageList.size() == 0) {
                    ToastUtils.show(this, "请选择图片", Toast.LENGTH_SHORT);
                } else if (regnCode == null || "定位失败".equals(location.getText().toString())) {
                    ToastUtils.show(this, "请选择所在位置", Toast.LENGTH_SHORT);
                } else {
                    uploadFile();
                }
                break;
            case R.id.location_view:
                // Dims the window; the popup's dismiss listener restores full brightness whether
                // it is closed by an option or by an outside touch.
                lightoff();
                View locationPopUpView = LayoutInflater.from(this).inflate(R.layout.layout_location, null);
                TextView auto_location = (TextView) locationPopUpView.findViewById(R.id.auto_location);
                TextView manu_location = (TextView) locationPopUpView.findViewById(R.id.manu_location);

                auto_location.setOnClickListener(this);
                manu_location.setOnClickListener(this);
                // A new popup is built on each tap and replaces the previous field value.
                mLocationPopUpWindow = new PopupWindow(this);
                mLocationPopUpWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
                locationPopUpView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                mLocationPopUpWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mLocationPopUpWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mLocationPopUpWindow.setContentView(locationPopUpView);
                mLocationPopUpWindow.setFocusable(true);
                mLocationPopUpWindow.setTouchable(true);
                mLocationPopUpWindow.setOutsideTouchable(true);
                mLocationPopUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        lighton();
                    }
                });
                // Anchored to the root layout and shown at the bottom, full width.
                mLocationPopUpWindow.showAtLocation((View) findViewById(R.id.activity_feedback), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // Single gallery pick with cropping and compression enabled; the result arrives as
            // request code 1.
            case R.id.single_select:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(false)
                        .imageFormat(".JPEG")
                        .isZoomAnim(true)
                        .enableCrop(true)
                        .compress(true)
                        .previewEggs(true)
                        .freeStyleCropEnabled(true)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .forResult(1);
                // The popup is closed right after launching the picker; the selection is handled
                // later in onActivityResult.
                dismissPhotoPopUpWindow();
                break;
            // Multi-select without crop, limited to the free slots and returned as request code 2.
            case R.id.multi_select:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(maxImgCount - selImageList.size())
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .isCamera(false)
                        .imageFormat(".JPEG")
                        .isZoomAnim(true)
                        .compress(true)
                        .previewEggs(true)
                        .forResult(2);
                dismissPhotoPopUpWindow();
                break;
            // Asks for external storage write permission before opening the camera, which returns
            // as request code 909. A denial shows a toast, and the popup is closed in both cases.
            case R.id.take_photo:
                RxPermissions permissions = new RxPermissions(this);
                permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    PictureSelector.create(TakePhotoShotActivity.this)
                                            .openCamera(PictureMimeType.ofImage())
                                            .imageFormat(".JPEG")
                                            .enableCrop(true)
                                            .compress(true)
                                            .freeStyleCropEnabled(true)
                                            .forResult(909);
                                } else {
                                    ToastUtils.show(TakePhotoShotActivity.this, "写入外部存储权限被禁", Toast.LENGTH_SHORT);
                                }
                                dismissPhotoPopUpWindow();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            // Only closes the popup; no location lookup happens here.
            case R.id.auto_location:
                dismissLocationPopUpWindow();
                break;
            // The chooser is started before the popup closes; its result arrives with result code
            // 1.
            case R.id.manu_location:
                manuLocation();
                dismissLocationPopUpWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the city chooser with request code 3; onActivityResult reads the chosen CityInfo from
     * the "cityInfo" extra.
     */
    private void manuLocation() {
        Intent intent = new Intent(this, CityChooseActivity.class);
        startActivityForResult(intent, 3);
    }

    /**
     * Requires mPhotoPopUpWindow to have been created by a tap on the add tile.
     */
    private void dismissPhotoPopUpWindow() {
        mPhotoPopUpWindow.dismiss();
        lighton();
    }

    /**
     * Requires mLocationPopUpWindow to have been created by a tap on the location row.
     */
    private void dismissLocationPopUpWindow() {
        mLocationPopUpWindow.dismiss();
        lighton();
    }

    /**
     * Does not call super, so back never closes the page directly: new mode asks whether to keep a
     * draft (EXIT), and edit mode asks to discard changes (EXIT_EDIT). With any other mode, back
     * does nothing.
     */
    @Override
    public void onBackPressed() {
        if ("new".equals(oper)) {
            AlertDialogCustom alertDialog = new AlertDialogCustom(this, "退出编辑", "是否保留当前编辑内容？", true, EXIT, this);
            alertDialog.show();
        } else if ("edit".equals(oper)) {
            AlertDialogCustom alertDialog = new AlertDialogCustom(this, "退出编辑", "退出将不保留当前编辑内容，是否退出？", true, EXIT_EDIT, this);
            alertDialog.show();
        }
    }

    /**
     * Configures the shared ImagePicker instance: single mode, camera tile, rectangular 800x800
     * crop frame and 1000x1000 output, with the same six-image limit.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Binds the views, fills selImageList from the edit item or the saved draft, and only then
     * builds the adapter, so the grid starts with those images.
     */
    private void initWidget() {
        backView = (TextView) findViewById(R.id.back_view);
        backView.setOnClickListener(this);
        commitBtn = (TextView) findViewById(R.id.commit_btn);
        commitBtn.setOnClickListener(this);
        feedback = (EditText) findViewById(R.id.feedback);
        lengthHint = (TextView) findViewById(R.id.length_hint);
        // Only afterTextChanged does work, refreshing the counter after each change, e.g. 12
        // characters shows "12/500".
        feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                lengthHint.setText(length + "/" + maxNumber);
            }
        });
        locationView = (RelativeLayout) findViewById(R.id.location_view);
        locationView.setOnClickListener(this);
        location = (TextView) findViewById(R.id.location);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        selImageList = new ArrayList<>();
        // Expects the launching intent to carry extras with "oper"; in edit mode it must also
        // carry a serializable "item".
        Bundle extras = getIntent().getExtras();
        oper = extras.getString("oper");
        if ("edit".equals(oper)) {
            item = (Item) extras.getSerializable("item");
            feedback.setText(item.getContent());
            // Edit photos are server URLs stored as compress paths, so uploadFile skips
            // re-uploading them and startCrop opens them as http URIs.
            for (String url : item.getPhotos()) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setCompressed(true);
                localMedia.setCompressPath(url);
                selImageList.add(localMedia);
            }
        } else if ("new".equals(oper)) {
            // 恢复上次保存的草稿
            SharedPreferences sharedPreferences = getSharedPreferences(HAS_TEXT_KEY, MODE_PRIVATE);
            // Each flag lives in its own preferences file named after its key.
            boolean text = sharedPreferences.getBoolean(HAS_TEXT_KEY, false);
            SharedPreferences sharedPreferences1 = getSharedPreferences(HAS_PHOTO_KEY, MODE_PRIVATE);
            boolean photo = sharedPreferences1.getBoolean(HAS_PHOTO_KEY, false);
            SharedPreferences sharedPreferences2 = getSharedPreferences(HAS_LOCATION_KEY, MODE_PRIVATE);
            boolean locationBool = sharedPreferences2.getBoolean(HAS_LOCATION_KEY, false);
            if (text) {
                feedback.setText((String) ObjectSaveToSP.getObjectFromShare(this, TEXT_KEY, TEXT_KEY));
            }
            if (photo) {
                // The saved string ends with a comma, e.g. "a.jpg,b.jpg,"; split drops trailing
                // empty strings, giving two entries.
                for (String url : ((String) ObjectSaveToSP.getObjectFromShare(this, PHOTO_PATH_KEY, PHOTO_PATH_KEY)).split(",")) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setCompressed(true);
                    localMedia.setCompressPath(url);
                    selImageList.add(localMedia);
                }
            }
            if (locationBool) {
                // Label and region code are restored together, so a restored draft can pass the
                // commit check.
                location.setText((String) ObjectSaveToSP.getObjectFromShare(this, LOCATION_KEY, LOCATION_KEY));
                regnCode = (String) ObjectSaveToSP.getObjectFromShare(this, REGION_CODE_KEY, REGION_CODE_KEY);
            }
        }
        mPhotoItemTouchHelperCallback = new SnapShotPhotoItemTouchHelperCallback();
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mPhotoItemTouchHelperCallback);
        // The touch helper must be attached before the adapter is built, because the adapter
        // receives it.
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        adapter = new SnapShotPictureSelectorAdapter(this, mItemTouchHelper, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Four columns per row, holding at most six images plus the add tile.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Tapping an image opens the crop screen for it, and tapping the add tile opens the popup with
     * camera, single-select and multi-select options.
     */
    @Override
    public void onItemClick(View v, int position) {
        if (position != IMAGE_ITEM_ADD) {
            // Saved so the UCrop result replaces this same entry.
            mCurrCropPosition = position;
            startCrop(selImageList.get(position).getCompressPath());
        } else {
            lightoff();
            View photoPopUpView = LayoutInflater.from(this).inflate(R.layout.layout_photo_operation, null);
            TextView take_photo = (TextView) photoPopUpView.findViewById(R.id.take_photo);
            TextView single_select = (TextView) photoPopUpView.findViewById(R.id.single_select);
            TextView multi_select = (TextView) photoPopUpView.findViewById(R.id.multi_select);
            take_photo.setOnClickListener(this);
            single_select.setOnClickListener(this);
            multi_select.setOnClickListener(this);
            mPhotoPopUpWindow = new PopupWindow(this);
            mPhotoPopUpWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
            photoPopUpView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mPhotoPopUpWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPhotoPopUpWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPhotoPopUpWindow.setContentView(photoPopUpView);
            mPhotoPopUpWindow.setFocusable(true);
            mPhotoPopUpWindow.setTouchable(true);
            mPhotoPopUpWindow.setOutsideTouchable(true);
            mPhotoPopUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // Shown in the same place as the location popup, with the same dimming.
            mPhotoPopUpWindow.showAtLocation((View) findViewById(R.id.activity_feedback), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Index of the image being cropped, or -1 when no crop has been started; the crop result is
     * applied only when it is not -1.
     */
    private int mCurrCropPosition = -1;


    /**
     * 裁剪
     */
    protected void startCrop(String uCrop) {
        // Crop screen settings: fixed toolbar color, free-style frame with grid, no scale or
        // rotate gestures, no bottom controls, and quality 100.
        UCrop.Options options = new UCrop.Options();
        // Only the title color read below is used; these two reads are discarded.
        AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_toolbar_bg);
        AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_status_color);
        int titleColor = AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_title_color);

        options.setToolbarColor(Color.parseColor("#38393D"));
        options.setStatusBarColor(Color.parseColor("#38393D"));
        options.setToolbarWidgetColor(titleColor);
        options.setCircleDimmedLayer(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        //是否可拖动裁剪框
        options.setDragFrameEnabled(true);

        options.setScaleEnabled(false);
        options.setRotateEnabled(false);
        options.setCompressionQuality(100);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(true);
        Uri uri;
        // Server images are passed as http URIs, and local paths as file URIs.
        if (PictureMimeType.isHttp(uCrop)) {
            uri = Uri.parse(uCrop);
        } else {
            uri = Uri.fromFile(new File(uCrop));
        }

        // Output file name is the current time in milliseconds, written to the image cache folder;
        // the result returns as UCrop.REQUEST_CROP.
        String photoPath = System.currentTimeMillis() + ".jpg";
        LogUtils.e("UCrop startCrop fileName:::" + photoPath);
        UCrop uCropOut = UCrop.of(uri, Uri.fromFile(new File(getImageCacheDir(this), photoPath)));
        uCropOut.withOptions(options);
        uCropOut.start(this);
    }

    /**
     * Mirrors a drag in the list, e.g. [A,B,C] moving 0 to 2: removing A gives [B,C], and
     * inserting at 2 gives [B,C,A].
     */
    @Override
    public void onItemMoved(int fromPos, int toPos) {
        LocalMedia locationMedia = selImageList.get(fromPos);
        selImageList.remove(fromPos);
        selImageList.add(toPos, locationMedia);
    }

    /**
     * Keeps selImageList matched to a swipe removal, so later uploads and drafts leave that image
     * out.
     */
    @Override
    public void onItemRemoved(int pos) {
        selImageList.remove(pos);
    }

    /**
     * 设置内容区域变暗
     */
    private void lightoff() {
        // Alpha 0.3 darkens the whole window behind an open popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    /**
     * 恢复原来状态
     */
    private void lighton() {
        // Alpha 1 restores the window once a popup closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Branches on the result code first and then on the request code; a cancelled result (neither
     * OK nor one of the codes below) changes nothing.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Single pick: the first item is compressed to at most 720x960 JPEG at quality 50
                // in the cache folder, moved to a UUID name, and its compress path is pointed at
                // that file before it is appended.
                case 1: {
                    // 单选结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        LocalMedia singleMedia = selectList.get(0);
                        File srcFile = new File(singleMedia.getCompressPath());
                        File mFile = new CompressHelper.Builder(this)
                                .setMaxWidth(720)  // 最大宽度720
                                .setMaxHeight(960) // 最大高度960
                                .setQuality(50)    // 压缩质量50
                                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                                .setDestinationDirectoryPath(getImageCacheDir(this).getAbsolutePath())
                                .build()
                                .compressToFile(srcFile);
                        // A random UUID name keeps later picks from overwriting earlier compressed
                        // files in the shared cache folder.
                        String path = getImageCacheDir(this).getAbsolutePath().concat(File.separator).concat(UUID.randomUUID().toString().concat(".jpg"));
                        LogUtils.e("find dis newPath:::" + path);
                        File destFile = new File(path);
                        mFile.renameTo(destFile);
                        LogUtils.e("singleMedia:::new " + destFile.getAbsolutePath());
                        singleMedia.setCompressPath(destFile.getAbsolutePath());
                        selImageList.add(singleMedia);
                        // The adapter is given the list again so the grid shows the new entry.
                        adapter.setImages(selImageList);
                    }
                    break;
                }
                // Multi pick: each item gets the same compress-and-rename step, and then the whole
                // batch is appended at once.
                case 2: {
                    // 多选结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        for (LocalMedia media : selectList) {
                            File srcFile = new File(media.getCompressPath());
                            File mFile = new CompressHelper.Builder(this)
                                    .setMaxWidth(720)  // 最大宽度720
                                    .setMaxHeight(960) // 最大高度960
                                    .setQuality(50)    // 压缩质量50
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                                    .setDestinationDirectoryPath(getImageCacheDir(this).getAbsolutePath())
                                    .build()
                                    .compressToFile(srcFile);
                            String path = getImageCacheDir(this).getAbsolutePath().concat(File.separator).concat(UUID.randomUUID().toString().concat(".jpg"));
                            LogUtils.e("find dis newPath:::" + path);
                            File destFile = new File(path);
                            mFile.renameTo(destFile);
                            LogUtils.e("media:::new " + destFile.getAbsolutePath());
                            media.setCompressPath(destFile.getAbsolutePath());
                        }
                        selImageList.addAll(selectList);
                        adapter.setImages(selImageList);
                    }
                    break;
                }
                // Crop result: the real file path is taken from the output URI, and the entry at
                // mCurrCropPosition is replaced by a new compressed LocalMedia pointing at the
                // cropped file.
                case UCrop.REQUEST_CROP: {
                    String savePath = UriUtils.getRealPathFromUri(this, UCrop.getOutput(data));
                    LogUtils.e("UCrop result photoPath:::" + savePath);
                    if (mCurrCropPosition != -1) {
                        selImageList.remove(mCurrCropPosition);
                        LocalMedia locationMedia = new LocalMedia();
                        locationMedia.setCompressed(true);
                        locationMedia.setPath(savePath);
                        locationMedia.setCompressPath(savePath);
                        selImageList.add(mCurrCropPosition, locationMedia);
                        adapter.setImages(selImageList);
                    }
                    break;
                }
                // Camera result: handled exactly like a single pick.
                case 909: {
                    // 拍照结果回调
                    List<LocalMedia> selectList3 = PictureSelector.obtainMultipleResult(data);
                    if (selectList3 != null) {
                        LocalMedia locationMedia = selectList3.get(0);
                        File srcFile = new File(locationMedia.getCompressPath());
                        File mFile = new CompressHelper.Builder(this)
                                .setMaxWidth(720)  // 最大宽度720
                                .setMaxHeight(960) // 最大高度960
                                .setQuality(50)    // 压缩质量50
                                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                                .setDestinationDirectoryPath(getImageCacheDir(this).getAbsolutePath())
                                .build()
                                .compressToFile(srcFile);
                        String path = getImageCacheDir(this).getAbsolutePath().concat(File.separator).concat(UUID.randomUUID().toString().concat(".jpg"));
                        LogUtils.e("find dis newPath:::" + path);
                        File destFile = new File(path);
                        mFile.renameTo(destFile);
                        LogUtils.e("camera:::new " + destFile.getAbsolutePath());
                        locationMedia.setCompressPath(destFile.getAbsolutePath());
                        selImageList.add(locationMedia);
                        adapter.setImages(selImageList);
                    }
                    break;
                }
                default:
                    break;
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    List<LocalMedia> selectList4 = new ArrayList<>();
                    for (ImageItem image : images) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setCompressPath(image.path);
                        selectList4.add(localMedia);
                    }
                    selImageList.clear();
                    selImageList.addAll(selectList4);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == 1) {
            if (data != null && requestCode == 3) {
                Bundle extras = data.getExtras();
                CityInfo cityInfo = (CityInfo) extras.getSerializable("cityInfo");
                location.setText(cityInfo.getREGNNM());
                regnCode = cityInfo.getREGNCODE();
                LogUtils.e("cityInfo:::" + cityInfo);
                LogUtils.e("regnCode:::" + regnCode);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // A crop failure keeps the current list and only logs and toasts.
            final Throwable cropError = UCrop.getError(data);
            LogUtils.e("UCrop error:::" + cropError.getMessage());
            ToastUtils.show(this, "图片裁切失败", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Returns the "llbt_disk_cache" folder inside the picker library's disk cache, used for
     * compressed and cropped images.
     */
    private File getImageCacheDir(Context context) {
        return getImageCacheDir(context, "llbt_disk_cache");
    }

    /**
     * mkdirs returns false when the folder already exists, so the result is null only when the
     * folder could not be created and is not a directory.
     */
    @Nullable
    private File getImageCacheDir(Context context, String cacheName) {
        File cacheDir = new File(PictureFileUtils.getDiskCacheDir(context));
        File result = new File(cacheDir, cacheName);
        if (!result.mkdirs() && (!result.exists() || !result.isDirectory())) {
            return null;
        }
        return result;
    }

    /**
     * When withInput is false, only EXIT closes the page (without saving a draft), and other codes
     * do nothing. When it is true, the action is chosen by the dialog code.
     */
    @Override
    public void onDialogButtonClick(int what, boolean withInput) {
        if (!withInput) {
            if (what == EXIT) {
                finish();
            }
            return;
        }
        switch (what) {
            case EXIT:
                // 保存草稿
                boolean hasText = false, hasPhoto = false, hasLocation = false;
                String text = feedback.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    ObjectSaveToSP.setObjectToShare(this, text, TEXT_KEY, TEXT_KEY);
                    hasText = true;
                    LogUtils.e("snapshot save text:::" + text);
                }
                if (selImageList.size() > 0) {
                    StringBuilder path = new StringBuilder();
                    for (LocalMedia localMedia : selImageList) {
                        // Paths are joined with a trailing comma, e.g. "a.jpg,b.jpg,", which the
                        // split in initWidget accepts.
                        path.append(localMedia.getCompressPath())
                                .append(",");
                    }
                    String pathStr = path.toString();
                    ObjectSaveToSP.setObjectToShare(this, pathStr, PHOTO_PATH_KEY, PHOTO_PATH_KEY);
                    hasPhoto = true;
                    LogUtils.e("snapshot save photo path:::" + pathStr);
                }
                // Location is saved only with its region code, matching the pair restored in
                // initWidget.
                if (regnCode != null) {
                    ObjectSaveToSP.setObjectToShare(this, location.getText().toString(), LOCATION_KEY, LOCATION_KEY);
                    ObjectSaveToSP.setObjectToShare(this, regnCode, REGION_CODE_KEY, REGION_CODE_KEY);
                    hasLocation = true;
                }
                getSharedPreferences(HAS_TEXT_KEY, MODE_PRIVATE).edit().putBoolean(HAS_TEXT_KEY, hasText).apply();
                getSharedPreferences(HAS_PHOTO_KEY, MODE_PRIVATE).edit().putBoolean(HAS_PHOTO_KEY, hasPhoto).apply();
                getSharedPreferences(HAS_LOCATION_KEY, MODE_PRIVATE).edit().putBoolean(HAS_LOCATION_KEY, hasLocation).apply();
                // The toast reports whether anything was saved, and the page closes either way.
                if (hasText || hasPhoto || hasLocation) {
                    ToastUtils.show(this, "保存成功", Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.show(this, "没有需要保存的内容", Toast.LENGTH_SHORT);
                }
                finish();
                break;
            case LOCATION_FAILURE:
                manuLocation();
                break;
            // Posts the mode to EventBus subscribers through PhotoTabSwitchBean and PhotoOperBean.
            // In new mode it also clears the draft flags and values so the next new post starts
            // empty.
            case DISTRIBUTE_SUCCESS:
                if ("new".equals(oper)) {
                    EventBus.getDefault().post(new PhotoTabSwitchBean("new"));
                    EventBus.getDefault().post(new PhotoOperBean("new"));
                    // 发布成功后清除草稿
                    getSharedPreferences(HAS_TEXT_KEY, MODE_PRIVATE).edit().putBoolean(HAS_TEXT_KEY, false).apply();
                    getSharedPreferences(HAS_PHOTO_KEY, MODE_PRIVATE).edit().putBoolean(HAS_PHOTO_KEY, false).apply();
                    getSharedPreferences(HAS_LOCATION_KEY, MODE_PRIVATE).edit().putBoolean(HAS_LOCATION_KEY, false).apply();
                    ObjectSaveToSP.setObjectToShare(this, "", TEXT_KEY, TEXT_KEY);
                    ObjectSaveToSP.setObjectToShare(this, "", PHOTO_PATH_KEY, PHOTO_PATH_KEY);
                    ObjectSaveToSP.setObjectToShare(this, "", LOCATION_KEY, LOCATION_KEY);
                    ObjectSaveToSP.setObjectToShare(this, "", REGION_CODE_KEY, REGION_CODE_KEY);
                } else if ("edit".equals(oper)) {
                    EventBus.getDefault().post(new PhotoTabSwitchBean("edit"));
                    EventBus.getDefault().post(new PhotoOperBean("edit"));
                }
                finish();
                break;
            // The page stays open so the user can change the content and submit again.
            case DISTRIBUTE_FAILURE:
                break;
            // Leaves edit mode without storing anything.
            case EXIT_EDIT:
                finish();
                break;
            default:
                break;
        }
    }
}
