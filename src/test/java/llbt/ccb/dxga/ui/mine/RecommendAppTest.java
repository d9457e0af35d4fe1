/*
 * Opens the mine tab without signing in, scrolls its list to the last row so the "recommend to
 * friends" entry is bound, and taps it. The share board must offer five platforms with WeChat
 * first, and picking WeChat must show the share-failed toast, since WeChat is not installed on the
 * test device.
 */
package llbt.ccb.dxga.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;

/** 作业 23：“推荐给好友”弹出分享面板（微信、朋友圈、微博、QQ、QQ 空间）；本机没装微信时提示分享失败 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RecommendAppTest {
    @Test
    public void shareBoardOffersPlatformsAndReportsFailure() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        View root = main.getWindow().getDecorView();
        // 菜单最后一组在页底：像用户那样滑到底
        RecyclerView mine = null;
        // Keeps the list of the last MineFragment found; other fragments leave mine unchanged, so
        // it stays null if none matches.
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            mine = f instanceof MineFragment ? f.getView().findViewById(R.id.rc_home) : mine;
        }
        // Lets the list fill before reading its item count; an empty adapter would give
        // scrollToPosition(-1).
        AppHost.settle(1);
        // Scrolling to the last position makes the bottom group bind, so the entry's text can be
        // found.
        mine.scrollToPosition(mine.getAdapter().getItemCount() - 1);
        assertTrue(AppHost.waitFor(() -> {
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, "推荐给好友", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        }, 10));
        AppHost.tap(root, "推荐给好友");
        // The board is an AlertDialog built from a list, so its ListView adapter holds the
        // platform names.
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        ListView platforms = board.getListView();
        assertEquals(5, platforms.getAdapter().getCount());
        assertEquals("微信", platforms.getAdapter().getItem(0));
        // Clicks position 0 (WeChat) with no view, as a list item tap.
        platforms.performItemClick(null, 0, 0);
        // The expected toast text begins with a space and must match exactly.
        assertEquals(" 分享失败啦", ShadowToast.getTextOfLatestToast());
    }
}
