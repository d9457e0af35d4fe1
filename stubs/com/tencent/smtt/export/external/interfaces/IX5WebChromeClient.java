// Stand-in for Tencent X5 / TBS SDK: namespace of the custom-view callback.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
