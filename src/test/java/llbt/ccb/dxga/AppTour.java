package llbt.ccb.dxga;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.homepagebefore.GuideActivity;
import llbt.ccb.dxga.ccbs.homepagebefore.SplashActivity;

/**
 * 启动应用：替身服务器在 127.0.0.1，应用像首次安装后那样从启动器自己走下去
 * （Splash -> Guide -> Main），每个到达的页面和 Main 的四个标签各截一张图到 target/screens/。
 * 运行：mvn -q test -Dtest=AppTour
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppTour {
    private static final String[] TABS = {"news", "handle", "service", "mine"};

    @Test
    public void tour() throws Exception {
        System.out.println("server stand-in: " + AppHost.URL);
        assertTrue("the app must talk to the stand-in", DataCenter.baseIp.startsWith(AppHost.URL));
        Activity screen = Robolectric.buildActivity(SplashActivity.class, AppHost.launcher()).setup().get();
        int n = 0;
        while (screen != null) {
            String name = ++n + "-" + screen.getClass().getSimpleName();
            System.out.println("screen reached: " + screen.getClass().getName());
            AppHost.settle(1);
            AppHost.shot(screen, name);
            if (screen instanceof GuideActivity) {
                // 引导页要用户翻到最后一页点“立即体验”
                ViewPager pager = (ViewPager) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                AppHost.settle(1);
                AppHost.tap(pager, "立即体验");
            }
            if (screen instanceof MainActivity) {
                ViewGroup tabs = screen.findViewById(R.id.tab_layout);
                for (int i = 0; i < TABS.length; i++) {
                    tabs.getChildAt(i).performClick();
                    AppHost.settle(3);
                    AppHost.shot(screen, name + "-tab" + i + "-" + TABS[i]);
                    System.out.println("tab selected: " + i + " " + TABS[i]);
                }
                return;
            }
            screen = AppHost.next(15);
        }
        fail("MainActivity was not reached");
    }
}
