// Stand-in for update-app 3.5 (com.vector.update_app.service.DownloadService), written from this project's callers.
package com.vector.update_app.service;

/** 原库的下载服务；项目只用到它的回调接口，下载由 UpdateAppManager 交给 HttpManager 完成。 */
public class DownloadService {
    public interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /** 返回 true 时下载完自动安装。 */
        boolean onFinish(java.io.File file);

        void onError(String msg);

        /** 返回 true 表示调用方自己处理安装。 */
        boolean onInstallAppAndAppOnForeground(java.io.File file);
    }
}
