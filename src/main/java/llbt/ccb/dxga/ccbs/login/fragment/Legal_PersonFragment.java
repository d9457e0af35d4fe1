/*
 * Runs a registration form in a fragment. It checks the mobile number, SMS code, username, the two
 * password entries and an optional referrer, then posts them to the server. Replies come back
 * through onHttpSuccess and onHttpFailure, keyed by an integer ApiId: 0 is the SMS code request, 2
 * the username check and 4 the registration. The counter count holds failed registrations; after
 * three of them, setLoadCode shows an image code that onClick then also requires. A second pair of
 * requests, requestCode and requestRegister, builds txnCommCom/txnBodyCom JSON and handles its
 * results in inline callbacks.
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
 * The hosting activity must be a RegisterActivity, because the service-agreement click handler
 * casts getActivity() to that type.
 */
public class Legal_PersonFragment extends BaseFragment implements View.OnClickListener {
    private EditText et_mobile;
    private Button get_code;
    private EditText input_code;
    private EditText password;
    private EditText password2;
    private EditText user_name;
    private Button personage_register;
    private EditText tj_mobile;
    private ImageView getCode;
    private EditText imgCode;
    /**
     * Row that holds the image code; whether it is visible decides if onClick checks imgCode.
     */
    RelativeLayout rel;
    private int count = 0;   //注册失败达到3次，需输入图形验证码
    private CodeUtils codeUtils;
    /**
     * Text of the image code now on screen. It is set whenever a new bitmap is drawn and compared
     * with imgCode, ignoring case.
     */
    private String code;
    private Bitmap bitmap;
    /**
     * Countdown bound to the get_code button, created in initUI with 60000 ms total and 1000 ms
     * steps.
     */
    private TimeCountUtil time;
    String Protocol_Name;
    String Protocol_Content;

    @Override
    public int inflaterRootView() {
        return R.layout.activity_my_personage;
    }

