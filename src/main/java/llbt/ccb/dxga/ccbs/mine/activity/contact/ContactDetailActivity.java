/*
 * Shows one saved contact from the launching intent's extras and lets the user open the editor or
 * delete the contact on the server. onCreate fills the text views from the extras once. The edit
 * button passes the same bundle to the editor, and onActivityResult repaints every view from the
 * bundle the editor returns. Two pieces of state link these steps: the extra field is the bundle
 * the editor receives, and the text in contactAdd99 is the personal_id the delete request sends.
 * Deleting asks for confirmation first, then closes the screen after either server outcome.
 */
package llbt.ccb.dxga.ccbs.mine.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ui.user.LoginActivity;

public class ContactDetailActivity extends BaseActivity implements View.OnClickListener, AlertDialogCustom.OnDialogButtonClickListener {

    /**
     * Serves as the request code when launching the editor and also as the result code that
     * onActivityResult checks, so the editor must return exactly 2 for the screen to refresh.
     */
    public static final int CONTACT_EDIT = 2;

    private Button contactEdit;
    private Button contactDel;
    /**
     * Bundle for the contact on screen: it is set from the launching intent, replaced by the
     * editor's result, and passed whole to the editor on each edit click.
     */
    private Bundle extra;
    private TextView contactAdd00;
    private TextView contactAdd01;
    private TextView contactAdd02;
    private TextView contactAdd03;
    private TextView contactAdd04;
    private TextView contactAdd05;
    private TextView contactAdd06;
    private TextView contactAdd07;
    private TextView contactAdd08;
    private TextView contactAdd09;
    private TextView contactAdd10;
    /**
     * Holds the contact's personal_id, and its displayed text is read back as the key of the
     * delete request.
     */
    private TextView contactAdd99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);
        setTitle("联系人详情");

        contactAdd00 = findViewById(R.id.contact_add_00);
        contactAdd01 = findViewById(R.id.contact_add_01);
        contactAdd02 = findViewById(R.id.contact_add_02);
        contactAdd03 = findViewById(R.id.contact_add_03);
        contactAdd04 = findViewById(R.id.contact_add_04);
        contactAdd05 = findViewById(R.id.contact_add_05);
        contactAdd06 = findViewById(R.id.contact_add_06);
        contactAdd07 = findViewById(R.id.contact_add_07);
        contactAdd08 = findViewById(R.id.contact_add_08);
        contactAdd09 = findViewById(R.id.contact_add_09);
        contactAdd10 = findViewById(R.id.contact_add_10);
        contactAdd99 = findViewById(R.id.contact_add_99);

        contactEdit = findViewById(R.id.contact_edit);
        contactEdit.setOnClickListener(this);

        contactDel = findViewById(R.id.contact_del);
        contactDel.setOnClickListener(this);

        // Every getString below expects the caller to have supplied extras; a missing key yields
        // null, which setText shows as empty text.
        extra = getIntent().getExtras();
        contactAdd00.setText(extra.getString("personal_name"));
        // Only the string "0" maps to 男; any other value, including a missing one, shows 女.
        contactAdd01.setText("0".equals(extra.getString("sex")) ? "男" : "女");
        contactAdd02.setText(extra.getString("id_card"));
        contactAdd03.setText(extra.getString("mobile"));
        String nationCode = extra.getString("nationcode");
        // The ethnicity row is hidden when the value is blank or equals the literal 选择民族, so that
        // text is never shown as a value.
        if (!StringUtil.isEmpty(nationCode, true) && !"选择民族".equals(nationCode)) {
            contactAdd04.setText(nationCode);
        } else {
            contactAdd04.setVisibility(View.GONE);
        }
        contactAdd05.setText(extra.getString("birth_place"));
        contactAdd06.setText(extra.getString("add_ress"));
        contactAdd07.setText(extra.getString("curraddress"));
        contactAdd08.setText(extra.getString("com_pany"));
        contactAdd09.setText(extra.getString("job"));
        String relation = extra.getString("relation");
        // A blank relation hides its row instead of leaving an empty line.
        if (StringUtil.isEmpty(relation, true)) {
            contactAdd10.setVisibility(View.GONE);
        } else {
            contactAdd10.setText(relation);
        }
        contactAdd99.setText(extra.getString("personal_id"));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_edit: {
                // Opens the editor through an implicit action and category, passing the current
                // bundle; its answer comes back to onActivityResult under request code 2.
                startActivityForResult(new Intent("llbt.ccb.dxga.ACTION_CONTACT_DETAIL").addCategory("llbt.ccb.dxga.CATEGORY_CONTACTS").putExtras(extra), CONTACT_EDIT);
                break;
            }
            case R.id.contact_del: {
                // The dialog reports its button to onDialogButtonClick on this activity. The name
                // in the prompt is read from the displayed text, so it reflects any edit already
                // applied.
                new AlertDialogCustom(this, "删除联系人", "确认删除【" + contactAdd00.getText() + "】？", true, 1, this).show();
                break;
            }
        }
    }

    @Override
    public void onDialogButtonClick(int whichButton, boolean isPositiveButton) {
        // Only the positive button leads to deletion; any other button does nothing here.
        if (!isPositiveButton) {
            return;
        }
        // The token saved at login is sent with the request. member_id comes from the logged-in
        // user and personal_id from contactAdd99, so the request names one contact of that member.
        String token = (String) ObjectSaveToSP.getObjectFromShare(ContactDetailActivity.this, "Login_Token", "Login_Token");
        Map<String, String> txnCommCom = new HashMap<>();
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        txnCommCom.put("tStsTraceId", "3");
        Map<String, Object> txnBodyCom = new HashMap<>();
        txnBodyCom.put("member_id", DataCenter.getInstance().getBean().getUser_Id());
        txnBodyCom.put("personal_id", contactAdd99.getText());
        Gson gson = new Gson();
        Map<String, Object> params = new HashMap<>();
        params.put("txnCommCom", txnCommCom);
        params.put("txnBodyCom", txnBodyCom);

        XHttpMangerUtil.sendPost(this, gson.toJson(params), token, DataCenter.URL_CONTACT_DEL, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                showShortToast("联系人删除成功");
                ContactDetailActivity.this.finish();
            }

            @Override
            public void onFailure(String errorMsg) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                showShortToast("删除地址请求失败，请稍后重试");
                // The screen closes on failure as well as on success, and the list screen's
                // onActivityResult reloads from the server either way.
                ContactDetailActivity.this.finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CONTACT_EDIT: {
                switch (resultCode) {
                    // This tests the result code against 2, not RESULT_OK, so only that code
                    // refreshes the views; a back press leaves the old values.
                    case CONTACT_EDIT: {
                        // Replacing extra here means a later edit click sends the updated values,
                        // not the original ones.
                        extra = data.getExtras();
                        contactAdd00.setText(extra.getString("personal_name"));
                        contactAdd01.setText("0".equals(extra.getString("sex")) ? "男" : "女");
                        contactAdd02.setText(extra.getString("id_card"));
                        contactAdd03.setText(extra.getString("mobile"));
                        String nationCode = extra.getString("nationcode");
                        if (!StringUtil.isEmpty(nationCode, true) && !"选择民族".equals(nationCode)) {
                            contactAdd04.setText(nationCode);
                            // Unlike onCreate, conditional rows are made visible again explicitly,
                            // because an earlier pass may have hidden them with GONE.
                            contactAdd04.setVisibility(View.VISIBLE);
                        } else {
                            contactAdd04.setVisibility(View.GONE);
                        }
                        contactAdd05.setText(extra.getString("birth_place"));
                        contactAdd06.setText(extra.getString("add_ress"));
                        contactAdd07.setText(extra.getString("curraddress"));
                        contactAdd08.setText(extra.getString("com_pany"));
                        contactAdd09.setText(extra.getString("job"));
                        String relation = extra.getString("relation");
                        if (StringUtil.isEmpty(relation, true)) {
                            contactAdd10.setVisibility(View.GONE);
                        } else {
                            contactAdd10.setText(relation);
                            contactAdd10.setVisibility(View.VISIBLE);
                        }
                        contactAdd99.setText(extra.getString("personal_id"));
                        break;
                    }
                }
                break;
            }
        }
    }
}
