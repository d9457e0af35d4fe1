/*
 * Asks the server to send a validation code, either for a phone or login number or for a customer
 * id, by building a request body map and posting it through XHttpMangerUtil. Each call hands the
 * caller's count and callback straight to sendPost, so results come back only through that
 * callback.
 */
package llbt.ccb.dxga.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.ga.utils.HttpCallback;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;

import java.util.HashMap;
import java.util.Map;

import llbt.ccb.dxga.base.constant.ConstantsAccount;
import llbt.ccb.dxga.base.entity.RequestBody;
import llbt.ccb.dxga.ui.user.LoginActivity;

public class GetPhoneCode {
    public static void getGode(final Context context, String phone, String type, final int count, final HttpCallback mHttpCallback) {

        Map<String, String> map = new HashMap<>();
        // A null type throws NullPointerException here. For type "02" the phone goes under
        // userMobile, for "15" under loginNo, and for any other type no number is added at all.
        switch (type) {
            case "01":
            case "02":
                map.put("userMobile", phone);
                break;
            case "14":
            case "15":
                map.put("loginNo", phone);
                break;
        }
        map.put("validateCodeType", type);
        XHttpMangerUtil.sendPost(context, JSON.toJSONString(RequestBody.getRequestBody(map)), "",
                ConstantsAccount.URL_UC00001, LoginActivity.class, count, mHttpCallback);
    }

    /**
     * Sends no phone number; the customerId fills the sendPost argument where getGode passes an
     * empty string, and it uses a different endpoint.
     */
    public static void getGodeToken(final Context context, String customerId, String type, final int count, final HttpCallback mHttpCallback) {

        Map<String, String> map = new HashMap<>();
        map.put("validateCodeType", type);
        XHttpMangerUtil.sendPost(context, JSON.toJSONString(RequestBody.getRequestBody(map)), customerId,
                ConstantsAccount.URL_UC00002, LoginActivity.class, count, mHttpCallback);
    }
}
