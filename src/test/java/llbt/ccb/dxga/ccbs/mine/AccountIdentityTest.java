/*
 * Tests for the account and identity screens. Each test signs in through Ccbs, drives a page by
 * typing into fields found by id or hint and tapping by text, waits for the toast, then reads the
 * server's copy of the account through uc10003 or another endpoint to prove what changed.
 * assertRow and assertVerifiedIn check the verification menu's layout and which row carries the
 * success mark. faceCheck grants camera and storage and confirms the liveness page opens. Repeated
 * taps on one button are spaced by a one-second settle.
 */
package llbt.ccb.dxga.ccbs.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.auth.immigrate.SilentLivenessActivity;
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
import llbt.ccb.dxga.ccbs.mine.activity.CorporateActivity;
import llbt.ccb.dxga.ccbs.mine.activity.MyAccountActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authen.ArtificialAuthenActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authen.BankCardAuthenActivity;
import llbt.ccb.dxga.ui.handle.HandleAffairsTest;

/**
 * ccbs 账户与身份核验：换绑手机（uc00002 发码、uc10101 验码）、个人与单位的实名认证菜单（uc99008）、人工审核（照片上传、uc99004）、
 * 银行卡与工商认证（按种子的卡与企业核验）、工商与律所认证的刷脸（mng90051、uc20004）、
 * 我的账户绑定医保（mng90056 参保地、mng80110 个人编号、uc10103 绑定）。
 */
@RunWith(RobolectricTestRunner.class)
public class AccountIdentityTest {

    @Test
    public void mobileIsChangedOnlyWithTheSmsCode() throws Exception {
        String token = Ccbs.signIn();
        // The current mobile comes from the signed-in bean, and it is where the code is sent.
        String mobile = DataCenter.getInstance().getBean().getMobile();
        Activity change = Ccbs.start(CallphoneModifierActivity.class);
        ((EditText) change.findViewById(R.id.input_raw_phone)).setText(mobile);
        change.findViewById(R.id.gain_verifiation_code).performClick();
        assertTrue(Ccbs.waitSays("发送成功"));
        ((EditText) change.findViewById(R.id.input_verifiation_code)).setText("000000".equals(AppHost.SERVER.smsCode(mobile)) ? "111111" : "000000");
        ((EditText) change.findViewById(R.id.input_new_phone)).setText("13600000077");
        ((EditText) change.findViewById(R.id.input_modeifier_password)).setText("abc123");
        // The code typed above is chosen to differ from the one sent: "111111" when the sent code
        // is "000000", otherwise "000000". Submitting it must fail.
        change.findViewById(R.id.submit_alter_phone).performClick();
        assertTrue(Ccbs.waitSays("短信验证码错误"));
        // After the refused change the server still holds the old mobile.
        assertEquals(mobile, AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("mobile"));
        ((EditText) change.findViewById(R.id.input_verifiation_code)).setText(AppHost.SERVER.smsCode(mobile));
        AppHost.settle(1);
        change.findViewById(R.id.submit_alter_phone).performClick();
        assertTrue(Ccbs.waitSays("修改成功"));
        // With the right code the server's mobile becomes the new number.
        assertEquals("13600000077", AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("mobile"));
    }

    /** 个人用户（10）：人工审核打开审核表，银行卡认证打开银行卡表；种子里的卡与持卡人信息全对才通过，此后服务器记下真实姓名 */
    @Test
    public void personalUserIsVerifiedByASeedBankCard() throws Exception {
        String token = Ccbs.signIn();
        Activity authen = Ccbs.start(AuthenActivity.class);
        AppHost.settle(2);
        View menu = authen.getWindow().getDecorView();
        // Checks the title bar before the rows.
        Ccbs.assertOneReadableTitleBar(authen);
        // 个人用户看到布局给的字：每行写着它打开的认证，图标与状态标记在本行里
        assertRow(authen, R.id.authen_btn_1, "银行卡认证", R.id.img_authen_bank, R.id.img_authen_artification_status_1);
        assertRow(authen, R.id.authen_btn_2, "人工审核", R.id.img_authen_artificial, R.id.img_authen_artification_status);
        assertRow(authen, R.id.liner_authen_ID, "身份证审核", R.id.img_authen_id, R.id.img_authen_artification_status_3);
        // getNextStartedActivity takes the started intent off the queue, so its component and type
        // extra "0" can be checked without running the page.
        AppHost.tap(menu, "人工审核");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArtificialAuthenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("type"));

