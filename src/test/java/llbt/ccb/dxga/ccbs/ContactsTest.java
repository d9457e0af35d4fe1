/*
 * Drives the common-contacts pages against the test server. It adds two contacts through the
 * add/edit form, the first after one rejected ID number. It then edits the first contact's phone,
 * opens the second contact's detail page, deletes that contact there, and reads the server's list
 * to confirm. Each page the list starts is built by hand from the intent the list fired. Its
 * result is then handed back to the list with receiveResult, as the system would. The helpers add,
 * form and save wrap that round trip. Their 1.1-second pauses keep taps on the same control
 * outside the app's one-second repeat guard.
 */
package llbt.ccb.dxga.ccbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;


import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.ccbs.mine.activity.contact.ContactAddEditActivity;
import llbt.ccb.dxga.ccbs.mine.activity.contact.ContactDetailActivity;
import llbt.ccb.dxga.ccbs.mine.activity.contact.ContactsActivity;

/** 常用联系人（ccbs）：添加两位（身份证号校验退回一次）、编辑、在详情页删除 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    @Test
    public void addsTwoEditsAndDeletes() throws Exception {
        // Only a token is set up here; DataCenter is not filled as Ccbs.signIn would fill it.
        String token = Session.signIn();
        ContactsActivity list = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.contacts_recyclerView);
        Ccbs.assertOneReadableTitleBar(list);

        Intent addIntent = add(list);
        Activity form = form(addIntent, list);
        text(form, R.id.contact_add_00, "王小明");
        // A 14-digit ID number is refused; the 18-digit one typed after the refusal is accepted.
        text(form, R.id.contact_add_02, "11010119900101");
        text(form, R.id.contact_add_03, "13900000001");
        AppHost.tap(form.getWindow().getDecorView(), "保存");
        // The refusal dialog is held so it can be dismissed before the form is used again.
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(Ccbs.says("请填写正确的身份证号"));
        refusal.dismiss();
        // Only the ID field is retyped; name and phone keep what was entered before the refusal.
        text(form, R.id.contact_add_02, "110101199001011234");
        save(list, addIntent, form, "联系人新增成功");

        addIntent = add(list);
        form = form(addIntent, list);
        text(form, R.id.contact_add_00, "李小红");
        // radio2 is the choice that the detail page later shows as "女".
        form.findViewById(R.id.radio2).performClick();
        text(form, R.id.contact_add_02, "110101199202022345");
        text(form, R.id.contact_add_03, "13900000002");
        text(form, R.id.contact_add_10, "姐妹");
        save(list, addIntent, form, "联系人新增成功");
        // Both results were passed back through save, so the list is expected to hold two rows.
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 2, 10));

        // 编辑第一位：表单带出原值，改电话后保存
        Ccbs.row(rows, 0).findViewById(R.id.contact_edit).performClick();
        Intent editIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity edit = form(editIntent, list);
        // The form comes pre-filled with the first contact's ID number, so row 0 is the first
        // contact added.
        assertEquals("110101199001011234", ((EditText) edit.findViewById(R.id.contact_add_02)).getText().toString());
        text(edit, R.id.contact_add_03, "13900000003");
        save(list, editIntent, edit, "修改联系人信息成功");
        // The row is rebuilt on every poll, so it shows the adapter's current data once the list
        // has reloaded.
        assertTrue(AppHost.waitFor(() -> "13900000003".equals(((TextView) Ccbs.row(rows, 0).findViewById(R.id.contact_phonenum)).getText().toString()), 10));

        // 按第二位的名字（像手指那样按在行上）打开详情页，在那里删除
        AppHost.press(list.getWindow().getDecorView(), "李小红");
        Intent detailIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity detail = Robolectric.buildActivity(ContactDetailActivity.class, detailIntent).setup().get();
        assertEquals("女", ((TextView) detail.findViewById(R.id.contact_add_01)).getText().toString());
        // 联系人的内部编号只用于删除，不显示
        String id = detailIntent.getStringExtra("personal_id");
        // findViewsWithText matches substrings, so views that merely contain the ID pass; the
        // check fails only when a view's whole text is the ID.
        ArrayList<View> shown = new ArrayList<>();
        detail.getWindow().getDecorView().findViewsWithText(shown, id, View.FIND_VIEWS_WITH_TEXT);
        for (View v : shown) {
            assertNotEquals(id, ((TextView) v).getText().toString());
        }
        detail.findViewById(R.id.contact_del).performClick();
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(AppHost.waitFor(detail::isFinishing, 10));
        assertEquals("联系人删除成功", ShadowToast.getTextOfLatestToast());
        // The list gets RESULT_CANCELED with no data, yet it is still expected to reload and drop
        // to one row.
        shadowOf(list).receiveResult(detailIntent, Activity.RESULT_CANCELED, null);
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 1, 10));
        // The server must keep only the first contact, with the phone number set by the edit.
        JSONArray stored = AppHost.call("/gsp/fsx01031", token).getJSONArray("fsx01031MsgOutVo");
        assertEquals(1, stored.size());
        assertEquals("13900000003", stored.getJSONObject(0).getString("mobile"));
    }

    /** 列表页“添加”发出的 intent */
    private static Intent add(ContactsActivity list) throws InterruptedException {
        // Waits between calls so a second tap on "添加" is not swallowed by the repeat guard.
        Thread.sleep(1100);
        AppHost.tap(list.getWindow().getDecorView(), "添加");
        return shadowOf(list).getNextStartedActivityForResult().intent;
    }

    /** 隐式 intent 由清单的过滤器交给编辑页：像系统那样以它建立编辑页 */
    private static Activity form(Intent intent, Activity from) {
        // The intent is copied, so the one later given to receiveResult stays the one the list
        // started; setClass turns the implicit intent into an explicit one.
        return Robolectric.buildActivity(ContactAddEditActivity.class, new Intent(intent).setClass(from, ContactAddEditActivity.class)).setup().get();
    }

    /** 点“保存”（应用对同一控件一秒内的重复点击不予响应：像用户那样隔一会儿再点） */
    private static void save(ContactsActivity list, Intent intent, Activity form, String toast) throws InterruptedException {
        // Spaces this tap from any earlier tap on "保存".
        Thread.sleep(1100);
        AppHost.tap(form.getWindow().getDecorView(), "保存");
        assertTrue(AppHost.waitFor(form::isFinishing, 10));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Forwards the form's own result code and data to the list, as the system would on finish.
        shadowOf(list).receiveResult(intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // Runs queued main-thread work, so the list handles the result before the caller checks
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the field directly, which fires the field's text watchers but sends no key events.
     */
    private static void text(Activity form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }
}
