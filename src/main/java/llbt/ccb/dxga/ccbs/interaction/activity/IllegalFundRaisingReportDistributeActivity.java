/*
 * Lets a signed-in user write an illegal fund-raising report and submit it as a new post, or
 * resubmit an existing one, with a title, one or more reason tags, a description, up to six
 * photos, a region and a street. onCreate registers with EventBus and calls initWidget, which
 * wires the views and then fills them either from the intent's item (oper "edit") or from a draft
 * kept in shared preferences (oper "new"). Pressing submit checks the fields in a fixed order,
 * then uploadFile sends the local images and hands a comma-joined URL list to newPost or editPost.
 * The location comes from a LocationInfo EventBus event, from the city chooser result in
 * onActivityResult, or from the draft. Every confirm dialog reports back through
 * onDialogButtonClick, keyed by the flag constants, which saves the draft on exit and clears it
 * after a successful post.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import llbt.ccb.dxga.ui.bean.FindSomethingOperBean;
import llbt.ccb.dxga.ui.bean.FindSomethingTabSwitchBean;
import llbt.ccb.dxga.ccbs.interaction.entity.IllegalFundRaisingReportOperBean;
import llbt.ccb.dxga.ccbs.interaction.entity.Item;
import llbt.ccb.dxga.ccbs.interaction.util.DialogUtils;
import llbt.ccb.dxga.ccbs.interaction.util.GlideImageLoader;
import llbt.ccb.dxga.ccbs.interaction.util.SnapShotPhotoItemTouchHelperCallback;
import llbt.ccb.dxga.ccbs.interaction.util.UriUtils;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.third.chat.enity.CityInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Description: 非法集资举报信息发布
 */

public class IllegalFundRaisingReportDistributeActivity extends BaseActivity implements SnapShotPictureSelectorAdapter.OnRecyclerViewItemClickListener, ActivityCompat.OnRequestPermissionsResultCallback, AlertDialogCustom.OnDialogButtonClickListener, View.OnClickListener {

    /**
     * Keys for the draft values. Each key is passed twice to ObjectSaveToSP, so it serves both as
     * the store name and as the entry name. A value is read back in initWidget only when the
     * matching HAS_ flag is true.
     */
    private static final String PHOTO_PATH_KEY = "IllegalFundRaisingReport_Photo_Path";
    private static final String TITLE_KEY = "IllegalFundRaisingReport_Title";
    private static final String TAGS_KEY = "IllegalFundRaisingReport_Tags";
    private static final String TEXT_KEY = "IllegalFundRaisingReport_Text";
    private static final String LOCATION_KEY = "IllegalFundRaisingReport_Location";
    private static final String REGION_CODE_KEY = "IllegalFundRaisingReport_Region_Code";
    private static final String STREET_KEY = "IllegalFundRaisingReport_Street";
    /**
     * Draft presence flags. Each one names its own SharedPreferences file and the boolean inside
     * it. The EXIT dialog writes all six together, and a successful new post resets all six to
     * false.
     */
    private static final String HAS_TITLE_KEY = "IllegalFundRaisingReport_HasTitle";
    private static final String HAS_TAGS_KEY = "IllegalFundRaisingReport_HasTags";
    private static final String HAS_TEXT_KEY = "IllegalFundRaisingReport_HasText";
    private static final String HAS_PHOTO_KEY = "IllegalFundRaisingReport_HasPhoto";
    /**
     * Dialog flags. Each one is passed to AlertDialogCustom and comes back as dialogFlag in
     * onDialogButtonClick, which picks what a confirm does from it.
     */
    public static final int EXIT = 1;
    public static final int DISTRIBUTE_SUCCESS = 2;
    public static final int DISTRIBUTE_FAILURE = 3;
    public static final int LOCATION_FAILURE = 4;
    public static final int EXIT_EDIT = 5;
    /**
     * Position the adapter reports when the "add picture" tile is tapped, rather than a real list
     * index. onItemClick tells the two cases apart with it.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * These two flags belong with the HAS_ group above and are written and cleared alongside it.
     */
    private static final String HAS_LOCATION_KEY = "IllegalFundRaisingReport_HasLocation";
    private static final String HAS_STREET_KEY = "IllegalFundRaisingReport_HasStreet";

    /**
     * Set at the start of initWidget. Anonymous callbacks and dialogs use it as their Context.
     */
    private Context ctx;
    private ImageView submit;
    private TextView location;
    private ImageView backView;
    /**
     * Drag callback for the photo grid. It is wrapped in the ItemTouchHelper built in initWidget.
     */
    private SnapShotPhotoItemTouchHelperCallback mPhotoItemTouchHelperCallback;
    private RecyclerView recyclerView;
    /**
     * The one photo list, shared with the adapter through its constructor. For each entry,
     * getCompressPath holds either a local file path or a URL containing
     * "/image-service/downloadImage". List order is the order used for upload and for the URL
     * string. Code here that changes the list calls adapter.setImages afterwards.
     */
    private ArrayList<LocalMedia> selImageList;
    private SnapShotPictureSelectorAdapter adapter;
    /**
     * Only checked when resultCode is ImagePicker.RESULT_CODE_BACK, where it marks a return from
     * the preview screen.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * The same limit goes to the picker's select limit, to the adapter, and to PhotoUtils together
     * with the current count.
     */
    private int maxImgCount = 6;// 图片总数为6张
    private PopupWindow mLocationPopUpWindow;
    /**
     * Only set in edit mode, from the intent extra "item". editPost does nothing while it is null.
     */
    private Item item;
    /**
     * Overwritten in initWidget by the intent's "oper" extra. If the extra is neither "new" nor
     * "edit", nothing is loaded, uploadFile posts nothing after uploading, and onBackPressed shows
     * no dialog until a post succeeds.
     */
    private String oper = "new";
    private RelativeLayout locationView;
    private ScrollView scrollview;
    private EditText feedback;
    private LinearLayout successLayout;
    private Button btnBack;
    private EditText reportTitle;
    private TextView lengthHint;
    /**
     * The description watcher shows its limit dialog when the length reaches exactly this count.
     * titleMaxNumber plays the same role for the title.
     */
    private static final int maxNumber = 500;
    private static final int titleMaxNumber = 30;
    private TextView titleLengthHint;
    private EditText etLocation;
    /**
     * Stays null until a location is set. Submit refuses to proceed while it is null. It is set by
     * auto-location (see onReceiveLocationInfo), by the city chooser result, or by the draft.
     */
    private String regnCode;
    /**
     * Set only when newPost gets status "00". From then on, back posts
     * IllegalFundRaisingReportOperBean("new") and finishes without asking.
     */
    private boolean isReportSuccess;
    /**
     * Dialog flag for the photo hint shown before the picker opens. A confirm leads to the
     * PhotoUtils popup.
     */
    private static final int UPLOAD_PHOTO = 8;

