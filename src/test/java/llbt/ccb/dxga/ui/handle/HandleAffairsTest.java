/*
 * Drives the handle tab of the main activity under Robolectric and checks where each entry leads.
 * Signed-in entries open the web container with a URL ending in an access link, which is "AL" plus
 * 24 hex digits. A guest gets a login prompt, and face-checked entries pass through the silent
 * liveness activity before their page. handleTab and has are shared with the other tests in this
 * package. handleTab drains the activities queued at startup, so started-activity checks only see
 * what the test itself caused.
 */
package llbt.ccb.dxga.ui.handle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.symetor.fintech.app.commons.auth.immigrate.SilentLivenessActivity;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.constant.IConstants;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

/** 作业 5：“办事”页的个人办事/法人办事/办事预约/办事进度，取临时令牌后在网页容器中打开 */
@RunWith(RobolectricTestRunner.class)
public class HandleAffairsTest {
    @Test
    public void personalAffairsOpensThePageWithTheAccessLink() throws Exception {
        Session.signIn();
        Activity main = handleTab();
        // The entry is found by its visible text, not by an id.
        AppHost.tap(main.getWindow().getDecorView(), "个人办事");
        Activity web = AppHost.next(10);
        assertTrue(web instanceof DXBaseWebViewActivity);
        String url = web.getIntent().getStringExtra("url");
        // Pattern.quote makes the dots and question marks of the configured base URL literal, so
        // only the token suffix is a pattern. For example, base plus "AL" and 24 lowercase hex
        // characters passes, while uppercase hex or a shorter token fails.
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(IConstants.BASE_URL_COM.get("AFFAIRS_PERSONAL_URL")) + "AL[0-9a-f]{24}"));
    }

    /** 办事进度要登录：游客点它只弹“未登录，请先登录”，不取令牌也不开页面 */
    @Test
    public void progressAsksAGuestToLogIn() {
        Activity main = handleTab();
        AppHost.tap(main.getWindow().getDecorView(), "办事进度");
        // The prompt is read from the most recently shown dialog, so no other dialog may appear
        // between the tap and this line.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(has(tip.getWindow().getDecorView(), "未登录，请先登录"));
        AppHost.settle(1);
        // A null here means nothing was started after settling, which proves no token page was
        // opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** 搜索框打开搜索页 */
    @Test
    public void searchBoxOpensTheSearchPage() {
        Activity main = handleTab();
        main.findViewById(R.id.search_tv1).performClick();
        Activity web = AppHost.next(10);
        assertEquals(AppHost.URL + "/dist/index.html#/search", web.getIntent().getStringExtra("url"));
    }

    /** 我的档案带临时令牌开页，行政地图开设置的服务器上的页；我的证照先征得同意再刷脸，没有姓名和身份证号的账户停在“刷脸参数不完整” */
    @Test
    public void recordOpensItsPageAndLicenceGoesThroughTheFaceCheck() throws Exception {
        // Camera permission is granted up front so the face-check path is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Session.signIn();
        Activity main = handleTab();
        // 快捷入口在“办事”列表的第二行：先滑到它
        ((RecyclerView) main.findViewById(R.id.rc_home)).scrollToPosition(1);
        // Settling lets the scrolled row lay out, so its entry views exist before findViewById.
        AppHost.settle(1);
        main.findViewById(R.id.home_affairs_record).performClick();
        String url = AppHost.next(10).getIntent().getStringExtra("url");
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(AppHost.URL + "/dist/index.html#/myRecord?accessLink=") + "AL[0-9a-f]{24}"));
        main.findViewById(R.id.iv_map).performClick();
        String map = AppHost.next(10).getIntent().getStringExtra("url");
        // Only the prefix is checked, because parameters may follow the map route.
        assertTrue(map, map.startsWith(AppHost.URL + "/dist/index.html#/aroundMe"));

        // The default account lacks name and ID number, so after the consent dialog's "确定" the
        // flow must end in that toast within the 10 limit instead of opening a page.
        main.findViewById(R.id.home_affairs_licence).performClick();
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(AppHost.waitFor(() -> "刷脸参数不完整".equals(ShadowToast.getTextOfLatestToast()), 10));
    }

    /** 已实名的账户（李四）：我的证照经同意、活体刷脸、比对通过后带临时令牌开证照页 */
    @Test
    public void licenceOpensWithTheAccessLinkAfterALiveFace() throws Exception {
        opensAfterALiveFace(R.id.home_affairs_licence, "MY_LICENCE_URL");
    }

    /** 扫一扫同样先刷脸，通过后开扫码页 */
    @Test
    public void scanOpensTheScannerAfterALiveFace() throws Exception {
        opensAfterALiveFace(R.id.home_affairs_scan, "MY_SCAN_URL");
    }

    /**
     * Signs in an account with real-name data, clears its stored face pass, and confirms the
     * consent dialog. It then expects the liveness activity followed by the page whose base URL is
     * IConstants.BASE_URL_COM under the key page.
     */
    private static void opensAfterALiveFace(int entry, String page) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Session.signIn("lisi2019");
        Activity main = handleTab();
        // 前面测试里的刷脸通过记录（按身份证号，退出登录时清除）不带到这里
        SharedPreferencesUtils.getInstance(main).clearFaceTimeNew(MemoryData.getInstance().getUserInfo().getIdcard());
        ((RecyclerView) main.findViewById(R.id.rc_home)).scrollToPosition(1);
        AppHost.settle(1);
        main.findViewById(entry).performClick();
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The two next calls must stay in this order: first the liveness activity, then the page
        // it leads to.
        assertTrue(AppHost.next(10) instanceof SilentLivenessActivity);
        String url = AppHost.next(10).getIntent().getStringExtra("url");
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(IConstants.BASE_URL_COM.get(page)) + "AL[0-9a-f]{24}"));
    }

    static Activity handleTab() {
        // Index 1 in the intent extra selects the tab these tests treat as the handle tab.
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 1)).setup().get();
        AppHost.settle(1);
        // 丢开启动时记下的其他页面
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            AppHost.settle(0);
        }
        return main;
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches text that contains the string, ignoring
     * case, so a partial match also counts as shown.
     */
    public static boolean has(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
