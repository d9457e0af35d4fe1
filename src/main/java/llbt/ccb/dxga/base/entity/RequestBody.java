/*
 * Envelope for one request: a common header of type RequestCommonBody plus an arbitrary business
 * body. The factories build a new envelope on each call. The header defaults to a fresh
 * RequestCommonBody with the preset channel codes and is replaced only when a non-null one is
 * passed in.
 */
package llbt.ccb.dxga.base.entity;

/**
 * 请求参数实体类
 */
public class RequestBody {
       private RequestCommonBody txnCommCom = new RequestCommonBody();
       private Object txnBodyCom;

       public RequestCommonBody getTxnCommCom() {
           return txnCommCom;
       }

       public void setTxnCommCom(RequestCommonBody txnCommCom) {
           this.txnCommCom = txnCommCom;
       }

       public Object getTxnBodyCom() {
           return txnBodyCom;
       }

       public void setTxnBodyCom(Object txnBodyCom) {
           this.txnBodyCom = txnBodyCom;
       }

    public static RequestBody getRequestBody(Object object) {
        // Passing null keeps the default header created by the field initializer.
        return getRequestBody(null, object);
    }

    public static RequestBody getRequestBody(RequestCommonBody common, Object object) {
        RequestBody requestBody = new RequestBody();
        if (common != null) {
            requestBody.setTxnCommCom(common);
        }
        requestBody.setTxnBodyCom(object);
        return requestBody;
    }


}
