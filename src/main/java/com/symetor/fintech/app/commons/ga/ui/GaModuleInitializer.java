/*
 * Static setup for the GA module. initialize stores the tenancy id and app id in MemoryData and
 * assigns the tab code map, and optionally an extra map, to static presenter fields, so every
 * presenter instance shares them. initializeJumpAnalyticsSDK configures the analytics SDK from
 * positional params. It then installs one request-header map built from those params, the stored
 * token, the base host and a business id.
 */
package com.symetor.fintech.app.commons.ga.ui;

import android.content.Context;

import com.symetor.fintech.app.commons.ga.http.constant.Hosts;
import com.symetor.fintech.app.commons.ga.http.constructor.GARequestConstructor;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.presenter.NewsListPresenter;
import com.symetor.fintech.app.commons.ga.ui.utils.service.presenter.LoadHDNServicePresenter;
import com.symetor.fintech.app.commons.router2.CCBRouter;
import com.janalytics.stat.JumpAnalyticsParam;
import com.janalytics.stat.JumpAnalyticsSDK;

import essclib.pingan.ai.request.biap.net.LogUtils;

import java.util.HashMap;

/**
 * FunctionName: 初始化类
 */
public class GaModuleInitializer {

    /**
     * 头部content-type
     */
    private final static String CONTENT_TYPE = "Content-Type";

    /**
     * appId key
     */
    public static final String HEADER_KEY_APP_ID = "C-App-Id";

    /**
     * tenancyId key
     */
    private final static String HEADER_KEY_TENANCY_ID = "C-Tenancy-Id";

    /**
     * Referer key
     */
    private final static String HEADER_KEY_REFERER = "Referer";
    /**
     * These header names key the analytics request headers; the token header carries the value
     * read from /GASPD/getToken.
     */
    private final static String HEADER_KEY_BUSINESS_ID = "C-Business-Id";
    private final static String HEADER_KEY_TOKEN = "C-Dynamic-Password-Foruser";
    private final static String HEADER_KEY_C_SECURITY_SWITCH = "c-security-switch";
    private final static String HEADER_KEY_C_SECURITY_PRI_SWITCH = "c-security-pri-switch";
    private final static String HEADER_KEY_ENCODE_SESSION_INFO = "c-encode-session-info";
    private final static String HEADER_KEY_C_KEY_TYPE = "c-key-type";
    /**
     * bucketId key
     */
    public static final String HEADER_KEY_BUCKET_ID = "bucketId";


    /**
     * 默认初始化
     * @param tenancyId 租户 ID
     * @param appId app id
     * @param tabIdCodeMap tab map
     */
    public static void initialize(String tenancyId, String appId, HashMap<String, Integer> tabIdCodeMap){
        // 初始化 租户id
        MemoryData.getInstance().setTenancyId(tenancyId);
        // 初始化 appId
        MemoryData.getInstance().setAppId(appId);
        // 初始化 tab map
        NewsListPresenter.map = tabIdCodeMap;
    }

    /**
     * Same as the three-argument form plus LoadHDNServicePresenter.hdnMap; both maps are assigned
     * by reference, so later changes by the caller show through.
     */
    public static void initialize(String tenancyId, String appId,
                                  HashMap<String, Integer> tabIdCodeMap,
                                  HashMap<String, String> extra){
        // 初始化
        initialize(tenancyId, appId, tabIdCodeMap);
        // 初始化 hdn map
        LoadHDNServicePresenter.hdnMap = extra;
    }

    /**
     * jump analytics sdk 初始化
     * @param context context
     * 0 ==> url
     * 1 ==> path
     * 2 ==> appkey
     * 3 ==> tenancy id
     * 4 ==> app id
     */
    public static void initializeJumpAnalyticsSDK(Context context, String... params) {
        // params needs at least five values in the documented order, or indexing throws
        // ArrayIndexOutOfBoundsException; params[0] and params[1] become the upload URL and path.
        JumpAnalyticsSDK.getInstance().setUploadURL(params[0], params[1]);
        JumpAnalyticsParam jumpAnalyticsParam = new JumpAnalyticsParam.Builder().appKey(params[2]).appChannel("xiaomi").build();
        JumpAnalyticsSDK.getInstance().openLog();
        JumpAnalyticsSDK.getInstance().setLogLevel(3);
        JumpAnalyticsSDK.getInstance().openDebug();
        JumpAnalyticsSDK.getInstance().initWithParam(context, jumpAnalyticsParam);

        HashMap<String, String> hashMap = new HashMap<>();
        // A logged-out user yields a null or empty token, which is put into the header map as is.
        String token = (String) CCBRouter.getInstance().build("/GASPD/getToken").value();
        // 租户id
        hashMap.put(HEADER_KEY_TENANCY_ID, params[3]);
        // app id
        hashMap.put(HEADER_KEY_APP_ID, params[4]);
        // referer
        hashMap.put(HEADER_KEY_REFERER, Hosts.getInstance().getBaseIp());
        // The header value is whatever GetBusinessIdUtil returns for the argument 1.
        hashMap.put(HEADER_KEY_BUSINESS_ID, GARequestConstructor.GetBusinessIdUtil.getBusinessId(1));
        hashMap.put(HEADER_KEY_TOKEN, token);
        hashMap.put(CONTENT_TYPE, "application/json");
        hashMap.put(HEADER_KEY_BUCKET_ID, "GSP_PUBLIC");

        // token 不写入日志
        HashMap<String, String> logMap = new HashMap<>(hashMap);
        // The log map is a separate copy, so removing the token there leaves the full header map
        // for setupRequestHeader intact.
        logMap.remove(HEADER_KEY_TOKEN);
        LogUtils.e("hashMap:--" + logMap.toString());
        JumpAnalyticsSDK.getInstance().setupRequestHeader(hashMap);
    }

}
