/*
 * Lists the route groups. loadInto maps each group name to the class that fills in that group's
 * routes, so a group name taken from a path can be resolved to its loader.
 */
package com.symetor.fintech.app.commons.router;

import com.symetor.fintech.app.commons.router.template.IRouteGroup;
import com.symetor.fintech.app.commons.router.template.IRouteRoot;

import java.util.Map;

public class CCBRouter$$Root$$dxganew implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        //路由表
        routes.put("APP", CCBRouter$$Group$$APP.class);
        routes.put("GASPD", CCBRouter$$Group$$GASPD.class);
    }

}
