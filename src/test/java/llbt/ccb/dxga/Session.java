/*
 * Logs an account in on the local server with password "pw", sent as its MD5, and returns the
 * token. Before storing the token and user info as the login screen does, it clears activities
 * left by earlier tests. The no-argument form uses a new account from AppHost.newUser.
 */
package llbt.ccb.dxga;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.http.bean.response.UserInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.base.utils.stack.AppManager;
import com.symetor.fintech.app.commons.router2.CCBRouter;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import llbt.ccb.dxga.utils.MD5Encoder;

/** 测试里的登录：在替身服务器上注册并登录一个新账户（或种子里的账户，密码 "pw"），像登录页那样存下令牌与用户信息；返回令牌 */
public final class Session {
    private Session() {
    }

    public static String signIn() throws IOException {
        return signIn(AppHost.newUser());
    }

    public static String signIn(String loginNo) throws IOException {
        JSONObject reply = AppHost.call("/APPS/member/loginNP", "", "loginNo", loginNo,
                "loginPassword", MD5Encoder.getMD5Str("pw"));
        String token = reply.getString("token");
        // 前面测试留下的页面（属于旧的 Application）不是当前页面：路由按当前页面存取登录信息
        AppManager pages = AppManager.getAppManager();
        // Pops activities that belong to an earlier test's Application until the top one is from
        // the current application or the stack is empty.
        while (pages.currentActivity() != null && pages.currentActivity().getApplication() != RuntimeEnvironment.getApplication()) {
            pages.removeActivity(pages.currentActivity());
        }
        // Runs after the stack cleanup, because the router stores login data by the current page.
        CCBRouter.getInstance().build("/GASPD/setDynamicPassword").withString("DynamicPassword", token).go();
        UserInfoUtil.saveUser(token, reply.getObject("userInfo", UserInfoResponseBean.class));
        return token;
    }
}
