package com.symetor.fintech.app.commons.ga.http.bean.response;

import java.util.List;

/**
 * 应用列表 (one entry per type)
 */
public class GspFsx11007ResponseBean {
    public static class ListBean {
        public String type_name;
        public List<ApplistBean> applist;

        public List<ApplistBean> getApplist() {
            return applist;
        }

        public static class ApplistBean {
            public String id;
            public String app_name;
            public String matter_name;
            public String icon;
            public String url;

            public String getId() {
                return id;
            }

            public String getApp_name() {
                return app_name;
            }

            public String getMatter_name() {
                return matter_name;
            }

            public String getIcon() {
                return icon;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
