/*
 * Collects, validates and submits a lost-and-found post (phone, text, up to six photos, category
 * tags, region and scene), either as a new post or as an edit of an existing item, depending on
 * the "oper" extra read at start-up. Photos returned from the picker, camera or cropper are
 * compressed into a cache folder, appended to two parallel lists and uploaded right away; a
 * successful upload swaps each local path for a server address and then asks an
 * image-classification service for suggested tags. Location arrives asynchronously as an EventBus
 * LocationInfo event filtered by this class's simple name. On commit the form is checked field by
 * field and sent by newPost or editPost. Leaving a new post can save a draft to shared
 * preferences, which initWidget restores the next time the screen opens.
 */
package llbt.ccb.dxga.ccbs.interaction.activity;

import android.content.Context;
import android.content.Intent;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.ImageDownloadUrlGenerateUtils;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.location.utils.LocationInfo;
import com.symetor.fintech.app.commons.location.utils.LocationUtils;
import com.symetor.fintech.app.commons.picture.utils.PhotoUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.AttrsUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.nanchen.compresshelper.CompressHelper;
import com.yalantis.ucrop.UCrop;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.interaction.adapter.SnapShotPictureSelectorAdapter;
import llbt.ccb.dxga.ccbs.interaction.entity.FindSomethingOperBean;
import llbt.ccb.dxga.ccbs.interaction.entity.FindSomethingTabSwitchBean;
import llbt.ccb.dxga.ccbs.interaction.entity.Item;
import llbt.ccb.dxga.ccbs.interaction.util.DialogUtils;
import llbt.ccb.dxga.ccbs.interaction.util.GlideImageLoader;
import llbt.ccb.dxga.ccbs.interaction.util.SnapShotPhotoItemTouchHelperCallback;
import llbt.ccb.dxga.ccbs.interaction.util.UriUtils;
import llbt.ccb.dxga.ccbs.login.LoginActivity;
import llbt.ccb.dxga.third.chat.enity.CityInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as the listener for the photo grid adapter, every AlertDialogCustom it opens, and all of
 * its own click targets, including the views inside its pop-up windows, so each callback has to
 * tell its sources apart by view id or dialog id.
 */
