/*
 * Holds one page of system notifications decoded from the fsx14001 reply: the notification list
 * plus a paging block with the current page total and the overall page count.
 */
package llbt.ccb.dxga.ccbs.mine.bean;

import java.util.List;

/**
 * 系统消息列表(fsx14001)返回数据
 */
public class Fsx14001Data {
    private List<MyGovernInnerNotificationBean> list;
    private TxnCommComBean txnCommCom;

    public List<MyGovernInnerNotificationBean> getList() {
        return list;
    }

    public void setList(List<MyGovernInnerNotificationBean> list) {
        this.list = list;
    }

    public TxnCommComBean getTxnCommCom() {
        return txnCommCom;
    }

    public void setTxnCommCom(TxnCommComBean txnCommCom) {
        this.txnCommCom = txnCommCom;
    }

    /**
     * Paging info. Both ints stay 0 until they are set.
     */
    public static class TxnCommComBean {
        private int tCurrTotalPage;
        private int totalPage;

        /**
         * The getter and setter use the capitalised TCurrTotalPage form of the field name.
         */
        public int getTCurrTotalPage() {
            return tCurrTotalPage;
        }

        public void setTCurrTotalPage(int tCurrTotalPage) {
            this.tCurrTotalPage = tCurrTotalPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }
}