        AppHost.tap(menu, "银行卡认证");
        // The bank-card row opens its page as a running activity.
        Activity bank = AppHost.next(10);
        assertEquals(BankCardAuthenActivity.class, bank.getClass());
        // 四栏照提示填写；先漏填姓名
        View card = bank.getWindow().getDecorView();
        // With all four fields empty, the name check fails first.
        AppHost.tap(card, "认证");
        assertTrue(Ccbs.waitSays("请填写真实姓名"));
        AppHost.field(card, "姓名").setText("王五");
        AppHost.field(card, "身份证号").setText("110115199005150013");
        AppHost.field(card, "银行卡号").setText("6217000010001234567");
        // A 7-digit mobile fails the format check.
        AppHost.field(card, "手机号").setText("1380000");
        // 同一按钮一秒内的再次点击被应用丢弃：像用户那样隔一会儿再点
        AppHost.settle(1);
        AppHost.tap(card, "认证");
        assertTrue(Ccbs.waitSays("请填写正确的手机号码"));
        // 同一张卡、别的手机号：不通过，账户不变
        AppHost.field(card, "手机号").setText("13800000009");
        AppHost.settle(1);
        AppHost.tap(card, "认证");
        assertTrue(Ccbs.waitSays("认证失败"));
        assertEquals("", AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("idcard"));
        AppHost.field(card, "手机号").setText("13800000001");
        AppHost.settle(1);
        AppHost.tap(card, "认证");
        assertTrue(Ccbs.waitSays("您好，实名认证已经完成"));
        // The server now holds the name and ID typed on the card form.
        JSONObject user = AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo");
        assertEquals("王五", user.getString("name"));
        assertEquals("110115199005150013", user.getString("idcard"));
        // 重开实名认证：成功标记在银行卡认证一行（uc10004 的 authType "02"）
        assertVerifiedIn(R.id.img_authen_artification_status_1);
    }

    /** 实名后重开实名认证页：成功标记在所用认证方式的那一行，人工审核行的标记不显示 */
    private static void assertVerifiedIn(int mark) {
        Activity again = Ccbs.start(AuthenActivity.class);
        ImageView shown = again.findViewById(mark);
        assertTrue(AppHost.waitFor(() -> shown.getDrawable() != null
                && shadowOf(shown.getDrawable()).getCreatedFromResId() == R.drawable.icon_authen_success, 10));
        assertFalse(again.findViewById(R.id.img_authen_artification_status).isShown());
    }

    /**
     * findViewById searches the row's descendants, so the icon and the mark must sit inside the
     * row group, and so must the title text.
     */
    private static void assertRow(Activity page, int row, String title, int icon, int mark) {
        ViewGroup group = page.findViewById(row);
        assertTrue(title, hasText(group, title));
        assertTrue(group.findViewById(icon) != null && group.findViewById(mark) != null);
    }

    /**
     * Same containment test as elsewhere: a substring match anywhere under root counts.
     */
    private static boolean hasText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** 人工审核：标签与其输入框同行，照片格写着所收的照片，提交在最后；姓名、证件号与三张照片存到服务器 */
    @Test
    public void manualCheckStoresNameIdNumberAndPhotos() throws Exception {
        String token = Ccbs.signIn();
        // type "0" gives the personal form, so the company block stays hidden.
        Activity page = Ccbs.start(ArtificialAuthenActivity.class, "type", "0");
        // Label and input sharing a parent puts them on the same row.
        assertEquals(page.findViewById(R.id.txt_real_name).getParent(), page.findViewById(R.id.ed_real_name).getParent());
        assertEquals(page.findViewById(R.id.txt_ID).getParent(), page.findViewById(R.id.ed_ID).getParent());
        assertFalse(page.findViewById(R.id.ll_company).isShown());
        int[] slots = {R.id.add_img_front, R.id.add_img_back, R.id.add_img_together, R.id.add_business_license, R.id.add_assistant_photo};
        String[] words = {"人像面", "国徽面", "合影", "营业执照", "其他照片"};
        // Each photo slot's parent holds its label; slots and words are paired by index.
        for (int i = 0; i < slots.length; i++) {
            assertTrue(words[i], hasText((View) page.findViewById(slots[i]).getParent(), words[i]));
        }
        // The form column is the content view's first child's first child. Its last child must
        // contain the submit button.
        ViewGroup column = (ViewGroup) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertTrue(column.getChildAt(column.getChildCount() - 1).findViewById(R.id.authen_btn) != null);

        View decor = page.getWindow().getDecorView();
        AppHost.tap(decor, "提交");
        // Submitting with nothing filled stops at the name check.
        assertTrue(Ccbs.waitSays("请填写真实姓名"));
        File photo = new File(page.getCacheDir(), "front.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40×30 JPEG in the cache dir serves as all three photos.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        for (int slot : new int[]{R.id.add_img_front, R.id.add_img_back, R.id.add_img_together}) {
            ImageView view = page.findViewById(slot);
            view.performClick();
            // Each slot opens a popup. Choosing the album starts an activity for result, which is
            // answered with the file's URI.
            AppHost.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择");
            Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
            shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            // 上传成功后格子显示照片、不再可点；失败时提示“上传图片失败，请重新上传”
            assertTrue(AppHost.waitFor(() -> !view.isClickable(), 10));
        }
        // No upload failed along the way.
        assertTrue(!"上传图片失败，请重新上传".equals(ShadowToast.getTextOfLatestToast()));
        // 作为申请材料的下载地址取回的正是所选的照片
        Map<String, String> urls = ReflectionHelpers.getField(page, "urls");
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        try (InputStream in = new URL(urls.values().iterator().next()).openStream()) {
            // Reads one byte at a time until read returns -1 at the end of the stream.
            for (int b; (b = in.read()) != -1; ) {
                got.write(b);
            }
        }
        assertArrayEquals(Files.readAllBytes(photo.toPath()), got.toByteArray());

        AppHost.field(decor, "真实姓名").setText("王五");
        AppHost.field(decor, "身份证号").setText("110115199005150013");
        AppHost.settle(1);
        AppHost.tap(decor, "提交");
        assertTrue(Ccbs.waitSays("人工认证提交成功"));
        // uc99008 returns the stored application under ymc, with the name, the ID number and three
        // materials, one per uploaded photo.
        JSONObject apply = AppHost.call("/gsp/uc99008", token).getJSONObject("ymc");
        assertEquals("王五", apply.getString("trueName"));
        assertEquals("110115199005150013", apply.getString("idCards"));
        assertEquals(3, JSON.parseArray(apply.getString("applyMaterials")).size());
    }

    /** 单位用户（20）：三行为律所信息认证、人工审核、工商信息认证，各开其表；工商认证先核企业，再为法人代表刷脸 */
    @Test
    public void companyUserIsVerifiedBySeedCompanyAndFace() throws Exception {
        // newUser with the uc20001 path makes the company account used here.
        String token = Ccbs.signIn(AppHost.newUser("/gsp/uc20001"));
        Activity authen = Ccbs.start(AuthenActivity.class);
        AppHost.settle(2);
        View menu = authen.getWindow().getDecorView();
        AppHost.tap(menu, "律所信息认证");
        // Taken off the started-intent queue: the law-firm row opens CorporateActivity with
        // from=legal.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CorporateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("legal", next.getStringExtra("from"));
        AppHost.tap(menu, "人工审核");
        Activity manual = AppHost.next(10);
        assertEquals(ArtificialAuthenActivity.class, manual.getClass());
        // For a company account, the manual form shows the company block and the
        // legal-representative label.
        assertTrue(manual.findViewById(R.id.ll_company).isShown());
        assertTrue(hasText(manual.getWindow().getDecorView(), "法定代表人姓名："));

        AppHost.tap(menu, "工商信息认证");
        Activity corp = AppHost.next(10);
        assertEquals(CorporateActivity.class, corp.getClass());
        // The business row opens the same activity without a from extra.
        assertEquals(null, corp.getIntent().getStringExtra("from"));
        View form = corp.getWindow().getDecorView();
        AppHost.tap(form, "认证");
        // The empty form stops at the representative's name.
        assertTrue(Ccbs.waitSays("请填写企业法人代表名称"));
        AppHost.field(form, "企业法人代表姓名").setText("钱七");
        AppHost.field(form, "企业法人代表身份证号").setText("110115197508200036");
        AppHost.field(form, "企业名称").setText("北京大兴示例科技有限公司");
        AppHost.field(form, "统一社会信用代码").setText("91110115MA01E5F6GE");
        AppHost.settle(1);
        AppHost.tap(form, "认证");
        // The same person and firm with a different credit code are refused.
        assertTrue(Ccbs.waitSays("法人认证失败"));
        AppHost.field(form, "统一社会信用代码").setText("91110115MA01B2C3D4");
        AppHost.settle(1);
        // With the second code the business check passes and the flow moves on to the face page.
        faceCheck(form);
        assertTrue(Ccbs.waitSays("您好，实名认证已经完成"));
        JSONObject user = AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo");
        assertEquals("钱七", user.getString("name"));
        // Name, ID and company name are all recorded on the account.
        assertEquals("110115197508200036", user.getString("idcard"));
        assertEquals("北京大兴示例科技有限公司", user.getString("corpName"));
        // 成功标记在工商信息认证一行（uc20004 的 authType "01"）
        assertVerifiedIn(R.id.img_authen_artification_status_3);
    }

    /** 律所信息认证：mng90051 记下律所，再为负责人刷脸，通过后账户实名 */
    @Test
    public void lawFirmIsRecordedAndVerifiedByFace() throws Exception {
        String token = Ccbs.signIn(AppHost.newUser("/gsp/uc20001"));
        // from=legal turns the same activity into the law-firm form.
        Activity corp = Ccbs.start(CorporateActivity.class, "from", "legal");
        View form = corp.getWindow().getDecorView();
        AppHost.field(form, "律所负责人姓名").setText("钱七");
        AppHost.field(form, "律所负责人身份证号").setText("110115197508200036");
        AppHost.field(form, "律所名称").setText("北京大兴示例律师事务所");
        AppHost.field(form, "统一社会信用代码").setText("31110000MD01H7J8K0");
        faceCheck(form);
        // corpName is checked right after the face page opens, so the firm must be recorded by
        // then. idcard is checked only after the success toast.
        assertEquals("北京大兴示例律师事务所", AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("corpName"));
        assertTrue(Ccbs.waitSays("您好，实名认证已经完成"));
        assertEquals("110115197508200036", AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("idcard"));
    }

    /** 点认证，等活体检测页打开并采到人脸 */
    private static void faceCheck(View form) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.tap(form, "认证");
        assertTrue(AppHost.next(10) instanceof SilentLivenessActivity);
    }

    @Test
    public void medicalInsuranceIsBoundWithTheChosenCityAndNumber() throws Exception {
        String token = Ccbs.signIn();
        Activity account = Ccbs.start(MyAccountActivity.class);
        // 什么也没绑：六个“已绑定”标记连同标在上面的卡名都不显示
        for (int bound : new int[]{R.id.yanglao_img, R.id.shiye_img, R.id.yilaio_img, R.id.jiguanshiye_img, R.id.jumin_img, R.id.dianzishebao_img}) {
            // Each mark's parent, which carries the card name, must be hidden.
            assertFalse(((View) account.findViewById(bound).getParent()).isShown());
        }
        account.findViewById(R.id.layout02).performClick();
        // The account has no ID card yet, so confirming the dialog gives the ID error.
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(Ccbs.waitSays("身份证信息有误"));

        String id = "110101199001011234";
        // The ID is set both on the bean and in shared preferences under "Idcard" before the
        // retry.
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
        // listPopupWindow1 holds the regions and is read by reflection; item 1 is picked.
        ListPopupWindow cities = ReflectionHelpers.getField(binding, "listPopupWindow1");
        binding.findViewById(R.id.tv_right01).performClick();
        cities.performItemClick(1);
        TextView number = binding.findViewById(R.id.tv_right00);
        // The number fills in by itself as "5301310" plus the ID's last eight characters, that is
        // "5301310" + "01011234".
        assertTrue(AppHost.waitFor(() -> "5301310".concat(id.substring(10)).contentEquals(number.getText()), 10));
        number.performClick();
        ((ListPopupWindow) ReflectionHelpers.getField(binding, "listPopupWindow")).performItemClick(1);
        // Picking item 1 of the number list makes it "5301390" + "01011234". Binding sends that
        // and stores it in cardnumber2 entry 1, after the early entry 0.
        binding.findViewById(R.id.btn_banding).performClick();
        assertTrue(AppHost.waitFor(binding::isFinishing, 10));
        // mng90056 now returns aaf017 "5301" for this ID.
        assertEquals("5301", AppHost.call("/gsp/mng90056", token, "aac002", id).getString("aaf017"));
        assertEquals("5301390" + id.substring(10), DataCenter.getInstance().getBean().getCardnumber2().get(1).getNo());

        // The binding page's result intent is handed back to the account page with result code 2.
        shadowOf(account).receiveResult(new Intent(account, BindingInfoActivity.class), 2, shadowOf(binding).getResultIntent());
        // The medical-insurance mark is then shown, on a parent that names the card.
        assertEquals(View.VISIBLE, account.findViewById(R.id.yilaio_img).getVisibility());
        // 标记上写着是哪张卡
        assertTrue(((View) account.findViewById(R.id.yilaio_img).getParent()).isShown());
        assertTrue(HandleAffairsTest.has((View) account.findViewById(R.id.yilaio_img).getParent(), "医疗保险"));
    }
}
