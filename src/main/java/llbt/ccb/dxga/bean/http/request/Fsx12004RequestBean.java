/*
 * Request envelope for fsx12004: four plain strings, reqType, signSwitch, serverCode and reqUrl,
 * plus bodyData, a nested object that holds the token. All fields stay null until set, so bodyData
 * must be created and filled before a token can go out with the request.
 */
package llbt.ccb.dxga.bean.http.request;

/**
 * 建行令牌 fsx12004 的请求参数
 */
public class Fsx12004RequestBean {

    private BodyDataBean bodyData;
    private String reqType;
    private String signSwitch;
    private String serverCode;
    private String reqUrl;

    public BodyDataBean getBodyData() {
        return bodyData;
    }

    public void setBodyData(BodyDataBean bodyData) {
        this.bodyData = bodyData;
    }

    public String getReqType() {
        return reqType;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    public String getSignSwitch() {
        return signSwitch;
    }

    public void setSignSwitch(String signSwitch) {
        this.signSwitch = signSwitch;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public String getReqUrl() {
        return reqUrl;
    }

    public void setReqUrl(String reqUrl) {
        this.reqUrl = reqUrl;
    }

    /**
     * Static, so it is built without an outer instance and can be created by reflection-based JSON
     * tools; token is its only field.
     */
    public static class BodyDataBean {

        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
