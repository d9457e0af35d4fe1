package llbt.ccb.dxga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.homepagebefore.SplashActivity;
import llbt.ccb.dxga.ui.user.Activity.DxLoginAcitivity;
import llbt.ccb.dxga.ui.user.LoginActivity;

/**
 * 启动时接上的部分：办事项处理者链、按名称登记的页面、新旧两套登录状态。
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JoinTest {
    private Activity main;

    @Before
    public void startAsGuestOnHandleTab() {
        MyApplication.isLogin = false;
        XHttpMangerUtil.setLogin(false);
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstRun", Context.MODE_PRIVATE)
                .edit().putBoolean("First", false).commit();
        Robolectric.buildActivity(SplashActivity.class, AppHost.launcher()).setup();
        main = AppHost.next(15);
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        AppHost.settle(2);
    }

    @Test
    public void serviceItemOpensTheScreenItsRuleSelects() {
        // 行政地图：inlineApply "00" -> 普通办事 -> "defaultWebview"
        main.findViewById(R.id.iv_map).performClick();
        Activity web = AppHost.next(10);
        assertTrue(web instanceof DXBaseWebViewActivity);
        String url = web.getIntent().getStringExtra("url");
        assertTrue(url, url.contains("&matterid=ff0f6b52d8854ef591a1e5a3035a338c&") && url.endsWith("&collectType=01"));
    }

    @Test
    public void loginLookupOpensTheLoginScreen() {
        // 未登录点“我的证照”：提示框“确定” -> ActivityMapData "loginActivity"
        main.findViewById(R.id.home_affairs_licence).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        AppHost.tap(tip.getWindow().getDecorView(), "确定");
        assertTrue(AppHost.next(10) instanceof LoginActivity);
    }

    @Test
    public void loginOnTheNewPathSetsBothLoginStates() throws Exception {
        main.findViewById(R.id.home_affairs_licence).performClick();
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Activity login = AppHost.next(10);
        // 用户已在首页允许了它请求的电话权限（登录时读设备号）
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.personage).performClick();
        Activity sso = AppHost.next(10);
        assertTrue(sso instanceof DxLoginAcitivity);

        // 用户在统一认证页上登录：页面由替身服务器给出，提交后带票据跳回
        WebView page = find(sso.getWindow().getDecorView(), WebView.class);
        String loginUrl = shadowOf(page).getLastLoadedUrl();
        assertTrue(loginUrl, loginUrl.startsWith(AppHost.URL));
        String back = submit(loginUrl, AppHost.newUser(), "pw");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, back);

        assertTrue(AppHost.next(15) instanceof MainActivity);
        assertTrue(UserInfoUtil.isLogin());
        assertTrue(MyApplication.isLogin);
    }

    /** 提交统一认证页的表单，返回它跳回的地址 */
    private static String submit(String loginUrl, String loginNo, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(loginUrl).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("loginNo=" + URLEncoder.encode(loginNo, "UTF-8") + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
