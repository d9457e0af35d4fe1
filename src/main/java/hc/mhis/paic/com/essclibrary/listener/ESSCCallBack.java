/*
 * Two-channel result callback. startSdk and pullCashierDesk in EsscSDK call only onResult.
 */
package hc.mhis.paic.com.essclibrary.listener;

/**
 * 电子社保卡服务的结果回调，参数都是 JSON 文本
 */
public interface ESSCCallBack {

    void onResult(String msg);

    void onSceneResult(String msg);
}
