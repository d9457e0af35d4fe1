// Stand-in for xUtils3 (org.xutils:xutils 3.x): what one request sends (url, headers, body, timeout, save path).
package org.xutils.http;

import org.xutils.http.body.RequestBody;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RequestParams {
    private final String uri;
    // name/value pairs in the order they were added
    final List<String[]> headers = new ArrayList<>();
    boolean asJsonContent;
    String bodyContent;
    int connectTimeout = 15 * 1000;
    boolean multipart;
    RequestBody requestBody;
    String saveFilePath;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    String getUri() {
        return uri;
    }

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    /** Replaces every header of that name (names compared without case). */
    public void setHeader(String name, String value) {
        for (Iterator<String[]> it = headers.iterator(); it.hasNext(); ) {
            if (it.next()[0].equalsIgnoreCase(name)) {
                it.remove();
            }
        }
        addHeader(name, value);
    }

    public void setAsJsonContent(boolean asJsonContent) {
        this.asJsonContent = asJsonContent;
    }

    public void setBodyContent(String bodyContent) {
        this.bodyContent = bodyContent;
    }

    public String getBodyContent() {
        return bodyContent;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public void setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    /** The JSON body that a POST sends: the body content, or "{}" when none was set. */
    public String toJSONString() {
        return bodyContent != null ? bodyContent : "{}";
    }

    @Override
    public String toString() {
        return uri;
    }
}
