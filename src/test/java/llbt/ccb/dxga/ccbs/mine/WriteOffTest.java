/*
 * Walks a signed-in ccbs account through write-off: the notice page, then the reason page, then
 * the SMS code page. At the end it checks that the server refuses a login for that user. The
 * reason page's start intent is captured and used to build the code page, because its extras carry
 * the chosen reason forward. The SMS code is read from AppHost.SERVER for the account's mobile
 * number.
 */
package llbt.ccb.dxga.ccbs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.Ccbs;
import llbt.ccb.dxga.ccbs.mine.activity.WriteOffActivity;
import llbt.ccb.dxga.ccbs.mine.activity.WriteOffForCodeActivity;
import llbt.ccb.dxga.ccbs.mine.activity.WriteoffCheckActivity;
import llbt.ccb.dxga.utils.MD5Encoder;

/**
 * ccbs 注销账户：读须知，选注销原因，凭发到本机号的短信验证码注销（uc00002、uc99002），服务器上的账户随之删除。
 */
@RunWith(RobolectricTestRunner.class)
public class WriteOffTest {

    @Test
    public void accountIsWrittenOffWithAReasonAndTheSmsCode() throws Exception {
        Ccbs.signIn();
        // Name and mobile are read before write-off because the final login check and the
        // prefilled mobile need them.
        String name = DataCenter.getInstance().getBean().getUser_Name();
        String mobile = DataCenter.getInstance().getBean().getMobile();
        // 须知页写明已实名的账户不能注销；新账户未实名，点“检查下一步”进注销原因页
        Activity check = Ccbs.start(WriteoffCheckActivity.class);
        ArrayList<View> notice = new ArrayList<>();
        check.getWindow().getDecorView().findViewsWithText(notice, "已实名认证的账户不能注销", View.FIND_VIEWS_WITH_TEXT);
        // isShown requires the view and all its ancestors to be visible, so the notice must be
        // displayed and not merely present in the tree.
        assertTrue(!notice.isEmpty() && notice.get(0).isShown());
        AppHost.tap(check.getWindow().getDecorView(), "检查下一步");
        Activity reason = AppHost.next(5);
        assertTrue(reason instanceof WriteOffActivity);
        // The first submit, with no reason chosen, must be refused with a prompt.
        reason.findViewById(R.id.btn_write_off).performClick();
        assertTrue(Ccbs.waitSays("请选择注销原因"));
        AppHost.tap(reason.getWindow().getDecorView(), "不再使用本账号");
        AppHost.settle(1);
        reason.findViewById(R.id.btn_write_off).performClick();
        // Robolectric records started intents instead of launching them, so taking this one lets
        // the test check its extras and start the code page itself.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("cancelType"));
        assertEquals("不再使用本账号", intent.getStringExtra("cancelReason"));

        Activity code = Robolectric.buildActivity(WriteOffForCodeActivity.class, intent).setup().get();
        // The code page fills in the signed-in user's mobile number without any input.
        assertEquals(mobile, ((EditText) code.findViewById(R.id.ed_write_off_mobile)).getText().toString());
        AppHost.tap(code.getWindow().getDecorView(), "获取验证码");
        assertTrue(Ccbs.waitSays("发送成功"));
        ((EditText) code.findViewById(R.id.ed_write_off_code)).setText(AppHost.SERVER.smsCode(mobile));
        code.findViewById(R.id.btn_write_off).performClick();
        // Submitting raises a confirm dialog, and write-off only goes ahead after "continue".
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续");
        assertTrue(Ccbs.waitSays("注销成功"));
        try {
            // The login uses the user name and the MD5 of "pw"; the test expects the refusal as an
            // IOException saying the user does not exist.
            AppHost.call("/APPS/member/loginNP", "", "loginNo", name, "loginPassword", MD5Encoder.getMD5Str("pw"));
            throw new AssertionError("account still there");
        } catch (IOException gone) {
            assertTrue(gone.getMessage(), gone.getMessage().contains("用户不存在"));
        }
    }
}
