/*
 * Hot search words arrive as plain strings in list, while txnCommCom carries paging through
 * totalPage.
 */
package llbt.ccb.dxga.bean.http.response;

import java.util.List;

/**
 * 热门搜索词 fsx03010 的返回
 */
public class Fsx03010ReponseBean {

    private List<String> list;
    private TxnCommComBean txnCommCom;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public TxnCommComBean getTxnCommCom() {
        return txnCommCom;
    }

    public void setTxnCommCom(TxnCommComBean txnCommCom) {
        this.txnCommCom = txnCommCom;
    }

    public static class TxnCommComBean {

        /**
         * An int, so it reads 0 when missing rather than null.
         */
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }
}
