package llbt.ccb.dxga.ccbs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.bean.Children;
import llbt.ccb.dxga.ccbs.home.more.StickyActivity;
import llbt.ccb.dxga.ccbs.home.search.SearchActivity;
import llbt.ccb.dxga.ccbs.service.activity.HotServiceMoreActivity;

/** 旧首页：“我的服务”编辑（选服务、保存，至多 7 个）、搜索、分类事项列表 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class OldHomePagesTest {
    private static boolean shows(Activity page, String text) {
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static Activity myServices() {
        // 首页“更多”格子打开它的方式：分组图标串与已选服务
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickyActivity.class)
                .putExtra("imgStr", "").putExtra("selData", new ArrayList<>());
        Activity page = Robolectric.buildActivity(StickyActivity.class, intent).setup().get();
        assertTrue(AppHost.waitFor(() -> shows(page, "居住证"), 10));
        page.findViewById(R.id.edit_layout).performClick();
        AppHost.settle(1);
        return page;
    }

    @Test
    public void myServicesChoosesTwoAndSaves() throws Exception {
        Session.signIn();
        Activity page = myServices();
        View root = page.getWindow().getDecorView();
        AppHost.tap(root, "+");
        AppHost.tap(root, "+");
        AppHost.tap(root, "保存");
        assertTrue(AppHost.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.ll_group)).getChildCount());
    }

    @Test
    public void myServicesTakesAtMostSeven() throws Exception {
        Activity page = myServices();
        for (int i = 0; i < 8; i++) {
            AppHost.tap(page.getWindow().getDecorView(), "+");
        }
        assertEquals("选中的模块不能超过7个", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFindsMattersAndRefusesEmptyWord() {
        Activity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        AppHost.settle(2);
        EditText box = page.findViewById(R.id.search_tv);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        box.setText("居住证");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppHost.waitFor(() -> shows(page, "居住证办理"), 10));
    }

    @Test
    public void categoryListsItsMatters() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotServiceMoreActivity.class).putExtra("type", "0")
                .putExtra("more", JSON.parseObject("{\"category_code\":\"03-sx-xsxb\",\"category_name\":\"兴事新办\",\"count\":2}", Children.ChildrenBean.class));
        Activity page = Robolectric.buildActivity(HotServiceMoreActivity.class, intent).setup().get();
        assertTrue(AppHost.waitFor(() -> shows(page, "个体户登记") && shows(page, "食品许可"), 10));
    }
}
