/*
 * Wraps the JPush SDK. jPushInit stops push, enables debug mode, turns off wake-up, initialises
 * the SDK, clears and deletes any alias and then resumes push. setAlias later binds a user
 * identifier, and isEmpty checks for blank strings. The constants name a custom-message action and
 * its extra keys.
 */
package com.symetor.fintech.app.commons.push;

import android.app.Application;
import android.content.Context;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.api.JPushInterface;

import com.symetor.fintech.app.commons.core.utils.log.LogUtils;

/**
 * 极光推送
 *
 */
public class JpushUtil {
    // for receive customer msg from jpush server
    public static final String MESSAGE_RECEIVED_ACTION = "com.symetor.fintech.app.commons.push.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * The flag is static and unsynchronised; it starts false and is never changed inside this
     * class.
     */
    public static boolean isForeground = false;

    public static void jPushInit(Application application){
        //停止接收推送
        JPushInterface.stopPush(application.getApplicationContext());
        //设置调试模式
        JPushInterface.setDebugMode(true);
        // 初始化 SDK
        JCoreInterface.setWakeEnable(application, false);
        // The alias reset and deletion below come after init so that they act on an initialised
        // SDK, and push is resumed only as the last step.
        JPushInterface.init(application.getApplicationContext());
        // 先置空， 在设置
        JPushInterface.setAlias(application.getApplicationContext(), 0, "");
        // 删除别名
        JPushInterface.deleteAlias(application.getApplicationContext(), 0);
        //恢复接收推送
        JPushInterface.resumePush(application.getApplicationContext());
    }

    /**
     * 设置别名
     * @param alias alias 这是给用户的一个标示符。一个设备只能绑定一个别名，但多个设备可以同时绑定相同的别名
     */

    public static void setAlias(Context context,String alias) {
        LogUtils.e("极光推送别名设置："+alias);
        JPushInterface.setAlias(context, 0, alias);
    }

    // 判断字符串是否为空或只含空白
    public static boolean isEmpty(String s) {
        // A string of only spaces, such as "   ", trims to length zero and counts as empty; null
        // and "" return true before trim is reached.
        if (null == s)
            return true;
        if (s.length() == 0)
            return true;
        if (s.trim().length() == 0)
            return true;
        return false;
    }

}
