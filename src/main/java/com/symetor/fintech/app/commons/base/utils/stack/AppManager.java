/*
 * Process-wide stack of live activities, used to find the top page, test for a page class, and
 * finish pages singly, by class or all at once. The stack is static, so every caller shares it.
 */
package com.symetor.fintech.app.commons.base.utils.stack;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * 页面栈：BaseActivity 创建时入栈、销毁时出栈
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    protected AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Null and duplicate entries are skipped, so each activity appears at most once.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 栈顶页面，栈空时为 null
     */
    public Activity currentActivity() {
        // The most recently added activity is the top.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 栈中是否有该类的页面
     */
    public boolean currentActivityIsStack(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Requires an exact class match; subclasses of cls do not count.
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束栈顶页面
     */
    public void finishActivity() {
        finishActivity(currentActivity());
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed from the stack before finish is requested, so the stack is updated
            // immediately.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束该类的所有页面
     */
    public void finishActivity(Class<?> cls) {
        // Iterates a snapshot because finishActivity removes from the stack. Removing while
        // iterating the stack directly would throw ConcurrentModificationException.
        for (Activity activity : activityStack.toArray(new Activity[0])) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        // Iterates a snapshot, then clears the stack in one step.
        for (Activity activity : activityStack.toArray(new Activity[0])) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出应用
     */
    public void AppExit(Context context) {
        finishAllActivity();
        // Ends the process after requesting every finish. The context argument is not used.
        System.exit(0);
    }
}
