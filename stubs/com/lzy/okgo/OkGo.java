// Stand-in for OkGo 3 (com.lzy.net:okgo): only init is called here, so no request API is given.
package com.lzy.okgo;

import android.app.Application;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private Application context;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }
}
