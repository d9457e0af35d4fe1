/*
 * Runs the legal-person login screen and decides where each login result goes. Password login
 * sends an MD5-hashed password under request code 2; after three failures in a row, a local image
 * captcha must match before the next attempt. Face login first queries user info under code 6,
 * checks the real-name level, runs face authentication, then logs in with the returned token, also
 * under code 2. A successful code 2 response records the account in the encrypted _login table,
 * linking accounts when the intent carries flag addAccount. It then saves the token and user data
 * to SharedPreferences, updates the remembered-username list and restarts into MainActivity.
 */
package llbt.ccb.dxga.ccbs.login;

import llbt.ccb.dxga.ui.user.LoginActivity;
import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.ga.utils.AppManager;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.ReqPermissionUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.DBManager;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.constant.ConstantsAccount;
import llbt.ccb.dxga.base.entity.RequestBody;
import llbt.ccb.dxga.ccbs.login.bean.Uc00003Data;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;
import llbt.ccb.dxga.ccbs.mine.bean.LoginInfoBean;
import llbt.ccb.dxga.third.authen.AuthenCallBack;
import llbt.ccb.dxga.third.authen.AuthenController;
import llbt.ccb.dxga.utils.CodeUtils;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.ImageCodeUtils;
import llbt.ccb.dxga.utils.MD5Encoder;
import llbt.ccb.dxga.utils.Utils;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

