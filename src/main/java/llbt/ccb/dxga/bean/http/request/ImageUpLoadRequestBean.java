/*
 * Carries three strings for an image upload: the business category (tenant), the channel type and
 * the channel ID. Each has a plain getter and setter, and the class is not Serializable.
 */
package llbt.ccb.dxga.bean.http.request;

public class ImageUpLoadRequestBean {

    private String tenant;//业务分类
    /**
     * The channel type and channel ID are set independently, and nothing here ties one to the
     * other.
     */
    private String txn_itt_chnl_type;//渠道号类型
    private String txn_itt_chnl_id;//渠道号

    public String getTxn_itt_chnl_type() {
        return txn_itt_chnl_type;
    }

    public void setTxn_itt_chnl_type(String txn_itt_chnl_type) {
        this.txn_itt_chnl_type = txn_itt_chnl_type;
    }

    public String getTxn_itt_chnl_id() {
        return txn_itt_chnl_id;
    }

    public void setTxn_itt_chnl_id(String txn_itt_chnl_id) {
        this.txn_itt_chnl_id = txn_itt_chnl_id;
    }

    public String getTenant() {
        return tenant;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

}
