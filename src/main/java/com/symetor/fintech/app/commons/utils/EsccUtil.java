/*
 * Sets up EsscSDK and runs one SDK session for a user. First it signs the user's identity through
 * SignUtil, then it starts the SDK page with the signed query string. Each result the SDK sends
 * back is parsed into a MoudleBean and routed by its action type. Most types go to a method of the
 * caller's EsccCallBackNet. Types 007 and 008 instead fetch an openid and sign again, then reach a
 * Handler that opens the SDK cashier desk. esccInit must run before startSDKNoUserInfo, because it
 * sets the base IP that signing uses and initializes the SDK.
 */
package com.symetor.fintech.app.commons.utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.Constant;
import com.symetor.fintech.app.commons.bean.MoudleBean;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.util.Map;

/**
 * 类描述:ESCC对外提供工具类
 */
public class EsccUtil {
    /**
     * Lazily created single instance. volatile lets the double-checked lock in getInstance publish
     * a fully built object.
     */
    private static volatile EsccUtil instance=null;
    //强持 activity
    private Context mContext;
    private EsccUtil() {

    }

    /**
     * Checks once without the lock and again inside it, so concurrent first calls still create
     * only one instance.
     */
    public static EsccUtil getInstance() {
        if (instance == null) {
            // 同步锁
            synchronized (EsccUtil.class) {
                if (instance == null) {
                    instance = new EsccUtil();
                }
            }
        }
        return instance;
    }

    public void esccInit(Application application, String ip ) {
        // Sets the global base IP, which SignUtil.sign uses to build its request URL.
        Constant.baseIp =ip;
        // Initializes the SDK with Constant.environmentUrl, the same value SignUtil.getopenID
        // compares to pick its endpoint.
        EsscSDK.init(application,Constant.environmentUrl);
        EsscSDK.getInstance().setTitleColor("#ffffffff",false);
        EsscSDK.getInstance().setTextColor("#2B2B2B");
        EsscSDK.getInstance().setBackIconColor("#2B2B2B");
    }


