/*
 * Exercises the older system message list and detail pages. After sign-in and one authorization
 * there are two notices. The list is first searched with an empty box, which only raises a toast,
 * then with a keyword that leaves only the authorization notice. Tapping that notice opens its
 * detail. A second detail page is opened straight from a noticeId fetched through fsx14001.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.ui.handle.HandleAffairsTest;

/** 旧版（ccbs）消息与通知：系统消息列表的搜索与详情，按 noticeId 打开的系统消息详情 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void systemMessagesSearchAndDetails() throws Exception {
        String token = Session.signIn();   // 第一条：“注册成功”
        AppHost.call("/gsp/uc99006", token, "realname", "李四", "lv", "01");   // 第二条：“授权成功”
        Activity list = Robolectric.buildActivity(MySystemMessageListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        // Both notices must load before searching, or the later filter check would prove nothing.
        assertTrue(AppHost.waitFor(() -> HandleAffairsTest.has(root, "注册成功") && HandleAffairsTest.has(root, "授权成功"), 10));

        EditText search = list.findViewById(R.id.search_tv_mymessage_system);
        shadowOf(list).setCurrentFocus(search);   // 用户点进搜索框
        // The box is still empty here, so the search must be refused with a toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        search.setText("授权");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The filter must drop the registration notice while keeping the authorization one.
        assertTrue(AppHost.waitFor(() -> !HandleAffairsTest.has(root, "注册成功") && HandleAffairsTest.has(root, "授权成功"), 10));

        AppHost.tap(root, "授权成功");
        Activity detail = AppHost.next(10);
        TextView text = detail.findViewById(R.id.noti_details);
        // The detail text carries the realname that was sent to uc99006.
        assertTrue(AppHost.waitFor(() -> "已授权给 李四".equals(text.getText().toString()), 10));

        // Index 1 of the list is taken, and the checks below expect the welcome notice, so this
        // relies on the order in which the server returns notices.
        String noticeId = AppHost.call("/gsp/fsx14001", token).getJSONArray("list").getJSONObject(1).getString("noticeId");
        Activity one = Robolectric.buildActivity(MySystemMessageDetailActivity.class,
                new Intent().putExtra("noticeId", noticeId)).setup().get();
        TextView time = one.findViewById(R.id.system_message_details_time);
        // A filled time field marks the load as done before the body is checked.
        assertTrue(AppHost.waitFor(() -> time.length() > 0, 10));
        assertTrue(HandleAffairsTest.has(one.getWindow().getDecorView(), "欢迎使用，您的账号"));
        // Shows that the page loaded the requested notice and not the one opened last.
        assertFalse(HandleAffairsTest.has(one.getWindow().getDecorView(), "已授权给"));
    }
}
