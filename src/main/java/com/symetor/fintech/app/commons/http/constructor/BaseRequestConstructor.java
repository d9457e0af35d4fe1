/*
 * Holds the uri, the header map and the expected response class of one request, filled from a
 * builder whose setters return the concrete builder type for chaining. Subclasses supply the body
 * as an OkHttp RequestBody. getRequestBodyString writes that body into an Okio buffer to get it
 * back as UTF-8 text.
 */
package com.symetor.fintech.app.commons.http.constructor;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Description of one request: uri, headers and body.
 */
public abstract class BaseRequestConstructor {
    private final String uri;
    private final Map<String, String> headers;
    private final Class<?> responseBodyClass;

    public BaseRequestConstructor(BaseBuilder<?> builder) {
        uri = builder.uri;
        headers = builder.headers;
        responseBodyClass = builder.responseBodyClass;
    }

    public String getUri() {
        return uri;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Class<?> getResponseBodyClass() {
        return responseBodyClass;
    }

    /**
     * Request body as JSON text, as sent by BaseApiHelper.
     */
    public String getRequestBodyString() {
        try {
            okio.Buffer buffer = new okio.Buffer();
            getRequestBodyFromRequestBean().writeTo(buffer);
            return buffer.readUtf8();
        } catch (java.io.IOException e) {
            // A write failure gives an empty string instead of an exception, so an empty body is
            // then sent.
            return "";
        }
    }

    public abstract RequestBody getRequestBodyFromRequestBean();

    @SuppressWarnings("unchecked")
    public static abstract class BaseBuilder<T extends BaseBuilder<T>> {
        private String uri;
        private Map<String, String> headers = new HashMap<>();
        private Class<?> responseBodyClass;

        public T setUri(String uri) {
            this.uri = uri;
            return (T) this;
        }

        public T setHeaders(Map<String, String> headers) {
            // Stores a copy of the given map; null becomes an empty map, so later addHeader calls
            // always have a map to write into.
            this.headers = headers != null ? new HashMap<>(headers) : new HashMap<String, String>();
            return (T) this;
        }

        public T addHeader(String key, String value) {
            headers.put(key, value);
            return (T) this;
        }

        public T addHeaders(Map<String, String> headers) {
            // Unlike setHeaders, this merges the maps, overwriting the values of keys that are
            // already present.
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return (T) this;
        }

        public T setResponseBodyClass(Class<?> responseBodyClass) {
            this.responseBodyClass = responseBodyClass;
            return (T) this;
        }

        public abstract BaseRequestConstructor build();
    }
}
