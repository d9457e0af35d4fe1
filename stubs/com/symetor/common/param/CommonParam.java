// Stand-in for the maker's common module (com.symetor.common): keeps the application for later use.
package com.symetor.common.param;

import android.app.Application;

public class CommonParam {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
