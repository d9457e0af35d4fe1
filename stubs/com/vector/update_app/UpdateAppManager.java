// Stand-in for update-app 3.5 (com.vector.update_app.UpdateAppManager), written from this project's callers.
package com.vector.update_app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.util.HashMap;

/**
 * 检查更新：向 HttpManager 要更新 JSON，交给回调的 parseJson，按返回的 bean 调 hasNewApp 或 noNewApp。
 * 下载：交给 HttpManager.download，下载完按回调的意思安装（7.0 起经 FileProvider，授权名为 包名 + ".fileProvider"）。
 */
public class UpdateAppManager {
    private Activity activity;
    private HttpManager httpManager;
    private String updateUrl;
    private boolean post;
    private String targetPath;
    private UpdateAppBean updateApp;

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback response = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                UpdateAppBean bean;
                try {
                    bean = callback.parseJson(result);
                } catch (Exception e) {
                    callback.noNewApp("解析更新信息出错: " + e.getMessage());
                    return;
                }
                if (bean != null && bean.isUpdate()) {
                    updateApp = bean;
                    callback.hasNewApp(bean, UpdateAppManager.this);
                } else {
                    callback.noNewApp("没有新版本");
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        // The update check here sends an empty parameter map, whereas the library's check request
        // carries the app's version name, and an app key when one is set.
        if (post) {
            httpManager.asyncPost(updateUrl, new HashMap<String, String>(), response);
        } else {
            httpManager.asyncGet(updateUrl, new HashMap<String, String>(), response);
        }
    }

    public void download() {
        download(null);
    }

    public void download(final DownloadService.DownloadCallback callback) {
        if (updateApp == null || updateApp.getApkFileUrl() == null) {
            if (callback != null) {
                callback.onError("没有安装包地址");
            }
            return;
        }
        String url = updateApp.getApkFileUrl();
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (!name.endsWith(".apk")) {
            name = "update.apk";
        }
        String path = targetPath != null ? targetPath : activity.getExternalCacheDir() + File.separator + "update";
        new File(path).mkdirs();
        httpManager.download(url, path, name, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                if (callback != null) {
                    callback.onStart();
                } else {
                    Toast.makeText(activity, "开始下载新版本", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onProgress(float progress, long total) {
                if (callback != null) {
                    callback.setMax(total);
                    callback.onProgress(progress, total);
                }
            }

            @Override
            public void onError(String error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }

            @Override
            public void onResponse(File file) {
                if (callback == null || callback.onFinish(file) && !callback.onInstallAppAndAppOnForeground(file)) {
                    install(file, callback);
                }
            }
        });
    }

    private void install(File apk, DownloadService.DownloadCallback callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onError("无法安装: " + e.getMessage());
            }
        }
    }

    public static class Builder {
        private final UpdateAppManager manager = new UpdateAppManager();

        public Builder setActivity(Activity activity) {
            manager.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            manager.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            manager.updateUrl = updateUrl;
            return this;
        }

        public Builder setPost(boolean post) {
            manager.post = post;
            return this;
        }

        public Builder setTargetPath(String targetPath) {
            manager.targetPath = targetPath;
            return this;
        }

        public UpdateAppManager build() {
            return manager;
        }
    }
}
