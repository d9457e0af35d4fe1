/*
 * Form for adding an address or editing one. It is in edit mode when started with extras, as the
 * list's row holder does, and in add mode otherwise. In edit mode onCreate splits the combined
 * address string back into region names and street, fills the fields and shows a delete button.
 * The region label and the three region fields are set only from stored data or the city picker.
 * Save runs checkInput() and posts to the update or add URL; delete asks for confirmation and
 * posts the stored id. Both finish on success, and the list screen then reloads.
 */
package llbt.ccb.dxga.ccbs.mine.activity.address;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.google.gson.Gson;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.util.HashMap;
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.RegularString;
import llbt.ccb.dxga.ccbs.login.LoginActivity;
import llbt.ccb.dxga.utils.Utils;

/**
 * @Description 我的地址添加页面
 */
public class MyAddressesAddActivity extends BaseActivity implements View.OnClickListener, AlertDialogCustom.OnDialogButtonClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Tracks the default switch through onCheckedChanged and is sent as "1" or "0".
     */
    private boolean isDefault = false;
    /**
     * True only when extras were present; it selects the update URL and adds the postid field.
     */
    private boolean isUpdate = false;

    /**
     * Fields in order: 00 recipient name, 01 phone, 02 postcode, 03 region label set by the
     * picker, 04 street, 05 tag, 06 default switch, 99 the address id used for update and delete.
     */
    private EditText addrAdd00;
    private EditText addrAdd01;
    private EditText addrAdd02;
    private TextView addrAdd03;
    private EditText addrAdd04;
    private EditText addrAdd05;
    private SwitchCompat addrAdd06;
    private EditText addrAdd99;

    /**
     * Hidden in add mode and shown only once extras confirm edit mode.
     */
    private Button delButton;

    /**
     * Picker names, set in onSelected. In edit mode they start from the stored region until the
     * user picks a region on this screen.
     */
    private String provCode;
    private String cityCode;
    private String cntyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_addresses_add);

        //标题
        setTitle("添加地址");

        //右侧保存
        getBackgroundLayout().setRightText("保存");
        getBackgroundLayout().setRightTextColor(getResources().getColor(R.color.textBlue));
        //点击保存提交到后段
        getBackgroundLayout().setRightonClickListener(v -> {
            // Validation happens inside requestData(), so this handler only triggers it.
            requestData();
        });

        //查找控件
        addrAdd00 = findViewById(R.id.addr_add_00);
        addrAdd01 = findViewById(R.id.addr_add_01);
        addrAdd02 = findViewById(R.id.addr_add_02);
        addrAdd03 = findViewById(R.id.addr_add_03);
        // The region is chosen by tapping this label, which opens the picker; it is not typed.
        addrAdd03.setOnClickListener(this);
        addrAdd04 = findViewById(R.id.addr_add_04);
        addrAdd05 = findViewById(R.id.addr_add_05);
        addrAdd06 = findViewById(R.id.addr_add_06);
        addrAdd99 = findViewById(R.id.addr_add_99);

        delButton = findViewById(R.id.del_address);
        delButton.setVisibility(View.GONE);

        addrAdd06.setOnClickListener(this);
        // The click branch for this switch does nothing, so its state reaches isDefault only
        // through onCheckedChanged.
        addrAdd06.setOnCheckedChangeListener(this);
        delButton.setOnClickListener(this);

        // Any extras at all switch the screen into edit mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String address = bundle.getString("addr_address");
            // Example: "P C D 12 Some Rd" gives ["P", "C", "D", "12 Some Rd"]. The limit of 4
            // keeps spaces in the street, and the string must hold at least three space-separated
            // parts for s[1] and s[2].
            String[] s = address.split(" ", 4);

            isUpdate = true;

            delButton.setVisibility(View.VISIBLE);
            setTitle("修改地址");
            addrAdd00.setText(bundle.getString("addr_name") != null ? bundle.getString("addr_name") : "");
            addrAdd01.setText(bundle.getString("addr_phonenum") != null ? bundle.getString("addr_phonenum") : "");
            addrAdd02.setText(bundle.getString("post_code") != null ? bundle.getString("post_code") : "");
            addrAdd03.setText(s[0] + " " + s[1] + " " + s[2]);
            // Seeded from the stored region so that saving without reopening the picker sends the
            // region back unchanged.
            provCode = s[0].trim();
            cityCode = s[1].trim();
            cntyCode = s[2].trim();
            // The street is empty when the stored string held only the three region names.
            addrAdd04.setText(s.length > 3 ? s[3] : "");
            addrAdd05.setText(bundle.getString("addr_tag") != null ? bundle.getString("addr_tag") : "");
            addrAdd99.setText(bundle.getString("addr_id") != null ? bundle.getString("addr_id") : "");

            // setChecked(true) also fires onCheckedChanged, because the listener is already
            // attached; the direct assignment gives the same result.
            if (bundle.getBoolean("addr_default")) {
                addrAdd06.setChecked(true);
                isDefault = true;
            } else {
                addrAdd06.setChecked(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addr_add_06:
                break;
            case R.id.addr_add_03:
                // Hides the soft keyboard before the picker opens so that it doesn't cover the
                // picker.
                hide_keyboard_from();
                selectAddress();
                break;
            case R.id.del_address:
                // This Activity handles the dialog's button result in onDialogButtonClick.
                new AlertDialogCustom(this, "删除地址", "确定删除该地址？", true, 1, this).show();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.addr_add_06:
                if (isChecked) {
                    isDefault = true;
                } else {
                    isDefault = false;
                }
                break;
        }
    }

    /**
     * The delete confirmation is the only dialog shown with this screen as its listener.
     */
    @Override
    public void onDialogButtonClick(int identify, boolean isPositive) {

        if (!isPositive) {
            return;
        }

        JSONObject allData = new JSONObject();

        JSONObject txnCommCom = new JSONObject();
        txnCommCom.put("tStsTraceId", "3");
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");

        JSONObject txnBodyCom = new JSONObject();
        txnBodyCom.put("member_id", DataCenter.getInstance().getBean().getUser_Id());
        // Uses the id filled from the extras in edit mode, because the delete button is visible
        // only in that mode.
        txnBodyCom.put("postid", addrAdd99.getText().toString());

        allData.put("txnCommCom", txnCommCom);
        allData.put("txnBodyCom", txnBodyCom);

        // No loading dialog is shown. On failure the error message is toasted and the screen stays
        // open.
        XHttpMangerUtil.sendPost(this,
                allData.toJSONString(),
                (String) ObjectSaveToSP.getObjectFromShare(this, "Login_Token", "Login_Token"),
                DataCenter.URL_ADDRASS_DEL, LoginActivity.class,
                new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String json) {
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        // Finishing returns to the list, whose onActivityResult reloads the
                        // addresses without the deleted one.
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        showShortToast(errorMessage);
                    }
                });
    }

    /**
     * 选择地址
     */
    private void selectAddress() {
        // The picker always opens on the preset province, city and district, not on the region
        // chosen so far.
        CityPicker cityPicker = new CityPicker.Builder(this).textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province("北京市")
                .city("北京市")
                .district("大兴区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(20)
                .onlyShowProvinceAndCity(false)
                .build();
        // The listener is attached after show(); this works because a selection can only arrive on
        // a later user action.
        cityPicker.show();

        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {

            @Override
            public void onSelected(String... citySelected) {
                //省份
                provCode = citySelected[0].trim();
                //城市
                cityCode = citySelected[1].trim();
                //区县
                cntyCode = citySelected[2].trim();

                String code = citySelected[3];
                // Builds the label in the same "province city county" form that onCreate reads
                // from the stored address.
                addrAdd03.setText(provCode + " " + cityCode + " " + cntyCode);
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestData() {

        // The body is built before validation and is dropped if checkInput() fails.
        Map<String, Object> txnCommCom = new HashMap<>();
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        txnCommCom.put("tStsTraceId", "3");

        Map<String, Object> txnBodyCom = new HashMap<>();
        //需要固定值且不会修改的
        txnBodyCom.put("member_id", DataCenter.getInstance().getBean().getUser_Id());

        //需要修改的内容
        txnBodyCom.put("postname", addrAdd00.getText().toString());
        txnBodyCom.put("tel", addrAdd01.getText().toString());
        txnBodyCom.put("address_tag", addrAdd05.getText().toString());
        txnBodyCom.put("address", addrAdd04.getText().toString());
        txnBodyCom.put("postcode", addrAdd02.getText().toString());
        // The boolean is sent as a string flag, matching the "0" test the list applies when
        // reading is_default.
        txnBodyCom.put("isdefault", isDefault ? "1" : "0");
        // In add mode these stay null until a region is picked in the picker.
        txnBodyCom.put("prov_code", provCode);
        txnBodyCom.put("city_code", cityCode);
        txnBodyCom.put("cnty_code", cntyCode);

        // Only updates carry postid; an add request leaves it out.
        if (isUpdate) {
            txnBodyCom.put("postid", addrAdd99.getText().toString());
        }

        Gson gson = new Gson();

        Map<String, Object> map = new HashMap<>();
        map.put("txnCommCom", txnCommCom);
        map.put("txnBodyCom", txnBodyCom);

        String url;

        // Nothing is sent and no loading dialog opens unless every field passes validation.
        if (checkInput()) {
            LoadingDialog.getInstance().showLoadingDialog(this);

            // The same body goes to either URL; only isUpdate decides which one.
            url = isUpdate ? DataCenter.URL_ADDRASS_UPDATE : DataCenter.URL_ADDRASS_ADD;

            XHttpMangerUtil.sendPost(this,
                    gson.toJson(map),
                    (String) ObjectSaveToSP.getObjectFromShare(this, "Login_Token", "Login_Token"),
                    url, LoginActivity.class,
                    new XHttpMangerUtil.HttpManagerCallback() {
                        @Override
                        public void onSuccess(String json) {
                            // On success the toast text depends on the mode, the dialog is closed
                            // and finishing returns to the list for a reload.
                            MyApplication.isLogin = XHttpMangerUtil.isLogin();
                            if (isUpdate) {
                                showShortToast("修改地址成功");
                            } else {
                                showShortToast("地址添加成功");
                            }
                            LoadingDialog.getInstance().dissMissLoadingDialog();
                            finish();
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            // On failure the dialog is closed but the screen stays open with the
                            // user's input kept, so saving can be retried.
                            showShortToast(errorMessage);
                            LoadingDialog.getInstance().dissMissLoadingDialog();
                        }
                    });
        }
    }

    /**
     * 检查输入框信息
     */
    private boolean checkInput() {
        // Checks run in this order: name, phone empty, phone format, postcode empty, postcode
        // format, region, street, tag. The first failure shows its dialog and stops, so only one
        // message appears at a time.
        if (!Utils.isLegalContactName(addrAdd00.getText().toString().trim())) {
            Utils.getInstance().showDialog(this, "请输入正确的收件人姓名");
            return false;
        }
        // Kept separate from the format check so that an empty field and a malformed one get
        // different messages.
        if(addrAdd01.getText().toString().trim().isEmpty()) {
            Utils.getInstance().showDialog(this, "收件人电话不能为空");
            return false;
        }
        if (!RegularString.isPhoneNumberValid(addrAdd01.getText().toString().trim())) {
            Utils.getInstance().showDialog(this, "请输入正确的联系电话");
            return false;
        }
        if (addrAdd02.getText().toString().trim().isEmpty()) {
            Utils.getInstance().showDialog(this, "邮政编码不能为空");
            return false;
        }
        if (!RegularString.checkPostcode(addrAdd02.getText().toString().trim())) {
            Utils.getInstance().showDialog(this, "请输入正确的邮政编码");
            return false;
        }
        // The region label is the picker's output, so this check requires that a region is shown.
        if (addrAdd03.getText().toString().trim().isEmpty()) {
            Utils.getInstance().showDialog(this, "地区不能为空");
            return false;
        }
        if (addrAdd04.getText().toString().trim().isEmpty()) {
            Utils.getInstance().showDialog(this, "详细地址不能为空");
            return false;
        }
        // A tag is required here, even though the list hides the tag label when it is empty.
        if (addrAdd05.getText().toString().trim().isEmpty()) {
            Utils.getInstance().showDialog(this, "标签不能为空");
            return false;
        }
        return true;
    }

    /**
     * 隐藏键盘
     */
    public void hide_keyboard_from() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the window token of the view that currently has focus.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
