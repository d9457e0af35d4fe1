package com.symetor.fintech.app.commons.router2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.symetor.fintech.app.commons.ga.http.bean.response.UserInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import llbt.ccb.dxga.ui.user.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    /** 登录时 UserInfoUtil 经 "/GASPD/set..." 存的值由对应的 get 路由读回；带参数的对象存取（聊天草稿）同理；退出后为未登录。 */
    @Test
    public void valuesSetUnderAPathAreReadBackByItsGetter() {
        UserInfoResponseBean user = new UserInfoResponseBean();
        user.setLoginNo("alice");
        user.setLoginAccountId("A1");
        user.setAcctType("10");
        UserInfoUtil.saveUser("TK1", user);
        CCBRouter router = CCBRouter.getInstance();
        assertTrue(UserInfoUtil.isLogin());
        assertEquals("TK1", router.build("/GASPD/getToken").value());
        assertEquals("A1", router.build("/GASPD/getLoginAccountId").value());
        assertEquals("10", router.build("/GASPD/getAccountType").value());

        router.build("/GASPD/setObjectToShare").withString("spName", "CHAT_EditInfo_SP").withString("key", "CHAT_EditInfo_SP")
                .withString("object", "P1").go();
        assertEquals("P1", router.build("/GASPD/getObjectFromShare").withString("spName", "CHAT_EditInfo_SP")
                .withString("key", "CHAT_EditInfo_SP").value());

        UserInfoUtil.cleanUser();
        assertFalse(UserInfoUtil.isLogin());
    }

    @Test
    public void activityRouteOpensItsScreen() {
        CCBRouter.getInstance().build("/APP/LoginActivity").go();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
    }
}
