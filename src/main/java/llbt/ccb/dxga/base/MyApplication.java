/*
 * Application subclass whose onCreate sets up the browser kernel, push, analytics, HTTP clients,
 * encryption and the shared modules, then registers activity lifecycle callbacks. Static fields
 * hold login state and signing keys that other code reads and writes. When an activity is created,
 * a global-layout listener walks its view tree. Through reflection, the walk replaces each visible
 * view's click listener with a ProxyOnclickListener, which drops clicks that come within one
 * second of the last accepted one. onActivityStarted opens the remote-login dialog when both login
 * flags are set.
 */
package llbt.ccb.dxga.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.symetor.crypto.tp.tool.eSafeLib;
import com.symetor.fintech.app.commons.cloudauth.CloudAuthManage;
import com.symetor.fintech.app.commons.ga.ui.GaModuleInitializer;
import com.symetor.fintech.app.commons.ga.ui.utils.service.ServiceLoadUtil;
import com.symetor.fintech.app.commons.ga.ui.utils.service.presenter.LoadMiniappServicePresenter;
import com.symetor.fintech.app.commons.ga.ui.utils.service.presenter.LoadOtherServicePresenter;
import com.symetor.fintech.app.commons.ga.utils.EncyptUtils;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.safe.SafeModleInitializer;
import com.symetor.fintech.app.commons.storage.memory.ActivityMapData;
import com.symetor.fintech.app.commons.third.ThirdModuleInitializer;
import com.symetor.fintech.app.commons.third.ThirdModuleInitializerBean;
import com.symetor.fintech.app.commons.utils.EsccUtil;
import com.lzy.okgo.OkGo;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import llbt.ccb.dxga.third.jpushdemo.RemoteLoginDialogActivity;
import llbt.ccb.dxga.third.umeng.Defaultcontent;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.widget.presenter.LoadAffairDxOtherServicePresenter;
import llbt.ccb.dxga.widget.presenter.LoadAffairDxServicePresenter;
import llbt.ccb.dxga.widget.presenter.LoadChatAppPresenter;
import llbt.ccb.dxga.widget.presenter.LoadDxPayServicePresenter;
import llbt.ccb.dxga.widget.presenter.LoadDxSpecialPresenter;

import org.xutils.x;

public class MyApplication extends MultiDexApplication {
    public static Context context;
    //判断是否在登陆状态
    public static boolean isLogin;
    //判断是否是远程登陆状态
    public static boolean isRemoteLogin;

    //输入平台Appid和Appsecret
    {
        // Instance initializer: it runs when the application object is constructed, so the share
        // platform keys are set before onCreate.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
    }

    public static String szImei = "test";

    // 建行开放接口签名用的 appkey/secret，与 XHttpMangerUtil 的相同
    public static String appkey = DataCenter.APPKEY;
    /**
     * Both are read from DataCenter once, when the class is initialized; onCreate writes the same
     * DataCenter values into XHttpMangerUtil.
     */
    public static String secret = DataCenter.SECRET;
    // 退出登录请求是否加密
    public static boolean isEncrpty;

    public static Context getAppContext() {
        // Returns whatever mInstance holds, which is set at the start of onCreate or by
        // getInstance.
        return mInstance;
    }

    // 视频通话坐席事件带回的录音文件名：应用里没有读它的地方，不保存
    public void setRecordFileName(String recordFileName) {
    }

    /**
     * 初始化应用实例封装类
     */
    public static Context getInstance() {
        // If called before onCreate has stored the real instance, this builds one with new and
        // keeps it in mInstance.
        if (null == mInstance) {
            mInstance = new MyApplication();
        }
        return mInstance;
    }

    private static MyApplication mInstance;

