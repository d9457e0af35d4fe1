/*
 * Builds the JSON request payloads for a business-catalogue query. A single shared instance is
 * handed out by getInstance. NetParams05001 returns a new two-part object on each call: a common
 * header carrying paging values and fixed channel values, and a body carrying the caller's
 * filters.
 */
package llbt.ccb.dxga.utils.xutils;

import com.alibaba.fastjson.JSONObject;

public class NetParams {
    private static NetParams instance;

    /**
     * Lazily creates the shared instance. The second null check inside the lock stops a thread
     * that waited on the lock from making another instance after the first thread has made one.
     */
    public static NetParams getInstance() {
        if (instance == null) {
            synchronized (NetParams.class) {
                if (instance == null) {
                    instance = new NetParams();
                }
            }
        }
        return instance;
    }

    /**
     * 查询业务目录
     */
    public JSONObject NetParams05001(String pageJump, String recInPage, String categoryCode, String serviceObj, String areaId) {
        // Only the two paging values come from the caller. The trace id and both channel fields
        // are constants, identical on every call.
        JSONObject commParams = new JSONObject();
        commParams.put("tRecInPage", recInPage);
        commParams.put("tPageJump", pageJump);
        commParams.put("tStsTraceId", "ZL5110567890");
        commParams.put("txnIttChnlId", "C001C000000001000000000");
        commParams.put("txnIttChnlCgyCode", "AC02C001");
        JSONObject bodyParams = new JSONObject();
        bodyParams.put("category_code", categoryCode);
        bodyParams.put("serviceObj", serviceObj);

        bodyParams.put("areaId", areaId);
        // The same handling-way flag is written under two key spellings, both with the value "1".
        bodyParams.put("handleWay", "1");
        bodyParams.put("Handle_Way", "1");
        // The header goes under "txnCommCom" and the body under "txnBodyCom". The whole object is
        // built fresh per call, so a caller can change it without affecting later requests.
        JSONObject requestParams = new JSONObject();
        requestParams.put("txnCommCom", commParams);
        requestParams.put("txnBodyCom", bodyParams);
        return requestParams;
    }
}
