/*
 * Lets the user add a new delivery address, or edit or delete an existing one. initView wires the
 * fields and, when the launching intent carries any extras, pre-fills them and switches to edit
 * mode; otherwise the screen starts empty in add mode. The toolbar's save text runs requestData,
 * which builds a Fsx04001RequestBean only after checkInput passes and sends it to
 * AddressPresenter's update or addData, depending on isUpdate. Delete goes through a confirmation
 * dialog whose positive button sends a Fsx04003RequestBean carrying the stored address id. The
 * success callbacks at the end show a message and close the activity.
 */
package llbt.ccb.dxga.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.symetor.fintech.app.commons.base.widget.textview.DisableCopyAndPasteEditText;
import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.base.widget.topbar.CommonToolBar;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.lljjcoder.citypickerview.widget.CityPicker;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.bean.http.presenter.AddressPresenter;
import llbt.ccb.dxga.bean.http.request.Fsx04001RequestBean;
import llbt.ccb.dxga.bean.http.request.Fsx04003RequestBean;
import llbt.ccb.dxga.bean.http.viewinterface.IAddressView;
import llbt.ccb.dxga.widget.AlertDialogCustom;
import llbt.ccb.dxga.base.RegularString;
import llbt.ccb.dxga.utils.Utils;

public class MyAddressesAddActivity extends DxBaseActivity implements View.OnClickListener, AlertDialogCustom.OnDialogButtonClickListener, CompoundButton.OnCheckedChangeListener, IAddressView {
    private DisableCopyAndPasteEditText addrAdd00;//收件人姓名
    private DisableCopyAndPasteEditText addrAdd01;//收件人电话
    private DisableCopyAndPasteEditText addrAdd02;//邮政编码
    private TextView addrAdd03;//地区选择
    private DisableCopyAndPasteEditText addrAdd04;//详细地址
    private DisableCopyAndPasteEditText addrAdd05;//标签
    private SwitchCompat addrAdd06;//是否为默认地址
    /**
     * Holds the address id passed in through the extras; it is read as the postid for both update
     * and delete, and stays empty in add mode.
     */
    private EditText addrAdd99;//地址id

    private Button delButton;//删除按钮

    /**
     * Kept in step with the switch by onCheckedChanged and sent to the server as "1" or "0".
     */
    private boolean isDefault = false;
    /**
     * Set only when extras are present; requestData uses it to choose between update and add.
     */
    private boolean isUpdate = false;
    private AddressPresenter presenter;

    /**
     * These three fields are filled by a picker selection. In edit mode they start from the stored
     * area until the user picks an area again.
     */
    private String provCode;//省
    private String cityCode;//市
    private String cntyCode;//区/县

    @Override
    protected int getLayout() {
        return R.layout.activity_my_addresses_add;
    }

    @Override
    protected void initView() {

        setTitle("添加地址");
        commonToolBar.setRightMenuText("保存");
        commonToolBar.setOnRightTextClickListener(new CommonToolBar.OnRightTextClickListener() {
            @Override
            public void onItemClick(View view) {
                requestData();

            }
        });

        addrAdd00 = findViewById(R.id.addr_add_00);
        addrAdd01 = findViewById(R.id.addr_add_01);
        addrAdd02 = findViewById(R.id.addr_add_02);
        addrAdd03 = findViewById(R.id.addr_add_03);
        addrAdd03.setOnClickListener(this);
        addrAdd04 = findViewById(R.id.addr_add_04);
        addrAdd05 = findViewById(R.id.addr_add_05);
        addrAdd06 = findViewById(R.id.addr_add_06);
        addrAdd99 = findViewById(R.id.addr_add_99);
        delButton = findViewById(R.id.del_address);
        // Hidden at first and shown only in edit mode, because add mode has no stored id to
        // delete.
        delButton.setVisibility(View.GONE);

        presenter = new AddressPresenter(this);

        addrAdd06.setOnClickListener(this);
        // This listener keeps isDefault matched to the switch whenever its checked state changes,
        // including through setChecked below.
        addrAdd06.setOnCheckedChangeListener(this);

        delButton.setOnClickListener(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) { //是否有参数传值过来
            // Any extras bundle switches the screen to edit mode. addr_address must hold at least
            // three space-separated parts (province, city, district), or the indexing below
            // throws. Everything after the third space fills the detail field.
            String tArr[] = bundle.getString("addr_address").split(" ", 4);//重定向三个地址数据
            isUpdate = true;
            delButton.setVisibility(View.VISIBLE);
            setTitle("修改地址");
            addrAdd00.setText(bundle.getString("addr_name"));
            addrAdd01.setText(bundle.getString("addr_phonenum"));
            addrAdd02.setText(bundle.getString("post_code"));
            // The region label is rebuilt from the first three parts. For example, "A B C D E"
            // splits with limit 4 into A, B, C and "D E", so the label reads "A B C" and the
            // detail field gets "D E".
            addrAdd03.setText(tArr[0] + " " + tArr[1] + " " + tArr[2]);
            provCode = tArr[0].trim();
            cityCode = tArr[1].trim();
            cntyCode = tArr[2].trim();
            addrAdd04.setText(tArr.length > 3 ? tArr[3] : "");
            addrAdd05.setText(bundle.getString("addr_tag"));
            addrAdd99.setText(bundle.getString("addr_id"));
            // getBoolean returns false when the key is absent, so a missing flag leaves the
            // address non-default.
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
        // Only the region label and the delete button are handled here; clicks from any other view
        // fall through.
        switch (v.getId()) {
            case R.id.addr_add_03://地址选择
                hide_keyboard_from();//强制隐藏输入法窗口
                selectAddress();
                break;
            case R.id.del_address://删除按钮
                new AlertDialogCustom(MyAddressesAddActivity.this, "删除地址",
                        "确定删除该地址？", true, 1, MyAddressesAddActivity.this).show();
                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            isDefault = true;
        } else {
            isDefault = false;
        }
    }

    /**
     * 删除确认框
     *
     * @param requestCode 请求码
     * @param isPositive  按钮标识
     */
    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        // Only the confirming button deletes, and requestCode is not checked. The member id comes
        // from the logged-in user held in MemoryData.
        if (isPositive) {

            Fsx04003RequestBean bean = new Fsx04003RequestBean();
            bean.setPostid(addrAdd99.getText().toString());
            bean.setMember_id(MemoryData.getInstance().getUserInfo().getLoginAccountId());
            presenter.delete(bean);
        }
    }

