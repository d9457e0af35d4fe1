/*
 * Tests DXBaseWebViewActivity opened on a fixed page address. The loaded URL carries identity
 * parameters according to login state. The object registered as the "android" JS interface fetches
 * a temp token, places a call after asking for permission, shares to another app and opens a bank
 * service. open starts the activity with the url extra, and web returns the shadow of its
 * base_webview; the tests read its last loaded URL and last evaluated script. Server-side effects
 * such as share points are read back through AppHost.call.
 */
package llbt.ccb.dxga.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ccbsdk.api.ResponseThirdSDKListener;
import com.symetor.fintech.app.commons.auth.immigrate.SilentLivenessActivity;
import com.symetor.fintech.app.commons.bank.CreditAKBean;
import com.symetor.fintech.app.commons.base.utils.encode.MD5Encoder;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.ui.utils.BankUtils;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;

/** 作业 26：通用网页容器——地址按登录状态带上身份参数（未登录为 null），页面的 JS 调用经桥取回临时令牌、拨打电话（首次使用先申请权限）、分享（装有该平台的应用时记积分）、开银行服务（银行拒绝时提示其答复） */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {
    /**
     * The shadow WebView only records the URLs it is given, so nothing needs to serve this port.
     */
    private static final String PAGE = "http://127.0.0.1:1/h5/page";

    @Test
    public void urlCarriesIdentityOnlyWhenLoggedIn() throws Exception {
        // Logged out, each of the seven identity parameters is appended as the text null.
        UserInfoUtil.cleanUser();
        assertEquals(PAGE + "?userid=null&token=null&username=null&phone=null&cardNo=null&companyName=null&socialNumber=null",
                web(open(PAGE)).getLastLoadedUrl());

        String token = Session.signIn();
        // With an existing query, the parameters follow a=1 joined by & instead of starting a new
        // ?.
        String loaded = web(open(PAGE + "?a=1")).getLastLoadedUrl();
        String id = MemoryData.getInstance().getUserInfo().getLoginAccountId();
        String phone = MemoryData.getInstance().getUserInfo().getUserMobile();
        assertTrue(loaded, loaded.startsWith(PAGE + "?a=1&userid=" + id + "&token=" + token + "&"));
        // A personal account of type 10 ends the URL with applyerType=1 and certificateType=111.
        assertTrue(loaded, loaded.contains("&phone=" + phone + "&") && loaded.endsWith("&applyerType=1&certificateType=111"));
        // 类型 0 的账户也是自然人
        MemoryData.getInstance().getUserInfo().setUser_Type(0);
        assertTrue(web(open(PAGE)).getLastLoadedUrl().endsWith("&applyerType=1&certificateType=111"));
        // Puts type 10 back after the type-0 check.
        MemoryData.getInstance().getUserInfo().setUser_Type(10);
        // 地址里已有 token 时原样打开
        assertEquals(PAGE + "?token=abc", web(open(PAGE + "?token=abc")).getLastLoadedUrl());
    }

    @Test
    public void pageGetsTempTokenThroughJsBridge() throws Exception {
        Session.signIn();
        ShadowWebView page = web(open(PAGE));
        // The bridge is looked up by the name it was registered under, "android".
        DefaultJavascriptInterface bridge = (DefaultJavascriptInterface) page.getJavascriptInterface("android");
        bridge.requestTempToken();
        // The reply arrives later as evaluated script calling requestTempTokenCallBack with a
        // token starting AL; String.valueOf turns a missing script into "null", so startsWith does
        // not throw.
        assertTrue(AppHost.waitFor(() -> String.valueOf(page.getLastEvaluatedJavascript()).startsWith("window.requestTempTokenCallBack( 'AL"), 10));
    }

    @Test
    public void pageCallsPhoneThroughJsBridge() {
        DXBaseWebViewActivity page = open(PAGE);
        DefaultJavascriptInterface bridge = (DefaultJavascriptInterface) web(page).getJavascriptInterface("android");
        bridge.callPhone("01069212345");
        // 首次使用：系统询问权限，用户允许后系统把结果交回页面
        Intent ask = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Permission names and grant codes sit in matching arrays, one entry each here.
        shadowOf(page).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CALL_PHONE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> title = new ArrayList<>();
        confirm.findViewsWithText(title, "拨打电话", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view with that title shows the dialog is the call confirmation.
        assertEquals(1, title.size());
        AppHost.tap(confirm, "确定");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number reaches the dial intent unchanged, under the tel: scheme.
        assertEquals("tel:01069212345", dial.getDataString());
    }

    /** 页面经桥分享到微信：本机没有微信时分享失败；装有微信时交给微信，页面收到回调，服务器记分享积分（+2） */
    @Test
    public void pageShareGoesToWeChatAndEarnsPoints() throws Exception {
        String token = Session.signIn();
        DXBaseWebViewActivity page = open(PAGE);
        DefaultJavascriptInterface bridge = (DefaultJavascriptInterface) web(page).getJavascriptInterface("android");
        bridge.ShareToThirdAPP(PAGE);
        // Item 0 of the share dialog is the target whose package is checked below; it is picked in
        // both rounds.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // Without that package installed the share fails with a toast; String.valueOf guards
        // against no toast having been shown.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("分享失败啦"));

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // A PackageInfo with only a package name is enough for the app to treat the target as
        // installed.
        shadowOf(page.getPackageManager()).installPackage(weChat);
        bridge.ShareToThirdAPP(PAGE);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(PAGE));
        // After the hand-off, the page is told through a javascript: URL loaded into the WebView.
        assertEquals("javascript:ShareToThirdAPPCallBack()", web(page).getLastLoadedUrl());
        // The server's cent_num must reach 2 for this newly signed-in account after one share.
        assertTrue(AppHost.waitFor(() -> points(token) == 2, 10));
    }

    private static int points(String token) {
        try {
            // Rethrows IOException unchecked so that points can be called from the waitFor lambda.
            return AppHost.call("/gsp/fsx04009", token).getIntValue("cent_num");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 页面经桥开银行的信用卡服务（fastCredit）；银行页面要求刷脸时（银行 SDK 的替身不进页面，这里代页面发起两种刷脸），
     * 已实名的账户活体刷脸、融合核验（faceVerifyFusion）通过，结果回给银行页面
     */
    @Test
    public void bankFaceChecksReachTheFusionCheck() throws Exception {
        // Camera permission is granted up front for the face-check screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A seed account, signed in with password pw like every account here.
        Session.signIn("lisi2019");
        DXBaseWebViewActivity page = open(PAGE);
        ((DefaultJavascriptInterface) web(page).getJavascriptInterface("android")).fastCredit("{}");
        // 银行 SDK 初始化被拒：提示银行答复的跟踪号、响应码与响应信息
        assertTrue(AppHost.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast())
                .matches("全局跟踪号:\\w+,响应码:SDK000001,响应信息:初始化失败.*"), 10));
        // 银行页面随刷脸请求给出其令牌与认证字段
        CreditAKBean.DataBean fromPage = new CreditAKBean.DataBean();
        // These two values must come back in every reply: the token inside the MD5 secret, and the
        // auth fields as they are.
        fromPage.setToken("bank-token");
        fromPage.setComm_Auth_Fields("auth-fields");
        CreditAKBean request = new CreditAKBean();
        request.setData(fromPage);
        List<String> answers = new ArrayList<>();
        for (String check : new String[]{"face", "facePurse"}) {
            // Calls BankUtils' face and facePurse methods by name, passing a listener that appends
            // each reply to answers, the request, and the page as Context.
            ReflectionHelpers.callInstanceMethod(BankUtils.getInstance(), check,
                    ClassParameter.from(ResponseThirdSDKListener.class, (ResponseThirdSDKListener) answers::add),
                    ClassParameter.from(CreditAKBean.class, request), ClassParameter.from(Context.class, page));
            // Each check must open SilentLivenessActivity before its reply arrives.
            assertTrue(AppHost.next(10) instanceof SilentLivenessActivity);
            // Counting before the wait makes each round wait for its own reply rather than the
            // previous one.
            int before = answers.size();
            assertTrue(AppHost.waitFor(() -> answers.size() > before, 10));
        }
        // 通过：回给银行页面的是结果 1、密文（令牌加 "_SUCCESS_CCB" 的 MD5）与认证字段
        assertEquals(2, answers.size());
        for (String answer : answers) {
            // The raw reply is the assertion message, so a failure shows the whole JSON.
            JSONObject reply = JSON.parseObject(answer);
            assertEquals(answer, "1", reply.getString("result"));
            assertEquals(answer, MD5Encoder.getMD5Str("bank-token_SUCCESS_CCB"), reply.getString("secret"));
            assertEquals(answer, "auth-fields", reply.getString("Comm_Auth_Fields"));
        }
    }

    private static DXBaseWebViewActivity open(String url) {
        // The page address travels in the url extra, which the activity reads during setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DXBaseWebViewActivity.class).putExtra("url", url);
        // setup drives the activity through create, start and resume, so its WebView has been told
        // what to load when it is returned.
        return Robolectric.buildActivity(DXBaseWebViewActivity.class, intent).setup().get();
    }

    private static ShadowWebView web(DXBaseWebViewActivity activity) {
        // Finds the WebView by the id base_webview and returns its Robolectric shadow.
        return shadowOf((WebView) activity.findViewById(R.id.base_webview));
    }
}
