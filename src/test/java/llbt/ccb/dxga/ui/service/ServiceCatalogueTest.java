package llbt.ccb.dxga.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.ui.handle.HandleAffairsTest;
import llbt.ccb.dxga.ui.handle.actiity.LibActivity;

/** 作业 13：“服务”页按类列出应用；点应用：有专页的开专页，其余经办事项处理者链打开 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCatalogueTest {

    @Test
    public void appsAreListedByCategoryAndOpen() {
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 2)).setup().get();
        RecyclerView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment) {
                list = f.getView().findViewById(R.id.rc_home);
            }
        }
        // 顶部块、每类一行（生活服务、文化教育）、底部块；滑到“文化教育”
        RecyclerView rows = list;
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 4, 10));
        rows.scrollToPosition(2);
        assertTrue(AppHost.waitFor(() -> HandleAffairsTest.has(rows, "文化教育"), 5));

        AppHost.tap(rows, "大兴图书馆");
        assertTrue(AppHost.next(10) instanceof LibActivity);
        AppHost.settle(1);
        AppHost.tap(rows, "剧院购票");
        Activity web = AppHost.next(10);
        assertTrue(web instanceof DXBaseWebViewActivity);
        assertEquals(AppHost.URL + "/h5webs/#/BusinessGuide?ssqdCode=A002", web.getIntent().getStringExtra("url"));
    }
}
