/*
 * Holds a url and a needTempToken flag kept as text. As the sample shows, the flag is a string
 * such as N, not a boolean.
 */
package llbt.ccb.dxga.ui.bean;

import java.io.Serializable;

public class ScanBean implements Serializable {


    /**
     * url
     * needTempToken : N
     */

    private String url;
    private String needTempToken;

    public String getNeedTempToken() {
        return needTempToken;
    }

    public void setNeedTempToken(String needTempToken) {
        this.needTempToken = needTempToken;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
