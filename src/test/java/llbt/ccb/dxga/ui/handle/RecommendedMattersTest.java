/*
 * Records a handled matter for the user through a direct server call, then checks both lists on
 * the handle tab. The recommended list must hold a natural-person matter but not an external one.
 * tv_special switches to the handled list, which must show the recorded matter. Opening a
 * recommended matter must carry the applicant-type filter and an access link.
 */
package llbt.ccb.dxga.ui.handle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;

/** 作业 7：“推荐”列出适合本人（自然人）的事项，“办件”列出本人办过的；点一条带临时令牌打开办事页 */
@RunWith(RobolectricTestRunner.class)
public class RecommendedMattersTest {
    @Test
    public void recommendedAndHandledMattersOpenWithTheAccessLink() throws Exception {
        String token = Session.signIn();
        // The record is made before handleTab so the handled list already contains it when the tab
        // loads.
        AppHost.call("/gsp/fsx03009", token, "businessId", "S004", "keywords", "食品经营许可");
        Activity main = HandleAffairsTest.handleTab();
        // 推荐/办件在页底：滑下去
        ((RecyclerView) main.findViewById(R.id.rc_home)).scrollToPosition(2);
        assertTrue(AppHost.waitFor(() -> HandleAffairsTest.has(main.getWindow().getDecorView(), "老年人优待证申领"), 10));
        // An external matter must not appear among recommendations for a natural person.
        assertTrue(!HandleAffairsTest.has(main.getWindow().getDecorView(), "个体工商户设立登记"));

        main.findViewById(R.id.tv_special).performClick();
        assertTrue(AppHost.waitFor(() -> HandleAffairsTest.has(main.getWindow().getDecorView(), "食品经营许可"), 10));

        AppHost.tap(main.getWindow().getDecorView(), "老年人优待证申领");
        Activity web = AppHost.next(10);
        assertTrue(web instanceof DXBaseWebViewActivity);
        String url = web.getIntent().getStringExtra("url");
        // startsWith is used because the token after "AL" differs on each run.
        assertTrue(url, url.startsWith(AppHost.URL + "/h5/matter?id=S002&sxjbxxSqrztlx=自然人;&accessLink=AL"));
    }
}
