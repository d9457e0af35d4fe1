/*
 * Settings screen: shows the cache size and clears it after a confirm dialog, toggles push
 * delivery and stores the choice. It also opens device management or a web page for changing
 * account data, and logs out. Two dialogs share one callback and are told apart by the request
 * code given when each is created: 0 for cache, 1 for logout. Logout goes through the logout
 * presenter, and on success local session data is cleared, the activities are closed and the login
 * screen opens.
 */
package llbt.ccb.dxga.ui.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.symetor.fintech.app.commons.base.utils.stack.AppManager;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.router2.CCBRouter;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.bean.http.presenter.LoginOutPresenter;
import llbt.ccb.dxga.bean.http.request.LoginOutRequestBean;
import llbt.ccb.dxga.bean.http.viewinterface.ILoginOutView;
import llbt.ccb.dxga.ui.bean.HomeBean;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.widget.AlertDialogCustom;
import llbt.ccb.dxga.utils.CleanMessageUtil;
import llbt.ccb.dxga.utils.GetencodeURIComponent;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

import net.sqlcipher.database.SQLiteDatabase;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends DxBaseActivity implements View.OnClickListener,
        AlertDialogCustom.OnDialogButtonClickListener, ILoginOutView {
    private RelativeLayout layout05;
    private RelativeLayout layout06;
    TextView tv_right05;
    private RelativeLayout rlZx;
    private SwitchCompat tvRight08;
    private RelativeLayout rlSheBeiGuanLi;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // Loads the SQLCipher native libraries before anything on this screen may open an
        // encrypted database.
        SQLiteDatabase.loadLibs(this);

        setTitle("设置");
        inits();
        HomeBean bean =new HomeBean();
        // An empty HomeBean is posted to EventBus each time the screen opens.
        EventBus.getDefault().post(bean);

    }

    private void inits() {
        tv_right05 =findViewById(R.id.tv_right05);
        layout05 =findViewById(R.id.layout05);
        layout05.setOnClickListener(this);
        layout06 =findViewById(R.id.layout06);
        layout06.setOnClickListener(this);
        rlZx = this.findViewById(R.id.rl_zx);
        rlZx.setOnClickListener(this);
        tvRight08 = this.findViewById(R.id.tv_right08);
        rlSheBeiGuanLi = this.findViewById(R.id.rl_she_bei_guan_li);
        rlSheBeiGuanLi.setOnClickListener(this);

        String totalCacheSize = "";
        try {
            // If the size cannot be computed, the exception is printed and the label stays empty.
            totalCacheSize = CleanMessageUtil.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_right05.setText(totalCacheSize);

        SharedPreferencesUtils.getInstance(this);
        // The stored "push" flag defaults to true when it was never saved.
        boolean push = (boolean) SharedPreferencesUtils.getParam(this, "push", true);
        // The initial state is set before the listener is attached, so opening the screen neither
        // resumes nor stops push.
        tvRight08.setChecked(push);
        tvRight08.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle switches JPush on or off and saves the new state under "push", so
                // the next opening shows it.
                if (isChecked) {
                    JPushInterface.resumePush(SettingActivity.this.getApplication());
                    SharedPreferencesUtils.getInstance(SettingActivity.this);
                    SharedPreferencesUtils.setParam(SettingActivity.this, "push", true);
                } else {
                    JPushInterface.stopPush(SettingActivity.this);
                    SharedPreferencesUtils.getInstance(SettingActivity.this);
                    SharedPreferencesUtils.setParam(SettingActivity.this, "push", false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout05://清理缓存
                // The last two arguments are the request code (0 here, 1 for logout) and this
                // activity as listener; onDialogButtonClick switches on that code.
                new AlertDialogCustom(this, getString(R.string.clear_cache), getString(R.string.clear_cache_confirm), true,
                        0, this).show();
                break;
            case R.id.layout06:
                new AlertDialogCustom(this, getString(R.string.login_out), getString(R.string.login_out_confirm), true,
                        1, this).show();
                break;
            case R.id.rl_she_bei_guan_li:
                startActivity(EquipmentManagementActivity.class);
                break;
            case R.id.rl_zx:
                boolean packageDebug = false;
                String baseIp;
                String clientId;
                String redirectUri;
                SharedPreferencesUtils.getInstance(this);
                // Person token saved under "bjtPersonToken"; when none is stored it is "" and is
                // sent as an empty parameter.
                String token = (String) SharedPreferencesUtils.getParam(this, "bjtPersonToken", "");
                Bundle bundle2 = new Bundle();
                bundle2.putString("flag", "phone");
                bundle2.putString("linkNmae", "linkNmae");
                // Each branch gives the identity service base, a client id and a redirect URI. The
                // second percent-encodes its whole redirect URI, while the first writes only its
                // "#" as "%23".
                if (packageDebug) {
                    baseIp = DataCenter.on("http://test.identity.example/");
                    clientId = "DEBUG_CLIENT_ID_PLACEHOLDER";
                    redirectUri = DataCenter.on("http://203.0.113.10:8083") + "/dist/index.html%23/uniform-identity-auth";
                } else {
                    baseIp = DataCenter.on("https://identity.example/renzheng/");
                    clientId = "CLIENT_ID_PLACEHOLDER";
                    redirectUri = GetencodeURIComponent.encodeURIComponent(DataCenter.on("https://web.portal.example/dist/index.html#/uniform-identity-auth"));
                }
                // The URL asks for an authorization code with scope user_info and an empty state,
                // and passes the person token; it opens in the app's web view with flag "phone".
                String phoneUrl = baseIp +
                        "open/m/info/goModifyUserInfo?client_id=" + clientId
                        + "&redirect_uri=" + redirectUri + "&state=&response_type=code&scope=user_info&personToken=" + token;
                bundle2.putString("url", phoneUrl);
                startActivity(DXBaseWebViewActivity.class, bundle2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        // A negative answer does nothing for either dialog.
        if (isPositive) {
            switch (requestCode) {
                case 0://清理缓存
                    // After clearing, the size is recomputed rather than set to zero, so the label
                    // shows whatever cache remains.
                    CleanMessageUtil.clearAllCache(SettingActivity.this);
                    try {
                        String totalCacheSizeNew = CleanMessageUtil.getTotalCacheSize(SettingActivity.this);
                        tv_right05.setText(totalCacheSizeNew);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1://退出登录
                    loginOut();
                    break;
                default:
                    break;
            }
        }

    }

    private void loginOut() {
        LoginOutPresenter presenter = new LoginOutPresenter(SettingActivity.this);
        // The logout request carries the current token, read through the router path
        // "/GASPD/getToken"; the presenter answers through success or fail.
        LoginOutRequestBean requestBean = new LoginOutRequestBean((String) CCBRouter.getInstance().build("/GASPD/getToken").value());
        presenter.loginOut(requestBean);

    }

    @Override
    public void success() {
        // The ID card is read from MemoryData before UserInfoUtil.cleanUser runs; then the saved
        // access link and token are blanked.
        SharedPreferencesUtils.getInstance(SettingActivity.this).clearFaceTimeNew(MemoryData.getInstance().getUserInfo().getIdcard());
        UserInfoUtil.cleanUser();
        SharedPreferencesUtils.getInstance(SettingActivity.this).saveAcessLink("");
        SharedPreferencesUtils.getInstance(SettingActivity.this).saveBlankToken("");
        // AppManager closes its tracked activities before the login screen is started from here.
        AppManager.getAppManager().finishAllActivity();
        startActivity(LoginActivity.class);
    }

    @Override
    public void fail() {
    }
}