/*法人登录*/
public class Legal_personActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Copied from the input fields on each button click; checkInput, the saved username list and
     * the deprecated request read these copies, not the live fields.
     */
    String userString;
    String passString;
    private Button personage_login;
    private EditText personage_name;
    private EditText personage_password;
    private LinearLayout personage_return;
    private TextView legal_person_forgetpassword;
    private Context mContext;
    private Bitmap bitmap;
    private EditText input_code;
    private ImageView get_code;
    private CodeUtils codeUtils;
    /**
     * Text of the captcha image now shown; replaced each time a new bitmap is drawn and compared
     * against the user's input when rel is visible.
     */
    private String code;
    private TextView Brush_face_login;
    /**
     * Captcha container; its visibility is the only switch between plain login and captcha-checked
     * login in onClick.
     */
    RelativeLayout rel;
    private LinearLayout linear_1;
    private TextView loginOtherway,login_type;
    private LinearLayout llSfdl;
    private ImageView img_1;
    /**
     * Consecutive login failures under request code 2; reaching 3 shows the captcha, and
     * setLoadCode resets it to 0 so the next three failures redraw it.
     */
    private int count = 0;
    /**
     * Starts true; after a successful login it decides whether isAut is saved as "1" or "0".
     */
    private boolean isKeepLogin = true;
    /**
     * Filled only by the deprecated user-info callbacks and read by the deprecated face path.
     */
    private String idCard, mobile, userId, realName, userType, token, userName;
    /**
     * Intent extra; the value addAccount switches login into account-linking mode, where the
     * logged-in account is merged into linkNmae's link list.
     */
    private String flag = "";
    /**
     * Intent extra naming the account whose _login row holds the comma-separated linkUserName list
     * that linking checks and extends.
     */
    private String linkNmae = "";
    private ImageCodeUtils imageCodeUtils;
    DBManager dbManager;
    /**
     * Remembered usernames, loaded from SharedPreferences before initView so the popup adapter is
     * built over this same list object.
     */
    private List<String> list = new ArrayList<>();
    private ListPopupWindow listPopupWindow;
    /**
     * Login type for threePartiesLogin; set to AU03 only when face authentication succeeds.
     */
    private String mLoginType;
    private float similarity = 0.75f;

    /**
     * Order matters: the username list must be loaded before initView builds the popup adapter,
     * and the database must exist before any login response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personage);
        mContext = this;
        setTitle("法人登录");
        list = getList();
        initView();
        // The flag and linkNmae extras may be absent, in which case flag and linkNmae become null
        // instead of keeping their "" defaults, and login behaves as a plain, non-linking login.
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                flag = extras.getString("flag");
                linkNmae = extras.getString("linkNmae");
            }
        }

        //账号关联 代码开始
        SQLiteDatabase.loadLibs(this);
        // SQLCipher's native libraries are loaded just above; DBManager opens the encrypted
        // database only after that, and the login code and onHttpSuccess use this instance.
        dbManager = DBManager.getInstance(this);
        // One row per account: token is the last login token, linkUserName is a comma-separated
        // list of accounts linked together, and status is 1 for a lone account and 0 once it is
        // linked.
        String sql = "CREATE TABLE _login  (id INTEGER PRIMARY KEY AUTOINCREMENT, userName TEXT, token TEXT,userType TEXT,linkUserName TEXT,phone TEXT,idcard TEXT, status INTEGER)";
        dbManager.createTable("_login", sql);
        //账号关联 代码结束

    }

    /**
     * Binds the views and restores saved state from SharedPreferences: the last username, whether
     * face login is offered and whether the remember box starts checked.
     */
    private void initView() {
        login_type = (TextView) findViewById(R.id.login_type);
        login_type.setText("法人登录");
        personage_name = (EditText) findViewById(R.id.personage_name);
        personage_name.setHint("请输入您的用户名/统一社会信用代码");
        // Caps the username at 20 characters.
        personage_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        listPopupWindow = new ListPopupWindow(this);
        // The adapter wraps the remembered-username list loaded in onCreate.
        listPopupWindow.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_expandable_list_item_1, list));
        listPopupWindow.setAnchorView(personage_name);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {//设置item之间的点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an entry fills the username field and closes the popup.
                if (list != null && list.get(position) != null) {
                    personage_name.setText(list.get(position));
                    listPopupWindow.dismiss();
                }
            }
        });

        // Tapping the username field opens the remembered-username popup anchored under it.
        personage_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listPopupWindow.show();
            }
        });

        personage_password = (EditText) findViewById(R.id.personage_password);
        //改变密码的显示方式
        personage_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        personage_login = (Button) findViewById(R.id.personage_login);
        personage_login.setOnClickListener(this);
        rel = (RelativeLayout) findView(R.id.rel);
        // Prefills the last saved username; onHttpSuccess writes "" here when remember is off,
        // which leaves the field empty.
        String data = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "UserName", "UserName");
        if (data != null) {
            personage_name.setText(data);
        }
        Brush_face_login = (TextView) findViewById(R.id.Brush_face_login);
        Brush_face_login.setOnClickListener(this);

        String isFaceLoginOpen = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(),
                "isFaceLoginOpen", "isFaceLoginOpen");
        // Face login is shown when the saved flag is "1" or has never been saved, and hidden for
        // any other value.
        if ("1".equals(isFaceLoginOpen) || isFaceLoginOpen == null) {
            Brush_face_login.setVisibility(View.VISIBLE);
        } else {
            Brush_face_login.setVisibility(View.GONE);
        }


        linear_1 = (LinearLayout) findView(R.id.linear_1);
        linear_1.setOnClickListener(this);
        img_1 = (ImageView) findView(R.id.img_1);
        // img_1's selected state is the "remember username" checkbox; it starts checked only when
        // a non-empty username was saved.
        String savedUserName = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "UserName", "UserName");
        if (savedUserName != null && !savedUserName.equals("")) {
            img_1.setSelected(true);
        }
        // An isAut value of "1" sets isKeepLogin true; any other value leaves the field unchanged.
        String isAut = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "isAut", "isAut");
        if (isAut != null) {
            if (isAut.equals("1")) {
                isKeepLogin = true;
            }
        }
        legal_person_forgetpassword = (TextView) findViewById(R.id.legal_person_forgetpassword);
        legal_person_forgetpassword.setOnClickListener(this);
        loginOtherway=(TextView) findView(R.id.login_otherway);
        llSfdl=(LinearLayout) findView(R.id.ll_sfdl);
        // Other login ways and their section stay hidden on this screen.
        loginOtherway.setVisibility(View.GONE);
        llSfdl.setVisibility(View.GONE);

    }

    /**
     * Called at the third consecutive failure: shows the captcha, resets count and draws a new
     * code. Example: failures 1 and 2 only raise count; failure 3 calls this, count goes back to
     * 0, and three more failures draw a fresh code.
     */
    private void setLoadCode() {
        rel.setVisibility(View.VISIBLE);
        count = 0;
        get_code = (ImageView) findViewById(R.id.get_code);
        input_code = (EditText) findView(R.id.input_code);
        ToastUtils.show(this, "密码错误次数过多,请输入验证码！！！", Toast.LENGTH_SHORT);

        codeUtils = CodeUtils.getInstance();
        // getCode is read after createBitmap so code matches the image just drawn.
        bitmap = codeUtils.createBitmap();
        get_code.setImageBitmap(bitmap);
        code = codeUtils.getCode();
        // Tapping the image draws a new captcha and replaces code, so an earlier code no longer
        // matches.
        get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bitmap = codeUtils.createBitmap();
                get_code.setImageBitmap(bitmap);
                code = codeUtils.getCode();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One listener serves the login button, face login, the remember checkbox and forgot
        // password.
        switch (v.getId()) {
            case R.id.personage_login: {
                userString = personage_name.getText().toString();
                passString = personage_password.getText().toString();
                // checkInput reads the userString and passString just copied, so both copies must
                // be taken before it runs.
                if (!checkInput()) return;

                    if (rel.isShown()) {
                        // The input is trimmed and lower-cased, then compared exactly with code; a
                        // mismatch shows a toast and sends no request.
                        String inputCode = input_code.getText().toString().trim().toLowerCase();
                        if (TextUtils.equals(inputCode, code)) {
                            login(userString, passString);
                        } else {
                            ToastUtils.show(getBaseContext(), "验证码错误", Toast.LENGTH_SHORT);
                        }

                    } else {
                        login(userString, passString);
                    }
            }
            break;
            // Face login needs only a username; the password field is not read.
            case R.id.Brush_face_login: {

                userString = personage_name.getText().toString();
                if (TextUtils.isEmpty(userString)) {
                    ToastUtils.show(this, "用户名不能为空", Toast.LENGTH_SHORT);
                    return;
                }
                //请求需要的权限
                ReqPermissionUtil.requestPermission(this, 10086,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.GET_ACCOUNTS,
                                Manifest.permission.RECORD_AUDIO
                        },
                        new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        queryUserInfo();
                                    }
                                });
                            }
                        },
                        new Runnable() {
                            // Denial only shows a toast; no request is sent.
                            @Override
                            public void run() {
                                ToastUtils.show(Legal_personActivity.this, "你拒绝了该权限，将无法正确使用该功能！", Toast.LENGTH_SHORT);
                            }
                        });
            }
            break;
            case R.id.linear_1: {

                // Toggles the remember-username checkbox; its state is read only after a
                // successful login.
                if (img_1.isSelected()) {
                    img_1.setSelected(false);
                } else {
                    img_1.setSelected(true);
                }
                break;
            }
            case R.id.legal_person_forgetpassword: {
                //忘记密码
                Intent intent = new Intent();
                // Tells the forgot-password screen to use user type "1".
                intent.putExtra("userType", "1");
                intent.setClass(this, ForgetPasswordActivity.class);
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * In addAccount mode, refuses to log in an account already in linkNmae's link list. Example:
     * linkUserName "a,b" with loginNo "b" shows an "already linked" dialog and returns before any
     * request. Otherwise it posts the login with request code 2.
     */
    private void login(String loginNo, String password) {
        String linkNmaes = dbManager.queryReturnJson("select * from _login where userName=?", new String[]{linkNmae});
        List<LoginInfoBean> linkBeanList = JSON.parseArray(linkNmaes, LoginInfoBean.class);
        if (linkBeanList.size() > 0) {
            // The link list is stored as one comma-separated string, so membership is checked by
            // splitting on commas and comparing exact names.
            String[] split = linkBeanList.get(0).getLinkUserName().split(",");
            for (int i = 0; i < split.length; i++) {
                if ("addAccount".equals(flag)) {
                    if (loginNo.equals(split[i])) {
                        Utils.getInstance().showDialog(mActivity, "此账号已关联，请关联其他账号");
                        return;
                    }
                }
            }
        }
        LoadingDialog.getInstance().showLoadingDialog(mActivity);

        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("loginNo", loginNo);//用户名
        // Only the MD5 hash of the password is sent.
        stringStringMap.put("loginPassword", MD5Encoder.getMD5Str(password));
        stringStringMap.put("loginType", "AU01");//授权类型
        stringStringMap.put("acctType", "20");//账号类型
        stringStringMap.put("userType", "02");//用户类型

        RequestBody requestBody = RequestBody.getRequestBody(stringStringMap);
        String strJson = com.alibaba.fastjson.JSONObject.toJSONString(requestBody);
        // Request code 2 routes the reply to case 2 of onHttpSuccess or onHttpFailure.
        XHttpMangerUtil.sendPost(
                getBaseContext(),
                strJson,
                "",
                ConstantsAccount.URL_LOGIN,
                LoginActivity.class,
                2,
                this
        );
    }

    /**
     * Logs in with the token from the user-info reply in the password slot and login type AU03.
     * Unlike login, it runs no linked-account check and sends no userType.
     */
    private void faceLogin(String password) {
        LoadingDialog.getInstance().showLoadingDialog(mActivity);
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("loginNo", personage_name.getText().toString());//用户名
        stringStringMap.put("loginPassword", password);//令牌
        stringStringMap.put("loginType", "AU03");//授权类型
        stringStringMap.put("acctType", "20");//账号类型

        RequestBody requestBody = RequestBody.getRequestBody(stringStringMap);
        String strJson = com.alibaba.fastjson.JSONObject.toJSONString(requestBody);
        // 与密码登录共用同一请求码，由 onHttpSuccess 统一处理
        XHttpMangerUtil.sendPost(
                getBaseContext(),
                strJson,
                "",
                ConstantsAccount.URL_FACELOGIN,
                LoginActivity.class,
                2,
                this
        );
    }

    /**
     * Request code 6 routes the reply to case 6, which decides from the real-name level whether
     * face authentication may start.
     */
    private void queryUserInfo(){
        /**查询用户信息，搜索条件：
         * 1. 用户名（loginNo）(personage_name)
         * 2. 是否生成新的令牌（isCreateToken，固定传1）
         * 3. 账号类型（acctType）
         */
        LoadingDialog.getInstance().showLoadingDialog(mActivity);
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("loginNo", personage_name.getText().toString());//用户名
        stringStringMap.put("isCreateToken", "1");//生成令牌
        stringStringMap.put("acctType", "20");//账号类型
        RequestBody requestBody = RequestBody.getRequestBody(stringStringMap);
        String strJson = com.alibaba.fastjson.JSONObject.toJSONString(requestBody);
        XHttpMangerUtil.sendPost(
                getBaseContext(),
                strJson,
                "",
                ConstantsAccount.URL_UC00003,
                LoginActivity.class,
                6,
                Legal_personActivity.this
        );
    }

    /**
     * Runs face authentication type 4 with the name, ID number and phone from the user-info reply;
     * a match sets mLoginType and logs in with the token, and a failure shows a toast and a dialog
     * pointing to password login.
     */
    private void authentication(String trueName,String idCardNo,String mobileNo,String token){
        LogUtils.e("人脸识别上送字段：truename="+trueName+";idCard="+idCardNo+";mobile="+mobileNo);
        AuthenController.getController().authenFromTypes(4, getApplication(), this, "", trueName, idCardNo, "", "", mobileNo, "", new AuthenCallBack() {
            @Override
            public void identifySuccess(Object message) {
                //人脸识别成功
                mLoginType="AU03";
                faceLogin(token);
            }

            @Override
            public void identifyFail() {
                ToastUtils.show(mActivity, "人脸验证失败", Toast.LENGTH_SHORT);
                Utils.getInstance().showDialog(mActivity,"请进行密码登录操作");
            }
        });
    }

    /**
     * 三方授权登录
     *
     * @param clientSn 用户名
     * @param authCode 登录认证码（密文）
     * @param bizIdentityInfo 认证信息（密文）
     * @param requestCode 接口请求码，用于在onHttpSuccess辨别请求接口
     */
    private void threePartiesLogin(String clientSn, String authCode, String bizIdentityInfo, int requestCode){
        // Posts the login to URL_UC11002 with mLoginType and the device ID; mLoginType must
        // already be set, since it is sent as is.
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("loginNo", clientSn);//用户名
        stringStringMap.put("loginPassword", authCode);//授权码（密文）
        stringStringMap.put("loginType", mLoginType);//登录类型
        stringStringMap.put("acctType", "20");//账号类型
        stringStringMap.put("deviceId", MyApplication.szImei);//设备号
        stringStringMap.put("userInfo", bizIdentityInfo);//认证信息
        RequestBody requestBody = RequestBody.getRequestBody(stringStringMap);
        String strJson = com.alibaba.fastjson.JSONObject.toJSONString(requestBody);
        XHttpMangerUtil.sendPost(
                getBaseContext(),
                strJson,
                "",
                ConstantsAccount.URL_UC11002,
                LoginActivity.class,
                requestCode,
                this
        );
    }

    /**
     * Both password and face login replies land in case 2 and user-info replies in case 6; a reply
     * missing a required key throws JSONException, which is only logged, so nothing is saved and
     * no screen opens.
     */
    @Override
    public void onHttpSuccess(int requestCode, String response) {
        JSONObject responseJson = null;
        try {
            responseJson = new JSONObject(response);
            UserInfo userInfo;
            switch (requestCode) {
                //密码登录、人脸登录
                case 2:
                    // Reads linkNmae's link list again because the linking branches below merge
                    // into it.
                    String linkNmaes = dbManager.queryReturnJson("select * from _login where userName=?", new String[]{linkNmae});
                    List<LoginInfoBean> linkBeanList = JSON.parseArray(linkNmaes, LoginInfoBean.class);
                    // token and isSign are required; if either is missing the whole case ends in
                    // the catch block.
                    String token = responseJson.getString("token");
                    Integer isSign = responseJson.getInt("isSign");
                    //把返回数据转为用户信息bean
                    userInfo = JSON.parseObject(responseJson.getString("userInfo"), UserInfo.class);
                    // Makes the parsed user the current user in DataCenter before the local
                    // records are written.
                    DataCenter.getInstance().setBean(userInfo);

                    //关联账号时使用的,如果账户存在更新token，若无则新增数据
                    ContentValues values = new ContentValues();
                    String queryJson = dbManager.queryReturnJson("select * from _login where userName=?", new String[]{userInfo.getUser_Name()});
                    List<LoginInfoBean> infoBeanList = JSON.parseArray(queryJson, LoginInfoBean.class);
                    // The account already has a row, so it is updated instead of inserted.
                    if (infoBeanList != null && infoBeanList.size() > 0) {
                        if ("addAccount".equals(flag)) {
                            // Merges linkNmae's list with this account's list, writes the merged
                            // list and status 0 to every named row, and puts the token only on
                            // this account's row. Example: "a,b" plus "c" gives "a,b,c"; rows a, b
                            // and c are updated, and only c gets the new token.
                            String linkUserName = linkBeanList.get(0).getLinkUserName() + "," + infoBeanList.get(0).getLinkUserName();
                            values.put("linkUserName", linkUserName);
                            String[] split = linkUserName.split(",");
                            values.put("status", "0");
                            for (int i = 0; i < split.length; i++) {
                                if (userInfo.getUser_Name().equals(split[i])) {
                                    values.put("token", token);
                                }
                                dbManager.update("_login", values, "userName=?", new String[]{split[i]});
                                // The token is removed after every update so it cannot carry over
                                // into the next account's row.
                                values.remove("token");
                            }

                        } else {
                            // Outside linking mode, an existing row only gets its token refreshed.
                            values.put("token", token);
                            dbManager.update("_login", values, "userName=?", new String[]{userInfo.getUser_Name()});
                        }
                    } else {
                        // A new account row starts with status 1 and the user's credit code in the
                        // idcard column.
                        values.put("userName", userInfo.getUser_Name());
                        values.put("token", token);
                        values.put("status", "1");
                        values.put("userType", userInfo.getUser_Type() + "");
                        values.put("idcard", userInfo.getUsco());
                        // Linking a new account: its row is inserted with the merged list, then
                        // every account in that list, the new one included, is set to status 0
                        // with that list. Example: "a" plus new "c" gives "a,c" on rows a and c.
                        if ("addAccount".equals(flag)) {
                            //在原有的基础上增加关联后的账号
                            values.put("linkUserName", linkBeanList.get(0).getLinkUserName() + "," + userInfo.getUser_Name());
                            dbManager.insert("_login", values);

                            String[] split = (linkBeanList.get(0).getLinkUserName() + "," + userInfo.getUser_Name()).split(",");
                            ContentValues values2 = new ContentValues();
                            values2.put("linkUserName", linkBeanList.get(0).getLinkUserName() + "," + userInfo.getUser_Name());
                            values2.put("status", "0");
                            for (int i = 0; i < split.length; i++) {
                                dbManager.update("_login", values2, "userName=?", new String[]{split[i]});
                            }

                        } else {
                            // A lone new account lists only itself as linked.
                            values.put("linkUserName", userInfo.getUser_Name());
                            dbManager.insert("_login", values);
                        }
                    }
                    // These preference keys carry the session: the token, the sign flag, the user
                    // id, the card list, the ID number and the user type.
                    ObjectSaveToSP.setObjectToShare(getBaseContext(), token, "Login_Token", "Login_Token");
                    ObjectSaveToSP.setObjectToShare(getBaseContext(), isSign, "Login_Sign", "Login_Sign");
                    ObjectSaveToSP.setObjectToShare(getBaseContext(), userInfo.getUser_Id(), "User_Id", "User_Id");
                    ObjectSaveToSP.setObjectToShare(getBaseContext(), userInfo.getCardnumber2(), "CardList", "CardList");
                    ObjectSaveToSP.setObjectToShare(getBaseContext(), userInfo.getIdcard(), "Idcard","Idcard");
                    ObjectSaveToSP.setObjectToShare(getBaseContext(), userInfo.getUser_Type(), "user_type","user_type");

                    // With remember checked, the username is added once to the saved list and
                    // saved as the last username; unchecked clears the saved username.
                    if (img_1.isSelected()) {
                        if (!list.contains(userString)) {
                            list.add(userString);
                        }
                        setList(list);
                        ObjectSaveToSP.setObjectToShare(getBaseContext(), userString, "UserName", "UserName");
                    } else {
                        ObjectSaveToSP.setObjectToShare(getBaseContext(), "", "UserName", "UserName");
                    }

                    // Rewrites isAut and saves the username again using the same remember check,
                    // so the saved username matches the block above.
                    if (isKeepLogin) {
                        ObjectSaveToSP.setObjectToShare(getBaseContext(), "1", "isAut", "isAut");
                        ObjectSaveToSP.setObjectToShare(getBaseContext(), img_1.isSelected() ? userString : "", "UserName", "UserName");
                    } else {
                        ObjectSaveToSP.setObjectToShare(getBaseContext(), "0", "isAut", "isAut");
                        if (img_1.isSelected()) {
                            ObjectSaveToSP.setObjectToShare(getBaseContext(), userString, "UserName", "UserName");
                        } else {
                            ObjectSaveToSP.setObjectToShare(getBaseContext(), "", "UserName", "UserName");
                        }
                    }

                    // An empty token counts as a parse failure: a toast is shown and the user
                    // stays on this screen.
                    if (token.equals("")) {
                        ToastUtils.show(getBaseContext(), "解析失败", Toast.LENGTH_SHORT);
                    } else {
                        // On success every activity is closed, the app and HTTP helper are marked
                        // logged in, and MainActivity is started in both branches.
                        AppManager.getAppManager().finishAllActivity();
                        MyApplication.isLogin = true;
                        //修改XHttpMangerUtil里面的isLogin（网络访问）
                        XHttpMangerUtil.setLogin(true);
                        if (AppManager.getAppManager().currentActivityIsStack(MainActivity.class)) {
                            AppManager.getAppManager().finishAllActivity();
                            Intent intent = new Intent(getBaseContext(), MainActivity.class);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(getBaseContext(), MainActivity.class));
                        }
                    }
                    break;
                // Request code 5 is accepted and ignored.
                case 5:
                    break;
                //个人信息
                case 6:
                    // Maps the real-name level RC03, RC04 or RC05 to 0–2; null is switched as ""
                    // because a string switch on null throws. Any other level, including a missing
                    // one, stays -1.
                    Uc00003Data uc00003Data = JSON.parseObject(responseJson.getString("userInfo"), Uc00003Data.class);
                    String userRealLvl = uc00003Data.getUserRealLvl();
                    int viewRealLvl=-1;
                    switch (userRealLvl == null ? "" : userRealLvl) {
                        case "RC03":
                            viewRealLvl = 0;
                            break;
                        case "RC04":
                            viewRealLvl = 1;
                            break;
                        case "RC05":
                            viewRealLvl = 2;
                            break;
                    }
                    // Levels 0–2 start face authentication with the token from this reply; -1
                    // shows a dialog saying face login needs real-name verification.
                    switch (viewRealLvl) {
                        case 0:
                        case 1:
                        case 2:
                            authentication(uc00003Data.getUserName(), uc00003Data.getCertNo(), uc00003Data.getPhone(), responseJson.getString("token"));
                            break;
                        default:
                            Utils.getInstance().showDialog(mActivity, "未实名认证，无法使用刷脸登录,请进行密码登录操作");
                            break;
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Every failure shows a toast; only request code 2 counts toward the captcha, so failed face
     * logins raise count as well.
     */
    @Override
    public void onHttpFailure(int requestCode, String msg) {
        ToastUtils.show(mContext, msg);
        LogUtils.d(msg);
        switch (requestCode) {
            case 2:
                count++;
                // The captcha appears exactly when count reaches 3, and setLoadCode resets count
                // to 0.
                if (count == 3) {
                    setLoadCode();
                }
                Utils.getInstance().showDialog(this, msg);
                break;
        }
    }

    /**
     * Posts an encrypted FSX01014 request for the typed username; when is_auth is "01" it copies
     * the identity fields and token into fields, and when it is "00" it shows a toast and a dialog
     * about verification. No login step follows here.
     */
    @Deprecated
    private void getUserInfo(byte[] bytes) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject txnCommCom = new com.alibaba.fastjson.JSONObject();
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        txnCommCom.put("tsTsTraceId", "1234567");
        txnCommCom.put("tPageJump", "1");
        txnCommCom.put("tRecInPage", "10");
        com.alibaba.fastjson.JSONObject txnBodyCom = new com.alibaba.fastjson.JSONObject();

        txnBodyCom.put("user_name", personage_name.getText().toString());
        txnBodyCom.put("user_type", "01");
        txnBodyCom.put("is_create_token", "1");

        jsonObject.put("txnCommCom", txnCommCom);
        jsonObject.put("txnBodyCom", txnBodyCom);

        XHttpMangerUtil.sendPost(mContext,
                CommonUtils.getInstance().getEncyptRequestBody(mContext, jsonObject.toString()),
                CommonUtils.getInstance().getEncyptRequestHeader(mContext, ""),
                DataCenter.URL_FSX01014,
                LoginActivity.class,
                new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String data) {
                        LogUtils.v("TAG", "zzzzzzzzzzzzzzzzzzzz" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject user_info = new JSONObject(jsonObject.getString("user_info"));
                            String isAuth = user_info.optString("is_auth");

                            // Any is_auth value other than "01" or "00" does nothing.
                            if (isAuth.equals("01")) {
                                idCard = user_info.optString("idcard");
                                mobile = user_info.optString("mobile");
                                userId = user_info.optString("user_id");
                                userType = user_info.optString("user_type");
                                token = jsonObject.optString("token");
                                realName = jsonObject.optString("truename");

                                userName = personage_name.getText().toString();

                            } else if (isAuth.equals("00")) {
                                ToastUtils.show(Legal_personActivity.this, "未实名认证，无法使用刷脸登录", Toast.LENGTH_SHORT);
                                Utils.getInstance().showDialog(Legal_personActivity.this, " 请进行密码登录操作");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onFailure(String msg) {
                        Utils.getInstance().showDialog(Legal_personActivity.this, msg);
                    }
                });

    }

    /**
     * Same request and field copying as the byte-array version, but a successful "01" result goes
     * straight on to the deprecated face authentication.
     */
    @Deprecated
    private void getUserInfo() {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject txnCommCom = new com.alibaba.fastjson.JSONObject();
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        txnCommCom.put("tsTsTraceId", "1234567");
        txnCommCom.put("tPageJump", "1");
        txnCommCom.put("tRecInPage", "10");
        com.alibaba.fastjson.JSONObject txnBodyCom = new com.alibaba.fastjson.JSONObject();

        txnBodyCom.put("user_name", personage_name.getText().toString());
        txnBodyCom.put("user_type", "01");
        txnBodyCom.put("is_create_token", "1");

        jsonObject.put("txnCommCom", txnCommCom);
        jsonObject.put("txnBodyCom", txnBodyCom);

        XHttpMangerUtil.sendPost(mContext,
                CommonUtils.getInstance().getEncyptRequestBody(mContext, jsonObject.toString()),
                CommonUtils.getInstance().getEncyptRequestHeader(mContext, ""),
                DataCenter.URL_FSX01014,
                LoginActivity.class,
                new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String data) {
                        LogUtils.v("TAG", "zzzzzzzzzzzzzzzzzzzz" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject user_info = new JSONObject(jsonObject.getString("user_info"));
                            String isAuth = user_info.optString("is_auth");

                            if (isAuth.equals("01")) {
                                idCard = user_info.optString("idcard");
                                mobile = user_info.optString("mobile");
                                userId = user_info.optString("user_id");
                                userType = user_info.optString("user_type");
                                token = jsonObject.optString("token");
                                realName = jsonObject.optString("truename");

                                userName = personage_name.getText().toString();

                                // The fields filled just above are what the three-argument
                                // authentication reads, so they must be set first.
                                authentication(userName, idCard, mobile);

                            } else if (isAuth.equals("00")) {
                                ToastUtils.show(Legal_personActivity.this, "未实名认证，无法使用刷脸登录", Toast.LENGTH_SHORT);
                                Utils.getInstance().showDialog(Legal_personActivity.this, " 请进行密码登录操作");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onFailure(String msg) {
                        Utils.getInstance().showDialog(Legal_personActivity.this, msg);
                    }
                });

    }

    /**
     * Starts face authentication type 4 with the realName, idCard and mobile values; a match calls
     * the deprecated login with userName and token as the password, marked as face login.
     */
    @Deprecated
    private void authentication(String name, String idCardNo, String mobile) {
        AuthenController.getController()
                .authenFromTypes(4, getApplication(), this, "", realName, idCard, "", "",
                        mobile, "", new AuthenCallBack() {
                    @Override
                    public void identifySuccess(Object message) {
                        //人脸识别成功
                        requestLoginMessage(userName, token, true);
                    }

                    @Override
                    public void identifyFail() {
                        ToastUtils.show(Legal_personActivity.this, "人脸匹配度过低,请使用密码登录", Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * 重设默认状态
     */
    private void setDefaultStatus() {
        // input_code exists only after setLoadCode has run, so it is cleared only when set.
        personage_name.setText("");
        personage_password.setText("");
        if (input_code != null) {
            input_code.setText("");
        }
    }

    /**
     * Validates the copies taken in onClick: an empty username or password shows a dialog and
     * returns false, and the request is skipped.
     */
    private boolean checkInput() {
        if (userString.isEmpty()) {
            Utils.getInstance().showDialog(this, "请输入用户名/手机号");
            return false;
        }
        if (passString.isEmpty()) {
            Utils.getInstance().showDialog(this, "请输入登录密码");
            return false;
        }
        return true;
    }

    /**
     * Checks the link list the same way login does, then posts to DataCenter.URL_LOGIN. On success
     * it saves the same records as case 2, and on failure it raises count and may show the
     * captcha.
     */
    @Deprecated
    private void requestLoginMessage(String name, String password, boolean isFaceLogin) {
        //将用户名取出比对，如果已关联则提示
        String linkNmaes = dbManager.queryReturnJson("select * from _login where userName=?", new String[]{linkNmae});
        List<LoginInfoBean> LinkBeanList = JSON.parseArray(linkNmaes, LoginInfoBean.class);
        if (LinkBeanList.size() > 0) {
            String[] split = LinkBeanList.get(0).getLinkUserName().split(",");
            for (int i = 0; i < split.length; i++) {
                if ("addAccount".equals(flag)) {
                    if (name.equals(split[i])) {
                        Utils.getInstance().showDialog(this, "此账号已关联，请关联其他账号");
                        return;
                    }
                }
            }
        }

        LoadingDialog.getInstance().showLoadingDialog(this);
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject txnCommCom = new com.alibaba.fastjson.JSONObject();
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        txnCommCom.put("tsTsTraceId", "1234567");
        txnCommCom.put("tPageJump", "1");
        txnCommCom.put("tRecInPage", "10");
        com.alibaba.fastjson.JSONObject body = new com.alibaba.fastjson.JSONObject();
        // membername comes from userString, not from the name argument.
        body.put("membername", userString);
        // Face login sends the given password (the token) unchanged, while password login sends
        // the MD5 of the passString field.
        if (isFaceLogin) {
            body.put("password", password);
        } else {
            body.put("password", MD5Encoder.getMD5Str(passString));
        }
        body.put("app_device_id", MyApplication.szImei);//传参
        body.put("cgeckcode", "");
        body.put("logintype", "0");
        body.put("usertype", "1");
        // logintype starts as "0" and becomes "1" for face login.
        if (isFaceLogin) {
            body.put("logintype", "1");
        }
        object.put("txnBodyCom", body);
        XHttpMangerUtil.sendPost(getBaseContext(), object.toString(), "", DataCenter.URL_LOGIN, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String token = jsonObject.getString("token");
                    Integer isSign = jsonObject.getInt("isSign");

                    //把返回数据转为用户信息bean
                    Type stype = new TypeToken<UserInfo>() {
                    }.getType();
                    String userinfo = jsonObject.getString("user_info");
                    // This reply is parsed with Gson from user_info, whereas case 2 uses fastjson
                    // on userInfo.
                    UserInfo userInfo = mGson.fromJson(userinfo, stype);


                    DataCenter.getInstance().setBean(userInfo);

                    //关联账号时使用的,如果账户存在更新token，若无则新增数据
                    ContentValues values = new ContentValues();
                    String queryJson = dbManager.queryReturnJson("select * from _login where userName=?", new String[]{userInfo.getUser_Name()});
                    List<LoginInfoBean> infoBeanList = JSON.parseArray(queryJson, LoginInfoBean.class);
                    // Same insert-or-update and linking rules as case 2 of onHttpSuccess, using
                    // the link list read before the request.
                    if (infoBeanList != null && infoBeanList.size() > 0) {
                        if ("addAccount".equals(flag)) {
                            String linkUserName = LinkBeanList.get(0).getLinkUserName() + "," + infoBeanList.get(0).getLinkUserName();
                            values.put("linkUserName", linkUserName);
                            String[] split = linkUserName.split(",");
                            values.put("status", "0");
                            for (int i = 0; i < split.length; i++) {
                                if (userInfo.getUser_Name().equals(split[i])) {
                                    values.put("token", token);
                                }
                                dbManager.update("_login", values, "userName=?", new String[]{split[i]});
                                values.remove("token");
                            }

                        } else {
                            values.put("token", token);
                            dbManager.update("_login", values, "userName=?", new String[]{userInfo.getUser_Name()});
                        }
                    } else {
                        values.put("userName", userInfo.getUser_Name());
                        values.put("token", token);
                        values.put("status", "1");
                        values.put("userType", userInfo.getUser_Type() + "");
                        values.put("idcard", userInfo.getUsco());
                        if ("addAccount".equals(flag)) {
                            //在原有的基础上增加关联后的账号
                            values.put("linkUserName", LinkBeanList.get(0).getLinkUserName() + "," + userInfo.getUser_Name());
                            dbManager.insert("_login", values);

                            String[] split = (LinkBeanList.get(0).getLinkUserName() + "," + userInfo.getUser_Name()).split(",");
                            ContentValues values2 = new ContentValues();
                            values2.put("linkUserName", LinkBeanList.get(0).getLinkUserName() + "," + userInfo.getUser_Name());
                            values2.put("status", "0");
                            for (int i = 0; i < split.length; i++) {
                                dbManager.update("_login", values2, "userName=?", new String[]{split[i]});
                            }

                        } else {
                            values.put("linkUserName", userInfo.getUser_Name());
                            dbManager.insert("_login", values);
                        }

                    }

                    ObjectSaveToSP.setObjectToShare(getBaseContext(), token, "Login_Token", "Login_Token");
                    ObjectSaveToSP.setObjectToShare(getBaseContext(), isSign, "Login_Sign", "Login_Sign");
                    ObjectSaveToSP.setObjectToShare(getBaseContext(), userInfo.getUser_Id(), "User_Id", "User_Id");
                    ObjectSaveToSP.setObjectToShare(getBaseContext(), userInfo.getCardnumber2(), "CardList", "CardList");
                    ObjectSaveToSP.setObjectToShare(getBaseContext(), userInfo.getIdcard(), "Idcard","Idcard");
                    ObjectSaveToSP.setObjectToShare(getBaseContext(), userInfo.getUser_Type(), "user_type","user_type");

                    if (img_1.isSelected()) {
                        if (!list.contains(userString)) {
                            list.add(userString);
                        }
                        setList(list);
                        ObjectSaveToSP.setObjectToShare(getBaseContext(), userString, "UserName", "UserName");
                    } else {
                        ObjectSaveToSP.setObjectToShare(getBaseContext(), "", "UserName", "UserName");
                    }

                    if (isKeepLogin) {
                        ObjectSaveToSP.setObjectToShare(getBaseContext(), "1", "isAut", "isAut");
                        ObjectSaveToSP.setObjectToShare(getBaseContext(), img_1.isSelected() ? userString : "", "UserName", "UserName");
                    } else {
                        ObjectSaveToSP.setObjectToShare(getBaseContext(), "0", "isAut", "isAut");
                        if (img_1.isSelected()) {
                            ObjectSaveToSP.setObjectToShare(getBaseContext(), userString, "UserName", "UserName");
                        } else {
                            ObjectSaveToSP.setObjectToShare(getBaseContext(), "", "UserName", "UserName");
                        }
                    }

                    // An empty token only shows a toast; otherwise every activity is closed and
                    // MainActivity starts.
                    if (token.equals("")) {
                        ToastUtils.show(getBaseContext(), "解析失败", Toast.LENGTH_SHORT);
                    } else {

                        AppManager.getAppManager().finishAllActivity();
                        //设置为已登录
                        MyApplication.isLogin = true;
                        //修改XHttpMangerUtil里面的isLogin（网络访问）
                        XHttpMangerUtil.setLogin(true);
                        if (AppManager.getAppManager().currentActivityIsStack(MainActivity.class)) {
                            AppManager.getAppManager().finishAllActivity();
                            Intent intent = new Intent(getBaseContext(), MainActivity.class);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(getBaseContext(), MainActivity.class));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.e(e.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Same failure counter as onHttpFailure code 2, so failures from either path add
                // up toward the captcha.
                count++;
                if (count == 3) {
                    setLoadCode();
                }
                Utils.getInstance().showDialog(Legal_personActivity.this, msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the DBManager before the activity is torn down.
        dbManager.destroy();
        super.onDestroy();
    }

    //获取list
    public ArrayList<String> getList() {
        // Returns a new list even when nothing is stored, so callers never get null.
        ArrayList<String> listData = new ArrayList<>();
        SharedPreferences sp = getBaseContext().getSharedPreferences("userList", Context.MODE_PRIVATE);
        // The list is stored as one JSON array under userListJson in the userList preferences
        // file.
        String listJson = sp.getString("userListJson", null);
        List<String> list = null;
        if (listJson != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            list = new ArrayList<String>();
            list = gson.fromJson(listJson, type);
            // Null entries are dropped. Example: ["a",null,"b"] gives [a, b].
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    listData.add(list.get(i));
                }
            }
        }
        return listData;
    }
    //设置list，将list序列化，保存到sp中
    public void setList(List<String> list) {
        // Writes the whole list as a JSON array, replacing the stored one.
        SharedPreferences sp = getBaseContext().getSharedPreferences("userList", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        Gson gson = new Gson();
        String listJson = gson.toJson(list);
        ed.putString("userListJson", listJson);
        // commit writes synchronously, so the list is saved before the login code goes on to start
        // MainActivity.
        ed.commit();
    }

}
