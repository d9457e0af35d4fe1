/*
 * Seeds three favourites for the signed-in user through fsx04006, two with collection_type "2" and
 * one with "1". It then opens the collection screen, switches to the guide tab and checks that its
 * list holds exactly the two type-2 entries and not the other one.
 */
package llbt.ccb.dxga.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.ui.mine.activity.MyCollectionActivity;
import llbt.ccb.dxga.ui.mine.fragment.InformationCollectionFragment;

/** 作业 21：我的收藏，“办事指南”页只列出收藏的办事指南 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionTest {
    @Test
    public void guideTabListsCollectedGuides() throws Exception {
        String token = Session.signIn();
        // Each call stores one favourite on the server; business_url is left empty because only
        // the names are checked.
        AppHost.call("/gsp/fsx04006", token, "business_id", "G1", "business_name", "居住证办理指南", "collection_type", "2", "business_url", "");
        AppHost.call("/gsp/fsx04006", token, "business_id", "G2", "business_name", "社保转移办理指南", "collection_type", "2", "business_url", "");
        // The one entry with collection_type "1" is the control that must not appear on the guide
        // tab.
        AppHost.call("/gsp/fsx04006", token, "business_id", "N1", "business_name", "区里新闻一则", "collection_type", "1", "business_url", "");

        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        AppHost.tap(activity.findViewById(R.id.collection_tab_layout), "办事指南");
        View page = null;
        // Keeps the last InformationCollectionFragment found; if there is none, page stays null
        // and the lookup below throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof InformationCollectionFragment) {
                page = f.getView();
            }
        }
        RecyclerView list = page.findViewById(R.id.rc_home);
        // The count is checked first, then the text, because rows are bound to views after the
        // adapter already reports its items.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2, 10));
        View shown = page;
        assertTrue(AppHost.waitFor(() -> has(shown, "居住证办理指南") && has(shown, "社保转移办理指南"), 5));
        // Shows that the guide tab filters by type rather than listing every favourite.
        assertEquals(false, has(page, "区里新闻一则"));
    }

    private static boolean has(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
