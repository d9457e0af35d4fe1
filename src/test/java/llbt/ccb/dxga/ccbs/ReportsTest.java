/*
 * Covers three report pages against the test server. First, a feedback form is submitted with a
 * photo after one refusal for a missing category, and the reply is found in the user's messages.
 * Second, the illegal-fund-raising entry page sends users without real-name authentication to
 * authentication. The report form is then filled and its place chosen through a three-level area
 * picker before it is published. Third, a photo post is published from the photo-shot list with a
 * street chosen from a one-level picker. The photo helper drives the shared image grid, popup and
 * picker result. The later helper keeps repeated taps outside the app's one-second repeat guard.
 */
package llbt.ccb.dxga.ccbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.interaction.activity.CityChooseActivity;
import llbt.ccb.dxga.ccbs.interaction.activity.FindBugActivity;
import llbt.ccb.dxga.ccbs.interaction.activity.IllegalFundRaisingReportActivity;
import llbt.ccb.dxga.ccbs.interaction.activity.IllegalFundRaisingReportDistributeActivity;
import llbt.ccb.dxga.ccbs.interaction.activity.TakePhotoShotActivity;
import llbt.ccb.dxga.ccbs.interaction.activity.TakePhotoShotListActivity;
import llbt.ccb.dxga.ccbs.interaction.activity.ThreeLevelCityChooseActivity;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;

