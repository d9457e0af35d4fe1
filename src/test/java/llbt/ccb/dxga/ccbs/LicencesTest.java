/*
 * Exercises the my-licences pages. It submits a licence without a number, which is refused, then
 * adds two licences of different types with one photo each. It fetches one licence's detail page
 * and deletes a licence. Each step is checked both in the list adapter and in the server's record,
 * read over a direct HTTP call. The add helper builds the form from the intent the list fired and
 * picks the type in the dialog's NumberPicker. It attaches a freshly written JPEG through a faked
 * photo-picker result, submits, and hands RESULT_OK back to the list. The list shows a group
 * heading row above the licences, so adapter counts are one higher than the number of licences.
 */
package llbt.ccb.dxga.ccbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;
import llbt.ccb.dxga.ccbs.mine.activity.license.LicenseAddActivity;
import llbt.ccb.dxga.ccbs.mine.activity.license.LicensesActivity;

/** 我的证照（ccbs）：添加两张（缺证件编号时退回一次）、打开证照详情页、删除一张 */
@RunWith(RobolectricTestRunner.class)
public class LicencesTest {
    @Test
    public void addsTwoOpensAndDeletes() throws Exception {
        String token = Session.signIn();
        // 旧版页面从 DataCenter 的用户读持证人（旧登录流程以 uc10003 的 userInfo 设定）
        DataCenter.getInstance().setBean(JSON.parseObject(AppHost.call("/gsp/uc10003", token).getString("userInfo"), UserInfo.class));
        LicensesActivity list = Robolectric.buildActivity(LicensesActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.licenses_a_listview);

        // With an empty number the helper only presses submit and returns, leaving the refusal
        // dialog showing.
        add(list, "", 0);
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(Ccbs.says("请填写正确的证件编号"));
        refusal.dismiss();
        add(list, "110101199001011234", 0);
        // One heading row plus the one licence now held.
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 2, 10));
        add(list, "BY2012000123", 1);
        // 一个分组标题（可信等级 D）加两张证照
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 3, 10));
        // The server holds both licences, independently of what the list shows.
        assertEquals(2, held(token).size());

        // 按证照的名称（像手指那样按在证照上）打开详情页：服务器按 oid 给出这张证照
        AppHost.press(list.getWindow().getDecorView(), "居民身份证");
        // The detail page is fetched straight from the url extra instead of being loaded in a
        // WebView.
        String url = shadowOf(list).getNextStartedActivityForResult().intent.getStringExtra("url");
        // The \\A delimiter makes next() return the whole body; an empty body throws
        // NoSuchElementException.
        String page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page, page.contains("居民身份证") && page.contains("110101199001011234"));

        // Row 0 is the heading, so row 1 is the first licence; the server check below shows the
        // ID-card licence is the one removed.
        Ccbs.row(rows, 1).findViewById(R.id.del_license).performClick();
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 2, 10));
        assertEquals("BY2012000123", held(token).getJSONObject(0).getString("EL_NO"));
    }

    /** 点“+添加证照”，填编号、选第 type 种证照、加一张照片后提交；编号为空时停在校验提示 */
    private static void add(LicensesActivity list, String number, int type) throws Exception {
        // 应用对同一控件一秒内的重复点击不予响应
        Thread.sleep(1100);
        AppHost.tap(list.getWindow().getDecorView(), "+添加证照");
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        LicenseAddActivity form = Robolectric.buildActivity(LicenseAddActivity.class, intent).setup().get();
        // Stops right after submitting, so the caller can inspect the refusal.
        if (number.isEmpty()) {
            form.findViewById(R.id.add_license).performClick();
            return;
        }
        ((EditText) form.findViewById(R.id.license_no)).setText(number);
        form.findViewById(R.id.license_type).performClick();
        // The type dialog may appear after the click returns, so the test waits until a showing
        // dialog holds a NumberPicker.
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null, 10));
        // setValue does not notify the picker's change listener, so the type is whatever the
        // picker holds when "确定" is tapped.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setValue(type);
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        RecyclerView photos = form.findViewById(R.id.recyclerView);
        // Position 0 uses the adapter's own view type for that position, unlike Ccbs.row; in an
        // empty grid that tile opens the picker.
        RecyclerView.ViewHolder tile = photos.getAdapter().createViewHolder(photos, photos.getAdapter().getItemViewType(0));
        photos.getAdapter().bindViewHolder(tile, 0);
        tile.itemView.findViewById(R.id.iv_img).performClick();
        // The multi-select option in the popup starts the picker activity for result from the
        // form.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.multi_select).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        // The picker's answer is a file URI to the generated JPEG.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg())));
        // Spaces the submit from the form's earlier taps so the repeat guard does not drop it.
        Thread.sleep(1100);
        form.findViewById(R.id.add_license).performClick();
        assertTrue(AppHost.waitFor(form::isFinishing, 10));
        assertEquals("证照新增成功", ShadowToast.getTextOfLatestToast());
        // The list gets RESULT_OK with no data, which is expected to make it reload.
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null);
    }

    /** 服务器上这位用户的证照（答复体是数组） */
    private static JSONArray held(String token) throws Exception {
        // Setting doOutput and writing the body make this a POST; the token travels in the
        // C-Dynamic-Password-Foruser header.
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.URL + "/elms/api/getlicenseinfo").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("C-Dynamic-Password-Foruser", token);
        c.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
        // The reply is a JSON object whose C-Response-Body field holds the array of licences;
        // EL_NO is the licence number.
        return JSON.parseObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONArray("C-Response-Body");
    }

    /**
     * Depth-first search that returns the first NumberPicker in child order, or null if the tree
     * has none.
     */
    private static NumberPicker find(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static File jpeg() throws Exception {
        // The same cache file is overwritten on each call.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 30 bitmap, compressed at JPEG quality 90, is enough for an upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
