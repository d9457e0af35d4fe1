/*
 * Builds ShareActivity and clicks the four platform entries in turn, checking that the page stays
 * open. It then clicks cancel and checks that the page is finishing.
 */
package llbt.ccb.dxga.ccbs.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.mine.activity.ShareActivity;

/** 分享页：点各平台发起分享（本机无分享应用，页面留着），点取消关闭 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Test
    public void sharesToEachPlatformAndCancels() {
        Activity page = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // None of the four platform clicks may finish the page, even with no app to share to.
        for (int id : new int[]{R.id.linear_01, R.id.linear_02, R.id.linear_03, R.id.linear_04}) {
            page.findViewById(id).performClick();
        }
        assertFalse(page.isFinishing());
        // Only the cancel row closes the page.
        page.findViewById(R.id.cancle_lin).performClick();
        assertTrue(page.isFinishing());
    }
}
