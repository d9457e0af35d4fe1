/*
 * Maps a reply with the same four hyphenated JSON keys through @SerializedName, but here the
 * response body is parsed into a nested object holding a single token string. To read the token,
 * first call getCResponseBody, which returns null if the key was absent, and only then call
 * getToken.
 */
package llbt.ccb.dxga.ccbs.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetccbTokenResponse implements Serializable {

    @SerializedName("C-Response-Desc")
    private String CResponseDesc;
    @SerializedName("C-API-Status")
    private String CAPIStatus;
    /**
     * The body is typed as a nested bean, so Gson expects a JSON object under C-Response-Body, and
     * a plain string there makes the parse fail.
     */
    @SerializedName("C-Response-Body")
    private CResponseBodyBean CResponseBody;
    @SerializedName("C-Response-Code")
    private String CResponseCode;

    public String getCResponseDesc() {
        return CResponseDesc;
    }

    public void setCResponseDesc(String value) {
        this.CResponseDesc = value;
    }

    public String getCAPIStatus() {
        return CAPIStatus;
    }

    public void setCAPIStatus(String value) {
        this.CAPIStatus = value;
    }

    public CResponseBodyBean getCResponseBody() {
        return CResponseBody;
    }

    public void setCResponseBody(CResponseBodyBean value) {
        this.CResponseBody = value;
    }

    public String getCResponseCode() {
        return CResponseCode;
    }

    public void setCResponseCode(String value) {
        this.CResponseCode = value;
    }

    public static class CResponseBodyBean implements Serializable {

        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String value) {
            this.token = value;
        }
    }
}
