/*
 * Walks the app from its launcher entry as a fresh install would. It follows each screen that
 * AppHost.next reports until MainActivity appears, and saves a screenshot of every screen reached
 * and of each of Main's four tabs. On the guide screen it pages to the end and taps the start
 * button. On Main it clicks through the tabs, and on the service tab it waits for every icon to be
 * painted before the shot. Running out of screens before Main fails the test.
 */
package llbt.ccb.dxga;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.homepagebefore.GuideActivity;
import llbt.ccb.dxga.ccbs.homepagebefore.SplashActivity;
import llbt.ccb.dxga.ui.service.ServiceFragment;

/**
 * 启动应用：替身服务器在 127.0.0.1，应用像首次安装后那样从启动器自己走下去
 * （Splash -> Guide -> Main），每个到达的页面和 Main 的四个标签各截一张图到 target/screens/。
 * 运行：mvn -q test -Dtest=AppTour
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppTour {
    /**
     * Keys in tab_layout child order; they name the screenshots and pick out the service tab by
     * its key.
     */
    private static final String[] TABS = {"news", "handle", "service", "mine"};

    @Test
    public void tour() throws Exception {
        System.out.println("server stand-in: " + AppHost.URL);
        // Checked before launch: if DataCenter.baseIp does not begin with the local server URL,
        // every request the app makes goes elsewhere.
        assertTrue("the app must talk to the stand-in", DataCenter.baseIp.startsWith(AppHost.URL));
        Activity screen = Robolectric.buildActivity(SplashActivity.class, AppHost.launcher()).setup().get();
        // Counts screens in visit order, so the first file is 1-SplashActivity, then
        // 2-GuideActivity on a first run.
        int n = 0;
        while (screen != null) {
            String name = ++n + "-" + screen.getClass().getSimpleName();
            System.out.println("screen reached: " + screen.getClass().getName());
            AppHost.settle(1);
            AppHost.shot(screen, name);
            if (screen instanceof GuideActivity) {
                // 引导页要用户翻到最后一页点“立即体验”
                ViewPager pager = (ViewPager) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
                // Jumps to the last page (count minus one, so item 2 of 3 pages) without
                // animation, where the start button lives.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                AppHost.settle(1);
                AppHost.tap(pager, "立即体验");
            }
            if (screen instanceof MainActivity) {
                ViewGroup tabs = screen.findViewById(R.id.tab_layout);
                // Tab i is clicked by its position among tab_layout's children, so TABS must
                // follow the same order.
                for (int i = 0; i < TABS.length; i++) {
                    tabs.getChildAt(i).performClick();
                    AppHost.settle(3);
                    if ("service".equals(TABS[i])) {
                        // 服务页每个应用格子显示其图标（服务器按种子里的图标地址答复图片）
                        View rows = null;
                        // Keeps the view of the last ServiceFragment in the fragment list; rows
                        // stays null if none is present.
                        for (Fragment f : ((MainActivity) screen).getSupportFragmentManager().getFragments()) {
                            rows = f instanceof ServiceFragment ? f.getView() : rows;
                        }
                        View tab = rows;
                        List<ImageView> icons = new ArrayList<>();
                        // The list is cleared on each poll so earlier attempts leave no
                        // duplicates; the wait passes only when at least one icon exists and all
                        // of them are painted.
                        assertTrue(AppHost.waitFor(() -> {
                            icons.clear();
                            collect(tab, R.id.mImage, icons);
                            return !icons.isEmpty() && icons.stream().allMatch(AppTour::painted);
                        }, 10));
                    }
                    // Names extend the screen's name, e.g. 3-MainActivity-tab2-service after
                    // Splash and Guide.
                    AppHost.shot(screen, name + "-tab" + i + "-" + TABS[i]);
                    System.out.println("tab selected: " + i + " " + TABS[i]);
                }
                // Reaching Main and finishing its tabs is the only way the test passes.
                return;
            }
            // A null from next ends the loop and falls through to fail.
            screen = AppHost.next(15);
        }
        fail("MainActivity was not reached");
    }

    /** 图标中心是不透明的像素（载入失败的格子是空的） */
    private static boolean painted(ImageView icon) {
        // instanceof is false for a null drawable too, so an empty slot and a non-bitmap
        // placeholder both count as unpainted.
        if (!(icon.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        // Samples only the centre pixel, e.g. (24, 24) in a 48x48 bitmap, and requires full
        // opacity (alpha 255).
        return Color.alpha(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)) == 255;
    }

    /**
     * Depth-first, parent before children, adding every view whose id matches; a match that is not
     * an ImageView throws ClassCastException.
     */
    private static void collect(View view, int id, List<ImageView> into) {
        if (view.getId() == id) {
            into.add((ImageView) view);
        }
        // The instanceof test in the loop condition stops the recursion at leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, into);
        }
    }
}
