package llbt.ccb.dxga.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.router2.CCBRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ui.user.Activity.DxLoginAcitivity;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

/**
 * 任务 2：新版登录页勾选协议、点“个人”，在统一身份认证页登录；页面跳回带 code 的地址后，
 * 应用以票据换令牌（uc10006）、取临时令牌、换建行令牌（fsx12004），存下登录状态并回到首页。
 */
@RunWith(RobolectricTestRunner.class)
public class SsoLoginTest {
    @Test
    public void personLogsInOnTheSsoPage() throws Exception {
        String loginNo = AppHost.newUser();
        MyApplication.isLogin = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.personage).performClick();
        Activity sso = AppHost.next(5);
        assertTrue(sso instanceof DxLoginAcitivity);

        // 登录页由替身服务器提供；用户提交后它以 302 跳回 redirect_uri?code=票据，网页客户端看到这个地址
        WebView web = (WebView) ((ViewGroup) sso.findViewById(R.id.webview)).getChildAt(0);
        String redirect = submitSsoForm(shadowOf(web).getLastLoadedUrl(), loginNo);
        assertTrue(redirect, redirect.contains("uniform-identity-auth?code="));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);

        Activity main = AppHost.next(10);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        assertTrue(UserInfoUtil.isLogin());
        assertTrue(MyApplication.isLogin);
        String token = (String) CCBRouter.getInstance().build("/GASPD/getToken").value();
        assertEquals(token, CCBRouter.getInstance().build("/GASPD/getDynamicPassword").value());
        assertEquals(loginNo, AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("loginNo"));
        SharedPreferencesUtils sp = SharedPreferencesUtils.getInstance(sso);
        assertTrue(sp.getAcessLink().startsWith("AL"));
        assertTrue(sp.getBlankToken().startsWith("BK"));
    }

    /** 像浏览器那样提交登录表单，返回服务器跳转的地址 */
    private static String submitSsoForm(String page, String loginNo) throws IOException {
        assertNotNull(page);
        HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("loginNo=" + loginNo + "&password=pw").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }
}
