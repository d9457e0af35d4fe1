/*
 * Drives the signed-in app's "mine" tab under Robolectric, taps its menu entries and checks the
 * URL each one hands to the shared web-view activity. It then fetches those URLs over HTTP from
 * the test host to prove the server answers. The helpers work together: open first drains the
 * intents already started, then taps an entry by its text; next waits for the following started
 * intent and requires it to target DXBaseWebViewActivity; get reads a whole page and requires
 * status 200. The tall screen qualifier keeps the whole menu laid out, so every entry can be
 * tapped by text without scrolling. The second test covers the licence entry, which sits behind a
 * consent dialog and a liveness check.
 */
package llbt.ccb.dxga.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.symetor.fintech.app.commons.auth.immigrate.SilentLivenessActivity;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;

import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.regex.Pattern;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.constant.IConstants;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

/** 作业 22 / 17（屏幕取高，让“我的”整张菜单都排出来）：“我的”里的网页服务与“网络问政”打开通用网页容器，地址各自正确（办事用服务器发的临时令牌，缴费用服务器给的地址），各页面在设定的服务器上有答复；资讯站凭银行令牌记下会话，可收藏资讯 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MineWebServicesTest {
    @Test
    public void menuEntriesOpenTheirPages() throws Exception {
        // Sign in before building MainActivity so the mine tab shows the signed-in menu and the
        // entries that carry server-issued values can get them.
        Session.signIn();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = app.get();
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        View root = main.getWindow().getDecorView();
        assertTrue(AppHost.waitFor(() -> has(root, "我的留言"), 10));

        // These two entries are fixed paths under DataCenter.baseUrl and are compared exactly; the
        // next two carry server-issued values, so only their prefixes are checked.
        assertEquals(DataCenter.baseUrl + "leavemessageList", open(root, "我的留言"));
        assertEquals(DataCenter.baseUrl + "MyExpress", open(root, "我的快递"));
        String affairs = open(root, "我的办事");
        assertTrue(affairs, affairs.startsWith(DataCenter.URL_MY_AFFAIRS + "?accessLink=AL"));
        String pay = open(root, "我的缴费");
        assertTrue(pay, pay.startsWith(AppHost.URL + "/h5/payDetails?user=U"));
        // Both pages are fetched only after all four entries have been opened, proving the
        // prefixed URLs resolve to real pages.
        assertTrue(get(pay).contains("暂无缴费记录"));
        assertTrue(get(affairs).contains("<h1>政务服务</h1>"));

        // 新闻、我的活动、阅读记录、我的评价经资讯站的登录跳转打开资讯站，资讯列表链到各条资讯
        String news = shadowOf((WebView) ((ViewGroup) main.findViewById(R.id.news_webview)).getChildAt(0)).getLastLoadedUrl();
        // 用户隔了半天回到应用：应用重取临时令牌与银行令牌（fsx12004）
        app.pause().stop();
        // While the activity is stopped, the stored token time is moved back by 13 * 3600_000 ms,
        // that is 13 hours, so the restart sees an old token and fetches fresh ones.
        SharedPreferencesUtils sp = SharedPreferencesUtils.getInstance(main);
        sp.saveTokenTime(sp.getTokenTime() - 13 * 3600_000L);
        app.restart().start().resume();
        // The pages opened next depend on the refreshed bank token, so wait until it is stored.
        assertTrue(AppHost.waitFor(() -> sp.getBlankToken().startsWith("BK"), 10));
        // The news URL was read from the embedded web view before the restart; the other three
        // entries are opened after the token refresh.
        String[] pages = {news, open(root, "我的活动"), open(root, "阅读记录"), open(root, "我的评价")};
        for (String url : pages) {
            assertTrue(url, url.startsWith(AppHost.URL + "/"));
            // Each page is fetched through its login redirect and must link to news item N001 on
            // the test host.
            assertTrue(url, get(url).contains("<a href=\"" + AppHost.URL + "/h5/news?id=N001\">"));
        }
        assertTrue(get(AppHost.URL + "/h5/news?id=N001").contains("<h1>大兴区政务服务中心延长周末服务时间</h1>"));
        // 跳转带银行令牌，资讯站记下会话：收藏一条资讯后“我的收藏”列出它
        CookieHandler.setDefault(new CookieManager());
        try {
            // pages[2] is the reading-record page, which also shows the favourites list; it starts
            // empty and after collecting N002 must link to it.
            assertTrue(get(pages[2]).contains("我的收藏：暂无收藏"));
            assertTrue(get(AppHost.URL + "/h5/news/collect?id=N002").contains("<h1>居住证网上办理指南</h1>"));
            assertTrue(get(pages[2]).contains("我的收藏：</p><p><a href=\"" + AppHost.URL + "/h5/news?id=N002\">"));
        } finally {
            CookieHandler.setDefault(null);
        }

        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(2).performClick();
        // The wait result is not asserted; if the header button never appears, the click on the
        // next line throws.
        AppHost.waitFor(() -> main.findViewById(R.id.header_app_next_right) != null, 5);
        main.findViewById(R.id.header_app_next_right).performClick();
        // Tab 2's header right button opens the message page of the dist bundle in the web
        // container.
        assertEquals(AppHost.URL + "/dist/index.html#/leavemessage", next().getStringExtra("url"));
    }

    /** 已实名的账户（李四）：头部的“我的证照”经同意、活体刷脸、比对通过后带临时令牌开证照页 */
    @Test
    public void licenceOpensAfterALiveFace() throws Exception {
        // Granting these permissions before MainActivity starts means the liveness flow finds them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO);
        // Signs in with a named account rather than the default one used by the other tests.
        Session.signIn("lisi2019");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 前面测试里的刷脸通过记录（按身份证号，退出登录时清除）不带到这里
        SharedPreferencesUtils.getInstance(main).clearFaceTimeNew(MemoryData.getInstance().getUserInfo().getIdcard());
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        View root = main.getWindow().getDecorView();
        assertTrue(AppHost.waitFor(() -> has(root, "已认证"), 10));
        // Drains every intent started during setup so the ones read below come from the licence
        // tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // 之前打开过的页面不算
        }
        root.findViewById(R.id.tv_one).performClick();
        // Confirms the consent dialog that appears after tapping the licence entry.
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The liveness activity starts first; the web container's intent is read only after it.
        assertTrue(AppHost.next(10) instanceof SilentLivenessActivity);
        String url = next().getStringExtra("url");
        // The URL must be the configured licence base followed by "AL" and exactly 24 lowercase
        // hex digits; Pattern.quote keeps the base's characters literal in the regex.
        assertTrue(url, url.matches(Pattern.quote(IConstants.BASE_URL_COM.get("MY_LICENCE_URL")) + "AL[0-9a-f]{24}"));
    }

    /** 取页面（随跳转），应答 200 */
    private static String get(String url) throws Exception {
        // HttpURLConnection follows same-protocol redirects by default, so the login redirects of
        // the news site are followed to the final page.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The URL is the assertion message, so a failing status names the page.
        assertEquals(url, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            // The "\A" delimiter makes Scanner return the whole body as one token; an empty body
            // would throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** 点菜单项，返回随后打开的网页容器的地址 */
    private static String open(View root, String item) {
        // getNextStartedActivity removes the intent it returns, so this loop empties the queue
        // before the tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // 之前打开过的页面不算
        }
        AppHost.tap(root, item);
        return next().getStringExtra("url");
    }

    private static Intent next() {
        // A one-element array lets the lambda keep the intent it polled, since polling again would
        // already have consumed it.
        Intent[] started = new Intent[1];
        assertTrue(AppHost.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10));
        assertEquals(DXBaseWebViewActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches any view whose text contains the given
     * string, ignoring case.
     */
    private static boolean has(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
