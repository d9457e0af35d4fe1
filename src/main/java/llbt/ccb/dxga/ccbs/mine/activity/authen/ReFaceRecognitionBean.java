/*
 * Holds the url and message returned by the face recognition call, as plain settable strings.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authen;

/**
 * 人脸识别(face2001)返回数据
 */
public class ReFaceRecognitionBean {
    private String url;
    private String msg;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
