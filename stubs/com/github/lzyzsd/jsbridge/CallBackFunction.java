// Stand-in for JsBridge (com.github.lzyzsd:jsbridge): answers the page's message (its JS callback gets data).
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
