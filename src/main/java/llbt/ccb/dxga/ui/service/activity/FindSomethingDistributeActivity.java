/*
 * Runs a compose screen for a post made of a contact phone, free text, up to six photos, category
 * tags, a location and a scene, and submits it to the add presenter or the update presenter. Which
 * one depends on the "oper" extra ("new" or "edit") that initWidget reads from the launching
 * intent. Photos go through compression, renaming and a one-batch-at-a-time upload queue.
 * selImageList and selImagePathList stay index-aligned, and once a batch uploads its local paths
 * are swapped for download URLs. For new posts, leaving the screen can save a draft to
 * SharedPreferences, initWidget restores it on the next open, and a successful post clears it.
 * Every dialog reports back to onDialogButtonClick, which branches on the request code the dialog
 * was created with.
 */
package llbt.ccb.dxga.ui.service.activity;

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
import android.util.Log;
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

import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx06001RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx06002RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx03001ResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx06002ResponseBean;
import com.symetor.fintech.app.commons.ga.http.constant.Hosts;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.presenter.ImageUploadPresenter;
import com.symetor.fintech.app.commons.ga.http.presenter.SuiShouPaiUpdatePresenter;
import com.symetor.fintech.app.commons.ga.http.viewinterface.ISuiShouPaiUpdateView;
import com.symetor.fintech.app.commons.ga.http.viewinterface.ImageUploadView;
import com.symetor.fintech.app.commons.ga.utils.ImageDownloadUrlGenerateUtils;
import com.symetor.fintech.app.commons.picture.utils.GlideImageLoader;
import com.symetor.fintech.app.commons.picture.utils.PhotoUtils;
import com.symetor.fintech.app.commons.storage.sp.SharedPreferencesHelper;
import com.symetor.fintech.commons.map.amap.LocationInfoBean;
import com.symetor.fintech.commons.map.amap.utils.PositioningUtils;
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
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.http.presenter.SuiShouPaiAddPresenter;
import llbt.ccb.dxga.http.viewinterface.ISuiShouPaiAddView;
import llbt.ccb.dxga.ui.bean.FindSomethingOperBean;
import llbt.ccb.dxga.ui.bean.FindSomethingTabSwitchBean;
import llbt.ccb.dxga.ui.bean.Item;
import llbt.ccb.dxga.ccbs.interaction.util.SnapShotPhotoItemTouchHelperCallback;
import llbt.ccb.dxga.ui.service.adapter.SnapShotPictureSelectorAdapter;
import llbt.ccb.dxga.ui.service.view.UriUtils;
import llbt.ccb.dxga.widget.AlertDialogCustom;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for the photo grid adapter, for every AlertDialogCustom it opens, for its
 * own click targets and for the add, update and image-upload presenters. Results from those
 * sources all land back in this one class, which owns the shared form state.
 */
