package llbt.ccb.dxga.ccbs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.login.bean.CardBean;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;
import llbt.ccb.dxga.ccbs.mine.activity.EmployeePensionInfoActivity;
import llbt.ccb.dxga.ui.handle.HandleAffairsTest;

/** 职工养老保险信息：按所绑的社保卡查账户与明细，可解绑；没有身份证号时提示 */
@RunWith(RobolectricTestRunner.class)
public class EmployeePensionInfoTest {
    private static Activity open(String idcard, CardBean card) {
        UserInfo bean = DataCenter.getInstance().getBean();
        bean.setIdcard(idcard);
        ArrayList<CardBean> cards = new ArrayList<>();
        cards.add(card);
        bean.setCardnumber2(cards);
        // 我的账户页点“养老保险”时的 intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmployeePensionInfoActivity.class)
                .putExtra("type", "1").putExtra("isShow", true);
        return Robolectric.buildActivity(EmployeePensionInfoActivity.class, intent).setup().get();
    }

    private static CardBean bind(String token, String no) throws IOException {
        // 此前在绑定页绑的养老保险卡
        JSONObject bound = AppHost.call("/gsp/uc10103", token, "operateType", "binding", "cardType", "1", "cardNo", no, "ginsengArea", "110115");
        CardBean card = new CardBean();
        card.setType("1");
        card.setNo(no);
        card.setiD(bound.getString("iD"));
        return card;
    }

    @Test
    public void showsAccountAndUnbinds() throws Exception {
        String token = Session.signIn();
        Activity page = open("110101199001011234", bind(token, "SB0001"));
        TextView total = page.findViewById(R.id.tv_right3);
        assertTrue(AppHost.waitFor(() -> "12800.00元".contentEquals(total.getText()), 10));
        assertTrue(HandleAffairsTest.has((View) total.getParent(), "当前个人账户总额"));   // 数额与其名称同在一行
        assertEquals("SB0001", ((TextView) page.findViewById(R.id.tv_right1)).getText().toString());

        page.findViewById(R.id.ib_top_right_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppHost.tap(confirm.getWindow().getDecorView(), "确定");
        assertTrue(AppHost.waitFor(page::isFinishing, 10));
        assertEquals("解绑成功.", ShadowToast.getTextOfLatestToast());
        assertTrue(DataCenter.getInstance().getBean().getCardnumber2().isEmpty());
        try {
            AppHost.call("/gsp/mng30053", token, "insurance_type", "110");
            throw new AssertionError("card still bound");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("未查询到参保信息"));
        }
    }

    @Test
    public void withoutIdCardSendsNothing() throws Exception {
        String token = Session.signIn();
        open("", bind(token, "SB0002"));
        assertEquals("身份证信息有误", ShadowToast.getTextOfLatestToast());
    }
}
