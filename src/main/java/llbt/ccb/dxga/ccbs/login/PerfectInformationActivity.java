/*
 * Finishes registering a user who arrives from a third-party login. onCreate reads the third-party
 * details and the linked-account data from the intent extras. sumbitData validates the form and
 * posts it with tag 8. One onHttpSuccess callback handles every tagged reply: tag 0 starts the
 * code countdown, tag 7 stores the agreement fetched at creation, and tag 8 records the new
 * account. For tag 8 it writes the local _login table and shared preferences, then clears the
 * activity stack and opens the main screen. The DBManager opened in onCreate is released in
 * onDestroy.
 */
package llbt.ccb.dxga.ccbs.login;

import llbt.ccb.dxga.ui.user.LoginActivity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.ga.utils.AppManager;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.button.CountDownButton;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.DBManager;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;

import java.util.HashMap;
import java.util.Map;

import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.RegularString;
import llbt.ccb.dxga.base.constant.ConstantsAccount;
import llbt.ccb.dxga.base.entity.RequestBody;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;
import llbt.ccb.dxga.request.GetPhoneCode;
import llbt.ccb.dxga.utils.MD5Encoder;
import llbt.ccb.dxga.utils.Utils;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

public class PerfectInformationActivity extends BaseActivity {

    private EditText etPhone;
    private EditText etCode;
    private EditText etName;
    private EditText etNickName;
    private EditText etPass;
    private EditText etConfirmPass;
    private CountDownButton cdbGetCode; // 获取验证码
    private Button btConfirm; // 确认
    private EditText etReferees; // 推荐人
    private LinearLayout llServiceAgreement; // 用户协议

    /**
     * Opened in onCreate and destroyed in onDestroy; the query, insert and update in the tag 8
     * reply all rely on it being open in between.
     */
    DBManager dbManager;

