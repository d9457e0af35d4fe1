/*
 * Groups cancelable xUtils requests by an int tag in a static map. Every method is synchronized on
 * the class.
 */
package com.symetor.fintech.app.commons.base.utils.stack;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按页面的网络标记登记请求，页面销毁时取消
 */
public class RequestManager {
    private static final Map<Integer, List<Callback.Cancelable>> requests = new HashMap<>();

    public static synchronized void addRequest(int tag, Callback.Cancelable request) {
        List<Callback.Cancelable> list = requests.get(tag);
        if (list == null) {
            // The first request for a tag creates that tag's list.
            list = new ArrayList<>();
            requests.put(tag, list);
        }
        list.add(request);
    }

    public static synchronized void cancelRequest(int tag) {
        // Removing the list first means a cancelled tag starts empty next time. Requests already
        // cancelled are skipped.
        List<Callback.Cancelable> list = requests.remove(tag);
        if (list != null) {
            for (Callback.Cancelable request : list) {
                if (!request.isCancelled()) {
                    request.cancel();
                }
            }
        }
    }
}
