/*
 * Shared static tables mapping group names to table classes and full paths to route models; both
 * are plain HashMaps, filled inside the synchronized CCBRouter.getInstance.
 */
package com.symetor.fintech.app.commons.router2;

import com.symetor.fintech.app.commons.router.template.IRouteGroup;
import com.symetor.fintech.router_annotation.JXRouterModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 路由仓库：分组索引和已加载的路由
 */
public class Warehouse {
    public static Map<String, Class<? extends IRouteGroup>> groupsIndex = new HashMap<>();
    public static Map<String, JXRouterModel> routes = new HashMap<>();
}
