/*
 * Follows the matter catalogue from the handle tab to a service page. One test walks from the town
 * list to one street's matters and checks the exact URL for a matter that needs no user. The other
 * signs in and checks that an external-application matter gets the user's access link and area
 * code. Both reuse HandleAffairsTest.handleTab and has.
 */
package llbt.ccb.dxga.ui.handle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Pattern;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.ui.handle.actiity.StreetItemActivity;
import llbt.ccb.dxga.ui.handle.actiity.StreetItemDetailActivity;

/** 作业 6：镇街事项 -> 街道列表 -> 该街道的事项 -> 点事项经办事项处理者链打开办事页 */
@RunWith(RobolectricTestRunner.class)
public class MatterCatalogueTest {
    @Test
    public void townMatterOpensItsServicePage() {
        Activity main = HandleAffairsTest.handleTab();
        AppHost.tap(main.getWindow().getDecorView(), "镇街事项");
        Activity towns = AppHost.next(10);
        assertTrue(towns instanceof StreetItemActivity);
        // Waiting for one known street proves the list has loaded before another street is tapped.
        assertTrue(AppHost.waitFor(() -> HandleAffairsTest.has(towns.getWindow().getDecorView(), "林校路街道"), 10));
        AppHost.tap(towns.getWindow().getDecorView(), "兴丰街道");
        Activity matters = AppHost.next(10);
        assertTrue(matters instanceof StreetItemDetailActivity);
        // 只列兴丰街道的事项
        assertTrue(AppHost.waitFor(() -> HandleAffairsTest.has(matters.getWindow().getDecorView(), "居住证办理"), 10));
        // Absence of a matter from elsewhere proves filtering by street. This check only means
        // something after the wait above has populated the list.
        assertTrue(!HandleAffairsTest.has(matters.getWindow().getDecorView(), "老年人优待证申领"));
        AppHost.tap(matters.getWindow().getDecorView(), "居住证办理");
        Activity web = AppHost.next(10);
        assertTrue(web instanceof DXBaseWebViewActivity);
        // id, matterid and businessId all carry the same code S001, with collectType 01. Exact
        // equality makes any extra or missing parameter fail.
        assertEquals(AppHost.URL + "/h5/matter?id=S001&matterid=S001&businessId=S001&collectType=01",
                web.getIntent().getStringExtra("url"));
    }

    /** 外部应用类事项（inlineApply "01"）先为本人取临时令牌，带令牌和区划打开 */
    @Test
    public void externalMatterOpensWithTheUsersAccessLink() throws Exception {
        Session.signIn();
        Activity main = HandleAffairsTest.handleTab();
        AppHost.tap(main.getWindow().getDecorView(), "兴事新办");
        Activity matters = AppHost.next(10);
        assertTrue(AppHost.waitFor(() -> HandleAffairsTest.has(matters.getWindow().getDecorView(), "个体工商户设立登记"), 10));
        AppHost.tap(matters.getWindow().getDecorView(), "个体工商户设立登记");
        Activity web = AppHost.next(10);
        assertTrue(web instanceof DXBaseWebViewActivity);
        String url = web.getIntent().getStringExtra("url");
        // The quoted prefix runs through "AL", then 24 hex digits must follow, and the area code
        // 110115 must end the URL.
        assertTrue(url, url.matches(Pattern.quote(AppHost.URL + "/h5/matter?id=S003&accessLink=AL") + "[0-9a-f]{24}&addrCode=110115"));
    }
}