    /**
     * Labels shown in the tag flow layout. The label at index i belongs to the code at tagsNos[i],
     * and onSelected and unSelected map positions to codes through that index.
     */
    private final String[] tags = {"高收益低门槛快回报",
            "返租回报",
            "高额回报",
            "政府扶持养老机构",
            "消费返利",
            "投资理财",
            "互联网金融理财",
            "金融互助理财",
            "财富管理",
            "虚假夸大宣传",
            "机构合法性存疑",
            "其他"};
    /**
     * Each code is its index plus one, zero-padded to two digits. Draft restore relies on this
     * when it turns a code back into a position, e.g. "05" gives 5 - 1 = 4.
     */
    private final String[] tagsNos = {"01", "02", "03", "04", "05", "06"
            , "07", "08", "09", "10", "11", "12"};
    private TagFlowLayout flowlayout;
    /**
     * Codes of the currently selected tags. The contains check in onSelected keeps each code at
     * most once. Because all codes have two digits, the string sort done before joining equals
     * numeric order: ["10","02"] becomes "02,10".
     */
    private ArrayList<String> selectedTagsNos = new ArrayList<>();
    /**
     * True only while a location request started from the "auto" popup item is pending. It decides
     * whether onReceiveLocationInfo dismisses the loading dialog and shows a failure alert. The
     * silent request made in edit mode leaves it false.
     */
    private boolean isDialogShow = false;
    /**
     * Index of the photo sent to UCrop, or -1 when none was picked. The crop result replaces the
     * list entry at this index.
     */
    private int mCurrCropPosition = -1;
    /**
     * Flags for the title and description length dialogs. onDialogButtonClick has no case for
     * either, so confirming them triggers nothing further here.
     */
    private static final int THIRTY = 6;
    private static final int FIVE_HUNDRED = 7;

