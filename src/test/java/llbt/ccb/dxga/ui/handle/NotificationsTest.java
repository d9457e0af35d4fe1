/*
 * Signs in a new account, opens the "更多" menu from the handle tab, checks the unread mark, then
 * follows the notification list to a detail page. The menu is read from Robolectric's latest popup
 * window, so it must be taken right after the press.
 */
package llbt.ccb.dxga.ui.handle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.symetor.fintech.app.commons.ga.ui.mine.MyMessageNotiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;

/** 作业 10：“更多”菜单里的“通知”按未读数加红点；点开是通知列表，点一条看详情 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void unreadMarkAndNotificationList() throws Exception {
        Session.signIn();   // 新账户有一条未读的“注册成功”
        Activity main = HandleAffairsTest.handleTab();
        // 顶栏的“更多”：按在字上，字下面的按钮打开菜单
        AppHost.press(main.getWindow().getDecorView(), "更多");
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ImageView mark = menu.findViewById(R.id.notificationImg);
        // The mark is identified by the resource it was created from. The null check comes first
        // because the drawable may not be set until unread data arrives.
        assertTrue(AppHost.waitFor(() -> mark.getDrawable() != null
                && shadowOf(mark.getDrawable()).getCreatedFromResId() == R.mipmap.unread_pop_tv1, 10));

        menu.findViewById(R.id.notification).performClick();
        Activity list = AppHost.next(10);
        assertTrue(list instanceof MyMessageNotiActivity);
        // Entries arrive asynchronously, so presence is polled rather than asserted at once.
        assertTrue(AppHost.waitFor(() -> HandleAffairsTest.has(list.getWindow().getDecorView(), "注册成功"), 10));

        // 点开一条：详情页显示通知正文
        AppHost.tap(list.getWindow().getDecorView(), "注册成功");
        Activity detail = AppHost.next(10);
        TextView text = detail.findViewById(R.id.noti_details);
        // Only the opening of the body is checked.
        assertTrue(AppHost.waitFor(() -> text.getText().toString().startsWith("欢迎使用，您的账号"), 10));
    }
}
