/*
 * Tests what happens when the server stops accepting a session: the app must clear its login state
 * and open the login screen once. A still-valid session only gets a fresh token when the user
 * returns. A token is invalidated by calling /APPS/member/rankNP with it. backAfterThirteenHours
 * simulates a long absence by moving the recorded background time back; nextStarted drains started
 * intents looking for LoginActivity.
 */
package llbt.ccb.dxga.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.ccbs.homepagebefore.SplashActivity;
import llbt.ccb.dxga.ui.mine.activity.EquipmentManagementActivity;
import llbt.ccb.dxga.ui.mine.activity.SettingActivity;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

/**
 * 任务 27：会话在服务器上失效后（此处以另一端退出登录作废令牌），回到应用超过 12 小时时重取临时令牌失败、
 * 网关请求答复令牌过期、启动时保存的令牌被拒，都清掉登录状态并打开登录页；会话仍有效时回到应用只刷新建行令牌。
 */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    @Test
    public void returningAfterTwelveHoursRefreshesOrSendsToLogin() throws Exception {
        // First round, valid session: on return the blank token becomes one starting with BK, and
        // no login screen is started.
        Session.signIn();
        SharedPreferencesUtils sp = SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
        backAfterThirteenHours(Robolectric.buildActivity(SettingActivity.class).setup());
        assertTrue(AppHost.waitFor(() -> sp.getBlankToken().startsWith("BK"), 10));
        assertEquals(null, nextStarted());

        // Second round: a new sign-in whose token is then invalidated, so the same return must
        // open the login screen.
        String token = Session.signIn();
        AppHost.call("/APPS/member/rankNP", token, "Token", token);
        backAfterThirteenHours(Robolectric.buildActivity(SettingActivity.class).setup());
        assertTrue(AppHost.waitFor(() -> nextStarted() != null, 10));
        // 只开一个登录页
        AppHost.settle(1);
        // Each call to nextStarted consumes queued starts, so a second login start would show up
        // here as non-null.
        assertEquals(null, nextStarted());
    }

    @Test
    public void expiredTokenOnARequestSendsToLogin() throws Exception {
        String token = Session.signIn();
        AppHost.call("/APPS/member/rankNP", token, "Token", token);
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Two screens open while the token is dead; one login screen must result, and both screens
        // must close.
        Activity devices = Robolectric.buildActivity(EquipmentManagementActivity.class).setup().get();
        assertTrue(AppHost.waitFor(() -> nextStarted() != null, 10));
        // 只开一个登录页
        AppHost.settle(1);
        assertEquals(null, nextStarted());
        // 答复令牌过期：设置与设备列表都已关闭，只剩登录页
        assertTrue(settings.isFinishing() && devices.isFinishing());
        assertFalse(UserInfoUtil.isLogin());
        assertFalse(MyApplication.isLogin);
    }

    @Test
    public void savedTokenRefusedAtStartSendsToLogin() throws Exception {
        String token = Session.signIn();
        AppHost.call("/APPS/member/rankNP", token, "Token", token);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("FirstRun", Context.MODE_PRIVATE).edit().putBoolean("First", false).commit();
        // A login name and user type 10 make Splash treat this as a saved personal login, which
        // the server then refuses.
        ObjectSaveToSP.setObjectToShare(app, "someone", "User_name", "User_name");
        ObjectSaveToSP.setObjectToShare(app, 10, "user_type", "user_type");
        Robolectric.buildActivity(SplashActivity.class, AppHost.launcher()).setup();
        assertTrue(AppHost.waitFor(() -> nextStarted() != null, 15));
        assertFalse(XHttpMangerUtil.isLogin());
    }

    /** 页面进入后台，13 小时后回到前台（按应用自己记下的进入后台时间） */
    private static void backAfterThirteenHours(ActivityController<?> page) {
        // pause then stop sends the page to the background, where the app records the time that is
        // read below.
        page.pause().stop();
        SharedPreferencesUtils sp = SharedPreferencesUtils.getInstance(page.get());
        // 13 * 3600_000L is 46,800,000 ms; the L keeps the product a long, and 13 hours exceeds
        // the 12-hour limit.
        sp.saveTokenTime(sp.getTokenTime() - 13 * 3600_000L);
        // restart, start, resume follow the real return-to-foreground order, so the app's
        // on-return check runs.
        page.restart().start().resume();
    }

    /** 下一个被打开的页面须是登录页；没有时为 null */
    private static Intent nextStarted() {
        Intent next;
        // Each call removes one started intent, so starts of other screens are consumed and
        // skipped until a login start or none remains.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }
}
