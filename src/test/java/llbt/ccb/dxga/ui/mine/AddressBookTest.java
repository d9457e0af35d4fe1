/*
 * Signs in, opens the address list, and adds an address through a form built from the intent the
 * list started for result. It then edits and deletes that address, checking both the list rows and
 * the server's list. Robolectric does not launch the form, so the test builds it and feeds
 * RESULT_OK back through receiveResult, which makes the list reload. save waits past the
 * one-second click throttle before each tap. row binds a fresh holder for position 0, so each call
 * reflects current data.
 */
package llbt.ccb.dxga.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.Ccbs;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.ui.mine.activity.MyAddressesActivity;
import llbt.ccb.dxga.ui.mine.activity.MyAddressesAddActivity;

/** 作业 20：收货地址的添加（含表单校验）、列表、修改、删除 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {
    @Test
    public void addsValidatesEditsAndDeletes() throws Exception {
        String token = Session.signIn();
        MyAddressesActivity list = Robolectric.buildActivity(MyAddressesActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.my_addresses_listview);
        Ccbs.assertReadableBar(list.findViewById(R.id.tb));
        AppHost.tap(list.getWindow().getDecorView(), "添加");
        // The started intent is kept so that the form and the returned result use the same intent.
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity form = Robolectric.buildActivity(MyAddressesAddActivity.class, addIntent).setup().get();

        // 校验依次：姓名、电话格式、邮编格式、地区未选
        save(form, "请输入正确的收件人姓名");
        text(form, R.id.addr_add_00, "王小明");
        text(form, R.id.addr_add_01, "12345");
        save(form, "请输入正确的联系电话");
        text(form, R.id.addr_add_01, "13900000000");
        text(form, R.id.addr_add_02, "1026");
        save(form, "请输入正确的邮政编码");
        text(form, R.id.addr_add_02, "102600");
        save(form, "地区不能为空");
        form.findViewById(R.id.addr_add_03).performClick();
        // The positive button accepts the region picker's preset selection, which later shows as
        // "北京市 北京市 大兴区".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        text(form, R.id.addr_add_04, "兴华大街 1号");
        text(form, R.id.addr_add_05, "家");
        // The new row later shows the default mark, so this click makes the address the default.
        form.findViewById(R.id.addr_add_06).performClick();
        save(form, null);
        // Finishing the form is the sign that the save succeeded.
        assertTrue(AppHost.waitFor(form::isFinishing, 10));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The same intent is handed back so the list treats it as the answer to its add request.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 1, 10));
        View row = row(rows);
        // 收件人只露姓名首尾二字
        assertEquals("王*明", ((TextView) row.findViewById(R.id.addr_name)).getText().toString());
        // The region parts are joined by spaces and followed by the detail address.
        assertEquals("北京市 北京市 大兴区 兴华大街 1号", ((TextView) row.findViewById(R.id.addr_address)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.addr_default).getVisibility());

        // 修改：表单带出原值（含空格的详细地址整段带出），改详细地址后保存
        row.findViewById(R.id.my_address_right).performClick();
        // The edit form is built from its own started intent, which carries the stored values.
        Intent editIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity edit = Robolectric.buildActivity(MyAddressesAddActivity.class, editIntent).setup().get();
        assertEquals("102600", ((EditText) edit.findViewById(R.id.addr_add_02)).getText().toString());
        assertEquals("兴华大街 1号", ((EditText) edit.findViewById(R.id.addr_add_04)).getText().toString());
        text(edit, R.id.addr_add_04, "兴华大街2号");
        save(edit, null);
        assertTrue(AppHost.waitFor(edit::isFinishing, 10));
        shadowOf(list).receiveResult(editIntent, Activity.RESULT_OK, null);
        assertTrue(AppHost.waitFor(() -> ((TextView) row(rows).findViewById(R.id.addr_address)).getText().toString().endsWith("2号"), 10));
        JSONArray stored = AppHost.call("/gsp/fsx04004", token).getJSONArray("list");
        // One stored entry proves the edit updated the address rather than adding a second one.
        assertEquals(1, stored.size());
        assertEquals("兴华大街2号", stored.getJSONObject(0).getString("address"));

        // 删除：确认后列表与服务器上都不再有
        row(rows).findViewById(R.id.addr_del).performClick();
        // Deletion needs the confirm dialog's "确定" before anything is removed.
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 0, 10));
        // The server is queried directly to show the deletion reached it, not only the list.
        assertEquals(0, AppHost.call("/gsp/fsx04004", token).getJSONArray("list").size());
    }

    private static void text(Activity form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    /** 点“保存”；expected 不为空时应弹出这条校验提示（并关掉它） */
    private static void save(Activity form, String expected) throws InterruptedException {
        // 应用对同一按钮一秒内的重复点击不予响应
        Thread.sleep(1100);
        // Advancing the looper lets delayed main-thread tasks run, so the throttle no longer
        // blocks the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppHost.tap(form.getWindow().getDecorView(), "保存");
        if (expected != null) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            ArrayList<View> found = new ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(found, expected, View.FIND_VIEWS_WITH_TEXT);
            // Exactly one view containing the message must be found, and the expected text doubles
            // as the failure message.
            assertEquals(expected, 1, found.size());
            // Dismissing keeps this dialog from being read as the latest by the next check.
            dialog.dismiss();
        }
    }

    private static View row(RecyclerView rows) {
        // A holder is created and bound directly, so the row for position 0 is available without
        // waiting for layout.
        RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(holder, 0);
        return holder.itemView;
    }
}
