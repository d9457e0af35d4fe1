/*
 * Runs the ccbs authorization flow in pieces. AuthrizeAddActivity checks the ID number and, for a
 * valid one, starts the second step with the person's userInfo as JSON text. The test then builds
 * the confirm page directly with that userInfo and one matter, submits it, and checks that the
 * success page is started. AuthPersonListActivity must then list the new person. A second test
 * checks that, without login, the list page leaves no loading dialog showing. next() waits for the
 * intent each step starts.
 */
package llbt.ccb.dxga.ccbs.mine.authrize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.Ccbs;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.AuthPersonListActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.AuthrizeAddActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.AuthrizeAddActivity2;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.AuthrizeAddConfirmActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.AuthrizeAddSuccessActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.CompanyListBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.MatterListBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.SendAuthBean;

/**
 * ccbs 授权：按身份证号查被授权人（uc00003，userInfo 为 JSON 文本、实名等级），确认授权（uc99006），授权人列表按一级（"01"）列出（uc99005）。
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationTest {
    /**
     * One matter as JSON, placed inside list00 for the first page and parsed as SendAuthBean for
     * the confirm page, so both pages see the same matter.
     */
    private static final String MATTER = "{\"matterId\":\"m1\",\"matterIdTitle\":\"税务登记\",\"matterIdAuth\":\"1\","
            + "\"matterIdTimeStart\":\"2020-01-01\",\"matterIdTimeEnd\":\"2030-01-01\"}";

    @Test
    public void verifiedPersonIsAuthorizedAndListedAtLevelOne() throws Exception {
        Ccbs.signIn();
        CompanyListBean company = JSON.parseObject("{\"enterpriseName\":\"大兴示例公司\",\"lv\":\"1\",\"usco\":\"91110115000000000X\","
                + "\"userId\":\"u1\",\"path\":\"1\"}", CompanyListBean.class);
        // list00 is JSON text whose path "1" is the same as the company's path.
        Activity add = Ccbs.start(AuthrizeAddActivity.class, "selectCompany", company, "list00", "[{\"path\":\"1\",\"list11\":[" + MATTER + "]}]");
        ((EditText) add.findViewById(R.id.user_name)).setText("李四");
        ((EditText) add.findViewById(R.id.id_card)).setText("11011519850312");
        // A 14-digit ID number must be refused with a prompt.
        add.findViewById(R.id.nextBtn).performClick();
        assertTrue(Ccbs.waitSays("请填写正确的身份证号"));
        ((EditText) add.findViewById(R.id.id_card)).setText("110115198503120023");
        // The pause separates the first prompt from the second attempt.
        AppHost.settle(1);
        add.findViewById(R.id.nextBtn).performClick();
        // Only the started intent is checked here; the second step is never built.
        Intent step2 = next();
        assertEquals(AuthrizeAddActivity2.class.getName(), step2.getComponent().getClassName());
        // userInfo travels as a JSON string, not a bean, so it is parsed to read the ID number.
        String userInfo = step2.getStringExtra("userInfo");
        assertEquals("110115198503120023", JSON.parseObject(userInfo).getString("idcard"));

        // The confirm page gets the same company and userInfo, with lv "1" and the matter's own
        // dates.
        Activity confirm = Ccbs.start(AuthrizeAddConfirmActivity.class, "selectCompany", company, "lv", "1", "userInfo", userInfo,
                "beans", new ArrayList<>(Arrays.asList(JSON.parseObject(MATTER, SendAuthBean.class))),
                "startTime", "2020-01-01", "endTime", "2030-01-01");
        confirm.findViewById(R.id.nextBtn).performClick();
        // Submitting must start the success page.
        assertEquals(AuthrizeAddSuccessActivity.class.getName(), next().getComponent().getClassName());

        Activity people = Ccbs.start(AuthPersonListActivity.class, "selectCompany", company);
        // The adapter is cast to BaseQuickAdapter so its data rows can be read directly.
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) people.findViewById(R.id.recyclerview)).getAdapter();
        // Exactly one authorized person is expected, and that person is the one just added.
        assertTrue(AppHost.waitFor(() -> rows.getData().size() == 1, 10));
        assertEquals("李四", ((MatterListBean) rows.getData().get(0)).getRealName());
    }

    /** 未登录（没有令牌）时授权人列表不发请求，加载框也不留在页上 */
    @Test
    public void personListWithoutTokenLeavesNoLoadingDialog() {
        // The static flag switches the app to the signed-out state before the page is built.
        MyApplication.isLogin = false;
        CompanyListBean company = JSON.parseObject("{\"enterpriseName\":\"大兴示例公司\",\"lv\":\"1\"}", CompanyListBean.class);
        Ccbs.start(AuthPersonListActivity.class, "selectCompany", company);
        // The page is expected to have created a loading dialog; the check is that the dialog is
        // no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static Intent next() {
        // The lambda can only capture effectively final locals, so a one-element array holds the
        // intent it finds.
        Intent[] i = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it must be kept here; if none
        // arrives, i[0] stays null and the caller fails on it.
        AppHost.waitFor(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10);
        return i[0];
    }
}
