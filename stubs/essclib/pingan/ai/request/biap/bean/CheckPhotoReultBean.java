// Stand-in for PingAn essclib (essclib.pingan.ai.request.biap): answer of a photo check.
package essclib.pingan.ai.request.biap.bean;

import java.util.Map;

public class CheckPhotoReultBean {
    private String code;
    private String msgCode;
    private Map result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public Map getResult() {
        return result;
    }

    public void setResult(Map result) {
        this.result = result;
    }
}
