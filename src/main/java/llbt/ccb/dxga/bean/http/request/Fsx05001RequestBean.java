/*
 * A serializable filter with an area ID, two separate handling-way fields, a service object and a
 * category code. Each is a plain string with its own accessors.
 */
package llbt.ccb.dxga.bean.http.request;

import java.io.Serializable;

public class Fsx05001RequestBean implements Serializable {
    /**
     * This field uses camelCase, unlike the regn_code region field in the sibling beans, so its
     * property name is areaId.
     */
    private String areaId;//区域代码
    private String handleWay;//申办方式
    private String serviceObj;//服务对象
    /**
     * Handle_Way and handleWay are separate fields with separate accessors (getHandle_Way and
     * getHandleWay), so setting one leaves the other unchanged.
     */
    private String Handle_Way;//申办方式
    private String category_code;//分类代码

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public String getServiceObj() {
        return serviceObj;
    }

    public void setServiceObj(String serviceObj) {
        this.serviceObj = serviceObj;
    }

    public String getHandleWay() {
        return handleWay;
    }

    public void setHandleWay(String handleWay) {
        this.handleWay = handleWay;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getHandle_Way() {
        return Handle_Way;
    }

    public void setHandle_Way(String handle_Way) {
        // The assignment works without "this." because the parameter starts lower-case and Java
        // names are case-sensitive.
        Handle_Way = handle_Way;
    }
}
