/*
 * Holds a flat list of regions, where each child carries REGNCODE, REGNNM and SUPR_REGN_CODE.
 */
package com.symetor.fintech.app.commons.ga.http.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 区域列表
 */
public class GspFsx03001ResponseBean {
    public List<GspFsx03001ResponseChildBean> list;

    public List<GspFsx03001ResponseChildBean> getList() {
        return list;
    }

    /**
     * The child entries are Serializable but the outer holder is not, so only single entries can
     * go through Java serialization.
     */
    public static class GspFsx03001ResponseChildBean implements Serializable {
        /**
         * The fields keep their upper-case form and the accessors follow them, which gives names
         * such as getREGNCODE and setSUPR_REGN_CODE.
         */
        public String REGNCODE;
        public String REGNNM;
        public String SUPR_REGN_CODE;

        public String getREGNCODE() {
            return REGNCODE;
        }

        public void setREGNCODE(String REGNCODE) {
            this.REGNCODE = REGNCODE;
        }

        public String getREGNNM() {
            return REGNNM;
        }

        public void setREGNNM(String REGNNM) {
            this.REGNNM = REGNNM;
        }

        public String getSUPR_REGN_CODE() {
            return SUPR_REGN_CODE;
        }

        public void setSUPR_REGN_CODE(String SUPR_REGN_CODE) {
            this.SUPR_REGN_CODE = SUPR_REGN_CODE;
        }
    }
}
