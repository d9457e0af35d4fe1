/*
 * Holds a list of region rows, each row holding the string fields REGNNM, REGNCODE and
 * SUPR_REGN_CODE and the integer REGIONLVL. Values go in through the setters and come out
 * unchanged through the getters, with no checks or derived values. Nothing here links a row to the
 * row whose REGNCODE matches its SUPR_REGN_CODE.
 */
package llbt.ccb.dxga.bean.http.response;

import java.io.Serializable;
import java.util.List;

public class Fsx03001ReponseBean implements Serializable{

    /**
     * Null until setList is called; getList returns this same list object, so edits made through
     * it change this bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String REGNNM;
        private String REGNCODE;
        private String SUPR_REGN_CODE;
        private int REGIONLVL;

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

        public int getREGIONLVL() {
            return REGIONLVL;
        }

        public void setREGIONLVL(int REGIONLVL) {
            this.REGIONLVL = REGIONLVL;
        }
    }
}
