package com.symetor.fintech.app.commons.ga.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import govserver.GovServer;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.entity.RequestBody;
import llbt.ccb.dxga.bean.http.response.Fsx60034ReponseBean;
import llbt.ccb.dxga.bean.http.response.Uc10006ReponseBean;
import llbt.ccb.dxga.utils.MD5Encoder;

/**
 * 应用自己的 XHttpMangerUtil 发出的请求（报文头、签名）到达替身服务器，答复由应用的 bean 解析。
 * MyApplication 尚不能编译，故用 android.app.Application。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerStandInTest {
    private static final String MOBILE = "13800000001";
    private GovServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = new GovServer();
        server.start(0);
        base = "http://127.0.0.1:" + server.port();
        if (XHttpMangerUtil.appkey == null) {
            XHttpMangerUtil.appkey = DataCenter.APPKEY;
            XHttpMangerUtil.secret = DataCenter.SECRET;
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registersLogsInAndReadsUserInfo() throws Exception {
        assertNull(post("/gsp/uc00001", body("userMobile", MOBILE, "validateCodeType", "01"), "")[1]);
        String[] reg = post("/gsp/uc10001", body("loginNo", "alice", "loginPassword", MD5Encoder.getMD5Str("pw"),
                "userMobile", MOBILE, "validateCode", server.smsCode(MOBILE)), "");
        assertNull(reg[1]);
        String data = post("/APPS/member/loginNP", body("loginNo", "alice", "loginPassword", MD5Encoder.getMD5Str("pw")), "")[0];
        String token = JSON.parseObject(data).getString("token");

        String info = post("/gsp/uc10003", body("loginNo", "alice"), token)[0];
        assertEquals("alice", JSON.parseObject(info, Uc10006ReponseBean.class).getUserInfo().getLoginNo());
        // 无令牌：网关的 AuthFilter 文本映射为重新登录提示；密码错：取描述的第二个方括号
        assertEquals("长时间未操作,请重新登录", post("/gsp/uc10003", body("loginNo", "alice"), "")[1]);
        assertEquals("密码错误", post("/APPS/member/loginNP", body("loginNo", "alice", "loginPassword", "bad"), "")[1]);
    }

    @Test
    public void signedNewsRequestIsParsedByTheBean() throws Exception {
        String result = post("/gsp/fsx06034", body("token", ""), "")[0];
        Fsx60034ReponseBean bean = JSON.parseObject(result, Fsx60034ReponseBean.class);
        assertEquals(4, bean.getNewsListVo().getNewsVoList().size());
        assertEquals(2, bean.getBannerVoList().size());
    }

    private static String body(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return JSON.toJSONString(RequestBody.getRequestBody(map));
    }

    /** 返回 {成功报文, 失败信息}；答复在主线程回调。 */
    private String[] post(String path, String body, String token) throws InterruptedException {
        final String[] out = new String[2];
        final boolean[] done = new boolean[1];
        XHttpMangerUtil.sendPost(RuntimeEnvironment.getApplication(), body, token, base + path, null,
                new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String result) {
                        out[0] = result;
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(String errorInfo) {
                        out[1] = errorInfo;
                        done[0] = true;
                    }
                });
        for (int i = 0; i < 1000 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("no answer from " + path, true, done[0]);
        return out;
    }
}
