/*
 * Lists the identity verification options for the current user and sends each tap to the matching
 * verification flow. initView creates the update presenter, reads the user type from MemoryData
 * and then calls init, which binds the views and relabels the first and third options when the
 * user type is 1. onClick checks the is_auth and certification status strings. "01" in is_auth
 * stops with a toast, "00" opens the bank-card, corporate, manual review or online identity
 * screens, and any other value does nothing. The online identity check requests runtime
 * permissions first. Its success result is passed to sendAuthInfo, and the presenter's success
 * callback onUpdateSuceess shows a toast and closes the screen.
 */
package llbt.ccb.dxga.ui.service.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.symetor.fintech.app.commons.auth.AuthenCallBack;
import com.symetor.fintech.app.commons.auth.AuthenController;
import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc10004RequestBean;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.presenter.AuthUpdateUserInfoPresenter;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAuthUpdateUserInfoView;
import com.symetor.fintech.app.commons.ga.ui.identifyauth.ArtificalAuthenStatusActivity;
import com.symetor.fintech.app.commons.ga.ui.identifyauth.ArtificialAuthenActivity;
import com.symetor.fintech.app.commons.ga.ui.identifyauth.BankCardAuthActivity;
import com.symetor.fintech.app.commons.ga.ui.identifyauth.CorporateActivity;
import com.symetor.framework.signcontract.model.SignContractSJPX03Model;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseActivity;

import org.json.JSONObject;

public class AuthenActivity extends DxBaseActivity implements View.OnClickListener, IAuthUpdateUserInfoView {
    private String userId;                              //用户编号
    private AuthUpdateUserInfoPresenter authUpdateUserInfoPresenter;

    /**
     * Value 0 selects the personal labels and flows, and value 1 selects the law-firm and business
     * ones. With any other value the first option never gets a click listener, and the third
     * option does nothing.
     */
    private int userType = 0;
    private LinearLayout ll_root;
    private ImageView img_authen_bank;
    private ImageView img_authen_artification_status;

    private ImageView img_authen_artification_status_1;
    private ImageView img_authen_artification_status_3;

    private RelativeLayout authen_btn_1;
    private RelativeLayout authen_btn_2;
    private RelativeLayout authen_btn_3;
    private TextView txt_third_title;
    private TextView txt_third_content;
    private String is_auth;//是否实名认证：00未认证，01已认证
    private String applytype;
    /**
     * onClick compares this with "00" to "03". The first three codes open the status screen with
     * that code, and "03" opens a new manual review application.
     */
    private String certification;//人工审核状态
    private String auth_type;
    private String applySuggeuest;//人工审核失败的——失败原因
    private TextView txt_authen_first_title;
    private TextView txt_authen_first_content;
    /**
     * Read only when certification is "02", to pass on the failure reason. If it is null, that
     * extra is left out.
     */
    private JSONObject applyInfo;

