/*
 * Process-wide holder for the current payment order number, created on the first getInstance call
 * and written through the setter.
 */
package android.ccb.llbt.ccbgovpaylibrary.utils;

/**
 * 当前支付订单号（从支付页面取得）
 */
public class PayDataCenter {

    private static PayDataCenter instance;
    private String Py_Ordr_No;

    public static PayDataCenter getInstance() {
        if (instance == null) {
            instance = new PayDataCenter();
        }
        return instance;
    }

    public void setPy_Ordr_No(String py_Ordr_No) {
        Py_Ordr_No = py_Ordr_No;
    }
}
