/*
 * Opens a WeChat mini program by building a WeChat SDK handle for the given app id and sending it
 * a launch request for the mini program id and page path.
 */
package com.symetor.fintech.app.commons.third;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 打开微信小程序
 */
public class AppletsUtils {

    /**
     * @param wxAppId        本应用在微信的 appId
     * @param miniProgramId  小程序原始 id
     * @param path           小程序页面路径，空时打开首页
     */
    public static void toJumpApplets(Context context, String wxAppId, String miniProgramId, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramId;
        req.path = path;
        // The type is fixed to release, so this method never opens development or trial builds of
        // the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
