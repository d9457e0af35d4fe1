package llbt.ccb.dxga.ui.handle;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.constant.IConstants;

/** 作业 5：“办事”页的个人办事/法人办事/办事预约/办事进度，取临时令牌后在网页容器中打开 */
@RunWith(RobolectricTestRunner.class)
public class HandleAffairsTest {
    @Test
    public void personalAffairsOpensThePageWithTheAccessLink() throws Exception {
        Session.signIn();
        Activity main = handleTab();
        AppHost.tap(main.getWindow().getDecorView(), "个人办事");
        Activity web = AppHost.next(10);
        assertTrue(web instanceof DXBaseWebViewActivity);
        String url = web.getIntent().getStringExtra("url");
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(IConstants.BASE_URL_COM.get("AFFAIRS_PERSONAL_URL")) + "AL[0-9a-f]{24}"));
    }

    /** 办事进度要登录：游客点它只弹“未登录，请先登录”，不取令牌也不开页面 */
    @Test
    public void progressAsksAGuestToLogIn() {
        Activity main = handleTab();
        AppHost.tap(main.getWindow().getDecorView(), "办事进度");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(has(tip.getWindow().getDecorView(), "未登录，请先登录"));
        AppHost.settle(1);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static Activity handleTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 1)).setup().get();
        AppHost.settle(1);
        // 丢开启动时记下的其他页面
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            AppHost.settle(0);
        }
        return main;
    }

    public static boolean has(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
