/*
 * Robolectric test that an identity-auth page's startup request only delivers its reply to a live
 * page. A first page is fully set up and must show a toast or a picker, which proves a reply
 * arrives. A second page is created and then destroyed at once. After two seconds of running the
 * main looper, neither a toast nor a picker may appear for it.
 */
package com.symetor.fintech.app.commons.base.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;

import com.symetor.fintech.app.commons.ga.ui.identifyauth.AuthIDActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import llbt.ccb.dxga.AppHost;

/**
 * 页面发出的请求登记在页面名下：证件认证页一打开就查证件类型，答复（成功建选择框，失败提示）只在页面还在时到达。
 */
@RunWith(RobolectricTestRunner.class)
public class PageRequestsTest {
    @Test
    public void closingThePageCancelsItsRequests() {
        ActivityController<AuthIDActivity> open = Robolectric.buildActivity(AuthIDActivity.class).setup();
        assertTrue(AppHost.waitFor(() -> ShadowToast.getLatestToast() != null || picker(open.get()) != null, 10));

        // Clears the first page's toast, so the later null check sees only what the destroyed page
        // might show.
        ShadowToast.reset();
        // 页面在答复到达之前关闭（系统销毁它，主线程不先处理别的消息）
        ActivityController<AuthIDActivity> closed = Robolectric.buildActivity(AuthIDActivity.class).create();
        // Runs onDestroy directly, without pause or stop and without idling the looper first, so
        // the reply cannot arrive earlier.
        new Instrumentation().callActivityOnDestroy(closed.get());
        // Keeps the main looper running for two seconds so any late reply gets its chance to be
        // delivered.
        AppHost.settle(2);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(picker(closed.get()));
    }

    /**
     * Reads the page's private picker field by reflection; null means no reply built a picker. A
     * renamed field fails the test with IllegalStateException.
     */
    private static Object picker(AuthIDActivity page) {
        try {
            java.lang.reflect.Field f = AuthIDActivity.class.getDeclaredField("certificationDataPickerDialog");
            f.setAccessible(true);
            return f.get(page);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
