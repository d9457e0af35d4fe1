/*
 * Form screen for adding or editing one contact. onCreate looks up the fields and, when the
 * launching intent carries any extras, switches to edit mode and fills the form from them. The
 * Save button in the title bar runs requestData, which builds a JSON header and body, validates
 * name, ID card and phone, and posts to the add or update URL. On success the form values go back
 * to the caller in a Bundle with result code CONTACT_EDIT and the screen closes; on failure a
 * toast is shown and the form stays open.
 */
package llbt.ccb.dxga.ccbs.mine.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.RegularString;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.utils.Utils;
import llbt.ccb.dxga.utils.dateIOS.DataPickerDialog;

public class ContactAddEditActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private EditText contactAdd00, contactAdd02, contactAdd03, contactAdd05, contactAdd06, contactAdd07, contactAdd08, contactAdd09, contactAdd10, contactAdd99;
    private TextView contactAdd04;
    private RadioGroup rgSex;
    /**
     * Sex code sent to the server: "0" for radio1 and "1" for radio2, kept in step with the radio
     * group by onCheckedChanged.
     */
    private String sexStr = "0";
    private Bundle extra;
    /**
     * Set only when the intent has extras; it decides the title, whether personal_id is sent, the
     * target URL and the toast wording.
     */
    private boolean isUpdate = false;
    /**
     * Result code passed to setResult after a successful save, in both add and edit mode.
     */
    public static final int CONTACT_EDIT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_add_edit);
        setTitle("添加联系人");
        getBackgroundLayout().setRightText("保存");
        getBackgroundLayout().setRightTextColor(getResources().getColor(R.color.textBlue));
        getBackgroundLayout().setRightonClickListener(v -> {
            requestData();
        });

        contactAdd00 = (EditText) findViewById(R.id.contact_add_00);
        rgSex = (RadioGroup) findViewById(R.id.contact_add_01);
        rgSex.setOnCheckedChangeListener(this);
        contactAdd02 = (EditText) findViewById(R.id.contact_add_02);
        contactAdd03 = (EditText) findViewById(R.id.contact_add_03);
        contactAdd04 = (TextView) findViewById(R.id.contact_add_04);
        contactAdd04.setOnClickListener(this);
        contactAdd05 = (EditText) findViewById(R.id.contact_add_05);
        contactAdd06 = (EditText) findViewById(R.id.contact_add_06);
        contactAdd07 = (EditText) findViewById(R.id.contact_add_07);
        contactAdd08 = (EditText) findViewById(R.id.contact_add_08);
        contactAdd09 = (EditText) findViewById(R.id.contact_add_09);
        contactAdd10 = (EditText) findViewById(R.id.contact_add_10);
        contactAdd99 = (EditText) findViewById(R.id.contact_add_99);

        extra = getIntent().getExtras();
        // Any extras at all count as edit mode, even if the expected keys are absent; a missing
        // key puts null text into its field.
        if (extra != null) {
            isUpdate = true;
            setTitle("编辑联系人");
            contactAdd00.setText(extra.getString("personal_name"));
            sexStr = extra.getString("sex");
            // "0" selects radio1; any other value, including null, selects radio2.
            rgSex.check("0".equals(sexStr) ? R.id.radio1 : R.id.radio2);
            contactAdd02.setText(extra.getString("id_card"));
            contactAdd03.setText(extra.getString("mobile"));
            contactAdd04.setText(extra.getString("nationcode"));
            contactAdd05.setText(extra.getString("birth_place"));
            contactAdd06.setText(extra.getString("add_ress"));
            contactAdd07.setText(extra.getString("curraddress"));
            contactAdd08.setText(extra.getString("com_pany"));
            contactAdd09.setText(extra.getString("job"));
            contactAdd10.setText(extra.getString("relation"));
            contactAdd99.setText(extra.getString("personal_id"));
        }

        // Name, ID card, phone and nation get no filter here; the first three are checked only on
        // save by checkInput.
        setEditTextInhibitInputSpeChat(contactAdd05);
        setEditTextInhibitInputSpeChat(contactAdd06);
        setEditTextInhibitInputSpeChat(contactAdd07);
        setEditTextInhibitInputSpeChat(contactAdd08);
        setEditTextInhibitInputSpeChat(contactAdd09);
        setEditTextInhibitInputSpeChat(contactAdd10);
        setEditTextInhibitInputSpeChat(contactAdd99);

    }

    /**
     * 禁止EditText输入特殊字符和SQL关键字
     */
    public static void setEditTextInhibitInputSpeChat(EditText et){
        // Returning "" drops the whole inserted chunk and null keeps it unchanged; for example,
        // pasting "ab.c" is dropped entirely because "." is in the class, while typing "a" is
        // kept.
        InputFilter filter=new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The class also contains a space character, so spaces cannot be entered in
                // filtered fields.
                String speChat="[`~!@#$%^&*()+=|{}':;',\\[\\]. <>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、? ]";
                // Only the inserted chunk is matched, not the field's full text, and the keyword
                // alternatives need word boundaries, so "or" pasted alone is rejected while
                // "order" is not.
                Pattern pattern = Pattern.compile("(?:')|(?:--)|(/\\*(?:.|[\\n\\r])*?\\*/)|"
                        + "(\\b(select|update|union|and|or|delete|insert|trancate|char|into|substr|ascii|declare|exec|count|master|into|drop|execute)\\b)");
                Matcher matcher = pattern.matcher(source.toString());
                //正则
                Pattern pattern2=Pattern.compile(speChat);
                Matcher matcher2=pattern2.matcher(source.toString());
                if(matcher2.find()){
                    return "";
                }
                if(matcher.find()){
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the field's whole filter array, so this becomes its only filter.
        et.setFilters(new InputFilter[]{filter});
    }

    private void requestData() {
        // Login token read from shared preferences and passed to sendPost with the request.
        String loginToken = (String) ObjectSaveToSP.getObjectFromShare(this, "Login_Token", "Login_Token");

        JSONObject json = new JSONObject();
        JSONObject mainHead = new JSONObject();
        mainHead.put("txn_itt_chnl_id", "C001C000000001000000000");
        mainHead.put("txn_itt_chnl_type", "2");

        JSONObject mainContent = new JSONObject();
        mainContent.put("personal_name", contactAdd00.getText().toString());
        mainContent.put("sex", sexStr);
        mainContent.put("id_card", contactAdd02.getText().toString());
        mainContent.put("mobile", contactAdd03.getText().toString());
        // Sent under the key "nation", while the intent extras and the result Bundle use
        // "nationcode".
        mainContent.put("nation", contactAdd04.getText().toString());
        mainContent.put("add_ress", contactAdd06.getText().toString());
        mainContent.put("com_pany", contactAdd08.getText().toString());
        mainContent.put("birth_place", contactAdd05.getText().toString());
        mainContent.put("job", contactAdd09.getText().toString());
        mainContent.put("curraddress", contactAdd07.getText().toString());
        mainContent.put("relation", contactAdd10.getText().toString());

        // personal_id identifies the record to update, so it is sent only in edit mode.
        if (isUpdate) {
            mainContent.put("personal_id", contactAdd99.getText().toString());
        }

        json.put("txnCommCom", mainHead);
        json.put("txnBodyCom", mainContent);

        // Validation runs after the JSON is built, so a failed check just discards it and starts
        // neither the request nor the loading dialog.
        if (!checkInput()) {
            return;
        }
        LoadingDialog.getInstance().showLoadingDialog(this);
        // isUpdate picks the endpoint: URL_CONTACT_UPDATE in edit mode, URL_CONTACT_ADD otherwise.
        XHttpMangerUtil.sendPost(this, json.toString(), loginToken, isUpdate ? DataCenter.URL_CONTACT_UPDATE : DataCenter.URL_CONTACT_ADD, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String data) {
                // Login state is refreshed from the utility after every response, success or
                // failure alike.
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                if (isUpdate) {
                    showShortToast("修改联系人信息成功");
                } else {
                    showShortToast("联系人新增成功");
                    // In add mode extra is still null here; in edit mode the incoming Bundle is
                    // reused, so its personal_id still goes back to the caller, while a new
                    // contact returns none.
                    extra = new Bundle();
                }

                extra.putString("personal_name", contactAdd00.getText().toString());
                extra.putString("sex", sexStr);
                extra.putString("id_card", contactAdd02.getText().toString());
                extra.putString("mobile", contactAdd03.getText().toString());
                extra.putString("nationcode", contactAdd04.getText().toString());
                extra.putString("add_ress", contactAdd06.getText().toString());
                extra.putString("com_pany", contactAdd08.getText().toString());
                extra.putString("birth_place", contactAdd05.getText().toString());
                extra.putString("job", contactAdd09.getText().toString());
                extra.putString("curraddress", contactAdd07.getText().toString());
                extra.putString("relation", contactAdd10.getText().toString());
                Intent intent = new Intent().putExtras(extra);
                // The caller receives result code CONTACT_EDIT (2) together with the saved values.
                setResult(CONTACT_EDIT, intent);

                LoadingDialog.getInstance().dissMissLoadingDialog();
                finish();
            }

            @Override
            public void onFailure(String errorMsg) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                if (isUpdate) {
                    showShortToast("更新联系人失败，请稍后重试");
                } else {
                    showShortToast("新增联系人失败，请稍后重试");
                }
                // The form stays open with its values so the user can retry.
                LoadingDialog.getInstance().dissMissLoadingDialog();
            }
        });
    }

    /**
     * Checks the trimmed name, ID card and phone in that order; the first failure shows its dialog
     * and stops, so one save shows at most one message, and the other fields are not checked.
     */
    private boolean checkInput() {

        if (!Utils.isLegalContactName(contactAdd00.getText().toString().trim())) {
            Utils.getInstance().showDialog(this, "请填写正确的姓名");
            return false;
        } else if (!RegularString.checkIdCardNumber(contactAdd02.getText().toString().trim())) {
            Utils.getInstance().showDialog(this, "请填写正确的身份证号");
            return false;
        } else if (!RegularString.isPhoneNumberValid(contactAdd03.getText().toString().trim())) {
            Utils.getInstance().showDialog(this, "请输入正确的联系电话");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_add_04:
                List<String> dataList = Arrays.asList(getResources().getStringArray(R.array.nation_list));
                // indexOf gives -1 when no list entry equals the current text, and the picker then
                // starts at the first entry.
                int selected = dataList.indexOf(contactAdd04.getText());
                new DataPickerDialog.Builder(this)
                        .setTitle("选择民族：")
                        .setData(dataList)
                        .setSelection(selected == -1 ? 0 : selected)
                        .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                            @Override
                            public void onDataSelected(String selectedString, int index) {
                                // Only the picked text is stored; the index is not kept.
                                contactAdd04.setText(selectedString);
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .create().
                        show();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves sexStr unchanged.
        switch (checkedId) {
            case R.id.radio1:
                sexStr = "0";
                break;
            case R.id.radio2:
                sexStr = "1";
                break;
        }
    }
}
