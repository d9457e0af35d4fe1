/*
 * Collects a user's identity details and photos for a manual review or manual appeal, uploads each
 * photo as soon as it is chosen, and then posts a single JSON application. onCreate reads the user
 * type from DataCenter and a "type" extra from the intent, and uses them to show, hide or relabel
 * fields. Tapping a photo slot sets imgFlag and opens a popup. Its items start the camera or the
 * gallery, and onActivityResult passes the chosen file to uploadImg. uploadImg stores a download
 * URL in urls, keyed by a file name built from a timestamp, and sets that slot's code flag.
 * uploadInfo checks the flags, rebuilds the material list by matching the same file names, and
 * posts the request.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authen;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.symetor.fintech.app.commons.ga.utils.GetBusinessIdUtil;
import com.symetor.fintech.app.commons.ga.utils.ImageDownloadUrlGenerateUtils;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.input.IDInputEdit;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.constant.ConstantsMine;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;
import llbt.ccb.dxga.ccbs.mine.activity.VerifyIdentityActivity;
import llbt.ccb.dxga.ccbs.mine.bean.AuthenBean;
import llbt.ccb.dxga.utils.Utils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Photo state is kept in three parallel sets of fields: imgFlag says which slot is active,
 * timestampN is part of that slot's key in urls, and code_N records that the slot's upload
 * succeeded. All three must agree for uploadInfo to include the photo.
 */
