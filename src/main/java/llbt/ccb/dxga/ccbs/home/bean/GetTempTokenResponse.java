/*
 * Maps a reply with four hyphenated JSON keys. @SerializedName tells Gson which key, such as
 * C-Response-Code, belongs to each field, both when reading and when writing. All four values are
 * strings.
 */
package llbt.ccb.dxga.ccbs.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetTempTokenResponse implements Serializable {

    @SerializedName("C-Response-Desc")
    private String CResponseDesc;
    @SerializedName("C-API-Status")
    private String CAPIStatus;
    /**
     * Because the body is a String, Gson accepts a JSON string, number or boolean under this key
     * but fails on an object or array.
     */
    @SerializedName("C-Response-Body")
    private String CResponseBody;
    @SerializedName("C-Response-Code")
    private String CResponseCode;

    public String getCResponseDesc() {
        return CResponseDesc;
    }

    public void setCResponseDesc(String CResponseDesc) {
        this.CResponseDesc = CResponseDesc;
    }

    public String getCAPIStatus() {
        return CAPIStatus;
    }

    public void setCAPIStatus(String CAPIStatus) {
        this.CAPIStatus = CAPIStatus;
    }

    public String getCResponseBody() {
        return CResponseBody;
    }

    public void setCResponseBody(String CResponseBody) {
        this.CResponseBody = CResponseBody;
    }

    public String getCResponseCode() {
        return CResponseCode;
    }

    public void setCResponseCode(String CResponseCode) {
        this.CResponseCode = CResponseCode;
    }

}
