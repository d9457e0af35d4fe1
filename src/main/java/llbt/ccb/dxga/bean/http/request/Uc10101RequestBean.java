/*
 * A serializable card-binding request: a binding type, where the field comment lists 1 to query, 2
 * to bind and 3 to unbind, and a value.
 */
package llbt.ccb.dxga.bean.http.request;

import java.io.Serializable;

public class Uc10101RequestBean implements Serializable {

private String bindingType;//绑卡类型*	1-查询 2-绑定 3-解绑
    /**
     * Nothing in this class links the content of this value to bindingType.
     */
    private String bindingVal;

    public String getBindingType() {
        return bindingType;
    }

    public void setBindingType(String bindingType) {
        this.bindingType = bindingType;
    }

    public String getBindingVal() {
        return bindingVal;
    }

    public void setBindingVal(String bindingVal) {
        this.bindingVal = bindingVal;
    }
}
