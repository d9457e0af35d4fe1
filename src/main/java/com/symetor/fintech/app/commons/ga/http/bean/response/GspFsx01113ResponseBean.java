/*
 * Holds a dictionary as a list of name and value pairs under selectVenue.
 */
package com.symetor.fintech.app.commons.ga.http.bean.response;

import java.util.List;

/**
 * 证件类型等字典
 */
public class GspFsx01113ResponseBean {
    public List<SelectVenueBean> selectVenue;

    public List<SelectVenueBean> getSelectVenue() {
        return selectVenue;
    }

    /**
     * One dictionary entry, read through the getters for name and value.
     */
    public static class SelectVenueBean {
        public String name;
        public String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
