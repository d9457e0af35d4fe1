/*
 * Drives the search page from the service tab. The first test checks the hot words, results
 * grouped by kind, where "暂无数据" sits under an empty section, "更多" listing all matters, and opening
 * a matter. The second checks that history drops duplicates, holds at most six words and can be
 * cleared. find types a word, triggers the keyboard search, waits until results replace the
 * history and the word is stored, then cancels. history counts rows through the clear button's
 * layout.
 */
package llbt.ccb.dxga.ui.handle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.mine.dataBase.RecordsDao;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.ui.handle.actiity.MySearchActivity;
import llbt.ccb.dxga.ui.handle.actiity.SearchMoreActivity;
import llbt.ccb.dxga.ui.service.ServiceFragment;

/** 作业 11：搜索：热门词、按类分组的结果、点办事项打开；搜索历史去重、最多 6 条、可清除 */
@RunWith(RobolectricTestRunner.class)
public class ServiceSearchTest {

    @Test
    public void keywordResultsAreGroupedAndAMatterOpens() {
        // Index 2 selects the tab hosting ServiceFragment. The loop clicks that fragment's search
        // box, because the activity id alone could also match other fragments.
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 2)).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment) {
                f.getView().findViewById(R.id.search_tv1).performClick();
            }
        }
        Activity search = AppHost.next(10);
        assertTrue(search instanceof MySearchActivity);
        // "公积金" is a hot word, shown before any search.
        assertTrue(AppHost.waitFor(() -> shows(search, "公积金"), 10));

        find(search, "证");
        assertTrue(AppHost.waitFor(() -> shows(search, "不动产权证书查询"), 10));   // 指南
        assertTrue(shows(search, "老年人优待证申领"));                             // 办事
        // 应用没有结果：“暂无数据”在“相关应用”之下、下一节标题之上
        assertTrue(top(search, "相关应用") < top(search, "暂无数据") && top(search, "暂无数据") < top(search, "相关资讯"));
        // 办事多于三条：“更多”列出全部五条
        AppHost.tap(search.getWindow().getDecorView(), "更多");
        Activity more = AppHost.next(10);
        assertTrue(more instanceof SearchMoreActivity);
        RecyclerView all = more.findViewById(R.id.home_recy);
        // Five matters match "证", so the more page must list all five.
        assertTrue(AppHost.waitFor(() -> all.getAdapter().getItemCount() == 5, 10));
        // The search page still shows results here, because find does not cancel for "证".
        AppHost.tap(search.getWindow().getDecorView(), "居住证办理");
        Activity web = AppHost.next(10);
        assertTrue(web instanceof DXBaseWebViewActivity);
        assertTrue(web.getIntent().getStringExtra("url").startsWith(AppHost.URL + "/h5/matter?id=S001&matterid=S001"));
    }

    @Test
    public void historyKeepsEachWordOnceAtMostSixAndClears() {
        Activity search = Robolectric.buildActivity(MySearchActivity.class).setup().get();
        // 还没有历史：列出的那个空条目不写字
        assertTrue(AppHost.waitFor(() -> shows(search, "公积金"), 10));
        assertFalse(shows(search, "标题"));
        find(search, "社保");
        find(search, "医保");
        find(search, "社保");
        // Three searches with one repeat leave two distinct words.
        assertTrue(AppHost.waitFor(() -> history(search) == 2, 10));
        for (String word : new String[]{"一", "二", "三", "四", "五"}) {
            find(search, word);
        }
        // Two words plus five new ones make seven distinct, and the cap keeps six.
        assertTrue(AppHost.waitFor(() -> history(search) == 6, 10));

        // press is used rather than tap because the text lies over the button.
        AppHost.press(search.getWindow().getDecorView(), "清除");
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // 按钮连同写在上面的“清除”一起收起
        assertTrue(AppHost.waitFor(() -> search.findViewById(R.id.clear_history).getVisibility() == View.GONE
                && ((View) search.findViewById(R.id.clear_history).getParent()).getVisibility() == View.GONE, 10));
    }

    /** 输入关键字、按键盘上的“搜索”，看到结果后（过一秒，像人那样）点“取消”回到热门与历史 */
    private static void find(Activity search, String word) {
        EditText box = search.findViewById(R.id.search_tv);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A null clear_history means the history layout has been replaced by results. The wait
        // result is ignored, and the limit is 5.
        AppHost.waitFor(() -> search.findViewById(R.id.clear_history) == null, 5);
        AppHost.settle(1);
        // 保存与重读历史各在一个 io 线程上：等这个词存进库，再回到历史
        AppHost.waitFor(() -> new RecordsDao(search).getRecordsList().contains(word), 5);
        // Skipping cancel for "证" leaves its results on screen for the section and "更多" checks.
        if (!"证".equals(word)) {
            search.findViewById(R.id.button_cancel).performClick();
        }
    }

    /**
     * Returns -1 when the clear button is absent, meaning results are showing, and 0 when the list
     * has no adapter yet.
     */
    private static int history(Activity search) {
        View clear = search.findViewById(R.id.clear_history);
        if (clear == null) {
            return -1;
        }
        // The history list is a sibling found through the clear button's grandparent, not by an
        // activity-wide id lookup.
        RecyclerView list = ((View) clear.getParent().getParent()).findViewById(R.id.mRecycleView);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** 写着 text 的控件在屏幕上的纵坐标 */
    private static int top(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        int[] xy = new int[2];
        // get(0) requires the text to be present and uses its first match.
        found.get(0).getLocationOnScreen(xy);
        return xy[1];
    }

    private static boolean shows(Activity activity, String text) {
        return HandleAffairsTest.has(activity.getWindow().getDecorView(), text);
    }
}