/** 举报类（ccbs）：意见建议（未选分类时提示）提交后记入“我的消息”；非法集资举报（未实名时入口提示认证）经三级区域选择后发布；随手拍从列表页发布 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    @Test
    public void findBugIsSubmittedWithPhoto() throws Exception {
        // Only a token is set; this form does not get a DataCenter user.
        String token = Session.signIn();
        FindBugActivity form = Robolectric.buildActivity(FindBugActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_bug)).setText("办事指南里的电话打不通");
        form.findViewById(R.id.btn_find_bug).performClick();
        // The first submit has text but no category, so it is refused with a toast.
        assertEquals("请选择错误分类", ShadowToast.getTextOfLatestToast());
        // The category is chosen by tapping its label on screen.
        AppHost.tap(form.getWindow().getDecorView(), "信息有误");
        photo(form, null);
        // Spaces the second submit from the first so the repeat guard does not drop it.
        later();
        form.findViewById(R.id.btn_find_bug).performClick();
        assertTrue(AppHost.waitFor(() -> hasText(ShadowDialog.getLatestDialog(), "提交成功"), 10));
        // The newest message, at index 0 of /gsp/fsx14001's list, is the reply to this submission.
        JSONObject message = AppHost.call("/gsp/fsx14001", token).getJSONArray("list").getJSONObject(0);
        assertEquals("意见建议已收到", message.getString("title"));
        // The server adds text before the submitted content, so only the ending is compared.
        assertTrue(message.getString("content").endsWith("办事指南里的电话打不通"));
    }

    @Test
    public void illegalFundRaisingIsReportedAtAChosenPlace() throws Exception {
        String token = Session.signIn();
        // 旧版页面从 DataCenter 的用户读发布人（旧登录流程以 uc10003 的 userInfo 设定）
        DataCenter.getInstance().setBean(JSON.parseObject(AppHost.call("/gsp/uc10003", token).getString("userInfo"), UserInfo.class));
        // 入口页只许实名用户举报：未实名时提示去认证
        Activity entry = Robolectric.buildActivity(IllegalFundRaisingReportActivity.class).setup().get();
        entry.findViewById(R.id.want_to_report).performClick();
        assertTrue(hasText(ShadowDialog.getLatestDialog(), "该业务需要实名认证，是否前往认证？"));
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Confirming the dialog starts a page whose class name ends in AuthenActivity; that page
        // is not built here.
        assertTrue(shadowOf(entry).getNextStartedActivity().getComponent().getClassName().endsWith("AuthenActivity"));

        // 实名用户确认须知后打开的举报页（oper "new"）
        Intent start = new Intent(RuntimeEnvironment.getApplication(), IllegalFundRaisingReportDistributeActivity.class).putExtra("oper", "new");
        IllegalFundRaisingReportDistributeActivity form = Robolectric.buildActivity(IllegalFundRaisingReportDistributeActivity.class, start).setup().get();
        ((EditText) form.findViewById(R.id.report_title)).setText("某公司承诺月息三分");
        ((EditText) form.findViewById(R.id.feedback)).setText("街边门店推销理财，承诺保本高息");
        // Tapping this tag is what leads to report_reason "01" being checked at the end.
        AppHost.tap(form.findViewById(R.id.flowlayout), "高收益低门槛快回报");
        // This form asks for confirmation before the photo choice, so "确定" is passed.
        photo(form, "确定");

        // 三级区域：街道 -> 社区（社区下没有再下一级时即选定）
        form.findViewById(R.id.location_view).performClick();
        // The popup's manual-location choice starts the area picker for result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.manu_location).performClick();
        Intent choose = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity places = Robolectric.buildActivity(ThreeLevelCityChooseActivity.class, choose).setup().get();
        ListView level1 = places.findViewById(R.id.level1_list);
        ListView level2 = places.findViewById(R.id.level2_list);
        // The level-1 list loads after setup, so the test waits for its four entries.
        assertTrue(AppHost.waitFor(() -> level1.getAdapter() != null && level1.getAdapter().getCount() == 4, 10));
        assertFalse(places.findViewById(R.id.no_data_hint).isShown());
        // Choosing the first street fills level 2 with two communities.
        level1.performItemClick(null, 0, 0);
        assertTrue(AppHost.waitFor(() -> level2.getAdapter() != null && level2.getAdapter().getCount() == 2, 10));
        // The second community has no lower level, so choosing it ends the picker.
        level2.performItemClick(null, 1, 1);
        assertTrue(AppHost.waitFor(places::isFinishing, 10));
        // Forwards the picker's own result code and data to the form, as the system would.
        shadowOf(form).receiveResult(choose, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        later();
        form.findViewById(R.id.submit).performClick();
        // A place alone is not enough; the street and house number field is required.
        assertEquals("请输入街道及门牌号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_location)).setText("兴业街8号");
        later();
        form.findViewById(R.id.submit).performClick();
        // 发布成功：表单收起，换成成功页
        assertTrue(AppHost.waitFor(() -> form.findViewById(R.id.scrollview).getVisibility() == View.GONE, 10));
        ArrayList<View> done = new ArrayList<>();
        form.findViewById(R.id.success_layout).findViewsWithText(done, "举报成功", View.FIND_VIEWS_WITH_TEXT);
        // The success text must be visible while the form fields are hidden.
        assertTrue(!done.isEmpty() && done.get(0).isShown() && !form.findViewById(R.id.report_title).isShown());
        // 返回按钮连同写在上面的“返回”一起隐去
        assertFalse(((View) form.findViewById(R.id.back).getParent()).isShown());

        // /gsp/fsx06013 with conveniently_type "03" lists the fund-raising reports; the newest is
        // at index 0.
        JSONObject post = AppHost.call("/gsp/fsx06013", token, "conveniently_type", "03").getJSONArray("zmhdConvenientlyDolist").getJSONObject(0);
        assertEquals("某公司承诺月息三分", post.getString("title"));
        assertEquals("110115001002", post.getString("regn_code"));
        // regn_name joins the chosen street, the chosen community and the typed address.
        assertEquals("兴丰街道三合社区兴业街8号", post.getString("regn_name"));
        assertEquals("01", post.getString("report_reason"));
    }

    @Test
    public void photoShotIsPublishedFromTheList() throws Exception {
        String token = Session.signIn();
        TakePhotoShotListActivity list = Robolectric.buildActivity(TakePhotoShotListActivity.class).setup().get();
        list.findViewById(R.id.want_to_distribute).performClick();
        // The form is built from the intent the list started.
        Activity form = Robolectric.buildActivity(TakePhotoShotActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.feedback)).setText("公园的银杏黄了");
        photo(form, null);
        form.findViewById(R.id.location_view).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.manu_location).performClick();
        Intent choose = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity streets = Robolectric.buildActivity(CityChooseActivity.class, choose).setup().get();
        ListView rows = streets.findViewById(R.id.city_list);
        // The street list loads after setup, so the test waits until its adapter is set.
        assertTrue(AppHost.waitFor(() -> rows.getAdapter() != null, 10));
        assertFalse(streets.findViewById(R.id.no_data_hint).isShown());   // 有数据时不显示无数据提示
        // The street at position 2 is picked, which is expected to yield regn_code 110115002000.
        rows.performItemClick(null, 2, 2);
        // Nothing waits for this picker to finish; its result is forwarded right after the click.
        shadowOf(form).receiveResult(choose, shadowOf(streets).getResultCode(), shadowOf(streets).getResultIntent());
        later();
        form.findViewById(R.id.commit_btn).performClick();
        assertTrue(AppHost.waitFor(() -> hasText(ShadowDialog.getLatestDialog(), "已提交审核"), 10));
        // Photo posts are read back under conveniently_type "00".
        JSONObject post = AppHost.call("/gsp/fsx06013", token, "conveniently_type", "00").getJSONArray("zmhdConvenientlyDolist").getJSONObject(0);
        assertEquals("公园的银杏黄了", post.getString("content"));
        assertEquals("110115002000", post.getString("regn_code"));
    }

    /** 点表单图格里的加图格，（有提示框时先点 confirm）在弹出的选图方式里点多选，从相册选回一张，图格里随即多出一格 */
    private static void photo(Activity form, String confirm) throws Exception {
        RecyclerView photos = form.findViewById(R.id.recyclerView);
        // Runs pending main-thread work so the grid has laid out its children before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The add tile is taken to be the grid's last child.
        View add = photos.getChildAt(photos.getChildCount() - 1);
        // A tile that is hidden or has zero height could not be tapped by a user, so the test
        // fails here.
        assertTrue("看不见加图格", add != null && add.isShown() && add.getHeight() > 0);
        add.findViewById(R.id.iv_img).performClick();
        if (confirm != null) {
            AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), confirm);
        }
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.multi_select).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        // The same cache file is overwritten on each call; it holds a blank 40 by 30 JPEG.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker's answer is a file URI to that JPEG.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Two children means one photo tile plus the add tile, so the grid must start with only
        // the add tile.
        assertTrue(AppHost.waitFor(() -> photos.getChildCount() == 2, 10));
    }

    /** 应用对同一控件一秒内的重复点击不予响应：像用户那样隔一会儿再点 */
    private static void later() throws InterruptedException {
        // 1.1 seconds clears the one-second window with some margin.
        Thread.sleep(1100);
    }

    private static boolean hasText(Dialog dialog, String text) {
        // A null or dismissed dialog counts as not showing the text.
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains text, so longer messages still match.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
