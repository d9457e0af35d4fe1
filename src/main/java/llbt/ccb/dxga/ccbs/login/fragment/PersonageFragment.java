/*
 * Drives personal-account sign-up: it collects a phone number, SMS code, login name, password
 * entered twice and an optional referrer, checks them in onClick, then posts the registration.
 * Requests sent through XHttpMangerUtil with this fragment as listener carry an integer tag (0 SMS
 * code, 1 accountRechecking, 2 name check, 3 register), and onHttpSuccess and onHttpFailure switch
 * on that tag. The fastjson-based request methods use inline callbacks instead. The shared count
 * field tallies registration failures, and on the third one setLoadCode reveals an image-captcha
 * panel whose text must then be typed before register runs. initUI must run before any click or
 * response handler, since it binds every view field they read.
 */
package llbt.ccb.dxga.ccbs.login.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.ga.utils.AppManager;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.TimeCountUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseFragment;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.RegularString;
import llbt.ccb.dxga.base.constant.ConstantsAccount;
import llbt.ccb.dxga.base.constant.ConstantsMine;
import llbt.ccb.dxga.base.entity.RequestBody;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.login.RegisterActivity;
import llbt.ccb.dxga.request.GetPhoneCode;
import llbt.ccb.dxga.utils.CodeUtils;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.MD5Encoder;
import llbt.ccb.dxga.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *   Describe:个人注册页
 */
public class PersonageFragment extends BaseFragment implements View.OnClickListener{
    //发送验证码
    private Button get_code;
    //登录名
    private EditText user_name;
    //密码
    private EditText password;
    //确认密码
    private EditText password2;
    //推荐人手机号
    private EditText tj_mobile;
    //注册
    private Button personage_register;
    //手机号
    private EditText et_mobile;
    //手机验证码
    private EditText input_code;
    //计时器
    private TimeCountUtil time;
    //获取连续输错验证码
    private ImageView getCode;
    //图形验证码生成
    private CodeUtils codeUtils;
    /**
     * Latest captcha image; replaced each time a new code is generated.
     */
    private Bitmap bitmap;
    /**
     * Text of the captcha currently shown, set only by setLoadCode and its image tap listener;
     * onClick compares it to imgCode ignoring case.
     */
    private String code;
    //录入图形验证码
    private EditText imgCode;
    /**
     * Registration failures counted since the captcha panel was last revealed; setLoadCode sets it
     * back to 0, and success never touches it.
     */
    private int count=0;
    /**
     * Captcha panel; whether it is on screen (isShown) decides if onClick requires the image code.
     */
    RelativeLayout rel;


