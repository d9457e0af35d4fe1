package llbt.ccb.dxga.base;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.symetor.fintech.app.commons.ga.utils.EncyptUtils;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 *
 * 初始化
 *
 */
public class InitService extends IntentService {


    /**
     * "init" names the worker thread. Intents are handled one at a time, off the main thread.
     */
    public InitService() {
        super("init");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * This method is invoked on the worker thread with a request to process.
     * Only one Intent is processed at a time, but the processing happens on a
     * worker thread that runs independently from other application logic.
     * So, if this code takes a long time, it will hold up other requests to
     * the same InitService, but it will not hold up anything else.
     * When all requests have been handled, the InitService stops itself,
     * so you should not call {@link #stopSelf}.
     *
     * @param intent The value passed to {@link
     *               Context#startService(Intent)}.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        //初始化加密包
        EncyptUtils.getInstance().initEncypt(DataCenter.ESAFE_KEY);

        // Logging is turned off before init so Umeng's own startup is not logged.
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        // Push is stopped, initialised, then resumed, which leaves it running after every init.
        JPushInterface.stopPush(getApplicationContext());
        JPushInterface.setDebugMode(false);
        JPushInterface.init(getApplicationContext());
        JPushInterface.resumePush(getApplicationContext());

        // Registers the keys for WeChat, QQ and Weibo sharing.
        PlatformConfig.setWeixin(Constants.WX_APP_ID, "YOUR_WX_APP_SECRET");
        //分享QQ信息配置
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //分享新浪 信息
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");

        // Loaded by reflection. If the class, constructor or init method is missing or throws, the
        // error is only logged and startup carries on.
        try {
            Class<?> mDeposit = Class.forName("com.symetor.ccbnetpay.platform.CCBWXPayAPI");
            Constructor<?> declaredConstructor = mDeposit.getDeclaredConstructor();
            declaredConstructor.setAccessible(true);
            Object object = declaredConstructor.newInstance();

            Method init = mDeposit.getMethod("init", Context.class, String.class);
            init.invoke(object, this, Constants.WX_APP_ID);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }
}
