/*
 * Account request fields: a mobile flag, timestamp, merchant number, user ID, version and
 * signature algorithm, all held as strings. The @JSONField names on the getters fix the fastjson
 * output keys to the capitalised field names.
 */
package llbt.ccb.dxga.bean.http.request;

import com.alibaba.fastjson.annotation.JSONField;

//我的账户_请求
public class MyPayRequestBean {

    private String IsMobile;//用mobile 标记
    /**
     * The timestamp is kept as a string, so its format is up to the caller; nothing here formats
     * it.
     */
    private String Tms;//标记时间戳
    private String OtsdMrchcd;//商户号
    private String Usr_ID;//用户身份信息
    private String Vno;//版本号
    /**
     * This field only names an algorithm, and no signing happens in this class.
     */
    private String Sgn_Algr;//签名算法


    /**
     * Without the annotation, the key derived from the getter name could differ in case from
     * "Vno"; the setters carry no annotation.
     */
    @JSONField(name = "Vno")
    public String getVno() {
        return Vno;
    }

    public void setVno(String vno) {
        Vno = vno;
    }

    @JSONField(name = "OtsdMrchcd")
    public String getOtsdMrchcd() {
        return OtsdMrchcd;
    }

    public void setOtsdMrchcd(String otsdMrchcd) {
        OtsdMrchcd = otsdMrchcd;
    }

    @JSONField(name = "Sgn_Algr")
    public String getSgn_Algr() {
        return Sgn_Algr;
    }

    public void setSgn_Algr(String sgn_Algr) {
        Sgn_Algr = sgn_Algr;
    }

    @JSONField(name = "Usr_ID")
    public String getUsr_ID() {
        return Usr_ID;
    }

    public void setUsr_ID(String usr_ID) {
        Usr_ID = usr_ID;
    }

    @JSONField(name = "IsMobile")
    public String getIsMobile() {
        return IsMobile;
    }

    public void setIsMobile(String isMobile) {
        IsMobile = isMobile;
    }

    @JSONField(name = "Tms")
    public String getTms() {
        return Tms;
    }

    public void setTms(String tms) {
        Tms = tms;
    }
}