    /****************************************
     * 	功能说明 : 程序初始化
     ****************************************/
    public void onCreate() {
        super.onCreate();
        // Stored first so that getAppContext and getInstance return this object for every step
        // that follows.
        mInstance = this;
        // cb is a field initializer, so it already exists when the X5 setup receives it; its
        // callbacks only log.
        QbSdk.initX5Environment(getApplicationContext(),  cb);
        QbSdk.setDownloadWithoutWifi(true);
        // The signing keys are copied into XHttpMangerUtil before any of the module initializers
        // below run.
        XHttpMangerUtil.appkey=DataCenter.APPKEY;
        XHttpMangerUtil.secret=DataCenter.SECRET;
        EncyptUtils.getInstance().initEncypt(DataCenter.ESAFE_KEY);

        //********************************------umeng相关------*******************************
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        //********************************-----XUTIL start-----******************************
        x.Ext.init(this);
        x.Ext.setDebug(false); // 输出debug日志
        //*********************************-----XUTIL end-----********************************

        EsccUtil.getInstance().esccInit(this, DataCenter.baseIp);
        // The same ESAFE_KEY goes to EncyptUtils, eSafeLib, SafeModleInitializer and
        // CloudAuthManage; verify() runs once per process start.
        eSafeLib eSafe = new eSafeLib(this, DataCenter.ESAFE_KEY);
        eSafe.verify();
        /*********************************************************************************
         *************************---------JPUSH测试相关---- ***********************************
         ********************************************************************************/

        // 设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(true);
        // 初始化 JPush
        JPushInterface.init(this);

        JPushInterface.resumePush(getApplicationContext());

        // This must be assigned before the pay API init below, because that call passes
        // MyApplication.context.
        MyApplication.context=this;

        //注册微信
        try {
            // The pay API is loaded by name and invoked through reflection, so startup does not
            // depend on the class being present; a missing class or a failed init is only logged.
            Class<?> clazz = Class.forName("com.symetor.ccbnetpay.platform.CCBWXPayAPI");
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object ccbwxpayApi = constructor.newInstance();
            Method method = clazz.getMethod("init", Context.class, String.class);
            method.invoke(ccbwxpayApi, MyApplication.context, "YOUR_CCB_WX_PAY_APP_ID");
        }catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        // lifecycleCallbacks is a field initializer, so it is non-null here. From now on each
        // created activity gets the click throttle, and each started one checks the remote-login
        // flags.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);

        OkHttpUtils.getInstance().init(this).debug(false,"okHttp").timeout(20000);

        OkGo.getInstance().init(this);

        // 公共模块初始化：租户与应用 id、安全、第三方分享
        GaModuleInitializer.initialize(DataCenter.TENANCY_ID, Constants.APP_ID_001, new HashMap<>());
        SafeModleInitializer.initialize(this, "", DataCenter.ESAFE_KEY, new HashMap<>(), new HashMap<>());
        ThirdModuleInitializer.initialize(this, thirdModuleBean());
        CloudAuthManage.instance().initCloudAuth(this, DataCenter.ESAFE_KEY);
        // 按名称打开的页面（本应用没有的页面不登记）
        ActivityMapData.getInstance().put(ActivityMapData.KEY_ACTIVITY_LOGIN, LoginActivity.class);
        ActivityMapData.getInstance().put(ActivityMapData.KEY_ACTIVITY_DEFAULT_WEBVIEW, DXBaseWebViewActivity.class);
        // 办事项跳转处理者链：按 type、名称匹配的在前，按 inlineApply 匹配的在后（空 inlineApply 归普通办事）
        ServiceLoadUtil.init(new ArrayList<>(Arrays.asList(new LoadChatAppPresenter(), new LoadDxSpecialPresenter(),
                new LoadAffairDxServicePresenter(), new LoadAffairDxOtherServicePresenter(), new LoadDxPayServicePresenter(),
                new LoadMiniappServicePresenter(), new LoadOtherServicePresenter())));
    }

    /**
     * 与上面实例初始化块相同的分享平台参数，分享内容取 Defaultcontent
     */
    private static ThirdModuleInitializerBean thirdModuleBean() {
        ThirdModuleInitializerBean bean = new ThirdModuleInitializerBean();
        bean.setWXAppId("YOUR_WEIXIN_APP_ID");
        bean.setWXAppSecret("YOUR_WEIXIN_APP_SECRET");
        bean.setQQAppid("YOUR_QQ_APP_ID");
        bean.setQQAppkey("YOUR_QQ_APP_KEY");
        bean.setWBappkey("YOUR_WEIBO_APP_KEY");
        bean.setWBappsecret("YOUR_WEIBO_APP_SECRET");
        bean.setUMAppkey("YOUR_UMENG_APP_KEY");
        bean.setShare_title(Defaultcontent.title);
        bean.setShare_content(Defaultcontent.text);
        bean.setShare_icon(Defaultcontent.imageurl);
        return bean;
    }

    /**
     * Passed to QbSdk in onCreate; the boolean view-init result is only written to the log.
     */
    QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
        @Override
        public void onCoreInitFinished() {
        }

