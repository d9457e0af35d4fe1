/*
 * Checks that building /APP/LoginActivity with CCBRouter and calling go starts LoginActivity.
 * Robolectric records the started intent, and the test compares its component class name.
 */
package com.symetor.fintech.app.commons.router2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import llbt.ccb.dxga.ui.user.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void activityRouteOpensItsScreen() {
        CCBRouter.getInstance().build("/APP/LoginActivity").go();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
    }
}
