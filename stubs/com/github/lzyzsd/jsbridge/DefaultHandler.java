// Stand-in for JsBridge (com.github.lzyzsd:jsbridge): the default handler; it does not answer the page.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
    }
}
