/*
 * Builds OkHttp request bodies for the two captcha calls: fetching a puzzle and checking a slide.
 * One pair of methods goes through a GARequestConstructor and its request bean. The other pair,
 * whose names end in "tt", builds a new GARequestBean with fixed channel fields and serializes it
 * to JSON with fastjson.
 */
package com.symetor.fintech.app.commons.ga.ui.verification.code.utils;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.ga.http.bean.request.GARequestBean;
import com.symetor.fintech.app.commons.ga.http.constructor.GARequestConstructor;
import com.symetor.fintech.app.commons.ga.ui.verification.code.model.CheckRequestBean;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyHelper {

    /**
     *
     * @param requestConstructor 传递 request
     * @return 获取验证码 RequestBody
     */
    public static RequestBody getRequestBody(GARequestConstructor requestConstructor) {
        // The fetch call sends the constructor's request bean as it is, with no captcha payload.
        return requestConstructor.getRequestBodyFromRequestBean();
    }

    /**
     *
     * @param requestConstructor 传递 request
     * @param capcode 验证码请求返回的capcode
     * @param xpos 移动距离
     * @param mtrace 移动轨迹
     * @return 验证验证码 RequestBody
     */
    public static RequestBody getCheckRequestBody(GARequestConstructor requestConstructor, String capcode, String xpos, List<String> mtrace) {
        // The check payload is set as the body of the bean the constructor returns, and the same
        // constructor then serializes it. That way the common fields the constructor holds go out
        // with the check data.
        GARequestBean requestBean = requestConstructor.getRequestBean();

        // The capcode comes from the last fetch, xpos is the slide distance as text, and mtrace is
        // the drag trace with one string per touch event.
        CheckRequestBean checkRequestBean = new CheckRequestBean(capcode, xpos, mtrace);
        requestBean.setTxnBodyCom(checkRequestBean);

        return requestConstructor.getRequestBodyFromRequestBean();
    }

    /**
     * Same request as getRequestBody, but built without a constructor. Only the two channel fields
     * of the common section are set before serializing.
     */
    public static RequestBody getRequestBodytt() {
        GARequestBean gaRequestBean = new GARequestBean();


        GARequestBean.RequestCommonBean requestCommonBean = new GARequestBean.RequestCommonBean();
        requestCommonBean.setTxnIttChnlCgyCode("AC02C008");
        requestCommonBean.setTxnIttChnlId("C0081234567890987654321");
        gaRequestBean.setTxnCommCom(requestCommonBean);
        // The body is sent as UTF-8 JSON text.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(gaRequestBean));
        return body;
    }

    /**
     * Combines the fixed common section of getRequestBodytt with a CheckRequestBean body, so it
     * carries the same payload as getCheckRequestBody.
     */
    public static RequestBody getCheckRequestBodytt(String capcode, String xpos, List<String> mtrace) {
        GARequestBean gaRequestBean = new GARequestBean();


        GARequestBean.RequestCommonBean requestCommonBean = new GARequestBean.RequestCommonBean();
        requestCommonBean.setTxnIttChnlCgyCode("AC02C008");
        requestCommonBean.setTxnIttChnlId("C0081234567890987654321");
        gaRequestBean.setTxnCommCom(requestCommonBean);

        CheckRequestBean checkRequestBean = new CheckRequestBean(capcode, xpos, mtrace);
        gaRequestBean.setTxnBodyCom(checkRequestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(gaRequestBean));
        return body;
    }
}