    /**
     * Passed through unchanged as the userInfo field of the registration request.
     */
    private String threeInfo;
    private String openid; // 从第三方登录获取用户的openId
    private String nickname; // 从第三方登录获取用户的第三方昵称
    private String headpicture; // 从第三方登录获取用户头像
    /**
     * type and flag are both read from the same "flag" extra: type is sent as loginType, while
     * flag decides whether the new account joins an existing linked group.
     */
    private String type;   // 登录类型
    private String flag = "";
    /**
     * Comma-separated user names of the already-linked accounts; it is read only when flag is
     * "addAccount". The empty default is replaced in onCreate by the extra's value.
     */
    private String linkNmae = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The agreement request goes out at creation. mProtocolName and mProtocolContent stay null
        // until its tag 7 reply arrives, so opening the agreement before then passes null extras.
        getServiceAgreement();
        setContentView(R.layout.activity_perfect_information);
        // The SQLCipher native libraries are loaded before DBManager is asked for a database.
        SQLiteDatabase.loadLibs(this);
        dbManager = DBManager.getInstance(this);
        // Holds one row per user name. status 1 marks the account just registered and 0 the other
        // members of its group, and linkUserName holds the group as a comma-joined list.
        dbManager.createTable("_login","CREATE TABLE _login  (id INTEGER PRIMARY KEY AUTOINCREMENT, userName TEXT, token TEXT,userType TEXT,linkUserName TEXT,phone TEXT,idcard TEXT, status INTEGER)");
        setTitle("完善信息");
        threeInfo = getIntent().getStringExtra("threeInfo");
        openid = getIntent().getStringExtra("openid");
        headpicture = getIntent().getStringExtra("headpicture");
        nickname = getIntent().getStringExtra("nickname");
        type = getIntent().getStringExtra("flag");
        flag = getIntent().getStringExtra("flag");
        linkNmae = getIntent().getStringExtra("linkNmae");
        initView();

    }

    @Override
    protected void onDestroy() {
        dbManager.destroy();
        super.onDestroy();
    }


    private void initView() {

        etPhone = (EditText) findView(R.id.et_phone); // 手机号
        etCode = (EditText) findView(R.id.et_code); // 验证码
        etName = (EditText) findView(R.id.et_name); // 登录名
        etNickName = (EditText) findView(R.id.et_nick_name); // 昵称
        etPass = (EditText) findView(R.id.et_pass); // 登录密码
        etConfirmPass = (EditText) findView(R.id.et_confirm_pass); // 确定密码
        cdbGetCode = (CountDownButton) findView(R.id.cdb_get_code); // 获取验证码
        // The click only sends the request; the countdown starts later, in the tag 0 branch of
        // onHttpSuccess, so a failed request leaves the button usable.
        cdbGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });

        btConfirm = (Button) findView(R.id.bt_confirm); // 确定
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumbitData();
            }
        });

        etReferees = (EditText) findView(R.id.et_refereese); // 推荐人
        llServiceAgreement = (LinearLayout) findView(R.id.ll_service_agreement); // 用户协议
        llServiceAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement screen by action and category, with the name and content
                // received under tag 7. It is started for a result with request code 1.
                Intent intent = new Intent("llbt.ccb.dxga.ACTION_START");
                intent.addCategory("llbt.ccb.dxga.USAVIEW");
                intent.putExtra("Protocol_Name",mProtocolName);
                intent.putExtra("Protocol_Content",mProtocolContent);
                startActivityForResult(intent, 1);
            }
        });

        // Pre-fills the nickname with the third-party nickname; the user can still edit it before
        // submitting.
        etNickName.setText(nickname); // 昵称


    }


    /**
     * 获取验证码
     */
    private void getCode() {
        // Only emptiness is checked here; the phone number's format is not validated before the
        // request.
        String phone = etPhone.getText().toString();
        if(phone.isEmpty()){
            Utils.getInstance().showDialog(mActivity,"手机号不能为空");
            return;
        }

        LoadingDialog.getInstance().showLoadingDialog(mActivity);
        // The 0 matches the onHttpSuccess case that starts the countdown, and this activity is
        // passed as the callback.
        GetPhoneCode.getGode(mActivity,phone,"01",0,this);


    }


    /**
     * 注册,提交数据
     */
    private void sumbitData() {

        // Checks run in a fixed order: name, empty password, password rule, confirmation, phone,
        // then code. Each check stops at its first failure, so with both name and phone empty only
        // the user-name message appears.
        String phone = etPhone.getText().toString();
        String name = etName.getText().toString();
        String nickName = etNickName.getText().toString();
        String code = etCode.getText().toString();
        String pass = etPass.getText().toString();

        if(name.isEmpty()){
            Utils.getInstance().showDialog(mActivity,"用户名不能为空");
            return;
        }

        if(pass.isEmpty()){
            Utils.getInstance().showDialog(mActivity,"密码不能为空");
            return;
        }

        // The rule itself lives in RegularString.checkPassword; the message describes it as 6 to
        // 16 characters mixing digits and letters.
        if(!RegularString.checkPassword(pass)){
            Utils.getInstance().showDialog(mActivity,"密码必须是6-16位数字和字母组合");
            return;
        }

        if(!pass.equals(etConfirmPass.getText().toString())){
            Utils.getInstance().showDialog(mActivity,"两次输入密码不一致，请检查重新输入");
            return;
        }

        if(phone.isEmpty()){
            Utils.getInstance().showDialog(mActivity,"手机号不能为空");
            return;
        }

        if(code.isEmpty()){
            Utils.getInstance().showDialog(mActivity,"验证码不能为空");
            return;
        }

        LoadingDialog.getInstance().showLoadingDialog(mActivity);

        Map<String, Object> data = new HashMap<>();
        data.put("loginNo", name); // 登录名
        // The password is sent as MD5Encoder's digest, not as typed text.
        data.put("loginPassword", MD5Encoder.getMD5Str(pass)); // 登录密码
        data.put("userMobile",phone); // 手机号
        data.put("validateCode", code); // 验证码
        data.put("deviceId", MyApplication.szImei); // 设备号
        // The referrer is optional and unchecked; an empty field is sent as an empty string.
        data.put("recommendMobile",etReferees.getText().toString()); // 介绍人
        data.put("nickname",nickName); // 用户昵称
        // loginType, openId and userInfo carry the third-party data read from the intent, so the
        // server can bind the new account to that identity.
        data.put("loginType", type); // 登录类型
        data.put("openId",openid); // 从第三方获取的唯一标识用户的ID
        data.put("userInfo",threeInfo);
        RequestBody body = RequestBody.getRequestBody(data);
        // Tag 8 routes the reply to the registration branch of onHttpSuccess.
        XHttpMangerUtil.sendPost(getBaseContext(), JSON.toJSONString(body), "", ConstantsAccount.URL_UC11001, LoginActivity.class, 8, PerfectInformationActivity.this);

    }


    String mProtocolName;
    String mProtocolContent;

    /**
     * 获取协议
     */
    private void getServiceAgreement() {

        LoadingDialog.getInstance().showLoadingDialog(mActivity);

        Map<String, Object> data = new HashMap<>();
        // The same agreement id is requested in RegisterActivity and in initUserAgreement.
        data.put("protocolId", "008");
        RequestBody body = RequestBody.getRequestBody(data);
        // Tag 7 routes the reply to the branch that stores the agreement name and content.
        XHttpMangerUtil.sendPost(mActivity, JSON.toJSONString(body), "", ConstantsAccount.URL_UC99003, LoginActivity
                .class, 7, this);

    }

    @Override
    public void onHttpSuccess(int tag, String result) {

        // 注册响应含登录令牌，不写入日志
        if (tag != 8) {
            LogUtils.e(result);
        }

        // Dispatches on the tag given when each request was sent. A tag with no case is only
        // logged.
        switch (tag) {
            case 0:
                cdbGetCode.start();
                break;

            case 7:
                // fastjson parses the reply into a map; a missing key leaves the matching field
                // null rather than throwing.
                Map<String,Object> protocolMap = JSON.parseObject(result,Map.class);
                mProtocolName = (String) protocolMap.get("protocolName");
                mProtocolContent = (String) protocolMap.get("protocolContent");
                break;

            case 8:
                try {
                    // org.json's getString throws if token or userInfo is missing. The catch below
                    // then only logs, so neither the database nor the preferences are written.
                    JSONObject jsonObject = new JSONObject(result);
                    String token = jsonObject.getString("token");
                    String userInfo = jsonObject.getString("userInfo");
                    UserInfo bean = JSON.parseObject(userInfo,UserInfo.class);
                    DataCenter.getInstance().setBean(bean);
                    ContentValues contentValues = new ContentValues();
                    // A row is inserted only when no row has this user name. If the name is
                    // already on the device, its row is left as is, but the preferences below are
                    // still overwritten.
                    Cursor cursor = dbManager.query("select * from _login where userName=?",new String[]{bean.getUser_Name()});
                    if (cursor.getCount()<=0){
                        contentValues.put("userName",bean.getUser_Name());
                        contentValues.put("token",token);
                        contentValues.put("status","1");
                        // For example, with linkNmae "a,b" and a new user "c", c's row gets
                        // linkUserName "a,b,c" and status 1. The rows for a and b are then updated
                        // to the same list with status 0.
                        if (("addAccount").equals(flag)){
                            contentValues.put("linkUserName",linkNmae+","+bean.getUser_Name());
                            String[] str = linkNmae.split(",");
                            ContentValues cv = new ContentValues();
                            cv.put("linkUserName",linkNmae+","+bean.getUser_Name());
                            cv.put("status","0");
                            for (int i=0;i<str.length;i++){
                                // Skips the new user's own name if it already appears in the
                                // linked list, so only the other members' rows are updated.
                                if(str[i].equals(bean.getUser_Name())){
                                    continue;
                                }
                                dbManager.update("_login",cv,"userName=?",new String[]{str[i]});
                            }
                        }else{
                            contentValues.put("linkUserName",bean.getUser_Name());
                        }
                        dbManager.insert("_login",contentValues);
                    }
                    cursor.close();
                    // These writes happen whether or not a row was inserted, and the token is
                    // stored even when empty. UserName is cleared and isAut reset to "0".
                    ObjectSaveToSP.setObjectToShare(getBaseContext(),token,"Login_Token","Login_Token");
                    ObjectSaveToSP.setObjectToShare(getBaseContext(),bean.getUser_Id(),"User_Id","User_Id");
                    ObjectSaveToSP.setObjectToShare(getBaseContext(),bean.getCardnumber2(),"CardList","CardList");
                    ObjectSaveToSP.setObjectToShare(getBaseContext(),bean.getIdcard(),"Idcard","Idcard");
                    ObjectSaveToSP.setObjectToShare(getBaseContext(),bean.getUser_Type(),"user_type","user_type");
                    ObjectSaveToSP.setObjectToShare(getBaseContext(),"","UserName","UserName");
                    ObjectSaveToSP.setObjectToShare(getBaseContext(),"0","isAut","isAut");
                    // An empty token shows a parse-failure toast and keeps the user on this
                    // screen.
                    if (token.equals("")){
                        ToastUtils.show(getBaseContext(),"解析失败",Toast.LENGTH_SHORT);
                    }else{
                        // Every activity tracked by AppManager is finished first, the login flags
                        // are then set, and only after that is the main screen started.
                        AppManager.getAppManager().finishAllActivity();
                        MyApplication.isLogin = true;
                        XHttpMangerUtil.setLogin(true);
                        Intent intent = new Intent(getBaseContext(),MainActivity.class);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.e("json解析失败，失败原因："+e.toString());
                }

                break;

        }

    }

    @Override
    public void onHttpFailure(int tag, String msg) {

        // Any failed tagged request, whether code, agreement or registration, is shown to the user
        // as a dialog with the server's message.
        Utils.getInstance().showDialog(mActivity, msg);

    }


    /**
     * Builds a two-part request: a common section with channel codes, 10 records per page, page 1
     * and a trace id, plus a body with the agreement id. It posts this to URL_FSX01008 with an
     * inline callback instead of the tagged one.
     */
    private void initUserAgreement() {


        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject commom = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject body = new com.alibaba.fastjson.JSONObject();
        //通用接口域
        //渠道唯一识别码
        commom.put("txnIttChnlId","C001C000000001000000000");
        //渠道分类代码
        commom.put("txnIttChnlCgyCode","AC02C001");
        //每页记录数
        commom.put("tRecInPage","10");
        //页码数
        commom.put("tPageJump","1");
        //服务跟踪号
        commom.put("tStsTraceId","110");

        //报文Body域
        body.put("protocol_id","008");
        //将通用接口域和业务接口域放入jsonObject
        jsonObject.put("txnCommCom",commom);
        jsonObject.put("txnBodyCom",body);

        XHttpMangerUtil.sendPost(mActivity, jsonObject.toString(), "", DataCenter.URL_FSX01008, LoginActivity.class,new XHttpMangerUtil.HttpManagerCallback(){
            @Override
            public void onSuccess(String response) {
                try {
                    // The reply is parsed only to check that it is JSON; a parse failure prints
                    // its stack trace.
                    new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String msg) {
                // On failure the message is shown as a short toast instead of a dialog.
                ToastUtils.show(mActivity,msg, Toast.LENGTH_SHORT);
            }
        });

    }

}
