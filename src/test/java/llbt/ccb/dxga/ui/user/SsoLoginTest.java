/*
 * Logs a new user in through the unified identity web page. LoginActivity is built, the agreement
 * box ticked and the personal or legal-person button clicked, and the web activity is taken. The
 * credentials are then posted straight to the page's URL without following redirects, and the 302
 * Location is handed to the WebViewClient's shouldOverrideUrlLoading, as if the WebView were
 * navigating there. Each test then checks that MainActivity is reached and that the login flags
 * are set. It also compares the router's token against the profile that uc10003 returns for it.
 * ssoLogin and submitSsoForm are shared by all three tests.
 */
package llbt.ccb.dxga.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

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
import llbt.ccb.dxga.ccbs.mine.activity.CallphoneModifierActivity;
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
        // Each test registers its own user, and every loginNo check compares against this value.
        String loginNo = AppHost.newUser();
        // The flag is reset first so that the true assertion after login shows this flow set it.
        MyApplication.isLogin = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The phone-state permission is granted before the login activity is built; ssoLogin does
        // the same.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.personage).performClick();
        Activity sso = AppHost.next(5);
        assertTrue(sso instanceof DxLoginAcitivity);

        // 登录页由替身服务器提供；用户提交后它以 302 跳回 redirect_uri?code=票据，网页客户端看到这个地址
        WebView web = (WebView) ((ViewGroup) sso.findViewById(R.id.webview)).getChildAt(0);
        // 页面载完，加载图与百分比随加载层一起收起
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(sso.findViewById(R.id.loading_img).isShown() || sso.findViewById(R.id.loading_text).isShown());
        // The last loaded URL is the login page, and the form is posted to it.
        String redirect = submitSsoForm(shadowOf(web).getLastLoadedUrl(), loginNo);
        assertTrue(redirect, redirect.contains("uniform-identity-auth?code="));
        // 跳回的地址不带票据：不登录，登录页照旧
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect.substring(0, redirect.indexOf('?')));
        assertFalse(sso.isFinishing() || UserInfoUtil.isLogin());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);

        // This waits longer than for the web page, since the ticket and token exchanges run before
        // the home screen opens.
        Activity main = AppHost.next(10);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        assertTrue(UserInfoUtil.isLogin());
        assertTrue(MyApplication.isLogin);
        String token = (String) CCBRouter.getInstance().build("/GASPD/getToken").value();
        // The router's getToken and getDynamicPassword paths must return the same value.
        assertEquals(token, CCBRouter.getInstance().build("/GASPD/getDynamicPassword").value());
        // Asking uc10003 with this token returns the same loginNo, which ties the stored token to
        // the new user.
        assertEquals(loginNo, AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("loginNo"));
        SharedPreferencesUtils sp = SharedPreferencesUtils.getInstance(sso);
        // getAcessLink and getBlankToken must hold values with the AL and BK prefixes after login.
        assertTrue(sp.getAcessLink().startsWith("AL"));
        assertTrue(sp.getBlankToken().startsWith("BK"));
    }

    /** 法人：统一身份认证页跳回的地址须是登录页等待的形式，uc20006 换令牌后同样登录；存下个人令牌 */
    @Test
    public void legalPersonLogsInOnTheSsoPage() throws Exception {
        String loginNo = AppHost.newUser();
        // The legal-person button takes the same web route and returns the router token.
        String token = ssoLogin(R.id.legal_person, loginNo);
        assertEquals(loginNo, AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("loginNo"));
        // The "" default means a missing bjtPersonToken fails this comparison.
        assertEquals(token, SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "bjtPersonToken", ""));
    }

    /** 登录后打开的旧页面（修改手机号）从同一答复认得用户：显示其原手机号 */
    @Test
    public void olderScreenKnowsTheSsoUser() throws Exception {
        String token = ssoLogin(R.id.personage, AppHost.newUser());
        // The phone comes from the profile that uc10003 returns for the token, so the older screen
        // is checked against what the server says about this user.
        String mobile = AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("phone");
        Activity old = Robolectric.buildActivity(CallphoneModifierActivity.class).setup().get();
        assertEquals(mobile, ((TextView) old.findViewById(R.id.input_raw_phone)).getText().toString());
    }

    /** 登录页勾选协议、点 button，在统一身份认证页登录，直到回到首页；返回令牌 */
    private static String ssoLogin(int button, String loginNo) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(button).performClick();
        Activity sso = AppHost.next(5);
        WebView web = (WebView) ((ViewGroup) sso.findViewById(R.id.webview)).getChildAt(0);
        // Only the full redirect is passed on here, with no page-load callbacks, which is enough
        // to reach the home screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, submitSsoForm(shadowOf(web).getLastLoadedUrl(), loginNo));
        Activity main = AppHost.next(10);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        assertTrue(UserInfoUtil.isLogin());
        // Whatever token the router holds after login is returned for the caller's checks.
        return (String) CCBRouter.getInstance().build("/GASPD/getToken").value();
    }

    /** 像浏览器那样提交登录表单，返回服务器跳转的地址 */
    private static String submitSsoForm(String page, String loginNo) throws IOException {
        // A null page means the WebView was never asked to load anything, and the test fails here.
        assertNotNull(page);
        HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
        // Redirects are not followed, so the 302 and its Location header stay visible; following
        // them would request the redirect URI instead.
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // The body is not URL-encoded, so loginNo must contain only characters that are safe
            // in a form.
            out.write(("loginNo=" + loginNo + "&password=pw").getBytes(StandardCharsets.UTF_8));
        }
        // Anything other than a 302 fails, and the redirect target is read from the Location
        // header.
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }
}
