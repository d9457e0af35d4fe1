/*
 * Contract for per-group tables that CCBRouter instantiates reflectively and loads into
 * Warehouse.routes.
 */
package com.symetor.fintech.app.commons.router.template;

import com.symetor.fintech.router_annotation.JXRouterModel;

import java.util.Map;

/**
 * 路由分组表：把本组的路径登记到 atlas
 */
public interface IRouteGroup {
    void loadInto(Map<String, JXRouterModel> atlas);
}
