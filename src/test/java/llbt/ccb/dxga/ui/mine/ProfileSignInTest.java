/*
 * Checks the mine tab's header card after sign-in: the masked user name and points come from the
 * server, and the header views are laid out fully visible, above the points row. Tapping sign-in
 * must turn the button into the signed-in state, add 5 points and disable the check-in layout. The
 * points page must then list the total and the sign-in detail. A second test opens the points page
 * with no token and checks the toast and that the loading dialog is gone. The screen qualifier
 * fixes size and density so the position checks are stable.
 */
package llbt.ccb.dxga.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symetor.fintech.app.commons.ga.ui.mine.IntegrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;

/**
 * 任务 18：登录后打开“我的”，头部卡片显示服务器上的用户（uc10003）与积分；点“签到”（fsx04008）后
 * 卡片重新加载，显示已签到和加上的积分。
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileSignInTest {

    @Test
    public void mineHeaderShowsUserAndSignInAddsPoints() throws Exception {
        // Writes First=false into FirstRun with a synchronous commit before MainActivity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstRun", Context.MODE_PRIVATE)
                .edit().putBoolean("First", false).commit();
        Session.signIn();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(3).performClick();

        assertTrue(AppHost.waitFor(() -> text(main, R.id.txt_user_name).contains("****"), 10));
        // A fresh account starts with 0 points.
        assertEquals("0", text(main, R.id.scoring_textview));
        // 头像、名字与认证标记领起头部，整个在屏上；积分数就在“我的积分”旁边
        for (int id : new int[]{R.id.HeadImg, R.id.txt_user_name, R.id.txt_is_authen}) {
            // Each header view must be fully on screen (visible rect height equals view height)
            // and start above the points row.
            View view = main.findViewById(id);
            Rect shown = new Rect();
            assertTrue(view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
            assertTrue(top(view) < top(main.findViewById(R.id.ll_scoring)));
        }
        ArrayList<View> label = new ArrayList<>();
        main.findViewById(R.id.ll_scoring).findViewsWithText(label, "我的积分", View.FIND_VIEWS_WITH_TEXT);
        // The points number and the "我的积分" label share the same screen top, so they sit on one
        // line.
        assertEquals(top(label.get(0)), top(main.findViewById(R.id.scoring_textview)));
        assertEquals("签到", text(main, R.id.home_fun5));

        main.findViewById(R.id.home_fun5).performClick();
        assertTrue(AppHost.waitFor(() -> "已签到".equals(text(main, R.id.home_fun5)), 10));
        // Signing in once raises the score from 0 to 5.
        assertEquals("5", text(main, R.id.scoring_textview));
        // The check-in layout is disabled after signing in, so a second tap cannot sign in again.
        assertTrue(!main.findViewById(R.id.checkin_layout).isEnabled());

        // 积分页（fsx04009）列出总分与签到得分的明细
        main.findViewById(R.id.ll_scoring).performClick();
        // Tapping the points row opens IntegrationActivity, returned by AppHost.next.
        Activity points = AppHost.next(5);
        assertTrue(points instanceof IntegrationActivity);
        assertTrue(AppHost.waitFor(() -> "5".equals(text(points, R.id.scroce_num)), 10));
        // Not asserted: waits for the first detail row to fill, then the next lines check its
        // label and "+5".
        AppHost.waitFor(() -> !text(points, R.id.text1).isEmpty(), 5);
        assertEquals("签到", text(points, R.id.text1));
        assertEquals("+5", text(points, R.id.text3));
    }

    /** 没存令牌时积分页只提示“Token失效”，加载框不留在页上 */
    @Test
    public void pointsPageWithoutTokenLeavesNoLoadingDialog() {
        // No sign-in happens in this test, so no token is stored when the points page starts.
        Robolectric.buildActivity(IntegrationActivity.class).setup();
        assertEquals("Token失效", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the loading dialog; it must be dismissed after the token failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Returns the view's y coordinate on screen (index 1 of getLocationOnScreen).
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /**
     * Returns "" for a missing view so waits can poll before the layout exists.
     */
    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
