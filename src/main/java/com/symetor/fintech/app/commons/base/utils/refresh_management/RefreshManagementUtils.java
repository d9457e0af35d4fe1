/*
 * Lazily created registry of pages keyed by int, each with a needs-refresh flag.
 */
package com.symetor.fintech.app.commons.base.utils.refresh_management;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录状态变化后需要刷新的页面（以 hashCode 登记）
 */
public class RefreshManagementUtils {
    private static RefreshManagementUtils instance;
    private final Map<Integer, Boolean> activities = new HashMap<>();

    public static synchronized RefreshManagementUtils getInstance() {
        if (instance == null) {
            instance = new RefreshManagementUtils();
        }
        return instance;
    }

    public void addActivity(int key) {
        // Registering sets the flag to false, which also resets an existing entry for the same
        // key.
        activities.put(key, false);
    }

    public void deleteActivity(int key) {
        activities.remove(key);
    }

    /**
     * 登录或退出后，标记所有已登记页面需要刷新
     */
    public void setAccountStatusRefresh() {
        // Overwriting values of existing keys during keySet iteration is not a structural change,
        // so it does not throw ConcurrentModificationException.
        for (Integer key : activities.keySet()) {
            activities.put(key, true);
        }
    }
}
