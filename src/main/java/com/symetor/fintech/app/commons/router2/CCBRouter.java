/*
 * Resolves a path to a destination class, then either starts it as an Activity or hands it to
 * MethodRouter for a method call. The first getInstance call loads the root table into
 * Warehouse.groupsIndex and then every listed group into Warehouse.routes. build only looks the
 * path up. Postcard.value and go call back into navigation with the extras gathered on the
 * Postcard.
 */
package com.symetor.fintech.app.commons.router2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.symetor.fintech.app.commons.base.utils.stack.AppManager;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.router.CCBRouter$$Root$$dxganew;
import com.symetor.fintech.app.commons.router.template.IRouteGroup;
import com.symetor.fintech.router_annotation.JXRouterModel;

/**
 * 路由：按路径打开页面（/APP/...）或调用带 @JXRouter 的方法（/GASPD/...）
 */
public class CCBRouter {
    private static CCBRouter instance;

    protected CCBRouter() {
    }

    /**
     * Synchronized, so the tables are loaded once. A group that throws while loading is only
     * logged: the paths it added before the failure stay, and the rest resolve to a null
     * destination.
     */
    public static synchronized CCBRouter getInstance() {
        if (instance == null) {
            instance = new CCBRouter();
            // 加载根路由表，再加载各分组表
            new CCBRouter$$Root$$dxganew().loadInto(Warehouse.groupsIndex);
            for (Class<? extends IRouteGroup> group : Warehouse.groupsIndex.values()) {
                try {
                    group.newInstance().loadInto(Warehouse.routes);
                } catch (Exception e) {
                    LogUtils.e("CCBRouter", "load group failed: " + group.getName());
                }
            }
        }
        return instance;
    }

    /**
     * An unknown path still yields a Postcard; the failure only shows later, when navigation logs
     * "no route" and returns null.
     */
    public Postcard build(String path) {
        JXRouterModel model = Warehouse.routes.get(path);
        return new Postcard(path, model == null ? null : model.getDestination());
    }

    /**
     * Activity destinations always return null after starting; any other class goes to
     * MethodRouter, whose value field is returned.
     */
    Object navigation(Postcard postcard) {
        Class<?> destination = postcard.getDestination();
        if (destination == null) {
            LogUtils.e("CCBRouter", "no route: " + postcard.getPath());
            return null;
        }
        Context context = currentContext();
        if (Activity.class.isAssignableFrom(destination)) {
            Intent intent = new Intent(context, destination);
            intent.putExtras(postcard.getExtras());
            // Starting an Activity from the Application context needs FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added whenever the context is not an Activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return null;
        }
        return new MethodRouter(postcard, context).value;
    }

    /**
     * 当前页面；没有页面时用 Application
     */
    private static Context currentContext() {
        Activity activity = AppManager.getAppManager().currentActivity();
        if (activity != null && !activity.isFinishing()) {
            return activity;
        }
        // Falls back to the Application via the hidden ActivityThread.currentApplication, called
        // by reflection; any failure gives null.
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
