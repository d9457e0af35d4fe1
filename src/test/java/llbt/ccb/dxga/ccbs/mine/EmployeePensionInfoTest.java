/*
 * Covers the employee pension card from three sides. The first test binds a card from
 * MyAccountActivity: the insured person's ID number leads through a confirm dialog to
 * BindingInfoActivity. That page's result is handed back to the account page by hand, and the
 * bound card then opens the account details. The second binds a card on the server through uc10103
 * and reloads the user record from uc10003 into DataCenter. It then checks the total and card
 * number, unbinds, and confirms that the server finds no insurance. The third opens the page
 * without an ID number and expects a warning toast.
 */
package llbt.ccb.dxga.ccbs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.Ccbs;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;
import llbt.ccb.dxga.ccbs.mine.activity.BindingInfoActivity;
import llbt.ccb.dxga.ccbs.mine.activity.EmployeePensionInfoActivity;
import llbt.ccb.dxga.ccbs.mine.activity.MyAccountActivity;
import llbt.ccb.dxga.ui.handle.HandleAffairsTest;

/** 职工养老保险信息：参保人在我的账户里按身份证号查得编号并绑定；按所绑的社保卡查账户与明细，可解绑；没有身份证号时提示 */
@RunWith(RobolectricTestRunner.class)
public class EmployeePensionInfoTest {
    private static Activity open(String idcard) {
        // The page reads the ID number from the shared DataCenter user bean, so it is set before
        // the activity is built.
        DataCenter.getInstance().getBean().setIdcard(idcard);
        // 我的账户页点“养老保险”时的 intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmployeePensionInfoActivity.class)
                .putExtra("type", "1").putExtra("isShow", true);
        return Robolectric.buildActivity(EmployeePensionInfoActivity.class, intent).setup().get();
    }

    @Test
    public void insuredPersonBindsFromMyAccount() throws Exception {
        Ccbs.signIn();
        // 种子里的参保人
        DataCenter.getInstance().getBean().setIdcard("110115198503120023");
        Activity account = Ccbs.start(MyAccountActivity.class);
        account.findViewById(R.id.layout01).performClick();
        // Clicking the pension row shows a dialog; confirming it starts the binding page.
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Activity binding = AppHost.next(10);
        assertEquals(BindingInfoActivity.class, binding.getClass());
        // The binding page shows the number found for this ID before anything is bound.
        assertEquals("SB11500023", ((TextView) binding.findViewById(R.id.tv_right00)).getText().toString());
        binding.findViewById(R.id.btn_banding).performClick();
        // A successful bind ends with the binding page finishing itself.
        assertTrue(AppHost.waitFor(binding::isFinishing, 10));
        // Robolectric does not pass results between activities, so the binding page's result
        // intent is delivered to the account page by hand, with result code 2; only then does the
        // account page show the bound marker.
        shadowOf(account).receiveResult(new Intent(account, BindingInfoActivity.class), 2, shadowOf(binding).getResultIntent());
        assertEquals(View.VISIBLE, account.findViewById(R.id.yanglao_img).getVisibility());

        // 已绑的卡标着它的名称，按在名称上打开这张卡的信息
        AppHost.press(account.getWindow().getDecorView(), "职工养老保险");
        Activity page = AppHost.next(10);
        TextView total = page.findViewById(R.id.tv_right3);
        // The total loads asynchronously, so the check waits for it.
        assertTrue(AppHost.waitFor(() -> "12800.00元".contentEquals(total.getText()), 10));
    }

    @Test
    public void showsAccountAndUnbinds() throws Exception {
        String token = Session.signIn();
        // 此前在绑定页绑的养老保险卡；像 ccbs 登录页那样取的用户记录带着它
        AppHost.call("/gsp/uc10103", token, "operateType", "binding", "cardType", "1", "cardNo", "SB0001", "ginsengArea", "110115");
        // The page takes the card from this bean, and the unbind check later reads getCardnumber2
        // from the same bean.
        DataCenter.getInstance().setBean(JSON.parseObject(AppHost.call("/gsp/uc10003", token).getString("userInfo"), UserInfo.class));
        Activity page = open("110101199001011234");
        TextView total = page.findViewById(R.id.tv_right3);
        assertTrue(AppHost.waitFor(() -> "12800.00元".contentEquals(total.getText()), 10));
        // The amount's parent row must also hold its label, so the value is not merely somewhere
        // on the page.
        assertTrue(HandleAffairsTest.has((View) total.getParent(), "当前个人账户总额"));   // 数额与其名称同在一行
        assertEquals("SB0001", ((TextView) page.findViewById(R.id.tv_right1)).getText().toString());

        // The top-right button starts the unbind and first asks for confirmation in a dialog.
        page.findViewById(R.id.ib_top_right_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppHost.tap(confirm.getWindow().getDecorView(), "确定");
        assertTrue(AppHost.waitFor(page::isFinishing, 10));
        // The toast text is matched exactly, including its trailing full stop.
        assertEquals("解绑成功.", ShadowToast.getTextOfLatestToast());
        // Unbinding must also clear the card number in the local user bean, not only on the
        // server.
        assertTrue(DataCenter.getInstance().getBean().getCardnumber2().isEmpty());
        // The server is asked directly; a normal return means the card is still bound, while the
        // expected refusal arrives as an IOException carrying the server's message.
        try {
            AppHost.call("/gsp/mng30053", token, "insurance_type", "110");
            throw new AssertionError("card still bound");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("未查询到参保信息"));
        }
    }

    @Test
    public void withoutIdCardSendsNothing() throws Exception {
        Session.signIn();
        // With no ID number, the toast must already be shown once setup returns.
        open("");
        assertEquals("身份证信息有误", ShadowToast.getTextOfLatestToast());
    }
}
