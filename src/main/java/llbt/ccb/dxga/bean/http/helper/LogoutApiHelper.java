package llbt.ccb.dxga.bean.http.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.api.IChatApi;
import com.symetor.fintech.app.commons.ga.http.bean.response.GAResponseBean;
import com.symetor.fintech.app.commons.ga.http.constant.Hosts;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.fintech.app.commons.http.HttpCallback;
import com.symetor.fintech.app.commons.http.helper.BaseApiHelper;

import llbt.ccb.dxga.bean.http.constructor.LogoutRequestConstructor;

import retrofit2.Call;
import retrofit2.Response;

public class LogoutApiHelper extends BaseApiHelper {

    private LogoutApiHelper() {
    }

    public static LogoutApiHelper getInstance()
    {
        return HelperHolder.INSTANCE;
    }

    private static class HelperHolder {
        private static LogoutApiHelper INSTANCE = new LogoutApiHelper();
    }

    //登出
    public void logout(int requestCode, HttpCallback httpCallback, Object Logout) {
        post(new LogoutRequestConstructor.Builder(Hosts.getInstance().getBaseIp() + "/APPS/member/rankNP")
                        .setRequestString(Logout) //业务请求request参数
                        .build()
                , requestCode, httpCallback);
    }



    @Override
    protected Class<?> defineApiClassName() {
        return IChatApi.class;
    }

    @Override
    protected void onResponse(Call call, Response response, Class responseBodyClass, int requestCode, HttpCallback httpCallback) {
        GAResponseBean gaResponseBean = (GAResponseBean) response.body();

        if (gaResponseBean == null) {
            httpCallback.onHttpSuccess(requestCode, null);
            return;
        }

        if ("00".equals(gaResponseBean.getCAPIStatus())) {
            if (responseBodyClass != null) {
                Object obj = gaResponseBean.getCResponseBody();
                if (obj instanceof String) {
                    if (((String) obj).startsWith("{"))
                        httpCallback.onHttpSuccess(requestCode, JSON.parseObject((String) obj, responseBodyClass));
                    else if (((String) obj).startsWith("["))
                        httpCallback.onHttpSuccess(requestCode, JSON.parseArray((String) obj, responseBodyClass));
                    else
                        httpCallback.onHttpSuccess(requestCode, obj);
                } else if (obj instanceof JSONArray)
                    httpCallback.onHttpSuccess(requestCode, JSON.parseArray(JSON.toJSONString(obj), responseBodyClass));
                else if (obj instanceof JSONObject)
                    httpCallback.onHttpSuccess(requestCode, JSON.parseObject(JSON.toJSONString(obj), responseBodyClass));
                else
                    httpCallback.onHttpSuccess(requestCode, obj);
            } else {
                httpCallback.onHttpSuccess(requestCode, gaResponseBean.getCResponseBody());
            }
        } else {
            String errorMsg = gaResponseBean.getCResponseDesc();
            String errorCode = gaResponseBean.getCResponseCode();
            if ("AuthFilter occur Exception : dynamic password for user incorrect or expired".equals(errorMsg)) {
                UserInfoUtil.cleanUser();
                httpCallback.onHttpFailure(requestCode, "登录已过期，请重新登录！");
            } else if ("XSSGW0010003".equals(errorCode)) {
                UserInfoUtil.cleanUser();
                httpCallback.onHttpFailure(requestCode, "登录已过期，请重新登录！");
            } else {
                LogUtils.e(StringUtil.isNotEmpty(errorMsg, true) ? errorMsg : "");
                if ("syntax error, expect {, actual error, pos 1, line 1, column 2d9d8dfd303664b1f99ad2638907f3a417\u000f@".equals(errorMsg)) {
                    UserInfoUtil.cleanUser();
                    httpCallback.onHttpFailure(requestCode, "登录已过期，请重新登录！");
                } else if (errorMsg != null && errorMsg.contains("[ERRORCODE=" + gaResponseBean.getCResponseCode() + "] [")) {
                    httpCallback.onHttpFailure(requestCode, errorMsg.replace("[ERRORCODE=" + gaResponseBean.getCResponseCode() + "] [", "").replace("]", ""));
                } else {
                    httpCallback.onHttpFailure(requestCode, errorMsg);
                }
            }

        }
    }
}
