/*
 * Holds a region's name, its code and the code of its parent region as strings, and prints all
 * three in toString. As the sample shows, a top-level region can carry its own code as its parent
 * code.
 */
package llbt.ccb.dxga.ui.bean;

import java.io.Serializable;

public class CityInfo implements Serializable {


    /**
     * REGNNM : 北京市
     * REGNCODE : 110000
     * SUPR_REGN_CODE : 110000
     */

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
     * Fields are printed in declaration order, and a null field prints as the text null.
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
