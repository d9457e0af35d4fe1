/*
 * Registers the "APP" route group. loadInto puts two path keys into the given map, and each maps
 * to a route model holding the activity class, a lower-case path and the group name "app".
 */
package com.symetor.fintech.app.commons.router;

import com.symetor.fintech.app.commons.router.template.IRouteGroup;
import com.symetor.fintech.router_annotation.JXRouterModel;

import java.util.Map;

import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.ui.user.LoginActivity;

public class CCBRouter$$Group$$APP implements IRouteGroup{
    @Override
    public void loadInto(Map<String, JXRouterModel> atlas) {
        // The pension info path opens the generic base web view activity rather than a dedicated
        // class.
        atlas.put("/APP/EmployeePensionInfoActivity", JXRouterModel.build(JXRouterModel.Type.ACTIVITY, DXBaseWebViewActivity.class, "/app/employeepensioninfoactivity", "app"));
        atlas.put("/APP/LoginActivity", JXRouterModel.build(JXRouterModel.Type.ACTIVITY, LoginActivity.class, "/app/loginactivity", "app"));
    }
}