    @Override
    public void initUI() {
        // The cast means this fragment must be hosted by RegisterActivity, which supplies the
        // protocol name and content passed to the agreement screen; another host would throw
        // ClassCastException on tap.
        rootView.<LinearLayout>findViewById(R.id.personageusersevice).setOnClickListener((v)->{
           RegisterActivity activity = (RegisterActivity) getActivity();
            //打开协议页
            Intent intent = new Intent("llbt.ccb.dxga.ACTION_START");
            intent.addCategory("llbt.ccb.dxga.USAVIEW");
            intent.putExtra("Protocol_Name",activity.getProtocolName());
            intent.putExtra("Protocol_Content",activity.getProtocolContent());
            startActivityForResult(intent, 1);
        });
        et_mobile =rootView.findViewById(R.id.et_mobile);
        tj_mobile = rootView.findViewById(R.id.tj_mobile);
        get_code = rootView.findViewById(R.id.get_code);
        get_code.setOnClickListener(this);
        input_code = rootView.findViewById(R.id.input_code);
        user_name = rootView.findViewById(R.id.user_name);
        password = rootView.findViewById(R.id.password);
        // Both password fields get masking here so typed characters are hidden whatever the layout
        // sets.
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        password2 = rootView.findViewById(R.id.password2);
        password2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        personage_register = rootView.findViewById(R.id.personage_register);
        personage_register.setOnClickListener(this);
        getCode = rootView.findViewById(R.id.getCode);
        imgCode = rootView.findViewById(R.id.imgCode);
        // Countdown of 60 000 ms in 1 000 ms ticks, that is 60 ticks, bound to the send-code
        // button.
        time = new TimeCountUtil(60000L, 1000L,get_code,getContext());
        rel = rootView.findViewById(R.id.img_layout);
        // Leaving the login-name field with non-blank trimmed text fires rechecking, so a taken
        // name is reported before the user presses register; empty or blank text, for example "
        // ", sends nothing.
        user_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
               LogUtils.e(hasFocus+"");
                if(!hasFocus){
                    String userName = user_name.getText().toString().trim();
                    if(!TextUtils.isEmpty(userName)){
                        rechecking(userName);
                    }
                }
            }
        });

    }

    @Override
    public int inflaterRootView() {
        return R.layout.activity_my_personage;
    }

    @Override
    public void onClick(View v) {
        // Each branch reads the fields fresh from the views, so the values checked are exactly
        // those sent a moment later.
        switch (v.getId()) {

            case R.id.get_code:
                //发送验证码
                if(et_mobile.getText().toString().isEmpty()){
                    Utils.getInstance().showDialog(getContext(),"手机号码不能为空");
                    return;
                }
                if(!RegularString.checkPhoneNumber(et_mobile.getText().toString())){
                    Utils.getInstance().showDialog(getContext(),"请输入正确的手机号码");
                    return;
                }
                // The countdown starts before the request is sent, so it runs even if sending
                // fails; the request is tagged 0, the case onHttpSuccess answers with a sent
                // toast.
                time.start();
                GetPhoneCode.getGode(getContext(),et_mobile.getText().toString(),"01",0,this);
                break;
            case R.id.getCode:
                // Same regeneration as the image's own listener in setLoadCode: new bitmap, then
                // code is updated to the text it shows.
                bitmap = codeUtils.createBitmap();
                getCode.setImageBitmap(bitmap);
                code = codeUtils.getCode();
                break;
            case R.id.personage_register:
                //注册
                if (CommonUtils.isFastClick()) {
                    ToastUtils.show(getContext(),"请勿重复点击！",Toast.LENGTH_SHORT);
                    return;
                }
                // Checks run in a fixed order: phone, SMS code, name, first letter, name pattern,
                // password present, passwords equal, password pattern, captcha, referrer; the
                // first failure shows its dialog and returns, so only one message appears per tap.
                if(et_mobile.getText().toString().isEmpty()){
                    Utils.getInstance().showDialog(getContext(),"手机号码不能为空");
                    return;
                }
                if(!RegularString.checkPhoneNumber(et_mobile.getText().toString())){
                    Utils.getInstance().showDialog(getContext(),"请输入正确的手机号码");
                    return;
                }

                if(input_code.getText().toString().isEmpty()){
                    Utils.getInstance().showDialog(getContext(),"请输入验证码");
                    return;
                }

                if(user_name.getText().toString().isEmpty()){
                    Utils.getInstance().showDialog(getContext(),"用户名不能为空");
                    return;
                }
                if(!RegularString.checkeFirst(user_name.getText().toString())){
                    Utils.getInstance().showDialog(getContext(),"用户名首位必须为字母");
                    return;
                }
                if(!RegularString.checkUserName(user_name.getText().toString())){
                    Utils.getInstance().showDialog(getContext(),"用户名必须是6-20位 字母、数字、下划线");
                    return;
                }
                if(password.getText().toString().isEmpty()){
                    Utils.getInstance().showDialog(getContext(),"密码不能为空");
                    return;
                }
                // Equality is checked before the format rule, so mismatched entries are reported
                // even when the first one is also malformed.
                if(!password.getText().toString().equals(password2.getText().toString())){
                    Utils.getInstance().showDialog(getContext(),"两次输入密码不一致，请检查重新输入");
                    return;
                }
                if(!RegularString.checkPassword(password.getText().toString())){
                    Utils.getInstance().showDialog(getContext(),"密码必须是6-16位数字和字母组合");
                    return;
                }
                // The captcha is demanded only after setLoadCode has made the panel visible, which
                // is also when code gets its value; "Ab3X" typed as "ab3x" passes because both
                // sides are lowercased.
                if(rel.isShown()){
                    if(!code.toLowerCase().equals(imgCode.getText().toString().toLowerCase())){
                        Utils.getInstance().showDialog(getContext(),"图形验证码输入错误，请检查重新输入");
                        return;
                    }
                }
                // The referrer is optional: an empty field skips the format check, and only
                // non-empty text must satisfy checkRecommendNumber.
                if(!tj_mobile.getText().toString().isEmpty()&&!RegularString.checkRecommendNumber(tj_mobile.getText().toString())){
                    Utils.getInstance().showDialog(getContext(),"请输入正确的推荐人手机号码或推荐码(选填)");
                    return;
                }
               register();
                break;
            default:
                break;
        }

    }
    /**
     * Builds the registration map, with the password sent only as its MD5 digest, wraps it via
     * RequestBody.getRequestBody, serializes it with fastjson and posts it under tag 3.
     */
    private void register(){
        Map<String,String> map=new HashMap<>();
        map.put("loginNo", user_name.getText().toString());
        map.put("loginPassword", MD5Encoder.getMD5Str(password.getText().toString()));
        map.put("userMobile", et_mobile.getText().toString());
        map.put("validateCode", input_code.getText().toString());
        map.put("recommendMobile", tj_mobile.getText().toString());
        RequestBody requestBody= RequestBody.getRequestBody(map);
        XHttpMangerUtil.sendPost(getContext(),JSON.toJSONString(requestBody),"", ConstantsAccount.URL_UC10001, LoginActivity.class,3,this);
    }
    /**
     * Uniqueness check for a login name, type "1" with the name as field, posted under tag 2; its
     * result is handled in onHttpSuccess case 2.
     */
    private void rechecking(String fig){
        Map<String,String> map=new HashMap<>();
        map.put("type", "1");
        map.put("field", fig);
        RequestBody requestBody= RequestBody.getRequestBody(map);
        XHttpMangerUtil.sendPost(getContext(),JSON.toJSONString(requestBody),"", ConstantsMine.URL_UC99001, LoginActivity.class,2,this);
    }

    @Override
    public void onHttpSuccess(int function, String result) {
        switch (function){
            case 2:
                try {
                    JSONObject localJsonObject = new JSONObject(result);
                    // A "00" code on this check is read as the name already existing; any other
                    // code is ignored, and unparsable JSON is only printed.
                    String code = localJsonObject.getString("code");
                    if("00".equals(code)){
                        Utils.getInstance().showDialog(getContext(),"该账号已经存在！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // Registration succeeded: finishAllActivity runs before LoginActivity is started,
                // so the user lands on the login screen.
                ToastUtils.show(getContext(),"注册成功",Toast.LENGTH_SHORT);
                AppManager.getAppManager().finishAllActivity();
                startActivity(LoginActivity.class);
                break;
            case 0:
                ToastUtils.show(getContext(),"发送成功",Toast.LENGTH_SHORT);
                break;
        }
    }

    @Override
    public void onHttpFailure(int function, String result) {
        switch (function){
            // Failures of tags 1 and 2 are silent; only registration (3) and SMS sending (0) show
            // the server message.
            case 1:
            case 2:
                break;
            case 3:
                // Worked example: failures one and two just show the message; the third makes
                // count 3, so setLoadCode shows the captcha and resets count to 0, and three more
                // failures would draw a fresh captcha again.
                count++;
                //达到3次调用验证码
                if(count==3){
                    setLoadCode();
                }
                Utils.getInstance().showDialog(getContext(),result);
                break;
            case 0:
                Utils.getInstance().showDialog(getContext(),result);
                break;
        }
    }

    /**
     * Shows the panel, resets the failure tally and draws the first captcha, remembering its text
     * in code.
     */
    private void setLoadCode() {
        rel.setVisibility(View.VISIBLE);
        count=0;
        ToastUtils.show(getContext(),"密码错误次数过多,请输入验证码！！！",Toast.LENGTH_SHORT);
        codeUtils = CodeUtils.getInstance();
        bitmap = codeUtils.createBitmap();
        getCode.setImageBitmap(bitmap);
        code = codeUtils.getCode();
        // Tapping the image replaces both bitmap and code, so only the newest image's text is
        // accepted.
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bitmap = codeUtils.createBitmap();
                getCode.setImageBitmap(bitmap);
                code = codeUtils.getCode();
            }
        });
    }


    /*账号重复性校验*/

    private void accountRechecking(){
        // Posts the phone number with validate-code type "01" under tag 1; onHttpSuccess has no
        // case 1 and onHttpFailure ignores it, so neither outcome shows anything.
        LoadingDialog.getInstance().showLoadingDialog(getContext());
        Map<String,String> map=new HashMap<>();
        //手机号
        map.put("userMobile", et_mobile.getText().toString());
        //手机验证码类型
        map.put("validateCodeType", "01");
        RequestBody requestBody= RequestBody.getRequestBody(map);
        XHttpMangerUtil.sendPost(getContext(),JSON.toJSONString(requestBody),"", ConstantsAccount.URL_UC00001, LoginActivity.class,1,this);
    }
    /**
     * 请求手机验证码
     */
    private void requestCode(){
        LoadingDialog.getInstance().showLoadingDialog(getContext());
        //请求头
        com.alibaba.fastjson.JSONObject root = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject txnCommCom = new com.alibaba.fastjson.JSONObject();
        //渠道id
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        //渠道标识
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        //天时系统流水号
        txnCommCom.put("tsTsTraceId", "1234567");
        //是否分页
        txnCommCom.put("tPageJump", "1");
        //每页记录数
        txnCommCom.put("tRecInPage", "10");

        //请求体
        com.alibaba.fastjson.JSONObject txnBodyCom = new com.alibaba.fastjson.JSONObject();
        //流程标识
        txnBodyCom.put("step","1");
        //用户类型
        txnBodyCom.put("user_type", "0");
        //手机号
        txnBodyCom.put("mobile", et_mobile.getText().toString());

        root.put("txnCommCom",txnCommCom);
        root.put("txnBodyCom",txnBodyCom);
        // Uses an inline callback, so this response bypasses the tag switch in onHttpSuccess and
        // onHttpFailure.
        XHttpMangerUtil.sendPost(getContext(), root.toString(), "", DataCenter.URL_FSX01002, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.show(getContext(),"发送成功",Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(String errorMessage) {
                Utils.getInstance().showDialog(getContext(),errorMessage);
            }
        });
    }

    private void requestRegister(){
        LoadingDialog.getInstance().showLoadingDialog(getContext());

        com.alibaba.fastjson.JSONObject root = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject txnCommCom = new com.alibaba.fastjson.JSONObject();
        //渠道id
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        //渠道标识
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        //天时系统流水号
        txnCommCom.put("tsTsTraceId", "1234567");
        //是否分页
        txnCommCom.put("tPageJump", "1");
        //每页记录数
        txnCommCom.put("tRecInPage", "10");

        com.alibaba.fastjson.JSONObject txnBodyCom = new com.alibaba.fastjson.JSONObject();
        //流程标识
        txnBodyCom.put("step", "2");
        //用户类型
        txnBodyCom.put("user_type", "0");
        //手机号
        txnBodyCom.put("mobile", et_mobile.getText().toString());
        //短信验证码
        txnBodyCom.put("sms_code",input_code.getText().toString());
        //用户名
        txnBodyCom.put("user_name", user_name.getText().toString());
        //推荐人手机号
        txnBodyCom.put("refereePhone", tj_mobile.getText().toString());
        //登录密码
        txnBodyCom.put("user_pass",  MD5Encoder.getMD5Str(password.getText().toString()));


        root.put("txnCommCom",txnCommCom);
        root.put("txnBodyCom",txnBodyCom);
        XHttpMangerUtil.sendPost(getContext(), root.toString(), "", DataCenter.URL_FSX01002, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.show(getContext(),"注册成功",Toast.LENGTH_SHORT);
                AppManager.getAppManager().finishAllActivity();
                startActivity(LoginActivity.class);
            }

            @Override
            public void onFailure(String errorMessage) {
                // Shares count with the tagged path in onHttpFailure, so failures from either
                // registration route add up toward the three that trigger the captcha.
                count++;
                //达到3次调用验证码
                if(count==3){
                    setLoadCode();
                }
                Utils.getInstance().showDialog(getContext(),errorMessage);
            }
        });
    }
    private void requestRepeatName(){
       LoadingDialog.getInstance().showLoadingDialog(getContext());
       com.alibaba.fastjson.JSONObject root = new com.alibaba.fastjson.JSONObject();
       com.alibaba.fastjson.JSONObject txnCommCom = new com.alibaba.fastjson.JSONObject();
       //渠道id
       txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
       //渠道标识
       txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
       //每页记录数
       txnCommCom.put("tRecInPage", "10");
       //是否分页
       txnCommCom.put("tPageJump", "1");
       //天时系统流水号
       txnCommCom.put("tStsTraceId", "110");

       com.alibaba.fastjson.JSONObject txnBodyCom = new com.alibaba.fastjson.JSONObject();
       //唯一性校验类型
       txnBodyCom.put("type", "1");
       //字段
       txnBodyCom.put("field",user_name.getText().toString());

       root.put("txnCommCom",txnCommCom);
       root.put("txnBodyCom",txnBodyCom);
       // Unlike the other requests, both body and header pass through CommonUtils' encrypting
       // helpers before posting to URL_FSX01001.
       XHttpMangerUtil.sendPost(getContext(), CommonUtils.getInstance().getEncyptRequestBody(getContext(),root.toString()),
               CommonUtils.getInstance().getEncyptRequestHeader(getContext(),""), DataCenter.URL_FSX01001, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
           @Override
           public void onSuccess(String result) {
               // A successful name check chains straight into requestRegister, so registration on
               // this route is only attempted after the check succeeds.
               requestRegister();
           }

           @Override
           public void onFailure(String errorMessage) {
               Utils.getInstance().showDialog(getContext(),errorMessage);
           }
       });

   }

}
