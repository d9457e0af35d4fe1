/*
 * Entry screen that sends the user to a web-based login for either a legal person or an
 * individual, or lets them leave without signing in. flag and linkNmae arrive in the intent extras
 * and are passed on unchanged to HomeWebviewLoginActivity, together with the chosen login URL. The
 * screen subscribes to EventBus so that another screen can close it by posting a CloseBean. During
 * setup it requests phone-state and storage permissions and stores a seven-character device id
 * prefix in MyApplication.szImei.
 */
package llbt.ccb.dxga.ccbs.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.symetor.fintech.app.commons.ga.utils.AppManager;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.ReqPermissionUtil;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;

import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewLoginActivity;
import llbt.ccb.dxga.third.chat.enity.CloseBean;
import llbt.ccb.dxga.widget.ChangeNetUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private Button legal_person;//法人
    private Button personage;//个人
    private TextView casual_look;//随意看看
    private TextView register;
    /**
     * Stays empty when the intent has no extras. If extras exist without the key, Bundle.getString
     * returns null, which replaces the empty default.
     */
    private String flag="";
    private  String linkNmae="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // This registration is paired with the unregister in onDestroy. Without it, EventBus would
        // keep holding and delivering to a destroyed activity.
        EventBus.getDefault().register(this); //注册eventBus
        getBackgroundLayout().setBackGround(false);
        //如果要实现沉浸式状态栏
        setTranslucentStatusBar(this);
        //设置系统状态栏的显示效果（即将状态栏图标和文字设置为深色）
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        if(getIntent()!=null){
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                flag = bundle.getString("flag");
                linkNmae = bundle.getString("linkNmae");
            }
        }
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); //取消注册eventBus
    }

    //eventBus 消息传递。
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(CloseBean data) {
        // Delivered on the main thread. A CloseBean whose close is false is ignored.
        if(data.close) finish();
    }

    private void initView() {
        legal_person = (Button) findViewById(R.id.legal_person);
        legal_person.setOnClickListener(this);

        personage = (Button) findViewById(R.id.personage);
        personage.setOnClickListener(this);

        casual_look = (TextView) findView(R.id.casual_look);
        // setFlags replaces every paint flag with underline alone, so anti-aliasing is switched
        // back on in the next call.
        casual_look.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        casual_look.getPaint().setAntiAlias(true);
        casual_look.setOnClickListener(this);
        //权限请求
        ReqPermissionUtil.requestPermission(this, 10087,
                new String[]{
                        Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE}, new Runnable() {
                    // Silences the lint check that getDeviceId needs READ_PHONE_STATE, which is
                    // one of the permissions requested here.
                    @SuppressLint("MissingPermission")
                    @Override
                    public void run() {
                        TelephonyManager telephonyManager=(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE) ;
                        String imei=telephonyManager.getDeviceId();
                        LogUtils.e(imei);
                        // A non-empty id is cut to its first seven characters, so
                        // "358240051111110" becomes "3582400". An empty or null id falls back to a
                        // fixed seven-character value.
                        if (!TextUtils.isEmpty(imei)){
                            MyApplication.szImei=imei.substring(0,7);
                        }
                        else {
                            MyApplication.szImei="1234567";
                        }
                        LogUtils.e(MyApplication.szImei);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(mActivity,"你拒绝了该权限，将无法使用推送该功能！",Toast.LENGTH_SHORT);

                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.legal_person://法人
                // The prompt asks the user to switch to the external network, and only onSure
                // opens the web login. This branch differs from the individual one only in the URL
                // it passes.
                ChangeNetUtils.getInstance().create(this, "请切换到外网环境", new ChangeNetUtils.AlertBack() {
                    @Override
                    public void onSure() {
                        Bundle bundle = new Bundle();
                        bundle.putString("flag", flag);
                        bundle.putString("linkNmae", linkNmae);
                        bundle.putString("url",DataCenter.LOGIN_LEGAL_URL);
                        startActivity(HomeWebviewLoginActivity.class, bundle);
                    }
                });
                break;
            case R.id.personage: // 个人
                ChangeNetUtils.getInstance().create(this, "请切换到外网环境", new ChangeNetUtils.AlertBack() {
                    @Override
                    public void onSure() {
                        Bundle bundle = new Bundle();
                        bundle.putString("flag", flag);
                        bundle.putString("linkNmae", linkNmae);
                        bundle.putString("url",DataCenter.LOGIN_PERSON_URL);
                        startActivity(HomeWebviewLoginActivity.class, bundle);
                    }
                });
                break;
            // Closes this screen. If MainActivity is already on AppManager's stack, nothing more
            // is started. Otherwise the login flag is cleared and MainActivity is started.
            case R.id.casual_look://随意看看
                finish();
                if (AppManager.getAppManager().currentActivityIsStack(MainActivity.class)) {
                    finish();
                } else {
                    MyApplication.isLogin = false;
                    startActivity(new Intent(this, MainActivity.class));
                }
                break;
            default:
                break;
        }
    }
}
