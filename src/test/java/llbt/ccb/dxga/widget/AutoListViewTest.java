/*
 * Builds an AutoListView with a two-item adapter and lays it out at 480×2000, so both rows fit and
 * the list counts as scrolled to the bottom. Idle scroll-state events are then fed in directly,
 * and the test counts the onLoad calls they trigger.
 */
package llbt.ccb.dxga.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoListViewTest {

    /** 停在底部时加载一次；加载中不重复；上一页 0 条后不再加载，刷新拿到数据后恢复。 */
    @Test
    public void loadsMoreAtTheBottomUntilAPageComesBackEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        AutoListView list = new AutoListView(app);
        list.setAdapter(new ArrayAdapter<>(app, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        // Without measure and layout no child is positioned, so the bottom check would have no
        // last visible row to test.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        final int[] loads = new int[1];
        list.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                loads[0]++;
            }
        });

        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second idle event comes while the first load is still running, so it is ignored.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);

        list.onLoadComplete();
        // onLoadComplete ends the load, and a result size of 0 (first argument) marks an empty
        // page, so the next idle event loads nothing.
        list.setResultSize(0, 1);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);

        // A non-empty result of 2 re-enables loading, and the count rises to 2.
        list.setResultSize(2, 0);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(2, loads[0]);
    }
}
