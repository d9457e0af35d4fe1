// Stand-in for xUtils3 (org.xutils:xutils 3.x): multipart/form-data body, encoded by OkHttp's MultipartBody.
package org.xutils.http.body;

import org.xutils.common.util.KeyValue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.List;

import okhttp3.MediaType;
import okio.BufferedSink;
import okio.Okio;

public class MultipartBody implements RequestBody {
    private final okhttp3.MultipartBody body;

    /**
     * The charset argument is ignored here: OkHttp encodes text parts as UTF-8, whereas xUtils3
     * uses the charset it is given.
     */
    public MultipartBody(List<KeyValue> multipartParams, String charset) {
        okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
        for (KeyValue kv : multipartParams) {
            if (kv.value instanceof File) {
                File file = (File) kv.value;
                String type = URLConnection.guessContentTypeFromName(file.getName());
                builder.addFormDataPart(kv.key, file.getName(),
                        okhttp3.RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
            } else {
                builder.addFormDataPart(kv.key, String.valueOf(kv.value));
            }
        }
        body = builder.build();
    }

    @Override
    public String getContentType() {
        return body.contentType().toString();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        BufferedSink sink = Okio.buffer(Okio.sink(out));
        body.writeTo(sink);
        sink.flush();
    }
}
