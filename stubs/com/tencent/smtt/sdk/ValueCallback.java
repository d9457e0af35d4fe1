// Stand-in for Tencent X5 / TBS SDK: a value callback; it is an android.webkit.ValueCallback, so it
// can be handed on to the system WebView as it is.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
    @Override
    void onReceiveValue(T value);
}
