/*
 * A serializable request holding only a region code, with the same field and accessors as
 * Fsx03005RequestBean.
 */
package llbt.ccb.dxga.bean.http.request;

import java.io.Serializable;

public class Fsx03006RequestBean implements Serializable {

    private String regn_code;

    public String getRegn_code() {
        return regn_code;
    }

    public void setRegn_code(String regn_code) {
        this.regn_code = regn_code;
    }

}