    /**
     * 地区选择器
     */
    private void selectAddress() {
        // The picker always opens on 北京市 / 北京市 / 大兴区, whatever region the form currently shows. It
        // has three non-cyclic levels with 7 visible rows.
        CityPicker cityPicker = new CityPicker.Builder(MyAddressesAddActivity.this)
                .textSize(14)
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
        cityPicker.show();

        // Each selection trims the first three picked values into the region fields and rebuilds
        // the label from them, so the label and the values sent by requestData stay in step.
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

                addrAdd03.setText(provCode + " " + cityCode + " " + cntyCode);
            }
        });
    }

    /**
     * 地址添加/修改请求
     */
    private void requestData() {

        // Text fields are read at submit time, while the three region values come from the fields
        // set by the picker or by the extras in edit mode.
        if (checkInput()) {
            Fsx04001RequestBean bean = new Fsx04001RequestBean();
            bean.setMember_id(MemoryData.getInstance().getUserInfo().getLoginAccountId());
            bean.setPostname(addrAdd00.getText().toString());
            bean.setTel(addrAdd01.getText().toString());
            bean.setAddress_tag(addrAdd05.getText().toString());
            bean.setAddress(addrAdd04.getText().toString());
            bean.setPostcode(addrAdd02.getText().toString());
            bean.setIsdefault(isDefault ? "1" : "0");
            bean.setProv_code(provCode);
            bean.setCity_code(cityCode);
            bean.setCnty_code(cntyCode);

            // Update carries the same fields as add, plus the stored id that identifies which
            // address to change.
            if (isUpdate) {//修改
                bean.setPostid(addrAdd99.getText().toString());
                presenter.update(bean);
            } else {
                presenter.addData(bean);
            }
        }
    }

    /**
     * 此处用途是统一地址添加和修改的数据输入校验
     *
     * @return 校验通过为true，否则为false
     */
    private boolean checkInput() {
        // Checks run in a fixed order and stop at the first failure, showing one dialog. For
        // example, with both name and phone empty, only the name message appears. An empty phone
        // or postcode gets its own message before the format check runs. The region check looks at
        // the label text, not at provCode.
        boolean isTure = false;
        if (!Utils.isLegalContactName(addrAdd00.getText().toString().trim())) {//收件人姓名不合法，则验证不通过
            Utils.getInstance().showDialog(this, "请输入正确的收件人姓名");
        } else if (addrAdd01.getText().toString().trim().isEmpty()) {
            Utils.getInstance().showDialog(this, "收件人电话不能为空");
        } else if (!RegularString.isPhoneNumberValid(addrAdd01.getText().toString().trim())) {//联系电话的格式校验
            Utils.getInstance().showDialog(this, "请输入正确的联系电话");
        } else if (addrAdd02.getText().toString().trim().isEmpty()) {
            Utils.getInstance().showDialog(this, "邮政编码不能为空");
        } else if (!RegularString.checkPostcode(addrAdd02.getText().toString().trim())) {
            Utils.getInstance().showDialog(this, "请输入正确的邮政编码");
        } else if (addrAdd03.getText().toString().trim().isEmpty()) {
            Utils.getInstance().showDialog(this, "地区不能为空");
        } else if (addrAdd04.getText().toString().trim().isEmpty()) {
            Utils.getInstance().showDialog(this, "详细地址不能为空");
        } else if (addrAdd05.getText().toString().trim().isEmpty()) {
            Utils.getInstance().showDialog(this, "标签不能为空");
        } else {//全部通过
            isTure = true;
        }
        return isTure;

    }

    /**
     * 强制取消弹出的键盘
     */
    public void hide_keyboard_from() {
        // Hides the soft keyboard for the focused view before the picker opens; if no view has
        // focus, nothing happens.
        InputMethodManager imm = (InputMethodManager) getSystemService(MyAddressesAddActivity.this.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Called after a successful add; it shows a long toast and closes the screen so the user
     * returns to the previous one.
     */
    @Override
    public void addSuccess() {
        ToastUtils.show(this, "添加成功", Toast.LENGTH_LONG);
        finish();
    }

    @Override
    public void querySuccess(String json) {

    }

    @Override
    public void updateSuccess() {
        showToast("修改成功");
        finish();
    }

    /**
     * Called after a successful delete; the screen closes because the address it showed no longer
     * exists.
     */
    @Override
    public void deleteSucess() {
        ToastUtils.show(this, "删除成功", Toast.LENGTH_LONG);
        finish();
    }
}
