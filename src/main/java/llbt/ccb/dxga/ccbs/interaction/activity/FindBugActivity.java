/*
 * Runs a feedback form: the user picks one of six categories, types a description with a live
 * length counter, and attaches up to six images taken by camera or picked from the gallery. Each
 * picked image is compressed into a private cache folder, and can be cropped, reordered by
 * dragging or removed in the grid. On submit the form is checked, new local images are uploaded,
 * and a comma-joined URL list is built in grid order. That list is then posted with the category,
 * text and device details. selImageList is the shared state: the grid adapter, the crop flow, the
 * upload and the URL rebuild all read it by index and order.
 */
package llbt.ccb.dxga.ccbs.interaction.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import llbt.ccb.dxga.ccbs.interaction.util.DialogUtils;
import llbt.ccb.dxga.ccbs.interaction.util.SnapShotPhotoItemTouchHelperCallback;
import llbt.ccb.dxga.ccbs.interaction.util.SystemUtils;
import llbt.ccb.dxga.ccbs.interaction.util.UriUtils;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as the click listener for its own views and for the photo popup's buttons, receives dialog
 * button callbacks, and receives the adapter's item click, move and remove events.
 */
@Deprecated
public class FindBugActivity extends BaseActivity implements View.OnClickListener
        , AlertDialogCustom.OnDialogButtonClickListener, SnapShotPictureSelectorAdapter.OnRecyclerViewItemClickListener {

    /**
     * Position value that onItemClick treats as the grid's add tile rather than as an index into
     * selImageList.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    private Context ctx;
    private Button btn_find_bug;

    private RelativeLayout rl_reason_a;
    private RelativeLayout rl_reason_b;
    private RelativeLayout rl_reason_c;
    private RelativeLayout rl_reason_d;
    private RelativeLayout rl_reason_e;
    private RelativeLayout rl_reason_f;

    private ImageView img_reason_a;
    private ImageView img_reason_b;
    private ImageView img_reason_c;
    private ImageView img_reason_d;
    private ImageView img_reason_e;
    private ImageView img_reason_f;

    private TextView tv_reason_a;
    private TextView tv_reason_b;
    private TextView tv_reason_c;
    private TextView tv_reason_d;
    private TextView tv_reason_e;
    private TextView tv_reason_f;

    private EditText et_bug;
    /**
     * Holds the label text of the chosen row; only reason_type is sent in the request.
     */
    private String reason;
    /**
     * Category code "00" to "05" set by the six reason rows; while empty, submission is refused.
     */
    private String reason_type;

    /**
     * Request code for the length-limit dialog; onDialogButtonClick has no branch for it, so its
     * button only closes the dialog.
     */
    private static final int FIVE_HUNDRED = 1;
    private TextView lengthHint;
    private static final int maxNumber = 500;
    private UserInfo info;

    /**
     * Request codes handed to AlertDialogCustom and echoed back to onDialogButtonClick; only
     * DISTRIBUTE_SUCCESS leads to further action (finishing the screen).
     */
    public static final int DISTRIBUTE_SUCCESS = 3;
    public static final int DISTRIBUTE_FAILURE = 2;

    //dynamicImageLoader
    private RecyclerView recyclerView;
    private SnapShotPictureSelectorAdapter adapter;
    /**
     * Caps the grid through the adapter and bounds multi-select as maxImgCount minus the images
     * already chosen.
     */
    private int maxImgCount = 6;//允许选择图片最大数
    /**
     * Passed to the adapter, so its order is both the grid order and the order of URLs in the
     * submission; each entry's compressPath is either a local cache file or an already-remote
     * download URL.
     */
    private ArrayList<LocalMedia> selImageList;//选择的图片集合
    /**
     * Created anew on every add-tile tap; dismissPhotoPopUpWindow relies on it having been created
     * first.
     */
    private PopupWindow mPhotoPopUpWindow;
    /**
     * Index of the image sent to the cropper, read when the crop result returns; -1 means no image
     * was tapped yet.
     */
    private int mCurrCropPosition = -1;
    private SnapShotPhotoItemTouchHelperCallback mPhotoItemTouchHelperCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout must be set before any findView call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_bug);
        ctx = FindBugActivity.this;
        setTitle("意见建议");
        info = DataCenter.getInstance().getBean();
        info = DataCenter.getInstance().bean;
        SystemUtils.getDeviceBrand();    // 手机品牌
        SystemUtils.getSystemModel();  // 手机型号
        SystemUtils.getSystemVersion(); // 系统版本号

        btn_find_bug = (Button) findView(R.id.btn_find_bug);
        btn_find_bug.setOnClickListener(this);
        et_bug = (EditText) findView(R.id.et_bug);
        lengthHint = (TextView) findView(R.id.length_hint);
        // Updates the counter after every edit; the warning dialog appears each time the length
        // lands on exactly 500, so it can show again whenever the text returns to 500.
        et_bug.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                lengthHint.setText(length + "/500");
                if (length == 500) {
                    AlertDialogCustom alertDialog = new AlertDialogCustom(FindBugActivity.this, "提示", "最长限制500个字", false, FIVE_HUNDRED, FindBugActivity.this);
                    alertDialog.show();
                    // Made non-cancelable so the user must press the dialog's button to close it.
                    alertDialog.setCancelable(false);
                    alertDialog.setCanceledOnTouchOutside(false);
                }
            }
        });

        // All six category rows route through onClick, where each one sets the code and shows only
        // its own check mark.
        rl_reason_a = (RelativeLayout) findView(R.id.rl_reason_a);
        rl_reason_b = (RelativeLayout) findView(R.id.rl_reason_b);
        rl_reason_c = (RelativeLayout) findView(R.id.rl_reason_c);
        rl_reason_d = (RelativeLayout) findView(R.id.rl_reason_d);
        rl_reason_e = (RelativeLayout) findView(R.id.rl_reason_e);
        rl_reason_f = (RelativeLayout) findView(R.id.rl_reason_f);
        rl_reason_a.setOnClickListener(this);
        rl_reason_b.setOnClickListener(this);
        rl_reason_c.setOnClickListener(this);
        rl_reason_d.setOnClickListener(this);
        rl_reason_e.setOnClickListener(this);
        rl_reason_f.setOnClickListener(this);

        img_reason_a = (ImageView) findView(R.id.img_reason_a);
        img_reason_b = (ImageView) findView(R.id.img_reason_b);
        img_reason_c = (ImageView) findView(R.id.img_reason_c);
        img_reason_d = (ImageView) findView(R.id.img_reason_d);
        img_reason_e = (ImageView) findView(R.id.img_reason_e);
        img_reason_f = (ImageView) findView(R.id.img_reason_f);

        tv_reason_a = (TextView) findView(R.id.tv_reason_a);
        tv_reason_b = (TextView) findView(R.id.tv_reason_b);
        tv_reason_c = (TextView) findView(R.id.tv_reason_c);
        tv_reason_d = (TextView) findView(R.id.tv_reason_d);
        tv_reason_e = (TextView) findView(R.id.tv_reason_e);
        tv_reason_f = (TextView) findView(R.id.tv_reason_f);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        selImageList = new ArrayList<>();
        // The touch helper drives drag-to-reorder in the grid and is also handed to the adapter;
        // the resulting moves and removals arrive in onItemMoved and onItemRemoved.
        mPhotoItemTouchHelperCallback = new SnapShotPhotoItemTouchHelperCallback();
        ItemTouchHelper mPhotoItemTouchHelper = new ItemTouchHelper(mPhotoItemTouchHelperCallback);
        mPhotoItemTouchHelper.attachToRecyclerView(recyclerView);
        // The adapter receives the same selImageList reference and the six-image cap; after each
        // change, setImages is called with that list to refresh the grid.
        adapter = new SnapShotPictureSelectorAdapter(this, mPhotoItemTouchHelper, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Four images per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Views in the popup also use this listener, so their ids (take_photo, single_select,
        // multi_select) are handled here beside the form's own.
        switch (v.getId()) {
            case R.id.btn_find_bug:
                // Checks run in order (category, then non-blank description, then at least one
                // image); the first failure shows a toast and nothing is sent.
                if (TextUtils.isEmpty(reason_type)) {
                    ToastUtils.show(ctx, "请选择错误分类", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(et_bug.getText().toString().trim())) {
                    ToastUtils.show(ctx, "请填写错误描述", Toast.LENGTH_SHORT);
                    return;
                }
                if (selImageList.size() == 0) {
                    ToastUtils.show(this, "请选择图片", Toast.LENGTH_SHORT);
                    return;
                }
                //开始上传文件
                uploadFile();
                break;
            // Each row case sets a fixed code and the row's trimmed label, then shows its own
            // check image and hides the other five, so only one category is marked at a time; e.g.
            // tapping the third row gives "02".
            case R.id.rl_reason_a:
                reason_type = "00";
                reason = tv_reason_a.getText().toString().trim();
                img_reason_a.setVisibility(View.VISIBLE);
                img_reason_b.setVisibility(View.GONE);
                img_reason_c.setVisibility(View.GONE);
                img_reason_d.setVisibility(View.GONE);
                img_reason_e.setVisibility(View.GONE);
                img_reason_f.setVisibility(View.GONE);
                break;
            case R.id.rl_reason_b:
                reason_type = "01";
                reason = tv_reason_b.getText().toString().trim();
                img_reason_b.setVisibility(View.VISIBLE);
                img_reason_a.setVisibility(View.GONE);
                img_reason_c.setVisibility(View.GONE);
                img_reason_d.setVisibility(View.GONE);
                img_reason_e.setVisibility(View.GONE);
                img_reason_f.setVisibility(View.GONE);
                break;
            case R.id.rl_reason_c:
                reason_type = "02";
                reason = tv_reason_c.getText().toString().trim();
                img_reason_c.setVisibility(View.VISIBLE);
                img_reason_a.setVisibility(View.GONE);
                img_reason_b.setVisibility(View.GONE);
                img_reason_d.setVisibility(View.GONE);
                img_reason_e.setVisibility(View.GONE);
                img_reason_f.setVisibility(View.GONE);
                break;
            case R.id.rl_reason_d:
                reason_type = "03";
                reason = tv_reason_d.getText().toString().trim();
                img_reason_d.setVisibility(View.VISIBLE);
                img_reason_a.setVisibility(View.GONE);
                img_reason_b.setVisibility(View.GONE);
                img_reason_c.setVisibility(View.GONE);
                img_reason_e.setVisibility(View.GONE);
                img_reason_f.setVisibility(View.GONE);
                break;
            case R.id.rl_reason_e:
                reason_type = "04";
                reason = tv_reason_e.getText().toString().trim();
                img_reason_e.setVisibility(View.VISIBLE);
                img_reason_a.setVisibility(View.GONE);
                img_reason_b.setVisibility(View.GONE);
                img_reason_c.setVisibility(View.GONE);
                img_reason_d.setVisibility(View.GONE);
                img_reason_f.setVisibility(View.GONE);
                break;
            case R.id.rl_reason_f:
                reason_type = "05";
                reason = tv_reason_f.getText().toString().trim();
                img_reason_f.setVisibility(View.VISIBLE);
                img_reason_a.setVisibility(View.GONE);
                img_reason_b.setVisibility(View.GONE);
                img_reason_c.setVisibility(View.GONE);
                img_reason_d.setVisibility(View.GONE);
                img_reason_e.setVisibility(View.GONE);
                break;
            //图片添加的点击事件
            case R.id.take_photo:
                RxPermissions rxPermissions = new RxPermissions(FindBugActivity.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                //预留
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    PictureSelector.create(FindBugActivity.this)
                                            .openCamera(PictureMimeType.ofImage())
                                            .imageFormat(".JPEG")
                                            .enableCrop(true)
                                            .compress(true)
                                            .freeStyleCropEnabled(true)
                                            .forResult(909);
                                } else {
                                    ToastUtils.show(ctx, "写入外部存储权限被禁", Toast.LENGTH_SHORT);
                                }
                                // The popup is closed whether permission was granted or refused.
                                dismissPhotoPopUpWindow();
                            }

                            @Override
                            public void onError(Throwable e) {
                                //预留
                            }

                            @Override
                            public void onComplete() {
                                //预留
                            }
                        });
                break;
            // Picks exactly one gallery image with cropping enabled; the result comes back under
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
                        .previewEggs(true)
                        .forResult(1);

                dismissPhotoPopUpWindow();
                break;
            // Gallery multi-pick without cropping, returned under request code 2.
            case R.id.multi_select:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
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
        }
    }

    /**
     * 上传文件
     */
    private void uploadFile() {
        // Fixed channel and tenant fields sent as the upload's request description.
        JSONObject reqjson = new JSONObject();
        reqjson.put("txn_itt_chnl_id", "C001C000000001000000000");
        reqjson.put("txn_itt_chnl_type", "2");
        reqjson.put("tenant", "110000000000");
        // Login token saved in shared preferences, passed along with the upload.
        String Token = (String) ObjectSaveToSP.getObjectFromShare(this, "Login_Token", "Login_Token");
        List<File> fileList = new ArrayList<>();
        // Only entries whose compressPath is a local file are uploaded; entries already pointing
        // at the download service are skipped, and list order is kept so results can be matched
        // back.
        for (LocalMedia localMedia : selImageList) {
            LogUtils.e("filepath:::" + localMedia.getCompressPath());
            if (!localMedia.getCompressPath().startsWith(DataCenter.baseIpOfOSS + "/image-service/downloadImage")) {
                LogUtils.e("filepath :::" + localMedia.getCompressPath());
                fileList.add(new File(localMedia.getCompressPath()));
            }
        }
        // The loading dialog is dismissed in both callbacks below.
        DialogUtils dialogUtilNew = new DialogUtils();
        dialogUtilNew.showLoadingDialog(this);
        XHttpMangerUtil.uploadFile(this, reqjson.toString(), Token, fileList, DataCenter.URL_PHOTO_UPLOAD, "GSP_PRIVATE", "GSP_APP_001", LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String responseInfo) {
                // The login flag is refreshed from the HTTP helper after every response, success
                // or failure.
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                dialogUtilNew.dissMissLoadingDialog();
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(responseInfo);
                    JSONArray result = jsonObject.getJSONArray("result");
                    // If the server returns an empty result array, nothing is posted and no
                    // message is shown.
                    if (result.length() > 0) {
                        int temp;
                        int temp_net = 0;
                        int index = 0;
                        StringBuilder urlstr = new StringBuilder();
                        // Rebuilds URLs in grid order: remote entries keep their URL, and each
                        // local entry takes the next result element, so the result order must
                        // match fileList order. E.g. [remote R, local A, local B] with result [a,
                        // b] gives "R,url(a),url(b)".
                        for (LocalMedia localMedia : selImageList) {
                            index = index + 1;
                            // 已上传过的图片直接使用原地址，新图片按顺序取上传结果
                            if (localMedia.getCompressPath().startsWith(DataCenter.baseIpOfOSS + "/image-service/downloadImage")) {
                                // Comparing the 1-based index with the list size puts a comma
                                // after every entry except the last.
                                if (index != selImageList.size()) {
                                    urlstr.append(localMedia.getCompressPath()).append(",");
                                } else {
                                    urlstr.append(localMedia.getCompressPath());
                                }
                            } else {
                                if (index != selImageList.size()) {
                                    temp = temp_net;
                                    temp_net = temp_net + 1;
                                    // The returned object name is placed into the download-service
                                    // URL pattern that later uploads recognise as remote.
                                    String picAddrs = String.format(DataCenter.baseIpOfOSS + "/image-service/downloadImage?ObjNm=%s&bucketId=GSP_PRIVATE&C-App-Id=GSP_APP_001",result.getString(temp));
                                    urlstr.append(picAddrs).append(",");
                                } else {
                                    temp = temp_net;
                                    temp_net = temp_net + 1;
                                    String picAddrs = String.format(DataCenter.baseIpOfOSS + "/image-service/downloadImage?ObjNm=%s&bucketId=GSP_PRIVATE&C-App-Id=GSP_APP_001",result.getString(temp));
                                    urlstr.append(picAddrs);
                                }
                            }
                        }
                        LogUtils.e("urlstr:::" + urlstr.toString());
                        doPost(urlstr.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                dialogUtilNew.dissMissLoadingDialog();
                ToastUtils.show(ctx, message, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 提交意见反馈
     */
    private void doPost(String picUrls) {
        // Uses the shared LoadingDialog instance, dismissed in both callbacks.
        LoadingDialog.getInstance().showLoadingDialog(this);
        JSONObject json = new JSONObject();
        JSONObject comm = new JSONObject();
        JSONObject body = new JSONObject();
        // Fixed header block placed under txnCommCom; the report fields go under txnBodyCom.
        comm.put("tStsTraceId", "110000000000");
        comm.put("txnIttChnlId", "C001C000000001000000000");
        comm.put("txnIttChnlCgyCode", "AC02C001");
        json.put("txnCommCom", comm);
        DataCenter.getInstance().getBean().getUser_Id();
        DataCenter.getInstance().getBean().getNickname();
        DataCenter.getInstance().getBean().getUser_Name();
        // The category code picked from the six rows, not the label text.
        body.put("conflict_type", reason_type);
        LogUtils.e("find bug reason type:::" + reason_type);
        body.put("operation_system", "00");
        // The description is sent trimmed, the same value the submit check tested for blank.
        body.put("conflict_content", et_bug.getText().toString().trim());
        LogUtils.e("find bug reason content:::" + et_bug.getText().toString().trim());
        // Comma-joined URLs built in uploadFile, in grid order.
        body.put("conflict_pic", picUrls);
        LogUtils.e("find bug reason photo urls:::" + picUrls);
        // Device brand, model and OS version are read again here at send time.
        body.put("phone_brand", SystemUtils.getDeviceBrand());
        LogUtils.e("find bug reason phone brand:::" + SystemUtils.getDeviceBrand());
        body.put("phone_type", SystemUtils.getSystemModel());
        LogUtils.e("find bug reason phone type:::" + SystemUtils.getSystemModel());
        body.put("phone_version", SystemUtils.getSystemVersion());
        LogUtils.e("find bug reason phone version:::" + SystemUtils.getSystemVersion());
        json.put("txnBodyCom", body);
        // The token is re-read at send time.
        final String Token = (String) ObjectSaveToSP.getObjectFromShare(this, "Login_Token", "Login_Token");
        XHttpMangerUtil.sendPost(FindBugActivity.this, json.toJSONString(), Token, DataCenter.URL_FIND_BUG, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String responseInfo) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                // Success dialog carries DISTRIBUTE_SUCCESS, so its positive button closes the
                // screen through onDialogButtonClick.
                AlertDialogCustom alertDialog = new AlertDialogCustom(ctx, "发布信息提示", "提交成功，我们会尽快处理，处理结果请及时关注“我的消息”。感谢您的参与！", false, DISTRIBUTE_SUCCESS, FindBugActivity.this);
                alertDialog.show();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
            }

            @Override
            public void onFailure(String message) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                // Failure text is matched by substring: one containing the real-name keyword or
                // one containing the sensitive-word keyword gets a fixed explanatory dialog, and
                // anything else is shown as a toast; the dialogs use DISTRIBUTE_FAILURE, so the
                // screen stays open.
                if (message.contains("实名")) {
                    AlertDialogCustom alertDialog = new AlertDialogCustom(ctx, "发布信息提示", "请实名后再进行新增。", false, DISTRIBUTE_FAILURE, FindBugActivity.this);
                    alertDialog.show();
                } else if (message.contains("敏感词")) {
                    AlertDialogCustom alertDialog = new AlertDialogCustom(ctx, "发布信息提示", "您要发布的内容包含敏感词，请检查后重试。", false, DISTRIBUTE_FAILURE, FindBugActivity.this);
                    alertDialog.show();
                } else {
                    ToastUtils.show(ctx, message, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 关闭popWindow
     */
    private void dismissPhotoPopUpWindow() {
        // The window is dimmed while the popup is open, so brightness is restored here as well as
        // in the popup's dismiss listener.
        mPhotoPopUpWindow.dismiss();
        lighton();
    }

    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        // Negative buttons are ignored; among positive ones, only DISTRIBUTE_SUCCESS finishes the
        // activity.
        if (!isPositive) return;
        switch (requestCode) {
            case DISTRIBUTE_SUCCESS:
                finish();
                break;
        }
    }

    //图片列表点击的监听器
    @Override
    public void onItemClick(View v, int position) {
        // Tapping an image sends it to the cropper and remembers its index; tapping the add tile
        // opens the source-choice popup.
        if (position != IMAGE_ITEM_ADD) { //裁剪照片
            mCurrCropPosition = position;
            // The crop source is compressPath, which may be a remote URL; startCrop handles both
            // kinds.
            String cutPath = selImageList.get(position).getCompressPath();
            startCrop(cutPath);
        } else {
            // The window is dimmed before the popup shows, and the dismiss listener restores it.
            lightoff();
            //添加照片
            View view = LayoutInflater.from(this).inflate(R.layout.layout_photo_operation, null);
            //这里是使用了PopuWindow展示选择相机还是相册
            TextView takePhto = (TextView) view.findViewById(R.id.take_photo);
            TextView single_select = (TextView) view.findViewById(R.id.single_select);
            TextView multi_select = (TextView) view.findViewById(R.id.multi_select);
            // The popup's three options are handled by this activity's onClick.
            takePhto.setOnClickListener(this);
            single_select.setOnClickListener(this);
            multi_select.setOnClickListener(this);
            // A new popup is built on every add tap and stored in the field used by
            // dismissPhotoPopUpWindow.
            mPhotoPopUpWindow = new PopupWindow(this);
            mPhotoPopUpWindow.setBackgroundDrawable(new ColorDrawable(FindBugActivity.this.getResources().getColor(R.color.white)));
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mPhotoPopUpWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPhotoPopUpWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPhotoPopUpWindow.setContentView(view);
            // With a background set, plus focus and outside touch, a tap outside closes the popup,
            // and the dismiss listener then restores brightness.
            mPhotoPopUpWindow.setFocusable(true);

            mPhotoPopUpWindow.setTouchable(true);
            mPhotoPopUpWindow.setOutsideTouchable(true);
            mPhotoPopUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {// 可以监听到窗口消失的事件
                @Override
                public void onDismiss() {
                    // 在窗口消失的时候恢复背景亮度
                    FindBugActivity.this.lighton();
                }
            });
            // Anchored to the bottom-centre of the root layout.
            mPhotoPopUpWindow.showAtLocation((View) findViewById(R.id.activity_feedback), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    //开始跳转图片裁剪界面
    protected void startCrop(String uCropPath) {
        UCrop.Options options = new UCrop.Options();
        AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_toolbar_bg);
        AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_status_color);
        // The toolbar text colour comes from the theme attribute; the toolbar and status bar use a
        // fixed colour.
        int titleColor = AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_title_color);
        options.setToolbarColor(Color.parseColor("#38393D"));
        options.setStatusBarColor(Color.parseColor("#38393D"));
        options.setToolbarWidgetColor(titleColor);
        options.setCircleDimmedLayer(false);//是否圆形
        options.setShowCropFrame(true);//是否显示边框
        options.setShowCropGrid(true);//是否显示网格
        options.setDragFrameEnabled(true);//能否拖动网格
        // Scaling and rotation are off, so cropping is done only by dragging a free-aspect frame.
        options.setScaleEnabled(false);//能否缩放
        options.setRotateEnabled(false);//能否旋转
        options.setCompressionQuality(100);//裁剪精度
        options.setHideBottomControls(true);//是否隐藏底部组件
        options.setFreeStyleCropEnabled(true);//是否移动截取区
        Uri uCropSource;
        // UCrop跳转裁剪的时候需要判断源uCropPath是网络图片还是本地
        if (PictureMimeType.isHttp(uCropPath)) {
            uCropSource = Uri.parse(uCropPath);
        } else {
            uCropSource = Uri.fromFile(new File(uCropPath));
        }
        // The output name comes from the current time in milliseconds, written into the image
        // cache folder; the result returns under UCrop.REQUEST_CROP.
        String fileCrop = System.currentTimeMillis() + ".jpg";
        LogUtils.e("UCrop startCrop fileName:::" + fileCrop);
        UCrop.of(uCropSource, Uri.fromFile(new File(getImageCacheDir(FindBugActivity.this), fileCrop)))
                .withOptions(options)
                .start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only on RESULT_OK; a UCrop error result gets a log line and a toast,
        // and any other code is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Each picked image is compressed to fit 720x960 at JPEG quality 50 in the cache
                // folder, moved to a random UUID name, and its compressPath is pointed at that
                // copy, so the upload sends the compressed file.
                case 2:
                    // 多选图片结果回调
                    List<LocalMedia> tempImageList = PictureSelector.obtainMultipleResult(data);
                    if (tempImageList != null) {
                        for (LocalMedia localFile : tempImageList) {
                            // 压缩到指定大小
                            File compressFile = new CompressHelper.Builder(this)
                                    .setMaxWidth(720f)
                                    .setMaxHeight(960f)
                                    .setQuality(50)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(getImageCacheDir(this).getAbsolutePath())
                                    .build()
                                    .compressToFile(new File(localFile.getCompressPath()));
                            String newPath = getImageCacheDir(FindBugActivity.this).getAbsolutePath().concat(File.separator)
                                    .concat(UUID.randomUUID().toString().concat(".jpg"));
                            LogUtils.e("find dis newPath:::" + newPath);
                            File newFile = new File(newPath);
                            // Moving to a UUID name gives every stored copy a distinct file name.
                            compressFile.renameTo(newFile);
                            LogUtils.e("media:::new " + newFile.getAbsolutePath());
                            localFile.setCompressPath(newFile.getAbsolutePath());
                        }
                        // New picks are appended after the existing images, and the grid is
                        // refreshed.
                        selImageList.addAll(tempImageList);
                        adapter.setImages(selImageList);
                    }
                    break;
                // Camera result: only the first returned entry is used, with the same compression
                // and renaming as gallery picks.
                case 909:
                    // 拍照结果回调
                    List<LocalMedia> cameraList = PictureSelector.obtainMultipleResult(data);
                    if (cameraList != null) {
                        LocalMedia cameraMedia = cameraList.get(0);
                        File compressCameraFile = new CompressHelper.Builder(this)
                                .setMaxWidth(720f)
                                .setMaxHeight(960f)
                                .setQuality(50)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(getImageCacheDir(this).getAbsolutePath())
                                .build()
                                .compressToFile(new File(cameraMedia.getCompressPath()));
                        String newCameraPath = getImageCacheDir(FindBugActivity.this).getAbsolutePath().concat(File.separator)
                                .concat(UUID.randomUUID().toString().concat(".jpg"));
                        LogUtils.e("find dis newPath:::" + newCameraPath);
                        File newCameraFile = new File(newCameraPath);
                        compressCameraFile.renameTo(newCameraFile);
                        LogUtils.e("camera:::new " + newCameraFile.getAbsolutePath());
                        cameraMedia.setCompressPath(newCameraFile.getAbsolutePath());
                        selImageList.add(cameraMedia);
                        adapter.setImages(selImageList);
                    }
                    break;
                // Single gallery pick: handled the same way as the camera result.
                case 1:
                    // 单选图片结果回调
                    List<LocalMedia> singleList = PictureSelector.obtainMultipleResult(data);
                    if (singleList != null) {
                        LocalMedia singleMedia = singleList.get(0);
                        File compressSingleFile = new CompressHelper.Builder(this)
                                .setMaxWidth(720f)
                                .setMaxHeight(960f)
                                .setQuality(50)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(getImageCacheDir(this).getAbsolutePath())
                                .build()
                                .compressToFile(new File(singleMedia.getCompressPath()));
                        String newSinglePath = getImageCacheDir(FindBugActivity.this).getAbsolutePath().concat(File.separator)
                                .concat(UUID.randomUUID().toString().concat(".jpg"));
                        LogUtils.e("find dis newPath:::" + newSinglePath);
                        File newSingleFile = new File(newSinglePath);
                        compressSingleFile.renameTo(newSingleFile);
                        LogUtils.e("singleMedia:::new " + newSingleFile.getAbsolutePath());
                        singleMedia.setCompressPath(newSingleFile.getAbsolutePath());
                        selImageList.add(singleMedia);
                        adapter.setImages(selImageList);
                    }
                    break;
                // Crop result: the real file path is read from the output Uri.
                case UCrop.REQUEST_CROP:  //图片的裁剪
                    String cutPath = UriUtils.getRealPathFromUri(FindBugActivity.this, UCrop.getOutput(data));
                    LogUtils.e("UCrop result photoPath:::" + cutPath);
                    // The entry at the tapped index is replaced by a new compressed-flagged
                    // LocalMedia whose path and compressPath are both the cropped file; that local
                    // path means the image is uploaded again even if the original was remote.
                    if (mCurrCropPosition != -1) {
                        selImageList.remove(mCurrCropPosition);
                        LocalMedia cutMedia = new LocalMedia();
                        cutMedia.setCompressed(true);
                        cutMedia.setPath(cutPath);
                        cutMedia.setCompressPath(cutPath);
                        selImageList.add(mCurrCropPosition, cutMedia);
                        adapter.setImages(selImageList);
                    }
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // UCrop's error from the result intent is logged, and the user sees a generic
            // crop-failure toast.
            final Throwable error = UCrop.getError(data);
            LogUtils.e("UCrop error:::" + error.getMessage());
            ToastUtils.show(this, "图片裁切失败", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 获取缓存目录
     *
     * @param context
     * @return 缓存路径
     */
    private File getImageCacheDir(Context context) {
        // All compressed and cropped images share one fixed subfolder of the picture library's
        // disk cache.
        return getImageCacheDir(context, "llbt_disk_cache");
    }

    /**
     * 获取指定的缓存文件夹
     *
     * @param context
     * @param cacheName 文件夹名字
     * @return
     */
    @Nullable
    private File getImageCacheDir(Context context, String cacheName) {
        // Returns the folder if mkdirs created it or it already exists as a directory; if the path
        // exists as a regular file or cannot be created, it returns null.
        String cacheDir = PictureFileUtils.getDiskCacheDir(context);
        File dataFile = new File(cacheDir);
        File cachePath = new File(dataFile, cacheName);
        if (cachePath.mkdirs() || (cachePath.exists() && cachePath.isDirectory())) {
            return cachePath;
        }
        return null;
    }

    //图片的调换事件
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Remove-then-insert shifts the others, e.g. moving index 0 to 2 in [A,B,C] gives [B,C,A];
        // since submitted URLs follow list order, this also reorders them.
        LocalMedia temp = selImageList.get(fromPosition);
        selImageList.remove(fromPosition);
        selImageList.add(toPosition, temp);
    }

    //图片的移除事件
    @Override
    public void onItemRemoved(int position) {
        // Drops the entry from the list passed to the adapter, so it is neither uploaded nor
        // listed in the URLs.
        selImageList.remove(position);
    }

    //调暗背景
    private void lightoff() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // An alpha of 0.3 dims the whole activity window behind the popup.
        layoutParams.alpha = 0.3f;
        getWindow().setAttributes(layoutParams);
    }

    //恢复背景亮度
    private void lighton() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Full opacity, undoing lightoff.
        layoutParams.alpha = 1.0f;
        getWindow().setAttributes(layoutParams);
    }
}