    /**
     * EventBus registration comes before initWidget, so that the LocationInfo event for the
     * request initWidget may start in edit mode can reach onReceiveLocationInfo. The picker is
     * configured before any photo tile can be tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illegal_fund_raising_report_distribute);

        getBackgroundLayout().setBackGround(false);
        EventBus.getDefault().register(this);
        initImagePicker();
        initWidget();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is guarded, so a second call or a failed registration does not lead to
        // unregister being called on an unregistered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().removeStickyEvent(this);
    }

    /**
     * Uploads the photos that are still local, then builds the final URL list and passes it to
     * newPost or editPost depending on oper. The loading dialog shown here is dismissed in both
     * callbacks before anything else happens. On failure only a toast is shown and no post is
     * made.
     */
    private void uploadFile() {

        JSONObject xhttpRequest = new JSONObject();
        xhttpRequest.put("txn_itt_chnl_id", "1");
        xhttpRequest.put("txn_itt_chnl_type", "2");
        xhttpRequest.put("tenant", "110000000000");
        // The login token is read from the same shared-preference store that newPost and editPost
        // use.
        String token = (String) ObjectSaveToSP.getObjectFromShare(this, "Login_Token", "Login_Token");

        // Entries whose path contains the download marker are skipped and reused as they are. Only
        // the remaining local files are sent, in list order. That order is what the result array
        // is matched against below.
        List<File> files = new ArrayList<>();
        for (LocalMedia image : selImageList) {
            LogUtils.e("filepath:::" + image.getCompressPath());
            if (!image.getCompressPath().contains("/image-service/downloadImage")) {
                LogUtils.e("filepath :::" + image.getCompressPath());
                File file = new File(image.getCompressPath());
                files.add(file);
            }
        }

        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showLoadingDialog(this);
        XHttpMangerUtil.uploadFile(this, xhttpRequest.toString(), token, files, DataCenter.URL_PHOTO_UPLOAD, "GSP_PUBLIC", "GSP_APP_002", LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                // 更新登录状态
                MyApplication.isLogin = XHttpMangerUtil.isLogin();

                dialogUtils.dissMissLoadingDialog();
                try {
                    org.json.JSONObject xhttpResult = new org.json.JSONObject(result);
                    // The result array must hold one file id per uploaded file, in upload order,
                    // because fileCount walks it in step with the local entries. For example,
                    // [server A, local B, server C] uploads only B; a result of ["id0"] gives
                    // "A,<url for id0>,C". If files were uploaded but the array is empty, no post
                    // is sent.
                    JSONArray jsonArray = xhttpResult.getJSONArray("result");
                    if (jsonArray.length() > 0 || files.isEmpty()) {

                        StringBuilder urlStr = new StringBuilder();
                        int fileCount = 0;
                        int count = 0;
                        // count is the 1-based position in selImageList and is used only to leave
                        // the comma off the last entry, so three entries give "a,b,c". fileCount
                        // moves only on local entries and points into the result array.
                        for (LocalMedia image : selImageList) {
                            ++count;
                            if (image.getCompressPath().contains("/image-service/downloadImage")) {
                                if (count != selImageList.size()) {
                                    urlStr.append(image.getCompressPath()).append(",");
                                } else {
                                    urlStr.append(image.getCompressPath());
                                }
                            } else {
                                if (count != selImageList.size()) {
                                    String file_index = jsonArray.getString(fileCount);
                                    urlStr.append(ImageDownloadUrlGenerateUtils.getInstance(DataCenter.DOWNLOAD_BASE_URL).generateDownloadUrl("GSP_PUBLIC", "GSP_APP_002", file_index)).append(",");
                                } else {
                                    String file_index = jsonArray.getString(fileCount);
                                    urlStr.append(ImageDownloadUrlGenerateUtils.getInstance(DataCenter.DOWNLOAD_BASE_URL).generateDownloadUrl("GSP_PUBLIC", "GSP_APP_002", file_index));
                                }
                                ++fileCount;
                            }
                        }
                        LogUtils.e("urlstr:::" + urlStr.toString());
                        // Any other oper value builds the string but posts nothing. A
                        // JSONException from the parse or from getString stops here quietly, after
                        // the dialog has already been dismissed.
                        if ("new".equals(oper)) {
                            newPost(urlStr.toString());
                        } else if ("edit".equals(oper)) {
                            editPost(urlStr.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // 更新登录状态
                MyApplication.isLogin = XHttpMangerUtil.isLogin();

                dialogUtils.dissMissLoadingDialog();
                ToastUtils.show(ctx, errorMessage, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Sends a new report. The fixed txnCommCom header values are copied as they are into editPost.
     * The body is built from the current field values, the URL string and regnCode. Only status
     * "00" counts as success, and it switches the screen to the success layout instead of showing
     * a dialog.
     */
    private void newPost(String urlstr) {
        LoadingDialog.getInstance().showLoadingDialog(this);
        JSONObject xhttpRequest = new JSONObject();
        JSONObject txnCommCom = new JSONObject();
        JSONObject txnBodyCom = new JSONObject();
        txnCommCom.put("tStsTraceId", "110000000000");
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        xhttpRequest.put("txnCommCom", txnCommCom);

        String publish_user_id = DataCenter.getInstance().getBean().getUser_Id();
        String nickname = DataCenter.getInstance().getBean().getNickname();
        String publish_user_name = DataCenter.getInstance().getBean().getUser_Name();

        txnBodyCom.put("conveniently_type", "03");//非法集资举报：03
        txnBodyCom.put("publish_user_id", publish_user_id);// 发布人id
        if (!TextUtils.isEmpty(nickname)) {
            txnBodyCom.put("publish_user_name", nickname);//发布人名称 取昵称，当昵称为空时，取用户名
        } else {
            txnBodyCom.put("publish_user_name", publish_user_name);
        }

        txnBodyCom.put("content", feedback.getText().toString().trim());//内容
        txnBodyCom.put("url", urlstr);//图片地址之间用逗号隔开
        txnBodyCom.put("regn_code", regnCode);//地区编码
        // The region text and the street are joined with no separator, so "X" and "Y" give "XY".
        txnBodyCom.put("regn_name", location.getText().toString().trim() + etLocation.getText().toString().trim());//地区名称加街道门牌号
        txnBodyCom.put("title", reportTitle.getText().toString().trim());//标题
        // Sorting is done in place, so selectedTagsNos stays sorted afterwards. The join below
        // leaves a trailing comma and substring removes it: ["03","01"] gives "01,03". This needs
        // at least one tag, which the submit checks guarantee.
        Collections.sort(selectedTagsNos);

        StringBuilder tagsNos = new StringBuilder();
        for (String tagsNo : selectedTagsNos) {
            tagsNos.append(tagsNo);
            tagsNos.append(",");
        }
        String selectedTagsNosStr = tagsNos.toString().substring(0, tagsNos.toString().length() - 1);

        LogUtils.e("ifrrda selectedTagsNosStr:::" + selectedTagsNosStr);
        txnBodyCom.put("report_reason", selectedTagsNosStr);//标签数字之间用逗号隔开
        xhttpRequest.put("txnBodyCom", txnBodyCom);

        String token = (String) ObjectSaveToSP.getObjectFromShare(this, "Login_Token", "Login_Token");
        XHttpMangerUtil.sendPost(this, xhttpRequest.toJSONString(), token, DataCenter.URL_WANT_TO_DISTRIBUTE, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                try {
                    org.json.JSONObject xhttpResult = new org.json.JSONObject(result);
                    LogUtils.e("md result:::" + result);
                    // getString throws if either key is missing. The catch below swallows the
                    // exception, so in that case nothing is shown. A status other than "00" or
                    // "01" also shows nothing.
                    String status = xhttpResult.getString("status");
                    String error_info = xhttpResult.getString("errer_info");
                    switch (status) {
                        case "00":
                            isReportSuccess = true;
                            scrollview.setVisibility(View.GONE);
                            successLayout.setVisibility(View.VISIBLE);
                            backView.setVisibility(View.INVISIBLE);
                            // The word 返回 lies over the button in one frame: it goes too.
                            ((View) backView.getParent()).setVisibility(View.INVISIBLE);

                            // On success the whole draft is discarded: all six flags are reset and
                            // every stored value is overwritten with an empty string. The next new
                            // report therefore starts blank.
                            getSharedPreferences(HAS_TITLE_KEY, MODE_PRIVATE)
                                    .edit()
                                    .putBoolean(HAS_TITLE_KEY, false)
                                    .apply();

                            getSharedPreferences(HAS_TAGS_KEY, MODE_PRIVATE)
                                    .edit()
                                    .putBoolean(HAS_TAGS_KEY, false)
                                    .apply();

                            getSharedPreferences(HAS_TEXT_KEY, MODE_PRIVATE)
                                    .edit()
                                    .putBoolean(HAS_TEXT_KEY, false)
                                    .apply();

                            getSharedPreferences(HAS_PHOTO_KEY, MODE_PRIVATE)
                                    .edit()
                                    .putBoolean(HAS_PHOTO_KEY, false)
                                    .apply();

                            getSharedPreferences(HAS_LOCATION_KEY, MODE_PRIVATE)
                                    .edit()
                                    .putBoolean(HAS_LOCATION_KEY, false)
                                    .apply();

                            getSharedPreferences(HAS_STREET_KEY, MODE_PRIVATE)
                                    .edit()
                                    .putBoolean(HAS_STREET_KEY, false)
                                    .apply();

                            ObjectSaveToSP.setObjectToShare(ctx, "", TITLE_KEY, TITLE_KEY);
                            ObjectSaveToSP.setObjectToShare(ctx, "", TAGS_KEY, TAGS_KEY);
                            ObjectSaveToSP.setObjectToShare(ctx, "", TEXT_KEY, TEXT_KEY);
                            ObjectSaveToSP.setObjectToShare(ctx, "", PHOTO_PATH_KEY, PHOTO_PATH_KEY);
                            ObjectSaveToSP.setObjectToShare(ctx, "", LOCATION_KEY, LOCATION_KEY);
                            ObjectSaveToSP.setObjectToShare(ctx, "", REGION_CODE_KEY, REGION_CODE_KEY);
                            ObjectSaveToSP.setObjectToShare(ctx, "", STREET_KEY, STREET_KEY);
                            break;

                        case "01":
                            new AlertDialogCustom(ctx, "发布信息提示", "您要发布的信息中存在敏感词:" + error_info, false, DISTRIBUTE_FAILURE, IllegalFundRaisingReportDistributeActivity.this).show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                // The error message text decides the dialog. A message containing "实名" or "敏感词"
                // gets a fixed prompt. A message about the count limit is shown without its last
                // four characters. Anything else becomes a toast.
                if (errorMessage.contains("实名")) {
                    new AlertDialogCustom(ctx, "发布信息提示", "请实名后再进行新增。", false, DISTRIBUTE_FAILURE, IllegalFundRaisingReportDistributeActivity.this).show();
                } else if (errorMessage.contains("敏感词")) {
                    new AlertDialogCustom(ctx, "发布信息提示", "您要发布的内容包含敏感词，请检查后重试。", false, DISTRIBUTE_FAILURE, IllegalFundRaisingReportDistributeActivity.this).show();
                } else if (errorMessage.contains("数量大于5条")) {
                    new AlertDialogCustom(ctx, "发布信息提示", errorMessage.substring(0, errorMessage.length() - 4), false, DISTRIBUTE_FAILURE, IllegalFundRaisingReportDistributeActivity.this).show();
                } else {
                    ToastUtils.show(ctx, errorMessage, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Resubmits an existing post, identified by item's id. Published time, status and audit fields
     * are echoed back from item. Unlike newPost, the body has no title or report_reason, and
     * regn_name is the region text alone. Status "00" shows the DISTRIBUTE_SUCCESS dialog, and
     * confirming it posts the refresh events and finishes.
     */
    private void editPost(String urlstr) {

        if (item != null) {
            LoadingDialog.getInstance().showLoadingDialog(this);
            JSONObject xhttpRequest = new JSONObject();
            JSONObject txnCommCom = new JSONObject();
            JSONObject txnBodyCom = new JSONObject();
            txnCommCom.put("tStsTraceId", "110000000000");
            txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
            txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
            xhttpRequest.put("txnCommCom", txnCommCom);

            String publish_user_id = DataCenter.getInstance().getBean().getUser_Id();
            String nickname = DataCenter.getInstance().getBean().getNickname();
            String publish_user_name = DataCenter.getInstance().getBean().getUser_Name();

            txnBodyCom.put("id", item.getConvenientlyId());
            txnBodyCom.put("conveniently_type", "03");// 便民类型，03 为非法集资举报
            txnBodyCom.put("publish_user_id", publish_user_id);// 发布人id
            if (!TextUtils.isEmpty(nickname)) {
                txnBodyCom.put("publish_user_name", nickname);//发布人名称 取昵称，当昵称为空时，取用户名
            } else {
                txnBodyCom.put("publish_user_name", publish_user_name);//发布人名称
            }

            txnBodyCom.put("content", feedback.getText().toString().trim());//内容
            txnBodyCom.put("publish_time", item.getCreatedAt());// 发布时间
            txnBodyCom.put("url", urlstr);//图片地址之间用逗号隔开
            txnBodyCom.put("status", item.getStatus());// 发布状态
            txnBodyCom.put("audit_time", item.getAudit_time());//审核时间
            txnBodyCom.put("audit_user_id", item.getAudit_user_id());//审核人员编号
            txnBodyCom.put("audit_user_name", item.getAudit_user_name());//审核人员名称
            txnBodyCom.put("regn_code", regnCode);//地区编码
            txnBodyCom.put("regn_name", location.getText().toString().trim());//地区名称
            xhttpRequest.put("txnBodyCom", txnBodyCom);
            String token = (String) ObjectSaveToSP.getObjectFromShare(this, "Login_Token", "Login_Token");
            XHttpMangerUtil.sendPost(this, xhttpRequest.toJSONString(), token, DataCenter.URL_EDIT_MY_DISTRIBUTE, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                @Override
                public void onSuccess(String result) {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    try {
                        org.json.JSONObject xhttpResult = new org.json.JSONObject(result);
                        LogUtils.e("md edit result:::" + result);
                        String status = xhttpResult.getString("status");
                        String error_info = xhttpResult.getString("errer_info");
                        switch (status) {
                            case "00":
                                new AlertDialogCustom(ctx, "发布信息提示", "您的发布内容已提交审核，稍后可在\"我的发布\"中查看审核结果。", false, DISTRIBUTE_SUCCESS, IllegalFundRaisingReportDistributeActivity.this).show();
                                break;

                            case "01":
                                new AlertDialogCustom(ctx, "发布信息提示", error_info, false, DISTRIBUTE_FAILURE, IllegalFundRaisingReportDistributeActivity.this).show();
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    if (errorMessage.contains("实名")) {
                        new AlertDialogCustom(ctx, "发布信息提示", "请实名后再进行新增。", false, DISTRIBUTE_FAILURE, IllegalFundRaisingReportDistributeActivity.this).show();
                    } else if (errorMessage.contains("敏感词")) {
                        new AlertDialogCustom(ctx, "发布信息提示", "您要发布的内容包含敏感词，请检查后重试。", false, DISTRIBUTE_FAILURE, IllegalFundRaisingReportDistributeActivity.this).show();
                    } else {
                        ToastUtils.show(ctx, errorMessage, Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    /**
     * Every clickable view here, including the two items inside the location popup, uses this
     * activity as its listener. That is why all the ids are handled in one switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.back:
                onBackPressed();
                break;

            case R.id.location_view:
                // The window is dimmed while the popup is open. The dismiss listener below
                // restores it whether the popup closes by an outside touch or through
                // dismissLocationPopUpWindow.
                lightoff();
                View layoutLocation = LayoutInflater.from(this).inflate(R.layout.layout_location, null);
                TextView tvAutoLocation = (TextView) layoutLocation.findViewById(R.id.auto_location);
                TextView tvManuLocation = (TextView) layoutLocation.findViewById(R.id.manu_location);

                tvAutoLocation.setOnClickListener(this);
                tvManuLocation.setOnClickListener(this);

                mLocationPopUpWindow = new PopupWindow(this);
                mLocationPopUpWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));

                layoutLocation.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                mLocationPopUpWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
                mLocationPopUpWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
                mLocationPopUpWindow.setContentView(layoutLocation);

                mLocationPopUpWindow.setFocusable(true);
                mLocationPopUpWindow.setTouchable(true);
                mLocationPopUpWindow.setOutsideTouchable(true);

                mLocationPopUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        lighton();
                    }
                });

                // The popup is anchored to the root view with id activity_feedback and sits at the
                // bottom of the screen.
                mLocationPopUpWindow.showAtLocation((View) findViewById(R.id.activity_feedback), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            case R.id.auto_location:

                // Starts a request that shows the loading dialog. Its outcome arrives later in
                // onReceiveLocationInfo, not here.
                location(true);

                dismissLocationPopUpWindow();
                break;

            case R.id.manu_location:

                manuLocation();

                dismissLocationPopUpWindow();
                break;

            // The checks run in a fixed order: title, tags, text, photos, location, street. The
            // first one that fails shows its toast and returns, so at most one message appears per
            // tap and uploadFile runs only when all pass.
            case R.id.submit:

                if (TextUtils.isEmpty(reportTitle.getText().toString().trim())) {
                    ToastUtils.show(IllegalFundRaisingReportDistributeActivity.this, "请输入举报标题", Toast.LENGTH_SHORT);
                    return;
                }

                if (selectedTagsNos.size() == 0) {
                    ToastUtils.show(IllegalFundRaisingReportDistributeActivity.this, "请选择举报原因", Toast.LENGTH_SHORT);
                    return;
                }

                if (TextUtils.isEmpty(feedback.getText().toString().trim())) {
                    ToastUtils.show(IllegalFundRaisingReportDistributeActivity.this, "请补充说明您要举报的内容", Toast.LENGTH_SHORT);
                    return;
                }

                if (selImageList.size() == 0) {
                    ToastUtils.show(IllegalFundRaisingReportDistributeActivity.this, "请选择图片", Toast.LENGTH_SHORT);
                    return;
                }

                // "定位失败" is the text onReceiveLocationInfo puts on the placeholder after a failed
                // auto-location. It is rejected here even if an older regnCode is still set.
                if (regnCode == null || "定位失败".equals(location.getText().toString())) {
                    ToastUtils.show(IllegalFundRaisingReportDistributeActivity.this, "请选择所在位置", Toast.LENGTH_SHORT);
                    return;
                }

                if (TextUtils.isEmpty(etLocation.getText().toString().trim())) {
                    ToastUtils.show(IllegalFundRaisingReportDistributeActivity.this, "请输入街道及门牌号", Toast.LENGTH_SHORT);
                    return;
                }

                uploadFile();
                break;
        }
    }

    /**
     * Request code 3 is matched in onActivityResult, together with result code 1, to read the
     * chosen CityInfo.
     */
    private void manuLocation() {
        Intent intent = new Intent(this, ThreeLevelCityChooseActivity.class);
        startActivityForResult(intent, 3);
    }

    /**
     * Also restores full brightness directly, in addition to the popup's dismiss listener.
     */
    private void dismissLocationPopUpWindow() {
        mLocationPopUpWindow.dismiss();
        lighton();
    }

    /**
     * super is not called, so back never closes the screen directly. Before a successful post it
     * only opens the exit dialog: keep the draft for "new", discard for "edit". Closing then goes
     * through onDialogButtonClick.
     */
    @Override
    public void onBackPressed() {
        if (isReportSuccess) {
            EventBus.getDefault().post(new IllegalFundRaisingReportOperBean("new"));
            finish();
        } else if ("new".equals(oper)) {
            new AlertDialogCustom(this, "退出编辑", "是否保留当前编辑内容？", true, EXIT, this).show();
        } else if ("edit".equals(oper)) {
            new AlertDialogCustom(this, "退出编辑", "退出将不保留当前编辑内容，是否退出？", true, EXIT_EDIT, this).show();
        }
    }

    /**
     * Configures the shared ImagePicker instance for single selection with a rectangular 800x800
     * crop frame and 1000x1000 output. The select limit comes from maxImgCount.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Must run after setContentView, because it looks up views and reads the intent extras.
     * getExtras must not be null, because "oper" is read without a check. The photo list has to be
     * filled before the adapter is created, because the adapter receives that list.
     */
    private void initWidget() {

        ctx = this;

        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(this);

        reportTitle = (EditText) findViewById(R.id.report_title);
        titleLengthHint = (TextView) findViewById(R.id.title_length_hint);
        reportTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            // The counter is refreshed after every change. The limit dialog appears only when the
            // length lands exactly on 30, e.g. when going from 29 to 30 characters. It can't be
            // dismissed by back or by an outside touch.
            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                titleLengthHint.setText(number + "/" + titleMaxNumber);
                if (number == titleMaxNumber) {
                    AlertDialogCustom dialogCustom = new AlertDialogCustom(IllegalFundRaisingReportDistributeActivity.this, "提示", "最长限制" + titleMaxNumber + "个字", false, THIRTY, IllegalFundRaisingReportDistributeActivity.this);
                    dialogCustom.show();
                    dialogCustom.setCancelable(false);
                    dialogCustom.setCanceledOnTouchOutside(false);
                }
            }

        });

        feedback = (EditText) findViewById(R.id.feedback);
        lengthHint = (TextView) findViewById(R.id.length_hint);
        feedback.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            // Same scheme as the title watcher, with a limit of 500 and the FIVE_HUNDRED flag.
            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                lengthHint.setText(number + "/" + maxNumber);
                if (number == maxNumber) {
                    AlertDialogCustom dialogCustom = new AlertDialogCustom(IllegalFundRaisingReportDistributeActivity.this, "提示", "最长限制" + maxNumber + "个字", false, FIVE_HUNDRED, IllegalFundRaisingReportDistributeActivity.this);
                    dialogCustom.show();
                    dialogCustom.setCancelable(false);
                    dialogCustom.setCanceledOnTouchOutside(false);
                }
            }

        });

        flowlayout = (TagFlowLayout) findViewById(R.id.flowlayout);
        final LayoutInflater mInflater = LayoutInflater.from(this);
        TagAdapter<String> adapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_tag, flowlayout,
                        false);
                tv.setText(s);
                return tv;
            }

            // Restyles the tapped tag and records its code. onSelected and unSelected keep
            // selectedTagsNos in step with the flow layout's own selection.
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);

                if (view instanceof TextView) {
                    view.setBackgroundResource(R.drawable.shape_tag_selected);
                    ((TextView) view).setTextColor(getResources().getColor(R.color.textBlue));
                    if (!selectedTagsNos.contains(tagsNos[position])) {
                        selectedTagsNos.add(tagsNos[position]);
                    }
                }
                LogUtils.d("Selected selectedTagsNos:::" + String.valueOf(selectedTagsNos));
            }

            // Reverses onSelected: restores the plain style and drops the code if it is present.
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
                LogUtils.d("unSelected selectedTagsNos:::" + String.valueOf(selectedTagsNos));
            }
        };
        flowlayout.setAdapter(adapter);

        locationView = (RelativeLayout) findViewById(R.id.location_view);
        locationView.setOnClickListener(this);

        location = (TextView) findViewById(R.id.location);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        selImageList = new ArrayList<>();
        etLocation = (EditText) findViewById(R.id.et_location);

        Bundle bundle = getIntent().getExtras();
        oper = bundle.getString("oper");

        // In edit mode the content and photos come from item. Each photo string becomes a
        // compressed LocalMedia whose compress path is that string, so uploadFile keeps any string
        // containing the download marker and treats every other string as a local file. Title and
        // tags are not restored, so the user must fill them in again before submit passes.
        if ("edit".equals(oper)) {

            item = (Item) bundle.getSerializable("item");

            feedback.setText(item.getContent());

            for (String img : item.getPhotos()) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setCompressed(true);
                localMedia.setCompressPath(img);
                selImageList.add(localMedia);
            }

            // A silent request: isDialogShow stays false, so a failure only changes the
            // placeholder text.
            location(false);
        } else if ("new".equals(oper)) {

            // Draft restore reads each stored value only when its flag is true. Flags are written
            // only by the EXIT dialog and reset only after a successful post.
            boolean hasTitle = getSharedPreferences(HAS_TITLE_KEY, MODE_PRIVATE).getBoolean(HAS_TITLE_KEY, false);
            boolean hasTags = getSharedPreferences(HAS_TAGS_KEY, MODE_PRIVATE).getBoolean(HAS_TAGS_KEY, false);
            boolean hasText = getSharedPreferences(HAS_TEXT_KEY, MODE_PRIVATE).getBoolean(HAS_TEXT_KEY, false);
            boolean hasPhoto = getSharedPreferences(HAS_PHOTO_KEY, MODE_PRIVATE).getBoolean(HAS_PHOTO_KEY, false);
            boolean hasLocation = getSharedPreferences(HAS_LOCATION_KEY, MODE_PRIVATE).getBoolean(HAS_LOCATION_KEY, false);
            boolean hasStreet = getSharedPreferences(HAS_STREET_KEY, MODE_PRIVATE).getBoolean(HAS_STREET_KEY, false);


            if (hasTitle) {
                String title = (String) ObjectSaveToSP.getObjectFromShare(ctx, TITLE_KEY, TITLE_KEY);
                reportTitle.setText(title);
            }

            if (hasTags) {
                String tags = (String) ObjectSaveToSP.getObjectFromShare(ctx, TAGS_KEY, TAGS_KEY);
                // The stored codes are turned back into positions: "01,03" gives [0, 2], which is
                // handed to setSelectedList.
                String[] splitTags = tags.split(",");
                int[] intTags = new int[splitTags.length];
                for (int i = 0; i < intTags.length; i++) {
                    intTags[i] = Integer.parseInt(splitTags[i]) - 1;
                }
                adapter.setSelectedList(intTags);
            }

            if (hasText) {
                String text = (String) ObjectSaveToSP.getObjectFromShare(ctx, TEXT_KEY, TEXT_KEY);
                feedback.setText(text);
            }

            if (hasPhoto) {
                String photoPath = (String) ObjectSaveToSP.getObjectFromShare(ctx, PHOTO_PATH_KEY, PHOTO_PATH_KEY);
                // The saved photo string ends in a comma. String.split drops trailing empty
                // strings, so "a,b," restores exactly the two paths a and b.
                String[] split = photoPath.split(",");
                for (String path : split) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setCompressed(true);
                    localMedia.setCompressPath(path);
                    selImageList.add(localMedia);
                }
            }

            // The region text and its code are restored together, because submit needs regnCode
            // and the EXIT save stores both only when regnCode is set.
            if (hasLocation) {
                String locationStr = (String) ObjectSaveToSP.getObjectFromShare(ctx, LOCATION_KEY, LOCATION_KEY);
                location.setText(locationStr);
                regnCode = (String) ObjectSaveToSP.getObjectFromShare(ctx, REGION_CODE_KEY, REGION_CODE_KEY);
            }

            if (hasStreet) {
                String streetStr = (String) ObjectSaveToSP.getObjectFromShare(ctx, STREET_KEY, STREET_KEY);
                etLocation.setText(streetStr);
            }
        }

        // The drag helper is attached to the grid and also given to the adapter. Reorders and
        // removals come back through onItemMoved and onItemRemoved, which apply them to
        // selImageList.
        mPhotoItemTouchHelperCallback = new SnapShotPhotoItemTouchHelperCallback();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(mPhotoItemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        this.adapter = new SnapShotPictureSelectorAdapter(this, itemTouchHelper, selImageList, maxImgCount);
        this.adapter.setOnItemClickListener(this);
        // Four thumbnails per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(this.adapter);

        submit = (ImageView) findViewById(R.id.submit);
        submit.setOnClickListener(this);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        successLayout = (LinearLayout) findViewById(R.id.success_layout);
        btnBack = (Button) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
    }

    /**
     * Runs on the main thread, because it changes views. Events from other screens are ignored by
     * comparing getFrom with this class's simple name, the same tag that location passes to
     * LocationUtils.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLocationInfo(LocationInfo locationInfo) {

        String from = getClass().getSimpleName();

        if (locationInfo.getFrom().equals(from)) {

            if (isDialogShow) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
            }

            if (locationInfo.getSuccess()) {

                // Only results whose district field equals "大兴区" fill in the location; any other
                // success is handled like a failure.
                if ("大兴区".equals(locationInfo.getDistrict())) {
                    // Province, city and district are joined with no separator. The street and the
                    // street number are joined the same way for etLocation.
                    String locationStr = locationInfo.getProvince()
                            .concat(locationInfo.getCity())
                            .concat(locationInfo.getDistrict());

                    location.setText(locationStr);
                    etLocation.setText(locationInfo.getStreet().concat(locationInfo.getStreetNum()));

                    // Keeps the first four characters of the ad code and pads the result with six
                    // zeros: "123456" gives "1234000000". A code shorter than four characters
                    // makes substring throw.
                    regnCode = locationInfo.getAdCode().substring(0, 4).concat("000000");
                    LogUtils.e("location regnCode:::" + regnCode);

                } else {

                    // The placeholder is replaced only while it still reads "请选择", so a region the
                    // user already chose stays visible after a later failure.
                    if ("请选择".equals(location.getText().toString())) {
                        location.setText("定位失败");
                    }

                    if (isDialogShow) {
                        new AlertDialogCustom(ctx, "定位提示", "仅支持访问云南省境内位置,请手动选择您当前的位置!", true, LOCATION_FAILURE, this).show();
                    }
                }
            } else {
                if ("请选择".equals(location.getText().toString())) {
                    location.setText("定位失败");
                }

                if (isDialogShow) {
                    new AlertDialogCustom(ctx, "定位提示", "定位失败，请手动选择位置。", true, LOCATION_FAILURE, this).show();
                }
            }

            // Reset on every matching event, so later events for this screen stay silent until the
            // auto item is tapped again.
            isDialogShow = false;
        }
    }

    /**
     * The request is tagged with this class's simple name, so onReceiveLocationInfo can recognise
     * its own result. Only requests that pass true show the loading dialog and arm the failure
     * alerts.
     */
    private void location(boolean isShowDialog) {

        if (isShowDialog) {
            LoadingDialog.getInstance().showLoadingDialog(this);
            isDialogShow = true;
        }

        LocationUtils.location(getClass().getSimpleName(), getApplicationContext());
    }

    /**
     * Tapping an existing photo opens the crop screen for it and remembers its index for the
     * result. Tapping the add tile first shows a hint that cannot be cancelled. Confirming it
     * opens the photo popup through the UPLOAD_PHOTO case.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position != IMAGE_ITEM_ADD) {
            mCurrCropPosition = position;
            startCrop(selImageList.get(position).getCompressPath());
        } else {
            AlertDialogCustom dialogCustom = new AlertDialogCustom(ctx, "提示", "请上传与举报线索相关的图片，如果上传与举报内容无关的图片将被视为无效线索", true, UPLOAD_PHOTO, IllegalFundRaisingReportDistributeActivity.this);
            dialogCustom.show();
            dialogCustom.setCancelable(false);
            dialogCustom.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Opens the crop screen with a free-size frame and grid, no scaling or rotation, and the
     * bottom controls hidden. The cropped file is picked up in onActivityResult under
     * UCrop.REQUEST_CROP.
     */
    protected void startCrop(String uri) {

        UCrop.Options options = new UCrop.Options();
        // The values returned by these two lookups are not used; only the title colour from the
        // next line is applied.
        AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_toolbar_bg);
        AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_status_color);
        int titleColor = AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_title_color);
        options.setToolbarColor(Color.parseColor("#38393D"));
        options.setStatusBarColor(Color.parseColor("#38393D"));
        options.setToolbarWidgetColor(titleColor);
        options.setCircleDimmedLayer(false);//是否圆形裁剪
        options.setShowCropFrame(true);//是否显示裁剪框
        options.setShowCropGrid(true);//是否显示裁剪网格线
        options.setDragFrameEnabled(true);//是否边裁剪边移动图片
        options.setScaleEnabled(false);//是否缩放
        options.setRotateEnabled(false);//是否旋转图片
        options.setCompressionQuality(100);//压缩质量
        options.setHideBottomControls(true);//是否隐藏底部工具栏
        options.setFreeStyleCropEnabled(true);//是否裁剪自由风格(即裁剪框可拖动改变大小位置)

        // Web URLs are parsed as they are, and anything else is treated as a local file path. This
        // lets photos loaded in edit mode be cropped too.
        Uri sourceUri = PictureMimeType.isHttp(uri) ? Uri.parse(uri) : Uri.fromFile(new File(uri));
        // The output file is named by the current time in milliseconds and written to the image
        // cache directory.
        String fileName = System.currentTimeMillis() + ".jpg";
        LogUtils.e("UCrop startCrop fileName:::" + fileName);
        Uri destinationUri = Uri.fromFile(new File(getImageCacheDir(this), fileName));
        UCrop.of(sourceUri, destinationUri)
                .withOptions(options)
                .start(this);
    }

    /**
     * Mirrors a drag in the adapter by removing the entry and inserting it again: moving 0 to 2
     * turns [A,B,C] into [B,C,A].
     */
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        LocalMedia localMedia = selImageList.get(fromPosition);
        selImageList.remove(fromPosition);
        selImageList.add(toPosition, localMedia);
    }

    /**
     * Keeps the list in step when the adapter removes a photo.
     */
    @Override
    public void onItemRemoved(int pos) {
        selImageList.remove(pos);
    }

    /**
     * Sets window alpha to 0.3 to dim the whole screen while the location popup is open. lighton
     * sets it back to 1.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are told apart by result code first: RESULT_OK covers crop and picker results,
        // ImagePicker.RESULT_CODE_BACK the preview screen, 1 the city chooser, and UCrop.RESULT_ERROR a failed crop.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    // The real file path of the crop output is stored as both the path and the
                    // compress path of a new entry. That entry replaces the old one at the same
                    // index, so the order of the photos is kept.
                    final String photoPath = UriUtils.getRealPathFromUri(this, UCrop.getOutput(data));
                    LogUtils.e("UCrop result photoPath:::" + photoPath);

                    if (mCurrCropPosition != -1) {

                        selImageList.remove(mCurrCropPosition);

                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setCompressed(true);
                        localMedia.setPath(photoPath);
                        localMedia.setCompressPath(photoPath);
                        selImageList.add(mCurrCropPosition, localMedia);

                        adapter.setImages(selImageList);
                    }

                    break;
                // Every picked file is re-encoded as JPEG at quality 50, within 720x960, into the
                // cache directory, and then renamed to a random UUID name. The entry's compress
                // path is changed to the new file before all entries are appended.
                case 2:
                    // 多选：PictureSelector.obtainMultipleResult() 返回的是图片的相关信息
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    if (images != null) {

                        for (LocalMedia singleMedia : images) {
                            File file = new File(singleMedia.getCompressPath());
                            CompressHelper compressHelper = new CompressHelper.Builder(this)
                                    .setMaxWidth(720)  // 最大宽度720
                                    .setMaxHeight(960) // 最大高度960
                                    .setQuality(50)    // 压缩质量50
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                                    .setDestinationDirectoryPath(getImageCacheDir(this).getAbsolutePath())
                                    .build();
                            File compressToFile = compressHelper.compressToFile(file);

                            String newPath = getImageCacheDir(this).getAbsolutePath()
                                    .concat(File.separator)
                                    .concat(UUID.randomUUID().toString().concat(".jpg"));

                            LogUtils.e("find dis newPath:::" + newPath);
                            File newFile = new File(newPath);
                            compressToFile.renameTo(newFile);

                            LogUtils.e("media:::new " + newFile.getAbsolutePath());

                            singleMedia.setCompressPath(newFile.getAbsolutePath());
                        }

                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }
                    break;
                // Only the first selected item is used. It goes through the same
                // compress-and-rename steps before it is appended.
                case 1:
                    // 单选
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        LocalMedia singleMedia = selectList.get(0);

                        File file = new File(singleMedia.getCompressPath());
                        CompressHelper compressHelper = new CompressHelper.Builder(this)
                                .setMaxWidth(720)  // 最大宽度720
                                .setMaxHeight(960) // 最大高度960
                                .setQuality(50)    // 压缩质量50
                                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                                .setDestinationDirectoryPath(getImageCacheDir(this).getAbsolutePath())
                                .build();
                        File compressToFile = compressHelper.compressToFile(file);

                        String newPath = getImageCacheDir(this).getAbsolutePath()
                                .concat(File.separator)
                                .concat(UUID.randomUUID().toString().concat(".jpg"));

                        LogUtils.e("find dis newPath:::" + newPath);
                        File newFile = new File(newPath);
                        compressToFile.renameTo(newFile);

                        LogUtils.e("singleMedia:::new " + newFile.getAbsolutePath());

                        singleMedia.setCompressPath(newFile.getAbsolutePath());
                        selImageList.add(singleMedia);
                        adapter.setImages(selImageList);
                    }
                    break;
                // A camera shot is handled like a single pick: compressed, renamed and appended.
                case 909:
                    // 拍照
                    List<LocalMedia> selectCameraList = PictureSelector.obtainMultipleResult(data);
                    if (selectCameraList != null) {
                        LocalMedia singleMedia = selectCameraList.get(0);

                        File file = new File(singleMedia.getCompressPath());
                        CompressHelper compressHelper = new CompressHelper.Builder(this)
                                .setMaxWidth(720)  // 最大宽度720
                                .setMaxHeight(960) // 最大高度960
                                .setQuality(50)    // 压缩质量50
                                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                                .setDestinationDirectoryPath(getImageCacheDir(this).getAbsolutePath())
                                .build();
                        File compressToFile = compressHelper.compressToFile(file);

                        String newPath = getImageCacheDir(this).getAbsolutePath()
                                .concat(File.separator)
                                .concat(UUID.randomUUID().toString().concat(".jpg"));

                        LogUtils.e("find dis newPath:::" + newPath);
                        File newFile = new File(newPath);
                        compressToFile.renameTo(newFile);

                        LogUtils.e("camera:::new " + newFile.getAbsolutePath());

                        singleMedia.setCompressPath(newFile.getAbsolutePath());
                        selImageList.add(singleMedia);
                        adapter.setImages(selImageList);
                    }
                    break;
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // The preview screen returns the full remaining set. The list is cleared and rebuilt
            // from those paths, which drops any entries the preview removed.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    List<LocalMedia> localMedias = new ArrayList<>();
                    for (ImageItem imageItem : images) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setCompressPath(imageItem.path);
                        localMedias.add(localMedia);
                    }
                    selImageList.clear();
                    selImageList.addAll(localMedias);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == 1) {
            // The chosen region name replaces the location text and its code becomes regnCode. The
            // street field is left as it is.
            if (data != null && requestCode == 3) {
                CityInfo cityInfo = (CityInfo) data.getExtras().getSerializable("cityInfo");
                location.setText(cityInfo.getREGNNM());
                regnCode = cityInfo.getREGNCODE();
                LogUtils.e("cityInfo:::" + cityInfo);
                LogUtils.e("regnCode:::" + regnCode);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // A failed crop leaves the list unchanged and only shows a toast.
            Throwable throwable = UCrop.getError(data);
            LogUtils.e("UCrop error:::" + throwable.getMessage());
            ToastUtils.show(this, "图片裁切失败", Toast.LENGTH_SHORT);
        }
    }

    /**
     * All compressed and cropped images go to the "llbt_disk_cache" folder inside the picture
     * library's disk cache directory.
     */
    private File getImageCacheDir(Context context) {
        return getImageCacheDir(context, "llbt_disk_cache");
    }

    @Nullable
    private File getImageCacheDir(Context context, String cacheName) {
        String diskCacheDir = PictureFileUtils.getDiskCacheDir(context);
        File cacheDir = new File(diskCacheDir);
        File mCacheDir = new File(cacheDir, cacheName);
        // mkdirs returns false both when creation fails and when the folder already exists, so
        // existence is checked again. null comes back only if the path is missing or is not a
        // directory.
        if (!mCacheDir.mkdirs() && (!mCacheDir.exists() || !mCacheDir.isDirectory())) {
            return null;
        }
        return mCacheDir;
    }

    /**
     * Central handler for every dialog on this screen. A confirm runs the case for the flag. A
     * decline only matters for EXIT, where it finishes without saving, so any earlier draft and
     * its flags stay as they were.
     */
    @Override
    public void onDialogButtonClick(int dialogFlag, boolean clickConfirm) {

        if (clickConfirm) {
            switch (dialogFlag) {
                case EXIT:

                    // Builds the draft from the current fields. A value is stored only when it is
                    // non-empty, and all six flags are then written, so an empty field clears its
                    // flag even if an older value is still stored.
                    String feedbackText = feedback.getText().toString().trim();
                    String title = reportTitle.getText().toString().trim();
                    String streetAndStreetNum = etLocation.getText().toString().trim();

                    boolean hasTitle = false;
                    boolean hasTags = false;
                    boolean hasText = false;
                    boolean hasPhoto = false;
                    boolean hasLocation = false;
                    boolean hasStreet = false;

                    if (!TextUtils.isEmpty(title)) {
                        ObjectSaveToSP.setObjectToShare(ctx, title, TITLE_KEY, TITLE_KEY);
                        LogUtils.e("Illegal Fund Raising Report save title:::" + title);
                        hasTitle = true;
                    }

                    if (selectedTagsNos.size() > 0) {
                        Collections.sort(selectedTagsNos);
                        LogUtils.e("tags:::" + selectedTagsNos);

                        StringBuilder tags = new StringBuilder();
                        for (String tagsNo : selectedTagsNos) {
                            tags.append(tagsNo);
                            tags.append(",");
                            LogUtils.e("tags:::" + tags.toString());
                        }

                        String strTags = tags.toString().substring(0, tags.toString().length() - 1);
                        LogUtils.e("final tags:::" + strTags);
                        ObjectSaveToSP.setObjectToShare(ctx, strTags, TAGS_KEY, TAGS_KEY);
                        LogUtils.e("Illegal Fund Raising Report save tags:::" + strTags);
                        hasTags = true;
                    }

                    if (!TextUtils.isEmpty(feedbackText)) {
                        ObjectSaveToSP.setObjectToShare(ctx, feedbackText, TEXT_KEY, TEXT_KEY);
                        LogUtils.e("Illegal Fund Raising Report save text:::" + feedbackText);
                        hasText = true;
                    }

                    // Each photo path is stored with a trailing comma, e.g. "a,b,". The split in
                    // initWidget drops the empty last piece.
                    if (selImageList.size() > 0) {
                        StringBuilder photoPath = new StringBuilder();
                        for (LocalMedia localMedia : selImageList) {
                            photoPath.append(localMedia.getCompressPath()).append(",");
                        }

                        String photoPathStr = photoPath.toString();
                        ObjectSaveToSP.setObjectToShare(ctx, photoPathStr, PHOTO_PATH_KEY, PHOTO_PATH_KEY);
                        LogUtils.e("Illegal Fund Raising Report save photo path:::" + photoPathStr);
                        hasPhoto = true;
                    }

                    // The location is saved whenever regnCode is set, including when the text
                    // still shows the failure placeholder.
                    if (regnCode != null) {
                        ObjectSaveToSP.setObjectToShare(ctx, location.getText().toString(), LOCATION_KEY, LOCATION_KEY);
                        ObjectSaveToSP.setObjectToShare(ctx, regnCode, REGION_CODE_KEY, REGION_CODE_KEY);
                        hasLocation = true;
                    }

                    if (!TextUtils.isEmpty(streetAndStreetNum)) {
                        ObjectSaveToSP.setObjectToShare(ctx, streetAndStreetNum, STREET_KEY, STREET_KEY);
                        LogUtils.e("Illegal Fund Raising Report save streetAndStreetNo:::" + streetAndStreetNum);
                        hasStreet = true;
                    }

                    getSharedPreferences(HAS_TITLE_KEY, MODE_PRIVATE)
                            .edit()
                            .putBoolean(HAS_TITLE_KEY, hasTitle)
                            .apply();

                    getSharedPreferences(HAS_TAGS_KEY, MODE_PRIVATE)
                            .edit()
                            .putBoolean(HAS_TAGS_KEY, hasTags)
                            .apply();

                    getSharedPreferences(HAS_TEXT_KEY, MODE_PRIVATE)
                            .edit()
                            .putBoolean(HAS_TEXT_KEY, hasText)
                            .apply();

                    getSharedPreferences(HAS_PHOTO_KEY, MODE_PRIVATE)
                            .edit()
                            .putBoolean(HAS_PHOTO_KEY, hasPhoto)
                            .apply();

                    getSharedPreferences(HAS_LOCATION_KEY, MODE_PRIVATE)
                            .edit()
                            .putBoolean(HAS_LOCATION_KEY, hasLocation)
                            .apply();

                    getSharedPreferences(HAS_STREET_KEY, MODE_PRIVATE)
                            .edit()
                            .putBoolean(HAS_STREET_KEY, hasStreet)
                            .apply();

                    // The toast only reports whether anything was saved. The screen closes in both
                    // cases.
                    if (!hasTitle && !hasTags && !hasText && !hasPhoto && !hasLocation && !hasStreet) {
                        ToastUtils.show(IllegalFundRaisingReportDistributeActivity.this, "没有需要保存的内容", Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.show(IllegalFundRaisingReportDistributeActivity.this, "保存成功", Toast.LENGTH_SHORT);
                    }
                    finish();
                    break;

                case EXIT_EDIT:

                    finish();
                    break;

                // For "new", the posted events are followed by clearing every draft flag and
                // value, as on the newPost success path. For "edit", only the events are posted.
                case DISTRIBUTE_SUCCESS:

                    if ("new".equals(oper)) {

                        EventBus.getDefault().post(new FindSomethingTabSwitchBean("new"));

                        EventBus.getDefault().post(new FindSomethingOperBean("new"));

                        getSharedPreferences(HAS_TITLE_KEY, MODE_PRIVATE)
                                .edit()
                                .putBoolean(HAS_TITLE_KEY, false)
                                .apply();

                        getSharedPreferences(HAS_TAGS_KEY, MODE_PRIVATE)
                                .edit()
                                .putBoolean(HAS_TAGS_KEY, false)
                                .apply();

                        getSharedPreferences(HAS_TEXT_KEY, MODE_PRIVATE)
                                .edit()
                                .putBoolean(HAS_TEXT_KEY, false)
                                .apply();

                        getSharedPreferences(HAS_PHOTO_KEY, MODE_PRIVATE)
                                .edit()
                                .putBoolean(HAS_PHOTO_KEY, false)
                                .apply();

                        getSharedPreferences(HAS_LOCATION_KEY, MODE_PRIVATE)
                                .edit()
                                .putBoolean(HAS_LOCATION_KEY, false)
                                .apply();

                        getSharedPreferences(HAS_STREET_KEY, MODE_PRIVATE)
                                .edit()
                                .putBoolean(HAS_STREET_KEY, false)
                                .apply();

                        ObjectSaveToSP.setObjectToShare(ctx, "", TITLE_KEY, TITLE_KEY);
                        ObjectSaveToSP.setObjectToShare(ctx, "", TAGS_KEY, TAGS_KEY);
                        ObjectSaveToSP.setObjectToShare(ctx, "", TEXT_KEY, TEXT_KEY);
                        ObjectSaveToSP.setObjectToShare(ctx, "", PHOTO_PATH_KEY, PHOTO_PATH_KEY);
                        ObjectSaveToSP.setObjectToShare(ctx, "", LOCATION_KEY, LOCATION_KEY);
                        ObjectSaveToSP.setObjectToShare(ctx, "", REGION_CODE_KEY, REGION_CODE_KEY);
                        ObjectSaveToSP.setObjectToShare(ctx, "", STREET_KEY, STREET_KEY);
                    } else if ("edit".equals(oper)) {

                        EventBus.getDefault().post(new FindSomethingTabSwitchBean("edit"));

                        EventBus.getDefault().post(new FindSomethingOperBean("edit"));
                    }

                    finish();
                    break;

                case DISTRIBUTE_FAILURE:

                    break;

                // Confirming the location failure alert opens the city chooser directly.
                case LOCATION_FAILURE:

                    manuLocation();
                    break;

                // Opens the photo popup with the limit and the current count, anchored to the root
                // view.
                case UPLOAD_PHOTO:
                    PhotoUtils.showPhotoPopUpWindow(this,
                            maxImgCount,
                            selImageList.size(),
                            R.id.activity_feedback);
                    break;
            }
        } else {
            if (dialogFlag == EXIT) {
                finish();
            }
        }
    }
}
