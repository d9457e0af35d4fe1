/*
 * Drives the registration and password screens through their activities and fragments, reads
 * results with Ccbs.waitSays, and confirms each outcome on the server by signing in through login,
 * which sends the MD5 of the password. fill completes a registration form on a fragment view found
 * by page, taking the SMS code from AppHost.SERVER once the send toast has shown. The password
 * flows first trigger a mismatch toast, then correct the second field, settle for a second and
 * submit again.
 */
package llbt.ccb.dxga.ccbs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.Ccbs;
import llbt.ccb.dxga.ccbs.login.fragment.Legal_PersonFragment;
import llbt.ccb.dxga.ccbs.login.fragment.PersonageFragment;
import llbt.ccb.dxga.ccbs.mine.activity.UpdatePasswordActivity;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.utils.CodeUtils;
import llbt.ccb.dxga.utils.MD5Encoder;

/**
 * ccbs 注册与密码：注册页（服务协议 uc99003、个人注册 uc10001、法人注册 uc20001）、忘记密码（uc00001 的 loginAccountId、uc01006）、
 * 修改密码（uc01005）、法人刷脸登录（uc00003 查人，人脸替身不通过）。
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationPasswordTest {

    @Test
    public void registersPersonAndCompanyAfterReadingTheAgreement() throws Exception {
        RegisterActivity register = Ccbs.start(RegisterActivity.class);
        // Waits until the agreement name has arrived, so the agreement link below can carry it.
        assertTrue(AppHost.waitFor(() -> register.getProtocolName() != null, 10));
        View person = page(register, PersonageFragment.class);
        person.findViewById(R.id.personageusersevice).performClick();
        // The click starts an intent, and resolving it through the package manager shows which
        // activity it reaches.
        Intent agreement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ResolveInfo to = register.getPackageManager().resolveActivity(agreement, 0);
        assertEquals(UserAgreementActivity.class.getName(), to.activityInfo.name);
        assertEquals("用户服务协议", agreement.getStringExtra("Protocol_Name"));

        // The confirm password differs by one character, so the form must stop at the mismatch
        // toast.
        String name = fill(person, "13700000001", "abc123", "abc124");
        assertTrue(Ccbs.waitSays("两次输入密码不一致，请检查重新输入"));
        AppHost.field(person, "确认密码").setText("abc123");
        // A one-second pause before clicking register again, as in the other flows here.
        AppHost.settle(1);
        person.findViewById(R.id.personage_register).performClick();
        assertTrue(Ccbs.waitSays("注册成功"));
        assertTrue(AppHost.next(5) instanceof LoginActivity);
        // user_Type from a fresh login shows the account kind: 10 for the personal page here, 20
        // for the company page below.
        assertEquals(10, login(name, "abc123").getJSONObject("userInfo").getIntValue("user_Type"));

        View company = page(register, Legal_PersonFragment.class);
        // 法人页：按钮不写“个人注册”；推荐人一栏的提示说明它是什么
        ArrayList<View> personal = new ArrayList<>();
        // The search is scoped to the company page's view, so a match on the personal page does
        // not count.
        company.findViewsWithText(personal, "个人注册", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(personal.isEmpty());
        assertEquals("推荐人手机号码或推荐码(选填)", ((EditText) company.findViewById(R.id.tj_mobile)).getHint().toString());
        // Matching passwords lead straight to the success toast.
        String corp = fill(company, "13700000002", "abc123", "abc123");
        assertTrue(Ccbs.waitSays("注册成功"));
        assertEquals(20, login(corp, "abc123").getJSONObject("userInfo").getIntValue("user_Type"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        String name = AppHost.newUser();
        Activity forget = Ccbs.start(ForgetPasswordActivity.class, "userType", "0");
        ((EditText) forget.findViewById(R.id.mobile)).setText(name);
        forget.findViewById(R.id.get_code).performClick();
        assertTrue(Ccbs.waitSays("发送成功"));
        // Reads the account's mobile from the server by signing in with "pw" and calling uc10003
        // with the token. The SMS code is looked up by mobile.
        String mobile = AppHost.call("/gsp/uc10003", AppHost.call("/APPS/member/loginNP", "", "loginNo", name,
                "loginPassword", MD5Encoder.getMD5Str("pw")).getString("token")).getJSONObject("userInfo").getString("mobile");
        ((EditText) forget.findViewById(R.id.input_code)).setText(AppHost.SERVER.smsCode(mobile));
        ((EditText) forget.findViewById(R.id.img_code)).setText(CodeUtils.getInstance().getCode());
        ((EditText) forget.findViewById(R.id.password)).setText("new123");
        ((EditText) forget.findViewById(R.id.password2)).setText("new12");
        // The second password is one character short, so the mismatch toast must come first.
        AppHost.tap(forget.getWindow().getDecorView(), "确认修改");
        assertTrue(Ccbs.waitSays("两次输入密码不一致，请重新输入"));
        ((EditText) forget.findViewById(R.id.password2)).setText("new123");
        AppHost.settle(1);
        AppHost.tap(forget.getWindow().getDecorView(), "确认修改");
        assertTrue(Ccbs.waitSays("修改成功"));
        // Signing in with the new password returns a token only if the reset took effect.
        assertNotNull(login(name, "new123").getString("token"));
    }

    @Test
    public void passwordIsChangedWithTheOldOneAndTheSmsCode() throws Exception {
        String token = Ccbs.signIn();
        // Name and mobile come from two uc10003 calls with the session token; the mobile is the
        // key for the SMS code lookup.
        String name = AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("loginNo");
        String mobile = AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("mobile");
        Activity change = Ccbs.start(UpdatePasswordActivity.class);
        change.findViewById(R.id.get_code).performClick();
        assertTrue(Ccbs.waitSays("发送成功"));
        ((EditText) change.findViewById(R.id.input_code)).setText(AppHost.SERVER.smsCode(mobile));
        ((EditText) change.findViewById(R.id.oldPassword)).setText("pw");
        ((EditText) change.findViewById(R.id.newPassword)).setText("next12");
        ((EditText) change.findViewById(R.id.newPassword2)).setText("next13");
        AppHost.tap(change.getWindow().getDecorView(), "确认修改");
        // next12 against next13 gives the mismatch toast before anything is sent.
        assertTrue(Ccbs.waitSays("两次输入密码不一致，请重新输入"));
        ((EditText) change.findViewById(R.id.newPassword2)).setText("next12");
        AppHost.settle(1);
        AppHost.tap(change.getWindow().getDecorView(), "确认修改");
        assertTrue(Ccbs.waitSays("修改成功"));
        // The changed password must now sign in.
        assertNotNull(login(name, "next12").getString("token"));
    }

    @Test
    public void faceLoginLooksUpTheVerifiedPersonAndTheFaceCheckRefuses() throws Exception {
        // These permissions are granted before the page starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.GET_ACCOUNTS, android.Manifest.permission.RECORD_AUDIO);
        Activity legal = Ccbs.start(Legal_personActivity.class);
        ((EditText) legal.findViewById(R.id.personage_name)).setText(AppHost.newUser());
        legal.findViewById(R.id.Brush_face_login).performClick();
        // A freshly made account has no verified name, so face login is refused with this toast.
        assertTrue(Ccbs.waitSays("未实名认证，无法使用刷脸登录,请进行密码登录操作"));
        ((EditText) legal.findViewById(R.id.personage_name)).setText("lisi2019");
        AppHost.settle(1);
        // With the account name "lisi2019" the lookup passes and the flow reaches the face check,
        // which fails.
        legal.findViewById(R.id.Brush_face_login).performClick();
        assertTrue(Ccbs.waitSays("人脸验证失败"));
    }

    /**
     * Returns the view of the first attached fragment of the given type. If there is no such
     * fragment, the test fails with an AssertionError.
     */
    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** 在注册页的一页上取短信验证码，自上而下填表（用户名在注册按钮之上）并点“注册”，返回用户名 */
    private static String fill(View page, String mobile, String password, String password2) {
        // A name such as "u56789012", the last eight digits of nanoTime, so repeated runs are
        // unlikely to collide.
        String name = "u" + System.nanoTime() % 100000000;
        ((EditText) page.findViewById(R.id.et_mobile)).setText(mobile);
        page.findViewById(R.id.get_code).performClick();
        // The code is requested and confirmed sent before the server is asked for it.
        assertTrue(Ccbs.waitSays("发送成功"));
        ((EditText) page.findViewById(R.id.input_code)).setText(AppHost.SERVER.smsCode(mobile));
        ((EditText) page.findViewById(R.id.user_name)).setText(name);
        // 两个密码栏照提示区分：密码、确认密码
        AppHost.field(page, "密码").setText(password);
        // password2 lets callers force a mismatch, as with "abc124" in the personal run.
        AppHost.field(page, "确认密码").setText(password2);
        AppHost.settle(1);
        // The register button's parent is the form, and user_name must come before the button
        // among its children.
        ViewGroup form = (ViewGroup) page.findViewById(R.id.personage_register).getParent();
        assertTrue(form.indexOfChild(page.findViewById(R.id.user_name)) < form.indexOfChild(page.findViewById(R.id.personage_register)));
        // The button is found by its text.
        AppHost.tap(page, "注册");
        return name;
    }

    /**
     * Signs in with the MD5 of the password and returns the JSON reply, which carries token and
     * userInfo.
     */
    private static com.alibaba.fastjson.JSONObject login(String name, String password) throws IOException {
        return AppHost.call("/APPS/member/loginNP", "", "loginNo", name, "loginPassword", MD5Encoder.getMD5Str(password));
    }
}
