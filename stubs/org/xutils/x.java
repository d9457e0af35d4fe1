// Stand-in for xUtils3 (org.xutils:xutils 3.x): entry point; http() hands requests on to OkHttp.
package org.xutils;

import android.app.Application;

import org.xutils.http.HttpManagerImpl;

/**
 * Ext.init here only stores the application; xUtils3's also registers its task controller.
 */
public final class x {
    private static final HttpManager HTTP = new HttpManagerImpl();
    private static Application app;
    private static boolean debug;

    private x() {
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static class Ext {
        private Ext() {
        }

        public static void init(Application application) {
            app = application;
        }

        public static void setDebug(boolean isDebug) {
            debug = isDebug;
        }
    }
}
