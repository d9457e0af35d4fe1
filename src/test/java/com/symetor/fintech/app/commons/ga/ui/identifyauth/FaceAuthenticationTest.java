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
import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc70010RequestBean;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.ui.R;
import com.symetor.fintech.app.commons.ga.ui.widget.RealNameAuthDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.ccbs.Ccbs;

/** 实名认证与法人认证：同意采集、活体刷脸、后台比对通过后提交认证信息（uc10004 / uc20004），账户成为已实名；别人的证件号不通过 */
@RunWith(RobolectricTestRunner.class)
public class FaceAuthenticationTest {
    private static final String ID = "110101199003070019";

    @Test
    public void identityIsAuthenticatedAfterALiveFace() throws Exception {
        String token = Session.signIn();
        Activity page = faceCheck(Ccbs.start(AuthIDExampleActivity.class, "bean", person("王五")), R.id.auth_id_next);
        assertTrue(AppHost.waitFor(page::isFinishing, 10));
        assertEquals("RC03", MemoryData.getInstance().getUserInfo().getUserRealLvl());
        assertEquals(ID, AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("idcard"));
    }

    /** 已实名的账户（李四）用别人的证件号认证：比对不通过，弹“认证未通过”，账户不变 */
    @Test
    public void anotherPersonsIdNumberIsRefused() throws Exception {
        String token = Session.signIn("lisi2019");
        Activity page = faceCheck(Ccbs.start(AuthIDExampleActivity.class, "bean", person("李四")), R.id.auth_id_next);
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RealNameAuthDialog, 10));
        assertFalse(page.isFinishing());
        assertEquals("110115198503120023", AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("idcard"));
    }

    /** 法人认证：该租户的代码不经云端企业核验、直接为法人代表刷脸 */
    @Test
    public void companyIsAuthenticatedAfterALiveFace() throws Exception {
        String token = Session.signIn();
        MemoryData.getInstance().setTenancyId("410500000000");
        Activity page = Ccbs.start(CorporateActivity.class, "from", "legal");
        // 各栏照提示填写（提示各不相同）；性别一行打开选择框，选中的显示在该行
        View form = page.getWindow().getDecorView();
        AppHost.field(form, "法人代表人姓名").setText("王五");
        AppHost.field(form, "法人代表人证件号码").setText(ID);
        AppHost.field(form, "企业名称").setText("大兴示例公司");
        AppHost.field(form, "统一社会信用代码").setText("91110115000000000X");
        AppHost.tap(form, "性别");
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("男", ((TextView) page.findViewById(R.id.tv_sex)).getText().toString());
        faceCheck(page, R.id.btn_confirm);
        assertTrue(AppHost.waitFor(page::isFinishing, 10));
        assertEquals("RC03", MemoryData.getInstance().getUserInfo().getUserRealLvl());
        assertEquals(ID, AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("idcard"));
    }

    private static GspUc70010RequestBean person(String name) {
        return new GspUc70010RequestBean("07", "00", ID, "111", name, "汉", "20200101", "20300101");
    }

    /** 点按钮，同意采集，活体检测页采到人脸 */
    private static Activity faceCheck(Activity page, int button) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(button).performClick();
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(AppHost.next(10) instanceof SilentLivenessActivity);
        return page;
    }
}
