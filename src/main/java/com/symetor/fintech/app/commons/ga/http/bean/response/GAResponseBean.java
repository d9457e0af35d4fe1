package com.symetor.fintech.app.commons.ga.http.bean.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Gateway reply envelope: C-API-Status ("00" = ok), C-Response-Code, C-Response-Desc and
 * C-Response-Body (String, JSONObject or JSONArray).
 */
public class GAResponseBean {
    private String cAPIStatus;
    private String cResponseCode;
    private String cResponseDesc;
    private Object cResponseBody;

    /**
     * Envelope of an answer whose status was already checked.
     */
    public static GAResponseBean ok(Object body) {
        GAResponseBean bean = new GAResponseBean();
        bean.cAPIStatus = "00";
        bean.cResponseBody = body;
        return bean;
    }

    /**
     * @return null when the text is not a JSON object
     */
    public static GAResponseBean parse(String json) {
        try {
            JSONObject object = JSON.parseObject(json);
            if (object == null) {
                return null;
            }
            GAResponseBean bean = new GAResponseBean();
            bean.cAPIStatus = object.getString("C-API-Status");
            bean.cResponseCode = object.getString("C-Response-Code");
            bean.cResponseDesc = object.getString("C-Response-Desc");
            bean.cResponseBody = object.get("C-Response-Body");
            return bean;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getCAPIStatus() {
        return cAPIStatus;
    }

    public String getCResponseCode() {
        return cResponseCode;
    }

    public String getCResponseDesc() {
        return cResponseDesc;
    }

    public Object getCResponseBody() {
        return cResponseBody;
    }
}
