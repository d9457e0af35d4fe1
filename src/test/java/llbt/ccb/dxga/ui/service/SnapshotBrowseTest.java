/*
 * Seeds snapshot posts through fsx06002: eleven in scene 04, the first in another region, and one
 * in scene 05. It then signs in a second time and checks the browse list: the first page holds 10,
 * scrolling to the bottom loads the 11th, and the scene 05 post never shows. Next it checks the
 * region filter, and finally like and unlike on the single filtered post against both the UI and
 * fsx06004. The second tap waits one second because of the app's repeat-click guard.
 */
package llbt.ccb.dxga.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.ui.bean.Item;
import llbt.ccb.dxga.ui.service.activity.FindSomethingActivity;

/** 作业 15：随手拍列表（按场景、区域筛选，分页）与点赞、取消点赞 */
@RunWith(RobolectricTestRunner.class)
public class SnapshotBrowseTest {
    @Test
    public void listsOneScenePageByPageAndLikes() throws Exception {
        String author = Session.signIn();
        // Eleven posts "好人好事0".."好人好事10"; only i == 0 goes to region 110115002000, the rest to
        // 110115001000.
        for (int i = 0; i < 11; i++) {
            AppHost.call("/gsp/fsx06002", author, "scene_code", "04", "content", "好人好事" + i,
                    "regn_code", i == 0 ? "110115002000" : "110115001000", "tag_no", "09", "phone", "13900000000", "url", "");
        }
        AppHost.call("/gsp/fsx06002", author, "scene_code", "05", "content", "美景", "regn_code", "110115001000",
                "tag_no", "09", "phone", "13900000000", "url", "");
        // Signs in again and keeps this token as the viewer, used for the later server queries.
        String viewer = Session.signIn();

        FindSomethingActivity activity = Robolectric.buildActivity(FindSomethingActivity.class).setup().get();
        Fragment first = activity.getSupportFragmentManager().getFragments().get(0);
        ListView list = first.getView().findViewById(R.id.listview);
        // The first page holds 10 posts, newest first, so item 0 is "好人好事10".
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10, 10));
        assertEquals("好人好事10", ((Item) list.getAdapter().getItem(0)).getContent());

        // 滑到底：第二页只剩一条“正能量”，“最美大兴”的不在此列
        list.setSelection(9);
        AppHost.settle(1);
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // 10 + 1 = 11 items; the scene 05 post stays out.
        assertTrue(AppHost.waitFor(() -> count(list) == 11, 10));

        // 区域筛选（区域表来自 fsx03001）：林校路街道只有最早的一条
        first.getView().findViewById(R.id.region_view).performClick();
        // The region list is inside the latest popup window opened by the region view.
        ListView regions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        assertEquals("林校路街道", regions.getAdapter().getItem(2));
        // Position 2 is the region checked above; clicking it reloads the list filtered to it.
        regions.performItemClick(null, 2, 2);
        // Only the i == 0 post is in that region, so one row remains.
        assertTrue(AppHost.waitFor(() -> count(list) == 1, 10));
        assertEquals("好人好事0", ((Item) list.getAdapter().getItem(0)).getContent());

        // 像手指那样按这一条的“点赞”，再按一次取消：服务器上的赞数随之变化
        AppHost.press(first.getView(), "点赞");
        assertTrue(AppHost.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertEquals("1", ((TextView) first.getView().findViewById(R.id.zzang_count)).getText().toString());
        // The server is asked as the viewer: one like, and isLike "1" for this user.
        assertEquals(1, newest(viewer).getIntValue("countPraise"));
        assertEquals("1", newest(viewer).getString("isLike"));
        // 同一控件一秒内的再次点击被应用丢弃：像用户那样隔一会儿再按
        AppHost.settle(1);
        // The second press on the same button removes the like.
        AppHost.press(first.getView(), "点赞");
        assertTrue(AppHost.waitFor(() -> "取消点赞成功".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertEquals(0, newest(viewer).getIntValue("countPraise"));

        // 顶上的“返回”关掉列表
        AppHost.press(activity.getWindow().getDecorView(), "返回");
        // The back press finishes the activity.
        assertTrue(activity.isFinishing());
    }

    /**
     * Subtracts header and footer views so only post rows are counted.
     */
    private static int count(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Queries scene 04 in region 110115002000, where the only post is "好人好事0", so element 0 is
     * that post.
     */
    private static JSONObject newest(String token) throws Exception {
        return AppHost.call("/gsp/fsx06004", token, "conveniently_type", "04", "regn_code", "110115002000", "tag_no", "")
                .getJSONArray("zmhdConvenientlyDolist").getJSONObject(0);
    }
}