    public void startSDKNoUserInfo(final Context context,Map<String,String> userInfo, final EsccCallBackNet back) {
        // Step one signs the socialCardNumber and name entries of userInfo.
        SignUtil.sign(context,userInfo.get("socialCardNumber"), userInfo.get("name"),Constant.accessKey, new SignUtil.CallBackNet() {

            @Override
            public void onSuccess(String result) {
                // Step two opens the SDK at the index URL followed by "?" and the signed string.
                EsscSDK.getInstance().startSdk(context,Biap.getInstance().getIndexUrl()+"?"+result, new ESSCCallBack() {
                    @Override
                    public void onResult(String msg) {
                        // Each SDK result is parsed into a MoudleBean, and its action type picks
                        // one branch. An empty or unmatched type falls through to back.onResult.
                        final MoudleBean bean=JSONObject.parseObject(msg,MoudleBean.class);
                        if(!TextUtils.isEmpty(bean.getActionType())&&bean.getActionType().equals("007")){
                            // For type 007, fetches an openid, signs again with the bean's user
                            // and sign fields plus that openid, and posts the signature to
                            // mHandler after 5000 ms.
                            SignUtil.getopenID("2","300","3",new SignUtil.CallBackNet(){

                                @Override
                                public void onSuccess(String result) {
                                    LogUtils.e("openid",""+result);
                                    // An empty openid ends this branch without any call to back.
                                    if(!TextUtils.isEmpty(result)){
                                        SignUtil.sign(context, bean.getUserID(), bean.getUserName(), bean.getAab301(),
                                                bean.getSignSeq(), bean.getSignNo(), "", "", result, new SignUtil.CallBackNet() {

                                                    @Override
                                                    public void onSuccess(String result) {
                                                        Message msg=new Message();
                                                        msg.obj=result;
                                                        // The handler reads mContext, and each posting branch
                                                        // assigns it before posting.
                                                        mContext=context;
                                                        // This branch waits 5000 ms, while the 008 branch
                                                        // posts immediately.
                                                        mHandler.sendMessageDelayed(msg,5000);
                                                    }
                                                    @Override
                                                    public void onFail(String error) {

                                                    }
                                                });
                                    }

                                }

                                @Override
                                public void onFail(String error) {

                                }
                            });

                        }else if(!TextUtils.isEmpty(bean.getActionType())&&bean.getActionType().equals("008")){
                            // Type 008 follows the same openid and re-sign chain with different
                            // getopenID codes.
                            SignUtil.getopenID("3","400","2",new SignUtil.CallBackNet(){

                                @Override
                                public void onSuccess(String result) {
                                    LogUtils.e("openid",""+result);
                                    if(!TextUtils.isEmpty(result)){
                                        SignUtil.sign(context, bean.getUserID(), bean.getUserName(), bean.getAab301(),
                                                bean.getSignSeq(), bean.getSignNo(), "", "", result, new SignUtil.CallBackNet() {

                                                    @Override
                                                    public void onSuccess(String result) {
                                                        Message msg=new Message();
                                                        msg.obj=result;
                                                        mContext=context;
                                                        mHandler.sendMessage(msg);
                                                    }
                                                    @Override
                                                    public void onFail(String error) {

                                                    }
                                                });
                                    }

                                }

                                @Override
                                public void onFail(String error) {

                                }
                            });

                        }
                        else if(!TextUtils.isEmpty(bean.getActionType())&&bean.getActionType().equals("001")){
                           LogUtils.d("onBindResult返回结果:",msg);
                           // Types 001, 002, 003, 005, 006 and 111 each forward the raw msg text
                           // to their own EsccCallBackNet method.
                           back.onBindResult(msg);
                        }
                        else if(!TextUtils.isEmpty(bean.getActionType())&&bean.getActionType().equals("002")){
                            LogUtils.d("onCheckPassResult返回结果:",msg);
                            back.onCheckPassResult(msg);
                        }
                        else if(!TextUtils.isEmpty(bean.getActionType())&&bean.getActionType().equals("003")){
                            LogUtils.d("onUnBindResult返回结果:",msg);
                            back.onUnBindResult(msg);
                        }
                        else if(!TextUtils.isEmpty(bean.getActionType())&&bean.getActionType().equals("005")){
                            LogUtils.d("onOpenPayResult返回结果:",msg);
                            back.onOpenPayResult(msg);
                        }
                        else if(!TextUtils.isEmpty(bean.getActionType())&&bean.getActionType().equals("006")){
                            LogUtils.d("onToCardResult返回结果:",msg);
                            back.onToCardResult(msg);
                        }
                        else if(!TextUtils.isEmpty(bean.getActionType())&&bean.getActionType().equals("111")){
                            LogUtils.d("onCloseSdk返回结果>>>>>>",msg);
                            back.onCloseSdk(msg);
                        }
                        else{
                            LogUtils.d("onResult返回结果>>>>>>",msg);
                            back.onResult(msg);
                        }
                    }

                    @Override
                    public void onSceneResult(String msg) {
                        LogUtils.d("escconSceneResult返回结果",msg);
                        // Scene results skip action parsing and go straight to the caller.
                        back.onSceneResult(msg);
                    }
                });

            }
            @Override
            public void onFail(String error) {
                LogUtils.e("失败");
                // A failed first signing is shown as a toast, and back receives no call.
                ToastUtils.show(context,error,Toast.LENGTH_SHORT);
            }
        });
    }



    /**
     * Bound to the looper of the thread that constructed the instance, i.e. the first getInstance
     * caller. It passes each posted signature to the SDK cashier desk with the context last stored
     * in mContext.
     */
    private Handler mHandler=new Handler(new Handler.Callback(){
        @Override
        public boolean handleMessage(Message msg) {
            String data=(String) msg.obj;
            EsscSDK.getInstance().pullCashierDesk(mContext,data , new ESSCCallBack() {
                @Override
                public void onResult(String msg) {

                }

                @Override
                public void onSceneResult(String msg) {

                }
            });

            // Returning false lets Handler also run its own handleMessage, which is empty by
            // default.
            return false;
        }
    });


    /**
     * Receives SDK results split by action type. Each method gets the result's raw JSON text.
     */
    public interface EsccCallBackNet {
        //绑卡结果
        void onBindResult(String msg);
        //解绑结果
        void onUnBindResult(String msg);
        //检查密码结果
        void onCheckPassResult(String msg);
        //其他结果
        void onResult(String msg);
        //场景结果
        void onSceneResult(String msg);
        //关闭SDK
        void onCloseSdk(String msg);
        //开通支付
        void onOpenPayResult(String msg);
        //去绑卡
        void onToCardResult(String msg);
    }


}
