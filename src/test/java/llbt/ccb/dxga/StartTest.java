/*
 * Tests start-up through SplashActivity. A first run leads to the guide; later runs without a
 * token open Main as a guest. A saved personal or company login is checked against the local
 * server and opens Main logged in, and each tab shows its own fragment. Every test first clears
 * the static login flags and checks that the app points at the local server. launch builds Splash
 * and returns the screen that AppHost.next reports after it; notFirstRun marks the guide as seen
 * in the FirstRun preferences.
 */
package llbt.ccb.dxga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.DxBaseFragment;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.homepagebefore.GuideActivity;
import llbt.ccb.dxga.ccbs.homepagebefore.SplashActivity;
import llbt.ccb.dxga.ui.handle.MyServiceNewFragment;
import llbt.ccb.dxga.ui.mine.MineFragment;
import llbt.ccb.dxga.ui.news.NewsFragment;
import llbt.ccb.dxga.ui.service.ServiceFragment;

/**
 * 启动：首次运行 Splash -> Guide；之后无令牌以游客进 Main；有保存的令牌则向替身服务器取用户信息、以登录身份进 Main；
 * 切换标签显示各自的页面。
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    @Before
    public void freshProcess() {
        // 静态的登录状态在同一沙箱的测试之间保留，像新进程那样清掉
        MyApplication.isLogin = false;
        XHttpMangerUtil.setLogin(false);
        // The message shows both addresses when the base address does not begin with the server
        // URL.
        assertTrue(DataCenter.baseIp + " " + AppHost.URL, DataCenter.baseIp.startsWith(AppHost.URL));
    }

    private static Activity launch() {
        // Only the screen opened after Splash is returned; Splash itself is never checked.
        Robolectric.buildActivity(SplashActivity.class, AppHost.launcher()).setup();
        return AppHost.next(15);
    }

    private static void notFirstRun() {
        // commit is synchronous, so the flag is written before the following launch reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstRun", Context.MODE_PRIVATE)
                .edit().putBoolean("First", false).commit();
    }

    @Test
    public void firstRunShowsTheGuide() {
        assertTrue(launch() instanceof GuideActivity);
        // 第二次启动不再显示引导
        assertTrue(launch() instanceof MainActivity);
    }

    @Test
    public void laterRunWithoutTokenOpensMainAsGuest() {
        notFirstRun();
        assertTrue(launch() instanceof MainActivity);
        // A guest needs both the app's flag and the library's login state to be false.
        assertFalse(MyApplication.isLogin);
        assertFalse(UserInfoUtil.isLogin());
    }

    @Test
    public void savedTokenIsCheckedWithTheServerAndMainOpensLoggedIn() throws Exception {
        // 用户信息来自服务器（个人 uc10003 凭令牌答复）
        savedLoginOpensMainLoggedIn(AppHost.newUser(), 10);
    }

    @Test
    public void savedCompanyLoginOpensMainLoggedIn() throws Exception {
        // 单位用户：启动页只凭登录名向 uc20003 取用户信息
        savedLoginOpensMainLoggedIn(AppHost.newUser("/gsp/uc20001"), 20);
    }

    /**
     * Logs in on the server to get a real token, then writes the token, login name and user type
     * into the preferences that Splash reads, as a previous session would have. The callers pair
     * type 10 with a personal account and type 20 with one created under /gsp/uc20001.
     */
    private static void savedLoginOpensMainLoggedIn(String loginNo, int userType) throws Exception {
        String token = AppHost.call("/APPS/member/loginNP", "", "loginNo", loginNo, "loginPassword",
                llbt.ccb.dxga.utils.MD5Encoder.getMD5Str("pw")).getString("token");
        Context app = RuntimeEnvironment.getApplication();
        notFirstRun();
        // 上次登录时保存的
        ObjectSaveToSP.setObjectToShare(app, token, "Login_Token", "Login_Token");
        ObjectSaveToSP.setObjectToShare(app, loginNo, "User_name", "User_name");
        ObjectSaveToSP.setObjectToShare(app, userType, "user_type", "user_type");

        assertTrue(launch() instanceof MainActivity);
        // The login name arriving in DataCenter shows that the user info came back from the
        // server.
        assertEquals(loginNo, DataCenter.getInstance().getBean().getUser_Name());
        assertTrue(MyApplication.isLogin);
        assertTrue(UserInfoUtil.isLogin());
    }

    @Test
    public void switchingTabsShowsEachTabsPage() {
        notFirstRun();
        Activity main = launch();
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        ViewPager pages = main.findViewById(R.id.nsvp_page);
        Class<?>[] expected = {NewsFragment.class, MyServiceNewFragment.class, ServiceFragment.class, MineFragment.class};
        String[] words = {"新闻", "办事", "服务", "我的"};
        // 标签栏在页面之下；每个标签的字在它的图标下居中
        assertTrue(pages.getHeight() > 0 && tabs.getTop() >= pages.getBottom());
        for (int i = 0; i < words.length; i++) {
            View icon = ((CommonTabLayout) tabs).getIconView(i);
            ArrayList<View> word = new ArrayList<>();
            tabs.getChildAt(i).findViewsWithText(word, words[i], View.FIND_VIEWS_WITH_TEXT);
            // Compares horizontal centres within 1 pixel to absorb integer halving, e.g. an icon
            // at 10 with width 41 and text at 5 with width 50 both centre at 30.
            assertEquals(icon.getLeft() + icon.getWidth() / 2, word.get(0).getLeft() + word.get(0).getWidth() / 2, 1);
        }
        // Walks from the last tab to the first, so each press moves away from the tab shown
        // before.
        for (int i = expected.length - 1; i >= 0; i--) {
            // Selects the tab by its label text rather than by child index.
            AppHost.press(tabs, words[i]);
            AppHost.settle(1);
            // expected and words share one order, so the pager's current item must equal the tab
            // index.
            assertEquals(i, pages.getCurrentItem());
            Fragment shown = null;
            for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
                // 只看主页面翻页器里的页（办事页里的推荐/事项小翻页也是可见的 DxBaseFragment）
                if (f instanceof DxBaseFragment && f.getUserVisibleHint() && f.isResumed()
                        && f.getView() != null && f.getView().getParent() == pages) {
                    // If several fragments pass the filter, the last one in the list is kept.
                    shown = f;
                }
            }
            assertNotNull(shown);
            assertEquals(expected[i], shown.getClass());
            assertNotNull(shown.getView());
        }
    }
}
