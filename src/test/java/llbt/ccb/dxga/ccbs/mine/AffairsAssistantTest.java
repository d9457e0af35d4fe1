/*
 * Drives the affairs-assistant hub and the government to-do page under Robolectric. The first test
 * signs in and clicks the my-to-do entry. It expects a HomeWebviewActivity whose "url" extra
 * starts with the backlog route under AppHost.URL, then downloads that address and checks the
 * body. The second test only builds GovernmentTODOActivity and looks for one item from each of the
 * two tabs.
 */
package llbt.ccb.dxga.ccbs.mine;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.ccbs.mine.activity.AffairsAssistantActivity;
import llbt.ccb.dxga.ccbs.mine.activity.GovernmentTODOActivity;

/** 政务助手：“我的待办”等入口打开替身服务器上的页面；政务待办按两个选项卡列出待办 */
@RunWith(RobolectricTestRunner.class)
public class AffairsAssistantTest {
    @Test
    public void myToDoOpensServedPage() throws Exception {
        Session.signIn();
        Activity hub = Robolectric.buildActivity(AffairsAssistantActivity.class).setup().get();
        hub.findViewById(R.id.img_my_to_do).performClick();
        Activity web = AppHost.next(5);
        assertTrue(web instanceof HomeWebviewActivity);
        // The web page receives its address as the "url" string extra, so the intent must carry
        // extras.
        String url = web.getIntent().getExtras().getString("url");
        assertTrue(url, url.startsWith(AppHost.URL + "/dist/index.html#/backlog"));
        // A real HTTP read through java.net.URL, so the page must actually be served at that
        // address and not only be named in the intent.
        try (InputStream in = new URL(url).openStream()) {
            // With the "\\A" delimiter, Scanner returns the whole stream as one token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("政务服务"));
        }
    }

    @Test
    public void governmentToDoListsBothTabs() {
        Activity page = Robolectric.buildActivity(GovernmentTODOActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // Both tabs' texts are searched without switching tabs, so both must be in the view tree
        // right after setup.
        root.findViewsWithText(found, "信件待回复", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(!found.isEmpty());
        // The list is reused, so clearing it keeps the second check from passing on the first
        // match.
        found.clear();
        root.findViewsWithText(found, "您有一笔养老金待支取", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(!found.isEmpty());
    }
}
