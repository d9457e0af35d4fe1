/*
 * Models one entry of an app list: a type name and the apps of that type. Each app is an
 * ApplistBean that extends ServiceInfoResponseBean with a name and an icon.
 */
package com.symetor.fintech.app.commons.ga.http.bean.response;

import java.util.List;

/**
 * 应用列表 (one entry per type)
 */
public class GspFsx11007ResponseBean {
    /**
     * The outer class declares no fields of its own; all the data sits in ListBean and its apps.
     */
    public static class ListBean {
        public String type_name;
        public List<ApplistBean> applist;

        public String getType_name() {
            return type_name;
        }

        public List<ApplistBean> getApplist() {
            return applist;
        }

        /**
         * An app of the list; opened like any other service.
         */
        public static class ApplistBean extends ServiceInfoResponseBean {
            public String app_name;
            public String icon;

            public String getApp_name() {
                return app_name;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
