/*
 * Robolectric tests of real-name and law-firm authentication against the local server. Each test
 * signs in and opens its page through Ccbs.start with the needed extras. faceCheck then grants
 * camera and storage permissions, clicks the given button, accepts the consent dialog and expects
 * SilentLivenessActivity to open. Success means the page finishes, the in-memory real-name level
 * becomes RC03, and uc10003 on the server returns the submitted ID number. Refusal means
 * RealNameAuthDialog appears while the page stays open.
 */
package com.symetor.fintech.app.commons.ga.ui.identifyauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.symetor.fintech.app.commons.auth.immigrate.SilentLivenessActivity;
import com.symetor.fintech.app.commons.authv18.FaceAuthManage;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc70010RequestBean;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.ui.R;
import com.symetor.fintech.app.commons.ga.ui.widget.RealNameAuthDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.ccbs.Ccbs;

/** 实名认证与律所认证：同意采集、活体刷脸、后台比对通过后提交认证信息（uc10004 / uc20004），账户成为已实名；别人的证件号不通过 */
@RunWith(RobolectricTestRunner.class)
public class FaceAuthenticationTest {
    /**
     * The ID number used in every form and bean here; the success tests expect uc10003 to return
     * it afterwards.
     */
    private static final String ID = "110101199003070019";

    @Test
    public void identityIsAuthenticatedAfterALiveFace() throws Exception {
        String token = Session.signIn();
        // The bean extra carries the person built by person(); faceCheck returns the same page it
        // was given.
        Activity page = faceCheck(Ccbs.start(AuthIDExampleActivity.class, "bean", person("王五")), R.id.auth_id_next);
        assertTrue(AppHost.waitFor(page::isFinishing, 10));
        assertEquals("RC03", MemoryData.getInstance().getUserInfo().getUserRealLvl());
        // Reads the account back from the server through AppHost.call instead of trusting the
        // app's memory.
        assertEquals(ID, AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("idcard"));
    }

    /** 已实名的账户（李四）用别人的证件号认证：比对不通过，弹“认证未通过”，账户不变 */
    @Test
    public void anotherPersonsIdNumberIsRefused() throws Exception {
        // Signs in a different, already authenticated account whose stored ID number differs from
        // ID.
        String token = Session.signIn("lisi2019");
        Activity page = faceCheck(Ccbs.start(AuthIDExampleActivity.class, "bean", person("李四")), R.id.auth_id_next);
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RealNameAuthDialog, 10));
        assertFalse(page.isFinishing());
        // The account's stored ID number must be unchanged after the refusal.
        assertEquals("110115198503120023", AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("idcard"));
    }

    /** 网证扫一扫跳来（isCtidScan）时刷脸没成（在活体检测页返回）：不弹实名对话框，提示“认证失败” */
    @Test
    public void faceCancelledAfterACtidScanSaysSo() throws Exception {
        Session.signIn();
        Activity page = faceCheck(Ccbs.start(AuthIDExampleActivity.class, "bean", person("王五"), "isCtidScan", true), R.id.auth_id_next);
        // Reports a user cancel with no data to FaceAuthManage, as the liveness page would on
        // back.
        FaceAuthManage.instance().onLivenessResult("userCancel", null);
        View toast = ShadowToast.getLatestToast().getView();
        // The toast has a custom view, so its text is read from the tv_toast view inside it.
        assertEquals("认证失败", ((TextView) toast.findViewById(com.symetor.fintech.commons.base.R.id.tv_toast)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog() instanceof RealNameAuthDialog);
        assertFalse(page.isFinishing());
    }

    /**
     * 单位认证表：按其调用方（旧版认证页，extras 为 from=legal）打开时，没动过的选择行只有提示字，不算已选；
     * 律所认证（type=laywer）不要这两行：mng90051 记下律所，再为负责人刷脸，后台比对通过后账户实名
     */
    @Test
    public void lawFirmIsAuthenticatedAfterALiveFace() throws Exception {
        String token = Session.signIn();
        // Opened with from=legal, the form keeps selector rows that fill leaves untouched, so
        // confirm must be refused with the incomplete-info prompt.
        Activity untouched = Ccbs.start(CorporateActivity.class, "from", "legal");
        fill(untouched, "法人代表人姓名", "法人代表人证件号码", "企业名称");
        untouched.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Ccbs.waitSays("请输入完整信息"));
        // Either no dialog was shown or the last one is closed, so no consent dialog follows the
        // refused confirm.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // The type extra value laywer opens the law-firm variant, which the same fill then
        // completes.
        Activity page = Ccbs.start(CorporateActivity.class, "type", "laywer");
        fill(page, "律所负责人姓名", "律所负责人身份证号", "律所名称");
        // Here the consent dialog appears only after the mng90051 reply, which faceCheck waits
        // for.
        faceCheck(page, R.id.btn_confirm);
        assertTrue(AppHost.waitFor(page::isFinishing, 10));
        assertEquals("RC03", MemoryData.getInstance().getUserInfo().getUserRealLvl());
        assertEquals(ID, AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("idcard"));
    }

    /** 各栏照提示填写（提示各不相同）；性别一行打开选择框，选中的显示在该行 */
    private static void fill(Activity page, String nameHint, String idHint, String corpHint) {
        // Each field is found by its exact hint, so a hint that changes or appears twice fails the
        // test. Confirming the sex picker without choosing must leave the value shown in the row
        // as 男.
        View form = page.getWindow().getDecorView();
        AppHost.field(form, nameHint).setText("王五");
        AppHost.field(form, idHint).setText(ID);
        AppHost.field(form, corpHint).setText("大兴示例律师事务所");
        AppHost.field(form, "统一社会信用代码").setText("31110000MD01H7J8K0");
        AppHost.tap(form, "性别");
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("男", ((TextView) page.findViewById(R.id.tv_sex)).getText().toString());
    }

    private static GspUc70010RequestBean person(String name) {
        // Fixed document fields with the shared ID; only the name differs between tests.
        return new GspUc70010RequestBean("07", "00", ID, "111", name, "汉", "20200101", "20300101");
    }

    /** 点按钮，同意采集，活体检测页采到人脸 */
    private static Activity faceCheck(Activity page, int button) {
        // Permissions are granted first so no system permission request interrupts the click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(button).performClick();
        // 律所认证先等 mng90051 答复，再弹采集说明
        assertTrue(Ccbs.waitSays("确定"));
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Accepting consent must start the liveness screen; next builds it so the tests can then
        // report a result to it.
        assertTrue(AppHost.next(10) instanceof SilentLivenessActivity);
        return page;
    }
}
