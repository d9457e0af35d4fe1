/*
 * Exercises the settings screen. Device management must list one login record for the fresh
 * session. Logging out must clear the UserInfoUtil, MyApplication and XHttpMangerUtil login flags,
 * start LoginActivity and make the server reject the old token. Clear cache must show the cache
 * size on its own row and reset it to 0K after confirming. Modify info must open the web container
 * with the stored personal token in the URL, and the server page it loads must name the signed-in
 * account.
 */
package llbt.ccb.dxga.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.router2.CCBRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Scanner;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.Ccbs;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ui.mine.activity.EquipmentManagementActivity;
import llbt.ccb.dxga.ui.mine.activity.SettingActivity;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

/**
 * 任务 24：设置 -> 设备管理列出本账户的登录记录（uc91001）；退出登录（rankNP）后服务器作废令牌，
 * 新旧两套登录标志都清掉，打开登录页。
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsLogoutTest {

    @Test
    public void devicesAreListedAndLogoutEndsTheSession() throws Exception {
        String token = Session.signIn();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Checks the toolbar with the project's bar helper before any interaction.
        Ccbs.assertReadableBar(settings.findViewById(R.id.tb));

        settings.findViewById(R.id.rl_she_bei_guan_li).performClick();
        Activity devices = AppHost.next(5);
        assertTrue(devices instanceof EquipmentManagementActivity);
        RecyclerView list = devices.findViewById(R.id.main_rv);
        // One record is expected: the sign-in made at the start of this test.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1, 10));

        // layout06 is the logout row; it opens a confirm dialog.
        settings.findViewById(R.id.layout06).performClick();
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(ok.size() - 1).performClick();   // 按钮在提示文字之后
        // Waits on UserInfoUtil's flag, then checks the other two flags, which must already be
        // cleared by then.
        assertTrue(AppHost.waitFor(() -> !UserInfoUtil.isLogin(), 10));
        assertFalse(MyApplication.isLogin);
        assertFalse(XHttpMangerUtil.isLogin());
        // The next started intent after logout must be the login page.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // AppHost.call throws IOException when the server refuses; reaching fail means the token
        // still worked.
        try {
            AppHost.call("/gsp/uc10003", token);
            fail("the server still accepts the token after logout");
        } catch (IOException expected) {
        }
    }

    /** 设置 -> 清除缓存：缓存大小显示在“清除缓存”这一行，确认清除后变为 0K */
    @Test
    public void cacheSizeShowsBesideClearCacheAndClears() throws Exception {
        // A 2048-byte file in the cache directory should be shown as "2.00KB".
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin").toPath(), new byte[2048]);
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        settings.getWindow().getDecorView().findViewsWithText(found, "清除缓存", View.FIND_VIEWS_WITH_TEXT);
        // The label's parent is the row, and the size is searched only inside it, so the size must
        // sit on the same row.
        View row = (View) found.get(0).getParent();
        found.clear();
        row.findViewsWithText(found, "2.00KB", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        // Tapping the row opens a confirm dialog, then confirming clears the cache.
        AppHost.tap(row, "清除缓存");
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // found.get(0) still refers to the size view, so its text must have changed in place to
        // "0K".
        assertEquals("0K", ((TextView) found.get(0)).getText().toString());
    }

    /** 设置 -> 修改信息：带着登录时存下的个人令牌打开统一身份认证的修改信息页，页面认得该账户 */
    @Test
    public void modifyInfoOpensThePageWithThePersonToken() throws Exception {
        String token = Session.signIn();
        // Stores the token under bjtPersonToken, the key the settings screen reads when opening
        // the modify-info page.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "bjtPersonToken", token);   // 登录页存下的 personToken
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_zx).performClick();
        Activity page = AppHost.next(5);
        assertTrue(String.valueOf(page), page instanceof DXBaseWebViewActivity);
        // The URL is read from the web view's last load, not from the intent, so it is the address
        // actually loaded.
        String url = shadowOf((WebView) page.findViewById(R.id.base_webview)).getLastLoadedUrl();
        // "&personToken=" + token + "&" requires the token to be a middle parameter with its exact
        // value.
        assertTrue(url, url.startsWith(AppHost.URL + "/renzheng/open/m/info/goModifyUserInfo?") && url.contains("&personToken=" + token + "&"));
        // Fetches the same URL over HTTP; the server page must show the signed-in account's login
        // number.
        String html = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html, html.contains("账号：" + MemoryData.getInstance().getUserInfo().getLoginNo()));
    }
}
