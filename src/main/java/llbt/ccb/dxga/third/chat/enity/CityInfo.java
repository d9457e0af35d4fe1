/*
 * Serializable holder of three strings, REGNNM, REGNCODE and SUPR_REGN_CODE, each with a plain
 * getter and setter that do no checks.
 */
package llbt.ccb.dxga.third.chat.enity;

import java.io.Serializable;

public class CityInfo implements Serializable {

    private String REGNNM;
    private String REGNCODE;
    private String SUPR_REGN_CODE;

    public String getREGNNM() {
        return REGNNM;
    }

    public void setREGNNM(String REGNNM) {
        this.REGNNM = REGNNM;
    }

    public String getREGNCODE() {
        return REGNCODE;
    }

    public void setREGNCODE(String REGNCODE) {
        this.REGNCODE = REGNCODE;
    }

    public String getSUPR_REGN_CODE() {
        return SUPR_REGN_CODE;
    }

    public void setSUPR_REGN_CODE(String SUPR_REGN_CODE) {
        this.SUPR_REGN_CODE = SUPR_REGN_CODE;
    }

    /**
     * Unset fields print inside the quotes as null, for example REGNNM='null', because string
     * concatenation turns a null reference into that text.
     */
    @Override
    public String toString() {
        return "CityInfo{" +
                "REGNNM='" + REGNNM + '\'' +
                ", REGNCODE='" + REGNCODE + '\'' +
                ", SUPR_REGN_CODE='" + SUPR_REGN_CODE + '\'' +
                '}';
    }
}
