/*
 * Route table for the GASPD group. It maps each path to a METHOD-type model whose destination is
 * GASPDProvider, with one entry for each @JXRouter path declared there. CCBRouter.getInstance
 * creates this class reflectively when it is listed in Warehouse.groupsIndex, so it relies on the
 * implicit public no-argument constructor. The lowercase path and group strings are stored in the
 * model, but CCBRouter.build reads only the model's destination.
 */
package com.symetor.fintech.app.commons.router;

import com.symetor.fintech.app.commons.router.template.IRouteGroup;
import com.symetor.fintech.app.commons.storage.sp.GASPDProvider;
import com.symetor.fintech.router_annotation.JXRouterModel;

import java.util.Map;

/**
 * Route table for group "GASPD": the key-value methods of GASPDProvider.
 */
public class CCBRouter$$Group$$GASPD implements IRouteGroup {
    /**
     * Writes into the shared Warehouse.routes map; a key that is already present is overwritten,
     * and nothing is removed, so loading the group twice leaves the same 25 entries.
     */
    @Override
    public void loadInto(Map<String, JXRouterModel> atlas) {
        // Lookup is an exact map match on this mixed-case key, so build("/gaspd/gettoken") misses
        // and gives a Postcard with a null destination.
        atlas.put("/GASPD/getToken", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/gettoken", "gaspd"));
        atlas.put("/GASPD/setToken", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/settoken", "gaspd"));
        atlas.put("/GASPD/getDynamicPassword", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/getdynamicpassword", "gaspd"));
        atlas.put("/GASPD/setDynamicPassword", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/setdynamicpassword", "gaspd"));
        // Example: build("/GASPD/getPbe") finds this model and takes GASPDProvider as the
        // destination; it is not an Activity, so navigation hands it to MethodRouter.
        atlas.put("/GASPD/getPbe", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/getpbe", "gaspd"));
        atlas.put("/GASPD/setPbe", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/setpbe", "gaspd"));
        atlas.put("/GASPD/getKeyCipher", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/getkeycipher", "gaspd"));
        atlas.put("/GASPD/setKeyCipher", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/setkeycipher", "gaspd"));
        atlas.put("/GASPD/getAccountType", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/getaccounttype", "gaspd"));
        atlas.put("/GASPD/setAccountType", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/setaccounttype", "gaspd"));
        // This entry and setAccessToken, setLoginNo, setUuid and setUserType have no matching get
        // path in this table.
        atlas.put("/GASPD/setAccount", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/setaccount", "gaspd"));
        atlas.put("/GASPD/setAccessToken", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/setaccesstoken", "gaspd"));
        atlas.put("/GASPD/setLoginNo", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/setloginno", "gaspd"));
        atlas.put("/GASPD/getLoginAccountId", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/getloginaccountid", "gaspd"));
        atlas.put("/GASPD/setLoginAccountId", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/setloginaccountid", "gaspd"));
        atlas.put("/GASPD/setUuid", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/setuuid", "gaspd"));
        atlas.put("/GASPD/setUserType", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/setusertype", "gaspd"));
        atlas.put("/GASPD/getRegionCode", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/getregioncode", "gaspd"));
        atlas.put("/GASPD/getUserLocation", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/getuserlocation", "gaspd"));
        atlas.put("/GASPD/getStaffid", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/getstaffid", "gaspd"));
        atlas.put("/GASPD/getMyDeviceId", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/getmydeviceid", "gaspd"));
        atlas.put("/GASPD/getECSPublicKey", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/getecspublickey", "gaspd"));
        atlas.put("/GASPD/setECSPublicKey", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/setecspublickey", "gaspd"));
        // These two paths take the store name and key from the caller's extras instead of a fixed
        // key.
        atlas.put("/GASPD/getObjectFromShare", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/getobjectfromshare", "gaspd"));
        atlas.put("/GASPD/setObjectToShare", JXRouterModel.build(JXRouterModel.Type.METHOD, GASPDProvider.class, "/gaspd/setobjecttoshare", "gaspd"));
    }
}
