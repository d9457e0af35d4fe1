// Stand-in for xUtils3 (org.xutils:xutils 3.x): runs each request with OkHttp 3 on its dispatcher
// threads and calls the callback back on the main thread (android.os.Handler on the main Looper):
// onSuccess (or onError / onCancelled), then onFinished. A non-2xx status is an HttpException.
// With a save path set the body is written to that file and the result is the File.
package org.xutils.http;

import android.os.Handler;
import android.os.Looper;

import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;

public final class HttpManagerImpl implements HttpManager {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public <T> Callback.Cancelable get(RequestParams entity, Callback.CommonCallback<T> callback) {
        return request("GET", entity, callback);
    }

    @Override
    public <T> Callback.Cancelable post(RequestParams entity, Callback.CommonCallback<T> callback) {
        return request("POST", entity, callback);
    }

    private <T> Callback.Cancelable request(String method, final RequestParams params, final Callback.CommonCallback<T> callback) {
        Request request;
        try {
            Headers.Builder headers = new Headers.Builder();
            for (String[] h : params.headers) {
                if (h[1] != null) {
                    headers.addUnsafeNonAscii(h[0], h[1]);
                }
            }
            request = new Request.Builder().url(params.getUri()).headers(headers.build())
                    .method(method, "GET".equals(method) ? null : body(params)).build();
        } catch (RuntimeException e) {
            // a malformed url or header is reported like a failed request
            deliverError(null, callback, e);
            return cancelable(null);
        }
        OkHttpClient c = client.newBuilder().connectTimeout(params.connectTimeout, TimeUnit.MILLISECONDS).build();
        final Call call = c.newCall(request);
        final Callback.ProgressCallback<T> progress =
                callback instanceof Callback.ProgressCallback ? (Callback.ProgressCallback<T>) callback : null;
        // onWaiting and onStarted are posted together before the call is queued, and onLoading
        // comes only while a download is saved to file, never for an upload; in xUtils3 the
        // isDownloading flag also lets upload progress reach onLoading.
        if (progress != null) {
            main().post(new Runnable() {
                @Override
                public void run() {
                    progress.onWaiting();
                    progress.onStarted();
                }
            });
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    deliverCancel(callback);
                } else {
                    deliverError(call, callback, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        deliverError(call, callback, new HttpException(response.code(), response.message(), body.string()));
                    } else if (params.saveFilePath != null) {
                        deliverSuccess(call, callback, save(body, new File(params.saveFilePath), progress));
                    } else {
                        deliverSuccess(call, callback, body.string());
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
        return cancelable(call);
    }

    private static Callback.Cancelable cancelable(final Call call) {
        return new Callback.Cancelable() {
            @Override
            public void cancel() {
                if (call != null) {
                    call.cancel();
                }
            }

            @Override
            public boolean isCancelled() {
                return call != null && call.isCanceled();
            }
        };
    }

    // looked up per call, so a new main Looper (as between Robolectric tests) is always the one used
    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private static RequestBody body(final RequestParams params) {
        final org.xutils.http.body.RequestBody custom = params.requestBody;
        if (custom != null) {
            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse(custom.getContentType());
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    custom.writeTo(sink.outputStream());
                }
            };
        }
        // Without a custom body a POST always goes out as JSON here, and the asJsonContent and
        // multipart settings are never read; xUtils3 picks its body type from those settings.
        return RequestBody.create(JSON, params.toJSONString());
    }

    private File save(ResponseBody body, File file, final Callback.ProgressCallback<?> progress) throws IOException {
        final long total = body.contentLength();
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        long current = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                current += n;
                if (progress != null) {
                    final long done = current;
                    main().post(new Runnable() {
                        @Override
                        public void run() {
                            progress.onLoading(total, done, true);
                        }
                    });
                }
            }
        }
        return file;
    }

    @SuppressWarnings("unchecked")
    private <T> void deliverSuccess(final Call call, final Callback.CommonCallback<T> callback, final Object result) {
        main().post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    cancelled(callback);
                    return;
                }
                try {
                    callback.onSuccess((T) result);
                } catch (Throwable t) {
                    callback.onError(t, true);
                }
                callback.onFinished();
            }
        });
    }

    private void deliverError(final Call call, final Callback.CommonCallback<?> callback, final Throwable ex) {
        main().post(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) {
                    cancelled(callback);
                    return;
                }
                callback.onError(ex, false);
                callback.onFinished();
            }
        });
    }

    private void deliverCancel(final Callback.CommonCallback<?> callback) {
        main().post(new Runnable() {
            @Override
            public void run() {
                cancelled(callback);
            }
        });
    }

    // a request cancelled after its reply arrived, but before the main thread took it, is reported as cancelled
    private static void cancelled(Callback.CommonCallback<?> callback) {
        callback.onCancelled(new Callback.CancelledException("cancelled by user"));
        callback.onFinished();
    }
}
