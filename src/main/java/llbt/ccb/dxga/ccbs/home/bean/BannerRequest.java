/*
 * Carries a banner request: an outer object wraps one nested body holding a column code and a
 * region code. Every accessor stores or returns its value as given, with no checks, so a null
 * passes through unchanged.
 */
package llbt.ccb.dxga.ccbs.home.bean;

import java.io.Serializable;

public class BannerRequest implements Serializable{

    private TxnBodyCom txnBodyCom;

    public TxnBodyCom getTxnBodyCom() {
        return txnBodyCom;
    }

    public void setTxnBodyCom(TxnBodyCom txnBodyCom) {
        this.txnBodyCom = txnBodyCom;
    }

    public static class TxnBodyCom {

        private String column_code;
        private String regn_code;

        public String getColumn_code() {
            return column_code;
        }

        public void setColumn_code(String column_code) {
            this.column_code = column_code;
        }

        public String getRegn_code() {
            return regn_code;
        }

        public void setRegn_code(String regn_code) {
            this.regn_code = regn_code;
        }
    }
}
