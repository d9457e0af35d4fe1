/*
 * Implements the update library's HttpManager with OkHttp. GET adds the params as a query string
 * and POST sends them as a form body; both go through enqueue, which unwraps the gateway's JSON
 * envelope when there is one. download streams a file to disk and reports progress. Every callback
 * except onBefore is posted to the main looper, because OkHttp answers on its own threads.
 */
package llbt.ccb.dxga.utils.update;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import llbt.ccb.dxga.base.DataCenter;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新库的网络实现：检查更新的 GET/POST 和安装包下载，回调都切回主线程
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    /**
     * One static client, so its connection pool and threads are shared by all instances.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL, and this happens on the
        // caller's thread before any request is made.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // addQueryParameter percent-encodes both names and values.
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        // 关于我们传相对路径 "/gsp/fsx05003"：按网关地址补全
        enqueue(new Request.Builder().url(url.startsWith("/") ? DataCenter.baseIp + url : url).post(body.build()).build(), callBack);
    }

    /**
     * Shared by GET and POST; it turns the OkHttp result into one onResponse or onError on the
     * main thread.
     */
    private void enqueue(Request request, final Callback callBack) {
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(() -> callBack.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it, and a missing body becomes "".
                final String result = response.body() == null ? "" : response.body().string();
                // 网关外层 {C-API-Status, C-Response-Body}：调用方解析的是业务体（如 {list:[...]}）
                JSONObject reply = result.startsWith("{") ? JSON.parseObject(result) : null;
                // Envelope case: status "00" passes the inner body on as the result, so
                // {"C-API-Status":"00","C-Response-Body":{"list":[]}} delivers {"list":[]}. Any
                // other status delivers C-Response-Desc as the error, and the HTTP code is not
                // checked in this branch.
                if (reply != null && reply.containsKey("C-Response-Body")) {
                    boolean ok = "00".equals(reply.getString("C-API-Status"));
                    mainHandler.post(() -> {
                        if (ok) {
                            callBack.onResponse(reply.getString("C-Response-Body"));
                        } else {
                            callBack.onError(reply.getString("C-Response-Desc"));
                        }
                    });
                } else if (response.isSuccessful()) {
                    // Without an envelope, a successful response body is passed through unchanged.
                    mainHandler.post(() -> callBack.onResponse(result));
                } else {
                    // Other failures report only the status code, for example "HTTP 404".
                    mainHandler.post(() -> callBack.onError("HTTP " + response.code()));
                }
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        // onBefore runs on the caller's thread before the request starts, unlike every other
        // callback here.
        callback.onBefore();
        final File file = new File(path, fileName);
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(() -> callback.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // On a failed status or a missing body, the body is closed to release the
                // connection and only the code is reported.
                if (!response.isSuccessful() || body == null) {
                    if (body != null) {
                        body.close();
                    }
                    mainHandler.post(() -> callback.onError("HTTP " + response.code()));
                    return;
                }
                // contentLength is -1 when the server sends no length; progress is then skipped
                // and only completion is reported.
                final long total = body.contentLength();
                // Creates any missing parent directories; the result of mkdirs is ignored, which
                // also covers directories that already exist.
                file.getParentFile().mkdirs();
                // try-with-resources closes both streams even on error, and closing the body
                // stream releases the response.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        if (total > 0) {
                            // Progress is a fraction from 0 to 1: 4096 of 16384 bytes gives 0.25.
                            // It is posted once per chunk of up to 8 KB.
                            final float progress = done * 1f / total;
                            mainHandler.post(() -> callback.onProgress(progress, total));
                        }
                    }
                } catch (final IOException e) {
                    // A read or write error reports its message and skips onResponse; the partly
                    // written file is not removed.
                    mainHandler.post(() -> callback.onError(e.getMessage()));
                    return;
                }
                // Posted only after both streams have closed, so the file is complete when
                // onResponse receives it.
                mainHandler.post(() -> callback.onResponse(file));
            }
        });
    }
}