    @Override
    protected int getLayout() {
        return R.layout.activity_authen;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.authen));
        getIntent().getExtras();
        authUpdateUserInfoPresenter = new AuthUpdateUserInfoPresenter(this);
        userId = MemoryData.getInstance().getAppId();
        // The user type is read once here, before init uses it to pick labels, so a later change
        // is not seen until the screen is created again.
        userType = MemoryData.getInstance().getUserInfo().getUser_Type();
        init();
    }

    @Override
    public void init() {
        ll_root = (LinearLayout) findViewById(R.id.authen_root);
        img_authen_bank = (ImageView) findViewById(R.id.img_authen_bank);
        img_authen_artification_status = (ImageView) findViewById(R.id.img_authen_artification_status);
        img_authen_artification_status_1 = (ImageView) findViewById(R.id.img_authen_artification_status_1);
        img_authen_artification_status_3 = (ImageView) findViewById(R.id.img_authen_artification_status_3);
        // The click listener for this button is set only inside the user type branches below.
        authen_btn_1 = findViewById(R.id.authen_btn_1);
        authen_btn_2 = findViewById(R.id.authen_btn_2);
        authen_btn_2.setOnClickListener(this);
        // This field holds the view with id liner_authen_ID, and onClick handles the third option
        // under that id rather than under authen_btn_3.
        authen_btn_3 = findViewById(R.id.liner_authen_ID);
        authen_btn_3.setOnClickListener(this);
        txt_third_content = (TextView) findViewById(R.id.txt_third_content);
        txt_third_title = (TextView) findViewById(R.id.txt_third_title);
        txt_authen_first_title = (TextView) findViewById(R.id.txt_authen_first_title);
        txt_authen_first_content = (TextView) findViewById(R.id.txt_authen_first_content);


        // Type 0 keeps the layout's text for the first option and labels the third one as ID card
        // plus face review. Type 1 relabels the first option as law firm verification and the
        // third as business information, and swaps the first option's icon.
        if (userType == 0) {
            txt_third_content.setText("身份证+人脸审核");
            txt_third_title.setText("身份证审核");
            authen_btn_1.setVisibility(View.VISIBLE);
            authen_btn_1.setOnClickListener(this);


        }else if (1 == userType){
            txt_third_title.setText("工商信息认证");
            txt_third_content.setText("企业信息填写与申请");

            authen_btn_1.setVisibility(View.VISIBLE);
            authen_btn_1.setOnClickListener(this);
            txt_authen_first_title.setText("律所信息认证");
            txt_authen_first_content.setText("律师事务所认证");
            img_authen_bank.setImageResource(R.mipmap.icon_laywer);
        }
    }

    public void checkArtificalStatus() {

    }

    @Override
    public void onClick(View view) {
        // A fresh bundle is made for each tap. Only the branch that launches a screen fills it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.authen_btn_1:
                // For type 0 the first option opens bank card verification. For type 1 it opens
                // CorporateActivity with from set to "legal", while the third option opens
                // CorporateActivity without that extra, and that extra is what tells the two
                // entries apart.
                if (userType == 0) {
                    if ("01".equals(is_auth)) {
                        ToastUtils.show(this, "用户已实名认证",Toast.LENGTH_SHORT);
                        return;
                    }

                    //未认证---去实名认证
                    if ("00".equals(is_auth)) {
                        //银行卡认证
                        startActivity(BankCardAuthActivity.class);
                    }
                } else if (1 == userType) {
                    if ("01".equals(is_auth)) {
                        ToastUtils.show(this, "用户已实名认证",Toast.LENGTH_SHORT);
                        return;
                    }

                    //未认证---去实名认证
                    if ("00".equals(is_auth)) {
                        //去律所信息认证页面
                        bundle.putString("from","legal");
                        startActivity(CorporateActivity.class,bundle);
                    }
                }

                break;
            case R.id.authen_btn_2://人工审核
                // Every option repeats this check, so a verified user gets only the toast and no
                // screen opens.
                if ("01".equals(is_auth)) {
                    ToastUtils.show(this, "用户已实名认证",Toast.LENGTH_SHORT);
                    return;
                }

                //未认证---按人工审核状态跳转
                if ("00".equals(is_auth)) {
                    // Status codes "00", "01" and "02" are forwarded unchanged as the "status"
                    // extra. For example, certification "02" opens the status screen with status
                    // "02" plus the failure reason.
                    if ("00".equals(certification)) {
                        bundle.putString("status", "00");
                        startActivity(ArtificalAuthenStatusActivity.class, bundle);
                    } else if ("01".equals(certification)) {
                        bundle.putString("status", "01");
                        startActivity(ArtificalAuthenStatusActivity.class, bundle);
                    } else if ("02".equals(certification)) {
                        //人工未通过失败原因applySuggeuest
                        bundle.putString("status", "02");
                        if (applyInfo !=null){
                            bundle.putString("applySuggeuest", applyInfo.optString("applySuggeuest"));
                        }
                        startActivity(ArtificalAuthenStatusActivity.class, bundle);
                    } else if ("03".equals(certification)) {
                        //去提交新的人工审核申请
                        bundle.putString("type", "0");
                        // A new manual review application is opened with the type extra set to
                        // "0".
                        startActivity(ArtificialAuthenActivity.class, bundle);
                    }
                }

                break;
            case R.id.liner_authen_ID://身份证审核 / 工商信息认证

                // An is_auth value other than "01" or "00", including null, matches neither
                // branch, so the tap does nothing.
                if ("01".equals(is_auth)) {
                    ToastUtils.show(this, "用户已实名认证",Toast.LENGTH_SHORT);
                    return;
                }else if ("00".equals(is_auth)) {

                    //未认证---去实名认证
                    if (userType == 0){
                        //在线身份核查，需先获取相关权限
                        new RxPermissions(this)
                                .request("android.permission.READ_EXTERNAL_STORAGE",
                                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                                        "android.permission.CAMERA", "android.permission.ACCESS_COARSE_LOCATION",
                                        "android.permission.RECORD_AUDIO").subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    // The identity flow is started on the UI thread, because the
                                    // permission result may arrive from another thread.
                                    AuthenActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The only values passed are the flow type 1, the
                                            // title and the user's mobile number from MemoryData.
                                            // The remaining string arguments are empty.
                                            AuthenController.getController().authenFromTypes(1,
                                                    AuthenActivity.this.getApplication(), AuthenActivity.this,
                                                    "在线身份核查", "", "", "", "",
                                                    MemoryData.getInstance().getUserInfo().getUserMobile(), "",
                                                    new AuthenCallBack<SignContractSJPX03Model>() {
                                                        @Override
                                                        public void identifySuccess(SignContractSJPX03Model... t) {
                                                            // Only the first model is read. Its card number,
                                                            // name, nation and validity dates go to sendAuthInfo
                                                            // in that parameter order.
                                                            SignContractSJPX03Model signContractSJPX03Model = t[0];
                                                            String idcard = signContractSJPX03Model.getCrdt_No();
                                                            String nation = signContractSJPX03Model.getIDCardNation();
                                                            String realname = signContractSJPX03Model.getCst_Nm();
                                                            String start = signContractSJPX03Model.getIDCardValidBegin();
                                                            String end = signContractSJPX03Model.getIDCardValidEnd();
                                                            AuthenActivity.this.sendAuthInfo(idcard, realname, nation, start, end);
                                                        }

                                                        // Failure and cancel do nothing here, so the user
                                                        // stays on this screen with no message.
                                                        @Override
                                                        public void identifyFail(String... errMsg) {

                                                        }

                                                        @Override
                                                        public void identifyCancle() {

                                                        }
                                                    });
                                        }
                                    });
                                } else {
                                    // Shown when at least one permission is denied. The identity
                                    // flow is not started.
                                    ToastUtils.show(AuthenActivity.this, "未授权，无法正常使用", Toast.LENGTH_SHORT);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }else if (1 == userType){
                        //去工商信息认证页面
                        startActivity(CorporateActivity.class);
                    }
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkArtificalStatus();
    }
    public void sendAuthInfo(String idcard, String realname, String nation, String start,String end){
        GspUc10004RequestBean gspUc10004RequestBean =
                new GspUc10004RequestBean("01",realname,nation+"族","111",idcard,start,end);
        // The presenter reports back through onUpdateSuceess on success.
        authUpdateUserInfoPresenter.updateUserInfo( gspUc10004RequestBean);
    }

    @Override
    public void onUpdateSuceess() {
        showToast("您好，实名认证已经完成");
        // The screen closes after success, so the caller sees the updated state when it resumes.
        finish();
    }

    @Override
    public void onCancelSuccess() {

    }
}