public class FindSomethingDistributeActivity extends DxBaseActivity implements SnapShotPictureSelectorAdapter.OnRecyclerViewItemClickListener,
        ActivityCompat.OnRequestPermissionsResultCallback, AlertDialogCustom.OnDialogButtonClickListener, View.OnClickListener,
        ISuiShouPaiAddView, ISuiShouPaiUpdateView, ImageUploadView {

    private TextView backView;
    private TextView commitBtn;

    private EditText phoneNum;
    private EditText feedback;
    private TextView lengthHint;

    private static final int maxNumber = 500;

    private RelativeLayout locationView;
    private TextView location;

    private RelativeLayout sceneView;
    private TextView scene;

    private RecyclerView recyclerView;

    private TagFlowLayout flowlayout;
    private TagAdapter tagAdapter;

    private PopupWindow mLocationPopUpWindow;
    private PopupWindow mScenePopUpWindow;

    private PopupWindow mPhotoPopUpWindow;

    private SnapShotPictureSelectorAdapter adapter;
    private SnapShotPhotoItemTouchHelperCallback mPhotoItemTouchHelperCallback;

    /**
     * Holds the photos shown in the grid and is handed to the adapter. Each entry's compressPath
     * is the local file, or the URL for photos that came from an existing post.
     */
    private ArrayList<LocalMedia> selImageList;
    /**
     * Parallel to selImageList, index for index. An entry holds the local path until its upload
     * succeeds, then the download URL. The submit step joins this list, so every add, move, remove
     * or replace must hit both lists at the same index.
     */
    private ArrayList<String> selImagePathList;

    /**
     * Limit of six photos, passed to the image picker, the grid adapter and the photo pop-up.
     */
    private int maxImgCount = 6;

    private ImageUploadPresenter imageUploadPresenter;
    private SuiShouPaiAddPresenter suiShouPaiAddPresenter;
    private SuiShouPaiUpdatePresenter suiShouPaiUpdatePresenter;

    /**
     * Position the grid adapter reports for its "add photo" cell rather than a real photo, handled
     * in onItemClick.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Request codes given to AlertDialogCustom. They come back in onDialogButtonClick to decide
     * what a button press does.
     */
    public static final int EXIT = 1;
    public static final int DISTRIBUTE_SUCCESS = 2;
    public static final int DISTRIBUTE_FAILURE = 3;
    public static final int LOCATION_FAILURE = 4;
    public static final int EXIT_EDIT = 5;

    /**
     * Overwritten from the intent in initWidget. Back-press and submit only act for "new" or
     * "edit", so any other value leaves both doing nothing.
     */
    private String oper = "new";

    /**
     * Set only in edit mode. It supplies the post id, creation time, status and audit fields that
     * editPost sends back unchanged.
     */
    private Item item;

    /**
     * tags and tagsNos are parallel: the tag at position i has code tagsNos[i], so position 0 is
     * "01" and position 8 is "09". Draft restore relies on this by turning a code back into a
     * position with code minus one.
     */
    private final String[] tags = {"猫", "狗", "人", "钱包钥匙", "证件", "手机数码", "日用百货", "交通工具", "其他"};
    private final String[] tagsNos = {"01", "02", "03", "04", "05", "06", "07", "08", "09"};
    /**
     * Codes of the currently selected tags, kept by the tag adapter's onSelected and unSelected
     * and free of duplicates. The submit handler adds "09" when it is empty.
     */
    private ArrayList<String> selectedTagsNos = new ArrayList<>();


    /**
     * Region code sent with the post. It is set by a successful auto-location, the city chooser or
     * a restored draft, and null means no location has been chosen yet.
     */
    private String regnCode;
    /**
     * Scene code sent with the post: "04", "05" or "06", set from the scene pop-up, from the tab
     * title in edit mode or from a draft.
     */
    private String sceneCode;
    /**
     * True only while a location request started by the user is running. Only that kind of request
     * shows the failure dialog offering manual choice, and every result resets the flag.
     */
    private boolean isDialogShow = false;

    /**
     * Grid position of the photo being cropped, or -1 when none. The crop result replaces the
     * entry at this index.
     */
    private int mCurrCropPosition = -1;

    @Override
    protected int getLayout() {
        return R.layout.activity_find_something_distribute;
    }

    @Override
    protected void initView() {
        // Binds views and reads the intent first, then creates the three presenters that report
        // back to this activity through the view interfaces.
        initWidget();
        imageUploadPresenter = new ImageUploadPresenter(this);
        suiShouPaiAddPresenter = new SuiShouPaiAddPresenter(this);
        suiShouPaiUpdatePresenter = new SuiShouPaiUpdatePresenter(this);
        initImagePicker();
    }

    @Override
    public void addSuiShouPaiSuccess(GspFsx06002ResponseBean gspFsx06002ResponseBean) {
        String status = gspFsx06002ResponseBean.getStatus();
        LogUtils.e("statusxinxi", status);
        String errer_info = gspFsx06002ResponseBean.getErrer_info();
        if ("01".equals(status)) {
            AlertDialogCustom alertSuccessDialog = new AlertDialogCustom(this, "发布信息提示",
                    "您要发布的信息中存在敏感词:" + errer_info, false, DISTRIBUTE_FAILURE, this);
            alertSuccessDialog.show();
        }else if ("00".equals(status)){
            LogUtils.e("tankuang", "+++++++++++++++");
            AlertDialogCustom alertSuccessDialog = new AlertDialogCustom(this, "发布信息提示",
                    "发布成功!", true, DISTRIBUTE_SUCCESS, this);
            alertSuccessDialog.show();
            // With back-key and outside-touch cancelling disabled, the success dialog stays up
            // until a button reports through onDialogButtonClick. That is where the draft is
            // cleared and the list screens are notified.
            alertSuccessDialog.setCancelable(false);
            alertSuccessDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void addSuiShouPaiFailure(String type) {
        if (type.contains("实名")) {
            AlertDialogCustom alertSuccessDialog = new AlertDialogCustom(FindSomethingDistributeActivity.this, "发布信息提示",
                    "请实名后再进行新增。", false, DISTRIBUTE_FAILURE, this);
            alertSuccessDialog.show();
        } else if (type.contains("敏感词")) {
            AlertDialogCustom alertSuccessDialog = new AlertDialogCustom(FindSomethingDistributeActivity.this, "发布信息提示",
                    "您要发布的内容包含敏感词，请检查后重试。", false, DISTRIBUTE_FAILURE, this);
            alertSuccessDialog.show();
        } else {
            ToastUtils.show(FindSomethingDistributeActivity.this, type, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Builds the add request from the form. Tag codes are sorted and comma-joined, so selections
     * ["05","01"] become "01,05". The display name is the nickname when it is non-empty and the
     * user name otherwise.
     */
    private void newPost(String photoUrlsStr) {
        Collections.sort(selectedTagsNos);
        StringBuilder tagStringBuilder = new StringBuilder();

        for (String tagNo : selectedTagsNos) {
            tagStringBuilder.append(tagNo).append(",");
        }

        // Drops the trailing comma. This needs at least one tag code, which the submit handler
        // guarantees by adding "09" when none is selected.
        String tagStr = tagStringBuilder.substring(0, tagStringBuilder.length() - 1);

        String s = !TextUtils.isEmpty(MemoryData.getInstance().getUserInfo().getNickname()) ?
                MemoryData.getInstance().getUserInfo().getNickname() : MemoryData.getInstance().getUserInfo().getUserName();

        GspFsx06002RequestBean gspFsx06002RequestBean = new GspFsx06002RequestBean(
                sceneCode,
                MemoryData.getInstance().getUserInfo().getLoginAccountId(),

                s,

                phoneNum.getText().toString().trim(),
                feedback.getText().toString().trim(), photoUrlsStr,
                tagStr, regnCode, location.getText().toString().trim());

        suiShouPaiAddPresenter.addSuiShouPai(gspFsx06002RequestBean);
    }

    @Override
    public void updateSuiShouPaiSuccess(String updateSuiShouPaiResponseStr) {
        try {
            JSONObject response = new JSONObject(updateSuiShouPaiResponseStr);
            LogUtils.e("md edit result:::" + updateSuiShouPaiResponseStr);
            String status = response.getString("status");
            String errer_info = response.getString("errer_info");
            if ("01".equals(status)) {
                AlertDialogCustom alertSuccessDialog = new AlertDialogCustom(FindSomethingDistributeActivity.this,
                        "发布信息提示", errer_info, false, DISTRIBUTE_FAILURE, this);
                alertSuccessDialog.show();
            } else if ("00".equals(status)) {
                AlertDialogCustom alertSuccessDialog = new AlertDialogCustom(FindSomethingDistributeActivity.this, "发布信息提示",
                        "您的发布内容已提交审核，稍后可在\"建言献策\"中查看审核结果。", false, DISTRIBUTE_SUCCESS, this);
                alertSuccessDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateSuiShouPaiFailure(String type) {
        if (type.contains("实名")) {
            AlertDialogCustom alertSuccessDialog = new AlertDialogCustom(FindSomethingDistributeActivity.this, "发布信息提示",
                    "请实名后再进行新增。", false, DISTRIBUTE_FAILURE, this);
            alertSuccessDialog.show();
        } else if (type.contains("敏感词")) {
            AlertDialogCustom alertSuccessDialog = new AlertDialogCustom(FindSomethingDistributeActivity.this, "发布信息提示",
                    "您要发布的内容包含敏感词，请检查后重试。", false, DISTRIBUTE_FAILURE, this);
            alertSuccessDialog.show();
        } else {
            ToastUtils.show(FindSomethingDistributeActivity.this, type, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Does nothing when item is null, so it only sends in edit mode with an item from the intent.
     * Tag codes are sorted and joined the same way as in newPost, and the creation time, status
     * and audit fields are copied from item rather than from the form.
     */
    private void editPost(String photoUrlsStr) {
        if (item != null) {
            String s;
            if (!TextUtils.isEmpty(MemoryData.getInstance().getUserInfo().getNickname())) {
                s = MemoryData.getInstance().getUserInfo().getNickname();
            } else {
                s = MemoryData.getInstance().getUserInfo().getUserName();
            }
            Collections.sort(selectedTagsNos);
            StringBuilder tagStringBuilder = new StringBuilder();

            for (String tagNo : selectedTagsNos) {
                tagStringBuilder.append(tagNo).append(",");
            }

            String tagStr = tagStringBuilder.substring(0, tagStringBuilder.length() - 1);

            GspFsx06001RequestBean gspFsx06001RequestBean = new GspFsx06001RequestBean(
                    item.getConvenientlyId(),
                    sceneCode,
                    MemoryData.getInstance().getUserInfo().getLoginAccountId(),
                    s,
                    phoneNum.getText().toString().trim(),
                    feedback.getText().toString().trim(),
                    item.getCreatedAt(), photoUrlsStr,
                    tagStr,
                    item.getStatus(),
                    item.getAudit_time(),
                    item.getAudit_user_id(),
                    item.getAudit_user_name(), regnCode, location.getText().toString().trim());

            suiShouPaiUpdatePresenter.updateSuiShouPai(gspFsx06001RequestBean);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location_view:
                // Dims the whole window to 30% opacity behind the pop-up. The pop-up's dismiss
                // listener calls lighton to restore full opacity.
                lightoff();
                View view = LayoutInflater.from(this).inflate(R.layout.layout_location, null);
                TextView autoLocation = (TextView) view.findViewById(R.id.auto_location);
                TextView manuLocation = (TextView) view.findViewById(R.id.manu_location);
                autoLocation.setOnClickListener(this);
                manuLocation.setOnClickListener(this);
                // A new pop-up is built on every tap. The field keeps the latest one so the auto
                // and manual rows can dismiss it.
                mLocationPopUpWindow = new PopupWindow(FindSomethingDistributeActivity.this);
                mLocationPopUpWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                mLocationPopUpWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mLocationPopUpWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mLocationPopUpWindow.setContentView(view);
                // Being focusable and outside-touchable makes a tap outside the pop-up dismiss it,
                // and that runs the dismiss listener that undims the window.
                mLocationPopUpWindow.setFocusable(true);
                mLocationPopUpWindow.setTouchable(true);
                mLocationPopUpWindow.setOutsideTouchable(true);
                mLocationPopUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        lighton();
                    }
                });
                // Anchored to the screen's root view at the bottom edge, spanning the full width.
                mLocationPopUpWindow.showAtLocation((View) findViewById(R.id.activity_feedback),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.auto_location:
                // Passing true marks this as user-initiated, so a failed fix shows the dialog that
                // leads to manual selection.
                location(true);
                dismissLocationPopUpWindow();
                break;
            case R.id.manu_location:
                // Opens the city chooser for a result, then closes the pop-up.
                manuLocation();
                dismissLocationPopUpWindow();
                break;
            case R.id.scene_view:
                lightoff();
                // Builds the scene pop-up the same way as the location one. Its three rows come
                // back to this handler with their own ids.
                View view2 = LayoutInflater.from(this).inflate(R.layout.layout_scene, null);
                TextView findSomething = (TextView) view2.findViewById(R.id.find_something);
                TextView somethingWaitForOwner = (TextView) view2.findViewById(R.id.something_wait_for_owner);
                findSomething.setOnClickListener(this);
                somethingWaitForOwner.setOnClickListener(this);
                view2.findViewById(R.id.tv_lnciviity).setOnClickListener(this);
                mScenePopUpWindow = new PopupWindow(FindSomethingDistributeActivity.this);
                mScenePopUpWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
                view2.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                mScenePopUpWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mScenePopUpWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mScenePopUpWindow.setContentView(view2);
                mScenePopUpWindow.setFocusable(true);
                mScenePopUpWindow.setTouchable(true);
                mScenePopUpWindow.setOutsideTouchable(true);
                mScenePopUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        lighton();
                    }
                });
                mScenePopUpWindow.showAtLocation((View) findViewById(R.id.activity_feedback),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            case R.id.tv_lnciviity:
                // Each scene row sets both the code sent to the server and the label. The label is
                // what a saved draft stores and maps back to a code.
                sceneCode = "06";
                scene.setText("建言献策");
                mScenePopUpWindow.dismiss();
                break;

            case R.id.find_something:
                sceneCode = "04";
                scene.setText("正能量");
                mScenePopUpWindow.dismiss();
                break;
            case R.id.something_wait_for_owner:
                sceneCode = "05";
                scene.setText("最美大兴");
                mScenePopUpWindow.dismiss();
                break;

            case R.id.back_view:
                onBackPressed();
                break;

            case R.id.commit_btn:
                // Validation runs in a fixed order: phone, text, at least one photo, then tags and
                // location, then scene. The first failing check shows a toast and leaves the
                // switch without submitting.
                if (TextUtils.isEmpty(phoneNum.getText().toString().trim())) {
                    ToastUtils.show(FindSomethingDistributeActivity.this, "请输入联系人电话",
                            Toast.LENGTH_SHORT);
                    break;
                }
                if (TextUtils.isEmpty(feedback.getText().toString().trim())) {
                    ToastUtils.show(FindSomethingDistributeActivity.this, "请输入您想说的话",
                            Toast.LENGTH_SHORT);
                    break;
                }
                if (selImageList.size() == 0) {
                    ToastUtils.show(FindSomethingDistributeActivity.this, "请选择图片",
                            Toast.LENGTH_SHORT);
                    break;
                }

                // With no tag selected, the code "09" is added and the location check is skipped
                // entirely. With tags selected, a location is required and the "定位失败" label also
                // counts as missing. The added "09" stays in selectedTagsNos even if a later check
                // fails.
                if (selectedTagsNos.size() == 0) {
                    selectedTagsNos.add("09");
                } else {
                    if (regnCode == null || (regnCode != null && "定位失败".equals(location.getText().toString()))) {
                        ToastUtils.show(FindSomethingDistributeActivity.this, "请选择所在位置", Toast.LENGTH_SHORT);
                        break;
                    }
                }

                if (sceneCode == null) {
                    ToastUtils.show(FindSomethingDistributeActivity.this, "请选择发布场景", Toast.LENGTH_SHORT);
                    break;
                }

                // Comma-joins the photo list into one string, for example ["u1","u2"] becomes
                // "u1,u2". Entries not yet uploaded are still local paths. Removing the last
                // character needs a non-empty list, which the photo check above covers while both
                // lists stay aligned.
                StringBuilder urlBuilder = new StringBuilder();
                for (String url : selImagePathList) {
                    urlBuilder.append(url).append(",");
                }
                String photoUrlsStr = urlBuilder.substring(0, urlBuilder.length() - 1);
                LogUtils.e("find dis photoUrls:::" + photoUrlsStr);
                // Sends through the add or the update presenter. Their callbacks show the outcome
                // dialogs.
                if ("new".equals(oper)) {
                    newPost(photoUrlsStr);
                } else if ("edit".equals(oper)) {
                    editPost(photoUrlsStr);
                }
                break;
        }
    }

    /**
     * The chooser's answer comes back to onActivityResult with request code 0x0003 and result code
     * 1, carrying the region name and code.
     */
    private void manuLocation() {
        Intent locationIntent = new Intent(FindSomethingDistributeActivity.this, CityChooseActivity.class);
        startActivityForResult(locationIntent, 0x0003);
    }

    /**
     * The dismiss listener also calls lighton, so the window ends fully opaque whichever path
     * runs.
     */
    private void dismissLocationPopUpWindow() {
        mLocationPopUpWindow.dismiss();
        lighton();
    }

    @Override
    public void onBackPressed() {
        if ("new".equals(oper)) {
            AlertDialogCustom alertSuccessDialog = new AlertDialogCustom(FindSomethingDistributeActivity.this, "退出编辑",
                    "是否保留当前编辑内容？", true, EXIT, this);
            alertSuccessDialog.show();
        } else if ("edit".equals(oper)) {
            AlertDialogCustom alertSuccessDialog = new AlertDialogCustom(FindSomethingDistributeActivity.this, "退出编辑",
                    "退出将不保留当前编辑内容，是否退出？", true, EXIT_EDIT, this);
            alertSuccessDialog.show();
        }
    }


    /**
     * Configures the shared ImagePicker instance. Any other screen using that same instance sees
     * these settings too: camera shown, rectangular crop of 800 by 800 pixels, 1000 by 1000
     * output, single selection and a limit of maxImgCount.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImgCount);
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);

    }

    /**
     * Binds views and listeners, fills the form from the intent or a saved draft, then sets up the
     * photo grid. The grid setup comes last so the adapter receives the already-filled
     * selImageList.
     */
    private void initWidget() {
        backView = (TextView) findViewById(R.id.back_view);
        backView.setOnClickListener(this);

        commitBtn = (TextView) findViewById(R.id.commit_btn);
        commitBtn.setOnClickListener(this);

        phoneNum = (EditText) findViewById(R.id.phone_num);
        feedback = (EditText) findViewById(R.id.feedback);
        lengthHint = (TextView) findViewById(R.id.length_hint);

        feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable editContent) {
                int number = editContent.length();
                lengthHint.setText(number + "/500");
            }
        });

        locationView = (RelativeLayout) findViewById(R.id.location_view);
        locationView.setOnClickListener(this);
        location = (TextView) findViewById(R.id.location);

        sceneView = (RelativeLayout) findViewById(R.id.scene_view);
        sceneView.setOnClickListener(this);
        scene = (TextView) findViewById(R.id.scene);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        selImageList = new ArrayList<>();
        selImagePathList = new ArrayList<>();

        flowlayout = (TagFlowLayout) findViewById(R.id.flowlayout);
        final LayoutInflater inflater = LayoutInflater.from(this);

        // Each tag is a TextView inflated from item_tag. Selection changes restyle the view and
        // add or remove the matching code in selectedTagsNos by position through tagsNos.
        tagAdapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_tag, FindSomethingDistributeActivity.this.flowlayout, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                if (view instanceof TextView) {
                    view.setBackgroundResource(R.drawable.shape_tag_selected);
                    TextView tv = (TextView) view;
                    tv.setTextColor(getResources().getColor(R.color.textBlue));
                    // The contains check keeps a code from being added twice if the same position
                    // is reported selected again.
                    if (!selectedTagsNos.contains(tagsNos[position])) {
                        selectedTagsNos.add(tagsNos[position]);
                    }
                }
                LogUtils.e("Selected selectedTagsNos:::"+String.valueOf(selectedTagsNos));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                if (view instanceof TextView) {
                    view.setBackgroundResource(R.drawable.shape_tag);
                    TextView tv = (TextView) view;
                    tv.setTextColor(getResources().getColor(R.color.higherMiddleGray));
                    if (selectedTagsNos.contains(tagsNos[position])) {
                        selectedTagsNos.remove(tagsNos[position]);
                    }
                }
                LogUtils.e("unSelected selectedTagsNos:::" + String.valueOf(selectedTagsNos));
            }
        };
        flowlayout.setAdapter(tagAdapter);

        // The activity must be started with extras containing "oper". getExtras returning null
        // would fail on the next line.
        Bundle bundle = getIntent().getExtras();
        oper = bundle.getString("oper");
        // Edit mode fills text, scene label and photos from the passed item. Only the labels "正能量"
        // and "最美大兴" set a scene code here, and every other tab title leaves sceneCode null.
        if ("edit".equals(oper)) {
            item = (Item) bundle.getSerializable("item");
            String tabTitle = bundle.getString("tabTitle");
            feedback.setText(item.getContent());
            scene.setText(tabTitle);
            if ("正能量".equals(tabTitle)) {
                sceneCode = "04";
            } else if ("最美大兴".equals(tabTitle)) {
                sceneCode = "05";
            }
            // Existing photos are URLs, so each one goes into both lists as is and is sent back
            // unchanged unless it is cropped and re-uploaded.
            for (String img : item.getPhotos()) {
                LocalMedia media = new LocalMedia();
                media.setCompressed(true);
                media.setCompressPath(img);
                selImageList.add(media);
                selImagePathList.add(img);
            }
            //设置默认位置
            location(false);
        } else if ("new".equals(oper)) {
            // Each "has" flag lives in its own preferences file named after its key, while the
            // values go through SharedPreferencesHelper. The EXIT branch of onDialogButtonClick
            // writes both, and a field is restored only when its flag is true.
            SharedPreferences preferences = getSharedPreferences(HAS_PHONE_KEY, Context.MODE_PRIVATE);
            boolean mHasPhone = preferences.getBoolean(HAS_PHONE_KEY, false);
            preferences = getSharedPreferences(HAS_TEXT_KEY, Context.MODE_PRIVATE);
            boolean mHasText = preferences.getBoolean(HAS_TEXT_KEY, false);
            preferences = getSharedPreferences(HAS_PHOTO_KEY, Context.MODE_PRIVATE);
            boolean mHasPhoto = preferences.getBoolean(HAS_PHOTO_KEY, false);
            preferences = getSharedPreferences(HAS_TAG_KEY, Context.MODE_PRIVATE);
            boolean mHasTag = preferences.getBoolean(HAS_TAG_KEY, false);
            preferences = getSharedPreferences(HAS_LOCATION_KEY, Context.MODE_PRIVATE);
            boolean mHasLocation = preferences.getBoolean(HAS_LOCATION_KEY, false);
            preferences = getSharedPreferences(HAS_SCENE_KEY, Context.MODE_PRIVATE);
            boolean mHasScene = preferences.getBoolean(HAS_SCENE_KEY, false);
            if (mHasPhone) {
                String phone = (String)SharedPreferencesHelper.getParam(this, PHONE_KEY, "");
                phoneNum.setText(phone);
            }
            if (mHasText) {
                String text = (String) SharedPreferencesHelper.getParam(this, TEXT_KEY, "");
                feedback.setText(text);
            }
            if (mHasPhoto) {
                String photoPath = (String) SharedPreferencesHelper.getParam(this, PHOTO_PATH_KEY, "");
                // The saved path string ends with a comma. Java's split drops trailing empty
                // strings, so "a,b," yields ["a","b"].
                String[] photoPaths = photoPath.split(",");
                for (String path: photoPaths) {
                    LocalMedia media = new LocalMedia();
                    media.setCompressed(true);
                    media.setCompressPath(path);
                    selImageList.add(media);
                }
                String photoUrls = (String) SharedPreferencesHelper.getParam(this, PHOTO_URLS_KEY, "");

                // URLs are saved without a trailing comma and, when empty, add nothing to
                // selImagePathList.
                if (!TextUtils.isEmpty(photoUrls)) {
                    String[] photoUrlsArr = photoUrls.split(",");
                    for (String url: photoUrlsArr) {
                        selImagePathList.add(url);
                    }
                }
            }
            // Turns saved codes back into tag positions: "01,05" gives positions [0,4], which
            // setSelectedList marks as selected.
            if (mHasTag) {
                String tagsStr = (String) SharedPreferencesHelper.getParam(this, TAG_KEY, "");
                String[] tagsArr = tagsStr.split(",");
                int[] tagsPos = new int[tagsArr.length];
                for (int i = 0; i < tagsPos.length; i++) {
                    tagsPos[i] = Integer.parseInt(tagsArr[i]) - 1;
                }
                tagAdapter.setSelectedList(tagsPos);
            }
            // Restores the saved location label and region code together.
            if (mHasLocation) {
                String param = (String) SharedPreferencesHelper.getParam(this, TAG_KEY, "");
                location.setText((String) SharedPreferencesHelper.getParam(this, LOCATION_KEY, ""));
                regnCode = (String) SharedPreferencesHelper.getParam(this, REGION_CODE_KEY, "");
            }
            // With no saved location, a silent auto-location is started. A failure only changes
            // the placeholder label and shows no dialog.
            if (!mHasLocation) {
                location(false);
            }
            // Restores the scene label and the code that was saved for it.
            if (mHasScene) {
                String sceneStr = (String) SharedPreferencesHelper.getParam(this, SCENE_KEY, "");
                scene.setText(sceneStr);
                sceneCode = (String) SharedPreferencesHelper.getParam(this, SCENE_CODE_KEY, "");
            }
        }

        // The touch helper is created and attached before the adapter because the adapter takes it
        // as a constructor argument. Drag moves and swipe removals come back through onItemMoved
        // and onItemRemoved.
        mPhotoItemTouchHelperCallback = new SnapShotPhotoItemTouchHelperCallback();
        ItemTouchHelper touchHelper = new ItemTouchHelper(mPhotoItemTouchHelperCallback);
        touchHelper.attachToRecyclerView(recyclerView);
        adapter = new SnapShotPictureSelectorAdapter(this, touchHelper, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

        // Four photo cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the loading dialog until the positioning callback fires. A fix counts only when its
     * province equals "北京市". It then fills the label and sets regnCode to the fixed code. Any
     * other outcome leaves regnCode as it was.
     */
    private void location(boolean isSelect) {
        if (isSelect) {
            isDialogShow = true;
        }
        onHttpLoadingDialogShow();
        PositioningUtils positioningUtils = new PositioningUtils(FindSomethingDistributeActivity.this);
        positioningUtils.start(new PositioningUtils.OnListener() {
            @Override
            public void positioningResult(LocationInfoBean bean) {
                onHttpLoadingDialogDismiss();
                if (bean != null && !TextUtils.isEmpty(bean.getProvince())) {
                    LogUtils.e("定位成功", "111111111");
                    if ("北京市".equals(bean.getProvince())) {
                        LogUtils.e("定位成功", bean.getProvince());
                        LogUtils.e("具体定位信息：", bean.getLocationInfo());
                        location.setText(bean.getLocationInfo());
                        regnCode = "110115000000";
                        LogUtils.e("location regnCode:::123");
                    } else {
                        // The label becomes "定位失败" only while it still shows the "点击定位"
                        // placeholder, so a location chosen earlier stays visible after a failed
                        // retry.
                        if ("点击定位".equals(location.getText().toString())) {
                            location.setText("定位失败");
                        }
                        if (isDialogShow) {
                            AlertDialogCustom alertSuccessDialog = new AlertDialogCustom(FindSomethingDistributeActivity.this, "定位提示",
                                    "定位失败，请手动选择位置。", true, LOCATION_FAILURE, FindSomethingDistributeActivity.this);
                            alertSuccessDialog.show();
                        }
                    }
                } else {
                    if ("点击定位".equals(location.getText().toString())) {
                        location.setText("定位失败");
                    }
                    if (isDialogShow) {
                        AlertDialogCustom alertSuccessDialog = new AlertDialogCustom(FindSomethingDistributeActivity.this, "定位提示",
                                "定位失败，请手动选择位置。", true, LOCATION_FAILURE, FindSomethingDistributeActivity.this);
                        alertSuccessDialog.show();
                    }
                }
                // Cleared after every result, so a later silent request never shows the failure
                // dialog.
                isDialogShow = false;
            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {

        switch (position) {
            case IMAGE_ITEM_ADD:
                PhotoUtils.showPhotoPopUpWindow(FindSomethingDistributeActivity.this, maxImgCount, selImageList.size(), R.id.activity_feedback);
                break;
            default:
                mCurrCropPosition = position;
                LocalMedia media = selImageList.get(position);
                String photoPath = media.getCompressPath();
                startCrop(photoPath);
                break;
        }
    }

    /**
     * Launches UCrop on the given photo with a fixed dark toolbar, a draggable free-ratio frame,
     * no scaling or rotation, no bottom controls and quality 100. The cropped file comes back to
     * onActivityResult under UCrop.REQUEST_CROP.
     */
    protected void startCrop(String currentConfigurationPath) {
        UCrop.Options options = new UCrop.Options();
        AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_toolbar_bg);
        AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_status_color);
        int titleColor = AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_title_color);
        options.setToolbarColor(Color.parseColor("#38393D"));
        options.setStatusBarColor(Color.parseColor("#38393D"));
        options.setToolbarWidgetColor(titleColor);
        // 不使用圆形遮罩
        options.setCircleDimmedLayer(false);
        //显示裁剪边框
        options.setShowCropFrame(true);
        //显示裁剪网格
        options.setShowCropGrid(true);
        //是否为拖动方式
        options.setDragFrameEnabled(true);
        //是否可以缩放图片
        options.setScaleEnabled(false);
        //是否可旋转图片
        options.setRotateEnabled(false);
        //压缩后的图片质量0~100
        options.setCompressionQuality(100);
        //是否隐藏底部容器
        options.setHideBottomControls(true);
        // 允许自由比例裁剪
        options.setFreeStyleCropEnabled(true);


        // Photos that are URLs, as in edit mode, are parsed as web URIs. Local paths become file
        // URIs.
        boolean isHttp = PictureMimeType.isHttp(currentConfigurationPath);
        Uri uri = isHttp ? Uri.parse(currentConfigurationPath) : Uri.fromFile(new File(currentConfigurationPath));
        // The output name is the current time in milliseconds plus ".jpg", written into the image
        // cache directory.
        String fileName = System.currentTimeMillis()+".jpg";
        LogUtils.e("UCrop startCrop fileName:::"+fileName);
        UCrop.of(uri, Uri.fromFile(new File(getImageCacheDir(this),fileName)))
                .withOptions(options)
                .start(this);
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        LocalMedia media = selImageList.get(fromPosition);
        selImageList.remove(fromPosition);
        selImageList.add(toPosition,media);
        String path = selImagePathList.remove(fromPosition);
        selImagePathList.add(toPosition,path);
    }

    @Override
    public void onItemRemoved(int removePosition) {
        selImageList.remove(removePosition);
        selImagePathList.remove(removePosition);
    }

    /**
     * Window opacity 0.3 dims the screen behind a pop-up, and lighton puts it back to 1.0.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }



    @Override
    public void uploadImageSuccess(Object response) {
        try {
            JSONObject jsonObject = new JSONObject((String) response);
            JSONArray array = jsonObject.getJSONArray("result");
            StringBuilder builder = new StringBuilder();
            ArrayList<String> photoAddrList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                String photoName = array.getString(i);
                String photoUrl = String.format(Hosts.getInstance().getBaseIpOfOSS() + "/image-service/downloadImage?" +
                        "ObjNm=%s&bucketId=GSP_PUBLIC&C-App-Id=YOUR_APP_ID", photoName);

                String realPhotoUrl = ImageDownloadUrlGenerateUtils.getInstance(Hosts.getInstance()
                        .getBaseIpOfOSS() + "/image-service/downloadImage?")
                        .generateDownloadUrl("GSP_PUBLIC", "YOUR_APP_ID", photoName);

                builder.append(photoUrl).append(",");
                photoAddrList.add(photoUrl);

                // Matches the i-th object name to the i-th file of the batch in flight. This
                // relies on the server returning names in upload order and no more than the batch
                // size.
                String path = files.get(i).getAbsolutePath();
                if (selImagePathList.contains(path)) {
                    int index = selImagePathList.indexOf(path);
                    selImagePathList.remove(index);
                    selImagePathList.add(index,realPhotoUrl);
                }

            }
            for (String s:selImagePathList) {
                LogUtils.e("selImagePathList ::: "+s);
            }
            adapter.setImages(selImageList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after both the normal path and a JSON error, so a bad response still lets the queue
        // move on to the next batch.
        uploadNextFile();
    }

    @Override
    public void uploadImageFailure(String errorMsg) {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {

        }
        LogUtils.e("before remove photo:::"+selImageList);
        LogUtils.e("before remove photo:::"+selImagePathList);
        ToastUtils.show(this,errorMsg, Toast.LENGTH_SHORT);
        for (File file:files) {
            // Only the first matching entry is removed, and the loop breaks at once. Carrying on
            // after removing from an ArrayList inside a for-each loop would throw
            // ConcurrentModificationException.
            for (LocalMedia media : selImageList) {
                if (file.getAbsolutePath().equals(media.getCompressPath())) {
                    selImageList.remove(media);
                    break;
                }
            }

            for (String path:selImagePathList) {
                if (file.getAbsolutePath().equals(path)) {
                    selImagePathList.remove(path);
                    break;
                }
            }
        }
        LogUtils.e("after remove photo:::"+selImageList);
        LogUtils.e("after remove photo:::"+selImagePathList);
        adapter.setImages(selImageList);
        uploadNextFile();
    }

    /**
     * The batch currently being uploaded. Both upload callbacks read this field, and
     * uploadImageSuccess indexes it in step with the server's result array. Batches are uploaded
     * one at a time, so this field only changes once the previous batch's callback has run.
     */
    private List<File> files;

    /**
     * FIFO of upload batches. The head is the batch in flight, mirrored in files, and later
     * batches wait their turn.
     */
    private final List<List<File>> pendingUploads = new ArrayList<>();

    /**
     * Queues the batch and starts it only when it is the sole entry. For example, picking twice
     * quickly starts the first batch and leaves the second waiting until a callback calls
     * uploadNextFile.
     */
    private void uploadFile(List<File> files) {
        pendingUploads.add(files);
        if (pendingUploads.size() == 1) {
            this.files = files;
            imageUploadPresenter.imageUpload(files);
        }
    }

    /**
     * Drops the finished head and starts the next batch if one is waiting. With an empty queue it
     * does nothing, so a stray extra call is harmless.
     */
    private void uploadNextFile() {
        if (!pendingUploads.isEmpty()) {
            pendingUploads.remove(0);
        }
        if (!pendingUploads.isEmpty()) {
            files = pendingUploads.get(0);
            imageUploadPresenter.imageUpload(files);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //结果回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Single pick: the photo is compressed to JPEG of at most 720 by 960 at quality 50
                // into the cache directory, then renamed to a random UUID name so every file path
                // is distinct. It is appended to both lists and uploaded as a one-file batch.
                case 0x01:
                    List<LocalMedia> single = PictureSelector.obtainMultipleResult(data);
                    if (single != null) {
                        LocalMedia singleMedia = single.get(0);
                        File old = new File(singleMedia.getCompressPath());
                        old = new CompressHelper.Builder(this)
                                .setMaxWidth(720)  // 最大宽度720
                                .setMaxHeight(960) // 最大高度960
                                .setQuality(50)    // 压缩质量50
                                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                                .setDestinationDirectoryPath(getImageCacheDir(this).getAbsolutePath())
                                .build()
                                .compressToFile(old);
                        String newPath = getImageCacheDir(this).getAbsolutePath().concat(File.separator).concat(UUID.randomUUID().toString().concat(".jpg"));
                        LogUtils.e("find dis newPath:::"+newPath);
                        File newFile = new File(newPath);
                        old.renameTo(newFile);
                        LogUtils.e("singleMedia:::new " + newFile.getAbsolutePath());
                        singleMedia.setCompressPath(newFile.getAbsolutePath());
                        selImageList.add(singleMedia);
                        selImagePathList.add(singleMedia.getCompressPath());
                        List<File> files = new ArrayList<>();
                        files.add(new File(singleMedia.getCompressPath()));
                        uploadFile(files);
                    }
                    break;
                // Multiple pick: each file is compressed and renamed the same way, then all of
                // them are appended to both lists in order and uploaded as one batch. That keeps
                // the server's result array in step with the batch.
                case 0x02:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    if (selectList != null) {
                        for (LocalMedia media : selectList) {
                            File old = new File(media.getCompressPath());
                            old = new CompressHelper.Builder(this)
                                    .setMaxWidth(720)  // 最大宽度720
                                    .setMaxHeight(960) // 最大高度960
                                    .setQuality(50)    // 压缩质量50
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                                    .setDestinationDirectoryPath(getImageCacheDir(this).getAbsolutePath())
                                    .build()
                                    .compressToFile(old);
                            String newPath = getImageCacheDir(this).getAbsolutePath().concat(File.separator).concat(UUID.randomUUID().toString().concat(".jpg"));
                            LogUtils.e("find dis newPath:::"+newPath);
                            File newFile = new File(newPath);
                            old.renameTo(newFile);
                            LogUtils.e("media:::new " + newFile.getAbsolutePath());
                            media.setCompressPath(newFile.getAbsolutePath());
                        }
                        selImageList.addAll(selectList);
                        List<File> files = new ArrayList<>();
                        for (LocalMedia media : selectList) {
                            selImagePathList.add(media.getCompressPath());
                            files.add(new File(media.getCompressPath()));
                        }
                        uploadFile(files);
                    }

                    break;
                // Camera result: same compression, renaming, appending and one-file upload as the
                // single pick.
                case 909:
                    List<LocalMedia> camera = PictureSelector.obtainMultipleResult(data);

                    if (camera != null) {
                        LocalMedia cameraMedia = camera.get(0);
                        File old = new File(cameraMedia.getCompressPath());
                        old = new CompressHelper.Builder(this)
                                .setMaxWidth(720)  // 最大宽度720
                                .setMaxHeight(960) // 最大高度960
                                .setQuality(50)    // 压缩质量50
                                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                                .setDestinationDirectoryPath(getImageCacheDir(this).getAbsolutePath())
                                .build()
                                .compressToFile(old);
                        String newPath = getImageCacheDir(this).getAbsolutePath().concat(File.separator).concat(UUID.randomUUID().toString().concat(".jpg"));
                        LogUtils.e("find dis newPath:::"+newPath);
                        File newFile = new File(newPath);
                        old.renameTo(newFile);
                        LogUtils.e("camera:::new " + newFile.getAbsolutePath());
                        cameraMedia.setCompressPath(newFile.getAbsolutePath());
                        selImageList.add(cameraMedia);
                        selImagePathList.add(cameraMedia.getCompressPath());
                        List<File> files = new ArrayList<>();
                        files.add(new File(cameraMedia.getCompressPath()));
                        uploadFile(files);
                    }
                    break;
                // Replaces the photo at mCurrCropPosition in both lists with the cropped file,
                // refreshes the grid and uploads the new file. When no position was recorded, the
                // crop result is ignored.
                case UCrop.REQUEST_CROP:
                    final Uri resultUri = UCrop.getOutput(data);
                    String photoPath = UriUtils.getRealPathFromUri(this, resultUri);
                    LogUtils.e("UCrop result photoPath:::"+photoPath);
                    if (mCurrCropPosition != -1) {
                        selImageList.remove(mCurrCropPosition);
                        selImagePathList.remove(mCurrCropPosition);
                        LocalMedia media = new LocalMedia();
                        media.setCompressed(true);
                        media.setPath(photoPath);
                        media.setCompressPath(photoPath);
                        selImageList.add(mCurrCropPosition,media);
                        selImagePathList.add(mCurrCropPosition,photoPath);
                        adapter.setImages(selImageList);
                        List<File> files = new ArrayList<>();
                        files.add(new File(photoPath));
                        uploadFile(files);
                    }

                    break;
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null) {
                if (requestCode == REQUEST_CODE_PREVIEW) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                    if (images != null) {
                        ArrayList<LocalMedia> medias = new ArrayList<>();
                        for (ImageItem image : images) {
                            LocalMedia media = new LocalMedia();
                            media.setCompressPath(image.path);
                            medias.add(media);
                        }
                        selImageList.clear();
                        selImageList.addAll(medias);
                        selImagePathList.clear();
                        for (LocalMedia media: medias) {
                            selImagePathList.add(media.getCompressPath());
                        }
                        adapter.setImages(selImageList);
                    }
                }
            }
        } else if (resultCode == 1) {
            if (data != null && requestCode == 0x0003) {
                GspFsx03001ResponseBean.GspFsx03001ResponseChildBean cityInfo = (GspFsx03001ResponseBean.GspFsx03001ResponseChildBean) data.getExtras().getSerializable("cityInfo");
                location.setText(cityInfo.getREGNNM());
                regnCode = cityInfo.getREGNCODE();
                LogUtils.e("cityInfo:::" + cityInfo);
                LogUtils.e("regnCode:::" + regnCode);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            LogUtils.e("UCrop error:::"+cropError.getMessage());
            ToastUtils.show(this, "图片裁切失败", Toast.LENGTH_SHORT);
        }
    }


    /**
     * Each HAS_ key is used both as a preferences file name and as the boolean key inside it. The
     * other keys hold draft values through SharedPreferencesHelper.
     */
    private static final String HAS_PHONE_KEY = "FindSomething_HasPhone";
    private static final String PHONE_KEY = "FindSomething_Phone";
    private static final String HAS_TEXT_KEY = "FindSomething_HasText";
    private static final String TEXT_KEY = "FindSomething_Text";
    private static final String HAS_PHOTO_KEY = "FindSomething_HasPhoto";
    private static final String PHOTO_PATH_KEY = "FindSomething_Photo_Path";
    private static final String PHOTO_URLS_KEY = "FindSomething_Photo_Urls";
    private static final String HAS_TAG_KEY = "FindSomething_HasTag";
    private static final String TAG_KEY = "FindSomething_Tag";
    private static final String HAS_LOCATION_KEY = "FindSomething_HasLocation";
    private static final String LOCATION_KEY = "FindSomething_Location";
    private static final String REGION_CODE_KEY = "FindSomething_Region_Code";
    private static final String HAS_SCENE_KEY = "FindSomething_HasScene";
    private static final String SCENE_KEY = "FindSomething_Scene";
    private static final String SCENE_CODE_KEY = "FindSomething_Scene_Code";


    /**
     * Cache subdirectory used for compressed, renamed and cropped photos.
     */
    private File getImageCacheDir(Context context) {
        return getImageCacheDir(context, "llbt_disk_cache");
    }

    @Nullable
    private File getImageCacheDir(Context context, String cacheName) {
        String cacheDir = PictureFileUtils.getDiskCacheDir(context);
        File result = null;
        File cacheDirFile = new File(cacheDir);
        if (cacheDirFile != null) {
            result = new File(cacheDirFile, cacheName);

            if (!result.mkdirs() && (!result.exists() || !result.isDirectory())) {
                // File wasn't able to create a directory, or the result exists but not a directory
                result = null;
            }
        } else {
            if (Log.isLoggable("compress:::", Log.ERROR)) {
                LogUtils.e("compress:::", "default disk cache dir is null");
            }
        }
        return result;
    }

    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        // Dismissing the exit dialog for a new post (EXIT) closes the screen without saving a
        // draft. A negative answer to any other dialog does nothing.
        if (!isPositive) {
            if (requestCode == EXIT) {
                finish();
            }
        } else {
            switch (requestCode) {
                case EXIT:
                    // Saving a draft writes each value only when it is non-empty and records a
                    // flag for each. All six flags are written every time, so values saved by an
                    // older draft are ignored when their flag is now false. The text is saved
                    // untrimmed and the phone trimmed.
                    String text = feedback.getText().toString();
                    boolean hasPhone = false;
                    boolean hasText = false;
                    boolean hasPhoto = false;
                    boolean hasTag = false;
                    boolean hasLocation = false;
                    boolean hasScene = false;
                    String phone = phoneNum.getText().toString().trim();
                    if (!TextUtils.isEmpty(phone)) {
                        hasPhone = true;
                        SharedPreferencesHelper.setParam(this, PHONE_KEY, phone);
                    }
                    if (!TextUtils.isEmpty(text)) {
                        hasText = true;
                        SharedPreferencesHelper.setParam(this, TEXT_KEY, text);
                        LogUtils.e("FindSomething save text:::"+text);
                    }
                    // Photo paths are saved with a trailing comma, which split drops on restore.
                    // URLs are saved without one and need a non-empty path list for the substring.
                    if (selImageList.size() > 0) {
                        hasPhoto = true;
                        StringBuilder builder = new StringBuilder();
                        for (LocalMedia media:selImageList) {
                            builder.append(media.getCompressPath()).append(",");
                        }
                        String path = builder.toString();
                        SharedPreferencesHelper.setParam(this, PHOTO_PATH_KEY, path);
                        LogUtils.e("FindSomething save photo path:::"+path);

                        StringBuilder urlBuilder = new StringBuilder();
                        for (String url:selImagePathList) {
                            urlBuilder.append(url).append(",");
                        }

                        String photoUrlsStr = urlBuilder.substring(0, urlBuilder.length() - 1);
                        SharedPreferencesHelper.setParam(this, PHOTO_URLS_KEY, photoUrlsStr);
                        LogUtils.e("find dis urls:::" + photoUrlsStr);
                    }
                    if (selectedTagsNos.size() > 0) {
                        hasTag = true;
                        StringBuilder tagsStringBuilder = new StringBuilder();

                        for (String no:selectedTagsNos) {
                            tagsStringBuilder.append(no).append(",");
                        }

                        // Tags are saved in selection order, for example ["05","01"] becomes
                        // "05,01". Restore only needs the set of codes.
                        String tagStr = tagsStringBuilder.toString();
                        tagStr = tagStr.substring(0, tagStr.length() - 1);
                        LogUtils.e("sp tagStr:::"+tagStr);
                        SharedPreferencesHelper.setParam(this, TAG_KEY, tagStr);
                    }
                    // A location is saved only when a region code exists. The visible label is
                    // stored alongside it.
                    if (regnCode != null) {
                        hasLocation = true;
                        String locationStr = location.getText().toString();
                        SharedPreferencesHelper.setParam(this, LOCATION_KEY, locationStr);
                        SharedPreferencesHelper.setParam(this, REGION_CODE_KEY, regnCode);
                    }

                    // Only the three labels below write a scene code. For any other label
                    // SCENE_CODE_KEY keeps whatever it held before.
                    String sceneStr = scene.getText().toString();
                    if (!TextUtils.isEmpty(sceneStr)) {
                        hasScene = true;
                        SharedPreferencesHelper.setParam(this, SCENE_KEY, sceneStr);
                        if ("正能量".equals(sceneStr)) {
                            SharedPreferencesHelper.setParam(this, SCENE_CODE_KEY, "04");
                        } else if ("最美大兴".equals(sceneStr)) {
                            SharedPreferencesHelper.setParam(this, SCENE_CODE_KEY, "05");
                        } else if ("建言献策".equals(sceneStr)) {
                            SharedPreferencesHelper.setParam(this, SCENE_CODE_KEY, "06");
                        }
                    }
                    // Flags go into their own preferences files, matching the reads in initWidget.
                    SharedPreferences preferences = getSharedPreferences(HAS_PHONE_KEY, Context.MODE_PRIVATE);
                    preferences.edit().putBoolean(HAS_PHONE_KEY, hasPhone).apply();
                    preferences = getSharedPreferences(HAS_TEXT_KEY, Context.MODE_PRIVATE);
                    preferences.edit().putBoolean(HAS_TEXT_KEY, hasText).apply();
                    preferences = getSharedPreferences(HAS_PHOTO_KEY, Context.MODE_PRIVATE);
                    preferences.edit().putBoolean(HAS_PHOTO_KEY, hasPhoto).apply();
                    preferences = getSharedPreferences(HAS_TAG_KEY, Context.MODE_PRIVATE);
                    preferences.edit().putBoolean(HAS_TAG_KEY, hasTag).apply();
                    preferences = getSharedPreferences(HAS_LOCATION_KEY, Context.MODE_PRIVATE);
                    preferences.edit().putBoolean(HAS_LOCATION_KEY, hasLocation).apply();
                    preferences = getSharedPreferences(HAS_SCENE_KEY, Context.MODE_PRIVATE);
                    preferences.edit().putBoolean(HAS_SCENE_KEY, hasScene).apply();

                    // Either toast is followed by finish, so the screen closes whether or not
                    // anything was saved.
                    if (!hasPhone && !hasText && !hasPhoto && !hasTag && !hasLocation && !hasScene) {
                        ToastUtils.show(FindSomethingDistributeActivity.this, "没有需要保存的内容", Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.show(FindSomethingDistributeActivity.this, "保存成功", Toast.LENGTH_SHORT);
                    }
                    finish();
                    break;

                // Leaving an edit keeps nothing.
                case EXIT_EDIT:
                    finish();
                    break;

                // After a successful post, two EventBus events tell other screens which mode
                // finished. In new mode every draft flag is set to false and the stored values are
                // blanked, so the next open starts empty. TAG_KEY is not blanked, but with its
                // flag false it is never read.
                case DISTRIBUTE_SUCCESS:
                    if ("new".equals(oper)) {
                        EventBus.getDefault().post(new FindSomethingTabSwitchBean("new"));
                        EventBus.getDefault().post(new FindSomethingOperBean("new"));
                        preferences = getSharedPreferences(HAS_PHONE_KEY, Context.MODE_PRIVATE);
                        preferences.edit().putBoolean(HAS_PHONE_KEY, false).apply();
                        preferences = getSharedPreferences(HAS_TEXT_KEY, Context.MODE_PRIVATE);
                        preferences.edit().putBoolean(HAS_TEXT_KEY, false).apply();
                        preferences = getSharedPreferences(HAS_PHOTO_KEY, Context.MODE_PRIVATE);
                        preferences.edit().putBoolean(HAS_PHOTO_KEY, false).apply();
                        preferences = getSharedPreferences(HAS_TAG_KEY, Context.MODE_PRIVATE);
                        preferences.edit().putBoolean(HAS_TAG_KEY, false).apply();
                        preferences = getSharedPreferences(HAS_LOCATION_KEY, Context.MODE_PRIVATE);
                        preferences.edit().putBoolean(HAS_LOCATION_KEY, false).apply();
                        preferences = getSharedPreferences(HAS_SCENE_KEY, Context.MODE_PRIVATE);
                        preferences.edit().putBoolean(HAS_SCENE_KEY, false).apply();
                        SharedPreferencesHelper.setParam(this, PHONE_KEY, "");
                        SharedPreferencesHelper.setParam(this, TEXT_KEY, "");
                        SharedPreferencesHelper.setParam(this, PHOTO_PATH_KEY, "");
                        SharedPreferencesHelper.setParam(this, PHOTO_URLS_KEY, "");
                        SharedPreferencesHelper.setParam(this, LOCATION_KEY, "");
                        SharedPreferencesHelper.setParam(this, REGION_CODE_KEY, "");
                        SharedPreferencesHelper.setParam(this, SCENE_KEY, "");
                        SharedPreferencesHelper.setParam(this, SCENE_CODE_KEY, "");
                    } else if ("edit".equals(oper)) {
                        EventBus.getDefault().post(new FindSomethingTabSwitchBean("edit"));
                        EventBus.getDefault().post(new FindSomethingOperBean("edit"));
                    }
                    finish();
                    break;

                // The positive button of the location failure dialog opens the city chooser.
                case LOCATION_FAILURE:
                    manuLocation();
                    break;

                default:
                    break;
            }
        }
    }
}
