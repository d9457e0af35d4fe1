package llbt.ccb.dxga.ccbs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.Ccbs;
import llbt.ccb.dxga.ccbs.mine.activity.AuthenActivity;
import llbt.ccb.dxga.ccbs.mine.activity.CallphoneModifierActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authen.ArtificialAuthenActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authen.BankCardAuthenActivity;

/**
 * ccbs 账户与身份核验：换绑手机（uc00002 发码、uc10101 验码）、认证状态（uc99008）进人工认证、银行卡实名认证（身份核验替身不通过）。
 */
@RunWith(RobolectricTestRunner.class)
public class AccountIdentityTest {

    @Test
    public void mobileIsChangedOnlyWithTheSmsCode() throws Exception {
        String token = Ccbs.signIn();
        String mobile = DataCenter.getInstance().getBean().getMobile();
        Activity change = Ccbs.start(CallphoneModifierActivity.class);
        ((EditText) change.findViewById(R.id.input_raw_phone)).setText(mobile);
        change.findViewById(R.id.gain_verifiation_code).performClick();
        assertTrue(Ccbs.waitSays("发送成功"));
        ((EditText) change.findViewById(R.id.input_verifiation_code)).setText("000000".equals(AppHost.SERVER.smsCode(mobile)) ? "111111" : "000000");
        ((EditText) change.findViewById(R.id.input_new_phone)).setText("13600000077");
        ((EditText) change.findViewById(R.id.input_modeifier_password)).setText("abc123");
        change.findViewById(R.id.submit_alter_phone).performClick();
        assertTrue(Ccbs.waitSays("短信验证码错误"));
        assertEquals(mobile, AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("mobile"));
        ((EditText) change.findViewById(R.id.input_verifiation_code)).setText(AppHost.SERVER.smsCode(mobile));
        AppHost.settle(1);
        change.findViewById(R.id.submit_alter_phone).performClick();
        assertTrue(Ccbs.waitSays("修改成功"));
        assertEquals("13600000077", AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("mobile"));
    }

    @Test
    public void unverifiedUserIsSentToManualCheckAndTheBankCardCheckRefuses() throws Exception {
        Ccbs.signIn();
        Activity authen = Ccbs.start(AuthenActivity.class);
        AppHost.settle(2);
        authen.findViewById(R.id.authen_btn_2).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArtificialAuthenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("type"));

        Activity bank = Ccbs.start(BankCardAuthenActivity.class);
        ((EditText) bank.findViewById(R.id.ed_bank_card_authen_name)).setText("张三");
        ((EditText) bank.findViewById(R.id.ed_bank_card_authen_card_id)).setText("11011519900101003X");
        ((EditText) bank.findViewById(R.id.ed_bank_card_authen_bank_card_num)).setText("6217000010001234567");
        ((EditText) bank.findViewById(R.id.ed_bank_card_authen_mobile)).setText("1380000");
        bank.findViewById(R.id.btn_bank_card_authen).performClick();
        assertTrue(Ccbs.waitSays("请填写正确的手机号码"));
        ((EditText) bank.findViewById(R.id.ed_bank_card_authen_mobile)).setText("13800000001");
        AppHost.settle(1);
        bank.findViewById(R.id.btn_bank_card_authen).performClick();
        assertTrue(Ccbs.waitSays("认证失败"));
    }
}
