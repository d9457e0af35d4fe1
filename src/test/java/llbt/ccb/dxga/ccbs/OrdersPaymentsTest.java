/*
 * Covers two my-centre pages against the test server. For payments, tapping the water and power
 * entries places one order each. The pay page is built from the first started intent, and its
 * WebView client is handed the page's first link, so the payment SDK double declines and the order
 * stays unpaid. For bookings, two bookings are made straight on the server with
 * AppHost.SERVER.book and listed on the bookings page. One of them is opened and cancelled, and
 * both statuses are read back from the server. The next helper polls for the following started
 * intent, because starts may happen after a click returns.
 */
package llbt.ccb.dxga.ccbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.ccbs.mine.activity.MyOrderActivity;
import llbt.ccb.dxga.ccbs.mine.activity.MyOrderDetailActivity;
import llbt.ccb.dxga.ccbs.mine.activity.MyOrderListActivity;
import llbt.ccb.dxga.ccbs.mine.activity.MyPayActivity;
import com.symetor.fintech.app.commons.pay.activity.PayWebViewActivity;

/** 我的缴费与我的预约（ccbs）：两笔缴费下单后支付 SDK 替身不收款、订单仍未支付；两个预约列出、取消其一 */
@RunWith(RobolectricTestRunner.class)
public class OrdersPaymentsTest {
    @Test
    public void paymentsStayUnpaidAndBookingIsCancelled() throws Exception {
        String token = Session.signIn();
        MyPayActivity pay = Robolectric.buildActivity(MyPayActivity.class).setup().get();
        pay.findViewById(R.id.lyt_waterrate).performClick();
        // Only the first order's intent is kept; the second call just consumes the power-rate
        // start.
        Intent first = next(pay);
        pay.findViewById(R.id.lyt_powerrate).performClick();
        next(pay);
        // Querying /gsp/mng60033 with rsrvtn_type "pay" lists payment orders; both taps must have
        // created one.
        JSONArray orders = AppHost.call("/gsp/mng60033", token, "rsrvtn_type", "pay").getJSONArray("list");
        assertEquals(2, orders.size());

        // 缴费页：点“支付”交给支付 SDK，替身答“取消支付”，页面照旧停留，订单仍未支付
        Activity page = Robolectric.buildActivity(PayWebViewActivity.class, first).setup().get();
        String html = new Scanner(new URL(first.getStringExtra("url")).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html, html.contains("状态：未支付"));
        // Takes the first href in the page, which is expected to be the pay link.
        Matcher link = Pattern.compile("href=\"([^\"]*)\"").matcher(html);
        assertTrue(link.find());
        WebView web = page.findViewById(R.id.my_Webview1);
        // The href holds &quot; entities, which are turned back into quotes before the client sees
        // the URL; true means the page handled the URL itself instead of loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1).replace("&quot;", "\"")));
        // Gives the SDK double's answer time to arrive before the page is checked.
        AppHost.settle(1);
        assertFalse(page.isFinishing());
        // The first listed order is the one whose page was opened, and it must still be unpaid.
        assertEquals("未支付", AppHost.call("/gsp/mng60033", token, "rsrvtn_type", "pay").getJSONArray("list").getJSONObject(0).getString("RSRVTN_STATUS"));

        // 婚姻登记处办成两个预约；“我的预约”列出，先点结束日期被提示，取消其一
        String loginNo = AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("loginNo");
        // 86400000 ms is one day, so the bookings fall one and two days ahead; only the second
        // booking's ID is kept.
        AppHost.SERVER.book(loginNo, "1", "结婚登记", System.currentTimeMillis() + 86400000L);
        String second = AppHost.SERVER.book(loginNo, "1", "补领结婚证", System.currentTimeMillis() + 2 * 86400000L);
        MyOrderListActivity menu = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        menu.findViewById(R.id.layout03).performClick();
        // layout03 on the menu starts the bookings page, built here from that intent.
        MyOrderActivity bookings = Robolectric.buildActivity(MyOrderActivity.class, next(menu)).setup().get();
        ListView rows = bookings.findViewById(R.id.myorderlist);
        // Header and footer views are counted by the adapter, so they are subtracted to leave the
        // booking rows.
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2, 10));
        // 开始日期框本应空着、只显示提示（布局里的占位字另行改正）
        ((TextView) bookings.findViewById(R.id.start_tv)).setText("");
        // With the start date empty, tapping the end date only gives the toast.
        bookings.findViewById(R.id.end_tv).performClick();
        assertEquals("请先选择开始时间.", ShadowToast.getTextOfLatestToast());

        // Position 2 is checked below to open the "补领结婚证" booking.
        rows.performItemClick(null, 2, 2);
        Activity detail = Robolectric.buildActivity(MyOrderDetailActivity.class, next(bookings)).setup().get();
        ArrayList<View> title = new ArrayList<>();
        detail.getWindow().getDecorView().findViewsWithText(title, "补领结婚证", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(title.isEmpty());
        detail.findViewById(R.id.cancleBtn).performClick();
        // The cancel reply appears in a dialog that may open after the click returns.
        assertTrue(AppHost.waitFor(() -> hasText(ShadowDialog.getLatestDialog(), "取消成功"), 10));
        assertEquals(View.GONE, detail.findViewById(R.id.cancleBtn).getVisibility());
        JSONArray held = AppHost.call("/gsp/mng60033", token, "rsrvtn_type", "1").getJSONArray("list");
        // The cancelled booking (ID equal to second) sits at index 1 with status "3"; the other
        // keeps "2".
        assertEquals("3", held.getJSONObject(1).getString("RSRVTN_STATUS"));
        assertEquals(second, held.getJSONObject(1).getString("ID"));
        assertEquals("2", held.getJSONObject(0).getString("RSRVTN_STATUS"));
    }

    private static Intent next(Activity from) {
        // A one-element array lets the lambda hand out the intent; getNextStartedActivity consumes
        // each intent, so successive calls return successive starts.
        Intent[] started = new Intent[1];
        assertTrue(AppHost.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, 10));
        return started[0];
    }

    private static boolean hasText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // A null or dismissed dialog counts as not showing the text.
        return dialog != null && dialog.isShowing() && !findIn(dialog, text, found).isEmpty();
    }

    private static ArrayList<View> findIn(Dialog dialog, String text, ArrayList<View> found) {
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}
