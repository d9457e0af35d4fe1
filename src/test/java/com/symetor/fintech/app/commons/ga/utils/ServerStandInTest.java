/*
 * Starts a private GovServer on a free local port for each test and sends requests to it through
 * the app's own HTTP layers. post wraps XHttpMangerUtil.sendPost in a two-slot result, success
 * text or failure text. idleUntil spins the main looper until one slot fills, because the
 * callbacks run on the main thread. One test registers, logs in and reads user info, then checks
 * two failure messages. The other points the presenter layer at the same server by swapping
 * DataCenter.baseIp and restoring it afterwards.
 */
package com.symetor.fintech.app.commons.ga.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspUc10003ResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.UserInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.presenter.UserQueryPresenter;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IUserQueryView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import govserver.GovServer;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.entity.RequestBody;
import llbt.ccb.dxga.bean.http.response.Uc10006ReponseBean;
import llbt.ccb.dxga.utils.MD5Encoder;

/**
 * 应用自己的 XHttpMangerUtil 发出的请求（报文头、签名）到达替身服务器，答复由应用的 bean 解析；
 * 新的网关层（GARequestConstructor、GAApiHelper、presenter）走同一条路。
 */
@RunWith(RobolectricTestRunner.class)
public class ServerStandInTest {
    /**
     * The mobile number is used for both the SMS code request and registration, so server.smsCode
     * can find the issued code.
     */
    private static final String MOBILE = "13800000001";
    private GovServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = new GovServer();
        // Port 0 lets the server choose a free port, which port() reads back to build base.
        server.start(0);
        base = "http://127.0.0.1:" + server.port();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registersLogsInAndReadsUserInfo() throws Exception {
        String token = registerAndLogIn();
        // The success text must parse into Uc10006ReponseBean with the registered login name.
        String info = post("/gsp/uc10003", body("loginNo", "alice"), token)[0];
        assertEquals("alice", JSON.parseObject(info, Uc10006ReponseBean.class).getUserInfo().getLoginNo());
        // 无令牌：网关的 AuthFilter 文本映射为重新登录提示；密码错：取描述的第二个方括号
        assertEquals("长时间未操作,请重新登录", post("/gsp/uc10003", body("loginNo", "alice"), "")[1]);
        // A wrong password must put just the message text in the failure slot.
        assertEquals("密码错误", post("/APPS/member/loginNP", body("loginNo", "alice", "loginPassword", "bad"), "")[1]);
    }

    /** 新的网关层：GARequestConstructor 从 "/GASPD/getToken" 取令牌放进报文头，presenter 把成功/失败交给 view。 */
    @Test
    public void presenterSendsTheStoredTokenAndReportsFailures() throws Exception {
        UserInfoResponseBean user = new UserInfoResponseBean();
        user.setLoginNo("alice");
        UserInfoUtil.saveUser(registerAndLogIn(), user);
        String baseIp = DataCenter.baseIp;
        // Points the gateway layer at this test's server; the finally block restores the old value
        // even when an assertion fails.
        DataCenter.baseIp = base;
        try {
            // out[0] gets the success bean and out[1] the failure message, matching idleUntil's
            // two slots.
            final Object[] out = new Object[2];
            UserQueryPresenter presenter = new UserQueryPresenter(new IUserQueryView() {
                @Override
                public void userQueryHttpSuccess(GspUc10003ResponseBean response) {
                    out[0] = response;
                }

                @Override
                public void userQueryHttpFail(String msg) {
                    out[1] = msg;
                }

                @Override
                public void setNetworkStackTag(int tag) {
                }

                @Override
                public void onHttpLoadingDialogShow() {
                }

                @Override
                public void onHttpLoadingDialogDismiss() {
                }

                @Override
                public void showToast(String msg) {
                }
            });
            presenter.queryUserInfo();
            idleUntil(out);
            assertNotNull(out[0]);

            // Clears the success slot so the second wait ends only on a new answer.
            out[0] = null;
            // With the stored user removed, the same query must fail with the re-login text.
            UserInfoUtil.cleanUser();
            presenter.queryUserInfo();
            idleUntil(out);
            assertEquals("长时间未操作,请重新登录", out[1]);
        } finally {
            DataCenter.baseIp = baseIp;
        }
    }

    private static String body(String... pairs) {
        Map<String, String> map = new HashMap<>();
        // Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException,
        // and a repeated key keeps its last value.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        // RequestBody.getRequestBody wraps the map in the app's envelope before it is serialised
        // to JSON.
        return JSON.toJSONString(RequestBody.getRequestBody(map));
    }

    /** 注册 alice（凭本服务发出的短信验证码）并以密码登录，返回令牌。 */
    private String registerAndLogIn() throws InterruptedException {
        // A null failure slot means the server accepted the SMS code request for MOBILE.
        assertNull(post("/gsp/uc00001", body("userMobile", MOBILE, "validateCodeType", "01"), "")[1]);
        // The password goes as the MD5 of the same text at registration and at login, so the two
        // match. server.smsCode reads back the code the server issued for MOBILE.
        String[] reg = post("/gsp/uc10001", body("loginNo", "alice", "loginPassword", MD5Encoder.getMD5Str("pw"),
                "userMobile", MOBILE, "validateCode", server.smsCode(MOBILE)), "");
        assertNull(reg[1]);
        String data = post("/APPS/member/loginNP", body("loginNo", "alice", "loginPassword", MD5Encoder.getMD5Str("pw")), "")[0];
        // The login success text is JSON, and its token field is returned.
        return JSON.parseObject(data).getString("token");
    }

    /** 返回 {成功报文, 失败信息}；答复在主线程回调。 */
    private String[] post(String path, String body, String token) throws InterruptedException {
        // Slot 0 takes the success text and slot 1 the failure text; normally only one is set.
        final String[] out = new String[2];
        XHttpMangerUtil.sendPost(RuntimeEnvironment.getApplication(), body, token, base + path, null,
                new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String result) {
                        out[0] = result;
                    }

                    @Override
                    public void onFailure(String errorInfo) {
                        out[1] = errorInfo;
                    }
                });
        idleUntil(out);
        return out;
    }

    private static void idleUntil(Object[] out) throws InterruptedException {
        // Up to 1000 rounds, each a 10 ms sleep then a main-looper idle, which is about ten
        // seconds; it stops as soon as either slot is set.
        for (int i = 0; i < 1000 && out[0] == null && out[1] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails with "no answer" when neither callback ran within the limit.
        assertTrue("no answer", out[0] != null || out[1] != null);
    }
}
