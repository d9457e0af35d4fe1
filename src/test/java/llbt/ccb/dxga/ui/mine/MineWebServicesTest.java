package llbt.ccb.dxga.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.base.DataCenter;

/** 作业 22 / 17（屏幕取高，让“我的”整张菜单都排出来）：“我的”里的网页服务与“网络问政”打开通用网页容器，地址各自正确（办事用服务器发的临时令牌，缴费用服务器给的地址） */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MineWebServicesTest {
    @Test
    public void menuEntriesOpenTheirPages() throws Exception {
        Session.signIn();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        View root = main.getWindow().getDecorView();
        assertTrue(AppHost.waitFor(() -> has(root, "我的留言"), 10));

        assertEquals(DataCenter.baseUrl + "leavemessageList", open(root, "我的留言"));
        assertEquals(DataCenter.baseUrl + "MyExpress", open(root, "我的快递"));
        String affairs = open(root, "我的办事");
        assertTrue(affairs, affairs.startsWith(DataCenter.URL_MY_AFFAIRS + "?accessLink=AL"));
        String pay = open(root, "我的缴费");
        assertTrue(pay, pay.startsWith(AppHost.URL + "/h5/payDetails?user=U"));

        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(2).performClick();
        AppHost.waitFor(() -> main.findViewById(R.id.header_app_next_right) != null, 5);
        main.findViewById(R.id.header_app_next_right).performClick();
        assertEquals(AppHost.URL + "/dist/index.html#/leavemessage", next().getStringExtra("url"));
    }

    /** 点菜单项，返回随后打开的网页容器的地址 */
    private static String open(View root, String item) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // 之前打开过的页面不算
        }
        AppHost.tap(root, item);
        return next().getStringExtra("url");
    }

    private static Intent next() {
        Intent[] started = new Intent[1];
        assertTrue(AppHost.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10));
        assertEquals(DXBaseWebViewActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static boolean has(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
