/*
 * Wraps the gld01106 venue list; each SelectVenueBean holds name, value and picUrl strings.
 */
package llbt.ccb.dxga.bean.http.response;

import java.io.Serializable;
import java.util.List;

/**
 * 街道/场馆列表 gld01106 的返回；SelectVenueBean 经 Intent 传递，所以可序列化
 */
public class Gld01106ReponseBean {

    private List<SelectVenueBean> selectVenue;

    public List<SelectVenueBean> getSelectVenue() {
        return selectVenue;
    }

    public void setSelectVenue(List<SelectVenueBean> selectVenue) {
        this.selectVenue = selectVenue;
    }

    /**
     * Serializable so it can go into Intent extras; all three fields are Strings, which serialize
     * too. No serialVersionUID is declared, so Java derives one from the class shape, and a field
     * change stops older serialized copies from being read.
     */
    public static class SelectVenueBean implements Serializable {

        private String name;
        private String value;
        private String picUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
