/*
 * Lets the user add a license: choose its type from a list fetched from the server, enter its
 * number, attach up to five pictures, and upload all of it as one multipart POST. Tapping the type
 * field posts to the type-list endpoint, fills dataList with each entry's VERSION, TITLE and
 * TEMPLATE_ID, and opens a picker whose choice sets dataPosition. If the launching intent marks
 * the chosen template as present, a confirm dialog sends the answer back through
 * onDialogButtonClick. The picture grid is backed by selImageList, which the adapter callbacks,
 * picker results and preview results all edit. The submit button runs checkInput before
 * requestData builds the upload from dataList at dataPosition and from selImageList, so a type
 * must be chosen first.
 */
package llbt.ccb.dxga.ccbs.mine.activity.license;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.GetBusinessIdUtil;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.picture.utils.PhotoUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.interaction.adapter.SnapShotPictureSelectorAdapter;
import llbt.ccb.dxga.ccbs.interaction.util.GlideImageLoader;
import llbt.ccb.dxga.ccbs.interaction.util.SnapShotPhotoItemTouchHelperCallback;
import llbt.ccb.dxga.utils.Utils;
import llbt.ccb.dxga.utils.dateIOS.DataPickerDialog;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LicenseAddActivity extends BaseActivity implements View.OnClickListener, SnapShotPictureSelectorAdapter.OnRecyclerViewItemClickListener, AlertDialogCustom.OnDialogButtonClickListener {
    // 照片选择器相关
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request code for the preview screen; onActivityResult only accepts preview data that comes
     * back with ImagePicker.RESULT_CODE_BACK under this code.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    private PopupWindow mPhotoPopUpWindow;
    private SnapShotPictureSelectorAdapter adapter;
    private RecyclerView recyclerView;
    private SnapShotPhotoItemTouchHelperCallback mPhotoItemTouchHelperCallback;
    /**
     * Current picture selection, handed to the adapter in initWidget and passed back through
     * setImages after each change; requestData uploads its compressed paths in list order.
     */
    private ArrayList<LocalMedia> selImageList;
    /**
     * Cap on pictures, given to the picker's select limit, the adapter and the photo popup.
     */
    private int maxImgCount = 5;
    private EditText licenseNo;
    private TextView licenseType;
    private Button addLicense;
    /**
     * Rebuilt on each type-list response in server order, so a picker position indexes straight
     * into it.
     */
    private List<Map<String, String>> dataList; //证照类型
    /**
     * Index into dataList of the chosen type; it stays 0 until a choice is made, so requestData
     * relies on checkInput rejecting the placeholder type text.
     */
    private int dataPosition; //位置
    /**
     * Extras of the launching intent, read as template id keys mapped to "exist"; may be null,
     * which the picker callback checks.
     */
    private Bundle extra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_add);
        setTitle("添加证照");
        extra = getIntent().getExtras();
        initImagePicker();
        initWidget();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.license_type:
                // Posts an empty JSON body; the response's C-Response-Body array is the list of
                // license types.
                RequestParams params = new RequestParams(DataCenter.URL_LICENSE_TYPE_LIST);
                params.addHeader("Content_Type", "application/json");
                params.addHeader("C-App-Id", "YOUR_APP_ID");
                params.addHeader("C-Tenancy-Id", "110000000000");
                params.addHeader("C-Business-Id", GetBusinessIdUtil.getBusinessId(1));
                params.addHeader("Referer", "https://service.example");
                params.setAsJsonContent(true);
                params.setBodyContent("");
                params.setConnectTimeout(1000 * 60);
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        JSONArray jsonArray = jsonObject.getJSONArray("C-Response-Body");
                        List<String> dineTypeList = new ArrayList<>();
                        dataList = new ArrayList<>();
                        // Each element becomes one map in dataList and one title in dineTypeList,
                        // appended in the same order, so both lists share indexes.
                        for (Object item : jsonArray) {
                            JSONObject obj = (JSONObject) item;
                            Map<String, String> map = new HashMap<>();
                            String version = obj.getString("VERSION");
                            String title = obj.getString("TITLE");
                            String template_ID = obj.getString("TEMPLATE_ID");
                            map.put("VERSION", version);
                            map.put("TITLE", title);
                            map.put("TEMPLATE_ID", template_ID);
                            dataList.add(map);
                            dineTypeList.add(obj.getString("TITLE"));
                        }
                        // indexOf gives -1 when the field still shows the placeholder or a title
                        // no longer in the list; that value is passed on as the picker's initial
                        // selection.
                        int position = dineTypeList.indexOf((String) licenseType.getText());
                        new DataPickerDialog.Builder(LicenseAddActivity.this)
                                .setTitle("选择证照类型：")
                                .setData(dineTypeList)
                                .setSelection(position)
                                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                                    @Override
                                    public void onDataSelected(String data, int position) {
                                        String template_ID = dataList.get(position).get("TEMPLATE_ID");
                                        // Example: if the intent carried key "T1" with value
                                        // "exist" and the picked type has TEMPLATE_ID "T1", the
                                        // replace confirmation opens; any other id, or no extras,
                                        // sets the type at once.
                                        if(extra !=null && "exist".equals(extra.getString(template_ID, "notexist"))){
                                            // The dialog returns this position and the user's
                                            // answer to onDialogButtonClick.
                                            new AlertDialogCustom(mActivity, "添加证照", "您已添加过该证照，再次添加后将替换原证照信息，是否仍然添加？", true , position ,LicenseAddActivity.this).show();
                                        }else{
                                            licenseType.setText(data);
                                            dataPosition = position;
                                        }

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                })
                                .create().show();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Failures are only logged; no picker is shown and the type field keeps
                        // its text.
                        LogUtils.e("licenses", "查询证照类型列表报错" + ex.getMessage());
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
                break;
            case R.id.add_license:
                // checkInput guarantees a number, a chosen type and at least one picture before
                // the upload is built.
                if(checkInput()) {
                    requestData();
                }
                break;
            default:
                break;
        }
    }

    private void requestData() {
        LoadingDialog.getInstance().showLoadingDialog(this);
        String user_ID = DataCenter.getInstance().getBean().getUser_Id();
        DataCenter.getInstance().getBean().getIdcard();
        String user_Name = DataCenter.getInstance().getBean().getUser_Name();
        // Login token kept in shared preferences, sent as the dynamic password header.
        String dynamic_Password = (String) ObjectSaveToSP.getObjectFromShare(this, "Login_Token", "Login_Token");
        String license_no = licenseNo.getText().toString();
        List<LocalMedia> tempList = selImageList;
        // Type fields come from the dataList entry at dataPosition; owner name and user code come
        // from the logged-in user held by DataCenter.
        MultipartBody.Builder bodyBuild = new MultipartBody.Builder()
                .addFormDataPart("template_id", dataList.get(dataPosition).get("TEMPLATE_ID"))
                .addFormDataPart("version", dataList.get(dataPosition).get("VERSION"))
                .addFormDataPart("el_no", license_no)
                .addFormDataPart("possessor_name", user_Name)
                .addFormDataPart("user_code", user_ID)
                .setType(MultipartBody.FORM);
        // Each picture is sent as a "file" part named from user id, license number and current
        // millis, e.g. user "u1" and number "123" give "u1123<millis>.jpg".
        for (int i = 0; i < tempList.size(); i++) {
            File file = new File(tempList.get(i).getCompressPath());
            RequestBody bodyFile = RequestBody.create(MediaType.parse("image/jpg"), file);
            bodyBuild.addFormDataPart("file", user_ID + license_no + System.currentTimeMillis() + ".jpg", bodyFile);
        }
        MultipartBody body = bodyBuild.build();

        Request request = new Request.Builder()
                .url(DataCenter.URL_LICENSE_ADD)
                .addHeader("C-Dynamic-Password-Foruser", dynamic_Password)
                .addHeader("C-App-Id", "YOUR_APP_ID")
                .addHeader("Content-Type", "multipart/form-data")
                .addHeader("C-Tenancy-Id", "110000000000")
                .addHeader("C-Business-Id", GetBusinessIdUtil.getBusinessId(1))
                .addHeader("Referer", "https://service.example")
                .post(body)
                .build();
        // A new client is built on each submit, with a 10 s connect and a 15 s write timeout.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        Call call = client.newCall(request);
        // OkHttp runs these callbacks on a worker thread; Looper.prepare gives that thread a
        // message loop before the dialog and toast calls, and Looper.loop then blocks it
        // processing messages.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("license", e.getMessage());
                Looper.prepare();
                LoadingDialog.getInstance().dissMissLoadingDialog();
                Looper.loop();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A C-API-Status of "00" counts as success; any other value, including a missing
                // one, counts as failure.
                String res = response.body().string();
                LogUtils.i("licenses", res);
                JSONObject jsonObject = JSON.parseObject(res);
                String c_api_status = jsonObject.getString("C-API-Status");
                Looper.prepare();
                if ("00".equals(c_api_status)) {
                    showShortToast("证照新增成功");
                }else{
                    showShortToast("证照新增失败");
                }
                // Finishes in both cases; LicensesActivity reloads its list in onActivityResult
                // whatever the result.
                finish();
                LoadingDialog.getInstance().dissMissLoadingDialog();
                Looper.loop();
            }
        });

    }

    /**
     * Checks run in order and the first failure shows its dialog and returns false.
     */
    private boolean checkInput() {
        if(licenseNo.getText().toString().isEmpty()){
            Utils.getInstance().showDialog(LicenseAddActivity.this, "请填写正确的证件编号");
            return false;
        }else if("选择证照类型".equals(licenseType.getText())){
            Utils.getInstance().showDialog(LicenseAddActivity.this, "请选择证照类型");
            return false;
        }else if(selImageList.size()<=0){
            Utils.getInstance().showDialog(LicenseAddActivity.this, "请至少选择一张图片");
            return false;
        }
        return true;
    }

    @Override
    public void onDialogButtonClick(int position, boolean tag) {
        if(!tag){
            onClick(licenseType);
        }else{
            dataPosition = position;
            licenseType.setText(dataList.get(position).get("TITLE"));
        }
    }

    /**
     * 初始化配置ImagePicker
     */
    private void initImagePicker() {
        // Configures the shared ImagePicker used by the preview screen: single mode, an 800 by 800
        // pixel rectangular crop frame, and 1000 by 1000 pixel output.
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

    private void initWidget() {
        licenseNo = (EditText) findViewById(R.id.license_no);
        licenseType = (TextView) findViewById(R.id.license_type);
        licenseType.setOnClickListener(this);
        addLicense = (Button) findViewById(R.id.add_license);
        addLicense.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        selImageList = new ArrayList<>();
        // The touch helper drives drag and swipe on the grid; the adapter reports moves and
        // removals back through onItemMoved and onItemRemoved.
        mPhotoItemTouchHelperCallback = new SnapShotPhotoItemTouchHelperCallback();
        ItemTouchHelper photoItemTouchHelper = new ItemTouchHelper(mPhotoItemTouchHelperCallback);
        photoItemTouchHelper.attachToRecyclerView(recyclerView);
        adapter = new SnapShotPictureSelectorAdapter(this, photoItemTouchHelper, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Three pictures per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Existing picture: its compressed paths are converted to ImageItems and the preview opens
        // at the tapped index; edits come back under REQUEST_CODE_PREVIEW.
        if (position != IMAGE_ITEM_ADD) {
            List<LocalMedia> images = adapter.getImages();
            ArrayList<ImageItem> imageItems = new ArrayList<>();
            for (LocalMedia media : images) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = media.getCompressPath();
                imageItems.add(imageItem);
            }
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, imageItems);
            intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        } else {
            // The popup gets the cap and the current count so it can limit how many more can be
            // picked.
            PhotoUtils.showPhotoPopUpWindow(this, maxImgCount, selImageList.size(), R.id.activity_feedback);
        }
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Remove then insert moves one item, e.g. moving 0 to 2 in [a, b, c] gives [b, c, a].
        LocalMedia imageInfo = selImageList.get(fromPosition);
        selImageList.remove(fromPosition);
        selImageList.add(toPosition, imageInfo);
    }

    @Override
    public void onItemRemoved(int pos) {
        selImageList.remove(pos);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 909 add only the first returned picture; code 2 appends every returned
        // picture.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                    if (selectList1 != null) {
                        LocalMedia media = selectList1.get(0);
                        selImageList.add(media);
                        adapter.setImages(selImageList);
                    }
                    break;
                case 2:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        selImageList.addAll(selectList);
                        adapter.setImages(selImageList);
                    }
                    break;
                case 909:
                    List<LocalMedia> selectListSingle = PictureSelector.obtainMultipleResult(data);
                    if (selectListSingle != null) {
                        LocalMedia media = selectListSingle.get(0);
                        selImageList.add(media);
                        adapter.setImages(selImageList);
                    }
                    break;
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview returns the pictures left after deletions; they replace the whole
                // selection as LocalMedia with only the compressed path set.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    ArrayList<LocalMedia> tempList = new ArrayList<>();
                    for (ImageItem image : images) {
                        LocalMedia media = new LocalMedia();
                        media.setCompressPath(image.path);
                        tempList.add(media);
                    }
                    // Clearing and refilling keeps the same list instance that the adapter and the
                    // move and remove callbacks use.
                    selImageList.clear();
                    selImageList.addAll(tempList);
                    adapter.setImages(selImageList);
                }
            }
        }
    }
}
