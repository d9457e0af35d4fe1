/*
 * Registers WeChat, QQ and Weibo keys with the Umeng social SDK and pre-initialises Umeng
 * analytics. It also copies the default share title, content and icon into the ShareResBean
 * singleton, taking all values from one settings bean.
 */
package com.symetor.fintech.app.commons.third;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * 功能：负责第三方服务初始化工作，如：微信、QQ、微博、友盟等
 */

public class ThirdModuleInitializer {

    public static void initialize(Context context, ThirdModuleInitializerBean initializer) {

        // A null bean configures nothing and only logs an error.
        if (initializer != null) {

            // 微信
            PlatformConfig.setWeixin(initializer.getWXAppId(), initializer.getWXAppSecret());
            // QQ
            PlatformConfig.setQQZone(initializer.getQQAppid(), initializer.getQQAppkey());
            // 微博
            PlatformConfig.setSinaWeibo(initializer.getWBappkey(), initializer.getWBappsecret(), "http://sns.whalecloud.com");

            UMConfigure.setLogEnabled(true);
            // Pre-initialises with the app key and a fixed channel string. Logging is enabled
            // first so SDK start-up output is visible.
            UMConfigure.preInit(context, initializer.getUMAppkey(), "umeng");

            ShareResBean.getInstance().setTitle(initializer.getShare_title());
            ShareResBean.getInstance().setContent(initializer.getShare_content());
            ShareResBean.getInstance().setIcon(initializer.getShare_icon());

        } else {
            Log.e("ThirdModuleInitializer", "初始化失败！");
        }


    }
}