public class FindSomethingDistributeActivity extends BaseActivity implements SnapShotPictureSelectorAdapter.OnRecyclerViewItemClickListener
        , ActivityCompat.OnRequestPermissionsResultCallback, AlertDialogCustom.OnDialogButtonClickListener, View.OnClickListener {

    private TextView backView;
    private TextView commitBtn;
    private EditText phoneNum;
    private EditText feedback;
    private TextView lengthHint;
    private RelativeLayout locationView;
    private TextView location;
    private RelativeLayout sceneView;
    private TextView scene;
    private RecyclerView recyclerView;
    private SnapShotPictureSelectorAdapter adapter;
    /**
     * Passed as the same limit to the image picker, the grid adapter and the photo pop-up, so
     * those three agree on when no more photos can be added.
     */
    private int maxImgCount = 6;//允许选择图片最大数

    /**
     * Backs the photo grid; each entry's compress path is the local file shown. Index i always
     * refers to the same photo as index i of selImagePathList, and every add, move, remove and
     * crop handler below edits both lists at the same index to keep that true.
     */
    private ArrayList<LocalMedia> selImageList;
    /**
     * Holds the local compressed path for each photo until its upload succeeds, when uploadFile
     * replaces it in place with the server address. These values are comma-joined into the "url"
     * field on commit.
     */
    private ArrayList<String> selImagePathList;//用来向服务器提交图片地址的集合
    private TagFlowLayout flowlayout;
    private TagAdapter tagAdapter;
    /**
     * Overwritten from the intent extras in initWidget. Only "new" and "edit" are acted on; with
     * any other value, commit and back both do nothing.
     */
    private String oper = "new";
    private Item item;
    /**
     * Parallel to tagsNos. The chip at position i has the code at tagsNos[i], which is i+1
     * zero-padded, so a code turns back into a position with parseInt minus one (e.g. "04" -> 3).
     */
    private final String[] tags = new String[]{"猫", "狗", "人", "钱包钥匙", "证件", "手机数码", "日用百货", "交通工具", "其他"};
    private final String[] tagsNos = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09"};
    /**
     * Codes of the chips currently selected. The contains checks in the adapter callbacks and in
     * the classification merge keep it free of duplicates. It is sorted in place before being
     * sent.
     */
    private ArrayList<String> selectedTagsNos = new ArrayList<>();
    /**
     * Stays null until automatic location succeeds or a city is chosen by hand. Commit refuses to
     * send while it is null, and the draft stores location only when it is non-null.
     */
    private String regnCode;
    /**
     * Set to "01" or "02" by the scene pop-up, by the edit tab title, or by a restored draft;
     * commit refuses to send while it is null.
     */
    private String sceneCode;
    /**
     * Only used as the denominator in the length counter text; nothing in this class cuts the
     * input at this length.
     */
    private static final int maxNumber = 500;//最多输入的字符数

    /**
     * Each key is used twice over: as the preferences file name and as the key inside it, both for
     * the boolean HAS_* flags and for the ObjectSaveToSP values. A value is read back only when
     * its matching HAS_* flag is true.
     */
    private static final String PHONE_KEY = "FindSomething_Phone";
    private static final String HAS_PHONE_KEY = "FindSomething_HasPhone";
    private static final String TEXT_KEY = "FindSomething_Text";
    private static final String HAS_TEXT_KEY = "FindSomething_HasText";
    private static final String PHOTO_PATH_KEY = "FindSomething_Photo_Path";
    private static final String PHOTO_URLS_KEY = "FindSomething_Photo_Urls";
    private static final String HAS_PHOTO_KEY = "FindSomething_HasPhoto";
    private static final String TAG_KEY = "FindSomething_Tag";
    private static final String HAS_TAG_KEY = "FindSomething_HasTag";
    private static final String LOCATION_KEY = "FindSomething_Location";
    private static final String REGION_CODE_KEY = "FindSomething_Region_Code";
    private static final String HAS_LOCATION_KEY = "FindSomething_HasLocation";
    private static final String SCENE_KEY = "FindSomething_Scene";
    private static final String SCENE_CODE_KEY = "FindSomething_Scene_Code";
    private static final String HAS_SCENE_KEY = "FindSomething_HasScene";

    /**
     * onItemClick does not refer to this constant; it compares the position with a literal -1,
     * which means "open the add-photo pop-up" rather than "crop an existing photo".
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Dialog ids handed to AlertDialogCustom as "which"; onDialogButtonClick switches on them to
     * decide what a button press does.
     */
    public static final int EXIT = 1;
    public static final int DISTRIBUTE_SUCCESS = 2;
    public static final int DISTRIBUTE_FAILURE = 3;
    public static final int LOCATION_FAILURE = 4;
    public static final int EXIT_EDIT = 5;
    /**
     * Only matched when ImagePicker returns RESULT_CODE_BACK, where the returned image list
     * replaces both photo lists.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;

    /**
     * A new PopupWindow is built each time its row is tapped; these fields keep the latest one so
     * the click handlers for its children can dismiss it.
     */
    private PopupWindow mLocationPopUpWindow;
    private PopupWindow mScenePopUpWindow;
    private PopupWindow mPhotoPopUpWindow;
    /**
     * True only while a user-started location request is pending. It decides whether the loading
     * dialog is dismissed and whether a failure dialog appears, and is cleared after each event
     * addressed to this class, so silent start-up lookups fail quietly.
     */
    private boolean isDialogShow = false;
    /**
     * Index of the photo sent to the cropper. It is read back when the crop result arrives and is
     * never reset, so it always holds the last photo tapped.
     */
    private int mCurrCropPosition = -1;

    private SnapShotPhotoItemTouchHelperCallback mPhotoItemTouchHelperCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_something_distribute);
        getBackgroundLayout().setBackGround(false);
        // Registered before initWidget because initWidget may call location(false), and the
        // LocationInfo event it triggers must find this subscriber.
        EventBus.getDefault().register(this);
        // Configures the ImagePicker singleton before any view can open it.
        initImagePicker();
        initWidget();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard avoids unregistering a subscriber that is no longer registered; the
        // sticky-event removal then drops this activity if it was posted as a sticky event.
        if (EventBus.getDefault().isRegistered(FindSomethingDistributeActivity.this)) {
            EventBus.getDefault().unregister(FindSomethingDistributeActivity.this);
        }
        EventBus.getDefault().removeStickyEvent(this);
    }

    /**
     * 新増发布
     */
    private void newPost(String photoUrls) {
        // Builds a two-part request, header and body, and posts it with the saved login token. The
        // loading dialog shown here is dismissed in both callbacks.
        LoadingDialog.getInstance().showLoadingDialog(FindSomethingDistributeActivity.this);
        JSONObject request = new JSONObject();

        JSONObject txnCommCom = new JSONObject();
        JSONObject txnBodyCom = new JSONObject();

        //报文头
        txnCommCom.put("tStsTraceId", "110000000000");
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");

        request.put("txnCommCom", txnCommCom);
        //当前用户
        String user_Id = DataCenter.getInstance().getBean().getUser_Id();
        String nickname = DataCenter.getInstance().getBean().getNickname();
        String user_Name = DataCenter.getInstance().getBean().getUser_Name();

        txnBodyCom.put("conveniently_type", sceneCode);
        txnBodyCom.put("publish_user_id", user_Id);
        if (!TextUtils.isEmpty(nickname)) {
            txnBodyCom.put("publish_user_name", nickname);
        } else {
            txnBodyCom.put("publish_user_name", user_Name);
        }
        txnBodyCom.put("tel_number", phoneNum.getText().toString().trim());
        txnBodyCom.put("content", feedback.getText().toString().trim());
        txnBodyCom.put("url", photoUrls);

        // Codes are sorted so their order does not depend on tap order, then comma-joined with the
        // trailing comma trimmed: a selection of "07" then "02" is sent as "02,07". Commit only
        // gets here with at least one tag, so the builder is never empty.
        Collections.sort(selectedTagsNos);
        StringBuilder stringBuilder = new StringBuilder();
        for (String tag : selectedTagsNos) {
            stringBuilder.append(tag).append(",");
        }
        String tagsStr = stringBuilder.substring(0, stringBuilder.length() - 1);
        txnBodyCom.put("category_id", tagsStr);
        LogUtils.e("find dis tags:::" + tagsStr);

        // regnCode and the visible location text are sent as a pair, so the code and name must
        // come from the same source (automatic location, city chooser or draft).
        txnBodyCom.put("regn_code", regnCode);
        txnBodyCom.put("regn_name", location.getText().toString().trim());

        request.put("txnBodyCom", txnBodyCom);

        String token = (String) ObjectSaveToSP.getObjectFromShare(FindSomethingDistributeActivity.this
                , "Login_Token", "Login_Token");
        // The LoginActivity class is passed to the HTTP helper, which receives it alongside the
        // request.
        XHttpMangerUtil.sendPost(FindSomethingDistributeActivity.this, request.toJSONString(), token, DataCenter.URL_WANT_TO_DISTRIBUTE, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                // The login flag is refreshed from the helper on both success and failure.
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                LoadingDialog.getInstance().dissMissLoadingDialog();
                try {
                    org.json.JSONObject results = new org.json.JSONObject(result);
                    LogUtils.e("md result:::" + result);
                    // Status "01" shows the server's errer_info inside a sensitive-word message;
                    // "00" shows a success dialog that cannot be cancelled, so the user must press
                    // its button and reach the DISTRIBUTE_SUCCESS branch. Any other status only
                    // closes the loading dialog. A reply missing either key throws and is only
                    // printed.
                    String status = results.getString("status");
                    String errer_info = results.getString("errer_info");
                    if ("01".equals(status)) {
                        AlertDialogCustom alertDialogCustom = new AlertDialogCustom(FindSomethingDistributeActivity.this, "发布信息提示", "您要发布的信息中存在敏感词:" + errer_info, false, DISTRIBUTE_FAILURE, FindSomethingDistributeActivity.this);
                        alertDialogCustom.show();
                    } else if ("00".equals(status)) {
                        AlertDialogCustom alertDialogCustom = new AlertDialogCustom(FindSomethingDistributeActivity.this, "发布信息提示", "发布成功!", false, DISTRIBUTE_SUCCESS, FindSomethingDistributeActivity.this);
                        alertDialogCustom.show();
                        alertDialogCustom.setCancelable(false);
                        alertDialogCustom.setCanceledOnTouchOutside(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                LoadingDialog.getInstance().dissMissLoadingDialog();
                // Failures are sorted by substring: a real-name message and a sensitive-word
                // message each get their own dialog, and anything else is shown as a toast with
                // the raw text.
                if (errorMsg.contains("实名")) {
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(FindSomethingDistributeActivity.this, "发布信息提示", "请实名后再进行新增。", false, DISTRIBUTE_FAILURE, FindSomethingDistributeActivity.this);
                    alertDialogCustom.show();
                } else if (errorMsg.contains("敏感词")) {
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(FindSomethingDistributeActivity.this, "发布信息提示", "您要发布的内容包含敏感词，请检查后重试。", false, DISTRIBUTE_FAILURE, FindSomethingDistributeActivity.this);
                    alertDialogCustom.show();
                } else {
                    ToastUtils.show(FindSomethingDistributeActivity.this, errorMsg, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 编辑发布
     */
    private void editPost(String photoUrls) {
        if (item != null) {
            LoadingDialog.getInstance().showLoadingDialog(FindSomethingDistributeActivity.this);
            JSONObject request = new JSONObject();

            JSONObject txnCommCom = new JSONObject();
            JSONObject txnBodyCom = new JSONObject();

            //报文头
            txnCommCom.put("tStsTraceId", "110000000000");
            txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
            txnCommCom.put("txnIttChnlCgyCode", "AC02C001");

            request.put("txnCommCom", txnCommCom);

            //当前用户
            String user_Id = DataCenter.getInstance().getBean().getUser_Id();
            String nickname = DataCenter.getInstance().getBean().getNickname();
            String user_Name = DataCenter.getInstance().getBean().getUser_Name();

            // The id and original publish time come from the edited item, not from the form.
            txnBodyCom.put("id", item.getConvenientlyId());
            txnBodyCom.put("conveniently_type", sceneCode);
            txnBodyCom.put("publish_user_id", user_Id);
            if (!TextUtils.isEmpty(nickname)) {
                txnBodyCom.put("publish_user_name", nickname);
            } else {
                txnBodyCom.put("publish_user_name", user_Name);
            }
            txnBodyCom.put("tel_number", phoneNum.getText().toString().trim());
            txnBodyCom.put("content", feedback.getText().toString().trim());
            txnBodyCom.put("publish_time", item.getCreatedAt());
            txnBodyCom.put("url", photoUrls);

            Collections.sort(selectedTagsNos);
            StringBuilder stringBuilder = new StringBuilder();
            for (String tag : selectedTagsNos) {
                stringBuilder.append(tag).append(",");
            }
            String tagsStr = stringBuilder.substring(0, stringBuilder.length() - 1);
            txnBodyCom.put("category_id", tagsStr);
            LogUtils.e("find dis tags:::" + tagsStr);

            // Status and audit fields are echoed from the item as received.
            txnBodyCom.put("status", item.getStatus());
            txnBodyCom.put("audit_time", item.getAudit_time());
            txnBodyCom.put("audit_user_id", item.getAudit_user_id());
            txnBodyCom.put("audit_user_name", item.getAudit_user_name());

            txnBodyCom.put("regn_code", regnCode);
            txnBodyCom.put("regn_name", location.getText().toString().trim());

            request.put("txnBodyCom", txnBodyCom);

            String token = (String) ObjectSaveToSP.getObjectFromShare(FindSomethingDistributeActivity.this
                    , "Login_Token", "Login_Token");
            XHttpMangerUtil.sendPost(FindSomethingDistributeActivity.this, request.toJSONString(), token, DataCenter.URL_EDIT_MY_DISTRIBUTE, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                @Override
                public void onSuccess(String result) {
                    // Unlike newPost, this callback does not refresh MyApplication.isLogin, and
                    // its success dialog is left cancellable.
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    try {
                        org.json.JSONObject results = new org.json.JSONObject(result);
                        LogUtils.e("md edit result:::" + result);
                        String status = results.getString("status");
                        String errer_info = results.getString("errer_info");
                        // On "01" the server's errer_info is shown on its own; on "00" the success
                        // dialog mentions review. Both go through onDialogButtonClick.
                        if ("01".equals(status)) {
                            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(FindSomethingDistributeActivity.this, "发布信息提示", errer_info, false, DISTRIBUTE_FAILURE, FindSomethingDistributeActivity.this);
                            alertDialogCustom.show();
                        } else if ("00".equals(status)) {
                            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(FindSomethingDistributeActivity.this, "发布信息提示", "您的发布内容已提交审核，稍后可在\"我的发布\"中查看审核结果。", false, DISTRIBUTE_SUCCESS, FindSomethingDistributeActivity.this);
                            alertDialogCustom.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    if (errorMsg.contains("实名")) {
                        AlertDialogCustom alertDialogCustom = new AlertDialogCustom(FindSomethingDistributeActivity.this, "发布信息提示", "请实名后再进行新增。", false, DISTRIBUTE_FAILURE, FindSomethingDistributeActivity.this);
                        alertDialogCustom.show();
                    } else if (errorMsg.contains("敏感词")) {
                        AlertDialogCustom alertDialogCustom = new AlertDialogCustom(FindSomethingDistributeActivity.this, "发布信息提示", "您要发布的内容包含敏感词，请检查后重试。", false, DISTRIBUTE_FAILURE, FindSomethingDistributeActivity.this);
                        alertDialogCustom.show();
                    } else {
                        ToastUtils.show(FindSomethingDistributeActivity.this, errorMsg, Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                onBackPressed();
                break;
            case R.id.commit_btn:
                // Fields are checked in a fixed order (phone, text, photos, tags, location,
                // scene), and only the first missing one is reported before returning.
                if (TextUtils.isEmpty(phoneNum.getText().toString().trim())) {
                    ToastUtils.show(FindSomethingDistributeActivity.this, "请输入联系人电话", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(feedback.getText().toString().trim())) {
                    ToastUtils.show(FindSomethingDistributeActivity.this, "请输入您想说的话", Toast.LENGTH_SHORT);
                    return;
                }
                if (selImageList.size() == 0) {
                    ToastUtils.show(FindSomethingDistributeActivity.this, "请选择图片", Toast.LENGTH_SHORT);
                    return;
                }
                if (selectedTagsNos.size() == 0) {
                    ToastUtils.show(FindSomethingDistributeActivity.this, "请选择标签", Toast.LENGTH_SHORT);
                    return;
                }
                // Both checks matter: regnCode must exist, and the label must not read as the
                // failure placeholder written by onReceiveLocationInfo.
                if (regnCode == null || "定位失败".equals(location.getText().toString())) {
                    ToastUtils.show(FindSomethingDistributeActivity.this, "请选择所在位置", Toast.LENGTH_SHORT);
                    return;
                }
                if (sceneCode == null) {
                    ToastUtils.show(FindSomethingDistributeActivity.this, "请选择发布场景", Toast.LENGTH_SHORT);
                    return;
                }

                // Joins the submit paths with commas and drops the last one, e.g. ["u1","u2"] ->
                // "u1,u2". The check above ensured selImageList is non-empty, and the parallel
                // list has the same size.
                StringBuilder stringBuilder = new StringBuilder();
                for (String path : selImagePathList) {
                    stringBuilder.append(path).append(",");
                }
                String photoUrls = stringBuilder.substring(0, stringBuilder.length() - 1);
                LogUtils.e("find dis photoUrls:::" + photoUrls);

                // Which request is sent depends only on oper; the two methods post to different
                // endpoints.
                if ("new".equals(oper)) {
                    newPost(photoUrls);
                } else if ("edit".equals(oper)) {
                    editPost(photoUrls);
                }
                break;
            case R.id.location_view:
                // Dims the activity window to 30% opacity; the pop-up's dismiss listener restores
                // full opacity however the pop-up closes.
                lightoff();

                View locationPopUpView = LayoutInflater.from(FindSomethingDistributeActivity.this).inflate(R.layout.layout_location, null);
                TextView autoLocation = (TextView) locationPopUpView.findViewById(R.id.auto_location);
                TextView manuLocation = (TextView) locationPopUpView.findViewById(R.id.manu_location);
                autoLocation.setOnClickListener(FindSomethingDistributeActivity.this);
                manuLocation.setOnClickListener(FindSomethingDistributeActivity.this);
                // Focusable and outside-touchable, so a tap outside closes the pop-up and fires
                // the dismiss listener.
                mLocationPopUpWindow = new PopupWindow(FindSomethingDistributeActivity.this);
                mLocationPopUpWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
                locationPopUpView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mLocationPopUpWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mLocationPopUpWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mLocationPopUpWindow.setContentView(locationPopUpView);// 设置View
                mLocationPopUpWindow.setFocusable(true);// 表示PopupWindow是否获得焦点
                mLocationPopUpWindow.setTouchable(true);// 表示PopupWindow是否可以触摸
                mLocationPopUpWindow.setOutsideTouchable(true);// 表示用户触摸popup外面区域，popup是否消失
                mLocationPopUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        FindSomethingDistributeActivity.this.lighton();
                    }
                });
                // Anchored to the root layout id and pinned to the bottom centre of the screen.
                mLocationPopUpWindow.showAtLocation((View) findViewById(R.id.activity_feedback), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            // User-started lookup: shows the loading dialog and allows a failure dialog when the
            // event comes back.
            case R.id.auto_location:
                location(true);
                dismissLocationPopUpWindow();
                break;
            case R.id.manu_location:
                // Opens the city chooser, whose answer arrives in onActivityResult with result
                // code 1.
                manuLocation();
                dismissLocationPopUpWindow();
                break;
            case R.id.scene_view:
                // Built the same way as the location pop-up, with the two scene choices as click
                // targets handled below in this switch.
                lightoff();

                View sceneView = LayoutInflater.from(FindSomethingDistributeActivity.this).inflate(R.layout.layout_scene, null);
                TextView findSomething = (TextView) sceneView.findViewById(R.id.find_something);
                TextView somethingWaitForOwner = (TextView) sceneView.findViewById(R.id.something_wait_for_owner);
                findSomething.setOnClickListener(FindSomethingDistributeActivity.this);
                somethingWaitForOwner.setOnClickListener(FindSomethingDistributeActivity.this);
                mScenePopUpWindow = new PopupWindow(FindSomethingDistributeActivity.this);
                mScenePopUpWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
                sceneView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mScenePopUpWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mScenePopUpWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mScenePopUpWindow.setContentView(sceneView);// 设置View
                mScenePopUpWindow.setFocusable(true);// 表示PopupWindow是否获得焦点
                mScenePopUpWindow.setTouchable(true);// 表示PopupWindow是否可以触摸
                mScenePopUpWindow.setOutsideTouchable(true);// 表示用户触摸popup外面区域，popup是否消失
                mScenePopUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        FindSomethingDistributeActivity.this.lighton();
                    }
                });
                mScenePopUpWindow.showAtLocation((View) findViewById(R.id.activity_feedback), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.find_something:
                // The code and the label are set together; the draft later rebuilds the code from
                // the label, so the two must stay matched.
                sceneCode = "01";
                scene.setText("寻人寻物");
                mScenePopUpWindow.dismiss();
                break;
            case R.id.something_wait_for_owner:
                sceneCode = "02";
                scene.setText("招领启事");
                mScenePopUpWindow.dismiss();
                break;
        }
    }

    /**
     * Request code 3 is what onActivityResult checks before reading the chosen CityInfo.
     */
    private void manuLocation() {
        Intent intent = new Intent(FindSomethingDistributeActivity.this, CityChooseActivity.class);
        startActivityForResult(intent, 3);
    }

    /**
     * Also called after a choice is made in the pop-up; lighton is called here and again by the
     * dismiss listener, which only sets the same alpha twice.
     */
    private void dismissLocationPopUpWindow() {
        mLocationPopUpWindow.dismiss();
        lighton();
    }

    @Override
    public void onBackPressed() {
        if ("new".equals(oper)) {
            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(FindSomethingDistributeActivity.this, "退出编辑", "是否保留当前编辑内容？", true, EXIT, FindSomethingDistributeActivity.this);
            alertDialogCustom.show();
        } else if ("edit".equals(oper)) {
            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(FindSomethingDistributeActivity.this, "退出编辑", "退出将不保留当前编辑内容，是否退出？", true, EXIT_EDIT, FindSomethingDistributeActivity.this);
            alertDialogCustom.show();
        }
    }

    /**
     * Configures the shared ImagePicker: camera button shown, single-select mode, cropping on with
     * an 800x800 px rectangular frame, saved output 1000x1000 px, and the selection limit taken
     * from maxImgCount.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的样式
        imagePicker.setFocusWidth(800);   //裁剪框的宽度，单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度，单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Binds views, wires listeners, installs the tag adapter, then prefills the form from the
     * edited item or from a saved draft, and finally builds the photo grid from the now-filled
     * selImageList.
     */
    private void initWidget() {
        backView = (TextView) findViewById(R.id.back_view);
        backView.setOnClickListener(FindSomethingDistributeActivity.this);
        commitBtn = (TextView) findViewById(R.id.commit_btn);
        commitBtn.setOnClickListener(FindSomethingDistributeActivity.this);
        phoneNum = (EditText) findViewById(R.id.phone_num);
        feedback = (EditText) findViewById(R.id.feedback);
        lengthHint = (TextView) findViewById(R.id.length_hint);
        // Only afterTextChanged does work; it shows the current length over maxNumber, e.g. 12
        // characters -> "12/500".
        feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                lengthHint.setText(number + "/" + maxNumber);
            }
        });

        locationView = (RelativeLayout) findViewById(R.id.location_view);
        locationView.setOnClickListener(FindSomethingDistributeActivity.this);
        location = (TextView) findViewById(R.id.location);

        sceneView = (RelativeLayout) findViewById(R.id.scene_view);
        sceneView.setOnClickListener(FindSomethingDistributeActivity.this);
        scene = (TextView) findViewById(R.id.scene);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        selImageList = new ArrayList<>();//图片（压缩后的地址和已经上传成功的地址）
        selImagePathList = new ArrayList<>();//提交用的图片地址集合

        flowlayout = (TagFlowLayout) findViewById(R.id.flowlayout);
        final LayoutInflater inflater = LayoutInflater.from(this);
        // Chips are inflated from item_tag without attaching to the parent. Selection callbacks
        // restyle the chip and keep selectedTagsNos in step with what is shown; they act only when
        // the view is a TextView.
        tagAdapter = new TagAdapter<String>(tags) {

            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView textView = (TextView) inflater.inflate(R.layout.item_tag, flowlayout, false);
                textView.setText(str);
                return textView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                if (view instanceof TextView) {
                    view.setBackgroundResource(R.drawable.shape_tag_selected);
                    ((TextView) view).setTextColor(getResources().getColor(R.color.textBlue));
                    // The contains check prevents duplicates when the same position is reported
                    // selected again.
                    if (!selectedTagsNos.contains(tagsNos[position])) {
                        selectedTagsNos.add(tagsNos[position]);
                    }
                }
                LogUtils.e("Selected selectedTagsNos:::" + selectedTagsNos);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                if (view instanceof TextView) {
                    view.setBackgroundResource(R.drawable.shape_tag);
                    ((TextView) view).setTextColor(getResources().getColor(R.color.higherMiddleGray));
                    if (selectedTagsNos.contains(tagsNos[position])) {
                        selectedTagsNos.remove(tagsNos[position]);
                    }
                }
                LogUtils.e("unSelected selectedTagsNos:::" + selectedTagsNos);
            }
        };
        flowlayout.setAdapter(tagAdapter);

        // The extras bundle is read without a null check, so every caller must pass an "oper"
        // extra.
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        oper = bundle.getString("oper");
        // In edit mode the text, scene and photos come from the item; the phone and tags are not
        // prefilled, and the location is looked up again silently.
        if ("edit".equals(oper)) {
            item = (Item) bundle.getSerializable("item");
            String tabTitle = bundle.getString("tabTitle");

            feedback.setText(item.getContent());
            scene.setText(tabTitle);
            // The scene code is derived from the tab title text; a title matching neither choice
            // leaves sceneCode null, and commit then asks for a scene.
            if ("寻人寻物".equals(tabTitle)) {
                sceneCode = "01";
            } else if ("招领启事".equals(tabTitle)) {
                sceneCode = "02";
            }

            List<String> photos = item.getPhotos();
            // Each existing photo address goes into both lists at the same index and is marked as
            // compressed, so the grid shows it without compressing it again.
            for (String photo : photos) {
                LocalMedia media = new LocalMedia();
                media.setCompressed(true);
                media.setCompressPath(photo);
                selImageList.add(media);
                selImagePathList.add(photo);
            }

            location(false);
        } else if ("new".equals(oper)) {
            // Each draft field has its own boolean flag in its own preferences file; a field is
            // restored only when its flag is true.
            boolean hasPhone = getSharedPreferences(HAS_PHONE_KEY, MODE_PRIVATE).getBoolean(HAS_PHONE_KEY, false);
            boolean hasText = getSharedPreferences(HAS_TEXT_KEY, MODE_PRIVATE).getBoolean(HAS_TEXT_KEY, false);
            boolean hasPhoto = getSharedPreferences(HAS_PHOTO_KEY, MODE_PRIVATE).getBoolean(HAS_PHOTO_KEY, false);
            boolean hasTag = getSharedPreferences(HAS_TAG_KEY, MODE_PRIVATE).getBoolean(HAS_TAG_KEY, false);
            boolean hasLocation = getSharedPreferences(HAS_LOCATION_KEY, MODE_PRIVATE).getBoolean(HAS_LOCATION_KEY, false);
            boolean hasScene = getSharedPreferences(HAS_SCENE_KEY, MODE_PRIVATE).getBoolean(HAS_SCENE_KEY, false);
            if (hasPhone) {
                String phone = (String) ObjectSaveToSP.getObjectFromShare(FindSomethingDistributeActivity.this, PHONE_KEY, PHONE_KEY);
                phoneNum.setText(phone);
            }
            if (hasText) {
                String text = (String) ObjectSaveToSP.getObjectFromShare(FindSomethingDistributeActivity.this, TEXT_KEY, TEXT_KEY);
                feedback.setText(text);
            }
            if (hasPhoto) {
                String path = (String) ObjectSaveToSP.getObjectFromShare(FindSomethingDistributeActivity.this, PHOTO_PATH_KEY, PHOTO_PATH_KEY);
                // The saved path string ends with a comma; String.split drops trailing empty
                // pieces, so "a,b," gives ["a","b"]. The saved URLs are restored separately, so
                // the two lists keep the order in which they were saved.
                String[] paths = path.split(",");
                for (String p : paths) {
                    LocalMedia media = new LocalMedia();
                    media.setCompressed(true);
                    media.setCompressPath(p);
                    selImageList.add(media);
                }
                String urls = (String) ObjectSaveToSP.getObjectFromShare(FindSomethingDistributeActivity.this, PHOTO_URLS_KEY, PHOTO_URLS_KEY);
                if (!TextUtils.isEmpty(urls)) {
                    String[] urlArray = urls.split(",");
                    for (String s : urlArray) {
                        selImagePathList.add(s);
                    }
                }
            }
            if (hasTag) {
                String tagStr = (String) ObjectSaveToSP.getObjectFromShare(FindSomethingDistributeActivity.this, TAG_KEY, TAG_KEY);
                // Turns saved codes back into chip positions, e.g. "02,07" -> [1,6]. Selecting
                // those positions is what feeds selectedTagsNos back through onSelected.
                String[] tagNos = tagStr.split(",");
                int[] toArray = new int[tagNos.length];
                for (int i = 0; i < toArray.length; i++) {
                    toArray[i] = Integer.parseInt(tagNos[i]) - 1;
                }
                tagAdapter.setSelectedList(toArray);
            }
            if (hasLocation) {
                String str = (String) ObjectSaveToSP.getObjectFromShare(FindSomethingDistributeActivity.this, LOCATION_KEY, LOCATION_KEY);
                location.setText(str);

                String code = (String) ObjectSaveToSP.getObjectFromShare(FindSomethingDistributeActivity.this, REGION_CODE_KEY, REGION_CODE_KEY);
                regnCode = code;
            }
            // Without a saved location, a silent lookup is started so the field can fill in on its
            // own.
            if (!hasLocation) {
                location(false);
            }
            if (hasScene) {
                String sce = (String) ObjectSaveToSP.getObjectFromShare(FindSomethingDistributeActivity.this, SCENE_KEY, SCENE_KEY);
                scene.setText(sce);

                String sceneCd = (String) ObjectSaveToSP.getObjectFromShare(FindSomethingDistributeActivity.this, SCENE_CODE_KEY, SCENE_CODE_KEY);
                sceneCode = sceneCd;
            }
        }

        // The drag helper is passed into the adapter so the grid can start drags; moves and
        // removals come back through onItemMoved and onItemRemoved.
        mPhotoItemTouchHelperCallback = new SnapShotPhotoItemTouchHelperCallback();
        ItemTouchHelper mPhotoItemTouchHelper = new ItemTouchHelper(mPhotoItemTouchHelperCallback);
        mPhotoItemTouchHelper.attachToRecyclerView(recyclerView);

        adapter = new SnapShotPictureSelectorAdapter(FindSomethingDistributeActivity.this, mPhotoItemTouchHelper, selImageList, maxImgCount);
        adapter.setOnItemClickListener(FindSomethingDistributeActivity.this);
        // Four photo cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(FindSomethingDistributeActivity.this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLocationInfo(LocationInfo locationInfo) {
        if (locationInfo.getFrom().equals(getClass().getSimpleName())) {
            if (isDialogShow) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
            }

            if (locationInfo.getSuccess()) {
                // Only an address in that one province is accepted. Any other province is treated
                // like a failed lookup: regnCode and the label stay as they were.
                if ("云南省".equals(locationInfo.getProvince())) {
                    String provinceInfo = locationInfo.getProvince().concat(locationInfo.getCity());
                    String districtProvinceInfo = provinceInfo.concat(locationInfo.getDistrict());
                    String streetInfo = districtProvinceInfo.concat(locationInfo.getStreet());
                    String adressInfo = streetInfo.concat(locationInfo.getStreetNum());
                    location.setText(adressInfo);

                    // The region code keeps the first four digits of the adCode and pads them with
                    // eight zeros, e.g. "123456" -> "1234" + "00000000" = "123400000000". An
                    // adCode shorter than four characters would throw here.
                    String adCodeSub = locationInfo.getAdCode().substring(0, 4);
                    String adCodeRear = adCodeSub.concat("00000000");
                    regnCode = adCodeRear;
                    LogUtils.e("location regnCode:::" + regnCode);
                } else {
                    // The placeholder is replaced by the failure text only if it is still showing,
                    // so an address found earlier is not overwritten.
                    if ("点击定位".equals(location.getText().toString())) {
                        location.setText("定位失败");
                    }
                    if (isDialogShow) {
                        AlertDialogCustom alertDialogCustom = new AlertDialogCustom(FindSomethingDistributeActivity.this, "定位提示", "定位失败，请手动选择位置。", true, LOCATION_FAILURE, FindSomethingDistributeActivity.this);
                        alertDialogCustom.show();
                    }
                }
            } else {
                if ("点击定位".equals(location.getText().toString())) {
                    location.setText("定位失败");
                }

                if (isDialogShow) {
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(FindSomethingDistributeActivity.this, "定位提示", "定位失败，请手动选择位置。", true, LOCATION_FAILURE, FindSomethingDistributeActivity.this);
                    alertDialogCustom.show();
                }
            }
            // Cleared after every event addressed to this class, so the next silent lookup cannot
            // show the failure dialog.
            isDialogShow = false;
        }
    }

    /**
     * With isShow true the loading dialog and failure dialog are armed; the result always comes
     * back as an event to onReceiveLocationInfo.
     */
    private void location(boolean isShow) {
        if (isShow) {
            LoadingDialog.getInstance().showLoadingDialog(FindSomethingDistributeActivity.this);
            isDialogShow = true;
        }
        LocationUtils.location(getClass().getSimpleName(), getApplicationContext());
    }

    @Override
    public void onItemClick(View v, int position) {
        if (position != -1) {
            mCurrCropPosition = position;
            startCrop(selImageList.get(position).getCompressPath());
        } else
            PhotoUtils.showPhotoPopUpWindow(FindSomethingDistributeActivity.this, maxImgCount, selImageList.size(), R.id.activity_feedback);
    }

    /**
     * 跳转到裁剪界面
     *
     * @param path 地址
     */
    protected void startCrop(String path) {
        UCrop.Options mOptions = new UCrop.Options();
        AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_toolbar_bg);
        AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_status_color);
        int titleColor = AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_title_color);

        mOptions.setToolbarColor(Color.parseColor("#38393D"));
        mOptions.setStatusBarColor(Color.parseColor("#38393D"));
        mOptions.setToolbarWidgetColor(titleColor);
        mOptions.setCircleDimmedLayer(false);
        mOptions.setShowCropFrame(true);
        mOptions.setShowCropGrid(true);
        mOptions.setDragFrameEnabled(true);
        mOptions.setScaleEnabled(false);
        mOptions.setRotateEnabled(false);
        mOptions.setCompressionQuality(100);
        mOptions.setHideBottomControls(true);
        mOptions.setFreeStyleCropEnabled(true);

        Uri fromFile;
        // Paths that are already server addresses, as in edit mode or after an upload, are passed
        // as parsed URIs; anything else is treated as a local file path.
        if (PictureMimeType.isHttp(path)) {
            fromFile = Uri.parse(path);
        } else {
            fromFile = Uri.fromFile(new File(path));
        }
        String ufileName = System.currentTimeMillis() + ".jpg";
        LogUtils.e("UCrop startCrop fileName:::" + ufileName);
        UCrop.of(fromFile, Uri.fromFile(new File(getImageCacheDir(this), ufileName))).withOptions(mOptions).start(this);
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        LocalMedia media = selImageList.get(fromPosition);
        selImageList.remove(fromPosition);
        selImageList.add(toPosition, media);

        String path = selImagePathList.remove(fromPosition);
        selImagePathList.add(toPosition, path);
    }

    @Override
    public void onItemRemoved(int position) {
        selImageList.remove(position);
        selImagePathList.remove(position);
    }

    /**
     * Dims the activity to 30% opacity while a pop-up is open; lighton sets it back to 1.0.
     */
    private void lightoff() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.3f;
        getWindow().setAttributes(layoutParams);
    }

    private void lighton() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 1.0f;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Two chained requests: upload the files, then send their download addresses to the
     * classifier. The upload's loading dialog closes before the classifier's dialog opens. On
     * upload failure the files' entries are removed again from both lists.
     */
    private void uploadFile(final List<File> files) {
        JSONObject object = new JSONObject();
        object.put("txn_itt_chnl_id", "1");
        object.put("txn_itt_chnl_type", "2");
        object.put("tenant", "110000000000");
        String token = (String) ObjectSaveToSP.getObjectFromShare(FindSomethingDistributeActivity.this
                , "Login_Token", "Login_Token");

        final DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showLoadingDialog(FindSomethingDistributeActivity.this);

        XHttpMangerUtil.uploadFile(FindSomethingDistributeActivity.this, object.toString(), token, files
                , DataCenter.URL_PHOTO_UPLOAD, "GSP_PUBLIC", "GSP_APP_002", LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String result) {
                        dialogUtils.dissMissLoadingDialog();
                        try {
                            org.json.JSONObject object1 = new org.json.JSONObject(result);
                            JSONArray resultArray = object1.getJSONArray("result");

                            StringBuilder stringBuilder = new StringBuilder();
                            final List<String> photoAddrList = new ArrayList<>();
                            //上传成功后，用新地址替换压缩后的本地地址
                            for (int i = 0; i < resultArray.length(); i++) {
                                String ObjNm = resultArray.getString(i);
                                String downloadUrl = String.format("http://203.0.113.10:8080/image-service/downloadImage?ObjNm=%s&bucketId=GSP_PUBLIC&C-App-Id=GSP_APP_002", ObjNm);
                                String photoId = ImageDownloadUrlGenerateUtils.getInstance(DataCenter.DOWNLOAD_BASE_URL).generateDownloadUrl("GSP_PUBLIC", "GSP_APP_002", ObjNm);
                                stringBuilder.append(downloadUrl).append(",");
                                photoAddrList.add(downloadUrl);//urls

                                String selectPath = files.get(i).getAbsolutePath();//压缩后的预览地址
                                // The entry is found by the file's absolute path. The unique UUID
                                // file names given in onActivityResult make this match one photo;
                                // a path not present, for example after a deletion during upload,
                                // is skipped.
                                if (selImagePathList.contains(selectPath)) {
                                    int selectIndex = selImagePathList.indexOf(selectPath);
                                    selImagePathList.remove(selectIndex);
                                    selImagePathList.add(selectIndex, photoId);//把之前的压缩后的预览地址换成上传成功后的新地址
                                }
                            }
                            for (String s : selImagePathList) {
                                LogUtils.e("selImagePathList ::: " + s);
                            }
                            //刷新adapter
                            adapter.setImages(selImageList);

                            // A new dialog instance for the classifier call; it is dismissed in
                            // that call's own callbacks.
                            final DialogUtils dialogUtils = new DialogUtils();
                            dialogUtils.showLoadingDialog(FindSomethingDistributeActivity.this);

                            //调用图片分类服务
                            JSONObject distributeObject = new JSONObject();
                            String imgUrls = stringBuilder.toString();
                            // Comma-joined URLs with the trailing comma trimmed, e.g. "u1,u2,".
                            distributeObject.put("imgUrls", imgUrls.substring(0, imgUrls.length() - 1));
                            XHttpMangerUtil.sendPost(FindSomethingDistributeActivity.this, distributeObject.toString(), ""
                                    , DataCenter.URL_IMAGE_CLASSIFY, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {

                                        @Override
                                        public void onSuccess(String result) {
                                            dialogUtils.dissMissLoadingDialog();
                                            LogUtils.e("imgClassify success:::" + result);

                                            // The reply is read as an object keyed by each photo
                                            // URL, each holding an array of tag codes. New codes
                                            // are merged into selectedTagsNos without duplicates,
                                            // and a missing key or empty array adds nothing.
                                            JSONObject imgClassifyResultObject = JSON.parseObject(result);
                                            for (String photoAddr : photoAddrList) {
                                                com.alibaba.fastjson.JSONArray tagArray = imgClassifyResultObject.getJSONArray(photoAddr);
                                                if (tagArray != null && tagArray.size() > 0) {
                                                    for (int j = 0; j < tagArray.size(); j++) {
                                                        if (!selectedTagsNos.contains(tagArray.getString(j))) {
                                                            selectedTagsNos.add(tagArray.getString(j));
                                                        }
                                                    }
                                                }
                                            }
                                            LogUtils.e("selectedTagsNos classify:::" + selectedTagsNos);

                                            // The merged codes become chip positions (code minus
                                            // one, e.g. "03" -> 2) and replace the adapter's
                                            // selection, so hand-picked tags remain selected. A
                                            // code outside "01".."09" would not match a chip.
                                            int[] toArray = new int[selectedTagsNos.size()];
                                            for (int i = 0; i < toArray.length; i++) {
                                                toArray[i] = Integer.parseInt(selectedTagsNos.get(i)) - 1;
                                            }
                                            tagAdapter.setSelectedList(toArray);
                                        }

                                        @Override
                                        public void onFailure(String errorMsg) {
                                            dialogUtils.dissMissLoadingDialog();
                                            ToastUtils.show(FindSomethingDistributeActivity.this, errorMsg, Toast.LENGTH_SHORT);
                                            LogUtils.e("imgClassify failure:::" + errorMsg);
                                        }
                                    });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                        }
                        dialogUtils.dissMissLoadingDialog();
                        LogUtils.e("before remove photo:::" + selImageList);
                        LogUtils.e("before remove photo:::" + selImagePathList);
                        ToastUtils.show(FindSomethingDistributeActivity.this, errorMsg, Toast.LENGTH_SHORT);
                        for (File file : files) {
                            for (LocalMedia media : selImageList) {
                                if (file.getAbsolutePath().equals(media.getCompressPath())) {
                                    selImageList.remove(media);
                                    break;
                                }
                            }
                            for (String path : selImagePathList) {
                                if (file.getAbsolutePath().equals(path)) {
                                    selImagePathList.remove(path);
                                    break;
                                }
                            }
                        }
                        LogUtils.e("after remove photo:::" + selImageList);
                        LogUtils.e("after remove photo:::" + selImagePathList);

                        //刷新adapter
                        adapter.setImages(selImageList);

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    // 单张图片选择结果回调
                    List<LocalMedia> selectListSingle = PictureSelector.obtainMultipleResult(data);
                    if (selectListSingle != null) {
                        // Only the first returned item is used for the single-pick and camera
                        // cases.
                        LocalMedia media = selectListSingle.get(0);
                        File file = new File(media.getCompressPath());
                        File file1 = new CompressHelper.Builder(FindSomethingDistributeActivity.this)
                                .setMaxWidth(720)  // 最大宽度720
                                .setMaxHeight(960) // 最大高度960
                                .setQuality(50)    // 压缩质量50
                                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                                .setDestinationDirectoryPath(getImageCacheDir(FindSomethingDistributeActivity.this).getAbsolutePath())
                                .build()
                                .compressToFile(file);
                        String newPath = getImageCacheDir(FindSomethingDistributeActivity.this).getAbsolutePath().concat(File.separator).concat(UUID.randomUUID().toString().concat(".jpg"));
                        LogUtils.e("find dis newPath:::" + newPath);
                        File newFile = new File(newPath);
                        // renameTo's result is not checked; the media record takes the new path
                        // regardless, and that path is what upload and later lookups use.
                        file1.renameTo(newFile);
                        LogUtils.e("singleMedia:::new " + newFile.getAbsolutePath());
                        media.setCompressPath(newFile.getAbsolutePath());
                        selImageList.add(media);

                        selImagePathList.add(media.getCompressPath());

                        final List<File> files = new ArrayList<>();
                        files.add(new File(media.getCompressPath()));
                        uploadFile(files);
                    }
                    break;
                }
                case 2: {
                    // 多张图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        for (LocalMedia media : selectList) {
                            File file = new File(media.getCompressPath());
                            File file1 = new CompressHelper.Builder(FindSomethingDistributeActivity.this)
                                    .setMaxWidth(720)  // 最大宽度720
                                    .setMaxHeight(960) // 最大高度960
                                    .setQuality(50)    // 压缩质量50
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                                    .setDestinationDirectoryPath(getImageCacheDir(FindSomethingDistributeActivity.this).getAbsolutePath())
                                    .build()
                                    .compressToFile(file);
                            String newPath = getImageCacheDir(FindSomethingDistributeActivity.this).getAbsolutePath().concat(File.separator).concat(UUID.randomUUID().toString().concat(".jpg"));
                            LogUtils.e("find dis newPath:::" + newPath);
                            File newFile = new File(newPath);
                            file1.renameTo(newFile);
                            LogUtils.e("media:::new " + newFile.getAbsolutePath());
                            media.setCompressPath(newFile.getAbsolutePath());
                        }
                        // All picked items are appended first, then queued together in a single
                        // upload, so their order in files matches the server's reply order that
                        // uploadFile relies on.
                        selImageList.addAll(selectList);

                        final List<File> files = new ArrayList<>();
                        for (LocalMedia media : selectList) {
                            selImagePathList.add(media.getCompressPath());
                            files.add(new File(media.getCompressPath()));
                        }
                        uploadFile(files);
                    }
                    break;
                }
                case 909: {
                    // 拍照结果回调
                    List<LocalMedia> selectListCom = PictureSelector.obtainMultipleResult(data);
                    if (selectListCom != null) {
                        LocalMedia media = selectListCom.get(0);
                        File file = new File(media.getCompressPath());
                        File file1 = new CompressHelper.Builder(FindSomethingDistributeActivity.this)
                                .setMaxWidth(720)  // 最大宽度720
                                .setMaxHeight(960) // 最大高度960
                                .setQuality(50)    // 压缩质量50
                                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                                .setDestinationDirectoryPath(getImageCacheDir(FindSomethingDistributeActivity.this).getAbsolutePath())
                                .build()
                                .compressToFile(file);
                        String newPath = getImageCacheDir(FindSomethingDistributeActivity.this).getAbsolutePath().concat(File.separator).concat(UUID.randomUUID().toString().concat(".jpg"));
                        LogUtils.e("find dis newPath:::" + newPath);
                        File newFile = new File(newPath);
                        file1.renameTo(newFile);
                        LogUtils.e("camera:::new " + newFile.getAbsolutePath());
                        media.setCompressPath(newFile.getAbsolutePath());
                        selImageList.add(media);

                        selImagePathList.add(media.getCompressPath());

                        final List<File> files = new ArrayList<>();
                        files.add(new File(media.getCompressPath()));
                        uploadFile(files);
                    }
                    break;
                }
                // Replaces the cropped photo at its remembered index in both lists with the
                // cropped file, refreshes the grid and uploads the new file, so the old server
                // address is dropped from the submit list.
                case UCrop.REQUEST_CROP: {
                    Uri resultUri = UCrop.getOutput(data);
                    String photoPath = UriUtils.getRealPathFromUri(FindSomethingDistributeActivity.this, resultUri);
                    LogUtils.e("UCrop result photoPath:::" + photoPath);
                    if (mCurrCropPosition != -1) {
                        selImageList.remove(mCurrCropPosition);
                        selImagePathList.remove(mCurrCropPosition);

                        LocalMedia media2 = new LocalMedia();
                        media2.setCompressed(true);
                        media2.setPath(photoPath);
                        media2.setCompressPath(photoPath);
                        selImageList.add(mCurrCropPosition, media2);
                        selImagePathList.add(mCurrCropPosition, photoPath);
                        //刷新adapter
                        adapter.setImages(selImageList);

                        final List<File> files = new ArrayList<>();
                        files.add(new File(photoPath));
                        uploadFile(files);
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
                    ArrayList<LocalMedia> selectListComd = new ArrayList<>();
                    for (ImageItem item : images) {
                        LocalMedia media = new LocalMedia();
                        media.setCompressPath(item.path);
                        selectListComd.add(media);
                    }
                    selImageList.clear();
                    selImageList.addAll(selectListComd);

                    selImagePathList.clear();
                    for (LocalMedia media : selectListComd) {
                        selImagePathList.add(media.getCompressPath());
                    }
                    //刷新adapter
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == 1) {
            // 手动选择城市结果回调
            if (data != null && requestCode == 3) {
                Bundle bundle = data.getExtras();
                CityInfo cityInfo = (CityInfo) bundle.getSerializable("cityInfo");
                location.setText(cityInfo.getREGNNM());
                regnCode = cityInfo.getREGNCODE();
                LogUtils.e("cityInfo:::" + cityInfo);
                LogUtils.e("regnCode:::" + regnCode);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            LogUtils.e("UCrop error:::" + UCrop.getError(data).getMessage());
            ToastUtils.show(FindSomethingDistributeActivity.this, "图片裁切失败", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Both overloads return a named subfolder of the picture library's disk cache, creating it if
     * needed, or null when it can neither be created nor found as a directory.
     */
    private File getImageCacheDir(Context context) {
        return getImageCacheDir(context, "llbt_disk_cache");
    }

    @Nullable
    private File getImageCacheDir(Context context, String cacheName) {
        File dir = new File(PictureFileUtils.getDiskCacheDir(context), cacheName);
        if (dir.mkdirs() || (dir.exists() && dir.isDirectory())) {
            return dir;
        }
        return null;
    }

    @Override
    public void onDialogButtonClick(int which, boolean isConfirmBtnClick) {
        if (isConfirmBtnClick) {
            switch (which) {
                // Saves each non-empty field and its code; all six flags are then rewritten, so a
                // field that is empty now is flagged false and its old stored value is ignored on
                // the next load.
                case EXIT:
                    String phone = phoneNum.getText().toString().trim();
                    boolean isPhoneIn = false;
                    if (!TextUtils.isEmpty(phone)) {
                        isPhoneIn = true;
                        ObjectSaveToSP.setObjectToShare(FindSomethingDistributeActivity.this, phone, PHONE_KEY, PHONE_KEY);
                    }

                    String text = feedback.getText().toString();
                    boolean isTextIn = false;
                    if (!TextUtils.isEmpty(text)) {
                        isTextIn = true;
                        ObjectSaveToSP.setObjectToShare(FindSomethingDistributeActivity.this, text, TEXT_KEY, TEXT_KEY);
                        LogUtils.e("FindSomething save text:::" + text);
                    }

                    boolean isPhotoIn = false;
                    if (selImageList.size() > 0) {
                        isPhotoIn = true;
                        // The path string keeps its trailing comma, which the restore split drops;
                        // the URL string has it trimmed.
                        StringBuilder stringBuilderPath = new StringBuilder();
                        for (LocalMedia media : selImageList) {
                            stringBuilderPath.append(media.getCompressPath()).append(",");
                        }
                        String photoPathStr = stringBuilderPath.toString();
                        ObjectSaveToSP.setObjectToShare(FindSomethingDistributeActivity.this, photoPathStr, PHOTO_PATH_KEY, PHOTO_PATH_KEY);
                        LogUtils.e("FindSomething save photo path:::" + photoPathStr);

                        StringBuilder stringBuilderUrls = new StringBuilder();
                        for (String resultPath : selImagePathList) {
                            stringBuilderUrls.append(resultPath).append(",");
                        }
                        String urls = stringBuilderUrls.substring(0, stringBuilderUrls.length() - 1);
                        ObjectSaveToSP.setObjectToShare(FindSomethingDistributeActivity.this, urls, PHOTO_URLS_KEY, PHOTO_URLS_KEY);
                        LogUtils.e("find dis urls:::" + urls);
                    }

                    boolean isTagIn = false;
                    if (selectedTagsNos.size() > 0) {
                        isTagIn = true;
                        StringBuilder stringBuilder = new StringBuilder();
                        for (String tag : selectedTagsNos) {
                            stringBuilder.append(tag).append(",");
                        }
                        String tagsStr = stringBuilder.toString();
                        String tagStr = tagsStr.substring(0, tagsStr.length() - 1);
                        LogUtils.e("sp tagStr:::" + tagStr);
                        ObjectSaveToSP.setObjectToShare(FindSomethingDistributeActivity.this, tagStr, TAG_KEY, TAG_KEY);
                    }

                    boolean isLocationIn = false;
                    if (regnCode != null) {
                        isLocationIn = true;
                        ObjectSaveToSP.setObjectToShare(FindSomethingDistributeActivity.this, location.getText().toString(), LOCATION_KEY, LOCATION_KEY);
                        ObjectSaveToSP.setObjectToShare(FindSomethingDistributeActivity.this, regnCode, REGION_CODE_KEY, REGION_CODE_KEY);
                    }

                    boolean isSceneIn = false;
                    // The scene is saved whenever its label is non-empty, and its code is rebuilt
                    // from the label text rather than read from sceneCode.
                    String sceneStr = scene.getText().toString();
                    if (!TextUtils.isEmpty(sceneStr)) {
                        isSceneIn = true;
                        ObjectSaveToSP.setObjectToShare(FindSomethingDistributeActivity.this, sceneStr, SCENE_KEY, SCENE_KEY);
                        if ("寻人寻物".equals(sceneStr)) {
                            ObjectSaveToSP.setObjectToShare(FindSomethingDistributeActivity.this, "01", SCENE_CODE_KEY, SCENE_CODE_KEY);
                        } else if ("招领启事".equals(sceneStr)) {
                            ObjectSaveToSP.setObjectToShare(FindSomethingDistributeActivity.this, "02", SCENE_CODE_KEY, SCENE_CODE_KEY);
                        }
                    }

                    getSharedPreferences(HAS_PHONE_KEY, MODE_PRIVATE).edit().putBoolean(HAS_PHONE_KEY, isPhoneIn).apply();
                    getSharedPreferences(HAS_TEXT_KEY, MODE_PRIVATE).edit().putBoolean(HAS_TEXT_KEY, isTextIn).apply();
                    getSharedPreferences(HAS_PHOTO_KEY, MODE_PRIVATE).edit().putBoolean(HAS_PHOTO_KEY, isPhotoIn).apply();
                    getSharedPreferences(HAS_TAG_KEY, MODE_PRIVATE).edit().putBoolean(HAS_TAG_KEY, isTagIn).apply();
                    getSharedPreferences(HAS_LOCATION_KEY, MODE_PRIVATE).edit().putBoolean(HAS_LOCATION_KEY, isLocationIn).apply();
                    getSharedPreferences(HAS_SCENE_KEY, MODE_PRIVATE).edit().putBoolean(HAS_SCENE_KEY, isSceneIn).apply();
                    // The toast reports whether anything at all was saved; the screen closes
                    // either way.
                    if (!isPhoneIn && !isTextIn && !isPhotoIn && !isTagIn && !isLocationIn && !isSceneIn) {
                        ToastUtils.show(FindSomethingDistributeActivity.this, "没有需要保存的内容", Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.show(FindSomethingDistributeActivity.this, "保存成功", Toast.LENGTH_SHORT);
                    }
                    finish();
                    break;
                case EXIT_EDIT:
                    finish();
                    break;
                case DISTRIBUTE_SUCCESS:
                    // After a successful new post, two events announce the "new" operation, then
                    // every draft flag is cleared and every stored value is blanked so the next
                    // visit starts empty.
                    if ("new".equals(oper)) {
                        EventBus.getDefault().post(new FindSomethingTabSwitchBean("new"));
                        EventBus.getDefault().post(new FindSomethingOperBean("new"));
                        getSharedPreferences(HAS_PHONE_KEY, MODE_PRIVATE).edit().putBoolean(HAS_PHONE_KEY, false).apply();
                        getSharedPreferences(HAS_TEXT_KEY, MODE_PRIVATE).edit().putBoolean(HAS_TEXT_KEY, false).apply();
                        getSharedPreferences(HAS_PHOTO_KEY, MODE_PRIVATE).edit().putBoolean(HAS_PHOTO_KEY, false).apply();
                        getSharedPreferences(HAS_TAG_KEY, MODE_PRIVATE).edit().putBoolean(HAS_TAG_KEY, false).apply();
                        getSharedPreferences(HAS_LOCATION_KEY, MODE_PRIVATE).edit().putBoolean(HAS_LOCATION_KEY, false).apply();
                        getSharedPreferences(HAS_SCENE_KEY, MODE_PRIVATE).edit().putBoolean(HAS_SCENE_KEY, false).apply();

                        ObjectSaveToSP.setObjectToShare(FindSomethingDistributeActivity.this, "", PHONE_KEY, PHONE_KEY);
                        ObjectSaveToSP.setObjectToShare(FindSomethingDistributeActivity.this, "", TEXT_KEY, TEXT_KEY);
                        ObjectSaveToSP.setObjectToShare(FindSomethingDistributeActivity.this, "", PHOTO_PATH_KEY, PHOTO_PATH_KEY);
                        ObjectSaveToSP.setObjectToShare(FindSomethingDistributeActivity.this, "", PHOTO_URLS_KEY, PHOTO_URLS_KEY);
                        ObjectSaveToSP.setObjectToShare(FindSomethingDistributeActivity.this, "", LOCATION_KEY, LOCATION_KEY);
                        ObjectSaveToSP.setObjectToShare(FindSomethingDistributeActivity.this, "", REGION_CODE_KEY, REGION_CODE_KEY);
                        ObjectSaveToSP.setObjectToShare(FindSomethingDistributeActivity.this, "", SCENE_KEY, SCENE_KEY);
                        ObjectSaveToSP.setObjectToShare(FindSomethingDistributeActivity.this, "", SCENE_CODE_KEY, SCENE_CODE_KEY);
                    } else if ("edit".equals(oper)) {
                        EventBus.getDefault().post(new FindSomethingTabSwitchBean("edit"));
                        EventBus.getDefault().post(new FindSomethingOperBean("edit"));
                    }
                    finish();
                    break;
                case LOCATION_FAILURE:
                    // The failure dialog's confirm button goes straight to the manual city
                    // chooser.
                    manuLocation();
                    break;
            }
        } else {
            // Cancelling the keep-draft dialog closes without saving; other dialogs simply close
            // and leave the form as it is.
            if (which == EXIT) {
                finish();
            }
        }
    }
}
