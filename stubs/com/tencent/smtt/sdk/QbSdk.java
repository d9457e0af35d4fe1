// Stand-in for Tencent X5 / TBS SDK: there is no X5 core to download; init completes at once and
// reports that the system WebView is used (onViewInitFinished(false)).
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    private QbSdk() {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public static void setDownloadWithoutWifi(boolean enable) {
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }
}