    @Override
    public void initUI() {

        // Every lookup reads from rootView, so it must already hold the layout returned by
        // inflaterRootView.
        et_mobile = (EditText) rootView.findViewById(R.id.et_mobile);
        get_code = (Button) rootView.findViewById(R.id.get_code);
        get_code.setOnClickListener(this);
        input_code = (EditText) rootView.findViewById(R.id.input_code);
        user_name = (EditText) rootView.findViewById(R.id.user_name);
        password = (EditText) rootView.findViewById(R.id.password);
        // Both password fields are masked, so typed characters stay hidden.
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        password2 = (EditText) rootView.findViewById(R.id.password2);
        password2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        personage_register = (Button) rootView.findViewById(R.id.personage_register);
        personage_register.setOnClickListener(this);
        getCode = (ImageView) rootView.findViewById(R.id.getCode);
        tj_mobile = (EditText) rootView.findViewById(R.id.tj_mobile);
        imgCode = (EditText) rootView.findViewById(R.id.imgCode);
        // Created once here. onClick only calls start on it, so each code request reuses this same
        // countdown.
        time = new TimeCountUtil(60000L, 1000L, get_code,getContext());
        rel = (RelativeLayout) rootView.findViewById(R.id.img_layout);

        LinearLayout personageusersevice = (LinearLayout) rootView.findViewById(R.id.personageusersevice);
        personageusersevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement name and content come from the host activity. They travel as
                // extras on an implicit intent that is matched by action and category and started
                // with request code 1.
                RegisterActivity activity = (RegisterActivity) getActivity();
                Intent intent = new Intent("llbt.ccb.dxga.ACTION_START");
                intent.addCategory("llbt.ccb.dxga.USAVIEW");
                intent.putExtra("Protocol_Name",activity.getProtocolName());
                intent.putExtra("Protocol_Content",activity.getProtocolContent());
                startActivityForResult(intent, 1);

            }
        });

        //用户名重复验证

        user_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                LogUtils.e("" + hasFocus);
                // The check runs only when the field loses focus and only for a non-blank trimmed
                // value, so leaving an empty field sends nothing.
                if (!hasFocus) {
                    String trim = user_name.getText().toString().trim();
                    if (!TextUtils.isEmpty(trim)) {

                        rechecking(trim);
                    }
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code:
                // The countdown starts only for a number that passes both checks. It starts before
                // the SMS request is sent, whatever that request's result, and the reply arrives
                // with ApiId 0.
                if (et_mobile.getText().toString().isEmpty()) {
                    Utils.getInstance().showDialog(getContext(), "手机号码不能为空");
                    return;
                }
                if (!RegularString.checkPhoneNumber(et_mobile.getText().toString())) {
                    Utils.getInstance().showDialog(getContext(), "请输入正确的手机号码");
                    return;
                }
                time.start();
                GetPhoneCode.getGode(getContext(),et_mobile.getText().toString(),"02",0,this);
                break;
            case R.id.personage_register:

               // The checks run in a fixed order and each returns on its first failure, so only
               // one dialog appears per click. For example, an empty SMS code together with a bad
               // password reports only the missing code.
               if (CommonUtils.isFastClick()){
                    ToastUtils.show(getContext(),"请勿重复点击！",Toast.LENGTH_SHORT);
                   return;
                }

                if (et_mobile.getText().toString().isEmpty()) {
                    Utils.getInstance().showDialog(getContext(), "手机号码不能为空");
                    return;
                }
                if (!RegularString.checkPhoneNumber(et_mobile.getText().toString())) {
                    Utils.getInstance().showDialog(getContext(), "请输入正确的手机号码");
                    return;
                }
                if (input_code.getText().toString().isEmpty()) {
                    Utils.getInstance().showDialog(getContext(), "请输入验证码");
                    return;
                }
                if (user_name.getText().toString().isEmpty()) {
                    Utils.getInstance().showDialog(getContext(), "用户名不能为空");
                    return;
                }
                if (!RegularString.checkeFirst(user_name.getText().toString())) {
                    Utils.getInstance().showDialog(getContext(), "用户名首位必须为字母");
                    return;
                }
                if (!RegularString.checkUserName(user_name.getText().toString())) {
                    Utils.getInstance().showDialog(getContext(), "用户名必须是6-20位 字母、数字、下划线");
                    return;
                }
                if (password.getText().toString().isEmpty()) {
                    Utils.getInstance().showDialog(getContext(), "密码不能为空");
                    return;
                }
                // Equality is checked before the pattern, so a mismatch is reported even when both
                // entries are malformed.
                if (!password.getText().toString().equals(password2.getText().toString())) {
                    Utils.getInstance().showDialog(getContext(), "两次输入密码不一致，请检查重新输入");
                    return;
                }
                if (!RegularString.checkPassword(password.getText().toString())) {
                    Utils.getInstance().showDialog(getContext(), "密码必须是6-16位数字和字母组合");
                    return;
                }

                // isShown is true only after setLoadCode has made rel visible and its parents are
                // visible. Before that, no image code is needed. Both sides are lowercased, so an
                // entry of "aB3x" matches a code of "ab3X".
                if (rel.isShown()) {
                    if (!(code.toLowerCase()).equals(imgCode.getText().toString().toLowerCase())) {
                        Utils.getInstance().showDialog(getContext(), "图形验证码输入错误，请检查重新输入");
                        return;
                    }
                }
                // The referrer is optional: an empty field skips the check, and any other value
                // must pass checkRecommendNumber.
                if (!tj_mobile.getText().toString().isEmpty()) {
                    if (!RegularString.checkRecommendNumber(tj_mobile.getText().toString())) {
                        Utils.getInstance().showDialog(getContext(), "请输入正确的推荐人手机号码或推荐码(选填)");
                        return;
                    }

                }
                register();
                break;
            // Redraws the image and refreshes code together, so the expected answer matches the
            // new picture.
            case R.id.getCode:

                bitmap = codeUtils.createBitmap();
                getCode.setImageBitmap(bitmap);
                code = codeUtils.getCode();

                break;
            default:

                break;

        }
    }

    //用户名重复验证
    private void rechecking(String string) {
        // type "1" with field set to the trimmed username. The reply is routed back with ApiId 2.
        Map<String, String> param = new HashMap<>();
        param.put("type", "1");
        param.put("field", string);
        RequestBody requestBody = RequestBody.getRequestBody(param);
        XHttpMangerUtil.sendPost(getContext(), JSON.toJSONString(requestBody), "", ConstantsMine.URL_UC99001,
                LoginActivity.class, 2, this);
    }


    @Override
    public void onHttpSuccess(int ApiId, String response) {
        // These ApiId values match the ones passed when sending: 0 from GetPhoneCode, 2 from
        // rechecking and 4 from register.
        switch (ApiId) {
            case 0:
                ToastUtils.show(getContext(), "发送成功", Toast.LENGTH_SHORT);
                break;
            case 4:
                ToastUtils.show(getContext(), "注册成功", Toast.LENGTH_SHORT);
                // Every activity held by AppManager is finished first, so the registration screens
                // close before the login screen opens.
                AppManager.getAppManager().finishAllActivity();
                startActivity(LoginActivity.class);
                break;
            case 2:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code1 = jsonObject.getString("code");
                    // Only code "00" raises the duplicate-account dialog. Any other code is
                    // accepted without a message, and a reply that fails to parse only prints a
                    // stack trace.
                    if ("00".equals(code1)) {
                        Utils.getInstance().showDialog(getContext(), "该账号已经存在！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onHttpFailure(int ApiId, String tip) {
        // The server's tip is shown for every failing ApiId. Only registration failures (4) change
        // count.
        Utils.getInstance().showDialog(getContext(), tip);
        switch (ApiId) {
            case 2:
                break;
            case 0:
                break;
            case 4:
                // Failures 1 and 2 only increment count. Failure 3 calls setLoadCode, which resets
                // count to 0, so three more failures draw a fresh image code.
                count++;
                if (count == 3) {
                    setLoadCode();
                }
                break;
        }
    }

    private void register() {
        Map<String, String> param = new HashMap<>();
        // Username and mobile are sent untrimmed, unlike the trimmed value used in the duplicate
        // check. The password is sent after MD5Encoder.getMD5Str, password2 is not sent, and
        // recommendMobile is included even when it is empty.
        param.put("loginNo", user_name.getText().toString());
        param.put("loginPassword", MD5Encoder.getMD5Str(password.getText().toString()));
        param.put("userMobile", et_mobile.getText().toString());
        param.put("validateCode", input_code.getText().toString());
        param.put("recommendMobile", tj_mobile.getText().toString());

        RequestBody requestBody = RequestBody.getRequestBody(param);
        XHttpMangerUtil.sendPost(getContext(), JSON.toJSONString(requestBody), "", ConstantsAccount.URL_UC20001,
                LoginActivity.class, 4, this);

    }

        private void requestCode() {
            // The loading dialog is shown before the request is built.
            LoadingDialog.getInstance().showLoadingDialog(getContext());
            // The body is an envelope: txnCommCom carries fixed channel and paging values, and
            // txnBodyCom carries the data for this step. Step "1" with user_type and the mobile
            // number requests the SMS code.
            com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
            com.alibaba.fastjson.JSONObject txnCommCom = new com.alibaba.fastjson.JSONObject();
            txnCommCom.put("txnIttChnlId","C001C000000001000000000");
            txnCommCom.put("txnIttChnlCgyCode","AC02C001");
            txnCommCom.put("tsTsTraceId","1234567");
            txnCommCom.put("tPageJump","1");
            txnCommCom.put("tRecInPage","10");
            com.alibaba.fastjson.JSONObject txnBodyCom = new com.alibaba.fastjson.JSONObject();
            txnBodyCom.put("step","1");
            txnBodyCom.put("user_type","1");
            txnBodyCom.put("mobile",et_mobile.getText().toString());
            object.put("txnCommCom",txnCommCom);
            object.put("txnBodyCom",txnBodyCom);
            // Results go to this inline callback, not to onHttpSuccess or onHttpFailure, so no
            // ApiId is involved.
            XHttpMangerUtil.sendPost(getContext(),object.toString(),"", DataCenter.URL_FSX01002,
                    LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                        @Override
                        public void onSuccess(String response) {
                            ToastUtils.show(getContext(),"发送成功",Toast.LENGTH_SHORT);

                        }

                        @Override
                        public void onFailure(String tip) {
                            Utils.getInstance().showDialog(getContext(), tip);

                        }
                    });

        }

    private void requestRegister() {

        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject txnCommCom = new com.alibaba.fastjson.JSONObject();
        txnCommCom.put("txnIttChnlId","C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode","AC02C001");
        txnCommCom.put("tsTsTraceId","1234567");
        txnCommCom.put("tPageJump","1");
        txnCommCom.put("tRecInPage","10");
        com.alibaba.fastjson.JSONObject txnBodyCom = new com.alibaba.fastjson.JSONObject();
        // Step "2" follows requestCode's step "1". It sends the same user_type and mobile, plus
        // the SMS code, username, referrer and the password after MD5Encoder.
        txnBodyCom.put("step","2");
        txnBodyCom.put("user_type","1");
        txnBodyCom.put("mobile",et_mobile.getText().toString());
        txnBodyCom.put("sms_code",input_code.getText().toString());
        txnBodyCom.put("user_name",user_name.getText().toString());
        txnBodyCom.put("refereePhone",tj_mobile.getText().toString());
        txnBodyCom.put("user_pass", MD5Encoder.getMD5Str(password.getText().toString()));

        object.put("txnCommCom",txnCommCom);
        object.put("txnBodyCom",txnBodyCom);
        XHttpMangerUtil.sendPost(getContext(),object.toString(),"", DataCenter.URL_FSX01002,
                LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.show(getContext(),"注册成功",Toast.LENGTH_SHORT);
                        // As in the ApiId 4 branch, all activities are finished before the login
                        // screen is started.
                        AppManager.getAppManager().finishAllActivity();
                        startActivity(LoginActivity.class);

                    }

                    @Override
                    public void onFailure(String tip) {
                        // Uses the same count as the ApiId 4 branch of onHttpFailure, so failures
                        // from either path add up toward the three that reveal the image code.
                        count++;
                        if (count == 3) {
                            setLoadCode();
                        }

                        Utils.getInstance().showDialog(getContext(), tip);
                    }
                });
    }


    private void setLoadCode() {
        // Making rel visible is what makes onClick require the image code on later clicks.
        rel.setVisibility(View.VISIBLE);
        // Reset so that the next new image needs another three failures.
        count = 0;
        ToastUtils.show(getContext(), "密码错误次数过多,请输入验证码！！！", Toast.LENGTH_SHORT);
        // codeUtils is first assigned here. The bitmap, code and refresh listener are set up
        // together, so code always matches the image shown.
        codeUtils = CodeUtils.getInstance();
        bitmap = codeUtils.createBitmap();
        getCode.setImageBitmap(bitmap);
        code = codeUtils.getCode();
        // Set directly on getCode, replacing any earlier listener. Each tap draws a new image and
        // updates code, and the previous answer no longer matches.
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bitmap = codeUtils.createBitmap();
                getCode.setImageBitmap(bitmap);
                code = codeUtils.getCode();
            }
        });
    }


}
