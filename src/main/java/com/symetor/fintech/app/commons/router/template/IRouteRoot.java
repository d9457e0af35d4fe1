/*
 * Contract for the root table that fills Warehouse.groupsIndex with group-table classes.
 */
package com.symetor.fintech.app.commons.router.template;

import java.util.Map;

/**
 * 根路由表：把分组名登记到对应的分组表类
 */
public interface IRouteRoot {
    void loadInto(Map<String, Class<? extends IRouteGroup>> routes);
}
