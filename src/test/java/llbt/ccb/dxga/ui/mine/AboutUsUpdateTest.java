/*
 * Checks about-us actions against the server. Check update first reports the app is current. After
 * the server publishes version 2, the update dialog shows the new title and description, and
 * version 1 is then restored. The second test opens each agreement link and reads the loaded page
 * over the network to confirm its heading.
 */
package llbt.ccb.dxga.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.ui.mine.activity.AboutUsActivity;

/** 作业 25：关于我们-检查更新，按服务器上的版本提示“已是最新”或弹出新版本说明 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsUpdateTest {
    @Test
    public void checkUpdateFollowsServerVersion() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(R.id.check_version).performClick();
        // The check runs asynchronously, so the toast is polled for up to 10.
        assertTrue(AppHost.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 10));

        AppHost.SERVER.release("2", "修复若干问题", "00");
        try {
            // 同一按钮一秒内的重复点击不予响应
            Thread.sleep(1100);
            // The sleep covers wall-clock time and idleFor advances the main looper clock, so the
            // throttle passes whichever clock it reads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            about.findViewById(R.id.check_version).performClick();
            // The dialog is polled until it is showing, because the version reply arrives
            // asynchronously.
            assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.update_title)).getText().toString());
            assertEquals("修复若干问题", ((TextView) dialog.findViewById(R.id.apk_desc)).getText().toString());
        } finally {
            // 退回：其他测试仍见当前版本为最新
            AppHost.SERVER.release("1", "首个版本", "00");
        }
    }

    /** 关于我们的用户协议、隐私协议各打开替身服务器上的协议页 */
    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        for (String[] link : new String[][]{{"用户协议", "<h1>用户协议</h1>"}, {"隐私协议", "<h1>隐私政策</h1>"}}) {
            AppHost.tap(about.getWindow().getDecorView(), link[0]);
            Activity page = AppHost.next(5);
            assertTrue(String.valueOf(page), page instanceof DXBaseWebViewActivity);
            // The URL actually loaded into the WebView is checked, not the intent extra.
            String url = shadowOf((WebView) page.findViewById(R.id.base_webview)).getLastLoadedUrl();
            // The "\\A" delimiter makes Scanner return the whole stream as one token, so the
            // heading can be found anywhere in the page.
            assertTrue(url, new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains(link[1]));
        }
    }
}
