// Stand-in for Tencent X5 / TBS SDK: the history list, handed on to android.webkit.WebBackForwardList.
package com.tencent.smtt.sdk;

public class WebBackForwardList {
    private final android.webkit.WebBackForwardList list;

    WebBackForwardList(android.webkit.WebBackForwardList list) {
        this.list = list;
    }

    public int getCurrentIndex() {
        return list.getCurrentIndex();
    }
}
