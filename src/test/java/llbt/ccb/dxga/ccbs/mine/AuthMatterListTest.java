/*
 * Opens the authorization matter list the way the my-authorization page does, with the selected
 * company, the company list and the company names as extras. It then waits for two matters to
 * appear. Next it searches for a name that matches nothing and expects the empty view to replace
 * the list. The helper shows() is the text lookup used by the first wait.
 */
package llbt.ccb.dxga.ccbs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.AuthMatterListActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.CompanyListBean;

/** 授权的事项列表：列出单位可授权的事项（uc99005 的 list11），按名称查找，查无时显示空页 */
@RunWith(RobolectricTestRunner.class)
public class AuthMatterListTest {
    /**
     * True when any view under the decor view renders text containing the given string.
     */
    private static boolean shows(Activity page, String text) {
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void listsAndSearchesMatters() throws Exception {
        Session.signIn();
        // fastjson fills the bean from the JSON keys, so the test needs no setters.
        CompanyListBean company = JSON.parseObject("{\"enterpriseName\":\"大兴示例公司\",\"usco\":\"91110115000000000X\",\"path\":\"1\"}", CompanyListBean.class);
        ArrayList<CompanyListBean> companies = new ArrayList<>();
        companies.add(company);
        ArrayList<String> names = new ArrayList<>();
        names.add("大兴示例公司");
        // 我的授权页打开事项列表的方式
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthMatterListActivity.class)
                .putExtra("selectCompany", company).putExtra("listBeans", companies).putExtra("companyList", names);
        // setup() runs the activity through create, start and resume, so the list request starts
        // here.
        Activity page = Robolectric.buildActivity(AuthMatterListActivity.class, intent).setup().get();
        // The matters arrive asynchronously, so the check is retried through AppHost.waitFor with
        // a limit of 10 instead of being asserted once.
        assertTrue(AppHost.waitFor(() -> shows(page, "个体工商户设立登记") && shows(page, "食品经营许可"), 10));

        EditText box = page.findViewById(R.id.search_tv);
        // 用户点进搜索框（Robolectric 的页面焦点由 ShadowActivity 记录）
        assertTrue(box.requestFocusFromTouch());
        // Both focus steps come before the editor action, so the box counts as focused when the
        // search fires.
        shadowOf(page).setCurrentFocus(box);
        box.setText("不存在的事项");
        // Fires the keyboard's search action directly, as pressing search on the soft keyboard
        // would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppHost.waitFor(() -> page.findViewById(R.id.empty).getVisibility() == View.VISIBLE, 10));
        // An empty result must hide the list completely (GONE, not INVISIBLE) as well as show the
        // empty view.
        assertEquals(View.GONE, page.findViewById(R.id.recyclerview).getVisibility());
    }
}
