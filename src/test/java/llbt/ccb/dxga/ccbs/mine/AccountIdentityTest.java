package llbt.ccb.dxga.ccbs.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.Ccbs;
import llbt.ccb.dxga.ccbs.mine.activity.AuthenActivity;
import llbt.ccb.dxga.ccbs.mine.activity.BindingInfoActivity;
import llbt.ccb.dxga.ccbs.mine.activity.CallphoneModifierActivity;
import llbt.ccb.dxga.ccbs.mine.activity.MyAccountActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authen.ArtificialAuthenActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authen.BankCardAuthenActivity;
import llbt.ccb.dxga.ui.handle.HandleAffairsTest;

/**
 * ccbs 账户与身份核验：换绑手机（uc00002 发码、uc10101 验码）、认证状态（uc99008）进人工认证、人工认证的照片上传、银行卡实名认证（身份核验替身不通过）、
 * 我的账户绑定医保（mng90056 参保地、mng80110 个人编号、uc10103 绑定）。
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
        // 个人用户（10）看到布局给的字：每行写着它打开的认证，图标与状态标记在本行里
        assertRow(authen, R.id.authen_btn_1, "银行卡认证", R.id.img_authen_bank, R.id.img_authen_artification_status_1);
        assertRow(authen, R.id.authen_btn_2, "人工审核", R.id.img_authen_artificial, R.id.img_authen_artification_status);
        assertRow(authen, R.id.liner_authen_ID, "身份证审核", R.id.img_authen_id, R.id.img_authen_artification_status_3);
        AppHost.tap(authen.getWindow().getDecorView(), "人工审核");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArtificialAuthenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("type"));

        Activity bank = Ccbs.start(BankCardAuthenActivity.class);
        // 四栏照提示填写
        View card = bank.getWindow().getDecorView();
        AppHost.field(card, "姓名").setText("张三");
        AppHost.field(card, "身份证号").setText("11011519900101003X");
        AppHost.field(card, "银行卡号").setText("6217000010001234567");
        AppHost.field(card, "手机号").setText("1380000");
        AppHost.tap(card, "认证");
        assertTrue(Ccbs.waitSays("请填写正确的手机号码"));
        AppHost.field(card, "手机号").setText("13800000001");
        AppHost.settle(1);
        AppHost.tap(card, "认证");
        assertTrue(Ccbs.waitSays("认证失败"));
    }

    private static void assertRow(Activity page, int row, String title, int icon, int mark) {
        ViewGroup group = page.findViewById(row);
        ArrayList<View> found = new ArrayList<>();
        group.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(title, found.isEmpty());
        assertTrue(group.findViewById(icon) != null && group.findViewById(mark) != null);
    }

    @Test
    public void manualCheckUploadsThePickedPhoto() throws Exception {
        Ccbs.signIn();
        Activity page = Ccbs.start(ArtificialAuthenActivity.class, "type", "0");
        ImageView front = page.findViewById(R.id.add_img_front);
        front.performClick();
        AppHost.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择");
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        File photo = new File(page.getCacheDir(), "front.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // 上传成功后格子显示照片、不再可点；失败时提示“上传图片失败，请重新上传”
        assertTrue(AppHost.waitFor(() -> !front.isClickable(), 10));
        assertTrue(!"上传图片失败，请重新上传".equals(ShadowToast.getTextOfLatestToast()));
        // 提交时作为申请材料的下载地址取回的正是所选的照片
        Map<String, String> urls = ReflectionHelpers.getField(page, "urls");
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        try (InputStream in = new URL(urls.values().iterator().next()).openStream()) {
            for (int b; (b = in.read()) != -1; ) {
                got.write(b);
            }
        }
        assertArrayEquals(Files.readAllBytes(photo.toPath()), got.toByteArray());
    }

    @Test
    public void medicalInsuranceIsBoundWithTheChosenCityAndNumber() throws Exception {
        String token = Ccbs.signIn();
        Activity account = Ccbs.start(MyAccountActivity.class);
        // 什么也没绑：六个“已绑定”标记连同标在上面的卡名都不显示
        for (int bound : new int[]{R.id.yanglao_img, R.id.shiye_img, R.id.yilaio_img, R.id.jiguanshiye_img, R.id.jumin_img, R.id.dianzishebao_img}) {
            assertFalse(((View) account.findViewById(bound).getParent()).isShown());
        }
        account.findViewById(R.id.layout02).performClick();
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(Ccbs.waitSays("身份证信息有误"));

        String id = "110101199001011234";
        DataCenter.getInstance().getBean().setIdcard(id);
        ObjectSaveToSP.setObjectToShare(account, id, "Idcard", "Idcard");
        AppHost.settle(1);
        account.findViewById(R.id.layout02).performClick();
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Activity binding = AppHost.next(10);
        assertEquals(BindingInfoActivity.class, binding.getClass());
        // 选地区之前就点绑定：编号栏只有提示字，发出的卡号是空的，不是占位字
        Activity early = Robolectric.buildActivity(BindingInfoActivity.class, binding.getIntent()).setup().get();
        early.findViewById(R.id.btn_banding).performClick();
        assertTrue(AppHost.waitFor(early::isFinishing, 10));
        assertEquals("", DataCenter.getInstance().getBean().getCardnumber2().get(0).getNo());
        ListPopupWindow cities = ReflectionHelpers.getField(binding, "listPopupWindow1");
        binding.findViewById(R.id.tv_right01).performClick();
        cities.performItemClick(1);
        TextView number = binding.findViewById(R.id.tv_right00);
        assertTrue(AppHost.waitFor(() -> "5301310".concat(id.substring(10)).contentEquals(number.getText()), 10));
        number.performClick();
        ((ListPopupWindow) ReflectionHelpers.getField(binding, "listPopupWindow")).performItemClick(1);
        binding.findViewById(R.id.btn_banding).performClick();
        assertTrue(AppHost.waitFor(binding::isFinishing, 10));
        assertEquals("5301", AppHost.call("/gsp/mng90056", token, "aac002", id).getString("aaf017"));
        assertEquals("5301390" + id.substring(10), DataCenter.getInstance().getBean().getCardnumber2().get(1).getNo());

        shadowOf(account).receiveResult(new Intent(account, BindingInfoActivity.class), 2, shadowOf(binding).getResultIntent());
        assertEquals(View.VISIBLE, account.findViewById(R.id.yilaio_img).getVisibility());
        // 标记上写着是哪张卡
        assertTrue(((View) account.findViewById(R.id.yilaio_img).getParent()).isShown());
        assertTrue(HandleAffairsTest.has((View) account.findViewById(R.id.yilaio_img).getParent(), "医疗保险"));
    }
}
