/*
 * Opens MainActivity on the service tab, whose list holds four rows: a top block, one row per
 * category, and a bottom block. It taps apps by name and checks what each opens: a dedicated
 * screen, a web container at the business guide URL, a pay page, or the "more" list. Pages that
 * the apps point to are fetched from the test host to prove they exist. The second test signs in
 * first, because the named apps need the user's temporary token, login account and location.
 */
package llbt.ccb.dxga.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.pay.PayWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;
import java.util.regex.Pattern;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.ccbs.apply.activity.VitalizeLearningActivity;
import llbt.ccb.dxga.ui.handle.HandleAffairsTest;
import llbt.ccb.dxga.ui.handle.actiity.LibActivity;
import llbt.ccb.dxga.ui.service.activity.ApplyMoreActivity;
import llbt.ccb.dxga.ui.service.activity.PuhuiJinrongActivity;

/** 作业 13：“服务”页按类列出应用；点应用：有专页的开专页，其余经办事项处理者链打开 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCatalogueTest {

    @Test
    public void appsAreListedByCategoryAndOpen() throws Exception {
        RecyclerView rows = serviceTab();
        // 滑到“文化教育”
        rows.scrollToPosition(2);
        // HandleAffairsTest.has is reused to find the category title once the scrolled row is
        // bound.
        assertTrue(AppHost.waitFor(() -> HandleAffairsTest.has(rows, "文化教育"), 5));

        AppHost.tap(rows, "大兴图书馆");
        assertTrue(AppHost.next(10) instanceof LibActivity);
        // Lets the previous start finish before the next tap.
        AppHost.settle(1);
        AppHost.tap(rows, "剧院购票");
        Activity web = AppHost.next(10);
        assertTrue(web instanceof DXBaseWebViewActivity);
        // Apps without a dedicated screen open the business guide with their own code, here A002.
        assertEquals(AppHost.URL + "/h5webs/#/BusinessGuide?ssqdCode=A002", web.getIntent().getStringExtra("url"));
        assertTrue(page(web.getIntent().getStringExtra("url")).contains("<title>政务服务</title>"));
        AppHost.settle(1);
        AppHost.tap(rows, "兴学网");
        assertTrue(AppHost.next(10) instanceof VitalizeLearningActivity);
    }

    /** 按名称处理的应用（登录后）：惠懂你开普惠金融，养老另带本人临时令牌打开，超过八个的类有“更多”；惠民消费与普惠金融的页面在服务器上（网络问政见 MineWebServicesTest） */
    @Test
    public void namedAppsOpenTheirOwnScreensAndPagesStayOnTheServer() throws Exception {
        Session.signIn();
        RecyclerView rows = serviceTab();
        AppHost.tap(rows, "惠懂你");
        Activity puhui = AppHost.next(10);
        assertTrue(puhui instanceof PuhuiJinrongActivity);
        puhui.findViewById(R.id.puhui_huidongni).performClick();
        // The first button shows a "失败" toast because the bank SDK fails to initialise, as the
        // comment on this line says; the test waits for that toast rather than a new screen.
        assertTrue(AppHost.waitFor(() -> "失败".equals(ShadowToast.getTextOfLatestToast()), 10));   // 银行 SDK 初始化失败
        puhui.findViewById(R.id.puhui_ccb).performClick();
        assertEquals(AppHost.URL + "/dist/index.html#/aroundMe?ctgry=08", AppHost.next(10).getIntent().getStringExtra("url"));

        // 养老：带本人临时令牌打开，另经处理者链打开（两页先后不定）
        AppHost.tap(rows, "居家养老");
        // Two web containers start and their order is not fixed; sorting puts "/h5/app…" first,
        // because '/' (0x2F) comes before 'w' (0x77) after the shared "/h5".
        String[] opened = {AppHost.next(10).getIntent().getStringExtra("url"), AppHost.next(10).getIntent().getStringExtra("url")};
        Arrays.sort(opened);
        // The first URL must end with "accessLink=AL" plus exactly 24 lowercase hex digits.
        assertTrue(opened[0], opened[0].matches(Pattern.quote(AppHost.URL + "/h5/app?id=A009&accessLink=AL") + "[0-9a-f]{24}"));
        assertEquals(AppHost.URL + "/h5webs/#/BusinessGuide?ssqdCode=A009", opened[1]);

        // 生活缴费：按地址里的缴费单位与缴费项目取缴费地址，打开缴费页
        AppHost.tap(rows, "生活缴费");
        Activity pay = AppHost.next(10);
        assertTrue(pay instanceof PayWebViewActivity);
        // The pay page fetched from the server must show the payment type taken from the app's
        // address.
        assertTrue(page(pay.getIntent().getStringExtra("url")).contains("缴费种类：01001"));
        // 我的缴费按事项名列出这笔订单
        String payDetails = AppHost.URL + "/h5/payDetails?user=" + MemoryData.getInstance().getUserInfo().getLoginAccountId();
        // The order just created must appear as unpaid under the app's name for this user's login
        // account.
        assertTrue(page(payDetails).contains("<p>生活缴费 未支付 "));

        // 生活服务九个应用：格子里八个，“更多”列出全部
        assertTrue(!HandleAffairsTest.has(rows, "社区医院挂号"));
        AppHost.tap(rows, "更多");
        Activity more = AppHost.next(10);
        assertTrue(more instanceof ApplyMoreActivity);
        assertTrue(HandleAffairsTest.has(more.getWindow().getDecorView(), "社区医院挂号"));

        // 惠民消费：取临时令牌，按本机定位打开领券页
        AppHost.locateAt(39.72, 116.34);
        // Row 3 is the bottom block, which holds the consumption view; scrolling there binds it
        // before findViewById.
        rows.scrollToPosition(3);
        AppHost.settle(1);
        rows.findViewById(R.id.consumption).performClick();
        String url = AppHost.next(10).getIntent().getStringExtra("url");
        assertTrue(url, url.startsWith(AppHost.URL + "/dist/index.html#/coupon?token=") && url.endsWith("&lng=116.34&lat=39.72"));
    }

    /** 服务器上的页面 */
    private static String page(String url) throws Exception {
        // "\A" makes Scanner return the whole body; try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** “服务”页：顶部块、每类一行（生活服务、文化教育）、底部块 */
    private static RecyclerView serviceTab() {
        // The "index" extra of 2 selects the service tab; the loop then looks for
        // ServiceFragment's list.
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 2)).setup().get();
        RecyclerView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment) {
                list = f.getView().findViewById(R.id.rc_home);
            }
        }
        RecyclerView rows = list;
        // Four items: the top block, two category rows and the bottom block.
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 4, 10));
        return rows;
    }
}