        @Override
        public void onViewInitFinished(boolean arg0) {
            LogUtils.e("long", " onViewInitFinished is "+arg0);
        }
    };

    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
        LogUtils.e("程序终止的时候执行");
    }


    private static Set<String> setUserTags(String tags) {
        Set<String> tagSet = new HashSet<String>();
        tagSet.add(tags);
        return tagSet;
    }

    public void onTrimMemory(int level) {
        //这里重写了onTrimMemory,此方法在系统内存不足的时候执行
        //可以通过以下代码进行测试 当Home键退出应用程序的时候，长按MENU键，打开Recent TASK则会执行此方法
        super.onTrimMemory(level);
        LogUtils.e(" HOME键退出应用程序、长按MENU键，打开Recent TASK都会执行");
    }

    /**
     * 处理界面快速重复点击
     * @param activity
     */
    private void fixViewMutiClickInShortTime(Activity activity){
        // The listener is never removed, so it runs on every layout pass of the window. Views that
        // are added or made visible later get wrapped on a later pass, and getClickListenerForView
        // skips views that are already wrapped.
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The walk starts at the decor view with count 5.
                proxyOnlick(activity.getWindow().getDecorView(),5);
            }
        });
    }

    //遍历获取View
    private void proxyOnlick(View view,int count){
        // Views that are not VISIBLE are skipped, along with their whole subtree, until a later
        // layout pass finds them visible.
        if(view.getVisibility()==View.VISIBLE){
            if(view instanceof ViewGroup){
                // count starts at 5 and is only incremented or reset to 1, so it stays positive
                // and iscrop is true at every level. For example, the decor view sees 5, its
                // children see 6 and the level below sees 7, so each visible group, list views
                // included, has its own listener wrapped.
                boolean iscrop =count>0;
                ViewGroup viewGroup = (ViewGroup)view;
                if(!(viewGroup instanceof  AbsListView||viewGroup instanceof ListView) || iscrop){
                    getClickListenerForView(view);
                    if(iscrop){
                        count=count+1;
                    }
                }else{
                    count=1;
                }
                for(int i = 0 ;i<viewGroup.getChildCount();i++){
                    View childView = viewGroup.getChildAt(i);
                    proxyOnlick(childView,count);
                }
            }else{
                // Leaf views are wrapped even when they have no listener; in that case the proxy
                // holds null.
                getClickListenerForView(view);
            }
        }
    }

    private ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Attaches the throttle walker as soon as the activity is created; the walk itself
            // happens once the window is laid out.
            fixViewMutiClickInShortTime(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            LogUtils.e("回到前台");
                LogUtils.e(isRemoteLogin + "");
                // The dialog opens only when a remote login was flagged while the user is logged
                // in. Clearing isRemoteLogin afterwards stops the next started activity from
                // opening it again.
                if (isRemoteLogin && isLogin) {
                    LogUtils.e("弹出");
                    activity.startActivity(new Intent(activity, RemoteLoginDialogActivity.class));
                    isRemoteLogin = false;
                }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            LogUtils.e("回到前台1");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            LogUtils.e("回到前台2");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            LogUtils.e("回到前台3");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            LogUtils.e("回到前台4");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            LogUtils.e("回到前台5");
        }
    };

    /**
     * Reads the View's hidden ListenerInfo through reflection and replaces its click listener with
     * a proxy that wraps the original.
     */
    public static void getClickListenerForView(View view) {
        try {
            Class viewClzss = Class.forName("android.view.View");
            Method getListenerInfo = viewClzss.getDeclaredMethod("getListenerInfo");
            if (!getListenerInfo.isAccessible()) {
                getListenerInfo.setAccessible(true);
            }
            Object listenerInfo = getListenerInfo.invoke(view);

            Class listenerInfoClazz = Class.forName("android.view.View$ListenerInfo");
            Field mOnClickListener = listenerInfoClazz.getDeclaredField("mOnClickListener");
            if (mOnClickListener != null) {
                if (!mOnClickListener.isAccessible()) {
                    mOnClickListener.setAccessible(true);
                }
                // A view without a click listener gives null here and is still wrapped, which is
                // why the proxy checks for null.
                View.OnClickListener originOnClickListener = (View.OnClickListener) mOnClickListener.get(listenerInfo);
                // Listeners that are already proxies are left alone, so repeated layout passes
                // never stack one proxy around another.
                if (!(originOnClickListener instanceof ProxyOnclickListener)) {
                    mOnClickListener.set(listenerInfo, new ProxyOnclickListener(originOnClickListener));
                }
            }
        } catch (Exception e) {
            // Any reflection failure is printed, and the view keeps its original listener because
            // the set call comes last.
            e.printStackTrace();
        }
    }


    /**
     * Each view gets its own proxy, so each view has its own lastClickTime and throttles
     * independently of the others.
     */
    static class ProxyOnclickListener implements View.OnClickListener {
        private View.OnClickListener onclick;
        private int MIN_CLICK_DELAY_TIME = 1000;
        /**
         * This starts at 0, so the first click always passes: the current time is far larger than
         * 1000 ms.
         */
        private long lastClickTime = 0;

        public ProxyOnclickListener(View.OnClickListener onclick) {
            this.onclick = onclick;
        }

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // The test is strictly greater than. With an accepted click at 5000 ms, clicks at 5800
            // and 6000 are dropped and a click at 6001 runs; dropped clicks do not move
            // lastClickTime.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                LogUtils.e("OnClickListenerProxy","OnClickListenerProxy"+this);
                if (onclick != null) {
                    onclick.onClick(v);
                }
            }
        }
    }


}