public class ArtificialAuthenActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Millisecond time at which each slot's latest photo was chosen, set just before uploadImg
     * runs. uploadInfo rebuilds userName + timestampN + suffix from it, so an entry in urls is
     * found only if it was stored under the current timestamp.
     */
    private long timestamp1;
    private long timestamp2;
    private long timestamp3;
    private long timestamp4;
    private long timestamp5;
    /**
     * Read from the "type" intent extra in onCreate and stays null if absent. In that case no
     * type-specific layout change, title, applyType, appealTel or appealContent is applied.
     */
    private String type;  //人工申诉-1，人工审核-0
    /**
     * Each flag stays 0 until its slot's upload succeeds, and is then set to its own slot number
     * (code_1 = 1 up to code_5 = 5). uploadInfo rejects the form while code_N != N for a required
     * slot.
     */
    private int code_1;
    private int code_2;
    private int code_3;
    private int code_4;
    private int code_5;
    /**
     * A new window is created in every showPop call. The cancel and dismiss paths only run from
     * that window's own items, so it is always set when they run.
     */
    private PopupWindow mPhotoPopUpWindow;
    private UserInfo info;
    /**
     * Slot "1" to "5" is front, back, group photo, licence and other photo. The camera choice,
     * onActivityResult and both upload callbacks read it when they run, not when the upload
     * started. If the user taps a different slot before an upload finishes, the result is applied
     * to the newer slot.
     */
    private String imgFlag = "1";//当前选择的图片位置
    private static String path = "/sdcard/myHead/";
    private Bitmap idCard;
    private RelativeLayout rl_artificial;
    private ImageView add_img_front;//身份证正面
    private ImageView add_img_back;//身份证反面
    private ImageView add_img_together;//人物合影
    private ImageView add_business_license;//营业执照
    //其他照片
    private ImageView add_assistant;
    private Button btn_example;//示例
    private Button btn_submit;//提交人工审核申请
    /**
     * Maps an uploaded file name (userName + timestamp + suffix) to its generated download URL. It
     * is written from the OkHttp callback thread in uploadImg and read by uploadInfo when the form
     * is submitted.
     */
    private HashMap<String, String> urls = new HashMap<>();
    private LinearLayout ll_company;
    private LinearLayout ll_company_business_license;
    private LinearLayout ll_assitant;
    private View view_line;
    private TextView txt_content_title;
    private LinearLayout ll_mobile;
    private TextView txt_real_name;
    private TextView txt_ID;
    private EditText ed_real_name;
    private IDInputEdit ed_ID;
    private EditText ed_company_name;
    private EditText ed_company_code;
    private EditText ed_content;
    private EditText ed_mobile;
    private TextView txt_add_img_together_title;
    private TextView txt_add_img_together_content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view below is looked up after setContentView, because the lookups search this
        // layout.
        setContentView(R.layout.activity_artificial_authen);

        view_line = findView(R.id.view_line);
        txt_content_title = findView(R.id.txt_content_title);
        txt_add_img_together_title = findView(R.id.txt_add_img_together_title);
        txt_add_img_together_content = findView(R.id.txt_add_img_together_content);

        btn_example = findView(R.id.example_btn);
        btn_example.setOnClickListener(this);
        ed_mobile = findView(R.id.ed_company_mobile);
        ed_real_name = findView(R.id.ed_real_name);
        ed_ID = findViewById(R.id.ed_ID);
        ed_company_name = findView(R.id.ed_company_name);
        ed_company_code = findView(R.id.ed_company_code);
        ed_content = findView(R.id.ed_cotent);
        add_img_front = findViewById(R.id.add_img_front);//人像面
        add_img_back = findViewById(R.id.add_img_back);//国徽面
        add_img_together = findViewById(R.id.add_img_together);//合影
        add_business_license = findView(R.id.add_business_license);//营业执照
        add_assistant = findView(R.id.add_assistant_photo);//其他照片
        add_assistant.setOnClickListener(this);
        add_business_license.setOnClickListener(this);
        add_img_front.setOnClickListener(this);
        add_img_back.setOnClickListener(this);
        add_img_together.setOnClickListener(this);
        rl_artificial = findView(R.id.artificial_root);
        // The shared user bean supplies the user type, the user name used in every photo file
        // name, and the User_Id header. It is read once here and kept for the activity's lifetime.
        info = DataCenter.getInstance().bean;
        btn_submit = findView(R.id.authen_btn);
        btn_submit.setOnClickListener(this);
        ll_company = findView(R.id.ll_company);
        txt_real_name = findView(R.id.txt_real_name);
        txt_ID = findViewById(R.id.txt_ID);
        ll_company_business_license = findView(R.id.ll_company_business_license);
        ll_assitant = findView(R.id.ll_assitant_photo);
        ll_mobile = findView(R.id.ll_mobile);
        // userType 10 is a personal user and 20 an enterprise user. Enterprise users get the company
        // fields and relabelled name and ID fields for the legal representative.
        userType = info.getUser_Type();
        // The "type" extra picks the mode: "0" is manual review and "1" is manual appeal. A
        // missing intent or bundle leaves type null.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                type = bundle.getString("type");
            }
        }
        if (userType == 10) {
            ll_company.setVisibility(View.GONE);
            ll_company_business_license.setVisibility(View.GONE);
        } else if (20 == userType) {
            ll_company.setVisibility(View.VISIBLE);
            ll_company_business_license.setVisibility(View.VISIBLE);
            // For enterprise users the same name and ID inputs collect the legal representative's
            // details, so only their labels and the group-photo hint change.
            txt_real_name.setText("法定代表人姓名：");
            txt_ID.setText("法定代表人身份证：");
            txt_add_img_together_title.setText("您与身份证以及营业执照的合影");
            txt_add_img_together_content.setText("请上传您与身份证以及营业执照的清晰照片，若不清晰会造成审核不通过，注意不要遮挡面部");
        }
        // Review mode ("0") hides the extra photo, the appeal text, its title and the divider.
        // Appeal mode ("1") shows the extra photo, the appeal text and the contact-phone row. The
        // phone row's visibility in review mode is whatever the layout sets.
        if (!TextUtils.isEmpty(type)) {
            if ("0".equals(type)) {
                ll_assitant.setVisibility(View.GONE);
                ed_content.setVisibility(View.GONE);
                txt_content_title.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
                setTitle("人工审核");
            } else if ("1".equals(type)) {
                ll_assitant.setVisibility(View.VISIBLE);
                ed_content.setVisibility(View.VISIBLE);
                ll_mobile.setVisibility(View.VISIBLE);
                setTitle("人工申诉");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_take_photo:
                // The popup is closed before the permission request, so its dismiss listener
                // restores the window brightness first.
                dismissPhotoPopUpWindow();
                // request emits a single Boolean covering all three permissions together. The
                // camera only opens when every one of them is granted.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                        .subscribe(new Observer<Boolean>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    // ID card sides ("1" and "2") use YNCameraActivity with
                                    // request code 10086, which returns a file path. Every other
                                    // slot uses PictureSelector's camera with free cropping and
                                    // request code 909. onActivityResult splits its handling the
                                    // same way.
                                    if (imgFlag.equals("1")) {
                                        Intent intent = new Intent(ArtificialAuthenActivity.this, YNCameraActivity.class);
                                        intent.putExtra("type", YNCameraActivity.TYPE_ID_CARD_FRONT);
                                        startActivityForResult(intent, 10086);
                                    } else if (imgFlag.equals("2")) {
                                        Intent intent = new Intent(ArtificialAuthenActivity.this, YNCameraActivity.class);
                                        intent.putExtra("type", YNCameraActivity.TYPE_ID_CARD_BACK);
                                        startActivityForResult(intent, 10086);
                                    } else {
                                        PictureSelector.create(ArtificialAuthenActivity.this)
                                                .openCamera(PictureMimeType.ofImage())
                                                .imageFormat(".JPEG")
                                                .enableCrop(true)
                                                .compress(false)
                                                .freeStyleCropEnabled(true)
                                                .forResult(909);
                                    }

                                } else {
                                    ToastUtils.show(ArtificialAuthenActivity.this, "写入外部存储权限被禁", Toast.LENGTH_SHORT);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });

                break;
            case R.id.txt_img_pick:
                // Gallery picking allows a single image with cropping and returns under
                // PictureConfig.SINGLE. onActivityResult then uploads the cropped file for
                // whichever slot imgFlag names.
                PictureSelector.create(ArtificialAuthenActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(false)
                        .imageFormat(".JPEG")
                        .isZoomAnim(true)
                        .enableCrop(true)
                        .compress(false)
                        .previewEggs(true)
                        .freeStyleCropEnabled(true)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .previewEggs(true)
                        .forResult(PictureConfig.SINGLE);
                dismissPhotoPopUpWindow();
                break;
            case R.id.txt_cancel:
                // Dismissing fires the OnDismissListener set in showPop, which restores the window
                // alpha, so no explicit lighton call is needed here.
                mPhotoPopUpWindow.dismiss();
                break;
            case R.id.example_btn:
                startActivity(VerifyIdentityActivity.class);
                break;
            case R.id.add_img_front:
                // The flag must be set before showPop, because the camera, gallery and result
                // handling all read it later to decide which slot they fill.
                imgFlag = "1";
                showPop();
                break;
            case R.id.add_img_back:
                imgFlag = "2";
                showPop();
                break;
            case R.id.add_img_together:
                imgFlag = "3";
                showPop();
                break;
            case R.id.add_business_license: //营业执照
                imgFlag = "4";
                showPop();
                break;
            case R.id.add_assistant_photo://其他照片

                imgFlag = "5";
                showPop();
                break;
            case R.id.authen_btn:
                // Validation, payload building and the network call all happen inside uploadInfo.
                // The button itself does nothing else.
                uploadInfo();
                break;
        }
    }


    private int userType;

    /***
     * 人工审核/人工申诉
     */
    private void uploadInfo() {
        LoadingDialog.getInstance().showLoadingDialog(this);
        String real_name = ed_real_name.getText().toString();//真实姓名

        String s_ID = ed_ID.getText().toString();
        // Uppercasing makes a lower-case final letter of the ID number count as upper case for
        // both the check and the submitted value, for example "...x" becomes "...X".
        String ID = s_ID.toUpperCase();//身份证

        String company_name = ed_company_name.getText().toString();
        String s_company_code = ed_company_code.getText().toString();
        // The company code is uppercased the same way before the length check and submission.
        String company_code = s_company_code.toUpperCase();
        String mobile_number = ed_mobile.getText().toString();
        // Only userType 10 (personal) and 20 (enterprise) are checked. For any other value no field
        // or photo check runs.
        if (userType == 10) {
            if (TextUtils.isEmpty(real_name)) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(ArtificialAuthenActivity.this, "请填写真实姓名", Toast.LENGTH_SHORT);
                return;
            }
            if (!Utils.getInstance().isLegalName(real_name)) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(ArtificialAuthenActivity.this, "请填写正确的真实姓名", Toast.LENGTH_SHORT);
                return;
            }
            if (TextUtils.isEmpty(ID)) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(ArtificialAuthenActivity.this, "请填写身份证号", Toast.LENGTH_SHORT);
                return;
            }
            if (!Utils.getInstance().isIdCardNum(ID)) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(ArtificialAuthenActivity.this, "身份证号码填写有误，请重新填写", Toast.LENGTH_SHORT);
                return;
            }
            // An empty urls map gives one general message before the slot-by-slot checks. After
            // that, each missing required slot is reported separately through its code flag.
            if (urls.isEmpty()) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(ArtificialAuthenActivity.this, "请填写相应照片", Toast.LENGTH_SHORT);
                return;
            }
            if (code_1 != 1) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(ArtificialAuthenActivity.this, "请填写身份证人像面照片", Toast.LENGTH_SHORT);
                return;
            }
            if (code_2 != 2) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(ArtificialAuthenActivity.this, "请填写身份证国徽面照片", Toast.LENGTH_SHORT);
                return;
            }
            if (code_3 != 3) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(ArtificialAuthenActivity.this, "请填写合照", Toast.LENGTH_SHORT);
                return;
            }
            // Appeals also need the extra photo, the appeal text and a contact number. Review mode
            // skips all three.
            if ("1".equals(type)) {
                if (code_5 != 5) {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    ToastUtils.show(ArtificialAuthenActivity.this, "请填写辅助照片", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(ed_content.getText().toString())) {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    ToastUtils.show(ArtificialAuthenActivity.this, "请填写申诉内容", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(mobile_number)) {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    ToastUtils.show(ArtificialAuthenActivity.this, "请填写申诉联系电话", Toast.LENGTH_SHORT);
                    return;
                }
            }
        } else if (20 == userType) {
            if (TextUtils.isEmpty(real_name)) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(ArtificialAuthenActivity.this, "请填写法人姓名", Toast.LENGTH_SHORT);
                return;
            }
            if (!Utils.getInstance().isLegalName(real_name)) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(ArtificialAuthenActivity.this, "请填写正确的法人姓名", Toast.LENGTH_SHORT);
                return;
            }
            if (TextUtils.isEmpty(ID)) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(ArtificialAuthenActivity.this, "请填写法人身份证号", Toast.LENGTH_SHORT);
                return;
            }
            if (!Utils.getInstance().isIdCardNum(ID)) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(ArtificialAuthenActivity.this, "身份证号码填写有误，请重新填写", Toast.LENGTH_SHORT);
                return;
            }
            if (TextUtils.isEmpty(company_name)) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(ArtificialAuthenActivity.this, "请填写企业名称", Toast.LENGTH_SHORT);
                return;
            }
            if (TextUtils.isEmpty(company_code)) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(ArtificialAuthenActivity.this, "请填写社会统一信用码", Toast.LENGTH_SHORT);
                return;
            }
            // Only a minimum length is enforced. A 17-character code is rejected, while codes of
            // 18 or more characters pass this check.
            if (company_code.length() < 18) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(ArtificialAuthenActivity.this, "统一社会信用代码填写有误，请重新填写", Toast.LENGTH_SHORT);
                return;
            }

            if (urls.isEmpty()) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(ArtificialAuthenActivity.this, "请填写相应照片", Toast.LENGTH_SHORT);
                return;
            }
            if (code_1 != 1) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(ArtificialAuthenActivity.this, "请填写身份证人像面照片", Toast.LENGTH_SHORT);
                return;
            }
            if (code_2 != 2) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(ArtificialAuthenActivity.this, "请填写身份证国徽面照片", Toast.LENGTH_SHORT);
                return;
            }
            if (code_3 != 3) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(ArtificialAuthenActivity.this, "请填写合照", Toast.LENGTH_SHORT);
                return;
            }
            if (code_4 != 4) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(ArtificialAuthenActivity.this, "请填写营业执照照片", Toast.LENGTH_SHORT);
                return;
            }
            if ("1".equals(type)) {
                if (code_5 != 5) {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    ToastUtils.show(ArtificialAuthenActivity.this, "请填写辅助照片", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(ed_content.getText().toString())) {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    ToastUtils.show(ArtificialAuthenActivity.this, "请填写申诉内容", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(mobile_number)) {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    ToastUtils.show(ArtificialAuthenActivity.this, "请填写申诉联系电话", Toast.LENGTH_SHORT);
                    return;
                }
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject txnBodyCom = new JSONObject();
            JSONArray data = new JSONArray();

            if (userType == 10) {

                // Each stored upload is turned into a material entry by rebuilding every slot's
                // file name from the current timestamps and user name. The personal list has no
                // licence slot, so the other photo gets code "03".
                for (HashMap.Entry<String, String> entry : urls.entrySet()) {
                    JSONObject material = new JSONObject();
                    if (entry.getKey().equals(info.getUser_Name() + timestamp1 + "_positive.jpeg")) {
                        material.put("name", "身份证原件人像面");
                        material.put("url", entry.getValue());
                        material.put("code", "00");
                    } else if (entry.getKey().equals(info.getUser_Name() + timestamp2 + "_opposite.jpeg")) {
                        material.put("name", "身份证原件国徽面");
                        material.put("url", entry.getValue());
                        material.put("code", "01");
                    } else if (entry.getKey().equals(info.getUser_Name() + timestamp3 + "_group.jpeg")) {
                        material.put("name", "自然人手持身份照");
                        material.put("url", entry.getValue());
                        material.put("code", "02");
                    } else if (entry.getKey().equals(info.getUser_Name() + timestamp5 + "_assistant.jpeg")) {
                        material.put("name", "其他");
                        material.put("url", entry.getValue());
                        material.put("code", "03");
                    }
                    data.add(material);
                }
                // The array is copied into a List so Collections.sort can order it by numeric
                // code. For example, entries found in hash order 02, 00, 01 come out as 00, 01,
                // 02.
                List<JSONObject> personList = JSONArray.parseArray(data.toJSONString(), JSONObject.class);
                Collections.sort(personList, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject o1, JSONObject o2) {
                        //按code值排序
                        if (Integer.parseInt(o1.getString("code")) > Integer.parseInt(o2.getString("code"))) {
                            return 1;
                        }
                        return -1;
                    }
                });
                // The sorted list is parsed back into a JSONArray from its JSON text form.
                JSONArray newArray = JSONArray.parseArray(personList.toString());
                LogUtils.e("long", "排序后的：" + newArray);
                // applyMaterials is stored as a JSON string inside txnBodyCom, not as a nested
                // array.
                txnBodyCom.put("applyMaterials", JSON.toJSONString(newArray)); //申请材料

                // Personal users send applyType "00" for review and "01" for appeal. Review uses
                // the account's mobile number from DataCenter as appealTel, while an appeal uses
                // the number typed into the form.
                if ("0".equals(type)) {    //人工审核
                    txnBodyCom.put("applyType", "00");
                    txnBodyCom.put("appealContent", "");
                    txnBodyCom.put("appealTel", DataCenter.getInstance().bean.getMobile());
                } else if ("1".equals(type)) {    //人工申诉
                    txnBodyCom.put("appealTel", mobile_number);
                    txnBodyCom.put("applyType", "01");
                    String content = ed_content.getText().toString();
                    // For user types 10 and 20 the appeal text was already checked to be non-empty
                    // above. The empty-string branch only matters for other user types.
                    if (TextUtils.isEmpty(content)) {
                        txnBodyCom.put("appealContent", "");
                    } else {
                        txnBodyCom.put("appealContent", content);
                    }

                }
                // memberType "00" marks a personal application. The enterprise branch sends "01".
                txnBodyCom.put("memberType", "00");
                txnBodyCom.put("idCards", ID);
                txnBodyCom.put("trueName", real_name);

            } else if (20 == userType) {
                // The enterprise list matches the same file names as the personal one but adds the
                // licence slot as "03", which moves the other photo to "04". Material names refer
                // to the legal representative.
                for (HashMap.Entry<String, String> entry : urls.entrySet()) {
                    JSONObject material = new JSONObject();
                    if (entry.getKey().equals(info.getUser_Name() + timestamp1 + "_positive.jpeg")) {
                        material.put("name", "法定代表人身份证原件人像面");
                        material.put("url", entry.getValue());
                        material.put("code", "00");

                    } else if (entry.getKey().equals(info.getUser_Name() + timestamp2 + "_opposite.jpeg")) {
                        material.put("name", "法定代表人身份证原件国徽面");
                        material.put("url", entry.getValue());
                        material.put("code", "01");

                    } else if (entry.getKey().equals(info.getUser_Name() + timestamp3 + "_group.jpeg")) {
                        material.put("name", "法定代表人手持身份证");
                        material.put("url", entry.getValue());
                        material.put("code", "02");

                    } else if (entry.getKey().equals(info.getUser_Name() + timestamp4 + "_license.jpeg")) {
                        material.put("name", "营业执照正面");
                        material.put("url", entry.getValue());
                        material.put("code", "03");

                    } else if (entry.getKey().equals(info.getUser_Name() + timestamp5 + "_assistant.jpeg")) {
                        material.put("name", "其他");
                        material.put("url", entry.getValue());
                        material.put("code", "04");

                    }
                    data.add(material);
                }
                List<JSONObject> personList = JSONArray.parseArray(data.toJSONString(), JSONObject.class);
                Collections.sort(personList, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject o1, JSONObject o2) {
                        //按code值排序
                        if (Integer.parseInt(o1.getString("code")) > Integer.parseInt(o2.getString("code"))) {
                            return 1;
                        }
                        return -1;
                    }
                });
                JSONArray newArray = JSONArray.parseArray(personList.toString());
                LogUtils.e("long", "排序后的：" + newArray);

                txnBodyCom.put("applyMaterials", JSON.toJSONString(newArray)); //申请材料
                txnBodyCom.put("memberType", "01");

                // Enterprise review uses applyType "02" and appeal uses "03". appealTel follows
                // the same rule as in the personal branch.
                if ("0".equals(type)) {    //人工审核
                    txnBodyCom.put("applyType", "02");
                    txnBodyCom.put("appealContent", "");
                    txnBodyCom.put("appealTel", DataCenter.getInstance().bean.getMobile());
                } else if ("1".equals(type)) {    //人工申诉
                    txnBodyCom.put("appealTel", mobile_number);
                    txnBodyCom.put("applyType", "03");
                    String content = ed_content.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        txnBodyCom.put("appealContent", "");
                    } else {
                        txnBodyCom.put("appealContent", content);
                    }

                }

                // Enterprise requests send the name and ID as the legal representative's fields,
                // together with the company code and name. They do not send trueName or idCards.
                txnBodyCom.put("legalPersonName", real_name);
                txnBodyCom.put("legalPersonIdCards", ID);
                txnBodyCom.put("certificateType", "工商营业执照");
                txnBodyCom.put("certificateCards", company_code);
                txnBodyCom.put("enterpriseName", company_name);
            }

            // These three fields are added for every user type after the type-specific part.
            txnBodyCom.put("certType", "1010");
            txnBodyCom.put("idcardExpiresStart", "");
            txnBodyCom.put("idcardExpiresEnd", "");
            jsonObject.put("txnBodyCom", txnBodyCom);

            LogUtils.e("long", jsonObject.toString());
            // The header map carries the login token read from shared preferences under
            // "Login_Token", the app id, the user id and a business id from GetBusinessIdUtil.
            HashMap<String, String> params = new HashMap<>();
            params.put("Content-Type", "application/json");
            params.put("C-Dynamic-Password-Foruser", (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token"));
            params.put("C-App-Id", "APP_ID_PLACEHOLDER");
            params.put("User_Id", info.getUser_Id());
            params.put("C-Tanency-Id", "110000000000");
            params.put("C-Business-Id", GetBusinessIdUtil.getBusinessId(1));
            // The dialog is closed before sending. Both callbacks dismiss it again, so the
            // dismissal is repeated whichever way the call ends.
            LoadingDialog.getInstance().dissMissLoadingDialog();
            XHttpMangerUtil.sendPost(ArtificialAuthenActivity.this, jsonObject.toString(), params, ConstantsMine.URL_UC99004, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                @Override
                public void onSuccess(String s) {
                    // The login flag is refreshed from XHttpMangerUtil on both success and
                    // failure, before any other handling.
                    MyApplication.isLogin = XHttpMangerUtil.isLogin();
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    JSONObject jsonObject1 = JSONObject.parseObject(s);
                    String result = jsonObject1.getString("result");
                    // A "result" of "1" means the server accepted the request. Any other value
                    // shows the server's C-Response-Desc text and keeps the page open so the user
                    // can retry.
                    if ("1".equals(result)) {
                        if ("1".equals(type)) {//人工申诉
                            ToastUtils.show(ArtificialAuthenActivity.this, "人工申诉提交成功", Toast.LENGTH_SHORT);
                        } else if ("0".equals(type)) {//人工审核
                            ToastUtils.show(ArtificialAuthenActivity.this, "人工认证提交成功", Toast.LENGTH_SHORT);
                        }
                        //修改认证状态为未认证
                        EventBus.getDefault().post(new AuthenBean("未认证"));
                        finish();
                    } else {
                        ToastUtils.show(ArtificialAuthenActivity.this, jsonObject1.getString("C-Response-Desc"), Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onFailure(String s) {
                    MyApplication.isLogin = XHttpMangerUtil.isLogin();
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    ToastUtils.show(ArtificialAuthenActivity.this, s, Toast.LENGTH_SHORT);


                }
            });
        } catch (JSONException e) {
            // Reached only if building the JSON throws. Nothing is sent in that case.
            e.printStackTrace();
        }
    }

    /**
     * Both dismiss paths go through here: closing the popup and restoring the window alpha. The
     * popup's own dismiss listener also calls lighton, which repeats the same alpha value.
     */
    private void dismissPhotoPopUpWindow() {
        mPhotoPopUpWindow.dismiss();
        lighton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog is shown for every result. Each branch below must close it, either directly
        // or through uploadImg's callbacks.
        LoadingDialog.getInstance().showLoadingDialog(this);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // Gallery results arrive under PictureConfig.SINGLE, and imgFlag decides which
                // slot and suffix the file gets.
                case PictureConfig.SINGLE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        // Single selection mode means only the first item is used. getCutPath is
                        // the cropped file because cropping was enabled when the picker was
                        // opened.
                        LocalMedia media = selectList.get(0);
                        if ("1".equals(imgFlag)) {
                            // The timestamp is stored before the upload so uploadInfo can rebuild
                            // the same key later. For example, user name "u1" and time 1234 give
                            // "u11234_positive.jpeg".
                            timestamp1 = System.currentTimeMillis();
                            uploadImg(media.getCutPath(), info.getUser_Name() + timestamp1 + "_positive.jpeg");
                        } else if ("2".equals(imgFlag)) {
                            timestamp2 = System.currentTimeMillis();
                            uploadImg(media.getCutPath(), info.getUser_Name() + timestamp2 + "_opposite.jpeg");
                        } else if ("3".equals(imgFlag)) {
                            timestamp3 = System.currentTimeMillis();
                            uploadImg(media.getCutPath(), info.getUser_Name() + timestamp3 + "_group.jpeg");
                        } else if ("4".equals(imgFlag)) {
                            timestamp4 = System.currentTimeMillis();
                            uploadImg(media.getCutPath(), info.getUser_Name() + timestamp4 + "_license.jpeg");
                        } else if ("5".equals(imgFlag)) {
                            timestamp5 = System.currentTimeMillis();
                            uploadImg(media.getCutPath(), info.getUser_Name() + timestamp5 + "_assistant.jpeg");
                        }

                    } else {
                        LoadingDialog.getInstance().dissMissLoadingDialog();
                    }
                    break;
                // YNCameraActivity returns the captured file's path in the "result" extra. This
                // camera is only started for the two ID card sides, so only slots "1" and "2" are
                // handled.
                case 10086:
                    String filePath = data.getStringExtra("result");
                    if ("1".equals(imgFlag)) {
                        timestamp1 = System.currentTimeMillis();
                        uploadImg(filePath, info.getUser_Name() + timestamp1 + "_positive.jpeg");
                    } else if ("2".equals(imgFlag)) {
                        timestamp2 = System.currentTimeMillis();
                        uploadImg(filePath, info.getUser_Name() + timestamp2 + "_opposite.jpeg");
                    }
                    break;
                // PictureSelector's camera is only used for slots "3" to "5", so only those slots
                // are handled here.
                case 909:
                    List<LocalMedia> selectList909 = PictureSelector.obtainMultipleResult(data);
                    if (selectList909 != null) {
                        LocalMedia media = selectList909.get(0);

                        if ("3".equals(imgFlag)) {
                            timestamp3 = System.currentTimeMillis();
                            uploadImg(media.getCutPath(), info.getUser_Name() + timestamp3 + "_group.jpeg");
                        } else if ("4".equals(imgFlag)) {
                            timestamp4 = System.currentTimeMillis();
                            uploadImg(media.getCutPath(), info.getUser_Name() + timestamp4 + "_license.jpeg");
                        } else if ("5".equals(imgFlag)) {
                            timestamp5 = System.currentTimeMillis();
                            uploadImg(media.getCutPath(), info.getUser_Name() + timestamp5 + "_assistant.jpeg");
                        }
                    } else {
                        LoadingDialog.getInstance().dissMissLoadingDialog();
                    }
                    break;
            }
        } else {
            // A cancelled or failed pick changes nothing except closing the dialog.
            LoadingDialog.getInstance().dissMissLoadingDialog();
        }

    }


    /**
     * 上传图片
     */
    private void uploadImg(String filePath, final String fileName) {
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        RequestBody requestBodyBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, requestBody)
                .build();
        Request request = new Request.Builder()
                .url(DataCenter.UploadUrl + fileName)
                .addHeader("C-Dynamic-Password-Foruser", (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token"))
                .addHeader("C-App-Id", "APP_ID_PLACEHOLDER")
                .addHeader("Content-Type", "multipart/form-data")
                .addHeader("Referer", "https://portal.example")
                .post(requestBodyBody)
                .build();

        // A new client is built for each upload, with a 10 second connect timeout and a 15 second
        // write timeout.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        // enqueue runs the callbacks on an OkHttp background thread, so every view or dialog
        // change below is posted to the UI thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ArtificialAuthenActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.getInstance().dissMissLoadingDialog();
                                ToastUtils.show(ArtificialAuthenActivity.this, "上传图片失败，请重新上传", Toast.LENGTH_SHORT);
                            }
                        });
                        // On failure the slot named by the current imgFlag is made clickable again
                        // so the user can pick a new photo.
                        if ("1".equals(imgFlag)) {
                            add_img_front.setClickable(true);
                        } else if ("2".equals(imgFlag)) {
                            add_img_back.setClickable(true);
                        } else if ("3".equals(imgFlag)) {
                            add_img_together.setClickable(true);
                        } else if ("4".equals(imgFlag)) {
                            add_business_license.setClickable(true);
                        } else if ("5".equals(imgFlag)) {
                            add_assistant.setClickable(true);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read as a string. The HTTP status is not consulted, and
                // success depends only on the body containing a non-empty ObjNm.
                String res = response.body().string();
                String ObjNm = "";
                try {
                    org.json.JSONObject result = new org.json.JSONObject(res);
                    // If the body is not JSON or has no ObjNm, the exception is caught and ObjNm
                    // stays empty, which leads to the failure branch below.
                    ObjNm = result.getString("ObjNm");
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(ObjNm)) {
                    ImageDownloadUrlGenerateUtils downloadUrlGenerateUtils = ImageDownloadUrlGenerateUtils.getInstance(DataCenter.DOWNLOAD_BASE_URL);
                    // The download URL is generated from the returned object name. It is stored
                    // under the same fileName that uploadInfo later rebuilds from the timestamp.
                    final String downloadUrl = downloadUrlGenerateUtils.generateDownloadUrl("GSP_PRIVATE", "APP_ID_PLACEHOLDER", ObjNm);
                    urls.put(fileName, downloadUrl);
                    ArtificialAuthenActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.getInstance().dissMissLoadingDialog();
                            if ("1".equals(imgFlag)) {
                                // The preview is loaded from the local file, not the uploaded
                                // copy. Making the slot unclickable stops it from being replaced,
                                // and setting code_1 marks it complete for uploadInfo.
                                Glide.with(ArtificialAuthenActivity.this).load(filePath).into(add_img_front);
                                add_img_front.setClickable(false);
                                code_1 = 1;
                            } else if ("2".equals(imgFlag)) {
                                Glide.with(ArtificialAuthenActivity.this).load(filePath).into(add_img_back);
                                add_img_back.setClickable(false);
                                code_2 = 2;
                            } else if ("3".equals(imgFlag)) {
                                Glide.with(ArtificialAuthenActivity.this).load(filePath).into(add_img_together);
                                add_img_together.setClickable(false);
                                code_3 = 3;
                            } else if ("4".equals(imgFlag)) {
                                Glide.with(ArtificialAuthenActivity.this).load(filePath).into(add_business_license);
                                add_business_license.setClickable(false);
                                code_4 = 4;
                            } else if ("5".equals(imgFlag)) {
                                Glide.with(ArtificialAuthenActivity.this).load(filePath).into(add_assistant);
                                add_assistant.setClickable(false);
                                code_5 = 5;
                            }
                        }
                    });
                } else {
                    ArtificialAuthenActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.getInstance().dissMissLoadingDialog();
                                    ToastUtils.show(ArtificialAuthenActivity.this, "上传图片失败，请重新上传", Toast.LENGTH_SHORT);
                                }
                            });
                            // Same handling as a network failure: the current slot becomes
                            // clickable again so the photo can be chosen once more.
                            if ("1".equals(imgFlag)) {
                                add_img_front.setClickable(true);
                            } else if ("2".equals(imgFlag)) {
                                add_img_back.setClickable(true);
                            } else if ("3".equals(imgFlag)) {
                                add_img_together.setClickable(true);
                            } else if ("4".equals(imgFlag)) {
                                add_business_license.setClickable(true);
                            } else if ("5".equals(imgFlag)) {
                                add_assistant.setClickable(true);
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * 显示popupwindow
     */
    private void showPop() {
        final View v1 = LayoutInflater.from(ArtificialAuthenActivity.this).inflate(R.layout.layout_photo_artificial, null);
        TextView txt_takePhoto = v1.findViewById(R.id.txt_take_photo);
        TextView txt_Imgpick = v1.findViewById(R.id.txt_img_pick);
        TextView txt_cancel = v1.findViewById(R.id.txt_cancel);
        txt_takePhoto.setOnClickListener(this);
        txt_Imgpick.setOnClickListener(this);
        txt_cancel.setOnClickListener(this);
        mPhotoPopUpWindow = new PopupWindow(ArtificialAuthenActivity.this);
        // The background drawable, focusable setting and outside-touchable setting are set
        // together so that touching outside the popup closes it.
        mPhotoPopUpWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        v1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mPhotoPopUpWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPhotoPopUpWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPhotoPopUpWindow.setContentView(v1);
        mPhotoPopUpWindow.setFocusable(true);
        mPhotoPopUpWindow.setTouchable(true);
        mPhotoPopUpWindow.setOutsideTouchable(true);
        // Every way of closing the popup runs this listener, so the window brightness is always
        // restored after a dismissal.
        mPhotoPopUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
        lightoff();
        mPhotoPopUpWindow.showAtLocation(rl_artificial, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Sets the activity window's alpha to 0.3 so the page appears dimmed behind the popup. lighton
     * undoes this.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    /**
     * Sets the window alpha back to fully opaque. It is called from both dismissPhotoPopUpWindow
     * and the popup's dismiss listener.
     */
    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }


}
