/*
 * Checks two links made at app start: a Handle-tab item opens the web screen its rule selects, and
 * a guest tapping the licence entry is routed by name to the login screen. Each test starts as a
 * guest on the second main tab, with the guide skipped.
 */
package llbt.ccb.dxga;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.homepagebefore.SplashActivity;
import llbt.ccb.dxga.ui.user.LoginActivity;

/**
 * 启动时接上的部分：办事项处理者链、按名称登记的页面。
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JoinTest {
    /**
     * The MainActivity reached in setup; both tests click views on it.
     */
    private Activity main;

    @Before
    public void startAsGuestOnHandleTab() {
        // Static login flags survive between tests in one sandbox, so both the app's and the
        // library's flags are reset.
        MyApplication.isLogin = false;
        XHttpMangerUtil.setLogin(false);
        // Marks the guide as seen, so the launch below goes from Splash straight to Main.
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstRun", Context.MODE_PRIVATE)
                .edit().putBoolean("First", false).commit();
        Robolectric.buildActivity(SplashActivity.class, AppHost.launcher()).setup();
        main = AppHost.next(15);
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        // Gives the switch to child 1 (the second tab) time to show its page before the tests
        // click inside it.
        AppHost.settle(2);
    }

    @Test
    public void serviceItemOpensTheScreenItsRuleSelects() {
        // 行政地图：inlineApply "00" -> 普通办事 -> "defaultWebview"
        main.findViewById(R.id.iv_map).performClick();
        Activity web = AppHost.next(10);
        assertTrue(web instanceof DXBaseWebViewActivity);
        String url = web.getIntent().getStringExtra("url");
        // Matching the id between & separators, and collectType=01 at the very end, checks whole
        // parameters rather than substrings.
        assertTrue(url, url.contains("&matterid=ff0f6b52d8854ef591a1e5a3035a338c&") && url.endsWith("&collectType=01"));
    }

    @Test
    public void loginLookupOpensTheLoginScreen() {
        // 未登录点“我的证照”：提示框“确定” -> ActivityMapData "loginActivity"
        main.findViewById(R.id.home_affairs_licence).performClick();
        // The newest dialog is the prompt opened by the click above.
        Dialog tip = ShadowDialog.getLatestDialog();
        AppHost.tap(tip.getWindow().getDecorView(), "确定");
        assertTrue(AppHost.next(10) instanceof LoginActivity);
    }
}
